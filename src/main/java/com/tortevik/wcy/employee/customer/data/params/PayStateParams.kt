/*
 * Pay states with numeric code and message; code 0 is PROCESS.
 */
package com.tortevik.wcy.employee.customer.data.params

enum class PayStateParams (val pay_state_code:Int, val pay_state_msg:String) {
    SUCCESS(1,"成功"), FAILURE(2,"失败"), WAIT(3,"待付款"), PROCESS(0,"处理中");
}
