/*
 * Each call builds a new list. tabs() is an alias, and index 2 is the empty string.
 */
package tabs

/**
 * Names of MainActivity's bottom-bar tabs, in the order it adds them (the third is the centre
 * quick-entry button, which has no name). SwitchBottomBarEventBus carries one of them.
 */
object TabNames {
    fun getBarNames() = listOf("工作台", "任务", "", "客户", "消息")

    fun tabs() = getBarNames()
}
