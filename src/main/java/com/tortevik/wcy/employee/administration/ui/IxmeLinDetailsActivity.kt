/*
 * Shows a paged list of per-employee voice pack records, and when a row is tapped, opens a dialog
 * that pages through that employee's personnel records. Both lists are fetched by posting a JSON
 * body through AdministrationViewModel. Observer classes receive the results and change the
 * activity's lists, page counters and refresh layout directly. The sort popup and the filter popup
 * write order, month, minNum, maxNum and keywords, which fetchVoicePacks reads on each request,
 * and each popup then triggers a refresh from page 1.
 */
package com.tortevik.wcy.employee.administration.ui

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.widget.SortPopWindow
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityIxmeLinDetailsBinding
import com.tortevik.wcy.employee.administration.adapter.IxmeLinInfoAdapter
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinInfo
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinInfoBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelInfo
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelInfoBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.administration.widget.ScreenDetailsWindow
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import dialog.IxmeLinDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import admin.repository.AdministrationRepository
import common.ktx.ioToMainWithLifecycle as bindToLifecycle

class IxmeLinDetailsActivity : BaseActivity<ActivityIxmeLinDetailsBinding>(){
    lateinit var viewModel : AdministrationViewModel
    private var sortWindow: SortPopWindow? = null
    private var screenWindow: ScreenDetailsWindow? = null
    private lateinit var adapter : IxmeLinInfoAdapter
    /**
     * Filter and sort values sent with each main-list request; null or empty ones are left out of
     * the body.
     */
    private var order: String? = null
    private var month: String? = null
    private var minNum: String? = null
    private var maxNum: String? = null
    private var keywords: String? = null
    /**
     * The adapter is built with this same list object, so rows change through clear and addAll
     * followed by notifyDataSetChanged rather than by reassigning the field.
     */
    private var ixmeLinInfos = mutableListOf<IxmeLinInfo>()
    private var personnelInfos = mutableListOf<IxmeLinPersonnelInfo>()
    /**
     * Last page of the main list that has arrived; only IxmeLinListObserver moves it.
     */
    private var page = 1
    /**
     * Page of the personnel list last requested; unlike page, fetchPersonnel moves it before any
     * response arrives.
     */
    private var personnelPage = 1

    /**
     * Non-null while a personnel dialog is open; PersonnelObserver checks it to choose between
     * creating the dialog and feeding the open one.
     */
    private var  personnelWindow : IxmeLinDialog?= null

    /**
     * Sets up the header, view model, adapter and every listener; fetchVoicePacks and onResume
     * depend on viewModel and adapter being assigned here first.
     */
    override fun showEmptyView() {
        viewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.header.titleText.visibility = View.VISIBLE
        viewBinding.header.titleText.text = "员工语音包明细"

        val administrationRepository = AdministrationRepository.getInstance()
        val factory = AdministrationModelFactory(administrationRepository)
        viewModel = ViewModelProvider(this,factory).get(AdministrationViewModel::class.java)
        adapter = IxmeLinInfoAdapter(R.layout.item_voice_details,ixmeLinInfos)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // Pull-to-refresh reloads from page 1, while load-more asks for the page after page.
        viewBinding.refreshLayout.setOnRefreshListener {
            fetchVoicePacks(true)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            fetchVoicePacks(false)
        }

        adapter.setEmptyView(R.layout.layout_list_empty)
        viewBinding.tvValidity.setOnClickListener {
            showSortWindow()
        }
        viewBinding.tvAmount.setOnClickListener {
            showScreenWindow()
        }
        // A row tap loads the first personnel page for that row's user and keeps the position so
        // the dialog can look the row up again later.
        adapter.setOnItemClickListener {adapter, view, position ->
            fetchPersonnel(true,ixmeLinInfos[position].user_id,position)
        }
    }
    /**
     * Only wires the back arrow, which closes the activity through a 300 ms throttle.
     */
    override fun showErrorView() {
        viewBinding.header.leftArrowLayout.setOnClickListener(ThrottleClickListener(viewBinding.header.leftArrowLayout,300,this))
    }
    override fun hideLoading() {

    }
    // Finishes the activity, ignoring repeated clicks within [delay] milliseconds.
    class ThrottleClickListener(
        private val clickView: View,
        private val delay: Long,
        private val activity: IxmeLinDetailsActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTs = System.currentTimeMillis()
            // A Checkable view is never throttled. With delay 300, a click 200 ms after the stored
            // time is ignored and one 301 ms after it finishes the activity; the stored time
            // changes only on accepted clicks.
            if (currentTs - clickView.getClickTime() > delay || clickView is Checkable) {
                clickView.setClickTime(currentTs)
                activity.finish()
            }
        }
    }
    fun fetchVoicePacks(refresh : Boolean) {
        // A refresh always asks for page 1 and any other call asks for the next page; e.g. after
        // page 3, load-more asks for 4. The counter itself moves only when that page arrives.
        val requestPage = if (refresh) 1 else page + 1

        // Only non-empty filters are added, so a cleared filter drops out of the body entirely
        // instead of being sent as an empty value.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["page"] = requestPage.toString()
        // This must stay equal to the 15 that IxmeLinListObserver compares against, or the
        // short-page check misfires.
        map["limit"] = "15"
        if (!TextUtils.isEmpty(order))
            map["order"] = order
        if (!TextUtils.isEmpty(month))
            map["month"] = month
        if (!TextUtils.isEmpty(minNum))
            map["min_num"] = minNum
        if (!TextUtils.isEmpty(maxNum))
            map["max_num"] = maxNum
        if (!TextUtils.isEmpty(keywords))
            map["keywords"] = keywords
        // page and limit are put in as strings, so Gson writes them as JSON strings.
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        viewModel.getIxmeLinInfo(requestBody)
            .bindToLifecycle(this)
            .subscribe(IxmeLinListObserver(refresh,this))
    }
    /**
     * Applies one page of the main list to the activity; refresh decides whether the page replaces
     * or extends ixmeLinInfos.
     */
    class IxmeLinListObserver(  private val refresh : Boolean,private val activity: IxmeLinDetailsActivity) : BaseObserver<IxmeLinInfoBean>(){
        override fun onSuccess(t: IxmeLinInfoBean) {
            if(refresh){
                activity.ixmeLinInfos.clear()
                // Resetting page and re-enabling load-more lets a sort or filter change start a
                // fresh paging run even after an earlier run reached its end.
                activity.page = 1
                activity.viewBinding.refreshLayout.setNoMoreData(false)
            } else {
                // page advances on every successful load-more, including one that returns an empty
                // list.
                activity.page += 1
            }
            if(t.list != null && t.list.size >0){
                activity.ixmeLinInfos.addAll(t.list)
                // A page shorter than 15 is treated as the last one: 7 rows stop further
                // load-more, while exactly 15 rows allow another request.
                if(t.list.size < 15) {
                    activity.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Both indicators are finished whichever gesture started the request.
            activity.adapter.notifyDataSetChanged()
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }

        /**
         * On failure the page counter is untouched, so the next load-more asks for the same page
         * again.
         */
        override fun onRxFailure(e: Throwable) {
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }

        override fun onServerFailure(data: BaseResponse<IxmeLinInfoBean>) {
            super.onServerFailure(data)
            activity.viewBinding.refreshLayout.finishRefresh()
            activity.viewBinding.refreshLayout.finishLoadMore()
        }
    }
    /**
     * Highlights the sort tab and builds the sort popup on first use. It then closes the filter
     * popup and shows the sort popup below viewBinding.layout, so the two popups are not open
     * together.
     */
    fun showSortWindow() {
        viewBinding.tvValidity.isSelected = true
        viewBinding.tvAmount.isSelected = false
        if (sortWindow == null) {
            sortWindow = SortPopWindow(this)
            sortWindow?.setOnDismissListener {
                viewBinding.tvValidity.isSelected = false
            }
            val items = mutableListOf<Order>()
            items.add(Order("剩余分钟数","0",false,0))
            items.add(Order("消耗分钟数","1",false,0))
            sortWindow?.setDatas(items)
            // A choice stores the chosen item's type as order and reloads from page 1 with the
            // other filters unchanged.
            sortWindow?.setOnSelectListener {
                order = it.type
                fetchVoicePacks(true)
            }
        }
        // A second tap while the popup is already showing does nothing.
        if (sortWindow!!.isShowing) return

        if (screenWindow != null) {
            if (screenWindow!!.isShowing) {
                screenWindow!!.dismiss()
            }
        }
        sortWindow?.showAsDropDown(viewBinding.layout, -1, -2)
    }
    /**
     * Builds the filter popup on first use; the current minNum, maxNum and keywords are passed to
     * it only at that moment.
     */
    fun showScreenWindow() {
        if (screenWindow == null) {
            screenWindow = ScreenDetailsWindow(this)
            val items = mutableListOf<Order>()
            items.add(Order("本月","1",false,0))
            items.add(Order("下月","2",false,0))
            val options = CommonPop("时间",items)
            val list = arrayListOf<CommonPop>()
            list.add(options)
            screenWindow?.updateData(list,minNum,maxNum,keywords)
            // Keys: 0 = selected month index, 3 = min minutes, 4 = max minutes, 5 = keywords
            screenWindow?.setOnConfirmListener{
                for ((index, value) in it) {
                    if(index == 0) {
                        // The value is an index into items, so index 1 sets month to the type "2".
                        val position = value as Int
                        month = items[position].type
                    }else if(index == 3){
                        minNum = value as String
                    }else if(index == 4){
                        maxNum = value as String
                    }else if(index == 5){
                        keywords = value as String
                    }
                }
                // Keys absent from the confirmed map leave their fields at earlier values before
                // the reload.
                fetchVoicePacks(true)
            }
        }
        if (screenWindow!!.isShowing) return
        if (sortWindow != null) {
            if (sortWindow!!.isShowing) {
                sortWindow!!.dismiss()
            }
        }
        screenWindow?.showAsDropDown(viewBinding.layout, -1, -2)
    }
    /**
     * Loads one personnel page for userId. The counter is bumped first and then forced to 1 on
     * refresh, so pages requested as refresh, load-more, load-more, refresh go 1, 2, 3, 1.
     */
    fun fetchPersonnel(refresh : Boolean,userId : Int,position: Int){
        personnelPage += 1
        if (refresh) personnelPage = 1
        val map: MutableMap<String, Any> = mutableMapOf()
        map["page"] = personnelPage.toString()
        map["limit"] = "15"
        // user_id is an Int, so Gson writes it as a JSON number, while page and limit are strings.
        map["user_id"] = userId
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        viewModel.getIxmeLinPersonnelInfo(requestBody)
            .bindToLifecycle(this)
            .subscribe(PersonnelObserver(refresh,this,position))
    }
    /**
     * Merges a personnel page into personnelInfos, then either opens the dialog or updates the
     * open one.
     */
    class PersonnelObserver(private val refresh : Boolean, private val activity: IxmeLinDetailsActivity, private val position : Int): BaseObserver<IxmeLinPersonnelInfoBean>() {
        override fun onSuccess(t: IxmeLinPersonnelInfoBean) {
            if(refresh){
                activity.personnelInfos.clear()
            }
            if(t.list != null && t.list.size >0){
                activity.personnelInfos.addAll(t.list)
                // With an open dialog and a page shorter than 15, the dialog first gets
                // onDataLoaded with 1 and then, through the else branch below, onDataLoaded with
                // 2.
                if(t.list.size < 15 && activity.personnelWindow != null) {
                    activity.personnelWindow?.onDataLoaded(1,activity.personnelInfos)
                }
            }
            // With no open dialog, one is created for the row at position and shown.
            if (activity.personnelWindow == null){
                activity.personnelWindow = IxmeLinDialog(activity,activity.ixmeLinInfos[position],activity.personnelInfos)
                activity.personnelWindow?.setListener(object : IxmeLinDialog.OnIxmeLinActionListener{
                    override fun onLoad(refresh: Boolean) {
                        // Further pages use the user_id of the row at the position captured on the
                        // first tap.
                        activity.fetchPersonnel(refresh,activity.ixmeLinInfos[position].user_id,position)
                    }
                    override fun onClose() {
                        // Resetting both fields lets the next row tap open a new dialog that
                        // starts from page 1.
                        activity.personnelPage = 1
                        activity.personnelWindow = null
                    }
                })
                activity.personnelWindow?.show()
            } else {
                activity.personnelWindow?.onDataLoaded(2,activity.personnelInfos)
            }
        }
    }
    /**
     * Each return to the foreground re-enables load-more and reloads page 1 with the current
     * filters. This needs showEmptyView to have assigned viewModel already, since it is lateinit.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.refreshLayout.setNoMoreData(false)
        fetchVoicePacks(true)
    }
    override fun createViewBinding(): ActivityIxmeLinDetailsBinding {
       return ActivityIxmeLinDetailsBinding.inflate(layoutInflater)
    }
}
