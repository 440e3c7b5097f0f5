/*
 * Checks that after AppRouter.initRouter, ARouter resolves /jpush/set_alias to a
 * JpushAliasProvider. It runs under a plain Application, so the app's own application class does
 * not run first.
 */
package router

import android.app.Application
import app.push.jpush.JpushAliasProvider
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRouterTest {

    @Test
    fun aRouteRegisteredOnThisHostIsFound() {
        AppRouter.initRouter(RuntimeEnvironment.getApplication())

        val provider = ARouter.getInstance().build("/jpush/set_alias").navigation()

        assertTrue(provider is JpushAliasProvider)
    }
}
