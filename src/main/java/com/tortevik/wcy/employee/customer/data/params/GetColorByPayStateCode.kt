/*
 * Each pay state is paired with its view colour set, so one constant gives both a state's code and
 * message and its colours.
 */
package com.tortevik.wcy.employee.customer.data.params

enum class GetColorByPayStateCode(val stateParams:PayStateParams,val colorParams: PayStateViewColorParams) {
    SUCCESS(PayStateParams.SUCCESS,PayStateViewColorParams.SUCCESS),
    FAILURE(PayStateParams.FAILURE,PayStateViewColorParams.FAILURE),
    WAIT(PayStateParams.WAIT,PayStateViewColorParams.WAIT),
    PROCESS(PayStateParams.PROCESS,PayStateViewColorParams.PROCESS);
}
