/*
 * Provides a numeric stepper: an inflated layout with add and reduce images around an EditText,
 * bounded by max and min read from NumberView attributes. Clicks and typing all go through the
 * field named step, which holds the running count rather than an increment, and copy it into
 * currentValue. Every setText passes through the TextWatcher, which parses the text back into
 * step, so the shown text keeps the two fields in sync. Views must be inflated before attributes
 * are read, because reading them already writes to the buttons and the text.
 */
package com.tortevik.wcy.employee.administration.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.tortevik.wcy.R

class NumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr){


    //最大值
    private var max = 0
    //最小值
    private var min = 0
    //步长
    private var step = 0

    private var defaultValue = 0

    //当前值
    private var currentValue = 0

    private var increaseButton: ImageView? = null // 增加按钮
    private var decreaseButton: ImageView? = null // 减少按钮
    private var valueInput: EditText? = null // 数值输入框

    private var onValueChangeListener: OnValueChangeListener? = null

    init {
        initViews(context)
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typeArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberView)
        // When an attribute is missing, the fallbacks are max 99999, min 0, step 0 and default 0.
        max = typeArray.getInt(R.styleable.NumberView_max, 99999)
        min = typeArray.getInt(R.styleable.NumberView_min, 0)
        step = typeArray.getInt(R.styleable.NumberView_step, 0)
        defaultValue = typeArray.getInt(R.styleable.NumberView_defaultValue, 0)
        currentValue = defaultValue
        // This setText triggers afterTextChanged, which sets step to defaultValue, so a step
        // attribute is overwritten at once; no listener is set yet, so nothing is notified.
        updateValueText()

        // Runs after the watcher and replaces its zero-based check: decrease is disabled only when
        // the default equals min exactly.
        if(defaultValue == min){
            decreaseButton!!.isEnabled = false
        }else{
            decreaseButton!!.isEnabled = true
        }

    }

    private fun initViews(context: Context) {
        // 加载布局文件
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_number_layout, this, false)
        addView(inflate)
        increaseButton = inflate.findViewById(R.id.ivAdd)
        decreaseButton = inflate.findViewById(R.id.ivReduce)
        valueInput = inflate.findViewById(R.id.tvNum)


        // 增加按钮点击监听
        increaseButton!!.setOnClickListener{
            // Example with step 4 and max 5: one click gives 5, which equals max, so it is clamped
            // silently; from 5, a click gives 6, fires onMaxReached(5) and shows 5.
            step++
            currentValue = step
            decreaseButton!!.isEnabled = true
            if (currentValue >= max) {
                if (currentValue > max) {
                    onValueChangeListener?.onMaxReached(max)
                }
                currentValue = max
                increaseButton!!.isEnabled = false;
            }
            // setText re-enters the watcher, which resets step to the shown value and calls
            // onValueChanged, so the listener hears each click twice with the same value.
            updateValueText()
            if (onValueChangeListener != null) {
                onValueChangeListener!!.onValueChanged(currentValue)
            }
        }

        // 减少按钮点击监听
        decreaseButton!!.setOnClickListener{
            step--
            currentValue = step
            increaseButton!!.isEnabled = true;
            if (currentValue <= min) {
                if (currentValue < min) {
                    onValueChangeListener?.onMinReached(min)
                }
                currentValue = min
                decreaseButton!!.isEnabled = false;
            }
            updateValueText()
            if (onValueChangeListener != null) {
                onValueChangeListener!!.onValueChanged(currentValue)
            }
        }

        // 数值输入框内容变化监听
        valueInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if(!TextUtils.isEmpty(s.toString())){
                    // toInt throws NumberFormatException for text that is not an integer, such as
                    // a lone minus sign, and typed values are not clamped to min or max.
                    step = s.toString().toInt()
                }else{
                    step = 0
                }
                currentValue = step
                // Keyed on zero rather than min: with min 2, typing 1 leaves decrease enabled.
                if(step == 0){
                    decreaseButton!!.isEnabled = false;
                }else{
                    decreaseButton!!.isEnabled = true;
                }
                if (onValueChangeListener != null) {
                    onValueChangeListener!!.onValueChanged(step)
                }
            }
        })
    }

    // 更新数值显示
    private fun updateValueText() {
        valueInput!!.setText("" + currentValue)
    }

    // 值变化监听接口
    interface OnValueChangeListener {
        fun onValueChanged(value: Int)
        fun onMaxReached(max: Int)
        fun onMinReached(min: Int)
    }

    // 设置最小值
    fun setMin(min: Int) {
        // Only stores the bound; currentValue and button states change on the next click.
        this.min = min
    }

    // 获取最小值
    fun getMin(): Int {
        return min
    }

    // 设置最大值
    fun setMax(max: Int) {
        this.max = max
    }

    // 获取最大值
    fun getMax(): Int {
        return max
    }

    // 设置步长
    fun setStep(step: Int) {
        // Sets the count that the next click starts from, until the text changes again.
        this.step = step
    }

    // 获取步长
    fun getStep(): Int {
        return step
    }

    // 设置默认值
    fun setDefaultValue(defaultValue: Int) {
        // Also replaces the current value and, through the watcher, step.
        this.defaultValue = defaultValue
        this.currentValue = defaultValue
        updateValueText()
    }

    // 获取默认值
    fun getDefaultValue(): Int {
        return defaultValue
    }

    // 获取当前值
    fun getCurrentValue(): Int {
        return currentValue
    }

    // 设置当前值
    fun setCurrentValue(currentValue: Int) {
        // No clamping happens here; the watcher syncs step and notifies any listener.
        this.currentValue = currentValue
        updateValueText()
    }

    // 设置值变化监听
    fun setOnValueChangeListener(onValueChangeListener: OnValueChangeListener?) {
        this.onValueChangeListener = onValueChangeListener
    }

}
