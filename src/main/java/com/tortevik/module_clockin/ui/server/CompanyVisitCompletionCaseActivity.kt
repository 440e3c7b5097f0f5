/*
 * Shows a stacked bar chart of finished versus unfinished counts for each item in a chosen date
 * range, labelled by user_nickname. Tapping the date field opens two pickers in a row, first for
 * the start day and then for the end day. Each pick is stored in startTime or endTime as a string
 * of seconds, and the second pick calls loadStatistics. That call sends both values to the view
 * model. On success, it either swaps the chart for the empty view or hands the list to drawChart,
 * which builds the bars, axis labels and marker from the same list.
 */
package com.tortevik.module_clockin.ui.server

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.tortevik.module_clockin.data.entity.CompanyManageFinishStatisticsEntity
import com.tortevik.module_clockin.data.entity.FinishStatisticsItem
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityManageVisitCompletionCaseBinding
import com.tortevik.module_clockin.widget.VisitCompletionMarkerView
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.composeWithLifecycle
import java.util.Date
import app.util.DateFormatter
import app.util.LogUtils
import app.util.PickerUtil
import app.util.ResourceUtil
import picker.DatePicker

@AndroidEntryPoint(BaseActivity::class)
class CompanyVisitCompletionCaseActivity : Hilt_CompanyVisitCompletionCaseActivity<ActivityManageVisitCompletionCaseBinding>() {
    val viewModel by viewModels<CompanyClockinViewModel>()
    /**
     * Both hold epoch seconds as decimal strings, are empty until a picker returns, and are sent
     * unchanged as start_time and end_time.
     */
    var startTime = ""
    var endTime = ""

    override fun createViewBinding() =   ActivityManageVisitCompletionCaseBinding.inflate(layoutInflater)

    override fun showEmptyView() {
        viewBinding.topView.run {
            llLeftBack.visibility = View.VISIBLE
            llLeftBack.setOnClickListener{
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // A tap counts only if more than 300 ms have passed since the last recorded tap on
                // this view, so taps at 1000 and 1200 ms fire only once; Checkable views skip this
                // check.
                if (currentTimeMillis - llLeftBack.getClickTime() > 300L || llLeftBack is Checkable) {
                    llLeftBack.setClickTime(currentTimeMillis)
                    finish()
                }
            }
            tvCenterTitle.visibility = View.VISIBLE
            tvCenterTitle.text = "\u5b8c\u6210\u60c5\u51b5"
        }
        // Chart styling is applied here, before any data arrives, so drawChart only has to supply
        // entries, labels and the marker.
        setupChart()
    }

    override fun initListener() {
        val tvSelectDate = viewBinding.tvSelectDate
        tvSelectDate.setOnClickListener {
            // 防止重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // This is the same throttle with an 800 ms window, which keeps a quick double tap from
            // opening two picker chains.
            if (currentTimeMillis - tvSelectDate.getClickTime() > 800L || tvSelectDate is Checkable) {
                tvSelectDate.setClickTime(currentTimeMillis)
                showDatePicker("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4") { startTimeSeconds ->
                    viewBinding.tvSelectDate.text = "${DateFormatter.formatSeconds(startTimeSeconds, "yyyy-MM-dd")}"
                    // The start value is saved before the second picker opens because the nested
                    // callback reads it back with toLong to build the range text.
                    startTime = startTimeSeconds.toString()
                    // 选择结束时间
                    showDatePicker("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4") { endTimeSeconds ->
                        val formattedStartTime = DateFormatter.formatSeconds(startTime.toLong(), "yyyy-MM-dd")
                        val formattedEndTime = DateFormatter.formatSeconds(endTimeSeconds, "yyyy-MM-dd")
                        viewBinding.tvSelectDate.text = "$formattedStartTime -- $formattedEndTime"
                        endTime = endTimeSeconds.toString()
                        // 调用数据加载函数
                        loadStatistics()
                    }

                }
            }
        }
    }

    private fun setupChart() = with(viewBinding.hbcCompletionCase) {
        description.isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Bars begin at x = 1, so a minimum of 0 leaves a gap before the first bar.
        xAxis.axisMinimum = 0f
        axisLeft.axisMinimum = 0f
        axisRight.isEnabled = false
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps axis labels on whole x values, which are the only values
        // NicknameLabelFormatter can match.
        xAxis.granularity = 1f
        axisLeft.axisLineColor = Color.parseColor("#EEEFF2")
        with(viewBinding.hbcCompletionCase.legend) {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            yOffset = 15f
            textSize = 12f
        }
    }

    private fun drawChart(list: List<FinishStatisticsItem>) {

        // Each item becomes one stacked bar at x = index + 1 with segments [finished, unfinished].
        // For example, the first item with 3 finished and 2 unfinished becomes a bar at x = 1 with
        // segments 3 and 2. The colors and stackLabels below follow that same segment order.
        val entries = list.mapIndexed { index, item ->
            BarEntry(
                index + 1f, floatArrayOf(
                    item.finished.toFloat(),
                    item.unfinished.toFloat()
                )
            )
        }

        viewBinding.hbcCompletionCase.run {
            xAxis.setLabelCount(entries.size, false)
            // With more than 15 bars, the minimum scale factors of 1 and 4 make the chart open
            // zoomed in on its second scale axis instead of packing every bar in.
            if (entries.size > 15){
            setScaleMinima(1f, 4f)
            }
            xAxis.valueFormatter = NicknameLabelFormatter(entries.size, list)

            val dataSet = BarDataSet(entries, "").apply {
                colors = listOf(ResourceUtil.getColor2(R.color.common_color_5B8FF9), ResourceUtil.getColor2(R.color.common_color_F25745))
                stackLabels = arrayOf("\u5df2\u5b8c\u6210", "\u672a\u5b8c\u6210")
                setDrawValues(false)
            }

            val chartData = BarData(dataSet)
            chartData.barWidth = 0.2f
            data = chartData
            // The marker gets the same list that built the entries. chartView is set so the marker
            // can measure itself against this chart.
            val markerView = VisitCompletionMarkerView(this@CompanyVisitCompletionCaseActivity, list)
            markerView.chartView = this
            marker = markerView
        }
    }

    private fun loadStatistics() {
        val params = mapOf(
            "start_time" to startTime,
            "end_time" to endTime
        )
        viewModel.getCompanyFinishStatistics(params).composeWithLifecycle(this)
            .subscribe(object :ObserverImpl<CompanyManageFinishStatisticsEntity>(this) {
                override fun onSuccess(data: CompanyManageFinishStatisticsEntity) {
                    // A null or empty list hides the chart and shows the empty view; any other
                    // list shows the chart and redraws it.
                    data.list.let { list ->
                        if (list.isNullOrEmpty()) {
                            viewBinding.hbcCompletionCase.visibility = View.GONE
                            viewBinding.vgEmptyView.root.visibility = View.VISIBLE
                        } else {
                            viewBinding.hbcCompletionCase.visibility = View.VISIBLE
                            viewBinding.vgEmptyView.root.visibility = View.GONE
                            drawChart(list)
                        }
                    }
                }
            })
    }

    private fun showDatePicker(title: String, time: (Long) -> Unit) {
        val pickerUtil = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText(title)?.setMaxDays(14)?.build()
        DatePicker.show(this@CompanyVisitCompletionCaseActivity, Date(), pickerUtil){
            // Formatting the picked millis as yyyy-MM-dd and parsing the text back drops the time
            // of day. A pick at 15:30 therefore becomes 00:00 of that day, and dividing by 1000
            // turns it into seconds.
            time(DateFormatter.parseMillis(DateFormatter.formatMillis(it.time, "yyyy-MM-dd"), "yyyy-MM-dd") / 1000)
        }
    }


    /**
     * This maps an x value back to a nickname. It loops i over 1..itemCount and returns
     * dataList[i-1].user_nickname when i equals the value exactly, so 2.0 gives the second item.
     * Fractional or out-of-range values give an empty string.
     */
    private class NicknameLabelFormatter(
        private val itemCount: Int,
        private val dataList: List<FinishStatisticsItem>
    ) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            LogUtils.logInfo("iiiiiiiiiii1====================${value}")
            for (i in 1..itemCount) {
                if (i.toFloat() == value) {
                    LogUtils.logInfo("iiiiiiiiiii2====================${i}")
                    return dataList[i-1].user_nickname.toString()
                }
            }
            return ""
        }
    }

    override fun hideLoading() {
        // Each call reloads with the current startTime and endTime, which are still empty strings
        // if no date has been picked.
        loadStatistics()
    }
}
