/*
 * A callback base class in which every method has an empty open body, so a caller overrides only
 * the events it needs. These range from close, reset, open and dismiss to untyped events with one
 * to four arguments.
 */
package app.dialog

import android.content.DialogInterface

/**默认操作回调，满足不用实现所有方法**/
open class DefaultCallbacks {
    /**关闭action*/
    open fun onClose() {}

    /**重置action*/
    open fun onReset() {}

    open fun onOpen() {
    }

    /**dialog消失的callback*/
    open fun onDialogDismiss(dialog: DialogInterface) {}

    /**某一行事件，Int可以设置为常亮，用以区分，String传递信息*/
    open fun onEvent(arg1: Any) {}

    /**单独一对数据*/
    open fun onPair(arg1: Any, arg2: Any) {}

    /**三个数据*/
    open fun onTriple(arg1: Any, arg2: Any, arg3: Any) {}

    open fun onQuad(arg1: Any, arg2: Any, arg3: Any, arg4: Any) {}

}
