/*
 * Declares a map view class built from a context and attribute set.
 */
package com.tortevik.module_clockin.widget

import android.content.Context
import android.util.AttributeSet

class ClockinMapView(context: Context, attr: AttributeSet)
