/*
 * A centred dialog with two 24-hour TimePickers. show() presets the pickers from range and then
 * displays the dialog. Any button click closes the dialog before the listener is told.
 */
package remind2

import android.content.Context
import android.view.View
import android.widget.TimePicker
import app.dialog.BaseCenterDialog
import com.tortevik.wcy.R

/**
 * Picks a start and an end time of day ("HH:mm"), starting at the range shown on the screen
 * ("HH:mm - HH:mm"). Confirm reports both; Cancel only closes.
 */
class TimeRangeDialog(
    context: Context,
    private val range: String,
    private val listener: TimeRangeListener?
) : BaseCenterDialog(context, R.layout.dialog_time_range_picker) {

    private lateinit var startPicker: TimePicker
    private lateinit var endPicker: TimePicker

    interface TimeRangeListener {
        fun onTimeSelected(start: String?, end: String?)
        fun onCancel()
    }

    override fun initViews() {
        startPicker = findView(R.id.timePickerStart)
        endPicker = findView(R.id.timePickerEnd)
        startPicker.setIs24HourView(true)
        endPicker.setIs24HourView(true)
        findView<View>(R.id.btnCancel).setOnClickListener(this)
        findView<View>(R.id.btnConfirm).setOnClickListener(this)
    }

    override fun onAfterShow() {
        // For "08:30 - 18:00", splitting on "-" and then ":" gives [[08, 30], [18, 00]]. trim
        // removes the spaces around the dash before the second split.
        val times = range.split("-").map { it.trim().split(":") }
        // Any other shape, such as an empty range or a missing colon, leaves both pickers at their
        // defaults.
        if (times.size == 2 && times.all { it.size == 2 }) {
            startPicker.hour = times[0][0].toInt()
            startPicker.minute = times[0][1].toInt()
            endPicker.hour = times[1][0].toInt()
            endPicker.minute = times[1][1].toInt()
        }
    }

    override fun show() {
        // The presets run before super.show(), so the pickers already show range when the dialog
        // appears.
        onAfterShow()
        super.show()
    }

    override fun onViewClick(v: View?) {
        // Both buttons close the dialog first. A click on any other view only closes it.
        cancel()
        when (v?.id) {
            R.id.btnCancel -> listener?.onCancel()
            // Pads each part to two digits, so 9 hours 5 minutes becomes "09:05", the same HH:mm
            // form that range is parsed from.
            R.id.btnConfirm -> listener?.onTimeSelected(
                "%02d:%02d".format(startPicker.hour, startPicker.minute),
                "%02d:%02d".format(endPicker.hour, endPicker.minute)
            )
        }
    }
}
