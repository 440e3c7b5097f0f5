/*
 * A quantity stepper: an edit box sits between minus and plus buttons and holds a count. The count
 * has an optional lower limit and an upper stock limit. Button taps step the amount. Typed text is
 * checked by validateInput only when the box loses focus or just before a tap is handled, and that
 * check clamps it to the limits. Outcomes go to OnAmountChangeListener as a normal change,
 * reaching the lowest value, hitting the stock limit or hitting the minimum. Neither limit setter
 * re-checks the current amount.
 */
package com.tortevik.wcy.employee.company.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.util.LogUtils
import com.tortevik.wcy.R

class AmountView : LinearLayout, View.OnClickListener, TextWatcher {
    private val etAmount: EditText
    private val btnMinus: Button
    private val btnPlus: Button
    private var onAmountChangeListener: OnAmountChangeListener? = null
    /**
     * Mirrors amount: the amount setter writes the same value here on every assignment.
     */
    var mLastAmount = 0

    /**
     * @return 获取商品数目
     */
    var amount = 1
        set(value) {
            field = value
            mLastAmount = value
        }
    /**
     * Enforced in validateInput and onClick only after assignment, because the setter is what
     * turns mIsSetMinNum on. Until then it still fills an emptied box.
     */
    var mMinNum = 1 //最小值 默认是1
        set(minNum) { //设置购买最小值
            field = minNum
            mIsSetMinNum = true
        }
    var mIsSetMinNum = false //是否设置了最小值
    /**
     * Upper limit for amount. It defaults to 1, so plus only reports onStorageLimit until
     * setGoods_storage raises it.
     */
    private var goodsStorage = 1

    constructor(context: Context?) : this(context, null)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_amount_view, this)
        etAmount = findViewById<View>(R.id.et_amount) as EditText
        btnMinus = findViewById<View>(R.id.btn_minus) as Button
        btnPlus = findViewById<View>(R.id.btn_plus) as Button
        btnMinus.setOnClickListener(this)
        btnPlus.setOnClickListener(this)
        etAmount.addTextChangedListener(this)
        // Losing focus is the point where typed text is validated with callbacks enabled.
        etAmount.setOnFocusChangeListener { view, hasFocus ->
            LogUtils.instance.logInfo("etAmount.setOnFocusChangeListener1")
            if (!hasFocus) {
                validateInput(true)
            }
        }
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView)
        // A default of -2 is WRAP_CONTENT and 80 is taken as pixels. Sizes and backgrounds of 0
        // keep the layout's own values.
        val btnWidth = array.getDimensionPixelSize(R.styleable.AmountView_btnWidth, -2)
        val tvWidth = array.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80)
        val tvTextSize = array.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0)
        val btnTextSize = array.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0)
        val etBackground = array.getResourceId(R.styleable.AmountView_etBackground, 0)
        val btnBackground = array.getResourceId(R.styleable.AmountView_btnBackground, 0)
        array.recycle()
        if (etBackground != 0) etAmount.background = context!!.resources.getDrawable(etBackground, null)
        if (btnBackground != 0) {
            btnMinus.background = context!!.resources.getDrawable(btnBackground, null)
        }
        if (btnBackground != 0) {
            btnPlus.background = context!!.resources.getDrawable(btnBackground, null)
        }
        // Both buttons get the one LayoutParams object taken from btnMinus, so they share its
        // width and fill the height (-1 is MATCH_PARENT).
        var params = btnMinus.layoutParams
        params.width = btnWidth
        params.height = -1
        btnMinus.layoutParams = params
        btnPlus.layoutParams = params
        if (btnTextSize != 0) {
            btnMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize.toFloat())
            btnPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize.toFloat())
        }
        params = etAmount.layoutParams
        params.width = tvWidth
        params.height = -1
        etAmount.layoutParams = params
        if (tvTextSize != 0) etAmount.setTextSize(tvTextSize.toFloat())
        etAmount.setText(amount.toString())
    }

    /**
     * Checks run in a fixed order and stop at the first match: empty text, over the stock limit,
     * under a set minimum, zero, then a plain value. With isAddLisener false, the text and amount
     * are corrected without callbacks, as onClick needs before it sends its own.
     */
    private fun validateInput(isAddLisener: Boolean) {
        val content = etAmount.text.toString()
        LogUtils.instance.logInfo("etAmount.setOnFocusChangeListener2====$content")
        // An emptied box becomes mMinNum, which is 1 unless set. Only a set minimum reports
        // onMinNumLimit; otherwise the result is reported as a normal change.
        if (TextUtils.isEmpty(content)) {
            etAmount.setText(mMinNum.toString())
            amount = mMinNum
            if (mIsSetMinNum && isAddLisener) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onMinNumLimit(this)
            } else {
                if (isAddLisener && onAmountChangeListener != null) onAmountChangeListener!!.onAmountChanged(
                    this,
                    mMinNum
                )
            }
            return
        }
        // Anything above goodsStorage is clamped: with storage 50, both "123" and "99" become 50.
        if (content.length > goodsStorage.toString().length || content.toInt() > goodsStorage) { //最大限制
            etAmount.setText(goodsStorage.toString())
            amount = goodsStorage
            if (isAddLisener) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onStorageLimit(
                    this,
                    goodsStorage
                )
            }
            return
        }
        val tempDigit = content.toInt()
        // Example: with a minimum of 3 set, the text "2" becomes 3 and onMinNumLimit fires.
        if (mIsSetMinNum && tempDigit < mMinNum) {
            this.amount = mMinNum
            etAmount.setText(this.amount.toString())
            if (isAddLisener) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onMinNumLimit(this)
            }
            return
        }
        // Reached only when no minimum is set or it is 0 or less. Amount becomes 0 and the "0"
        // text stays.
        if (tempDigit == 0) {
            this.amount = 0
            if (isAddLisener) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onAmountLowest(
                    this,
                    tempDigit
                )
            }
            return
        }
        this.amount = tempDigit
        if (isAddLisener) {
            if (onAmountChangeListener != null) onAmountChangeListener!!.onAmountChanged(
                this,
                tempDigit
            )
        }
    }

    override fun onClick(v: View) {
        // If text was typed but not validated, such as "7" over an amount of 2, amount is silently
        // brought to 7 first, so the step starts from there.
        if (!TextUtils.equals(etAmount.text.toString(), amount.toString())) {
            validateInput(false)
        }
        val id = v.id
        if (id == R.id.btn_minus) {
            // A set minimum wins first, then 1 is reported as lowest, and only values above 1 are
            // decremented.
            if (mIsSetMinNum && amount == mMinNum) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onMinNumLimit(this)
                return
            }
            if (amount == 1) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onAmountLowest(
                    this,
                    amount
                )
                return
            }
            if (amount > 1) {
                --amount
                etAmount.setText(amount.toString())
            }
        } else if (id == R.id.btn_plus) {
            // Plus lifts an amount below a set minimum straight to it. At or above the stock limit
            // nothing changes: storage 5 and amount 5 gives onStorageLimit(5).
            if (mIsSetMinNum && amount < mMinNum) {
                amount = mMinNum
                etAmount.setText(amount.toString())
                if (onAmountChangeListener != null) onAmountChangeListener!!.onMinNumLimit(this)
                return
            }
            if (amount >= goodsStorage) {
                if (onAmountChangeListener != null) onAmountChangeListener!!.onStorageLimit(
                    this,
                    amount
                )
                return
            }
            ++amount
            etAmount.setText(amount.toString())
        }
        // If the box had focus, clearing it runs the focus listener. validateInput(true) then
        // rechecks the text and may fire its own callback before the one below.
        etAmount.clearFocus()
        if (onAmountChangeListener != null) onAmountChangeListener!!.onAmountChanged(this, amount)
    }

    /**
     * Only stores the limit; an amount already above it stays until the next validation or plus
     * tap.
     */
    fun setGoods_storage(goodsStorage: Int) {
        this.goodsStorage = goodsStorage
    }

    fun setOnAmountChangeListener(onAmountChangeListener: OnAmountChangeListener?) {
        this.onAmountChangeListener = onAmountChangeListener
    }

    /**
     * Sets the value directly, with no limit checks and no callback.
     */
    fun setNumber(num: Int) {
        amount = num
        etAmount.setText(num.toString())
    }

    /**
     * These watcher methods do nothing, so typing alone never changes amount.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}

    interface OnAmountChangeListener {
        fun onAmountChanged(view: View?, amount: Int)
        fun onAmountLowest(view: View?, amount: Int)
        fun onStorageLimit(view: View?, amount: Int)
        fun onMinNumLimit(view: View?)
    }
}
