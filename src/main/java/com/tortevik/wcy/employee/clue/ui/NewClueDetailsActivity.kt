/*
 * Shows one clue's company details and its phone list, lets the user step to the previous or next
 * clue, and starts a call from a tapped phone row. showEmptyView reads the page and clue from the
 * intent extras, sets up the header and list, and registers with the event bus. showErrorView
 * wires the click handlers. Every load goes through loadDetail, which sets clueId, requests that
 * clue's data through ClueViewModel, and refreshes the list, texts and navigation ids. onResume
 * and each CallState.Scheduler event reload the current clueId.
 */
package com.tortevik.wcy.employee.clue.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityNewClueDetailsBinding
import com.tortevik.wcy.employee.clue.adapter.NewClueDetailsAdapter
import com.tortevik.wcy.employee.clue.data.entity.CluePhoneEntity
import com.tortevik.wcy.employee.clue.data.entity.NewClueDetailsEntity
import com.tortevik.wcy.employee.clue.data.entity.NewClueItem
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import app.call.CallState
import common.ktx.bindLifecycle
import app.util.ActionThrottle
import app.util.EventBusHelper
import app.util.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseActivity::class)
class NewClueDetailsActivity : Hilt_NewClueDetailsActivity<ActivityNewClueDetailsBinding>() {
    private var clueItem: NewClueItem? = null
    /**
     * Hold the last positive up_id and next_id from a response. A later zero leaves the old value
     * in place but disables its button.
     */
    private var upId: Int = 0
    private var clueId: Int = 0
    private var nextId: Int = 0
    /**
     * Sent as the request page and replaced by the page the server returns. It stays 1 when the
     * extras lack it.
     */
    private var page: Int = 1

    private val adapter: NewClueDetailsAdapter by lazy { NewClueDetailsAdapter(arrayListOf()) }

    private val gpsHelper = GpsHelper(this)

    private val viewModel by viewModels<ClueViewModel>()

    override fun hideLoading() {

    }

    override fun createViewBinding() = ActivityNewClueDetailsBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        // With no extras, page stays 1 and clueItem stays null, so clueId becomes 0 and the first
        // load asks for id 0.
        intent.extras?.let {
            page = it.getInt("page", 1)
            clueItem = it.getSerializable("item_data") as? NewClueItem
        }
        clueId = clueItem?.id ?: 0

        viewBinding.header.run {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "线索详情"
        }

        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@NewClueDetailsActivity)
            adapter = this@NewClueDetailsActivity.adapter
            this@NewClueDetailsActivity.adapter.setEmptyView(R.layout.layout_empty_data)
        }
        // Needed for the @Subscribe handler to receive events; onDestroy undoes it.
        EventBusHelper.register(this@NewClueDetailsActivity)
    }

    override fun showErrorView() {
        viewBinding.run {
            header.leftArrowLayout.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(mills = 300)) {
                    finish()
                }
            }
            textView5.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(mills = 300)) {
                    // Before the first response upId is still 0. Once a response arrives, this
                    // button is enabled only when up_id was positive.
                    loadDetail(upId)
                }
            }
            textView7.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(mills = 300)) {
                    loadDetail(nextId)
                }
            }
            imageView.setOnClickListener {
                if (ActionThrottle.isIntervalElapsed(mills = 300)) {
                    val intent = Intent(this@NewClueDetailsActivity, CallHistoryActivity::class.java)
                    // The history screen receives the clue currently shown, which changes after
                    // previous or next navigation.
                    intent.putExtra("id", clueId)
                    startActivity(intent)
                }
            }
        }
        // Only CluePhoneEntity rows start a call. The id is narrowed to Int, and the page size of
        // 15 matches the limit in loadDetail.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (ActionThrottle.isIntervalElapsed(mills = 700)) {
                (adapter.data[position] as? CluePhoneEntity)?.let { entity ->
                    logError(logTag + "initListener() mobile = ${entity.mobile}, id = ${entity.id}, curId = $clueId")
                    CallManager.start(this, gpsHelper, CallDataHelper.createNewClueData(entity.mobile, entity.id.toInt(), clueId, page, 15))
                }
            }
        }
    }

    private fun loadDetail(id: Int) {
        // Set before the request, so a later resume or event reloads this clue even if the request
        // fails.
        clueId = id
        val params = mapOf(
            "id" to id,
            "page" to page,
            "limit" to 15
        )
        // The loading indicator started by showRxLoading is closed through disLoadingDialog.
        viewModel.getNewClueDetails(params).showRxLoading().bindLifecycle(this).subscribe(object :
            BaseObserver<NewClueDetailsEntity>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: NewClueDetailsEntity) {
                data.let {
                    adapter.setList(it.koios_mobile)
                    // For example, if page 1 was sent and the response says page 2, result code
                    // 1003 is set and later requests send page 2.
                    if (page != data.page) {
                        // The clue's list page changed; let the caller know
                        setResult(1003)
                        page = data.page
                    }
                    viewBinding.textView3.text = data.company_name.orDefault()
                    viewBinding.textView4.text = it.registe_date.orDefault()
                    viewBinding.textView6.text = it.contact.orDefault()
                    viewBinding.textView2.text = it.trade.orDefault()
                    viewBinding.textView1.text = "地址: ${it.company_address.orDefault()}"

                    // A value of 0 or less means there is no neighbouring clue, so the button is
                    // disabled.
                    if (data.up_id > 0) {
                        upId = data.up_id
                        viewBinding.textView5.isEnabled = true
                    } else
                        viewBinding.textView5.isEnabled = false

                    if (data.next_id > 0) {
                        nextId = data.next_id
                        viewBinding.textView7.isEnabled = true
                    } else
                        viewBinding.textView7.isEnabled = false
                }
            }

            override fun onRxFailure(e: Throwable) {
                // Every failure shows the same timeout message, whatever the error was.
                ToastHelper.showToastResId(R.string.response_timeout)
            }

            override fun disLoadingDialog() {
                dismissLoading()
            }

        })
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event reaches this activity while it is being
        // torn down.
        EventBusHelper.unregister(this@NewClueDetailsActivity)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from a call or the history
        // screen reloads the data.
        loadDetail(clueId)
    }

    /**
     * Delivered on the main thread because loadDetail updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadCallRegistration(event: CallState.Scheduler) {
        logError(logTag + "onUploadCallRegistration() 被调用")
        loadDetail(clueId)
    }
}
