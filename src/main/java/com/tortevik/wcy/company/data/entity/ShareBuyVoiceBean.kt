/*
 * Plain holder of five mutable, non-null fields, all set through its constructor.
 */
package com.tortevik.wcy.company.data.entity

class ShareBuyVoiceBean(var status: Int,
                        var valid_time: Long,
                        var num: Int,
                        var surplus_min: Int,
                        var message: String)
