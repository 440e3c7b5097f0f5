/*
 * Shows one customer's follow-up records in a refreshable list, and lets the user reply to a
 * record, act on a proposal or open the add-record screen. showEmptyView does the setup: it reads
 * the customer id, builds the view model and wires the adapter and listeners. loadRecords uses the
 * view model and customer id set there, and it runs on every resume, refresh and load-more.
 * Replies and proposal actions post to the server through observers that keep a reference to the
 * fragment, reload the list on success and toast the server's message.
 */
package com.tortevik.wcy.employee.company.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.FragmentFollowRecordBinding
import com.tortevik.wcy.employee.company.adapter.FollowRecordAdapter
import com.tortevik.wcy.employee.company.data.entity.FollowRecord
import com.tortevik.wcy.employee.company.data.entity.FollowRecordBean
import com.tortevik.wcy.employee.company.ui.AddFollowRecordActivity
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import app.dialog4.InputDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.company.api.CompanyRepository
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper
import company.CompanyApi
import app.util.ToastHelper

class FollowRecordFragment : BaseFragment<FragmentFollowRecordBinding>() {

    private lateinit var adapter: FollowRecordAdapter
    private lateinit var viewMode: CompanySeaViewModel
    private var customerId: String? = null

    /**
     * One list instance is shared with the adapter, which gets it at construction. It is changed
     * in place and never reassigned, so notifyDataSetChanged shows the new contents.
     */
    private val records = mutableListOf<FollowRecord>()

    /**
     * Refresh and load-more both call this and fetch the same full list. So both indicators are
     * finished on success and on error, whichever one started it. customerId must be non-null, or
     * the !! throws before any request.
     */
    private fun loadRecords() {
        RxHelper.bindLifecycle(this.viewMode.getFollowRecord(this.customerId!!), this)
            .subscribe(object : BaseObserver<FollowRecordBean>() {
                override fun onSuccess(bean: FollowRecordBean) {
                    // Clearing before adding makes the list mirror the response, so repeated loads
                    // never stack duplicate rows.
                    records.clear()
                    records.addAll(bean.list)
                    adapter.notifyDataSetChanged()
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }
            })
    }

    override fun createViewBinding(): FragmentFollowRecordBinding {
        return FragmentFollowRecordBinding.inflate(layoutInflater)
    }

    override fun hideLoading() {
    }

    /**
     * Runs the fragment's one-time setup, and it must run before loadRecords can work.
     */
    override fun showEmptyView() {
        // This key must match the one newInstance writes.
        customerId = arguments?.getString("customer_id")
        val companySeaRepository = CompanyApi.getInstance(CompanyRepository.getInstance())
        viewMode = ViewModelProvider(
            this,
            CompanySeaFactory(companySeaRepository)
        ).get(CompanySeaViewModel::class.java)

        adapter = FollowRecordAdapter(R.layout.item_follow_record, records)
        viewBinding.recordList.layoutManager = LinearLayoutManager(context)
        viewBinding.recordList.adapter = adapter

        viewBinding.refreshLayout.setOnRefreshListener { loadRecords() }
        viewBinding.refreshLayout.setOnLoadMoreListener { loadRecords() }

        // The reply view id must be registered before the child-click listener below receives taps
        // on it.
        adapter.addChildClickViewIds(R.id.txt_claim_reply)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.txt_claim_reply) {
                val dialog = InputDialog(activity!!)
                dialog.setListener(object : InputDialog.InputListener {
                    override fun onConfirm(text: String?) {
                        // A null or empty reply sends nothing.
                        if (TextUtils.isEmpty(text)) {
                            return
                        }
                        // chance_id is left out when there is no customer id. stage_id and
                        // parent_id come from the tapped row, so tapping position 2 sends
                        // records[2].id as parent_id.
                        val map = mutableMapOf<String, Any?>()
                        if (customerId != null) {
                            map["chance_id"] = customerId
                        }
                        map["stage_id"] = records.get(position).stage_id
                        map["parent_id"] = records.get(position).id
                        if (!TextUtils.isEmpty(text)) {
                            map["remarks"] = text
                        }
                        // The map is serialized by Gson and sent as a UTF-8 JSON request body.
                        val body = Gson().toJson(map).toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                        RxHelper.bindLifecycle(viewMode.saveCompanySea(body), this@FollowRecordFragment)
                            .subscribe(AddRecordObserver(this@FollowRecordFragment))
                    }

                    override fun onCancel() {
                    }
                })
                dialog.show()
            }
        }
        // The proposal id is sent as a string, so id 17 becomes "17".
        adapter.setProposalClickListener(object : FollowRecordAdapter.OnProposalClickListener {
            override fun onProposalClick(id: Int) {
                RxHelper.bindLifecycle(viewMode.claimCompanySea(id.toString()), this@FollowRecordFragment)
                    .subscribe(RecordActionObserver(this@FollowRecordFragment))
            }
        })

        // The adapter shows this layout when the records list is empty.
        adapter.setEmptyView(R.layout.no_data_base)
    }

    /**
     * GONE, unlike INVISIBLE, also frees the text's layout space.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            viewBinding.messageText.visibility = View.VISIBLE
        } else {
            viewBinding.messageText.visibility = View.GONE
        }
    }

    /**
     * Handles proposal actions. On success it reloads the list, and onSuccessData runs the base
     * handling before showing the response's msg.
     */
    class RecordActionObserver(private val fragment: FollowRecordFragment) :
        BaseObserver<Any>() {
        override fun onSuccess(tag: Any) {
            fragment.loadRecords()
        }

        override fun onSuccessData(response: BaseResponse<Any>) {
            super.onSuccessData(response)
            ToastHelper.showToast(response.msg)
        }
    }

    /**
     * Handles a posted reply the same way: reload on success, then toast the server message.
     */
    class AddRecordObserver(private val fragment: FollowRecordFragment) :
        BaseObserver<Any>() {
        override fun onSuccess(tag: Any) {
            fragment.loadRecords()
        }

        override fun onSuccessData(response: BaseResponse<Any>) {
            super.onSuccessData(response)
            ToastHelper.showToast(response.msg)
        }
    }

    // Ignores clicks that follow the previous one within [interval] milliseconds.
    private class ThrottledClickListener(
        private val target: View,
        private val interval: Long,
        private val fragment: FollowRecordFragment
    ) : View.OnClickListener {

        /**
         * The last accepted click time is stored on the target view. With interval 300, a last
         * click at 1000 and now 1250, the click is ignored; at 1400 it is accepted, stored and
         * opens AddFollowRecordActivity with customerId under "id". Checkable targets skip the
         * time check.
         */
        override fun onClick(v: View) {
            val time = System.currentTimeMillis()
            if (time - target.getClickTime() > interval || target is Checkable) {
                target.setClickTime(time)
                val view = target as TextView
                fragment.startActivity(
                    Intent(fragment.activity, AddFollowRecordActivity::class.java).apply {
                        putExtra("id", fragment.customerId)
                    }
                )
            }
        }
    }

    /**
     * Makes messageText open the add-record screen, with clicks less than 300 ms apart ignored.
     */
    override fun showErrorView() {
        viewBinding.messageText.setOnClickListener(
            ThrottledClickListener(
                viewBinding.messageText,
                300,
                this@FollowRecordFragment
            )
        )
    }

    /**
     * Reloading on each resume means returning from another screen shows fresh records.
     */
    override fun onResume() {
        super.onResume()
        loadRecords()
    }

    companion object {
        /**
         * Stores the id under "customer_id", the key showEmptyView reads back.
         */
        fun newInstance(customerId: String): FollowRecordFragment {
            val args = Bundle().apply {
                putString("customer_id", customerId)
            }
            val fragment = FollowRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
