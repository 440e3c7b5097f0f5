/*
 * Shows a paged customer list that can be filtered and sorted, and opens the add, export, list and
 * detail screens from it. Filter and sort choices are kept in fragment fields. The screen popup
 * and the sort popup write those fields and then call loadData(true), which sends the non-empty
 * ones as a JSON query and replaces or extends the customers list shown by the adapter.
 * followLists fills follows and followOrders, and showScreenWindow does nothing until followOrders
 * has entries. onResume reloads page one each time the fragment becomes visible again.
 */
package com.tortevik.wcy.employee.customer

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.sensetime.sample.common.motion.R
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonPop
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.ktx.click
import com.tortevik.module_common.widget.SortPopWindow
import com.tortevik.module_data.user.User
import com.tortevik.module_user.vmodel.UserViewModel
import com.tortevik.wcy.databinding.FragmentCustomerBinding
import com.tortevik.wcy.employee.customer.adapter.CustomerAdapter
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.customer.data.entity.Follow
import com.tortevik.wcy.employee.customer.data.entity.FollowBean
import com.tortevik.wcy.employee.customer.ui.AddCustomerActivity
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.customer.ui.CustomerListActivity
import com.tortevik.wcy.employee.customer.ui.ExportCustomerActivity
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.employee.customer.widget.CustomerFragmentWindow
import com.tortevik.wcy.employee.customer.widget.ScreenWindow
import dagger.hilt.android.AndroidEntryPoint
import dialog.CustomTypeDialog
import okhttp3.i
import qc.o
import data.api.customer.CustomerRepository
import common.ktx.doLoading
import store.UserStore
import utils.CacheUtils
import utils.DictionaryStore
import app.util.ResourceUtil as ResUtils
import java.util.ArrayList
import java.util.LinkedHashMap

@AndroidEntryPoint
class CustomerFragment : BaseFragment<FragmentCustomerBinding>() {

    /**
     * Built in initView over the customers list; loadData only changes that list in place and then
     * calls notifyDataSetChanged.
     */
    private lateinit var customerAdapter: CustomerAdapter
    private lateinit var customerViewModel: CustomerViewModel
    private val userViewModel by viewModels<UserViewModel>()
    /**
     * Null means no type filter. It is set from group 0 of the screen popup, where index 0 is the
     * "all" entry.
     */
    private var customType: String? = null//客户类型
    private var keywords: String? = null
    /**
     * Id of the chosen follow state, looked up in follows by popup index minus one; null means no
     * follow filter.
     */
    private var followId: String? = null
    private var numberSource: String? = null//来源
    private var customers: MutableList<Customer> = ArrayList()
    /**
     * Page sent with each request. loadData increments it first, resets it to 1 on refresh, and a
     * failed load-more decrements it again.
     */
    private var pageNumber = 1
    private var sortType: String? = null
    /**
     * Status and grade id lists are cleared and rebuilt on every confirmation of the screen popup
     * and are sent as JSON arrays.
     */
    private val customGrades: MutableList<String> = ArrayList()
    private val customStatuses: MutableList<String> = ArrayList()
    /**
     * The last Order argument of every entry in these lists is the same number the screen popup
     * listener uses as that group's key: 1 status, 2 grade, 3 follow, 4 source.
     */
    private val statusOrders: MutableList<Order> = ArrayList()
    private val gradeOrders: MutableList<Order> = ArrayList()
    private val followOrders: MutableList<Order> = ArrayList()
    private val sourceOrders: MutableList<Order> = ArrayList()
    /**
     * Passed to the screen popup's setData when the popup is first built.
     */
    var selectedScreenValue: String? = null
    /**
     * Kept in the same order as followOrders but without the leading "all" entry, so popup index n
     * maps to follows[n - 1].
     */
    private var follows: MutableList<Follow> = ArrayList()
    /**
     * Each popup is created on first use and reused afterwards.
     */
    private var screenWindow: ScreenWindow? = null
    private var sortWindow: SortPopWindow? = null
    private var customerWindow: CustomerFragmentWindow? = null
    /**
     * Fetches the follow states and rebuilds followOrders as an "all" entry followed by one entry
     * per state, whose value is its index as a string. For example, three states give four orders,
     * and choosing the third order selects follows[1].
     */
    private fun followLists() {
        customerViewModel.loadFollow().doLoading(this).subscribe(object :
            BaseObserver<FollowBean>() {
            override fun onSuccess(bean: FollowBean) {
                follows.clear()
                follows.addAll(bean.data)
                followOrders.clear()
                followOrders.add(Order(getString(R.string.all), "", true, 3))
                for (i in bean.data.indices) {
                    followOrders.add(
                        Order(
                            bean.data[i].title!!, i.toString(),
                            false, 3))
                }
            }
        })
    }

    /**
     * Loads one page of customers with the current filters. refresh=true starts again at page 1
     * and replaces the list; false asks for the next page and appends to it.
     */
    private fun loadData(refresh: Boolean) {
        // Incremented before the refresh check so a load-more asks for the next page; a refresh
        // then overwrites it with 1.
        pageNumber++
        if (refresh) {
            pageNumber = 1
            binding.refreshLayout.autoRefresh()
        }
        // Only non-empty filters are added. The insertion order is kept in the JSON. Example:
        // grade "3" and keywords "li" on refresh give
        // {"limit":"15","page":"1","custom_grade":["3"],"keywords":"li"}.
        val map = LinkedHashMap<String, Any>()
        // Page size 15 matches the size check in onSuccess that ends paging.
        map["limit"] = "15"
        map["page"] = pageNumber.toString()
        if (customGrades.size > 0) {
            map.put("custom_grade", customGrades)
        }
        if (customStatuses.size > 0) {
            map.put("custom_status", customStatuses)
        }
        if (!TextUtils.isEmpty(numberSource)) {
            map.put("number_source", numberSource.toString())
        }
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords.toString())
        }
        if (!TextUtils.isEmpty(sortType)) {
            map["order"] = sortType.toString()
        }
        if (!TextUtils.isEmpty(followId)) {
            map["follow_id"] = followId.toString()
        }
        if (!TextUtils.isEmpty(customType)) {
            map["custom_type"] = customType.toString()
        }
        // The map is serialized with Gson and passed, together with the result of o.f.a on a JSON
        // content-type string, to i.Companion.b; its result is the argument of
        // customerViewModel.loadData.
        val body =
            i.Companion.b(Gson().toJson(map), o.f.a("application/json;charset=utf-8"))
        customerViewModel.loadData(body).doLoading(this).subscribe(object :
            BaseObserver<Customer.CustomerList>() {
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // A failed load-more undoes its increment so the same page is requested next time;
                // a refresh stays at 1.
                if (!refresh) pageNumber--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            override fun onServerFailure(data: BaseResponse<Customer.CustomerList>) {
                super.onServerFailure(data)
                if (!refresh) pageNumber--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            // Both refresh and load-more indicators are finished on every outcome, because the
            // same observer handles either kind of request.
            override fun onSuccess(customerList: Customer.CustomerList) {
                if (refresh) {
                    customers.clear()
                }
                // A page shorter than 15 rows marks the end of the data. Example: 15 rows and then
                // 7 rows means the second call appends 7 and disables further load-more. A null or
                // empty page adds nothing and does not mark the end.
                if (customerList.list != null && customerList.list.size > 0) {
                    customers.addAll(customerList.list)
                    if (customerList.list.size < 15) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                customerAdapter.notifyDataSetChanged()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()

            }
        })
    }

    /**
     * The order of these titles is the position numbering handled by the menu click in
     * setupListeners: 0 add, 1 export, 2 list.
     */
    private val tabTitles: MutableList<String> = ArrayList()

    /**
     * Wires the list, refresh and load-more, the sort and filter tabs and the item click, then
     * starts fetching follow states.
     */
    override fun initView() {
        tabTitles.add(getString(com.tortevik.wcy.R.string.custom_add))
        tabTitles.add(getString(com.tortevik.wcy.R.string.custom_export))
        tabTitles.add(getString(com.tortevik.wcy.R.string.custom_transfer))
        // The view model is scoped to this fragment and built by a factory around the repository
        // singleton.
        customerViewModel = ViewModelProvider(
            this,
            CustomerModelFactory(CustomerRepository.getInstance())
        )[CustomerViewModel::class.java]
        customerAdapter = CustomerAdapter(com.tortevik.wcy.R.layout.item_rv_customer, customers)
        binding.rvCustomer.layoutManager = LinearLayoutManager(context)
        binding.rvCustomer.adapter = customerAdapter
        // A pull-to-refresh first removes the cached "COMMON_CALL_INTENT_ENTITY" entry and then
        // reloads page one.
        binding.refreshLayout.setOnRefreshListener {
            CacheUtils.remove("COMMON_CALL_INTENT_ENTITY")
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        val emptyView: View = LayoutInflater.from(activity).inflate(
            R.layout.common_data_empty_view,
            null,
            false
        )
        emptyView.setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        // The inflated empty view, tinted with the common background colour, is passed to the
        // adapter's T.
        customerAdapter.T(emptyView)
        binding.tvSort.setOnClickListener { showSortWindow() }
        binding.tvScreen.setOnClickListener {
            showScreenWindow()
        }
        // custom_type is converted with toInt. A non-numeric value or a bad position throws, and
        // the catch only prints the stack trace, so no screen opens.
        customerAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val customer = customers[position]
                val intent = Intent(context, CustomerActivity::class.java)
                intent.putExtra("id", customer.id)
                intent.putExtra("custom_type", customer.custom_type.toInt())
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Until this request succeeds, followOrders is empty and the filter tab does nothing.
        followLists()
    }

    override fun setupListeners() {
        binding.ivMore.click {
            // The dropdown menu is built only on the first tap.
            customerWindow ?: let {
                customerWindow = CustomerFragmentWindow(context!!).apply {
                    setData(tabTitles)
                    setItemClickListener {
                        // Position 0 reads the stored user; getUser()!! throws if none is stored.
                        // A default_custom_type of 0 means no default, so a dialog asks: cancel
                        // picks type 1 and confirm picks type 2. Any other value opens
                        // AddCustomerActivity with that default directly.
                        when (it) {
                            0 -> {
                                val loginStore = UserStore()
                                val responseBody = loginStore.getUser()!!
                                responseBody.data.let { user ->
                                    if (user.default_custom_type == 0) {
                                        //询问用户弹窗
                                        CustomTypeDialog(this@CustomerFragment.activity!!).apply {
                                            setListener(object :
                                                CustomTypeDialog.OnChoiceListener {
                                                override fun onCancel() {
                                                    openAddCustomer(1)
                                                }

                                                override fun onConfirm() {
                                                    openAddCustomer(2)
                                                }
                                            })
                                            show()
                                        }
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@CustomerFragment.context,
                                                AddCustomerActivity::class.java
                                            ).apply {
                                                putExtra("custom_type", user.default_custom_type)
                                            })
                                    }
                                }

                            }
                            1 -> startActivity(Intent(this@CustomerFragment.activity, ExportCustomerActivity::class.java))
                            2 -> startActivity(Intent(this@CustomerFragment.activity, CustomerListActivity::class.java))
                        }
                    }
                }
            }
            // A tap while the menu is already open does nothing; otherwise the menu drops down
            // below the title bar.
            customerWindow!!.let {
                if (!it.isShowing) {
                    customerWindow?.let { window ->
                        if (window != null && window.isShowing) {
                            window.dismiss()
                        }
                    }
                    customerWindow!!.showAsDropDown(
                        binding.titleBar, -1, -1
                    )
                }
            }
        }
    }

    /**
     * Saves the chosen type on the server, then reloads the user info, and opens
     * AddCustomerActivity with the type only after both calls succeed.
     */
    private fun openAddCustomer(type: Int) {
        customerViewModel.updateCustomType(type.toString()).doLoading(this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(t: Any) {
                    val observable = userViewModel.getUserInfo()
                    observable.doLoading(activity!!)
                        .subscribe(object : BaseObserver<User>() {
                            override fun onSuccess(responseBody: User) {
                                startActivity(
                                    Intent(
                                        context,
                                        AddCustomerActivity::class.java
                                    ).apply {
                                        putExtra(
                                            "custom_type", type
                                        )
                                    }
                                )
                            }
                        })
                }
            })
    }

    /**
     * Builds the filter popup once from the type options, the dictionary labels and followOrders,
     * and shows it below the filter bar.
     */
    private fun showScreenWindow() {
        // Returns early until followLists has filled followOrders.
        if (followOrders.size == 0) return
        if (screenWindow == null) {
            screenWindow = ScreenWindow(context!!)
            val tags: MutableList<CommonPop> = ArrayList()
            val typeOrders: MutableList<Order> = ArrayList()
            // Type values are "" for all, "1" and "2"; the chosen index is mapped back through
            // typeOrders in the listener.
            typeOrders.add(Order(getString(R.string.all), "", true, 0))
            typeOrders.add(Order(getString(com.tortevik.wcy.R.string.customer_type_person), "1", false, 0))
            typeOrders.add(Order(getString(com.tortevik.wcy.R.string.customer_type_com), "2", false, 0))
            val type = CommonPop(getString(com.tortevik.wcy.R.string.customer_type), typeOrders)
            statusOrders.clear()
            statusOrders.add(Order(getString(R.string.all), "", true, 1))
            // getLabelBean()!! throws if the dictionary has not been loaded; status, grade and
            // source all read it here and again in the listener.
            for (labels in DictionaryStore.getLabelBean()!!.custom_status) {
                statusOrders.add(Order(labels.name, labels.toString(), false, 1))
            }
            val status = CommonPop(getString(com.tortevik.wcy.R.string.custom_status), statusOrders)
            //客户等级
            gradeOrders.clear()
            gradeOrders.add(Order(getString(R.string.all), "", true, 2))
            for (labels in DictionaryStore.getLabelBean()!!.custom_grade) {
                gradeOrders.add(Order(labels.name, labels.toString(), false, 2))
            }
            val grade = CommonPop(getString(com.tortevik.wcy.R.string.custom_grade), gradeOrders)
            //跟进状态
            val follow = CommonPop("未跟进", followOrders)
            //客户来源
            sourceOrders.clear()
            sourceOrders.add(Order(getString(R.string.all), "", true, 4))
            for (labels in DictionaryStore.getLabelBean()!!.number_source) {
                sourceOrders.add(Order(labels.name, labels.toString(), false, 4))
            }
            val source = CommonPop("客户来源", sourceOrders)
            // The groups are added in the same order as listener keys 0 to 4.
            tags.add(type)
            tags.add(status)
            tags.add(grade)
            tags.add(follow)
            tags.add(source)
            screenWindow!!.setData(tags, selectedScreenValue)
            // The listener gets a map from group key to selection. Keys 0, 3 and 4 hold a single
            // Int index, 1 and 2 hold a list of Int indices, 5 holds the keyword string, and 6
            // requests a reset.
            screenWindow!!.setListener {
                // Status and grade lists are cleared on every confirmation, so deselected entries
                // drop out. The other fields change only when their key is present in the map.
                customStatuses.clear()
                customGrades.clear()
                for ((key, value) in it) {
                    if (key == 0) {
                        var typeIndex = value as Int
                        customType = typeOrders[typeIndex].type
                        if (typeIndex == 0) {
                            customType = null
                        }
                    } else if (key == 1) {
                        val values = value as MutableList<Int>
                        for (statusIndex in values) {
                            // Index 0 is the "all" entry, so other indices shift down by one into
                            // the dictionary list. Example: selections [0, 2] add only the id of
                            // custom_status[1].
                            if (statusIndex > 0) customStatuses.add(
                                DictionaryStore.getLabelBean()!!.custom_status[statusIndex - 1].id.toString()
                            )
                        }
                    } else if (key == 2) {
                        val values = value as MutableList<Int>
                        for (gradeIndex in values) {
                            if (gradeIndex > 0) customGrades.add(
                                DictionaryStore.getLabelBean()!!.custom_grade[gradeIndex - 1].id.toString()
                            )
                        }
                    } else if (key == 3) {
                        val followIndex = value as Int
                        if (followIndex == 0) {
                            followId = null
                        } else followId = follows[followIndex - 1].id.toString()
                    } else if (key == 4) {
                        val sourceIndex = value as Int
                        if (sourceIndex == 0) {
                            numberSource = null
                        } else numberSource =
                            DictionaryStore.getLabelBean()!!.number_source[sourceIndex - 1].id.toString()
                    } else if (key == 5) {
                        keywords = value as String
                    }else if (key == 6) {
                        // Reset clears the single-value filters, drops the popup so the next open
                        // rebuilds it with fresh defaults, and fetches the follow states again.
                        customType=null
                        followId=null
                        numberSource=null
                        keywords=null
                        screenWindow=null
                        followLists()
                    }
                }
                // Every confirmation reloads from page one with the updated filters.
                loadData(true)
            }
        }
        // A popup that is already showing is left as it is; otherwise an open sort popup is closed
        // first so only one dropdown is visible.
        screenWindow!!.let {
            if (it.isShowing) return
            sortWindow?.let { window ->
                if (window != null && window.isShowing) {
                    window.dismiss()
                }
            }
            screenWindow!!.showAsDropDown(
                binding.llFilter, -1, -2
            )
        }
    }

    /**
     * Marks the sort tab selected; the dismiss listener clears the mark again. The three fixed
     * options send their field name as "order" and reload from page one.
     */
    private fun showSortWindow() {
        binding.tvSort.isSelected = true
        binding.tvScreen.isSelected = false
        if (sortWindow == null) {
            sortWindow = SortPopWindow(requireContext()).apply {
                setOnDismissListener { binding.tvSort.isSelected = false }
                val sortOrders: MutableList<Order> = ArrayList()
                sortOrders.add(Order(getString(com.tortevik.wcy.R.string.custom_sort_time), "create_time", false, 0))
                sortOrders.add(Order(getString(com.tortevik.wcy.R.string.custom_sort_sea_time), "sea_time", false, 0))
                sortOrders.add(Order(getString(com.tortevik.wcy.R.string.custom_sort_update_time), "update_time", false, 0))
                setData(sortOrders)
                setListener {
                    sortType = it.type
                    loadData(true)
                }
            }
        }
        // Returns if the sort popup is already open; otherwise closes an open filter popup before
        // showing this one.
        sortWindow!!.let {
            if (it != null && it.isShowing) return
            screenWindow?.let { window ->
                if (window != null && window.isShowing) {
                    window.dismiss()
                }
            }
            sortWindow!!.showAsDropDown(binding.llFilter, -1, -2)
        }
    }

    /**
     * Reloads page one on every resume, so changes made in the screens opened from here are shown
     * on return.
     */
    override fun onResume() {
        super.onResume()
        loadData(true)
    }

    override fun releaseResources() {
    }

    override fun createViewBinding(): FragmentCustomerBinding {
        return FragmentCustomerBinding.inflate(layoutInflater)
    }

}
