/*
 * Shows a non-cancelable dialog after a lead call that offers two actions: call the next number or
 * call the next company. Its data is a CallData read from the fragment arguments under "data".
 * initView2 shows the next-number section only when token is non-empty, and the next-company
 * section only when memo is non-empty. newInstance wraps the two caller lambdas in
 * NextCallCallback and sets it as the listener. Each button dismisses the dialog and then calls
 * listener.onPair with code 0 for the next number or code 1 for the next company. Clicks are
 * debounced by storing a timestamp on the clicked view and comparing it against an 800 ms window.
 */
package com.tortevik.module_call.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DefaultCallbacks
import com.tortevik.module_call.R
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.ktx.setClickTime
import app.util.DialogUtil
import app.util.ScreenUtil

class NewClueNextCallDialog : BaseDialogFragment() {

    /**
     * The lazy read happens on first access, which is after newInstance has set the arguments. The
     * result is cached for the rest of the fragment's life.
     */
    private val callDataLazy = lazy {
        arguments?.getParcelable<CallData?>(
            "data"
        )
    }

    /**
     * This is null when there are no arguments or no "data" entry; in that case the next-number
     * and next-company listeners dismiss the dialog without calling back.
     */
    private val callData: CallData?
        get() = callDataLazy.value

    override fun initView2() {
        dialog?.window?.attributes?.apply {
            this.windowAnimations = DialogUtil.getBottomAnimationStyle()
        }


        // 优先使用 viewCache 中已缓存的控件，否则查找并放入缓存
        if (isEmptyString(callData?.token)) {
            // When token is empty, the next-number section is hidden and its contents are left
            // unfilled.
            val nextNumberGroup = viewCache[R.id.group_next_number].takeIf {
                viewCache.containsKey(R.id.group_next_number) && it is View
            } ?: requireView().findViewById<View>(R.id.group_next_number).also {
                viewCache[R.id.group_next_number] = it
            }
            nextNumberGroup.visibility = View.GONE
        } else {
            val nextNumberGroup = viewCache[R.id.group_next_number].takeIf {
                viewCache.containsKey(R.id.group_next_number) && it is View
            } ?: requireView().findViewById<View>(R.id.group_next_number).also {
                viewCache[R.id.group_next_number] = it
            }
            // When token is present, the name line is filled from reference and the phone line
            // from token. orDefault substitutes for null fields.
            nextNumberGroup.visibility = View.VISIBLE
            val customNameView = viewCache[R.id.tv_custom_name_content].takeIf {
                viewCache.containsKey(R.id.tv_custom_name_content) && it is AppCompatTextView
            } ?: requireView().findViewById<View>(R.id.tv_custom_name_content).also {
                viewCache[R.id.tv_custom_name_content] = it
            }
            (customNameView as AppCompatTextView).text =
                callData?.reference.orDefault()
            val customPhoneView = viewCache[R.id.tv_custom_phone_content].takeIf {
                viewCache.containsKey(R.id.tv_custom_phone_content) && it is AppCompatTextView
            } ?: requireView().findViewById<View>(R.id.tv_custom_phone_content).also {
                viewCache[R.id.tv_custom_phone_content] = it
            }
            (customPhoneView as AppCompatTextView).text =
                callData?.token.orDefault()
        }


        // The company section is controlled by memo alone; once shown, it is filled from label,
        // note and memo.
        if (isEmptyString(callData?.memo)) {
            val nextCompanyGroup = viewCache[R.id.group_next_company].takeIf {
                viewCache.containsKey(R.id.group_next_company) && it is View
            } ?: requireView().findViewById<View>(R.id.group_next_company).also {
                viewCache[R.id.group_next_company] = it
            }
            nextCompanyGroup.visibility = View.GONE
        } else {
            val nextCompanyGroup = viewCache[R.id.group_next_company].takeIf {
                viewCache.containsKey(R.id.group_next_company) && it is View
            } ?: requireView().findViewById<View>(R.id.group_next_company).also {
                viewCache[R.id.group_next_company] = it
            }
            nextCompanyGroup.visibility = View.VISIBLE
            val companyNameView = viewCache[R.id.tv_company_name_content].takeIf {
                viewCache.containsKey(R.id.tv_company_name_content) && it is AppCompatTextView
            } ?: requireView().findViewById<View>(R.id.tv_company_name_content).also {
                viewCache[R.id.tv_company_name_content] = it
            }
            (companyNameView as AppCompatTextView).text =
                callData?.label.orDefault()
            val companyCustomNameView = viewCache[R.id.tv_company_custom_name_content].takeIf {
                viewCache.containsKey(R.id.tv_company_custom_name_content) && it is AppCompatTextView
            } ?: requireView().findViewById<View>(R.id.tv_company_custom_name_content).also {
                viewCache[R.id.tv_company_custom_name_content] = it
            }
            (companyCustomNameView as AppCompatTextView).text =
                callData?.note.orDefault()
            val companyPhoneView = viewCache[R.id.tv_company_phone_content].takeIf {
                viewCache.containsKey(R.id.tv_company_phone_content) && it is AppCompatTextView
            } ?: requireView().findViewById<View>(R.id.tv_company_phone_content).also {
                viewCache[R.id.tv_company_phone_content] = it
            }
            (companyPhoneView as AppCompatTextView).text =
                callData?.memo.orDefault()
        }
    }

    override fun initEvent() {
        val closeView = viewCache[R.id.tv_close].takeIf {
            viewCache.containsKey(R.id.tv_close) && it is AppCompatTextView
        } ?: requireView().findViewById<View>(R.id.tv_close).also {
            viewCache[R.id.tv_close] = it
        }
        // The clicked view itself is passed as targetView, so the debounce timestamp is stored on
        // that view and each button keeps its own 800 ms window.
        closeView
            .setOnClickListener(CloseClickListener(closeView, 800L, this))
        val nextNumberButton = viewCache[R.id.btn_next_number].takeIf {
            viewCache.containsKey(R.id.btn_next_number) && it is AppCompatButton
        } ?: requireView().findViewById<View>(R.id.btn_next_number).also {
            viewCache[R.id.btn_next_number] = it
        }
        // The next-number button reports code 0 to the listener.
        nextNumberButton
            .setOnClickListener(NextNumberClickListener(nextNumberButton, 800L, this))
        val nextCompanyButton = viewCache[R.id.btn_next_company].takeIf {
            viewCache.containsKey(R.id.btn_next_company) && it is AppCompatButton
        } ?: requireView().findViewById<View>(R.id.btn_next_company).also {
            viewCache[R.id.btn_next_company] = it
        }
        // The next-company button reports code 1 to the listener.
        nextCompanyButton
            .setOnClickListener(NextCompanyClickListener(nextCompanyButton, 800L, this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_new_clue_next_call

    companion object Factory2 {
        /**
         * The data is stored in the arguments Bundle, while the two lambdas are held only by the
         * listener object set below.
         */
        fun newInstance(
            data: CallData,
            callNextPhoneAction: (CallData) -> Unit,
            callNextCompanyAction: (CallData) -> Unit
        ): NewClueNextCallDialog {
            return NewClueNextCallDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
                // NextCallCallback takes the company action first, so the order here is swapped
                // relative to this method's parameters; onPair then routes code 1 to
                // callNextCompanyAction.
                setListener(
                    NextCallCallback(
                        callNextCompanyAction,
                        callNextPhoneAction
                    )
                )
            }
        }

        private class NextCallCallback(
            private val companyAction: (CallData) -> Unit,
            private val phoneAction: (CallData) -> Unit
        ) : DefaultCallbacks() {
            // 1 表示呼叫下一个公司，其余表示呼叫下一个号码
            override fun onPair(arg1: Any, arg2: Any) {
                // Both casts throw ClassCastException if onPair is called with anything other than
                // an Int and a CallData. For example, code 0 from the next-number button reaches
                // phoneAction.
                if (arg1 as Int == 1) {
                    this.companyAction((arg2 as CallData))
                } else {
                    this.phoneAction((arg2 as CallData))
                }
            }
        }
    }

    override fun initArgs() {
        // Together with the two calls below, this means neither an outside touch nor the back key
        // closes the dialog; only the three buttons do.
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getInstance(), 36F))
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    private class CloseClickListener(
        private val targetView: View,
        private val intervalMillis: Long,
        private val dialog: NewClueNextCallDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // A click counts only if more than 800 ms have passed since the view's stored click
            // time, or if the view is Checkable. For example, with a stored time of 1000, a click
            // at 1500 (500 ms later) is ignored and a click at 1900 (900 ms later) is handled. Any
            // Checkable view passes the check regardless of time.
            val currentTimeMillis = System.currentTimeMillis()
            if (((currentTimeMillis - this.targetView.getClickTime()) > this.intervalMillis) || (this.targetView as? Checkable) != null) {
                // The new timestamp is stored only when the click is accepted, so ignored clicks
                // do not extend the window.
                this.targetView.setClickTime(currentTimeMillis)
                this.dialog.dismissAllowingStateLoss()
            }
        }
    }

    private class NextNumberClickListener(
        private val targetView: View,
        private val intervalMillis: Long,
        private val dialog: NewClueNextCallDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (((currentTimeMillis - this.targetView.getClickTime()) > this.intervalMillis) || (this.targetView as? android.widget.Checkable) != null) {
                this.targetView.setClickTime(currentTimeMillis)
                // The dismissal is requested before the callback runs, so the caller's action
                // starts while this dialog is closing.
                dialog.dismissAllowingStateLoss()
                this.dialog.callData?.let { data ->
                    this.dialog.listener?.onPair(0, data)
                }
            }
        }
    }

    private class NextCompanyClickListener(
        private val targetView: View,
        private val intervalMillis: Long,
        private val dialog: NewClueNextCallDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (((currentTimeMillis - this.targetView.getClickTime()) > this.intervalMillis) || (this.targetView as? android.widget.Checkable) != null) {
                this.targetView.setClickTime(currentTimeMillis)
                // Code 1 is the value NextCallCallback maps to the company action.
                dialog.dismissAllowingStateLoss()
                this.dialog.callData?.let { data ->
                    this.dialog.listener?.onPair(1, data)
                }
            }
        }
    }
}
