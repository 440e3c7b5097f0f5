/*
 * Pairs each phone state with its view colours, so one constant gives both the code and message
 * and the colour set.
 */
package com.tortevik.wcy.employee.customer.data.params

/**
 * Constant names match those in both referenced enums, one for one.
 */
enum class GetColorByStateCode(val stateParams:PhoneStateParams,val colorParams:PhoneStateViewColorParams) {
    KONGHAO(PhoneStateParams.KONGHAO,PhoneStateViewColorParams.KONGHAO),
    JTL_GAO(PhoneStateParams.JTL_GAO,PhoneStateViewColorParams.JTL_GAO),
    TINGJI(PhoneStateParams.TINGJI,PhoneStateViewColorParams.TINGJI),
    JTL_DI(PhoneStateParams.JTL_DI,PhoneStateViewColorParams.JTL_DI);
}
