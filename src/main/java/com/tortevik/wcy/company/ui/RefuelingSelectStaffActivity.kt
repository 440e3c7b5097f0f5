/*
 * Lists an entity's seat users in pages of 15 and lets the user tick staff for a package. The list
 * can be filtered by typed keywords and by a free-minutes option picked from a popup. loadData
 * builds the request from page, keywords and selectFreeMin. SeatsLoadObserver replaces or appends
 * rows in the shared seatsUsers list, updates the selected/total counter and closes the refresh
 * layout. Confirming stores the ticked ids on the VoiceEntity and opens ConfirmBuyIxmeLinActivity;
 * a result code of 100 from it closes this screen with the same code. Click handlers are debounced
 * at 300 ms.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ToastHelper
import app.ixmelin.IxmeLinRepository
import com.tortevik.module_common.adapter.MoreOperatorAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.common.CommonMoreOperatorPw
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.IxmeLinSelectStaffAdapter
import com.tortevik.wcy.company.data.entity.AllocationOfSeatsUser
import com.tortevik.wcy.company.data.entity.SeatsUser
import com.tortevik.wcy.company.data.entity.VoiceEntity
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityRefuelingSelectStaffBinding
import data.api.company.CompanyVoiceRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle

/**
 * 加油包投放-选择员工
 */
class RefuelingSelectStaffActivity : BaseActivity<ActivityRefuelingSelectStaffBinding>() {
    /**
     * Lazy, so the view model and its repositories are built on the first loadData call.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance()))
        )
            .get(CompanyViewModel::class.java)
    }
    /**
     * Assigned in showEmptyView, so that method must have run before initListener or any load
     * response touches it.
     */
    private lateinit var staffAdapter: IxmeLinSelectStaffAdapter

    /**
     * Created by PopupClickListener on the first tap and reused after that.
     */
    var morePopup: CommonMoreOperatorPw? = null
    /**
     * Read from the "type" extra in showEmptyView, then forwarded to the confirm screen with the
     * chosen ids.
     */
    private var voiceEntity: VoiceEntity? = null
    /**
     * Holds the number of the page last requested; SeatsLoadObserver lowers it again when a
     * load-more fails.
     */
    private var page = 1
    /**
     * When empty, the keywords parameter is left out of the request.
     */
    var keywords = ""
    /**
     * Holds "30", "60", "100", "200" or "" as set by StaffFilterPopup; when empty, select_free_min
     * is left out.
     */
    var selectFreeMin = ""
    /**
     * The same list is given to the adapter, and each change to it is followed by
     * notifyDataSetChanged.
     */
    val seatsUsers = mutableListOf<SeatsUser>()

    override fun createViewBinding(): ActivityRefuelingSelectStaffBinding {
        return ActivityRefuelingSelectStaffBinding.inflate(layoutInflater)
    }

    /**
     * Every call advances the page first; a clear request then resets it to 1, so a refresh always
     * asks for page 1 and a load-more asks for the next one. A failed load-more steps the page back.
     */
    private fun loadData(clear: Boolean) {
        page++
        if (clear) {
            page = 1
        }
        // The limit of 15 must match the threshold in SeatsLoadObserver, which treats a shorter
        // page as the last one.
        val map = mutableMapOf(
            "page" to page.toString(),
            "limit" to "15"
        )
        map["share_id"] = voiceEntity?.share_id.toString()
        map["is_distribution"] = "1"
        if(!TextUtils.isEmpty(keywords)){
            map["keywords"] = keywords
        }
        if(!TextUtils.isEmpty(selectFreeMin))
        map["select_free_min"] = selectFreeMin
        // clear is handed to the observer so it knows whether to replace the list or append to it.
        viewModel.getAllocationOfSeatsUsers(map)
            .bindLifecycle(this)
            .subscribe(SeatsLoadObserver(clear, this))
    }

    /**
     * Here this hook starts a page-1 load.
     */
    override fun hideLoading() {
        loadData(true)
    }

    /**
     * Here this hook sets up the header, the adapter and the refresh gestures.
     */
    override fun showEmptyView() {
        viewBinding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.headerBinding.rightText.visibility = View.VISIBLE
        viewBinding.headerBinding.rightText.text = "确定购买"
        voiceEntity = intent.getSerializableExtra("type") as VoiceEntity
        staffAdapter = IxmeLinSelectStaffAdapter(R.layout.voice_package_select_staff_list_item, seatsUsers)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RefuelingSelectStaffActivity)
            adapter = staffAdapter
        }
        // A pull-to-refresh reloads from page 1, and a load-more asks for the following page.
        viewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        staffAdapter.setEmptyView(R.layout.layout_no_data)
    }

    override fun initListener() {
        viewBinding.imageButton.setOnClickListener {
            // setText fires the TextWatcher at once, which empties keywords, hides the button and
            // requests page 1. The list is then cleared so it shows empty until that response
            // arrives.
            viewBinding.editText.setText(null)
            viewBinding.imageButton.visibility = View.GONE
            seatsUsers.clear()
            staffAdapter.notifyDataSetChanged()
        }
        viewBinding.headerBinding.leftArrowLayout.setOnClickListener(DebouncedFinishListener(
            viewBinding.headerBinding.leftArrowLayout, 300, this@RefuelingSelectStaffActivity
        ))
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit issues a fresh page-1 request; typing itself is not debounced.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && viewBinding.imageButton.visibility == View.GONE) {
                    viewBinding.imageButton.visibility = View.VISIBLE
                } else if(s.isEmpty() && viewBinding.imageButton.visibility == View.VISIBLE) {
                    viewBinding.imageButton.visibility = View.GONE
                }
                keywords = s.toString()
                loadData(true)
            }
        })
        viewBinding.firstTextView.setOnClickListener(PopupClickListener(viewBinding.firstTextView, 300, this@RefuelingSelectStaffActivity))

        // Toggles the tapped row, then recounts the ticks over all loaded rows for the "已选"
        // counter. For example, 3 ticked among 15 loaded shows 3/15.
        staffAdapter.setOnItemClickListener { _, _, position ->
            seatsUsers[position].is_check = !seatsUsers[position].is_check
            var selectedCount = 0
            for (seatUser in seatsUsers){
                if(seatUser.is_check){
                    selectedCount++
                }
            }
            staffAdapter.notifyDataSetChanged()
            viewBinding.secondTextView.text = "已选：${selectedCount}/${seatsUsers.size}"
        }
        viewBinding.button.setOnClickListener(ConfirmBuyClickListener(viewBinding.button, 300, this@RefuelingSelectStaffActivity))
    }

    /**
     * Passes result code 100 back to this screen's caller.
     */
    fun finishWithResult(){
        val resultIntent = Intent().apply {
        }
        // Result code 100 is passed back to the caller, which is the same code this screen waits
        // for from ConfirmBuyIxmeLinActivity.
        setResult(100, resultIntent)
        finish()
    }

    /**
     * Only the result code is checked, so any child screen returning 100 closes this one as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 100) {
            finishWithResult()
        }
    }

    /**
     * Holds the clear flag of the request it answers and works directly on the activity's list,
     * page and views.
     */
    private class SeatsLoadObserver(private val clear: Boolean, private val activity: RefuelingSelectStaffActivity) : BaseObserver<AllocationOfSeatsUser>() {
        override fun onSuccess(data: AllocationOfSeatsUser) {
            // The list is cleared only once new data arrives, so a failed refresh keeps the old
            // rows.
            if (clear) {
                activity.seatsUsers.clear()
            }
            if (data.list != null && data.list.size > 0) {
                activity.seatsUsers.addAll(data.list)
                // A full page of 15 leaves load-more open, while a page of 9 marks the end. A page
                // with no rows adds nothing and does not call finishLoadMoreWithNoMoreData.
                if (data.list.size < 15) {
                    activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            var selectedCount = 0
            for (seatUser in activity.seatsUsers){
                if(seatUser.is_check){
                    selectedCount++
                }
            }
            activity.viewBinding.secondTextView.text = "已选：${selectedCount}/${activity.seatsUsers.size}"
            activity.staffAdapter.notifyDataSetChanged()

            // Both finish calls are made because this observer serves both refresh and load-more.
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            onLoadFailed()
        }

        override fun onServerFailure(data: BaseResponse<AllocationOfSeatsUser>) {
            super.onServerFailure(data)
            onLoadFailed()
        }

        /**
         * Suppose page is 2 and a load-more raises it to 3 and then fails: page drops back to 2,
         * so the next load-more asks for 3 again. A failed refresh leaves page at 1.
         */
        private fun onLoadFailed() {
            if (!clear) activity.page--
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Opens the free-minutes filter popup below the filter bar.
     */
    private class PopupClickListener(private val mTarget: View, private val mInterval: Long, private val activity: RefuelingSelectStaffActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime: Long = mTarget.getClickTime()
            // A click passes only if more than mInterval ms have passed since the last recorded
            // one, or if the target is Checkable. With taps at 1000 and 1200 ms, the second tap is
            // ignored because 200 is not more than 300.
            if (currentTime - lastClickTime > mInterval || mTarget is Checkable) {
                mTarget.setClickTime(currentTime)
                val textView = mTarget as TextView
                if (activity.morePopup == null) {
                    activity.morePopup = StaffFilterPopup(activity)
                }
                val pw = activity.morePopup
                // A popup that is already showing is not opened again.
                if (pw != null && !pw.isShowing) {
                    pw.showAsDropDown(activity.viewBinding.linearLayout, -1, -1)
                }
            }
        }
    }

    /**
     * Closes the screen when the header back area is tapped, using the same time check as the
     * other listeners.
     */
    private class DebouncedFinishListener(private val mTarget: View, private val mInterval: Long, private val activity: RefuelingSelectStaffActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime: Long = mTarget.getClickTime()
            if (currentTime - lastClickTime > mInterval || mTarget is Checkable) {
                mTarget.setClickTime(currentTime)
                val linearLayout = mTarget as LinearLayout
                activity.finish()
            }
        }
    }

    /**
     * Collects the ticked staff and opens the confirm screen.
     */
    private class ConfirmBuyClickListener(private val mTarget: View, private val mInterval: Long, private val activity: RefuelingSelectStaffActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime: Long = mTarget.getClickTime()
            if (currentTime - lastClickTime > mInterval || mTarget is Checkable) {
                mTarget.setClickTime(currentTime)
                val button = mTarget as Button
                // Only rows that have been loaded can be ticked, so unloaded pages never add ids.
                val selectSeatsUsers = activity.seatsUsers.filter { it.is_check }
                val idArray = selectSeatsUsers.map { it.id }.toIntArray()
                // With no staff ticked, a toast asks the user to choose staff and nothing is
                // opened.
                if(idArray.isEmpty()){
                    ToastHelper.showToast("请选择员工")
                } else {
                    // The ids are written onto the entity itself, and that entity is what the next
                    // screen receives. If voiceEntity is null, no ids are set.
                    activity.voiceEntity?.id_array = idArray
                    val intent = Intent(activity, ConfirmBuyIxmeLinActivity::class.java).apply {
                        putExtra("type", activity.voiceEntity)
                    }
                    // Request code 100; onActivityResult reacts to result code 100 from this
                    // screen.
                    activity.startActivityForResult(intent, 100 )
                }
            }
        }
    }

    /**
     * Fills the shared popup with five fixed options and applies the chosen one as the
     * free-minutes filter.
     */
    private class StaffFilterPopup(private val activity: RefuelingSelectStaffActivity) : CommonMoreOperatorPw(activity) {
        override fun configureAdapter(adapter: MoreOperatorAdapter) {
            adapter.data.addAll(listOf("全部", "≤30分钟", "≤60分钟", "≤100分钟", "≤200分钟"))
            // The chosen label becomes the filter text, and its position picks the parameter.
            // Position 2 ("≤60分钟") gives "60", while position 0 ("全部") gives "", which loadData
            // leaves out. A page-1 reload follows.
            itemClickListener = { position ->
                activity.viewBinding.firstTextView.text = adapter.data[position]
                activity.selectFreeMin = when(position) {
                    1 -> "30"
                    2 -> "60"
                    3 -> "100"
                    4 -> "200"
                    else -> ""
                }
                activity.loadData(true)
            }
        }
    }
}
