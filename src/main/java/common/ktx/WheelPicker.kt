/*
 * Builds bottom-sheet wheel pickers. createPickerDialog puts any picker view into a BottomSheet
 * and copies the title-bar settings from a PickOption, and applyPickerOptions styles a wheel.
 * showSingleWheelPicker shows one wheel over a list, while showAreaWheelPicker lays several linked
 * wheels side by side. buildAddressLists prepares the per-level lists for linked wheels from
 * AddressData. Both show functions fall back to the default option when none is given and report a
 * choice only from the dialog's right button.
 */
package common.ktx

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.util.CollectionUtil
import com.wheelpicker.BottomSheet
import com.wheelpicker.OnDataPickListener
import com.wheelpicker.PickOption
import com.wheelpicker.SingleTextWheelPicker
import com.wheelpicker.core.WheelPickerUtil
import com.wheelpicker.widget.IPickerView
import com.wheelpicker.widget.TextWheelPickerAdapter
import com.tortevik.module_common.params.AddressData
import com.tortevik.module_common.params.City
import picker.PickerItem

fun createPickerDialog(
    context: Context,
    option: PickOption?,
    pickerView: IPickerView
): BottomSheet {
    val pickerDialog = BottomSheet(context)
    // With a null option the sheet keeps its own title-bar look.
    option?.run {
        pickerDialog.setLeftBtnText(option.leftTitleText)
        pickerDialog.setRightBtnText(option.rightTitleText)
        pickerDialog.setMiddleText(option.middleTitleText)
        pickerDialog.setLeftBtnTextColor(option.leftTitleColor)
        pickerDialog.setRightBtnTextColor(option.rightTitleColor)
        pickerDialog.setMiddleTextColor(option.middleTitleColor)
        pickerDialog.setTitleBackground(option.titleBackground)
        pickerDialog.setTitleHeight(option.titleHeight)
    }
    pickerDialog.setContent(pickerView.asView())
    return pickerDialog
}

/**
 * Returns provinces, then the chosen province's cities, then the chosen city's areas only when
 * level is 0. For example, level 1 gives just two lists.
 */
fun buildAddressLists(
    addressData: AddressData,
    indexArr: MutableList<Int>,
    level: Int
): List<List<*>> {
    val result = mutableListOf<List<*>>()

    var provinceIndex = 0
    var cityIndex = 0

    // indexArr holds the province index then the city index, and both default to 0 when it is
    // empty. A non-empty list needs at least two entries.
    if (indexArr.isNotEmpty()) {
        provinceIndex = indexArr[0]
        cityIndex = indexArr[1]
    }

    // provinces
    val provinceList = addressData.provinces
    result.add(provinceList)

    // cities
    val cityList: List<City> = if (provinceList.isEmpty()) ArrayList() else provinceList[provinceIndex].city
    result.add(cityList)

    // areas
    if (level == 0) {
        val areaList: List<*> = if (cityList.isEmpty()) ArrayList<Any>() else cityList[cityIndex].areas
        result.add(areaList)
    }

    return result
}

fun <T> showSingleWheelPicker(
    context: Context,
    value: T,
    srcData: List<T>,
    option: PickOption?,
    listener: OnDataPickListener<T>
) {
    val pickerView = SingleTextWheelPicker(context)

    val option1 = option ?: PickOption.getPickDefaultOptionBuilder(context).build()

    applyPickerOptions(pickerView, option1)

    pickerView.setAdapter(TextWheelPickerAdapter(srcData))

    // A value not found in srcData starts the wheel at row 0, but position itself stays negative.
    val position = WheelPickerUtil.indexOf(value, srcData)

    pickerView.currentItem = if (position < 0) 0 else position

    val pickerDialog = createPickerDialog(context, option1, pickerView)

    pickerDialog.show()

    // Until the wheel is turned, confirm uses position rather than the wheel's row. If value was
    // absent, position is -1 and an untouched confirm does nothing.
    var isSelect = false

    pickerView.setOnWheelPickedListener { _, _, _, _ -> isSelect = true }

    pickerDialog.setRightBtnClickListener {
        val index = if (isSelect) pickerView.currentItem else position

        val adapter = pickerView.adapter

        // Confirm is ignored for an empty adapter or list, or an index outside srcData.
        if (adapter.count <= 0
            || CollectionUtil.isCollectionEmpty(srcData) || index < 0 || index >= srcData.size
        ) {
            return@setRightBtnClickListener
        }

        // Reports the index, the text shown in that row and the source item.
        listener.onDataPicked(
            index, pickerView.adapter.getItemText(index).toString(),
            srcData[index]
        )
    }
}

fun applyPickerOptions(pickerView: IPickerView, option: PickOption) {
    pickerView.asView().setBackgroundColor(option.backgroundColor)
    pickerView.asView().setPadding(0, option.verPadding, 0, option.verPadding)
    pickerView.setTextColor(option.itemTextColor)
    pickerView.setVisibleItemCount(option.visibleItemCount)
    pickerView.setTextSize(option.itemTextSize)
    pickerView.setItemSpace(option.itemSpace)
    pickerView.setLineColor(option.itemLineColor)
    pickerView.setLineWidth(option.itemLineWidth)
    pickerView.setShadow(option.shadowGravity, option.shadowFactor)
    pickerView.setScrollMoveFactor(option.fingerMoveFactor)
    pickerView.setScrollAnimFactor(option.flingAnimFactor)
    pickerView.setScrollOverOffset(option.overScrollOffset)
}

/**
 * Linked wheels (province, city, district): items holds each level's list ([buildAddressLists]), children(level,
 * indexes) the next level's list once level is chosen. On confirm onPicked gets the chosen indexes, each level's
 * list and each level's chosen item.
 */
fun showAreaWheelPicker(
    context: Context,
    indexes: MutableList<Int>,
    items: List<List<*>>,
    option: PickOption?,
    onPicked: (List<Int>, List<Any?>, List<Any?>) -> Unit,
    children: (Int, List<Int>?) -> List<Any?>?
) {
    val option1 = option ?: PickOption.getPickDefaultOptionBuilder(context).build()
    // Each level is copied into a mutable outer list so a level can be swapped when its parent
    // changes.
    val levels = items.map { it.toList() }.toMutableList()
    // Missing indexes start at 0: indexes [3] with three levels gives [3, 0, 0].
    val selected = MutableList(levels.size) { indexes.getOrElse(it) { 0 } }
    val wheels = levels.map { SingleTextWheelPicker(context).also { wheel -> applyPickerOptions(wheel, option1) } }
    // Rebuilds a level's adapter from PickerItem display names, or from toString for other items,
    // then moves that wheel to the level's selected row.
    val fill = { level: Int ->
        wheels[level].setAdapter(TextWheelPickerAdapter(levels[level].map { (it as? PickerItem)?.pickDisplayName() ?: it.toString() }))
        wheels[level].currentItem = selected[level]
    }
    levels.indices.forEach(fill)
    wheels.forEachIndexed { level, wheel ->
        wheel.setOnWheelPickedListener { _, index, _, _ ->
            selected[level] = index
            // Levels are rebuilt in order, so each one is built from a parent already reset to 0.
            // Picking province p among three levels sets selected to [p, 0, 0], asks children(0,
            // …) for cities, then asks children(1, …) for areas. A null result becomes an empty
            // level.
            for (next in level + 1 until levels.size) {
                selected[next] = 0
                levels[next] = children(next - 1, selected) ?: emptyList()
                fill(next)
            }
        }
    }
    val row = LinearLayout(context)
    // Zero width with weight 1 gives every wheel an equal share of the row.
    wheels.forEach { row.addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
    // The wrapper forwards IPickerView to the first wheel, but asView returns the row, so the
    // sheet shows all the wheels.
    val pickerDialog = createPickerDialog(context, option1, object : IPickerView by wheels[0] {
        override fun asView(): View = row
    })
    pickerDialog.setRightBtnClickListener {
        // Any selection outside its level, such as index 0 on an empty level, cancels the confirm.
        if (levels.indices.any { selected[it] !in levels[it].indices }) return@setRightBtnClickListener
        // The indexes are passed as a copy; levels is the working list itself.
        onPicked(selected.toList(), levels, levels.indices.map { levels[it][selected[it]] })
    }
    pickerDialog.show()
}
