/*
 * Hilt application entry point; the generated Hilt_WcyApplication base extends BaseApplication.
 */
package com.tortevik.wcy.base

import com.tortevik.module_common.base.BaseApplication
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(BaseApplication::class)
class WcyApplication : Hilt_WcyApplication() {
}
