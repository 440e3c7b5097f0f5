/*
 * Shows one customer's communication log as a paged list with pull-to-refresh and load-more, and
 * lets the user open the add-log screen or add a proposal under an entry. Setup is spread over
 * BaseFragment hooks: showEmptyView reads the customer id, attaches the adapter and registers for
 * events, showErrorView wires the listeners, and hideLoading fetches the first page. Successful
 * adds and deleteItem calls reload page 1 directly. The result launcher, the host activity's
 * callbacks and the event subscriber either reload or set needRefresh, which onResume consumes.
 */
package com.tortevik.wcy.employee.customer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentCustomLogBinding
import com.tortevik.wcy.employee.customer.adapter.CustomLogAdapter
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.CustomLog
import com.tortevik.wcy.employee.customer.ui.AddCommunicateLogActivity
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import app.dialog4.InputDialog
import app.call.CallState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import data.api.customer.CustomerRepository
import common.ktx.bindToLifecycle
import app.util.AppUtils
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.LogUtils
import app.util.ToastHelper

/**
 * The host CustomerActivity drives this fragment through its two callback interfaces: onConfirmed
 * and onCustomDataLoaded.
 */
class CustomLogFragment : BaseFragment<FragmentCustomLogBinding>(), CustomerActivity.CustomDataCallback, CustomerActivity.VoidCallback {
    private val adapter by lazy {
        CustomLogAdapter(arrayListOf()).apply {
            // A proposal click in a row passes that proposal's id to deleteItem.
            proposalClickListener = { id ->
                deleteItem(id)
            }
            // DiffUtil only calls areContentsTheSame for pairs that areItemsTheSame accepted, so
            // the size checks in the first method hold when the tag and proposal loops run.
            setDiffCallback(object : DiffUtil.ItemCallback<CustomLog.CustomCallDetail>() {
                override fun areItemsTheSame(
                    oldItem: CustomLog.CustomCallDetail,
                    newItem: CustomLog.CustomCallDetail,
                ): Boolean = areCustomLogItemsTheSame(oldItem, newItem)

                override fun areContentsTheSame(
                    oldItem: CustomLog.CustomCallDetail,
                    newItem: CustomLog.CustomCallDetail,
                ): Boolean = areCustomLogContentsTheSame(oldItem, newItem)
            })
        }
    }

    /**
     * Two rows count as the same item only if their ids, users, texts and tag and proposal counts
     * all match. For example, adding a proposal raises proposalList.size from 2 to 3, so the row
     * is treated as a new item.
     */
    private fun areCustomLogItemsTheSame(
        oldItem: CustomLog.CustomCallDetail,
        newItem: CustomLog.CustomCallDetail,
    ): Boolean =
        oldItem.userNickname == newItem.userNickname &&
            oldItem.remarks == newItem.remarks &&
            oldItem.id == newItem.id &&
            oldItem.userId == newItem.userId &&
            (oldItem.custom_colour_name?.size ?: 0) == (newItem.custom_colour_name?.size ?: 0) &&
            (oldItem.proposalList?.size ?: 0) == (newItem.proposalList?.size ?: 0)

    /**
     * Each old tag and each old proposal must have an equal one in the new row. Because the counts
     * already match, this catches edited or replaced entries.
     */
    private fun areCustomLogContentsTheSame(
        oldItem: CustomLog.CustomCallDetail,
        newItem: CustomLog.CustomCallDetail,
    ): Boolean =
        oldItem.createTime == newItem.createTime &&
            oldItem.customStatusName == newItem.customStatusName &&
            oldItem.customGradeName == newItem.customGradeName &&
            oldItem.custom_colour_name.all { oldTag ->
                newItem.custom_colour_name.any { newTag ->
                    oldTag.id == newTag.id &&
                        oldTag.name == newTag.name &&
                        oldTag.colour == newTag.colour &&
                        oldTag.isCheck == newTag.isCheck
                }
            } &&
            oldItem.proposalList.all { oldProposal ->
                newItem.proposalList.any { newProposal ->
                    oldProposal.id == newProposal.id &&
                        oldProposal.remarks == newProposal.remarks &&
                        oldProposal.userNickname == newProposal.userNickname &&
                        oldProposal.createTime == newProposal.createTime &&
                        oldProposal.userId == newProposal.userId
                }
            }

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        ).get(CustomerViewModel::class.java)
    }

    /**
     * This is filled from the "id" argument in showEmptyView. It stays empty if no argument was
     * given.
     */
    private var customerId: String = ""

    private var customData: CustomData? = null
    /**
     * This holds a reload request until onResume runs, so a change made while the fragment isn't
     * resumed still shows up.
     */
    private var needRefresh = false
    /**
     * This is the last page requested from the server. It is 1-based and is reset to 1 on every
     * refresh.
     */
    private var page = 1

    /**
     * This must be registered as a field initializer, because activity-result launchers have to be
     * registered before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result code 3001 from the add-log screen means the list changed. Any other code
            // leaves the list alone.
            if (it.resultCode == 3001) {
                if (isResumed) {
                    loadData(true)
                } else {
                    needRefresh = true
                }
            }
        }

    companion object {
        /**
         * The id is stored under "id", the same key showEmptyView reads back.
         */
        fun newInstance(customerId: String) = CustomLogFragment().apply {
            arguments = Bundle().apply {
                putString("id", customerId)
            }
        }
    }

    override fun createViewBinding(): FragmentCustomLogBinding =
        FragmentCustomLogBinding.inflate(layoutInflater)

    /**
     * The event bus registration here is undone in onDestroyView.
     */
    override fun showEmptyView() {
        arguments?.apply {
            customerId = getString("id", "")
        }
        mViewBinding.recyclerView.layoutManager =
            LinearLayoutManager(mViewBinding.recyclerView.context)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.view_empty)
        EventBusHelper.register(this)
    }

    override fun showErrorView() {
        val textView = mViewBinding.textView
        textView.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the interval check and opens the screen on every click.
            if (currentTimeMillis - textView.getClickTime() > 800L || textView is Checkable) {
                textView.setClickTime(currentTimeMillis)
                resultLauncher.launch(Intent(activity, AddCommunicateLogActivity::class.java).apply {
                    putExtra("id", customerId)
                })
            }
        }

        mViewBinding.refreshLayout.apply {
            // When the host is a CustomerActivity, a pull also asks it to refresh its own data,
            // which can lead back here through onCustomDataLoaded.
            setOnRefreshListener {
                (activity as? CustomerActivity)?.loadDataIfNeeded()
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }

        adapter.run {
            addChildClickViewIds(R.id.imageView)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.imageView -> {
                        // Taps that come too soon after the previous one are dropped before any
                        // dialog is built.
                        if (!AppUtils.isClickIntervalPassed()) return@setOnItemChildClickListener
                        activity?.let {
                            val dialog: InputDialog = InputDialog(it)
                            dialog.setListener(object : InputDialog.InputListener {
                                override fun onConfirm(info: String?) {
                                    // The row position is captured when the dialog opens, and
                                    // addProposal uses it to find the entry's id.
                                    addProposal(info.orEmpty(), position)
                                }
                                override fun onCancel() {}
                            })
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty input sends nothing.
     */
    private fun addProposal(info: String, position: Int) {
        if(info.isEmptyString()) {
            return
        }
        // The entry's id at the captured position goes in as the last argument. The text and
        // customerId fill the third and fourth.
        viewModel.addFollowUp(
            null
            ,null
            ,info
            ,customerId
            ,null,
            adapter.data[position].id.toString()
        ).bindToLifecycle(this).subscribe(object :BaseObserver<Any>(){
            override fun onSuccessData(data: BaseResponse<Any>) {
                super.onSuccessData(data)
                ToastHelper.showToast(data.msg)
                // The no-more-data flag is cleared so load-more works again after the list is
                // rebuilt from page 1.
                mViewBinding.refreshLayout.resetNoMoreData()
                loadData(true)
            }
            override fun onSuccess(data: Any) {
            }
        })
    }

    /**
     * On success this shows the server message and rebuilds the list from page 1, the same way
     * addProposal does.
     */
    private fun deleteItem(id: Int) {
        viewModel.transferCustomer(id.toString())
            .bindToLifecycle(this).subscribe(object : BaseObserver<Any>() {
                override fun onSuccessData(data: BaseResponse<Any>) {
                    super.onSuccessData(data)
                    ToastHelper.showToast(data.msg)
                    mViewBinding.refreshLayout.resetNoMoreData()
                    loadData(true)
                }
                override fun onSuccess(data: Any) {
                }
            })
    }

    private fun loadData(refresh: Boolean) {
        // The page is incremented first and then reset on refresh. So after page 1, a load-more
        // asks for page 2, while a refresh always asks for page 1.
        page++
        if (refresh) page = 1
        // The page size "15" here must match the < 15 end-of-list check below.
        viewModel.getCustomLogs("15", page.toString(), "0", customerId)
            .bindToLifecycle(this).subscribe(object : BaseObserver<CustomLog>() {
                override fun onSuccess(data: CustomLog) {
                    LogUtils.i("CustomLogFragment - loadData() page = $page, isRefresh = $refresh")
                    LogUtils.i("CustomLogFragment - loadData() data.list.size = ${data.list.size}")
                    LogUtils.i("CustomLogFragment - loadData() adapter.data.size = ${adapter.data.size}")
                    // A refresh replaces the whole list, even when the list is empty, so the
                    // adapter's empty view shows.
                    if (refresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        adapter.setList(data.list)
                    } else {
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list)
                        }
                        // A short page ends paging. For example, 15 rows may have more after them,
                        // but 7 rows, or 0, mark no more data.
                        if(data.list.size < 15) mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                // Both indicators are stopped, because this observer doesn't track whether a
                // refresh or a load-more is running.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed load-more gives its page back so the next load-more asks for it again.
                    if (!refresh) page--
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                // A server-side failure is handled the same way as an exception. The page number
                // is given back only for load-more.
                override fun onServerFailure(data: BaseResponse<CustomLog>) {
                    super.onServerFailure(data)
                    if (!refresh) page--
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * This BaseFragment hook is where the first page gets fetched.
     */
    override fun hideLoading() {
        loadData(true)
    }

    /**
     * The host's confirmation only flags a reload, which runs at the next onResume.
     */
    override fun onConfirmed() {
        needRefresh = true
    }

    /**
     * The data is always stored, so onResume can apply the edit rule later if the UI can't be
     * updated now.
     */
    override fun onCustomDataLoaded(data: CustomData) {
        this.customData = data
        // 立即更新UI
        if (!isDetached && !isHidden && isAdded && isResumed) {
            val loginUser = UserHelper.getUserInfo()
            if (loginUser != null) {
                val userInfo = loginUser.data
                // Only the customer's own user can add a log. For everyone else the add button is
                // hidden.
                val canEdit = userInfo.id == data.info.user_id
                mViewBinding.textView.visibility = if (canEdit) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * This unregisters before the view goes away, so no event handler touches a destroyed binding.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val loginUser = UserHelper.getUserInfo()
        if (loginUser != null) {
            val userInfo = loginUser.data
            // Until the host delivers customData, the add button stays hidden.
            val canEdit = customData != null && userInfo.id == customData!!.info.user_id
            mViewBinding.textView.visibility = if (canEdit) View.VISIBLE else View.GONE
        }

        // Load-more is re-enabled on each resume, even if the last page was marked as the end.
        mViewBinding.refreshLayout.setNoMoreData(false)

        // The flag is cleared before loading, so one request gives one reload.
        if (needRefresh) {
            needRefresh = false
            loadData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadCallRegistration(event: CallState.Scheduler) {
        logError("CustomLogFragment - onUploadCallRegistration() 被调用")
        // The flag is set here as well as reloading right away, so the next onResume loads page 1
        // again.
        needRefresh = true
        loadData(true)
    }
}
