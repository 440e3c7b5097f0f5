/*
 * Shows call statistics for a filter made of a role id, a time type and a user list. A line chart
 * draws the daily total and connected calls, and a partial ring chart shows the connection rate.
 * initData loads the starting filter. Confirming the filter dialog updates the three filter fields
 * and reloads, and loadChart passes each response to applyChart, which redraws both charts. The
 * details button opens CallDetailsListActivity with the same three values under the extra keys
 * that activity reads, so the list matches the charts.
 */
package com.tortevik.wcy.company.ui.new_

import admin.repository.AdministrationRepository
import common.ktx.composeWithLifecycle
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import app.util.LogUtils
import app.util.ResourceUtil
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.initHeaderWithRightArrow
import com.tortevik.module_common.ktx.lastClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.company.widget.CallStatisticsShowMarkerView
import com.tortevik.wcy.databinding.ActivityCallStatisticsBinding
import com.tortevik.wcy.employee.administration.data.entity.CallLogChart
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import common.ktx.RxHelper

/**
 * 通话统计
 *
 */
class CallStatisticsActivity : BaseActivity<ActivityCallStatisticsBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        )[AdministrationViewModel::class.java]
    }

    override fun createViewBinding(): ActivityCallStatisticsBinding {
        return ActivityCallStatisticsBinding.inflate(layoutInflater)
    }

    /**
     * Starting filter values, used by the first loadChart and as extras for the details screen
     * until the dialog confirms new ones.
     */
    private var role_id:String = "0"
    private var  time_type:String = "2"
    private  var  mUserArr : ArrayList<String> = ArrayList()


    /**
     * Created on the first tap of the header's filter icon and kept afterwards, so later taps
     * reshow the same dialog with its earlier selections.
     */
    lateinit var mFilterFragment: CallStatisticsFilterDialogFragment


    override fun initData() {
        loadChart()
    }

    override fun initView() {
        mViewBinding.topBar.initHeaderWithRightArrow(
            "通话统计",
            R.drawable.iv_filter,
            { finish() },
            {
            // Once the fragment exists, its dialog is only shown again. A second fragment is never
            // added and the callback is not set again.
            if (::mFilterFragment.isInitialized) {
                mFilterFragment.dialog?.show()
                return@initHeaderWithRightArrow
            }
            mFilterFragment = CallStatisticsFilterDialogFragment()
            mFilterFragment.showNow(supportFragmentManager, "CallStatisticsFilterDialogFragment")
            // On confirm, the three filter fields are replaced and the charts reload. Because the
            // button reads these fields, the details screen then opens with the new filter.
            mFilterFragment.confirmCallback = { roleId, timeType, userArr  ->
                mUserArr = userArr
                role_id = roleId
                time_type = timeType
                loadChart()

            }
        })


        mViewBinding.apply {
            lineChart.setNoDataText("暂无数据")
            pieChart.setNoDataText("暂无数据")
        }



    }

    override fun initListener() {

        mViewBinding.apply {
            button.setOnClickListener {
                // Ignore repeated clicks within 300 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable button skips the time check and acts on every click.
                if (currentTimeMillis - button.lastClickTime > 300L || button is Checkable) {
                    button.lastClickTime = currentTimeMillis
                    val intent = Intent(this@CallStatisticsActivity,CallDetailsListActivity::class.java)
                    intent.putExtra("role_id",role_id )
                    intent.putExtra("time_type",time_type)
                    intent.putStringArrayListExtra("user_arr",mUserArr)

                    startActivity(intent)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the filter dialog whenever the activity becomes visible again, for example after
        // returning from the details screen. On the first start the fragment does not exist yet,
        // so nothing happens.
        if (::mFilterFragment.isInitialized)  mFilterFragment.dialog?.hide()
    }


    private fun loadChart(){
        val queryOptions = mapOf(
            "role_id" to role_id,
            "time_type" to time_type,
            "mUserArr" to mUserArr
        )
        viewModel.getCallLog(queryOptions).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CallLogChart>(this) {
                override fun onSuccess(data: CallLogChart) {
                    applyChart(data)
                }
            })


    }


    private fun buildCenterText(proportiStr: String, otherStr: String):SpannableString{
        var context = "$proportiStr\n$otherStr";
        var spanStr = SpannableString(context);
        spanStr.setSpan(RelativeSizeSpan(2.7f), 0, proportiStr.length, 0);


        LogUtils.logInfo("context==${context }, proportiStrLength===${proportiStr.length}, context.length == ${context.length}");
        spanStr.setSpan(StyleSpan(Typeface.NORMAL), proportiStr.length, spanStr.length-1, 0)
        spanStr.setSpan(ForegroundColorSpan(Color.BLUE), 0, proportiStr.length, 0);

        spanStr.setSpan(RelativeSizeSpan(1.2f), proportiStr.length, spanStr.length, 0)

        spanStr.setSpan( ForegroundColorSpan(Color.BLACK), proportiStr.length, spanStr.length, 0);


        return spanStr

    }



    /**
     * Redraws both charts from one response. The line chart draws one point per entry of
     * chart.list, and the ring chart draws chart.proportion as a percentage.
     */
    private fun applyChart(chart: CallLogChart){



        LogUtils.logInfo("data.size=======$chart")

        //折线图
        if (chart.list != null && chart.list.size != 0) {

            val total_num = chart.list.map { it.total_num }
            val connect_num = chart.list.map { it.connect_num }

            // Points use x = index + 1, so a 3-day list sits at x 1, 2 and 3. BarEntry works here
            // as a plain x/y entry. set1 draws total_num and set2 draws connect_num, in two
            // different colours.
            val set1 = LineDataSet(total_num.mapIndexed { index, i -> BarEntry(index.inc().toFloat(), i.toFloat()) }, "")
            set1.lineWidth = 2f
            set1.setDrawCircles(false)
            set1.color = ResourceUtil.getColor2(R.color.color_365ef5)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            val set2 = LineDataSet(connect_num.mapIndexed { index, i -> BarEntry(index.inc().toFloat(), i.toFloat()) }, "")
            set2.lineWidth = 2f
            set2.setDrawCircles(false)
            set2.color = ResourceUtil.getColor2(R.color.color_08D4BF)
            set2.mode = LineDataSet.Mode.CUBIC_BEZIER


            val dataSets = listOf(set1, set2)

            val data = LineData(dataSets.toMutableList())

            mViewBinding.lineChart.run {
                description.isEnabled = false
                setDrawGridBackground(false)
                this.data = data
                animateX(3000)
                axisRight.isEnabled = false
                val yAxis = axisLeft
                yAxis.axisMinimum = 0f//避免出现负值显示
                val xAxis = xAxis
                xAxis.axisLineColor = ResourceUtil.getColor2(R.color.color_E5E5E5)
                xAxis.setAvoidFirstLastClipping(true);//避免出现第一个点显示不全
                xAxis.setDrawGridLines(false)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.valueFormatter =
                    object : ValueFormatter() {
                        // Turns an x value back into a date label. Only whole values from 1 to the
                        // list size match; for example, 2.0 gives chart.list[1].daytime, and any
                        // other value gives an empty label.
                        override fun getFormattedValue(value: Float): String? {
                            for (i in 1..chart.list.size) {
                                if (i.toFloat() == value) {
                                    return chart.list[i - 1].daytime.toString()
                                }
                            }
                            return ""
                        }
                    }
                legend.isEnabled = false//去掉图例
                // The marker view receives the same list, so a highlighted point can be matched to
                // its day's data.
                val mv = CallStatisticsShowMarkerView(this@CallStatisticsActivity, chart.list)//自定义marview
                mv.chartView = mViewBinding.lineChart // For bounds control
                marker = mv
                // The horizontal zoom is 6x for more than 100 points and 2x otherwise. The
                // vertical scale stays at 1. zoom multiplies the current zoom, so the zoom of an
                // earlier load is reset first.
                fitScreen()
                zoom((if (chart.list.size > 100) 6f else 2f), 1f, 0f, 0f) //缩放控制

            }

        } else {
            // No days for this filter: the previous filter's lines give way to the no-data text.
            mViewBinding.lineChart.clear()
        }

        //饼图
        mViewBinding.pieChart.run {

            // Clears the previous response's pie data and center text before the new values are
            // set.
            clear()
            // Percent mode shows slices as shares of their sum. Since the two entries add up to
            // 100, each share equals its own value.
            setUsePercentValues(true)
            description.isEnabled = false
            setCenterText(buildCenterText("${chart.proportion}%","接通率"))
            setCenterTextOffset(0f, 30f)
            isDrawHoleEnabled = true
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(0)
            transparentCircleRadius = 60f
            holeRadius = 60f
            transparentCircleRadius = 61f
            setDrawCenterText(true)

            isRotationEnabled = false
            isHighlightPerTapEnabled = true
            // The two slices fill a 140-degree arc that starts at 200 degrees, so the chart is an
            // open arc rather than a full ring.
            maxAngle = 140f
            rotationAngle = 200f // Initial angle
            setCenterTextOffset(0f, 0f)

            legend.isEnabled = false//去掉图例


            LogUtils.logInfo("proportion ====${chart.proportion.toFloat()}, other===${1 - chart.proportion.toFloat()}")

            // proportion is read as a percentage from 0 to 100. For 85 the slices are 85 and 15,
            // and the centre text shows "85%".
            val entries = listOf(PieEntry(chart.proportion.toFloat(), ""),
                PieEntry(100 - chart.proportion.toFloat(), "")
            )
            val set = PieDataSet(entries, "")
            set.sliceSpace = 3f
            set.selectionShift = 5f
            set.colors = listOf(ResourceUtil.getColor2(R.color.color_F2AB1A), ResourceUtil.getColor2(R.color.color_0087FF))
            val data = PieData(set)
            data.setValueFormatter(PercentFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            // Slice labels are turned off, so the formatter, size and colour set above only take
            // effect if values are drawn again.
            data.setDrawValues(false)

            this.data= data
            // Forces a redraw so the new data, center text and angles show at once.
            invalidate()

        }


    }
}
