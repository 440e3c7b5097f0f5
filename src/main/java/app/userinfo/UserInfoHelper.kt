/*
 * Opens the matching picker for a tapped user-info row, chosen by communication.field_short, and
 * writes the choice back. showFieldPicker is the entry point: it checks that the position lies
 * inside the adapter data and that label data exists, builds a titled picker, seeds it with the
 * row's current value, and passes a callback into one of the private apply functions. Each apply
 * function updates the Communication object and then calls notifyItemChanged(position) so the row
 * redraws. Each key in companyFieldKeys has its own branch in showFieldPicker; any other key does
 * nothing there.
 */
package app.userinfo

import android.content.Context

import common.ktx.buildAddressLists
import common.ktx.showAreaWheelPicker
import picker.DatePicker
import picker.PickedCalendar
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.PickerUtil
import app.util.ToastHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug as logD
import com.tortevik.module_common.params.Province
import com.tortevik.module_common.utils.AreaUtils
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.main.Communication
import com.tortevik.module_data.main.LabelBean

import java.util.Date

/**
 * 用户信息共用Helper类
 */
object UserInfoHelper {

    /**
     * 联系方式的字段短Key列表
     */
    val contactFieldKeys: List<String> = listOf(
        "contact_wechat",
        "contact_position",
        "contact_email",
        "contact_name",
        "remarks",
        "custom_name",
        "custom_addr",
    )

    /**
     * 手机号的字段短Key列表
     */
    val mobileKeys: List<String> = listOf(
        "mobile",
        "contact_mobile",
    )

    /**
     * 需要选择器的字段短Key列表
     */
    val companyFieldKeys: List<String> = listOf(
        "trade",
        "scale",
        "area",
        "sex",
        "birthday",
        "number_source",
    )

    /**
     * 设置提醒的字段短Key列表
     */
    val reminderKeys: List<String> = listOf(
        "提醒时间",
    )

    /**
     * 当行业值选择器的选择结果改变时调用
     */
    private fun applyTradeValue(
        communication: Communication,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        index: Int,
        value: String,
        extra: Any?
    ) {
        // Stores the trade name shown in the picker as the row value.
        communication.value = value

        // 刷新UI
        adapter.notifyItemChanged(position)
    }

    /**
     * 当地区值选择器的选择结果改变时调用
     */
    private fun applyAreaValue(
        communication: Communication,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        indexes: List<Int>,
        nowItems: List<Any?>,
        list: List<Any?>
    ) {
        // 选择结果
        val stringBuilder = StringBuilder()

        // 省
        list[0].also { province ->

            province as Province
            // 第一次选择的Item就是省份Item
            communication.province = province.code.toInt()
            // The province comes from list[0], and the cast throws if that item is not a Province;
            // city and area are then looked up by index inside it.
            stringBuilder.append("${province.name}")

            // 市
            province.city[indexes[1]].let { city ->

                communication.city = city.code.toInt()
                // indexes[1] selects the city inside the chosen province, so indexes needs at
                // least two entries.
                stringBuilder.append("-${city.name}")

                // 区/县
                if (indexes.size >= 3) {

                    // 区/县
                    city.areas[indexes[2]].let { area ->

                        communication.area = area.code.toInt()
                        // Only runs when the picker returned a third index; with two levels the
                        // value is "Province-City" and communication.area keeps its old value.
                        // E.g. indexes [3, 1, 4] gives city province.city[1], area city.areas[4]
                        // and the value "Province-City-Area".
                        stringBuilder.append("-${area.name}")
                    }
                }
            }

        }

        // 刷新UI
        communication.value = stringBuilder.toString()
        // Logs the adapter, position and updated communication after a region is chosen.
        logD(
            "CommonUserInfoHelper - adapterItemClick() 已选择省市区 " +
                "adapter = $adapter, position = $position, communication = $communication"
        )

        // Redraws the row only after value, province, city and area are all set.
        adapter.notifyItemChanged(position)
    }

    /**
     * 按级别获取选中省/市的下级数据集合
     */
    private fun getAreaChildren(level: Int, positions: List<Int>?): List<Any?>? {

        val pickArea = AreaUtils.getAddressData()

        // Returns null when the address data is not loaded, no positions are given, or the level
        // is not 0 or 1. Level 0 returns the cities of the province at positions[0]; level 1
        // returns the areas of the city at positions[0], positions[1].
        if (pickArea == null || positions == null) {
            return null
        }

        // 判断是获取哪一级的数据
        if (level == 0) {
            return pickArea.provinces[positions[0]].city
        } else if (level == 1) {
            return pickArea.provinces[positions[0]].city[positions[1]].areas
        }
        return null
    }

    /**
     * 当规模值选择器的选择结果改变时调用
     */
    private fun applyScaleValue(
        communication: Communication,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        index: Int,
        value: String,
        extra: Any?
    ) {
        // Stores the scale name shown in the picker as the row value.
        communication.value = value

        // 刷新UI
        adapter.notifyItemChanged(position)
    }

    /**
     * 当性别值选择器的选择结果改变时调用
     */
    private fun applySexValue(
        communication: Communication,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        index: Int,
        value: String,
        extra: Any?
    ) {
        // The picked list index goes into the province field and the displayed text into value.
        communication.province = index
        communication.value = value

        // 刷新UI
        adapter.notifyItemChanged(position)
    }

    /**
     * 当生日值选择器的选择结果改变时调用
     */
    private fun applyBirthdayValue(
        communication: Communication,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        calendar: PickedCalendar
    ) {
        // The picked calendar time is turned into text by DateFormatter.formatMillis before it is
        // stored.
        communication.value = DateFormatter.formatMillis(calendar.time)

        // 刷新UI
        adapter.notifyItemChanged(position)
    }

    /**
     * 当来源值选择器的选择结果改变时调用
     */
    private fun applyNumberSourceValue(
        communication: Communication,
        labelBean: LabelBean,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        index: Int,
        value: String,
        extra: Any?
    ) {
        // Stores the id of the entry at the picked index rather than its name; the index lines up
        // because the picker list was built from number_source in the same order. E.g. picking the
        // second name stores number_source[1].id as text.
        communication.value = labelBean.number_source[index].id.toString()

        // 刷新UI
        adapter.notifyItemChanged(position)
    }

    /**
     * 显示信息选择器（针对行业、地区、规模、性别、生日、来源）
     */
    fun showFieldPicker(
        context: Context,
        communication: Communication,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {

        // Nothing opens unless position is a valid index into adapter.data, so each apply callback
        // later refreshes a real row.
        if (CollectionUtil.isEmptyList(adapter.data)
            || position < 0 || position >= adapter.data.size
        ) {
            // 当没有数据时，不处理
            return
        }

        // Stops here when label data is missing, which also blocks the area and birthday pickers
        // though they do not read labelBean.
        val labelBean = LabelUtil.getLabelData3() ?: return

        // Selects the picker by the field's short key; keys without a branch reach else and
        // return.
        when (communication.field_short) {
            "trade" -> {
                // 点击行业

                val pvOptions =
                    PickerUtil.createPickerBuilder(context)?.setMiddleTitleText("请选择行业")?.build()

                // The current value is passed as the preselected text, with the trade names as the
                // options.
                DatePicker.showOptionsPicker(
                    context,
                    communication.value,
                    labelBean.trade.map { it.name },
                    pvOptions,
                    { index, text, extra ->

                        // value=行业名称
                        applyTradeValue(
                            communication = communication,
                            adapter = adapter,
                            position = position,
                            index = index,
                            value = text,
                            extra = extra
                        )
                    })
            }

            "area" -> {
                // 点击地区

                if (!AreaUtils.isDataReady()) {
                    // Region data is not ready yet, so the user gets a toast and no picker opens.
                    logD("CommonUserInfoHelper - 省市区数据尚未初始化好")
                    ToastHelper.showToast("地区数据加载中，请稍后点击！")
                    return
                }

                // list1 is handed to AreaUtils.fillSelectedIndexes together with the communication
                // and then becomes the picker's starting indexes.
                val list1 = ArrayList<Int>()
                AreaUtils.fillSelectedIndexes(communication, list1)
                val pickArea = AreaUtils.getAddressData() ?: return

                // Builds the option lists for the wheels from the address data and list1, starting
                // at level 0.
                val options3Items = buildAddressLists(pickArea, list1, 0)

                val pvOptions = PickerUtil.createPickerBuilder(context)?.setMiddleTitleText("请选择城市")?.build()

                // The first callback writes the result through applyAreaValue; the second lets the
                // picker fetch child lists for a level through getAreaChildren.
                showAreaWheelPicker(
                    context,
                    list1,
                    options3Items,
                    pvOptions,
                    { indexes, nowItems, list ->
                        applyAreaValue(
                            communication = communication,
                            adapter = adapter,
                            position = position,
                            indexes = indexes,
                            nowItems = nowItems,
                            list = list
                        )
                    },
                    { level, indexes ->
                        getAreaChildren(level, indexes)
                    })
            }

            "scale" -> {
                // 点击规模

                val pvOptions =
                    PickerUtil.createPickerBuilder(context)?.setMiddleTitleText("请选择规模")?.build()

                // Same flow as trade, using the scale names as options.
                DatePicker.showOptionsPicker(
                    context,
                    communication.value,
                    labelBean.scale.map { it.name },
                    pvOptions,
                    { index, text, extra ->

                        // value=规模名称
                        applyScaleValue(
                            communication = communication,
                            adapter = adapter,
                            position = position,
                            index = index,
                            value = text,
                            extra = extra
                        )
                    })
            }

            "sex" -> {
                // 点击性别

                val pvOptions =
                    PickerUtil.createPickerBuilder(context)?.setMiddleTitleText("请选择性别")?.build()

                // Same flow as trade, using the sex names, but the apply step also keeps the
                // index.
                DatePicker.showOptionsPicker(
                    context,
                    communication.value,
                    labelBean.sex.map { it.name },
                    pvOptions,
                    { index, text, extra ->

                        // value=性别名称
                        applySexValue(
                            communication = communication,
                            adapter = adapter,
                            position = position,
                            index = index,
                            value = text,
                            extra = extra
                        )
                    })
            }

            "birthday" -> {
                // 点击生日

                val pvTime = PickerUtil.createPickerBuilder(context)?.setMiddleTitleText("请选择生日")?.build()
                // Defaults to today; a stored value is used only when it is not empty and
                // DateFormatter.parseDate returns a date, otherwise today is kept.
                var date = Date()
                if (communication.value.isNotEmptyString()) {
                    date = DateFormatter.parseDate(communication.value) ?: Date()
                }

                // Opens a date picker at that date and stores the formatted pick through
                // applyBirthdayValue.
                DatePicker.showDatePicker(
                    context,
                    date,
                    pvTime,
                    { date ->

                        // value=格式化后的日期
                        applyBirthdayValue(
                            communication = communication,
                            adapter = adapter,
                            position = position,
                            calendar = date
                        )
                    })
            }

            "number_source" -> {
                // 点击来源

                val pvOptions =
                    PickerUtil.createPickerBuilder(context)?.setMiddleTitleText("请选择来源")?.build()

                // The stored value is an id, so it is mapped back to its name for preselection;
                // with no matching id the picker gets null.
                val selectedKey =
                    labelBean.number_source.firstOrNull { it.id.toString() == communication.value }?.name
                // Options are the source names; the callback stores the id, not the text.
                DatePicker.showOptionsPicker(
                    context,
                    selectedKey,
                    labelBean.number_source.map { it.name },
                    pvOptions,
                    { index, text, extra ->

                        // value=来源ID
                        applyNumberSourceValue(
                            communication = communication,
                            labelBean = labelBean,
                            adapter = adapter,
                            position = position,
                            index = index,
                            value = text,
                            extra = extra
                        )
                    })
            }

            else -> {
                // Unhandled keys open nothing and change nothing.
                return
            }
        }
    }
}
