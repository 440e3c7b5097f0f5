/*
 * Scans the GetColorByPayStateCode entries in declaration order and returns the first whose
 * pay_state_code equals code, or WAIT when none does.
 */
package paystate

import com.tortevik.wcy.employee.customer.data.params.GetColorByPayStateCode

/**
 * 充值订单状态码对应的状态文字和标签颜色；未知的状态码按待付款显示。
 */
object PayStateColorResolver {
    fun getColorByCode(code: Int): GetColorByPayStateCode =
        GetColorByPayStateCode.values().firstOrNull { it.stateParams.pay_state_code == code }
            ?: GetColorByPayStateCode.WAIT
}
