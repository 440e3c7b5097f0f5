/*
 * Shows the workbench screen: a header with the user's nickname, verification badge and avatar,
 * above a content container and a list, with pull-to-refresh and a load-failure panel. The stored
 * user from UserHelper drives everything, and isSpecialUser picks whether CompanyWorkbenchHelper
 * or EmployeeWorkbenchHelper fills the container and loads data. showEmptyView sets up the list,
 * styling and event registration, and showErrorView sets the click and refresh listeners.
 * hideLoading, onResume and the user-info success event rebuild the header through setData and
 * then load data. Failure, voice, permission and group-call events arrive on the main thread
 * through EventBus subscribers, and onDestroyView unregisters and hands the container back to both
 * helpers.
 */
package com.tortevik.wcy.home.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.app.PermissionUpdatedEvent
import com.tortevik.module_data.app.UpdatePermissionEvent
import com.tortevik.module_jpush.data.push.RemindToRenewData
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.module_verify.company.ui.CompanyVerifyStepActivity
import com.tortevik.module_verify.employee.ui.SelectDocumentsActivity
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentWorkbenchBinding
import com.tortevik.wcy.employee.my.ui.MyActivity
import com.tortevik.wcy.home.adapter.WorkbenchAdapter
import com.tortevik.wcy.home.helper.CompanyWorkbenchHelper
import com.tortevik.wcy.home.helper.EmployeeWorkbenchHelper
import app.call.CallState
import app.util.ActionThrottle
import app.util.EventBusHelper
import app.util.ScreenUtil
import app.util.ToastHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 工作台 Fragment
 */
class WorkbenchFragment : BaseFragment<FragmentWorkbenchBinding>() {
    /**
     * Created lazily with an empty list and attached to the RecyclerView in showEmptyView; it is
     * public, so code outside this fragment can reach the same instance.
     */
    val workbenchAdapter: WorkbenchAdapter by lazy {
        WorkbenchAdapter(ArrayList())
    }

    /**
     * Set when a user-info failure arrives while the fragment is not resumed; onResume then runs
     * updateFailedStatus once and clears it.
     */
    private var needsFailedStatusUpdate: Boolean = false

    /**
     * Both helpers are built lazily on first use with this fragment; onDestroyView touches both,
     * so each exists by then at the latest.
     */
    private val employeeWorkbenchHelper: EmployeeWorkbenchHelper by lazy {
        EmployeeWorkbenchHelper(this)
    }

    private val companyWorkbenchHelper: CompanyWorkbenchHelper by lazy {
        CompanyWorkbenchHelper(this)
    }

    /**
     * refreshData needs no instance: it only posts the default event through EventBusHelper, the
     * same event loadData posts when no user is stored.
     */
    companion object {
        /**
         * 刷新数据
         */
        fun refreshData() = EventBusHelper.postDefaultEvent()
    }

    override fun createViewBinding(): FragmentWorkbenchBinding =
        FragmentWorkbenchBinding.inflate(layoutInflater)

    /**
     * Order matters here: setData lays out the header and helper content from the stored user, and
     * only then does loadData start the requests.
     */
    override fun hideLoading() {
        //先初始化页面数据后再去加载数据
        logError(
            "WorkbenchFragment - initData() 先初始化页面数据后再去加载数据 " +
                "mViewBinding.llContent.childCount = ${viewBinding.linearLayout.childCount}"
        )
        setData()
        loadData()
    }

    /**
     * 加载/刷新数据
     */
    fun loadData() {
        val userHelper = UserHelper.instance
        val user = userHelper.userInfo

        // With no stored user there is nothing to load, so it posts the default event and returns
        // without touching either helper.
        if (user == null) {
            EventBusHelper.postDefaultEvent()
            return
        }

        val data = user.data
        // The permission update event is posted before either helper loads, on both the company
        // and employee paths.
        EventBusHelper.post2(UpdatePermissionEvent())
        // The same isSpecialUser check picks the branch here and in setData,
        // onUserInfoRequestSuccess and onPermissionUpdated, so one user is served by the same
        // helper throughout.
        if (userHelper.isSpecialUser) {
            companyWorkbenchHelper.loadSaleBusinessData()
        } else {
            employeeWorkbenchHelper.getData()
        }
    }

    /**
     * 初始化下拉刷新、失败提示与列表
     */
    @SuppressLint("SetTextI18n")
    override fun showEmptyView() {
        // Sets the spinner colours and clips the refresh layout to its outline.
        viewBinding.swipeRefreshLayout.setColorSchemeResources(R.color.app_theme, R.color.app_theme_active, R.color.app_theme_light)
        viewBinding.swipeRefreshLayout.clipToOutline = true
        // The failure text is fixed here; whether the panel shows is decided by setData and
        // updateFailedStatus.
        viewBinding.loadFailed.loadFailedText.text = "您的网络好像不太给力，请下拉刷新一下"
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Gaps of 8dp, 8dp and 12dp are converted to pixels for the current screen density before
        // the decoration is built.
        val topSpacing1 = ScreenUtil.dpToPx(viewBinding.recyclerView.context, 8f)
        val topSpacing2 = ScreenUtil.dpToPx(viewBinding.recyclerView.context, 8f)
        val sideSpacing = ScreenUtil.dpToPx(viewBinding.recyclerView.context, 12f)
        viewBinding.recyclerView.addItemDecoration(
            LinearSpaceItemDecoration(
                topSpacing1,
                topSpacing2,
                sideSpacing,
            ),
        )

        viewBinding.recyclerView.adapter = workbenchAdapter
        // Registration happens here and is paired with unregister2 in onDestroyView; the
        // @Subscribe handlers below receive events only between the two.
        EventBusHelper.register4(this)
    }

    /**
     * 设置认证、头像点击与下拉刷新监听
     */
    override fun showErrorView() {
        // Tapping the badge either toasts for a verified user or opens verification:
        // CompanyVerifyStepActivity for a special user, SelectDocumentsActivity otherwise.
        viewBinding.secondTextView.setOnClickListener(
            View.OnClickListener {
                // Clicks go through only when ActionThrottle reports that the 300 interval has
                // passed, so quick repeated taps do not open the screen twice.
                if (!ActionThrottle.isIntervalElapsed(300)) return@OnClickListener
                // This string must match the text setData sets for a verified user. Change both
                // together or the already-verified toast never shows.
                if (viewBinding.secondTextView.text.toString() == "已验证") {
                    ToastHelper.showToast("您已认证通过!")
                    return@OnClickListener
                }
                val klass = if (UserHelper.instance.isSpecialUser) {
                    CompanyVerifyStepActivity::class.java
                } else {
                    SelectDocumentsActivity::class.java
                }
                val intent = Intent(context, klass)
                startActivity(intent)
            },
        )

        // The avatar opens MyActivity under the same 300 throttle.
        viewBinding.imageView.setOnClickListener(
            View.OnClickListener {
                if (!ActionThrottle.isIntervalElapsed(300)) return@OnClickListener
                val intent = Intent(context, MyActivity::class.java)
                startActivity(intent)
            },
        )

        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh only posts the event: MainActivity reloads the user, and the workbench
            // reload that follows (or the failure handler) clears the spinner.
            refreshData()
        }
    }

    /**
     * Rebuilds the header and helper content from the stored user; it is called from hideLoading,
     * onResume and both user-info event handlers, so it runs many times over the fragment's life.
     */
    @SuppressLint("SetTextI18n")
    fun setData() {
        logError(
            "WorkbenchFragment - setData() 被调用 当前用户数据 id = " +
                "${UserHelper.instance.userInfo?.data?.id}, " +
                "mobile = ${UserHelper.instance.userInfo?.data?.mobile}, " +
                "nickname = ${UserHelper.instance.userInfo?.data?.user_nickname}, " +
                "user_type = ${UserHelper.instance.userInfo?.data?.user_type}"
        )

        val userInfo = UserHelper.instance.userInfo
        // Without a user the header falls back to a placeholder greeting and the badge, avatar and
        // scroll area are hidden; the failure panel is left for updateFailedStatus to decide.
        if (userInfo == null) {
            logError(
                "WorkbenchFragment - setData() 当前没有用户数据，页面恢复到初始化的时候 " +
                    "mViewBinding.llContent.childCount = ${viewBinding.linearLayout.childCount}"
            )

            viewBinding.textView.text = "Hi,账号"
            viewBinding.secondTextView.visibility = View.GONE
            viewBinding.imageView.visibility = View.GONE
            viewBinding.scrollView.visibility = View.GONE
            return
        }

        logError(
            "WorkbenchFragment - setData() 当前有用户数据 " +
                "mViewBinding.llContent.childCount = ${viewBinding.linearLayout.childCount}"
        )

        val companyBinding = viewBinding.loadFailed
        val failLayout = companyBinding.root
        // With a user the failure panel is hidden first, even if an earlier failure had shown it.
        failLayout.visibility = View.GONE

        viewBinding.textView.text = "Hi," + userInfo.data.user_nickname
        viewBinding.secondTextView.visibility = View.VISIBLE
        viewBinding.secondTextView.apply {
            // Only auth_status 1 counts as verified: 1 gives 已验证 on the blue gradient, while 0 or
            // any other value gives 未认证 on the green circle.
            val isVerified = userInfo.data.auth_status == 1
            text = if (isVerified) "已验证" else "未认证"
            setBackgroundResource(
                if (isVerified) {
                    R.drawable.shape_gradient_blue
                } else {
                    R.drawable.bg_circle_green
                }
            )
        }
        viewBinding.imageView.visibility = View.VISIBLE
        var imageUrl = userInfo.data.avatar
        // Loading is skipped when the fragment has no activity; Glide binds the request to that
        // activity and shows the default icon while loading and if the load fails.
        activity?.let {
            Glide.with(it)
                .load(imageUrl)
                .placeholder(R.drawable.icon_default_pic)
                .error(R.drawable.icon_default_pic)
                .into(viewBinding.imageView)
        }
        viewBinding.scrollView.visibility = View.VISIBLE

        // The matching helper receives linearLayout here; the same container is handed to both
        // helpers again in onDestroyView.
        if (UserHelper.instance.isSpecialUser) {
            companyWorkbenchHelper.bindContent(layoutInflater, viewBinding.linearLayout)
        } else {
            employeeWorkbenchHelper.setData(layoutInflater, viewBinding.linearLayout)
        }
    }

    /**
     * 用户信息加载失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestFailed(requestFailedEvent: CallState.Tally) {
        // Only a resumed fragment updates at once: the spinner stops, the header is rebuilt and
        // the failure panel is set.
        if (isResumed) {
            viewBinding.swipeRefreshLayout.isRefreshing = false
            setData()
            updateFailedStatus()
        } else {
            // Not resumed, so the failure is deferred. onResume already rebuilds the header with
            // setData, so only updateFailedStatus remains pending.
            needsFailedStatusUpdate = true
        }
    }

    /**
     * 更新失败状态（显示失败页面）
     */
    fun updateFailedStatus() {
        // The failure panel shows only when no user is stored; if a request fails while a cached
        // user exists, the panel stays hidden and the cached header remains.
        val userInfo = UserHelper.instance.userInfo
        if (userInfo == null) {
            viewBinding.loadFailed.root.visibility = View.VISIBLE
            return
        }

        viewBinding.loadFailed.root.visibility = View.GONE
    }

    /**
     * 更新语音有效期与免费分钟数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateVoice(data: RemindToRenewData) {
        // Handlers return early when isDetached is true, so a detached fragment does not touch its
        // views.
        if (isDetached) {
            return
        }

        val userHelper = UserHelper.instance
        logError(
            "WorkbenchFragment - updateVoice() 被调用 " +
                "isCompanyType() = ${userHelper.isSpecialUser}, data = $data",
        )

        // Only non-special users track voice data; for a special user the event is logged and
        // nothing else happens.
        if (!userHelper.isSpecialUser) {
            // The stored user is read afresh on each access, so the change is made on one copy and stored back.
            val user = UserHelper.instance.userInfo
            // Valid time and free minutes are copied from the push data into the stored user and
            // saved; with no stored user nothing is saved, but refreshVoiceValidity still runs.
            user?.data?.apply {
                voice_valid_time = data.voice_valid_time
            }

            user?.data?.apply {
                voice_free_min = data.voice_free_min
            }
            user?.let { UserHelper.saveUserInfo(it) }

            employeeWorkbenchHelper.refreshVoiceValidity()
        }
    }

    /**
     * 用户信息加载成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestSuccess(requestSuccessEvent: CallState.Latch) {
        // A successful user fetch rebuilds the header first and then reloads through the matching
        // helper, like loadData but without posting UpdatePermissionEvent.
        setData()
        if (UserHelper.instance.isSpecialUser) {
            companyWorkbenchHelper.loadSaleBusinessData()
        } else {
            employeeWorkbenchHelper.getData()
        }
    }

    /**
     * Refreshes the menus of whichever helper matches the user type; the log prints the current
     * EditMenuPermissionUtil data for tracing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionUpdated(e: PermissionUpdatedEvent) {
        if (isDetached) {
            return
        }

        val userHelper = UserHelper.instance
        logError(
            "WorkbenchFragment - onPermissionUpdated() 被调用 " +
                "isCompanyType() = ${userHelper.isSpecialUser}, data = ${EditMenuPermissionUtil.permissionData}",
        )

        if (userHelper.isSpecialUser) {
            companyWorkbenchHelper.refreshMenus()
        } else {
            employeeWorkbenchHelper.onPermissionUpdated()
        }
    }

    /**
     * 接收到 群呼任务开始 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallStart(groupCallStartEvent: CallState.GroupCallStartEvent) {
        if (isDetached) {
            return
        }

        logError(
            "WorkbenchFragment - onGroupCallStart() " +
                "接收到 群呼任务开始 事件 event = $groupCallStartEvent",
        )

        // Group-call events affect only employee users: start and in-progress mark the task
        // running, pause and exit mark it stopped, and each then refreshes the task text.
        if (!UserHelper.instance.isSpecialUser) {
            employeeWorkbenchHelper.setGroupCallTaskRunning(true)
            employeeWorkbenchHelper.updateGroupCallTaskText()
        }
    }

    /**
     * 接收到 群呼任务有在进行中 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallTaskInProgress(groupCallTaskInProgressEvent: CallState.Mailbox) {
        if (isDetached) {
            return
        }

        logError(
            "WorkbenchFragment - onGroupCallTaskInProgress() 接收到 群呼任务有在进行中 事件 " +
                "event = $groupCallTaskInProgressEvent",
        )

        if (!UserHelper.instance.isSpecialUser) {
            employeeWorkbenchHelper.setGroupCallTaskRunning(true)
            employeeWorkbenchHelper.updateGroupCallTaskText()
        }
    }

    /**
     * 接收到 群呼任务暂停 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallPause(groupCallPauseEvent: CallState.GroupCallPauseEvent) {
        if (isDetached) {
            return
        }

        logError(
            "WorkbenchFragment - onGroupCallPause() " +
                "接收到 群呼任务暂停 事件 event = $groupCallPauseEvent",
        )

        if (!UserHelper.instance.isSpecialUser) {
            employeeWorkbenchHelper.setGroupCallTaskRunning(false)
            employeeWorkbenchHelper.updateGroupCallTaskText()
        }
    }

    /**
     * 接收到 群呼任务结束 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupCallTaskExit(groupCallTaskExitEvent: CallState.Sink) {
        if (isDetached) {
            return
        }

        logError(
            "WorkbenchFragment - onGroupCallTaskExit() " +
                "接收到 群呼任务结束 事件 event = $groupCallTaskExitEvent",
        )

        if (!UserHelper.instance.isSpecialUser) {
            employeeWorkbenchHelper.setGroupCallTaskRunning(false)
            employeeWorkbenchHelper.updateGroupCallTaskText()
        }
    }

    /**
     * Each resume stops any leftover spinner and rebuilds the header from the stored user, then
     * applies a failure that was deferred while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        (viewBinding.swipeRefreshLayout).isRefreshing = false
        setData()
        if (needsFailedStatusUpdate) {
            updateFailedStatus()
            needsFailedStatusUpdate = false
        }
    }

    override fun onDestroyView() {
        // Unregistering first means no event handler reaches the binding during teardown; each
        // helper is then given the same container it received in setData.
        EventBusHelper.unregister2(this)
        companyWorkbenchHelper.release(viewBinding.linearLayout)
        employeeWorkbenchHelper.removeFromContent(viewBinding.linearLayout)
        super.onDestroyView()
    }
}
