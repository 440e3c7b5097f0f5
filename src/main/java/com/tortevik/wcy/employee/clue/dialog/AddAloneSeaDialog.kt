/*
 * Shows a dialog for choosing where to add something: the company public sea, or one entry from a
 * key-to-name map passed in the arguments. newInstance stores the map in a Bundle and wraps the
 * caller's lambda as the listener, and dataMap reads the map back lazily. Tapping the name label
 * opens a dropdown list that is built on first use and then reused. Confirm sends either (-1,
 * "公司公海") or the key matched back from the label text.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import java.io.Serializable
import app.util.CollectionUtil
import app.util.DialogUtil
import app.util.ScreenUtil

/**
 * @Description: 加入单海弹窗
 */
class AddAloneSeaDialog : BaseDialogFragment() {

    /**
     * 公海弹窗
     */
    private var seaListPopup: CompanySeaListPw? = null

    /**
     * 弹窗参数数据
     */
    private val dataMap: Map<Int, String> by lazy {
        (arguments?.getSerializable("data") as? SerializableMap)?.map ?: mutableMapOf()
    }

    /**
     * An empty map leaves the layout untouched. Otherwise the label gets every value joined by ",
     * ". For example, {1 to "A", 2 to "B"} gives "A, B", while a single entry shows exactly that
     * value.
     */
    override fun initView2() {
        if (CollectionUtil.isMapEmpty(dataMap)) {
            return
        }
        seaListPopup?.run {
            if (isShowing) {
                dismiss()
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.pick_sea_type_listener).text =
            dataMap.values.joinToString()
    }

    override fun initEvent() {
        //关闭事件
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel).clickWithTrigger {
            dismissAllowingStateLoss()
        }
        //取消事件
        requireView().findViewById<FrameLayout>(R.id.fl_bottom_background).clickWithTrigger {
            dismissAllowingStateLoss()
        }
        //加入海域事件
        requireView().findViewById<AppCompatTextView>(R.id.tv_confirm).clickWithTrigger {
            dismissAllowingStateLoss()
            //判断是否是公海
            if (requireView().findViewById<AppCompatTextView>(R.id.tv_passer_check_public_sea).isSelected) {
                //公海回调
                listener?.onPair(-1, "公司公海")
            } else {
                //非公海回调
                val seaText = requireView().findViewById<AppCompatTextView>(R.id.pick_sea_type_listener).text.toString()
                // A blank label sends nothing.
                if (isEmptyString(seaText).not()) {
                    // The key is found by matching the label text against the values, so duplicate
                    // values resolve to the first key in iteration order. Unmatched text such as
                    // "A, B" gives -1 and ends without a callback, as does a real key of -1.
                    val seaType =
                        dataMap.entries.find { entry -> entry.value == seaText }?.key ?: -1
                    if (seaType == -1) {
                        return@clickWithTrigger
                    }
                    listener?.onPair(seaType, seaText) ?: return@clickWithTrigger
                }
            }
        }
        //公海
        requireView().findViewById<AppCompatTextView>(R.id.tv_passer_check_public_sea).clickWithTrigger(500) {
            // Public and private are kept mutually exclusive through their isSelected flags.
            requireView().run {
                findViewById<AppCompatTextView>(R.id.tv_passer_check_public_sea).isSelected = true
                findViewById<AppCompatTextView>(R.id.tv_passer_check_private_sea).isSelected = false
            }
        }
        //私海
        requireView().findViewById<AppCompatTextView>(R.id.tv_passer_check_private_sea).clickWithTrigger(500) {
            requireView().run {
                findViewById<AppCompatTextView>(R.id.tv_passer_check_public_sea).isSelected = false
                findViewById<AppCompatTextView>(R.id.tv_passer_check_private_sea).isSelected = true
            }
        }
        //选择公海列表弹窗
        requireView().findViewById<AppCompatTextView>(R.id.pick_sea_type_listener).clickWithTrigger(500) {
            // The tapped label's width also becomes the popup width; under 50 px the tap is
            // ignored.
            val popWidth = it.width
            if (popWidth < 50) {
                return@clickWithTrigger
            }
            requireView().run {
                // Opening the list also switches to private and highlights the label, and the
                // popup's dismiss listener removes that highlight.
                findViewById<AppCompatTextView>(R.id.tv_passer_check_public_sea).isSelected = false
                findViewById<AppCompatTextView>(R.id.tv_passer_check_private_sea).isSelected = true
                findViewById<AppCompatTextView>(R.id.pick_sea_type_listener).isSelected = true
                // The popup is created once, and only while a context is attached; later taps
                // reuse it with the same list.
                if (seaListPopup == null) {
                    this@AddAloneSeaDialog.context?.run {
                        seaListPopup = CompanySeaListPw(this, dataMap.values.toMutableList(), (popWidth))
                        seaListPopup!!.setOnDismissListener {
                            requireView().findViewById<AppCompatTextView>(R.id.pick_sea_type_listener).isSelected = false
                        }
                        // selectItem indexes the values in the same order as the list handed to
                        // the popup at creation, so a position maps back to its entry.
                        seaListPopup!!.onItemSelected = { selectItem ->
                            requireView().findViewById<AppCompatTextView>(R.id.pick_sea_type_listener).text =
                                dataMap.values.toList()[selectItem]
                        }
                    }
                }
                seaListPopup?.run {
                    // Taps while the popup is already visible do not show it again.
                    if (isShowing.not()) {
                        showAsDropDown(requireView().findViewById<AppCompatTextView>(R.id.pick_sea_type_listener))
                    }
                }
            }
        }
    }

    override fun initArgs() {
        //设置弹窗宽度
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.instance, 52f))
        setHeight(DialogUtil.getPercentHeight2(0.7f))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_alone_sea
    }

    /**
     * 防重复点击，间隔内的重复点击被忽略
     */
    private inline fun <T : View> T.clickWithTrigger(time: Long = 800, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The block runs only if more than time ms have passed since the stored click time,
            // and that time is then updated. For example, with 800, clicks at 0 and 500 ms run
            // once and a click at 900 runs again. Checkable views skip the interval.
            if (currentTimeMillis - getClickTime() > time || this is Checkable) {
                setClickTime(currentTimeMillis)
                block(this)
            }
        }
    }

    companion object {
        /**
         * 创建弹窗实例
         */
        fun newInstance(
            data: Map<Int, String>,
            confirmAction: (Int, String) -> Unit,
        ): AddAloneSeaDialog {
            val args = Bundle().apply {
                // The map is wrapped so it can travel as a Serializable argument. If it is
                // missing, dataMap falls back to an empty map.
                putSerializable("data", SerializableMap(data))
            }
            val fragment = AddAloneSeaDialog()
            fragment.arguments = args
            // Only this instance holds the callback; unlike the map, it is not put into the
            // arguments.
            fragment.listener = ConfirmCallback(confirmAction)
            return fragment
        }

        /**
         * 参数数据实体
         */
        class SerializableMap(var map: Map<Int, String>) : Serializable
        /**
         * 加入海域按钮回调
         */
        class ConfirmCallback(private val confirmAction: (Int, String) -> Unit) : DefaultCallbacks() {
            override fun onPair(arg1: Any, arg2: Any) {
                // Arguments that are not an Int and a String throw ClassCastException here.
                confirmAction(arg1 as Int, arg2 as String)
            }
        }
    }
}
