package picker

import android.app.DatePickerDialog
import android.content.Context
import com.wheelpicker.PickOption
import java.util.Calendar
import java.util.Date

/**
 * Pickers of the app: a day, shown in the platform's date dialog starting at [date], titled with
 * the option's middle title.
 */
object DatePicker {

    fun show(context: Context, date: Date, option: PickOption?, listener: DateSelectListener) {
        val calendar = Calendar.getInstance().apply { time = date }
        DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply {
                clear()
                set(year, month, day)
            }
            listener.onDateSelected(PickedCalendar(picked.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            option?.middleTitleText?.let { setTitle(it) }
        }.show()
    }
}
