/*
 * Fills ARouter's route table by hand around ARouter.init. ARouter's built-in group is added
 * first, then one RouteMeta per entry in routes, typed by what each class extends.
 * getRouterInstance returns the same ARouter singleton used here.
 */
package router

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter for the app. ARouter finds its route table through classes that its annotation processor writes and a
 * scan of the dex files; where neither is there (a build without the processor, a JVM), the table is registered
 * here: ARouter's own group, then each @Route class of the app by path. A class that is not in the build is skipped.
 */
object AppRouter {

    /**
     * linkedMapOf keeps insertion order, so routes are registered in exactly this sequence. The
     * first path segment becomes each route's group.
     */
    private val routes = linkedMapOf(
        "/activity/main" to "com.tortevik.wcy.MainActivity",
        "/activity/remind" to "com.tortevik.wcy.employee.remind.ui.RemindListActivity",
        "/activity_login/login" to "com.tortevik.module_login.ui.LoginPwdActivity",
        "/activity_employee_verify/verify" to "com.tortevik.module_verify.employee.ui.SelectDocumentsActivity",
        "/activity_company_verify/verify" to "com.tortevik.module_verify.company.ui.CompanyVerifyStepActivity",
        "/activity_call/userinfo" to "com.tortevik.module_call.ui.CallCustomerInformationActivity",
        "/jpush/set_alias" to "app.push.jpush.JpushAliasProvider",
        "/msg/open_details_page" to "com.tortevik.module_message.provider.MessageProvider",
        "/call/create_intent" to "com.tortevik.module_call.help.CallProvider"
    )

    fun initRouter(application: Application) {
        // ARouter's interceptor service, which init looks up by path
        LogisticsCenter.addRouteGroupDynamic("arouter", group("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter"))
        // This must follow the group registration above. The loop below goes through
        // ARouter.getInstance(), which needs init to have run.
        ARouter.init(application)
        for ((path, className) in routes) {
            val destination = try {
                // Class.forName loads and initialises the class. A ClassNotFoundException skips
                // only that route and the loop moves on.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                continue
            }
            // Providers are checked before activities. A class that is neither a provider nor an
            // activity is registered as a fragment route.
            val type = when {
                IProvider::class.java.isAssignableFrom(destination) -> RouteType.PROVIDER
                Activity::class.java.isAssignableFrom(destination) -> RouteType.ACTIVITY
                else -> RouteType.FRAGMENT
            }
            // For "/activity/main", split gives ["", "activity", "main"], so the group is
            // "activity".
            val groupName = path.split("/")[1]
            // Each route is added as its own one-entry group: a lambda that puts the meta into the
            // map under its path.
            ARouter.getInstance().addRouteGroup(IRouteGroup {
                it[path] = RouteMeta.build(type, destination, path, groupName, null, -1, Int.MIN_VALUE)
            })
        }
    }

    fun getRouterInstance(): ARouter = ARouter.getInstance()

    /**
     * Instantiates the named group class through its no-argument constructor. A missing class
     * throws out of initRouter, unlike the skipped app routes.
     */
    private fun group(className: String) = Class.forName(className).getConstructor().newInstance() as IRouteGroup
}
