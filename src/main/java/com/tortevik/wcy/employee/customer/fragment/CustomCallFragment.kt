/*
 * Shows a customer's call records in a pull-to-refresh RecyclerView, fetched through
 * CustomerViewModel 15 at a time. Every fetch goes through loadData, which keeps the page counter:
 * refresh gestures, hideLoading, call-end events and a pending reload in onResume restart it at
 * page 1, and load-more moves it forward. onCallEnd, onConfirmed and onResume share the needReload
 * flag, so a reload asked for while the fragment is away runs when it resumes. Tapping a row's
 * call button starts a call only when the activity is a TaskDetailActivity, and long-pressing
 * copies the number.
 */
package com.tortevik.wcy.employee.customer.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentCustomCallBinding
import com.tortevik.wcy.employee.customer.adapter.CustomCallAdapter
import com.tortevik.wcy.employee.customer.data.entity.CustomCall
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.employee.task.TaskDetailActivity
import app.call.CallState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import data.api.customer.CustomerRepository
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ToastHelper

class CustomCallFragment : BaseFragment<FragmentCustomCallBinding>(), CustomerActivity.VoidCallback {
    private val adapter by lazy { CustomCallAdapter(arrayListOf()) }
    /**
     * Page last requested. It starts at 1, and loadData changes it before each request.
     */
    private var page = 1
    /**
     * Filled from the "id" argument in showEmptyView and sent with every request, so a fetch made
     * before that sends the empty default.
     */
    private var customerId: String = ""
    /**
     * Set by onCallEnd and onConfirmed, and cleared by onResume when it runs the reload.
     */
    private var needReload = false

    private val viewModel: CustomerViewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(CustomerRepository.getInstance())
        )[CustomerViewModel::class.java]
    }

    override fun createViewBinding() = FragmentCustomCallBinding.inflate(layoutInflater)

    /**
     * Starts a first-page load rather than changing any loading indicator.
     */
    override fun hideLoading() {
        loadData(true)
    }

    override fun showEmptyView() {
        // Reads the key that newInstance writes.
        arguments?.let {
            customerId = it.getString("id", "")
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CustomCallFragment.adapter
        }
        adapter.setEmptyView(R.layout.layout_recyclerview_empty)
        // Paired with the unregister in onDestroyView, so call-end events reach this fragment only
        // while its view exists.
        EventBusHelper.register(this)
    }

    override fun showErrorView() {
        binding.refreshLayout.apply {
            setOnRefreshListener {
                (activity as? CustomerActivity)?.loadDataIfNeeded()
                loadData(true)
            }
            setOnLoadMoreListener { loadData(false) }
        }

        adapter.apply {
            addChildClickViewIds(R.id.tv_call)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_call && ActionThrottle.intervalElapsed(700L)) {
                    logError(
                        "CustomCallFragment - initListener() mobile = " +
                                "${adapter.data[position].mobile}, customerId = $customerId"
                    )
                    val activity = activity
                    // In any other activity the tap only logs, because CallManager needs this
                    // activity's gpsHelper.
                    if (activity is TaskDetailActivity) {
                        CallManager.start(
                            activity,
                            activity.gpsHelper,
                            CallDataHelper.createCustomerCallData(
                                adapter.data[position].mobile,
                                customerId.toInt()
                            )
                        )
                    }
                }
            }

            addChildLongClickViewIds(R.id.tv_call)
            setOnItemChildLongClickListener { _, _, position ->
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.let {
                    // The full number is copied only when show_status is "0", otherwise the masked one
                    val phoneNumber: String? =
                        if ("0" == adapter.data[position].show_status.toString())
                            adapter.data[position].mobile
                        else
                            adapter.data[position].mobile?.maskSensitive()
                    it.setPrimaryClip(ClipData.newPlainText("phone", phoneNumber))
                    ToastHelper.showToast("号码复制成功")
                }
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEnd(event: CallState.Tracker) {
        logError("CustomCallFragment -onCallEnd() 被调用")
        // The flag is set as well as loading at once, so onResume still reloads if the immediate
        // load does not happen.
        needReload = true
        ActivityUtil.runMainInResumeActivity {
            loadData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any earlier end-of-list state so load-more works again after returning.
        binding.refreshLayout.setNoMoreData(false)
        if (needReload) {
            needReload = false
            loadData(true)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Load-more moves to the next page, for example from 2 to 3, while a refresh resets the
        // counter to 1 whatever it held.
        page++
        if (isRefresh) page = 1
        // Page size "15" matches the size < 15 end-of-list check below. The request is tied to
        // this fragment's lifecycle.
        RxHelper.bindLifecycle(viewModel.getCustomCalls("15", page.toString(), "1", customerId), this)
            .subscribe(object : BaseObserver<CustomCall>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: CustomCall) {
                    logError("CustomCallFragment - loadData() page = $page, isRefresh = $isRefresh")
                    logError("CustomCallFragment - loadData() data.list.size = ${data.list.size}")
                    logError("CustomCallFragment - loadData() adapter.data.size = ${adapter.data.size}")
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh(true)
                        // A refresh replaces the whole list and returns early, so it never sets
                        // the no-more-data state, even when fewer than 15 rows come back.
                        adapter.setDiffNewData(data.list)
                        return
                    }
                    // An empty page adds nothing and skips finishLoadMore(true).
                    if (CollectionUtil.isNotEmpty(data.list)) {
                        binding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list)
                    }
                    // A short page ends paging. For example, 7 rows are appended and then no more
                    // load-more is offered, and an empty page (0 < 15) ends it the same way.
                    if (data.list.size < 15) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed load-more gives its page back so the next load-more asks for it again.
                    if (!isRefresh) page--
                    // Both indicators are stopped, whichever gesture started the request.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                }

                // Handles a response the server reports as failed, and undoes the page and stops
                // the indicators just as onError does.
                override fun onServerFailure(data: BaseResponse<CustomCall>) {
                    super.onServerFailure(data)
                    if (!isRefresh) page--
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * Callback from CustomerActivity. It only marks a reload, which runs in the next onResume.
     */
    override fun onConfirmed() {
        needReload = true
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the customer id under "id", which showEmptyView reads back into customerId.
         */
        fun newInstance(customerId: String): CustomCallFragment {
            val fragment = CustomCallFragment()
            val args = Bundle()
            args.putString("id", customerId)
            fragment.arguments = args
            return fragment
        }
    }
}
