/*
 * Lets the user pick up to 15 customers from a paged, filterable, sortable list and copies them
 * into the device contacts. Choices in the filter popup go through filterByScreen, and choices in
 * the sort popup go into sortType. loadCustomers turns these fields into a JSON request, and
 * CustomerListObserver fills the shared customers list and the adapter. ExportClickListener starts
 * ExportRunnable, which calls insertContact on a worker thread for each checked customer. The page
 * field is shared with the observer, which decrements it when a load-more fails.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.common.CommonScreenPw
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.SortPopWindow
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityExportCustomerBinding
import com.tortevik.wcy.employee.customer.adapter.ExportCustomerAdapter
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import data.api.customer.CustomerRepository
import common.ktx.bindLifecycle
import app.util.CollectionUtil
import app.util.ToastHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ExportCustomerActivity: BaseActivity<ActivityExportCustomerBinding>() {

    /**
     * A null or empty sortType leaves the "order" key out of the request.
     */
    private var sortType: String? = null
    private var screenPw: CommonScreenPw? = null
    private var keyword: String? = null
    /**
     * A value of -1 in customType, followId or numberSource, or an empty customStatusIds or
     * customGradeIds, means that filter is left out of the request.
     */
    private var customType:Int = -1
    private var customStatusIds:MutableList<String> = ArrayList()
    private var customGradeIds:MutableList<String> = ArrayList()
    private var followId: Int = -1
    private var numberSource: Int = -1
    /**
     * Holds the current page number. loadCustomers increments it or resets it to 1, and
     * CustomerListObserver steps it back after a failed load-more.
     */
    var page = 1
    /**
     * This list is shared by the adapter, the observer, both click handlers and ExportRunnable,
     * and each item's check flag holds its selection state.
     */
    val customers= mutableListOf<Customer>()

    val adapter: ExportCustomerAdapter by lazy {
        ExportCustomerAdapter(R.layout.item_export_customer,customers)
    }

    private val viewModel: CustomerViewModel by lazy {
        ViewModelProvider(
            this,
            CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        ).get(CustomerViewModel::class.java)
    }

    private var sortPopWindow: SortPopWindow? = null

    /**
     * Writes one person into the device contacts. If a phone row already has a display name
     * exactly equal to customerName, that raw contact's phone number is overwritten. Otherwise a
     * new raw contact is created with a given name and a mobile number, plus an organization row
     * holding companyName and companyPosition only when customType is 2.
     */
    fun insertContact(
        context: Context,
        companyName: String?,
        companyPosition: String?,
        customerName:String,
        customerPhone:String?,
        customType:Int
    ) {
        val uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val resolver: ContentResolver = context.contentResolver
        var phoneCursor: Cursor? = null
        try{
            phoneCursor = resolver.query(uri, arrayOf(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID
            ), null, null, null)
        }catch (e:Exception){
            e.printStackTrace()
        }
        var contractId :Long?= null
        // If the query failed (null cursor) or no name matches, contractId stays null and the
        // insert branch runs.
        if(phoneCursor != null){
            while(phoneCursor.moveToNext()) {
                val userName =
                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                // Names are matched by exact equality and the first matching row wins, so with
                // duplicate names only the first raw contact found is updated.
                if(TextUtils.isEmpty(userName) || userName != customerName)continue
                contractId = phoneCursor.getLong(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID))
                break
            }
            phoneCursor.close()
        }

        val values = ContentValues()
        if(contractId != null){
            // 更新电话号码
            values.clear()
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, customerPhone)
            // This updates every phone-type data row of that raw contact, so a contact with
            // several numbers ends up with all of them set to customerPhone. The name and company
            // are left unchanged.
            resolver.update(
                ContactsContract.Data.CONTENT_URI,
                values,
                ContactsContract.Data.MIMETYPE + "=? and " + ContactsContract.Data.RAW_CONTACT_ID + "= ?",
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    contractId.toString()
                )
            )
        }else{
            var rawContactId :Long?= null
            try{
                // An empty raw contact is inserted first to get an id for the data rows. A null
                // URI makes the !! throw, which is caught, and the method then returns with
                // nothing written.
                val raw_contact_uri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values)
                rawContactId = ContentUris.parseId(raw_contact_uri!!)
            }catch (e:Exception){
                e.printStackTrace()
            }
            if(rawContactId == null)return
            // 往data表入姓名数据
            values.clear()
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
            // This is the MIME type of StructuredName rows, so the GIVEN_NAME below is stored as
            // the contact's name.
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name")
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, customerName)
            resolver.insert(ContactsContract.Data.CONTENT_URI, values)
            // 往data表入电话数据
            values.clear()
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, customerPhone)
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            resolver.insert(ContactsContract.Data.CONTENT_URI, values)

            // 往data表入公司数据
            values.clear()
            // Company data is written only for customType 2, the second type offered in the
            // filter, so type 1 customers get just a name and phone.
            if(customType == 2){
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, companyName)
                values.put(ContactsContract.CommonDataKinds.Organization.TITLE, companyPosition)
                resolver.insert(ContactsContract.Data.CONTENT_URI, values)
                values.clear()
            }
        }
    }
    override fun createViewBinding(): ActivityExportCustomerBinding  = ActivityExportCustomerBinding.inflate(layoutInflater)

    /**
     * Sets up the header and the list, and sets the layout shown when customers is empty.
     */
    override fun initView() {
        viewBinding.header.run {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "请选择客户"
        }
        viewBinding.run {
            recyclerView.layoutManager = LinearLayoutManager(this@ExportCustomerActivity)
            recyclerView.adapter = adapter
        }
        adapter.setEmptyView(R.layout.empty_view_export)
    }

    override fun initData() {

    }


    override fun initListener() {
        viewBinding.run {
            // The back arrow closes the screen, and repeat taps within 800 ms are ignored.
            header.leftArrowLayout.setOnClickListener(FinishClickListener(header.leftArrowLayout,800,this@ExportCustomerActivity))
            refreshLayout.setOnRefreshListener{
                // A refresh reloads page 1 and the observer then clears customers, so the
                // selection counter shown on the button is reset to zero here.
                viewBinding.button.text = "确定导出（0/15）"
                loadCustomers(true)
            }
            // Load-more asks for the next page, and the observer appends it to the list.
            refreshLayout.setOnLoadMoreListener{
                loadCustomers(false)
            }
            secondText.setOnClickListener { showSortPopup() }
            firstText.setOnClickListener { showScreenPopup() }
        }

        // The checked count is taken before toggling. Below 15 the tapped item flips, but at 15
        // the tapped item is forced unchecked and a limit toast is shown, so at the cap a tap can
        // only deselect. For example, with 15 checked, tapping a checked item gives 14 and the
        // label 14/15, while tapping an unchecked item leaves it unchecked.
        adapter.setOnItemClickListener { _, _, position ->
            var sc = 0
            for(customer in customers){
                if(customer.check)sc++
            }
            if(sc >= 15){
                customers[position].check = false
                ToastHelper.showToast("每次最多导出15个客户")
            }else{
                customers[position].check = !customers[position].check
            }
            adapter.notifyDataSetChanged()
            // The count is taken again after the change so the button label shows the current
            // selection, for example 3/15.
            var c = 0
            for(customer in customers){
                if(customer.check)c++
            }
            viewBinding.button.text = "确定导出（${c}/15）"
        }
        viewBinding.run {
            // The export button has a 300 ms tap guard, and ExportClickListener refuses to export
            // an empty selection.
            button.setOnClickListener(ExportClickListener(button,300,this@ExportCustomerActivity))
        }

    }

    /**
     * Turns the popup's selection map, keyed by group title, into the filter fields and then
     * reloads page 1. Every field is reset first, so a group missing from the map clears its
     * filter. The keys must be the same titles that fillScreenData gives its groups, including the
     * two literal titles.
     */
    fun filterByScreen(labelsMap: Map<String, List<Labels>>, keyword: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        logError("${logTag}loadDataByScreen() labelsMap = $labelsMap, keyword = $keyword")

        //客户类型
        customType = -1
        // In a single-select group the first label's id is used, and the All item's id of -1
        // leaves the filter off. For example, choosing id 2 sends custom_type "2".
        val customTypeList = labelsMap[getString(R.string.customer_type)]
        if (customTypeList != null && !CollectionUtil.isCollectionEmpty(customTypeList)) {
            customType = customTypeList[0].id
        }
        //客户状态
        customStatusIds.clear()
        val customStatusList = labelsMap[getString(R.string.custom_status)]
        if (customStatusList != null && !CollectionUtil.isCollectionEmpty(customStatusList)) {
            // If the first selected label has id -1 (the All item), the group stays unfiltered.
            // Otherwise every selected id is stored as a string.
            if (customStatusList[0].id != -1) {
                customStatusIds.addAll(customStatusList.map { it.id.toString() })
            }
        }
        //客户等级
        customGradeIds.clear()
        val customGradeList = labelsMap[getString(R.string.custom_grade)]
        if (customGradeList != null && !CollectionUtil.isCollectionEmpty(customGradeList)) {
            if (customGradeList[0].id != -1) {
                customGradeIds.addAll(customGradeList.map { it.id.toString() })
            }
        }
        //跟进类型
        followId = -1
        val followTypeList = labelsMap["未跟进"]
        if (followTypeList != null && !CollectionUtil.isCollectionEmpty(followTypeList)) {
            followId = followTypeList[0].id
        }
        //客户来源
        numberSource = -1
        val customSourceList = labelsMap["客户来源"]
        if (customSourceList != null && !CollectionUtil.isCollectionEmpty(customSourceList)) {
            numberSource = customSourceList[0].id
        }
        //搜索关键字
        this.keyword = keyword

        loadCustomers(true)
    }

    /**
     * 加载筛选数据
     */
    private fun fillScreenData(adapter: CommonScreenPwAdapter) {
        // Builds five groups in a fixed order: type, status, grade, follow and source, at adapter
        // positions 0 to 4. The notifyItemChanged calls below rely on those positions. Each group
        // starts with a preselected All item whose label id of -1 is read as no filter by
        // filterByScreen. The type group has the fixed ids 1 and 2, and the other groups get their
        // remaining items from the two label requests.
        val customType = ArrayList<CommonScreenItem>()
        customType.add(
            CommonScreenItem(
                getString(R.string.all),
                true,
                Labels(-1, "", "")
            )
        )
        customType.add(
            CommonScreenItem(
                getString(R.string.customer_type_person),
                false,
                Labels(1, "", "")
            )
        )
        customType.add(
            CommonScreenItem(
                getString(R.string.customer_type_com),
                false,
                Labels(2, "", "")
            )
        )
        adapter.data.add(
            CommonScreenData(
                getString(R.string.customer_type),
                CommonScreenSelectType.SINGLE,
                customType
            )
        )

        val customStatusList = ArrayList<CommonScreenItem>()
        customStatusList.add(
            CommonScreenItem(
                getString(R.string.all),
                true,
                Labels(-1, "", "")
            )
        )
        adapter.data.add(
            CommonScreenData(
                getString(R.string.custom_status),
                CommonScreenSelectType.ALL_AND_MULTI,
                customStatusList
            )
        )

        val customGradeList = ArrayList<CommonScreenItem>()
        customGradeList.add(
            CommonScreenItem(
                getString(R.string.all),
                true,
                Labels(-1, "", "")
            )
        )
        adapter.data.add(
            CommonScreenData(
                getString(R.string.custom_grade),
                CommonScreenSelectType.ALL_AND_MULTI,
                customGradeList
            )
        )

        val followTypeList = ArrayList<CommonScreenItem>()
        followTypeList.add(
            CommonScreenItem(
                getString(R.string.all),
                true,
                Labels(-1, "", "")
            )
        )
        adapter.data.add(
            CommonScreenData(
                "未跟进",
                CommonScreenSelectType.SINGLE,
                followTypeList
            )
        )

        val customSourceList = ArrayList<CommonScreenItem>()
        customSourceList.add(
            CommonScreenItem(
                getString(R.string.all),
                true,
                Labels(-1, "", "")
            )
        )
        adapter.data.add(
            CommonScreenData(
                "客户来源",
                CommonScreenSelectType.SINGLE,
                customSourceList
            )
        )

        //通过接口动态加载数据
        LabelUtil.requestLabelData { labelData ->
            if (isFinishing || isDestroyed) {
                // An answer that arrives after the activity is finishing or destroyed is dropped.
                return@requestLabelData
            }

            // Server labels are appended after the All item and only the affected group position
            // is redrawn. An empty server list leaves that group with just All.
            if (CollectionUtil.isCollectionNotEmpty(labelData.custom_status)) {
                labelData.custom_status.forEach {
                    customStatusList.add(CommonScreenItem(it.name, false, it))
                }
                logError("${logTag}loadLabelData() 跟进进度 customStatusList 加载完的最后所有数据 = $customStatusList")
                adapter.notifyItemChanged(1)
            }

            if (CollectionUtil.isCollectionNotEmpty(labelData.custom_grade)) {
                labelData.custom_grade.forEach {
                    customGradeList.add(CommonScreenItem(it.name, false, it))
                }
                logError("${logTag}loadLabelData() 客户等级 customGradeList 加载完的最后所有数据 = $customGradeList")
                adapter.notifyItemChanged(2)
            }

            if (CollectionUtil.isCollectionNotEmpty(labelData.number_source)) {
                labelData.number_source.forEach {
                    customSourceList.add(CommonScreenItem(it.name, false, it))
                }
                logError("${logTag}loadLabelData() 客户来源 customSourceList 加载完的最后所有数据 = $customSourceList")
                adapter.notifyItemChanged(4)
            }
        }

        //通过接口动态加载数据
        LabelUtil.requestFollowData { followData ->
            if (isFinishing || isDestroyed) {
                return@requestFollowData
            }

            // Follow entries carry only an id and a title, so a Labels is built from them for the
            // id lookup in filterByScreen.
            if (CollectionUtil.isCollectionNotEmpty(followData.data)) {
                followData.data.forEach {
                    followTypeList.add(
                        CommonScreenItem(
                            it.title,
                            false,
                            Labels(it.id, it.title, "")
                        )
                    )
                }
                logError("${logTag}loadLabelData() 客户等级 followTypeList 加载完的最后所有数据 = $followTypeList")
                adapter.notifyItemChanged(3)
            }
        }

    }

    /**
     * 筛选
     */
    private fun showScreenPopup() {
        // The popup object is built once, on the first opening, and reused after that, and its
        // callback sends the chosen filters to filterByScreen.
        if (screenPw == null) {
            screenPw = object : CommonScreenPw(this) {
                override fun initAdapter(adapter: CommonScreenPwAdapter) {
                    fillScreenData(adapter)
                }
            }
            screenPw?.setTimeTitle("")
            screenPw?.setSearchTitle(hint = "请输入客户名称/联系方式")
            screenPw?.setCallback { labelsMap, _, _, keyword ->
                filterByScreen(labelsMap, keyword)
            }
        }

        if (screenPw?.isShowing == false) {
            // Only one dropdown is shown at a time, so an open sort popup is closed before this
            // one drops below the bar.
            if (sortPopWindow?.isShowing == true) {
                sortPopWindow?.dismiss()
            }
            screenPw?.showAsDropDown(viewBinding.layout, -1, -2)
        }
    }
    /**
     * Highlights the sort tab and clears the filter tab. On first use it builds a popup with three
     * orders (create_time, sea_time and update_time), and picking one stores its type and reloads
     * page 1.
     */
    private fun showSortPopup() {
        viewBinding.run {
            secondText.isSelected = true
            firstText.isSelected = false
        }
        if (sortPopWindow == null) {
            sortPopWindow = SortPopWindow(this)
            val list: MutableList<Order> = ArrayList<Order>()
            list.add(Order(getString(R.string.custom_sort_time), "create_time", false, 0))
            list.add(Order(getString(R.string.custom_sort_sea_time), "sea_time", false, 0))
            list.add(Order(getString(R.string.custom_sort_update_time), "update_time", false, 0))

            sortPopWindow!!.setDatas(list)
            // Dismissing the popup removes the sort tab highlight.
            sortPopWindow!!.setOnDismissListener {
                viewBinding.secondText.isSelected = false
            }
            sortPopWindow!!.setOnSelectListener {
                sortType = it.type
                loadCustomers(true)
            }
        }
        if (sortPopWindow?.isShowing == false) {
            if (screenPw?.isShowing == true) {
                screenPw?.dismiss()
            }
            sortPopWindow!!.showAsDropDown(viewBinding.layout, -1, -2)
        }
    }
    /**
     * Builds a JSON request for one page and subscribes a new CustomerListObserver to it. page is
     * incremented first and then reset to 1 for a refresh, so from page 2 a load-more asks for
     * page 3, and a refresh always asks for page 1.
     */
    private fun loadCustomers(isRefresh:Boolean){
        page++
        if (isRefresh) {
            page = 1
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["page"] = page.toString()
        // The page size of 15 matches the observer's check, which treats any page with fewer than
        // 15 items as the last.
        params["limit"] = "15"
        if (sortType.isNotEmptyString()) {
            params["order"] = sortType.toString()
        }
        // A filter is added only when it is set, so an unset filter is absent from the JSON rather
        // than sent as -1 or an empty array.
        if (customType != -1) {
            params["custom_type"] = customType.toString()
        }
        if (CollectionUtil.isCollectionNotEmpty(customStatusIds)) {
            // The id lists go in as lists, so Gson writes them as JSON string arrays, for example
            // ["3","5"].
            params["custom_status"] = customStatusIds
        }
        if (CollectionUtil.isCollectionNotEmpty(customGradeIds)) {
            params["custom_grade"] = customGradeIds
        }
        if (followId != -1) {
            params["follow_id"] = followId.toString()
        }
        if (numberSource != -1) {
            params["number_source"] = numberSource.toString()
        }
        if (keyword.isNotEmptyString()) {
            params["keywords"] = keyword ?: ""
        }
        var body= Gson().toJson(params).toRequestBody("application/json".toMediaType())
        // isRefresh tells the observer whether to clear customers and whether to roll page back if
        // the request fails.
        viewModel.getCustomerList(body).bindLifecycle(this).subscribe(CustomerListObserver(isRefresh,this))
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reopens load-more and reloads page 1, which replaces the list
        // and drops any checks.
        viewBinding.refreshLayout.setNoMoreData(false)
        loadCustomers(true)
    }
}
