package common.ktx

import android.content.Context
import app.util.CollectionUtil
import com.wheelpicker.SingleTextWheelPicker
import com.tortevik.module_common.params.AddressData
import com.tortevik.module_common.params.City

fun createPickerDialog(
    context: Context,
    option: r5.h?,
    pickerView: u5.a_2
): r5.a_2 {
    val pickerDialog = r5.a_2(context)
    // With a null option, only the wheel view is set and the dialog keeps its defaults.
    option?.run {
        pickerDialog.c(option.n())
        pickerDialog.h(option.t())
        pickerDialog.e(option.p())
        pickerDialog.d(option.m())
        pickerDialog.i(option.s())
        pickerDialog.f(option.o())
        pickerDialog.j(option.w())
        pickerDialog.k(option.x())
    }
    pickerDialog.b(pickerView.b())
    return pickerDialog
}

fun buildAddressLists(
    addressData: AddressData,
    indexArr: MutableList<Int>,
    level: Int
): List<List<*>> {
    val result = mutableListOf<List<*>>()

    var provinceIndex = 0
    var cityIndex = 0

    // A non-empty indexArr must hold at least two entries, with indexes inside the province and
    // city lists.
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
    option: r5.h?,
    listener: r5.e_2<T>
) {
    val pickerView = SingleTextWheelPicker(context)

    // A null option is replaced by default options, so both calls below get a non-null value.
    val option1 = option ?: r5.h.r(context).A()

    applyPickerOptions(pickerView, option1)

    pickerView.setAdapter(u5.d(srcData))

    // A negative position means value is not in srcData; the wheel then starts on the first item.
    val position = t5.g.c(value, srcData)

    pickerView.currentItem = if (position < 0) 0 else position

    val pickerDialog = createPickerDialog(context, option1, pickerView)

    pickerDialog.show()

    var isSelect = false

    pickerView.setOnWheelPickedListener { _, _, _, _ -> isSelect = true }

    pickerDialog.g {
        // If the wheel was never scrolled, the original position is reported, which may be
        // negative.
        val index = if (isSelect) pickerView.currentItem else position

        val adapter = pickerView.adapter

        // A negative or out-of-range index returns without calling the listener, e.g. -1 when
        // value was absent and untouched.
        if (adapter.count <= 0
            || CollectionUtil.isCollectionEmpty(srcData) || index < 0 || index >= srcData.size
        ) {
            return@g
        }

        listener.a(
            index, pickerView.adapter.a(index).toString(),
            srcData[index]
        )
    }
}

fun applyPickerOptions(pickerView: u5.a_2, option: r5.h) {
    pickerView.b().setBackgroundColor(option.c())
    pickerView.b().setPadding(0, option.y(), 0, option.y())
    pickerView.setTextColor(option.k())
    pickerView.setVisibleItemCount(option.z())
    pickerView.setTextSize(option.l())
    pickerView.setItemSpace(option.j())
    pickerView.setLineColor(option.h())
    pickerView.setLineWidth(option.i())
    pickerView.a(option.v(), option.u())
    pickerView.setScrollMoveFactor(option.f())
    pickerView.setScrollAnimFactor(option.g())
    pickerView.setScrollOverOffset(option.q())
}
