/*
 * Shows a calendar alongside the list of reminders for one chosen day, and marks the days that
 * have reminders. initView wires the adapter to the shared reminds list, fills the header labels
 * from the calendar's current date, fetches colours and sets selectedDate to the current time in
 * seconds. onResume then loads the reminders for selectedDate and the set of marked days. Picking
 * a day, pressing the back-to-today control, or closing the detail dialog changes selectedDate or
 * refetches, then reloads the list through loadReminds.
 */
package com.tortevik.wcy.employee.remind.ui

import android.content.Intent
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityRemindListBinding
import com.tortevik.wcy.employee.remind.adapter.RemindAdapter
import com.tortevik.wcy.employee.remind.data.entity.Remind
import com.tortevik.wcy.employee.remind.data.entity.RemindBean
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.data.entity.RemindTimeBean
import com.tortevik.wcy.employee.remind.vmodel.RemindViewModel
import com.tortevik.wcy.employee.remind.vmodel.factory.RemindModelFactory
import db.RemindNetwork
import remind2.RemindDetailDialog
import app.remind.repository.RemindRepository
import common.ktx.bindLifecycle
import app.util.DateFormatter
import java.util.Date

@Route(path = "/activity/remind")
class RemindListActivity : BaseActivity<ActivityRemindListBinding>() {

    /**
     * Replaced only when the server returns a non-empty list, so an empty response keeps the
     * previous value.
     */
    private var colorList: List<String>? = null
    /**
     * Each entry is an epoch time in seconds, kept as text; loadRemindTimes multiplies it by 1000
     * before formatting.
     */
    private var timeList: List<String>? = null

    override fun createViewBinding() = ActivityRemindListBinding.inflate(layoutInflater)

    /**
     * Created on first use, with a factory that builds the repository from the network singleton.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            RemindModelFactory(RemindRepository.getInstance(RemindNetwork.getInstance()))
        ).get(RemindViewModel::class.java)
    }

    private lateinit var adapter: RemindAdapter

    /**
     * The adapter and the detail dialog both hold this same list, so it is cleared and refilled in
     * place rather than replaced; assigning a new list would leave the adapter showing stale rows.
     */
    private val reminds = arrayListOf<Remind>()

    /**
     * Seconds, not milliseconds: for example 5,250 ms divided by 1000 gives 5. It is sent to the
     * server as text.
     */
    private var selectedDate: Long? = null

    //数据显示
    override fun initView() {
        adapter = RemindAdapter(R.layout.adapter_remind_layout, reminds)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        viewBinding.thirdTextView.text = viewBinding.calendarView.curYear.toString() + "年"
        viewBinding.secondTextView.text = viewBinding.calendarView.curMonth.toString() + "月"
        viewBinding.firstTextView.text = viewBinding.calendarView.curDay.toString()

        loadColors()
        selectedDate = Date().time / 1000

        // The dialog gets the tapped position and the shared list; when it reports back, both the
        // day's list and the calendar marks are refetched.
        adapter.setOnItemClickListener { _, _, position ->
            val dialog = RemindDetailDialog(this, viewModel, position, reminds)
            dialog.setListener {
                loadReminds()
                loadRemindTimes()
            }
            dialog.show()
        }
    }

    //获取提醒颜色
    private fun loadColors() {
        viewModel.getRemindColors().bindLifecycle(this)
            .subscribe(object : BaseObserver<RemindColorBean>() {
                override fun onSuccess(data: RemindColorBean) {
                    if (data.list.size > 0) {
                        colorList = data.list
                    }
                }
            })
    }

    /**
     * Clears the list before refilling it, so a null or empty response leaves the screen with no
     * rows.
     */
    private fun loadReminds() {
        viewModel.getRemindList(selectedDate.toString()).bindLifecycle(this)
            .subscribe(object : BaseObserver<RemindBean>() {
                override fun onSuccess(data: RemindBean) {
                    reminds.clear()
                    data.list?.let {
                        if (it.size > 0) {
                            for (remind in it) {
                                // Entries whose start time is 0 are dropped. For example, start
                                // times of 0, a and b yield two rows.
                                if (remind.remind_start_time != 0L) {
                                    reminds.add(remind)
                                }
                            }
                        }
                    }
                    // Called even when nothing was added, so the cleared list is redrawn.
                    adapter.notifyDataSetChanged()
                }

            })
    }

    override fun initListener() {
        //监听日期点击
        viewBinding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                viewBinding.thirdTextView.text = calendar!!.year.toString() + "年"
                viewBinding.secondTextView.text = calendar.month.toString() + "月"
                viewBinding.firstTextView.text = calendar.day.toString()

                // Built from the calendar's year, month and day fields, then parsed and divided by
                // 1000 so it matches the seconds unit of selectedDate.
                val selected = calendar.year.toString() + "-" + calendar.month + "-" + calendar.day
                selectedDate = DateFormatter.parseMillis(selected, "yyyy-MM-dd") / 1000
                loadReminds()
            }

        })
        //监听月份变化
        viewBinding.calendarView.setOnMonthChangeListener { year, month ->
            logError("${tag}initListener() onMonthChange -- $year  --  $month")
            // Paging months updates only the year and month labels; the day label, selectedDate
            // and the list stay as they were.
            viewBinding.secondTextView.text = month.toString() + "月"
            viewBinding.thirdTextView.text = year.toString() + "年"
        }

        //返回今天（300毫秒内的重复点击不处理）
        val frameLayout = viewBinding.frameLayout
        frameLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a click within 300 ms of the last accepted one is ignored, while Checkable
            // views always pass. For example, if the last click was accepted at t, a click at
            // t+200 is dropped and one at t+350 runs.
            if (currentTimeMillis - frameLayout.getClickTime() > 300L || frameLayout is Checkable) {
                frameLayout.setClickTime(currentTimeMillis)
                viewBinding.calendarView.scrollToCurrent()
                // Resets to the current moment in seconds and reloads the list.
                selectedDate = Date().time / 1000
                loadReminds()
            }
        }
        //关闭
        val imageView = viewBinding.imageView
        imageView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imageView.getClickTime() > 300L || imageView is Checkable) {
                imageView.setClickTime(currentTimeMillis)
                finish()
            }
        }
        //添加备忘录
        val relativeLayout = viewBinding.relativeLayout
        relativeLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout.getClickTime() > 300L || relativeLayout is Checkable) {
                relativeLayout.setClickTime(currentTimeMillis)
                // Opens the add screen with type 0 and closes this one, so it is not left behind
                // on the back stack.
                startActivity(Intent(this, AddRemindActivity::class.java)
                    .putExtra("type",0))
                finish()
            }
        }
    }

    override fun hideLoading() {

    }

    /**
     * 获取有备忘录的日期
     */
    private fun loadRemindTimes() {
        // Does nothing when the response is empty, so marks from an earlier load stay on the
        // calendar.
        viewModel.getRemindTimes().bindLifecycle(this)
            .subscribe(object : BaseObserver<RemindTimeBean>() {
                override fun onSuccess(data: RemindTimeBean) {
                    if (data.data.size > 0) {
                        timeList = data.data
                        // The range is set before scrolling to today.
                        viewBinding.calendarView.setRange(
                            1990,
                            1,
                            1,
                            2100,
                            12,
                            31
                        )
                        viewBinding.calendarView.scrollToCurrent()
                        val map = mutableMapOf<String, Calendar>()
                        timeList!!.forEach {
                            // Each seconds value is turned into milliseconds and formatted into
                            // separate year, month and day strings, which are then parsed to Int.
                            val year = DateFormatter.formatTime(it.toLong() * 1000, "yyyy")
                            val month = DateFormatter.formatTime(it.toLong() * 1000, "MM")
                            val day = DateFormatter.formatTime(it.toLong() * 1000, "dd")
                            logError("$tag$year-$month-$day")
                            // The key is the Calendar's string form, so two reminders on the same
                            // day collapse into one marked entry.
                            map[createCalendar(year.toInt(), month.toInt(), day.toInt()).toString()] =
                                createCalendar(year.toInt(), month.toInt(), day.toInt())
                        }
                        viewBinding.calendarView.setSchemeDate(map)
                    }
                }
            })
    }

    /**
     * Sets only year, month and day; this is enough for a scheme mark and a map key.
     */
    private fun createCalendar(
        year: Int,
        month: Int,
        day: Int
    ): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * Runs on every return to the screen, so changes made elsewhere show up in both the list and
     * the marks.
     */
    override fun onResume() {
        super.onResume()
        loadReminds()
        loadRemindTimes()
    }
}
