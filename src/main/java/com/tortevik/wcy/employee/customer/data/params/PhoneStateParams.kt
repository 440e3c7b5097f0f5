/*
 * Numeric phone-state codes 1 to 4, each with its display message.
 */
package com.tortevik.wcy.employee.customer.data.params

enum class PhoneStateParams(val phone_state_code:Int, val phone_state_msg:String) {

    KONGHAO(1,"空号"),
    JTL_GAO(2,"接通率高"),
    TINGJI(3,"停机"),
    JTL_DI(4,"接通率低");
}
