/*
 * Lets a user build a reminder (customer, content, date, time range, colour and, for a company
 * account, staff) and submit it as JSON through RemindViewModel. showEmptyView builds the view
 * model, the colour and staff grids and the default one-hour time range. showErrorView then wires
 * the click handlers. Those handlers write into shared fields: selectedDateMillis,
 * startTime/endTime, startMillis/endMillis, content, selectedColor, customerId and userIds. The
 * submit button validates those fields and posts them. onActivityResult reloads the customer and
 * staff fields from the picker screens, telling them apart by result code 100 or 200.
 */
package com.tortevik.wcy.employee.remind.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddRemindBinding
import com.tortevik.wcy.employee.customer.data.entity.Staff
import com.tortevik.wcy.employee.remind.adapter.GridColorAdapter
import com.tortevik.wcy.employee.remind.adapter.GridStaffAdapter
import com.tortevik.wcy.employee.remind.data.entity.ColorData
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.vmodel.RemindViewModel
import com.tortevik.wcy.employee.remind.vmodel.factory.RemindModelFactory
import app.remind.repository.RemindRepository
import app.call.CallState
import app.dialog2.ConfirmDialog
import app.util.DateFormatter
import app.util.LogUtils
import app.util.PickerUtil
import app.util.ToastHelper
import db.RemindNetwork
import remind2.TimeRangeDialog
import common.ktx.RxHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import picker.DatePicker
import picker.DateSelectListener
import picker.PickedCalendar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class AddRemindActivity : BaseActivity<ActivityAddRemindBinding>() {

    private lateinit var colorAdapter: GridColorAdapter
    /**
     * Null unless the account is a company account, because only then is the staff grid built in
     * showEmptyView.
     */
    private  var staffAdapter: GridStaffAdapter? = null
    private lateinit var viewModel: RemindViewModel
    /**
     * Set only by the custom date picker, always in "yyyy-MM-dd" form, because the picker handler
     * parses it back with that pattern.
     */
    private var selectedDate: String? = null // 选中的日期
    /**
     * Zero means no date has been chosen yet; the time-range row and the submit button both refuse
     * to go on while it is zero.
     */
    private var selectedDateMillis: Long = 0 // 选中的日期
    private var customerId = 0
    /**
     * Staff ids sent as "user_arr"; when null the key is left out of the request entirely.
     */
    private var userIds: IntArray? = null
    private var userNames: Array<String?>? = null
    /**
     * Read from the intent "type" extra; when it is 0, leaving this screen by back or after a
     * successful submit first opens RemindListActivity.
     */
    private var type = 0
    private var customName: String? = null

    /**
     * The same list instance is handed to GridColorAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private val colorList: MutableList<ColorData> = ArrayList()
    /**
     * Backs GridStaffAdapter; an entry with id 0 is the "add" tile, not a real staff member.
     */
    private var staffList: MutableList<Staff> = ArrayList()

    //参数
    private var selectedColor = ""
    /**
     * Mirrors the edit text through afterTextChanged, so submit reads this field rather than the
     * view.
     */
    private var content = ""
    /**
     * Wall-clock "HH:mm" strings that computeTimeMillis joins with the chosen date to rebuild
     * startMillis and endMillis.
     */
    private var startTime = "00:00"
    private var endTime = "00:00"
    /**
     * Defaults to now plus one minute and ends sixty minutes later: at 09:30:10 the range is
     * 09:31:10 to 10:31:10, shown as "09:31 - 10:31".
     */
    private var startMillis: Long = Date().time + 60000
    private var endMillis: Long = Date().time + 3600000 + 60000


    override fun createViewBinding(): ActivityAddRemindBinding {
        return ActivityAddRemindBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        // Intent extras are read before anything else, because type, customerId and customName
        // drive the header, the customer label and later navigation.
        type = intent.getIntExtra("type", 0)
        customerId = intent.getIntExtra("id", 0)
        customName = intent.getStringExtra("custom_name")
        viewModel = ViewModelProvider(
            this, RemindModelFactory(
                RemindRepository.getInstance(RemindNetwork.getInstance())
            )
        )[RemindViewModel::class.java]

        with(viewBinding.commonHeader) {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "添加提醒"
        }


        // The adapter wraps colorList while it is still empty; loadColors fills it once the
        // request returns.
        colorAdapter = GridColorAdapter(R.layout.item_color, colorList)
        // Six colour swatches per row.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 6)
        viewBinding.recyclerView.adapter = colorAdapter

        colorAdapter.setOnItemClickListener { adapter, view, position ->
            onColorItemClick(adapter, view, position)
        }

        // A customer name passed in is shown in the darker text colour, the same colour
        // onActivityResult uses for a chosen customer.
        if (!TextUtils.isEmpty(customName)) {
            viewBinding.textView.text = customName
            viewBinding.textView.setTextColor(resources.getColor(R.color.black_33))
        }

        // The staff section is built only for a company account. Otherwise staffAdapter
        // stays null, which is why later calls use ?.
        if (CallState.isCompanyAccount()) {
            viewBinding.linearLayout.visibility = View.VISIBLE
            // The grid starts with only the add tile (id 0), which onStaffItemClick uses to open
            // staff selection.
            staffList.add(Staff(0, 0, "", "", "", "", 0))
            staffAdapter = GridStaffAdapter(R.layout.item_staff, staffList)
            viewBinding.secondRecyclerView.layoutManager = GridLayoutManager(this, 4)
            viewBinding.secondRecyclerView.adapter = staffAdapter
            // Only the delete icon is registered for child clicks, so onStaffItemRemove is reached
            // only from that icon.
            staffAdapter!!.addChildClickViewIds(R.id.delete)
            staffAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                onStaffItemRemove(
                    adapter,
                    view,
                    position
                )
            }

            staffAdapter!!.setOnItemClickListener { adapter, view, position ->
                onStaffItemClick(adapter, view, position)
            }
        } else {
            viewBinding.linearLayout.visibility = View.GONE
        }

        // The colour request is asynchronous; selectedColor stays "" until it succeeds with a
        // non-empty list.
        loadColors()

        // The label and the startTime/endTime strings come from the same default millis, so the
        // label matches what the time dialog is seeded with.
        viewBinding.secondTextView.text = DateFormatter.formatTime(
            startMillis, "HH:mm"
        ) + " - " + DateFormatter.formatTime(
            endMillis, "HH:mm"
        )
        startTime = DateFormatter.formatTime(startMillis, "HH:mm")
        endTime = DateFormatter.formatTime(endMillis, "HH:mm")

    }

    override fun showErrorView() {
        // Taps closer than 300 ms to the last recorded tap on the same view are ignored, unless
        // the view is Checkable; the same guard is used on every click handler here.
        viewBinding.commonHeader.leftArrowLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getClickTime() > 300 || it is Checkable) {
                it.setClickTime(currentTimeMillis)

                if (type == 0) {
                    startActivity(Intent(this, RemindListActivity::class.java))
                }

                finish()
            }
        }

        // Today, tomorrow and the day after are handled by onDateOptionChecked; the custom-date
        // button has its own click handler below.
        viewBinding.radioGroup.setOnCheckedChangeListener { group, id ->
            onDateOptionChecked(group, id)
        }

        (viewBinding.radioButton).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - it.getClickTime() > 300 || it is Checkable) {
                    it.setClickTime(currentTimeMillis)

                    // Checked by hand so the custom-date button is selected in the group even
                    // before a date is picked.
                    viewBinding.radioButton.isChecked = true

                    var defaultSelectedDate = Date()
                    // The picker opens on the previously picked custom date if there is one;
                    // otherwise it opens on today.
                    if (!TextUtils.isEmpty(selectedDate)) {
                        defaultSelectedDate =
                            SimpleDateFormat("yyyy-MM-dd").parse(selectedDate)
                    }
                    var builder =
                        PickerUtil.createPickerBuilder(this@AddRemindActivity)
                            ?.setMiddleTitleText("请选择日期")
                    builder = builder?.setDateWitchVisible(0)
                        ?.setAheadYears(100)?.setItemTextSize(14)
                    val timePickerView = builder?.build()
                    DatePicker.show(this@AddRemindActivity, defaultSelectedDate, timePickerView,
                        object : DateSelectListener {
                            override fun onDateSelected(calendar: PickedCalendar) {
                                selectedDate = DateFormatter.formatMillis(
                                    calendar.time,
                                    "yyyy-MM-dd"
                                )
                                viewBinding.radioButton.text = selectedDate

                                // Both the display string and the millis are updated, and the
                                // start and end millis are then rebuilt from the new date with the
                                // current times.
                                selectedDateMillis = calendar.time.time
                                computeTimeMillis()
                            }
                        })
                }
            }
        }

        viewBinding.secondRelativeLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getClickTime() > 300 || it is Checkable) {
                it.setClickTime(currentTimeMillis)

                // The time range needs a date, because start and end millis are built from the
                // date of selectedDateMillis plus the picked times.
                if (selectedDateMillis == 0L) {
                    ToastHelper.show("请先选择提醒日期")
                } else {

                    // The dialog is seeded with the current label text, in the "HH:mm - HH:mm"
                    // form that onTimeSelected writes back.
                    val dialog =
                        TimeRangeDialog(
                            this,
                            viewBinding.secondTextView.text.toString(),
                            object : TimeRangeDialog.TimeRangeListener {
                                override fun onTimeSelected(start: String?, end: String?) {
                                    viewBinding.secondTextView.text = "$start - $end"
                                    // The listener is assumed to deliver non-null times; a null
                                    // would throw at these !! checks.
                                    startTime = start!!
                                    endTime = end!!

                                    // Same combination as computeTimeMillis: date part of
                                    // selectedDateMillis plus " HH:mm". With start "23:00" and end
                                    // "01:00" both land on the same day, so end is earlier than
                                    // start and submit will reject it.
                                    val sTime = DateFormatter.formatTime(
                                        selectedDateMillis,
                                        "yyyy-MM-dd"
                                    ) + " $startTime"
                                    val eTime = DateFormatter.formatTime(
                                        selectedDateMillis,
                                        "yyyy-MM-dd"
                                    ) + " $endTime"
                                    startMillis = DateFormatter.parseMillis(sTime, "yyyy-MM-dd HH:mm")
                                    endMillis = DateFormatter.parseMillis(eTime, "yyyy-MM-dd HH:mm")
                                }

                                override fun onCancel() {}
                            })
                    dialog.show()
                }
            }
        }

        viewBinding.relativeLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getClickTime() > 300 || it is Checkable) {
                it.setClickTime(currentTimeMillis)

                val intent =
                    Intent(this, RemindSelectCustomerActivity::class.java)
                intent.putExtra("id", customerId)
                // Returns through onActivityResult, which handles it by result code 100 rather
                // than by request code.
                startActivityForResult(intent, 100)
            }
        }

        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                content = s.toString()
            }
        })

        viewBinding.button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getClickTime() > 300 || it is Checkable) {
                it.setClickTime(currentTimeMillis)

                // LinkedHashMap keeps insertion order, so the JSON keys appear in the order they
                // are added below.
                val params = LinkedHashMap<String, Any>()
                // A customer is required only for an account that is not a company's. For a company account, the
                // request may go out with no customer_id.
                if (customerId != 0) {
                    params["customer_id"] = customerId
                } else {
                    if (!CallState.isCompanyAccount()) {
                        ToastHelper.show("请选择客户")
                        return@setOnClickListener
                    }
                }

                // Content is required for every account type.
                if (!TextUtils.isEmpty(content)) {
                    params["content"] = content
                } else {
                    ToastHelper.show("请填写提醒内容")
                    return@setOnClickListener
                }

                if (selectedDateMillis == 0L) {
                    ToastHelper.show("请先选择提醒日期")
                    return@setOnClickListener
                } else {
                    // The server receives seconds; dividing by 1000 drops the milliseconds, so
                    // 90,500 ms becomes 90.
                    params["remind_start_time"] = startMillis / 1000

                    // The start must be strictly after the moment of the tap, so a range picked
                    // for earlier today fails here even though it passed when chosen.
                    if (startMillis <= Date().time) {
                        ToastHelper.show("开始时间必须大于当前时间")
                        return@setOnClickListener
                    }
                    params["remind_end_time"] = endMillis / 1000

                    // Equal start and end times are rejected as well as reversed ones.
                    if (endMillis <= startMillis) {
                        ToastHelper.show("结束必须大于开始时间")
                        return@setOnClickListener
                    }
                }

                // May be "" if the colour list never loaded.
                params["colour"] = selectedColor
                // An empty array is still sent when every staff entry was removed, because userIds
                // is then empty but not null.
                userIds?.let { params["user_arr"] = it }

                val json = Gson().toJson(params)
                val body =
                    json.toRequestBody(
                        "application/json; charset=utf-8".toMediaType()
                    )

                // viewModel is assigned in showEmptyView, so that setup must have run before this
                // button is tapped.
                RxHelper.bind(viewModel.submitRemind(body), this@AddRemindActivity)
                    .subscribe(object :
                        BaseObserver<Any>() {
                        override fun onSuccess(t: Any) {}

                        override fun onSuccessData(bean: BaseResponse<Any>) {
                            super.onSuccessData(bean)

                            // Only code "1" shows the confirm dialog; any other code just shows
                            // the server message as a toast.
                            if (bean.code == "1") {
                                val dlg =
                                    ConfirmDialog(this@AddRemindActivity, bean.msg)
                                dlg.setCancelable(true)
                                dlg.setCanceledOnTouchOutside(true)
                                // Confirming and cancelling do the same thing, so the user leaves
                                // this screen whichever way the dialog is closed.
                                dlg.listener = (object : ConfirmDialog.ConfirmListener {
                                    override fun onConfirm2() {
                                        if (type == 0) {
                                            startActivity(
                                                Intent(
                                                    this@AddRemindActivity,
                                                    RemindListActivity::class.java
                                                )
                                            )
                                        }
                                        finish()
                                    }

                                    override fun onCancel() {
                                        if (type == 0) {
                                            startActivity(
                                                Intent(
                                                    this@AddRemindActivity,
                                                    RemindListActivity::class.java
                                                )
                                            )
                                        }
                                        finish()
                                    }
                                })
                                dlg.show()
                            } else {
                                ToastHelper.show(bean.msg)
                            }
                        }
                    })
            }
        }

    }

    override fun hideLoading() {
    }

    private fun loadColors() {
        RxHelper.bind(viewModel.getRemindColors(), this).subscribe(object :
            BaseObserver<RemindColorBean>() {
            override fun onSuccess(bean: RemindColorBean) {
                // A null or empty response leaves the previous list and selection unchanged.
                if (bean.list != null && bean.list.size > 0) {
                    colorList.clear()
                    for (color in bean.list) {
                        colorList.add(ColorData(false, color))
                    }
                    // The first colour is preselected, so a request sent without touching the grid
                    // still carries a colour.
                    colorList[0].isCheck = true
                    selectedColor = colorList[0].color
                    colorAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Only the calendar date of selectedDateMillis is used: it is formatted as "yyyy-MM-dd" and
     * joined with startTime and endTime, then parsed back to millis. Because the time of day in
     * selectedDateMillis is thrown away, "today" can safely store the current instant.
     */
    private fun computeTimeMillis() {
        val sTime =
            DateFormatter.formatTime(selectedDateMillis, "yyyy-MM-dd") + " $startTime"
        val eTime =
            DateFormatter.formatTime(selectedDateMillis, "yyyy-MM-dd") + " $endTime"

        startMillis =
            DateFormatter.parseMillis(sTime, "yyyy-MM-dd HH:mm")
        endMillis =
            DateFormatter.parseMillis(eTime, "yyyy-MM-dd HH:mm")
    }

    private fun onDateOptionChecked(
        group: RadioGroup,
        checkedId: Int
    ) {
        when (checkedId) {
            R.id.radio_button_today -> {
                selectedDateMillis = Date().time
                computeTimeMillis()
            }

            // Tomorrow is today's midnight (hour, minute and second cleared) plus 86,400,000 ms;
            // only its date is used afterwards.
            R.id.radio_button_tomorrow -> {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                selectedDateMillis = calendar.timeInMillis + 1000 * 3600 * 24
                computeTimeMillis()
            }

            R.id.radio_button_after_tomorrow -> {
                val calendar3 = Calendar.getInstance()
                calendar3[Calendar.HOUR_OF_DAY] = 0
                calendar3[Calendar.MINUTE] = 0
                calendar3[Calendar.SECOND] = 0
                // 2 × 86,400,000 = 172,800,000 ms, which fits in an Int.
                selectedDateMillis = calendar3.timeInMillis + 1000 * 3600 * 24 * 2
                computeTimeMillis()
            }

            else -> {}
        }
    }

    private fun onColorItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Exactly one entry ends up checked, and selectedColor follows it.
        for (i in colorList.indices) {
            if (i == position) {
                colorList[i].isCheck = true
                selectedColor = colorList[i].color
            } else {
                colorList[i].isCheck = false
            }
        }
        colorAdapter.notifyDataSetChanged()
    }
    private fun onStaffItemRemove(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.delete) {
            // The view is refreshed after the removal, so the tile at this position disappears
            // before userIds is rebuilt.
            staffList.removeAt(position)
            staffAdapter!!.notifyDataSetChanged()
            // The array is sized by the number of real staff and filled from the first positions
            // of staffList. This relies on the staff entries coming before the add tile, which is
            // the order the result-200 branch builds.
            userIds = IntArray(staffList.count { it.id != 0 })
            for (i in userIds!!.indices) {
                userIds!![i] = staffList[i].id
            }
        }
    }

    private fun  onStaffItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {val  staff = staffList[position]
        // Only the add tile (id 0) opens staff selection; taps on real staff entries do nothing.
        if (staff.id == 0) {
            val intent =
                Intent(this, RemindSelectStaffActivity::class.java)
            val ids = IntArray(staffList.size - 1)
            for (i in staffList.indices) {
                if (staffList[i].id != 0) {
                    ids[i] = staffList[i].id
                }
            }

            // The current userIds, possibly null, are passed to the selection screen; its reply
            // comes back as result code 200.
            intent.putExtra(
                "ed_entity_type",
                userIds
            )
            startActivityForResult(intent, 200)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.logDebug("onActivityReenter:$resultCode")
        // Branches on resultCode rather than requestCode, so the customer picker must finish with
        // 100 and the staff picker with 200.
        if (resultCode == 100) {
            // Assumes data is non-null whenever the result code is 100.
            customerId =
                data!!.getIntExtra("customer_id", 0)
            val customerName = data.getStringExtra("custom_name")

            val userId = data.getIntExtra("custom_user_id", 0)
            val userName = data.getStringExtra("custom_user_name")
            // An empty name resets the label to the prompt text in the lighter colour.
            if (TextUtils.isEmpty(customerName)) {
                viewBinding.textView.text = "请选择"
                viewBinding.textView.setTextColor(resources.getColor(R.color.black_99))
            } else {
                viewBinding.textView.text = customerName
                viewBinding.textView.setTextColor(
                    resources.getColor(R.color.black_33)
                )
            }

            // A customer change replaces the staff list. Customer 0 restores just the add tile and
            // clears userIds. A customer with a user, for a company account, shows that user alone with
            // no add tile.
            staffList.clear()
            // For a non-company account with a non-zero customer, staffList is left empty;
            // staffAdapter is null there, so nothing is shown.
            if (customerId == 0) {
                staffList.add(Staff(0, 0, "", "", "", "", 0))

                userIds = null
            } else if (CallState.isCompanyAccount()){
                if(userId != 0) {
                    userIds = intArrayOf(userId)
                    userNames = arrayOf(userName)

                    for (i in userIds!!.indices) {
                        staffList.add(
                            Staff(
                                userIds!![i],
                                1,
                                "",
                                (userNames as Array<String?>)[i]!!,
                                "",
                                "",
                                0
                            )
                        )
                    }
                } else {
                    staffList.add(Staff(0, 0, "", "", "", "", 0))
                    userIds = null
                }
            }

            staffAdapter?.notifyDataSetChanged()

        } else if (resultCode == 200) {

            // userIds and userNames are taken as parallel arrays: userNames needs at least as many
            // non-null entries as userIds, or the !! below throws.
            userIds= data!!.getIntArrayExtra("ed_entity_type")
            userNames =  data.getStringArrayExtra("ed_entity_user")

            // The list is rebuilt as the chosen staff followed by one add tile; if userIds is null
            // only the add tile remains.
            staffList.clear()
            userIds?.let {
                it.forEachIndexed { index, userId ->
                    LogUtils.logDebug("onActivityResult:$userId-${userNames!![index]!!}")
                    staffList.add(
                        Staff(
                            userId,
                            0,
                            "",
                            userNames!![index]!!,
                            "",
                            "",
                            0
                        )
                    )
                }
            }

            // The add tile always goes last here, which is the order onStaffItemRemove depends on
            // when rebuilding userIds.
            staffList.add(Staff(0, 0, "", "", "", "", 0))

            staffAdapter?.notifyDataSetChanged()
        }
    }
}
