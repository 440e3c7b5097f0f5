/*
 * Shows deal-opportunity statistics fetched once from getOpportunityStatistics: a funnel with one
 * coloured row per stage, a matching pie chart, and two lists built from the stage list.
 * showEmptyView builds the view model, sets the header and starts the load. showErrorView wires
 * the tabs and the back arrow. The tabs switch between linearLayout3 and linearLayout2. The funnel
 * rows and the pie slices share one colour list and one index, so each row's colour matches its
 * slice.
 */
package com.tortevik.wcy.employee.company.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityOpportunityStatisticsBinding
import com.tortevik.wcy.employee.company.adapter.OpportunityMoneyAdapter
import com.tortevik.wcy.employee.company.adapter.OpportunityNumberAdapter
import com.tortevik.wcy.employee.company.data.entity.OpportunityStatisticsBean
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import java.math.BigDecimal
import app.company.api.CompanyRepository
import company.CompanyApi
import common.ktx.RxHelper
import app.util.ResourceUtil

class OpportunityStatisticsActivity : BaseActivity<ActivityOpportunityStatisticsBinding>() {

    private lateinit var viewModel: CompanySeaViewModel

    override fun createViewBinding(): ActivityOpportunityStatisticsBinding =
        ActivityOpportunityStatisticsBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        viewModel= ViewModelProvider(this@OpportunityStatisticsActivity, CompanySeaFactory(
            CompanyApi.getInstance(CompanyRepository.getInstance())
        ))[CompanySeaViewModel::class.java]
        viewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.header.titleText.visibility = View.VISIBLE
        viewBinding.header.titleText.text = "\u6210\u4ea4\u673a\u4f1a\u8be6\u60c5\u7edf\u8ba1"
        // This is hidden to match tab 0, whose content is linearLayout3.
        viewBinding.linearLayout2.visibility = View.GONE
        // This is the only call, so the statistics load once per activity instance and are not
        // reloaded on resume.
        loadStatistics()
    }

    override fun showErrorView() {
        // Position 0 shows linearLayout3, and every other position shows linearLayout2. tab!!
        // throws if the listener is given a null tab.
        viewBinding.tabLayout.setOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab!!.position == 0){
                    viewBinding.linearLayout3.visibility = View.VISIBLE
                    viewBinding.linearLayout2.visibility = View.GONE
                }else{
                    viewBinding.linearLayout3.visibility = View.GONE
                    viewBinding.linearLayout2.visibility = View.VISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        viewBinding.header.leftArrowLayout.setOnClickListener(
            OpportunityStatisticsClickListener(viewBinding.header.leftArrowLayout, 300, this)
        )
    }

    override fun hideLoading() {
    }

    private fun loadStatistics() {

        RxHelper.bindLifecycle(viewModel.getOpportunityStatistics(),this).subscribe(object :
            BaseObserver<OpportunityStatisticsBean>(){
            override fun onSuccess(bean: OpportunityStatisticsBean) {
                // Each funnel stage adds one inflated row to linearLayout1 and one pie entry at
                // the same index, so rows and slices stay in step.
                if(bean.funnel_list !=null){
                    val list: MutableList<PieEntry> = ArrayList()
                    // listOfNotNull drops null colours, so this list has at most six entries.
                    // Colours repeat once the funnel has more stages than there are
                    // colours.
                    val colorList = listOfNotNull(
                        ResourceUtil.getColor2(R.color.color_7da6ff),
                        ResourceUtil.getColor2(R.color.color_ffa85c),
                        ResourceUtil.getColor2(R.color.color_ffd16d),
                        ResourceUtil.getColor2(R.color.color_8ade5c),
                        ResourceUtil.getColor2(R.color.color_51a7e6),
                        ResourceUtil.getColor2(R.color.color_668cff)
                    )
                    bean.funnel_list.forEachIndexed{index,funnel->
                        val view: View = View.inflate(this@OpportunityStatisticsActivity,
                            R.layout.item_opportunity_funnel, null)
                        val bgView = view.findViewById<View>(cn.jpush.client.android.R.id.bg_view)
                        val title = view.findViewById<TextView>(R.id.tv_stage)
                        val rate = view.findViewById<TextView>(R.id.percentage)
                        val count = view.findViewById<TextView>(R.id.tv_count)
                        // colorList must hold at least one colour, because an empty list would
                        // make index % 0 throw.
                        bgView.setBackgroundColor(colorList[index % colorList.size])
                        title.text = funnel.name
                        // rate is a fraction, so 0.12345 becomes 12.345 and is cut down by
                        // ROUND_DOWN to "12.34%".
                        rate.text = funnel.rate.multiply(BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN).toString()+"%"
                        count.text = funnel.num
                        viewBinding.linearLayout1.addView(view)
                        // The pie gets the raw fraction, not the percentage. Slices are sized by
                        // each value's share of the total, so rates 0.5 and 0.25 give slices of
                        // two thirds and one third.
                        list.add(PieEntry(funnel.rate.toFloat(), ""))
                    }

                    drawPieChart(list, colorList)
                }

                if(bean.stage_list != null){
                    // The same stage_list feeds both lists, each adapter with its own row layout.
                    val adapter = OpportunityNumberAdapter(
                        R.layout.item_opportunity_time,
                        bean.stage_list
                    )
                    viewBinding.recyclerView2.layoutManager = LinearLayoutManager(this@OpportunityStatisticsActivity)
                    viewBinding.recyclerView2.adapter = adapter
                }
                if(bean.stage_list != null){
                    val adapter = OpportunityMoneyAdapter(
                        R.layout.item_amount,
                        bean.stage_list
                    )
                    viewBinding.recyclerView1.layoutManager = LinearLayoutManager(this@OpportunityStatisticsActivity)
                    viewBinding.recyclerView1.adapter = adapter
                }
            }
        })

    }

    /**
     * 绘制饼图
     */
    private fun drawPieChart(
        pieEntries: List<PieEntry>,
        colorList: List<Int?>
    ) {
        // The label is empty because the legend is disabled below.
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.sliceSpace = 1f
        pieDataSet.selectionShift = 6f //突出显示的一部分在饼图中相对于其他切片的距离
        //设置饼图颜色
        pieDataSet.setColors(colorList
        )
        val pieData: PieData = PieData(pieDataSet)
        // Values, entry labels, legend and description are all hidden, because the funnel rows
        // carry the names and numbers.
        pieData.setDrawValues(false)
        val pieChart: PieChart = viewBinding.pieChart
        pieChart.isRotationEnabled = false
        pieChart.setUsePercentValues(false)
        pieChart.description.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawMarkers(false)
        // Both radii are percentages of the chart radius, so the transparent ring shows as a 5%
        // band around the hole.
        pieChart.holeRadius = 40f
        pieChart.transparentCircleRadius = 45f
        pieChart.legend.isEnabled = false
        pieChart.data = pieData
        // This clears any slice highlighted from earlier data.
        pieChart.highlightValue(null)
        pieChart.animateXY(1000, 1000)
    }

}
