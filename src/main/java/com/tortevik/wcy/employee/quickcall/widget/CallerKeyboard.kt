/*
 * Implements an on-screen dial pad that fills a numeric field while keeping the system input
 * method hidden. Keys go through appendInput or deleteLastInput, which edit inputBuffer and push
 * it into editText; a TextWatcher copies every text change back into inputBuffer, so field and
 * buffer stay equal after paste or clearing too. At set buffer lengths the search listener is
 * called, and the call button reads the buffer through a throttled listener. An optional intercept
 * lambda can veto paste, key, delete and call actions.
 */
package com.tortevik.wcy.employee.quickcall.widget

import android.app.Activity
import android.content.Context
import android.content.ClipboardManager
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R

class CallerKeyboard : LinearLayout{

    private var editText: AppCompatEditText? = null
    /**
     * Index i holds the button for digit i, bound from btnZero through btnNine.
     */
    private var numberButtons = arrayOfNulls<ButtonView>(10)
    private var starButton: ButtonView? = null
    private var hashButton: ButtonView? = null
    private var callButton: ImageButton? = null
    private var deleteButton: ImageButton? = null
    private var pasteButton: ImageButton?= null
    private var hideAnimation: TranslateAnimation? = null
    private var keyboardLayout: LinearLayout? = null

    /**
     * Rewritten from the field text by the TextWatcher on every change.
     */
    private val inputBuffer = StringBuilder()   // 内部数字缓冲区
    private var callListener: CallListener? = null
    private var packupListener: PackupListener? = null
    private var searchListener: SearchListener? = null
    /**
     * When set and returning true, the current paste, key, delete or call action is dropped.
     */
    private var interceptAction: (() -> Boolean)? = null // 全局拦截动作

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    //-----------粘贴按钮控制------------
    private fun onPasteClick(v: View) {
        interceptAction?.invoke()?.let {
            if (it) return
        }
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        // Calling toString on a null text yields the string "null", so an absent clip is caught by
        // the check below along with empty text.
        val clipBoard = clipData?.getItemAt(0)?.text.toString()
        if (clipBoard == "null"||clipBoard == "") {
            return
        }
        val clipBoardText = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
        editText?.setText(StringBuilder().append(editText?.text).append(clipBoardText).toString())
        editText?.setSelection(editText?.length() ?: 0)     // 设置光标位置
    }

    //-----------禁止输入框弹出输入法------------
    private fun onEditFocusChange(context: Context, v: View, hasFocus: Boolean) {
        // 获得焦点时
        if (hasFocus ) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Second guard beside setShowSoftInputOnFocus: each time the field gains focus, any
            // open soft keyboard is hidden.
            imm.hideSoftInputFromWindow(editText!!.windowToken, 0)// 强制隐藏键盘
        }
    }

    //-----------数字逻辑------------
    private fun onNumberClick(number: Int, v: View) {
        appendInput(number.toString())
    }

    private fun onStarClick(v: View) {
        appendInput("*")
    }

    private fun onHashClick(v: View) {
        appendInput("#")
    }

    private fun onDeleteClick(v: View) {
        deleteLastInput()
    }

    /**
     * Clears the whole number without consulting the intercept lambda; returning true consumes the
     * long press so the delete click does not also fire.
     */
    private fun onDeleteLongClick(v: View):Boolean {
        if (inputBuffer.isNotEmpty()) {
            inputBuffer.delete(0, inputBuffer.length)
            editText!!.setText("")
        }
        return true
    }

    private fun updateEditText() {
        // 用缓冲区内容重置输入框
        val eb = StringBuilder(inputBuffer)
        // The buffer is copied first because setText fires the TextWatcher, which clears and
        // refills inputBuffer; the copy's length then puts the cursor at the end.
        editText!!.setText(eb.toString())
        // 定位光标
        editText!!.setSelection(eb.length)
    }

    /**
     * Adds a key only while the buffer holds fewer than 13 characters, then searches when the new
     * length is a multiple of 3 or exactly 11: lengths 3, 6, 9, 11 and 12 search, 10 and 13 do
     * not. The search listener must be set first, since it is dereferenced with !!.
     */
    fun appendInput(digit: String) {
        interceptAction?.invoke()?.let {
            if (it) return
        }
        if (inputBuffer.length < 13) {
            inputBuffer.append(digit)
            updateEditText()
            val currentLength = inputBuffer.length
            if (currentLength % 3 == 0) {
                searchListener!!.onSearch(inputBuffer.toString())
            } else if (currentLength == 11){
                searchListener!!.onSearch(inputBuffer.toString())
            }
        }
    }

    /**
     * Empties the field; the TextWatcher then empties inputBuffer, and no search is fired.
     */
    fun clearEditText() {
        if (editText == null) {
            return
        }
        editText!!.setText("")
    }

    /**
     * Removes the last character and applies the same search rule to the shorter buffer; deleting
     * the only character gives length 0, a multiple of 3, so the listener receives an empty
     * string.
     */
    fun deleteLastInput() {
        interceptAction?.invoke()?.let {
            if (it) return
        }
        if (inputBuffer.isNotEmpty()) {
            inputBuffer.deleteCharAt(inputBuffer.length - 1)
            updateEditText()
            val currentLength = inputBuffer.length
            if (currentLength % 3 == 0) {
                searchListener!!.onSearch(inputBuffer.toString())
            } else if (currentLength == 11){
                searchListener!!.onSearch(inputBuffer.toString())
            }
        }
    }

    /**
     * The context must be an Activity, because its window is changed below; any other context
     * fails the cast.
     */
    private fun initView(context: Context) {
        // 绑定布局文件
        val view = View.inflate(context, R.layout.widget_keyboard, this)
        editText = view.findViewById<View>(R.id.editTextNum) as AppCompatEditText?
        numberButtons[0] = view.findViewById<View>(R.id.btnZero) as ButtonView?
        numberButtons[1] = view.findViewById<View>(R.id.btnOne) as ButtonView?
        numberButtons[2] = view.findViewById<View>(R.id.btnTwo) as ButtonView?
        numberButtons[3] = view.findViewById<View>(R.id.btnThree) as ButtonView?
        numberButtons[4] = view.findViewById<View>(R.id.btnFour) as ButtonView?
        numberButtons[5] = view.findViewById<View>(R.id.btnFive) as ButtonView?
        numberButtons[6] = view.findViewById<View>(R.id.btnSix) as ButtonView?
        numberButtons[7] = view.findViewById<View>(R.id.btnSeven) as ButtonView?
        numberButtons[8] = view.findViewById<View>(R.id.btnEight) as ButtonView?
        numberButtons[9] = view.findViewById<View>(R.id.btnNine) as ButtonView?
        starButton = view.findViewById<ButtonView>(R.id.btnStar)
        hashButton = view.findViewById<ButtonView>(R.id.btnHash)
        pasteButton = view.findViewById<View>(R.id.btnPaste) as ImageButton?
        callButton = view.findViewById<ImageButton>(R.id.btnCall)
        deleteButton = view.findViewById<View>(R.id.btnDelete) as ImageButton?
        keyboardLayout = this

        initListeners()//添加事件监听器
        initHideAnimation()//初始化隐藏动画

        //禁止editText弹出系统键盘
        val activity: Activity = context as Activity
        // On API level 10 and below the field gets no input type; above it the window hides the
        // soft keyboard and setShowSoftInputOnFocus(false) is called by reflection, with any
        // failure only printed so the view still builds.
        if (Build.VERSION.SDK_INT <= 10 ) {
            editText!!.inputType = InputType.TYPE_NULL
        } else {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            try {
                val cls = EditText::class.java
                val setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        Boolean::class.javaPrimitiveType)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(editText, false)  // 禁用系统输入法
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //---------------禁止输入框弹出输入法
        editText!!.setOnFocusChangeListener { v: View, hasFocus: Boolean -> onEditFocusChange(context,v, hasFocus) }
    }

    /**
     * Prepares, without starting, a 500 ms slide down by the view's own height. When it ends the
     * view becomes GONE, and only if the field held text are field and buffer emptied and the
     * packup listener notified.
     */
    private fun initHideAnimation() {
        // 创建动画：纵向向下移出自身高度
        hideAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,  // fromX
            Animation.RELATIVE_TO_SELF, 0f,  // toX
            Animation.RELATIVE_TO_SELF, 0f,  // fromY
            Animation.RELATIVE_TO_SELF, 1f   // toY
        )
        hideAnimation!!.duration = 500 // 设置持续时间
        hideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                keyboardLayout!!.visibility = GONE
                // 清空 editText末尾通知已打包
                if (!TextUtils.isEmpty(editText!!.text.toString())) {
                    editText!!.setText("")
                    if (inputBuffer.isNotEmpty()) {
                        inputBuffer.delete(0, inputBuffer.length)
                    }
                    packupListener?.onPackup()
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Each digit lambda captures its own position so button i appends digit i; the call button
     * goes through ThrottledClickListener with a 300 ms window.
     */
    private fun initListeners() {
        for (i in 0..9) {
            val position = i
            numberButtons[i]!!.setOnClickListener { v: View? -> onNumberClick(position, v!!) }
        }
        starButton!!.setOnClickListener { v -> onStarClick(v!!) }
        hashButton!!.setOnClickListener { v -> onHashClick(v!!) }
        deleteButton!!.setOnClickListener { v -> onDeleteClick(v!!) }
        deleteButton!!.setOnLongClickListener { v -> onDeleteLongClick(v!!) }
        pasteButton!!.setOnClickListener { v -> onPasteClick(v!!) }

        //重点：自定义防抖点击监听类,防止重复拨打电话
        callButton?.setOnClickListener(ThrottledClickListener(callButton!!, 300, this))

        //----------------设置editText的文本变化监听
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Replaces the whole buffer with the full text rather than applying the change,
            // covering setText from this class and paste alike.
            override fun afterTextChanged(s: Editable) {
                inputBuffer.clear()
                inputBuffer.append(s)
            }
        })
    }

    fun setCallListener(listener: CallListener?) {
        callListener = listener
    }

    fun setInterceptAction(interceptAction: () -> Boolean) {
        this.interceptAction = interceptAction
    }

    fun setPackupListener(listener: PackupListener?) {
        packupListener = listener
    }

    fun setSearchListener(listener: SearchListener?) {
        searchListener = listener
    }


    /**
     * 自定义防抖点击监听类
     */
    class ThrottledClickListener(
        private val target: View,
        private val delay: Long,
        private val keyboard: CallerKeyboard
    ) : View.OnClickListener {
        /**
         * Accepts a click only if more than delay ms passed since the time stored on target, or
         * target is Checkable; with delay 300, clicks at 1000 and 1350 pass while one at 1200 is
         * dropped and leaves the stored time at 1000. The time is recorded before the intercept
         * check, so an intercepted click still starts a new window, and onCall runs only for a
         * non-empty buffer.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            /* 在300毫秒内只有第一次有效，期间的连续点击被忽略 */
            if (currentTime - target.getClickTime() > delay || target is Checkable) {
                target.setClickTime(currentTime)
                val shouldIntercept = keyboard.interceptAction?.invoke() == true
                if (shouldIntercept) {
                    return
                }
                keyboard.callListener?.let { listener ->
                    if (keyboard.inputBuffer.isNotEmpty()) {
                        listener.onCall(keyboard.inputBuffer.toString())
                    }
                }
            }
        }
    }

    /**
     * Receives the buffered number when a call click is accepted.
     */
    interface CallListener {
        fun onCall(number: String)
    }
    /**
     * Receives the buffer at the search lengths set in appendInput and deleteLastInput.
     */
    interface SearchListener {
        fun onSearch(number: String)
    }
    interface PackupListener {
        /**
         * Called after the hide animation ends while the field held text.
         */
        fun onPackup()
    }

}
