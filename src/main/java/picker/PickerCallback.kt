/*
 * Reports a single-column pick. Both the text and the data may be null.
 */
package picker

/**
 * 单列选择器的选择结果：所选位置、显示文字和所选数据。
 */
interface PickerCallback<T> {
    fun onPicked(selectedIndex: Int, selectedText: String?, time: T?)
}
