/*
 * Both list overloads hand straight to showSingleWheelPicker. Every date entry point, whether it
 * takes a lambda or a DateSelectListener, ends in the show overload that builds a platform
 * DatePickerDialog. The picked day comes back as a PickedCalendar.
 */
package picker

import android.app.DatePickerDialog
import android.content.Context
import com.wheelpicker.OnDataPickListener
import com.wheelpicker.PickOption
import common.ktx.showSingleWheelPicker
import java.util.Calendar
import java.util.Date

/**
 * Pickers of the app: one item of a list on the wheel picker, or a day, shown in the platform's
 * date dialog starting at [date] and titled with the option's middle title.
 */
object DatePicker {

    fun <T> show(context: Context, value: T, list: List<T>, option: PickOption?, listener: OnDataPickListener<T>) =
        showSingleWheelPicker(context, value, list, option, listener)

    fun showOptionsPicker(context: Context, value: String?, list: List<String>, option: PickOption?, listener: OnDataPickListener<String?>) =
        showSingleWheelPicker(context, value, list, option, listener)

    /**
     * Adapts the lambda by overriding onDateSelected, so the listener's onDateSelect default is
     * never reached on this path.
     */
    fun showDatePicker(context: Context, date: Date, option: PickOption?, listener: (PickedCalendar) -> Unit) =
        show(context, date, option, object : DateSelectListener {
            override fun onDateSelected(calendar: PickedCalendar) = listener(calendar)
        })

    fun show(context: Context, date: Date, option: PickOption?, listener: DateSelectListener) {
        // Splits date into year, zero-based month and day of month, the form that both Calendar
        // and the dialog use, so the dialog opens on that day.
        val calendar = Calendar.getInstance().apply { time = date }
        DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply {
                // clear() drops the time of day. Picking 5 March therefore gives 5 March
                // 00:00:00.000 in the default time zone, not the current clock time.
                clear()
                set(year, month, day)
            }
            listener.onDateSelected(PickedCalendar(picked.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // When option or its middle title is null, no title is set here.
            option?.middleTitleText?.let { setTitle(it) }
        }.show()
    }

    /** The date picker for callers that pass the listener as a lambda under this name. */
    fun show(context: Context, date: Date, option: PickOption?, listener: (PickedCalendar) -> Unit) =
        showDatePicker(context, date, option, listener)
}
