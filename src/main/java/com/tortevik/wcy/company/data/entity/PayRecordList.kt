/*
 * Wraps a list of PayRecordItem entries in one replaceable property.
 */
package com.tortevik.wcy.company.data.entity

data class PayRecordList(
    var list: List<PayRecordItem>,
)
