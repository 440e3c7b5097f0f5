/*
 * Shows one customer deal opportunity, chosen by the integer "id" extra, as a header card above
 * two swipeable tabs. showEmptyView reads the id, builds the view model and puts an info fragment
 * and a follow-record fragment into the ViewPager. showErrorView wires the back arrow. Each
 * onResume runs loadInfo, which fetches the opportunity again, fills the card and tells both
 * fragments whether the current user may edit it. Because loadInfo uses the view model and both
 * fragments, showEmptyView must run before the first onResume.
 */
package com.tortevik.wcy.employee.company.ui

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityOpportunityInfoBinding
import com.tortevik.wcy.employee.company.data.entity.OpportunityInfo
import com.tortevik.wcy.employee.company.fragment.FollowRecordFragment
import com.tortevik.wcy.employee.company.fragment.OpportunityInfoFragment
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.task.adapter.MyPageAdapter
import app.company.api.CompanyRepository
import company.CompanyApi
import common.ktx.RxHelper

class OpportunityInfoActivity : BaseActivity<ActivityOpportunityInfoBinding>() {

    /**
     * Page order for the ViewPager is index 0 for the info fragment and index 1 for the
     * follow-record fragment, matched by position to tabTitles.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var opportunityId = ""
    private lateinit var viewModel: CompanySeaViewModel
    private val tabTitles = arrayOf("\u673a\u4f1a\u8be6\u60c5", "\u8ddf\u8fdb\u8bb0\u5f55")
    private lateinit var pageAdapter: MyPageAdapter
    private lateinit var infoFragment: OpportunityInfoFragment
    private lateinit var recordFragment: FollowRecordFragment
    private val instance by lazy { this }
    /**
     * This is read once, when the activity object is constructed. The !! makes construction throw
     * if no user info is stored, so stored user info is a precondition for opening this screen.
     */
    val userInfo: UserInfo = UserHelper.getUserInfo()!!.data

    override fun createViewBinding(): ActivityOpportunityInfoBinding =
        ActivityOpportunityInfoBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        // getIntExtra falls back to 0, so an intent without "id" asks for opportunity "0".
        opportunityId = intent.getIntExtra("id",0).toString()
        viewModel= ViewModelProvider(this@OpportunityInfoActivity, CompanySeaFactory(
            CompanyApi.getInstance(CompanyRepository.getInstance())
        ))[CompanySeaViewModel::class.java]
        viewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.header.titleText.visibility = View.VISIBLE
        viewBinding.header.titleText.text = "\u5ba2\u6237\u6210\u4ea4\u673a\u4f1a\u8be6\u60c5"


        //初始化fragment
        infoFragment = OpportunityInfoFragment.newInstance(opportunityId)
        recordFragment =FollowRecordFragment.newInstance(opportunityId)

        //往VPList里面添加fragment
        fragments.add(infoFragment)
        fragments.add(recordFragment)

        pageAdapter = MyPageAdapter(fragments, tabTitles, supportFragmentManager)
        viewBinding.viewPager.adapter = pageAdapter
        // A limit of 2 covers both pages, so swiping between them keeps both fragments alive.
        viewBinding.viewPager.offscreenPageLimit = 2
        viewBinding.pagerIndicator.setViewPager(viewBinding.viewPager)
    }

    override fun showErrorView() {
        viewBinding.header.leftArrowLayout.setOnClickListener(
            OpportunityInfoClickListener(viewBinding.header.leftArrowLayout, 300, this)
        )
    }

    override fun hideLoading() {
    }

    private fun loadInfo() {

        // Only onSuccess is overridden, so failed requests are left to BaseObserver.
        RxHelper.bindLifecycle(viewModel.getOpportunityDetail(opportunityId),this).subscribe(object :
            BaseObserver<OpportunityInfo>(){
            override fun onSuccess(info: OpportunityInfo) {
                // Editing is offered only when the current user owns the opportunity and its
                // stage_id is not 1. For example, user 7 on user_id 7 with stage_id 3 gets the
                // menu and progress control, while stage_id 1 or user_id 8 hides them.
                if(userInfo.id==info.user_id && info.stage_id!=1) {
                    infoFragment.updateMenu(true)
                    recordFragment.setProgressVisible(true)
                }
                else{
                    infoFragment.updateMenu(false)
                    recordFragment.setProgressVisible(false)
                }
                // When a contact name is missing, textView1 is not written and keeps its earlier
                // text.
                if(info.custom_type == 2){
                    if(!TextUtils.isEmpty(info.contact_name)){
                        viewBinding.textView1.text = info.contact_name
                    }
                    viewBinding.imageView.setImageResource(R.drawable.ic_customer)
                }else{
                    viewBinding.imageView.setImageResource(R.drawable.ic_sea)
                }
                // TextUtils.isEmpty treats null and "" alike, so either falls back to the no_fill
                // string. The same pattern repeats for mobile, status and grade.
                if(!TextUtils.isEmpty(info.custom_name)) {
                    viewBinding.textView4.text = info.custom_name
                }else{
                    viewBinding.textView4.text =  getString(R.string.no_fill)
                }
                if(!TextUtils.isEmpty(info.mobile)) {
                    viewBinding.textView5.text =
                        when (info.show_status.toString()) {
                            "0" -> {
                                info.mobile
                            }
                            else->{

                                info.mobile?.maskSensitive()
                            }
                        }
                }else{
                    viewBinding.textView5.text =  getString(R.string.no_fill)
                }

                if(!TextUtils.isEmpty(info.custom_status_name)){
                    viewBinding.textView3.text = info.custom_status_name
                }else{
                    viewBinding.textView3.text = getString(R.string.no_fill)
                }
                if(!TextUtils.isEmpty(info.custom_grade_name)) {
                    viewBinding.textView2.text = info.custom_grade_name
                }else{
                    viewBinding.textView2.text = getString(R.string.no_fill)
                }
            }
        })

    }

    /**
     * Fetching on every resume means changes made while this screen was in the background appear
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        loadInfo()
    }

}
