/*
 * Shows a searchable, paged list of staff for the voice chosen on the previous screen, and lets
 * the user tick several of them before moving on to BuyIxmeLinActivity. showEmptyView reads the
 * voice id and idArray from the intent and sets up the view model, adapter, refresh handlers and
 * multi-select. hideLoading turns off load-more and fetches page 1, and showErrorView wires the
 * buttons and the search box. Every fetch goes through loadPersonnel, which keeps the page counter
 * and the shared personnel list in step with the refresh layout. Result code 100 from the purchase
 * screen is passed back up so that the voice list closes as well.
 */
package com.tortevik.wcy.employee.administration.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityVoicePacketStaffBinding
import com.tortevik.wcy.employee.administration.adapter.IxmeLinStaffAdapter
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnel
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import admin.repository.AdministrationRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ToastHelper

class IxmeLinStaffActivity : BaseActivity<ActivityVoicePacketStaffBinding>() {
    private lateinit var viewModel: AdministrationViewModel
    private lateinit var adapter: IxmeLinStaffAdapter
    /**
     * Voice id from the intent, or 0 if the extra is missing; it is sent with every staff query.
     */
    private var voiceId = 0
    private var idArray: IntArray? = null
    /**
     * Last page requested; loadPersonnel moves it forward and rolls it back when a load-more
     * fails.
     */
    private var page = 1

    private var personnel: MutableList<IxmeLinPersonnel> = ArrayList()
    /**
     * Current search text; it is sent as keywords only when it is non-empty.
     */
    private var keyword = ""
    override fun hideLoading() {
        // Load-more stays off until a fetch returns at least one row.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        loadPersonnel(true)
    }

    override fun showEmptyView() {
        voiceId = intent.getIntExtra("id", 0)
        idArray = intent.getIntArrayExtra("id_array")
        if (idArray != null) {
            viewBinding.rightLayout.visibility = View.GONE
        } else {
            viewBinding.rightLayout.visibility = View.VISIBLE
        }
        viewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )[AdministrationViewModel::class.java]
        adapter = IxmeLinStaffAdapter(R.layout.recycle_item_voice_package_staff, personnel)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        viewBinding.refreshLayout.setOnRefreshListener {
            loadPersonnel(true)
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadPersonnel(false)
        }

        // Toggles the tapped row, then recounts every checked row, so the count stays right
        // however many taps came before. The count is shown in the button label; for example, two
        // ticked rows show 2.
        adapter.setOnItemClickListener { mAdapter, view, position ->

            if (personnel[position].isCheck) {
                personnel[position].isCheck = false
            } else {
                personnel[position].isCheck = true
            }
            var count = 0
            for (vp in personnel) {
                if (vp.isCheck) {
                    count++
                }
            }
            mAdapter.notifyDataSetChanged()
            viewBinding.button.text = "下一步（${count}）"
        }
    }

    override fun showErrorView() {
        // clicks closer together than 300 ms are ignored
        val button = viewBinding.button
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                button.setClickTime(currentTimeMillis)
                // Ids of all ticked rows in list order; an empty array stops the flow with a
                // toast.
                val customerId = personnel.filter {
                    it.isCheck
                }.map {
                    it.id
                }.toIntArray()

                if (customerId.isEmpty()) {
                    ToastHelper.showToast("请选择员工")
                }else{
                    val intent = Intent(this, BuyIxmeLinActivity::class.java)
                    intent.putExtra("id", voiceId)
                    intent.putExtra("customer_id", customerId)
                    intent.putExtra("id_array", idArray)
                    // The voice id, the chosen staff ids and idArray all travel on; the reply is
                    // handled in onActivityResult.
                    startActivityForResult(intent, 100)
                }
            }

        }

        val leftLayout = viewBinding.leftLayout
        leftLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - leftLayout.getClickTime() > 300L || leftLayout is Checkable) {
                leftLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }

        viewBinding.imageButton.setOnClickListener {
            // Setting the text also fires the watcher below, which empties keyword and reloads
            // page 1. The list is emptied here first so the old rows disappear at once.
            viewBinding.searchInput.text = null
            viewBinding.imageButton.visibility = View.GONE
            personnel.clear()
            adapter.notifyDataSetChanged()
        }

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The clear button is shown only while there is text.
                if (s.isNotEmpty() && viewBinding.imageButton.visibility == View.GONE) {
                    viewBinding.imageButton.visibility = View.VISIBLE
                } else if (s.length < 1 && viewBinding.imageButton.visibility == View.VISIBLE) {
                    viewBinding.imageButton.visibility = View.GONE
                }

                // Every change, including each keystroke, starts a fresh page-1 request with the
                // new keyword.
                keyword = s.toString()
                loadPersonnel(true)
            }
        })

        val rightLayout = viewBinding.rightLayout
        rightLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightLayout.getClickTime() > 300L || rightLayout is Checkable) {
                rightLayout.setClickTime(currentTimeMillis)

                startActivity(Intent(this, IxmeLinDetailsActivity::class.java))
            }
        }
    }

    override fun createViewBinding(): ActivityVoicePacketStaffBinding {
        return ActivityVoicePacketStaffBinding.inflate(layoutInflater)
    }

    /**
     * Moves forward one page for load-more and resets to page 1 for a refresh. Example: after page
     * 2 has loaded, load-more asks for page 3; if that fails, page goes back to 2, so the next try
     * asks for page 3 again.
     */
    private fun loadPersonnel(refresh: Boolean) {
        page++
        if (refresh) {
            page = 1
        }
        val queryProductMap: MutableMap<String, Any> = LinkedHashMap()
        // Page size 15, which matches the size check in onSuccess.
        queryProductMap["limit"] = "15"
        queryProductMap["page"] = page
        queryProductMap["voice_id"] = voiceId
        if (!TextUtils.isEmpty(keyword)) {
            queryProductMap["keywords"] = keyword
        }
        val requestBody = Gson().toJson(queryProductMap)
            .toRequestBody("application/json;charset=utf-8".toMediaType())

        viewModel.getIxmeLinPersonnel(requestBody).bindLifecycle(this)
            .subscribe(object : BaseObserver<IxmeLinPersonnelBean>() {
                override fun onSuccess(t: IxmeLinPersonnelBean) {
                    // A refresh replaces the list and re-arms the no-more-data state; a load-more
                    // appends to it.
                    if (refresh) {
                        personnel.clear()
                        viewBinding.refreshLayout.setNoMoreData(false)
                    }
                    // A null or empty reply only sets the adapter's empty view; nothing is added
                    // and the load-more state is not changed here.
                    if (t.list == null || t.list.size == 0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                    if (t.list != null && t.list.size > 0) {
                        personnel.addAll(t.list)
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                        // Fewer than 15 rows marks the last page. Example: 7 rows on page 3 end
                        // paging, while exactly 15 rows keep load-more open.
                        if (t.list.size < 15) {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // Both finish calls run whatever kind of load this was, so neither spinner is
                    // left running.
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }

                override fun onRxFailure(e: Throwable) {
                    // Only a load-more rolls page back; a failed refresh leaves it at 1.
                    if (!refresh) page--
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }

                override fun onServerFailure(data: BaseResponse<IxmeLinPersonnelBean>) {
                    super.onServerFailure(data)
                    if (!refresh) page--
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 100 from the purchase screen is passed on as this screen's own result.
        if (resultCode == 100) {
            finishWithResult()
        }
    }

    /**
     * Sets result 100, which IxmeLinListActivity treats as a signal to finish, then closes this
     * screen.
     */
    fun finishWithResult(){
        setResult(100, Intent())
        finish()
    }
}
