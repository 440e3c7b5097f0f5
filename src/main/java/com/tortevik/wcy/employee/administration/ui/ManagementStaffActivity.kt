/*
 * Screen showing the staff list with pull-to-refresh, paging and keyword search, plus a seat-count
 * header. Refresh, load-more, search typing and onResume all go through loadPersonnel, which posts
 * a JSON body through the view model and hands the result to PersonnelObserver. That observer
 * writes back into mPersonnelList, mAdapter, page and the refresh layout, so these fields are
 * state shared between the two classes. showEmptyView must run before onResume's requests because
 * it assigns mViewModel and mAdapter. showErrorView wires up the header back button, the search
 * box and the add button.
 */
package com.tortevik.wcy.employee.administration.ui

import admin.repository.AdministrationRepository
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityManagementStaffBinding
import com.tortevik.wcy.employee.administration.adapter.PersonnelAdapter
import com.tortevik.wcy.employee.administration.data.entity.Personnel
import com.tortevik.wcy.employee.administration.data.entity.SeatBean
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import common.ktx.RxHelper.bindLifecycle

/**
 * 行政--员工管理
 * */
class ManagementStaffActivity : BaseActivity<ActivityManagementStaffBinding>() {
    /**
     * Assigned in showEmptyView; because it is lateinit, reading it before then throws.
     */
    lateinit var mViewModel: AdministrationViewModel

    var mAdapter: PersonnelAdapter? = null
    var seatNum = 0 //座位总数
    /**
     * Number of the last requested page; PersonnelObserver decrements it when a load-more fails.
     */
    var page = 1 //页的起始码
    var keywords = ""  //搜索关键字
    /**
     * The same list instance is given to PersonnelAdapter, so it is changed in place and the
     * adapter is then notified.
     */
    val mPersonnelList = mutableListOf<Personnel>()

    //请求人员管理列表
    fun loadPersonnel(isRefresh: Boolean) {
        // A load-more moves from page 2 to page 3. A refresh sets page back to 1 after the
        // increment, so the increment only counts when isRefresh is false.
        page++
        if (isRefresh) page = 1
        val paramMap: MutableMap<String, Any> =
            mutableMapOf()
        paramMap["limit"] = "15"
        paramMap["page"] = page
        // An empty keyword is left out of the body rather than sent as an empty string.
        if (!TextUtils.isEmpty(keywords)) paramMap["keywords"] = keywords
        val jsonObject = Gson().toJson(paramMap)
        val body: RequestBody =
            jsonObject.toRequestBody("application/json;charset=utf-8".toMediaType())

        // bindLifecycle ties the request to this activity. PersonnelObserver applies the result
        // and rolls page back on failure.
        bindLifecycle(mViewModel.getPersonnel(body), this)
            .subscribe(PersonnelObserver(isRefresh, this))

    }

    //请求座位总人数
    fun loadSeatNum() {
        bindLifecycle(mViewModel.getSeat(), this)
            .subscribe(object : BaseObserver<SeatBean>() {
                override fun onSuccess(t: SeatBean) {
                    seatNum = t.seat_num.toInt()
                    mViewBinding.textView.text = t.seat_num
                }
            })
    }


    override fun createViewBinding(): ActivityManagementStaffBinding {
        return ActivityManagementStaffBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    @SuppressLint("SetTextI18n")
    override fun showEmptyView() {
        mViewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        mViewBinding.header.titleText.visibility = View.VISIBLE
        mViewBinding.header.titleText.text = "员工管理"

        mViewModel = ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        ).get(AdministrationViewModel::class.java)

        //刷新事件
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadPersonnel(true)
        }

        //加载更多回调接口
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadPersonnel(false)
        }

        mAdapter = PersonnelAdapter(R.layout.item_personnel, mPersonnelList)
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ManagementStaffActivity)
            adapter = mAdapter
        }

        // Opens AddStaffActivity with the tapped row's id as a string extra; the add button sends
        // no id.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@ManagementStaffActivity, AddStaffActivity::class.java)
            intent.putExtra("id", mPersonnelList[position].id.toString())
            startActivity(intent)
        }
    }

    override fun showErrorView() {

        mViewBinding.run {

            //返回
            header.leftArrowLayout.setOnClickListener(object : DebouncedFinishClickListener(header.leftArrowLayout,300,this@ManagementStaffActivity){})

            //清空搜索
            searchButton.setOnClickListener {
                //清空数据
                searchInput.text = null
                // Setting the text to null also fires afterTextChanged with empty text, which
                // clears keywords and reloads page 1.
                searchButton.visibility = View.GONE
                mPersonnelList.clear()
                mAdapter!!.notifyDataSetChanged()
            }

            //监听搜索框
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Shows the clear button only while there is text, and changes its visibility
                    // only when that state flips.
                    if (s.isNotEmpty() && searchButton.visibility == View.GONE) {
                        searchButton.visibility = View.VISIBLE
                    } else if (s.isEmpty() && searchButton.visibility == View.VISIBLE) {
                        searchButton.visibility = View.GONE
                    }
                    // Every edit, including each typed character, resets to page 1 and starts a
                    // new request with the current keywords.
                    keywords = if (TextUtils.isEmpty(s.toString())) {
                        ""
                    } else {
                        s.toString()
                    } //赋值给实时的搜索关键字
                    //请求数据
                    loadPersonnel(true)
                }

            })

            //跳转添加员工
            button.setOnClickListener(object : DebouncedAddStaffClickListener(button,300,this@ManagementStaffActivity){})
        }

    }

    override fun onResume() {
        super.onResume()
        // Clears a no-more-data state left by an earlier short page, so load-more works again when
        // the screen resumes.
        mViewBinding.refreshLayout.setNoMoreData(false)
        //请求人员管理列表
        loadPersonnel(true)
        loadSeatNum()
    }
}
