/*
 * Shows a seat purchase summary from a SeatBean and a MoneyBean in a bottom-anchored dialog that
 * back press or an outside touch can dismiss. Here initViews only sizes the window, and
 * onAfterShow both looks up the views and fills them. Both beans must therefore be non-null when
 * init runs. Any click dismisses the dialog, and the confirm button then calls the listener from
 * setOnConfirmListener, which must be set first.
 */
package dialog

import com.tortevik.wcy.R
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.data.entity.SeatBean

class SeatDialog(context: Context, var seat: SeatBean?, var money: MoneyBean?) : BaseCenterDialog(context, R.layout.dialog_seat) {

    private var confirmButton: Button? = null
    private var numberText: TextView? = null
    private var dayText: TextView? = null
    private var costText: TextView? = null
    private var totalCostText: TextView? = null
    private var moneyText: TextView? = null
    private var balanceText: TextView? = null
    private var frozenBalanceText: TextView? = null
    private var cancelImage: ImageView? = null

    init {
        onAfterShow()
    }

    override fun onAfterShow() {
        // Runs the base class's own onAfterShow before the views are looked up.
        super.onAfterShow()
        confirmButton = findView(R.id.confirmButton)
        numberText = findView(R.id.numberText)
        dayText = findView(R.id.dayText)
        costText = findView(R.id.costText)
        totalCostText = findView(R.id.totalCostText)
        moneyText = findView(R.id.moneyText)
        balanceText = findView(R.id.balanceText)
        frozenBalanceText = findView(R.id.frozenBalanceText)
        cancelImage = findView(R.id.cancelImage)
        confirmButton!!.setOnClickListener(this)
        cancelImage!!.setOnClickListener(this)

        numberText!!.text = seat!!.num.toString()
        dayText!!.text = seat!!.day + "天"
        // The cost is seat_cost converted with toInt() times the seat count: 30 and 2 give 60. The
        // total shows the same product.
        costText!!.text = (seat!!.seat_cost.toInt() * seat!!.num).toString()
        totalCostText!!.text = (seat!!.seat_cost.toInt() * seat!!.num).toString()
        moneyText!!.text = money!!.list.user_money
        balanceText!!.text = money!!.list.user_balance
        frozenBalanceText!!.text = money!!.list.frozen_balance
    }

    override fun initViews() {
        //设置Dialog宽高
        val wlp = window?.attributes
        wlp?.let {
            val screenPoint = ScreenUtil.getRealScreenSize(context)!!
            val navPoint = ScreenUtil.getRealScreenSize(context)!!
            // An eighth of the height is taken off here, so a 2000-pixel screen gives 1750.
            it.height = screenPoint.y - navPoint.y / 8
        }
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.gravity = Gravity.BOTTOM
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    override fun onViewClick(view: View?) {
        this.cancel()
        when (view?.id) {
            R.id.cancelImage -> {
                this.cancel()
            }
            R.id.confirmButton -> {
                // This throws if no listener was registered, after the dialog has already been
                // cancelled.
                listener!!.onConfirm()
            }
        }
    }

    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    interface OnConfirmListener {
        /*** 确定按钮 */
        fun onConfirm()
    }
}
