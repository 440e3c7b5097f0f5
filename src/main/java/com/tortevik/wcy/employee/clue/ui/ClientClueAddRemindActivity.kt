/*
 * Lets the user add a reminder for a client lead by picking a time, typing content, optionally
 * choosing a color, and submitting. initData loads the colors through RemindViewModel and fills
 * the grid adapter. Three throttled click listeners handle going back, picking the time and
 * saving. The chosen time is kept in remindTime: TimeSelectListener writes it, and both the picker
 * and saveRemind read it. saveRemind checks the time, then the content, then sends the reminder as
 * a JSON body and closes the screen on success.
 */
package com.tortevik.wcy.employee.clue.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.widget.GridSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityClientClueAddRemindBinding
import com.tortevik.wcy.employee.clue.adapter.ClientClueAddRemindAdapter
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.vmodel.RemindViewModel
import com.tortevik.wcy.employee.remind.vmodel.factory.RemindModelFactory
import app.remind.repository.RemindRepository
import db.RemindNetwork
import common.ktx.KeyboardUtil
import common.ktx.RxHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.PickerUtil
import app.util.ScreenUtil
import app.util.ToastHelper
import picker.DatePicker
import picker.DateSelectListener
import picker.PickedCalendar
import java.util.Date

class ClientClueAddRemindActivity :
    BaseActivity<ActivityClientClueAddRemindBinding>() {

    /**
     * Falls back to -1 when the intent has no "id" extra, and that -1 is still sent as
     * customer_id.
     */
    private val customId: Int by lazy {
        intent.getIntExtra("id", -1)
    }

    private val customName: String? by lazy {
        intent.getStringExtra("custom_name")
    }

    /**
     * Epoch milliseconds of the chosen reminder time; 0 means no time has been chosen yet, and
     * saveRemind refuses to save in that case.
     */
    private var remindTime: Long = 0L

    private val adapter by lazy {
        ClientClueAddRemindAdapter(ArrayList())
    }

    private val viewModel by lazy {
        // A factory is needed because RemindViewModel is built with a repository;
        // ViewModelProvider hands back the same instance for this activity.
        ViewModelProvider(this, RemindModelFactory(RemindRepository.getInstance(RemindNetwork.getInstance())))
            .get(RemindViewModel::class.java)
    }

    // 视图绑定
    override fun createViewBinding() = ActivityClientClueAddRemindBinding.inflate(layoutInflater)

    override fun initData() {
        RxHelper.bindLifecycle(viewModel.getRemindColors(), this).subscribe(object : BaseObserver<RemindColorBean>() {
            override fun onSuccess(data: RemindColorBean) {
                // On an empty list the label, divider and grid are left as the layout declares
                // them.
                if (CollectionUtil.isCollectionEmpty(data.list)) {
                    return
                } else {
                    mViewBinding.apply {
                        textView2.visibility = View.VISIBLE
                        dividerView1.visibility = View.VISIBLE
                        recyclerView.visibility = View.VISIBLE
                    }

                    adapter.setNewInstance(data.list.toMutableList())
                    // The data is replaced first, then the whole list is announced as inserted
                    // from position 0; for example, 12 colors gives the range 0 to 11.
                    adapter.notifyItemRangeInserted(0, adapter.data.size)
                }

            }
        })
    }

    override fun initView() {
        mViewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text ="添加提醒"
        }

        mViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@ClientClueAddRemindActivity,6)
            // Uses the same column count of 6 as the layout manager, with 0 for one spacing and
            // 16dp converted to pixels for the other.
            addItemDecoration(GridSpaceItemDecoration(6, 0f, ScreenUtil.dpToPx(context, 16f).toFloat()))
            adapter = this@ClientClueAddRemindActivity.adapter
        }
        mViewBinding.textView1.text = customName
    }

    override fun initListener() {
        mViewBinding.headerBinding.leftArrowLayout.setOnClickListener(BackClickListener(300L,this))
        mViewBinding.textView4.setOnClickListener(TimeClickListener(300L,this))
        mViewBinding.textView3.setOnClickListener(SaveClickListener(300L,this))
    }

    /**
     * 提交提醒数据
     */
    private fun saveRemind(){
        // The time is checked before the content, so when both are missing only the time prompt is
        // shown.
        if (remindTime == 0L) {
            ToastHelper.showToast("请选择提醒时间！")
            return
        }

        val remindContent = mViewBinding.editText.text.toString()
        if (remindContent.isEmptyString()) {
            ToastHelper.showToast("请输入提醒内容！")
            return
        }

        val map = LinkedHashMap<String, Any>()
        map["customer_id"] = customId
        // Converts milliseconds to whole seconds by integer division; for example, 90500 becomes
        // 90.
        map["remind_start_time"] = remindTime/1000
        map["content"] = remindContent
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)){
            // The colour key is added only when the selected index falls inside the list;
            // otherwise it is left out of the request.
            if (adapter.getSelectedPosition() >= 0 && adapter.getSelectedPosition() < adapter.data.size){
                map["colour"] = adapter.data[adapter.getSelectedPosition()]
            }
        }

        // The LinkedHashMap keeps the keys in insertion order in the JSON. Binding to the
        // lifecycle ties the request to this activity.
        RxHelper.bindLifecycle(viewModel.submitRemind(Gson().toJson(map).toRequestBody("application/json".toMediaType())), this).subscribe(object : BaseObserver<Any>(){
            override fun onSuccess(data: Any) {
                finish()
            }

            // An error reported by the server shows the server's own message, while transport
            // errors below show a generic network string.
            override fun onServerFailure(data: BaseResponse<Any>) {
                super.onServerFailure(data)
                ToastHelper.showToast(data.msg)
            }

            override fun onRxFailure(e: Throwable) {
                super.onRxFailure(e)
                ToastHelper.showToastResId(R.string.public_toast_network_error)
            }

        })
    }

    override fun onDestroy() {
        // Hides the keyboard before super.onDestroy, while the root view is still available.
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()

    }


    /**
     * 日期选择监听器
     */
    private class TimeSelectListener(private val activity: ClientClueAddRemindActivity) : DateSelectListener{
        override fun onDateSelected(calendar: PickedCalendar) {
            // Stores the picked time in milliseconds, then shows it formatted down to the minute.
            activity.remindTime = calendar.time.time

            activity.mViewBinding.textView4.text = DateFormatter.formatMillis(activity.remindTime,"yyyy-MM-dd HH:mm")
        }
    }

    /**
     * 时间选择点击监听器
     */
    class TimeClickListener constructor(private val delayMillis: Long, private val activity: ClientClueAddRemindActivity):
        View.OnClickListener{
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(delayMillis)){
                KeyboardUtil.hideKeyboard(activity.mViewBinding.textView4)
                // Each builder call is null-safe, so builder may end up null and is passed on as
                // is. The range runs from the current year to 100 years ahead.
                val builder = PickerUtil.createPickerBuilder(activity)?.setMiddleTitleText("请选择提醒时间")?.setAheadYears(0)?.setAfterYears(100)?.setDateWitchVisible(62)?.build()
                // Opens at the previously chosen time, or at the current moment when none has been
                // chosen.
                DatePicker.show(activity, if (activity.remindTime == 0L){
                    Date()
                }else Date(activity.remindTime),builder,TimeSelectListener(activity))
            }
        }
    }

    /**
     * 保存按钮点击监听器
     */
    class SaveClickListener constructor(private val delayMillis: Long, private val activity: ClientClueAddRemindActivity):
        View.OnClickListener{
        override fun onClick(v: View) {
            // Acts only when ActionThrottle reports the interval has elapsed, so a rapid double
            // tap does not submit twice.
            if (ActionThrottle.isIntervalElapsed(delayMillis)){
                KeyboardUtil.hideKeyboard(activity.mViewBinding.textView3)
                activity.saveRemind()
            }
        }
    }

    /**
     * Uses the same throttle as the other listeners, so a quick second tap right after another
     * action does not close the screen.
     */
    class BackClickListener constructor(private val delayMillis: Long,private val activity:ClientClueAddRemindActivity) : View.OnClickListener{
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(delayMillis)){
                activity.finish()
            }
        }
    }
}
