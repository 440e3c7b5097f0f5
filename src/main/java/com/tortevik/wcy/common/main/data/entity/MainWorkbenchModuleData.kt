/*
 * Holds fixed read-only lists of ModuleData, each pairing a drawable with a label, plus an index
 * constant tied to the order of crmModuleData.
 */
package com.tortevik.wcy.common.main.data.entity

import com.tortevik.module_data.message.ModuleData
import com.tortevik.wcy.R

object MainWorkbenchModuleData {
    /**
     * The 线索 entry is the only one in any list built with isVisible = false; it sits at index 3,
     * matching CLUE_POSITION.
     */
    val crmModuleData: List<ModuleData> = listOf(
            ModuleData(R.drawable.workbench_customer, "客户"),
            ModuleData(R.drawable.workbench_marine, "公海"),
            ModuleData(R.drawable.workbench_task, "任务"),
            ModuleData(R.drawable.workbench_clue, "线索", isVisible = false),
            ModuleData(R.drawable.workbench_chance, "成交机会"),
            ModuleData(R.drawable.workbench_sign, "签单"),
        )

    /**
     * Same entries as crmModuleData minus 线索, so every item after 任务 sits one index lower here.
     */
    val crmCompanyModuleData: List<ModuleData> = listOf(
            ModuleData(R.drawable.workbench_customer, "客户"),
            ModuleData(R.drawable.workbench_marine, "公海"),
            ModuleData(R.drawable.workbench_task, "任务"),
            ModuleData(R.drawable.workbench_chance, "成交机会"),
            ModuleData(R.drawable.workbench_sign, "签单")
        )
    val crmCompanyOaData: List<ModuleData> = listOf(
            ModuleData(R.drawable.ic_traveled_count, "外勤统计")
        )
    val crmEmployeeOaData: List<ModuleData> = listOf(
            ModuleData(R.drawable.ic_trip_plan, "外勤计划")
        )

    val serviceModuleData: List<ModuleData> = listOf(
            ModuleData(R.drawable.workbench_buy_seat, "购买坐席"),
            ModuleData(R.drawable.workbench_voice_pack, "购买语音包"),
            ModuleData(R.drawable.workbench_voice_detail, "语音包明细"),
        )

    val manageModuleData: List<ModuleData> = listOf(
            ModuleData(R.drawable.workbench_staff, "员工管理"),
            ModuleData(R.drawable.workbench_department, "部门管理"),
        )

    /**
     * Index of 线索 in crmModuleData (客户 0, 公海 1, 任务 2, 线索 3); in crmCompanyModuleData index 3 is
     * 成交机会 instead.
     */
    const val CLUE_POSITION = 3
}
