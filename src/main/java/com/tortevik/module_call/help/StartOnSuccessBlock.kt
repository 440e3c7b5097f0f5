/*
 * Run on the main thread by StartObserver, it shows the add-task dialog with the help's task name
 * and the fetched login info.
 */
package com.tortevik.module_call.help

import com.tortevik.module_call.data.entity.GroupCallLoginInfoBean
import com.tortevik.module_call.manager.GroupCallDialogManager

class StartOnSuccessBlock(private val help: GroupCallHelp,
                          private val data: GroupCallLoginInfoBean) : () -> Unit {

    override fun invoke() {
        GroupCallDialogManager.showAddTaskDialog(help.taskName, data)
    }
}
