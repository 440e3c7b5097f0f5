/*
 * Adapts showSingleWheelPicker's lambda to a PickerCallback, passing the picked index, text and
 * item through without change.
 */
package dialog

import android.content.Context
import com.wheelpicker.PickOption
import common.ktx.showSingleWheelPicker
import picker.PickerCallback

/**
 * 单列滚轮选择弹窗：从 value 所在位置开始，确定后回调所选位置、文字和数据。
 */
object PickerDialog {
    fun <T> show(context: Context, value: T, data: List<T>, option: PickOption?, callback: PickerCallback<T>) {
        showSingleWheelPicker(context, value, data, option) { index, text, item ->
            callback.onPicked(index, text, item)
        }
    }
}
