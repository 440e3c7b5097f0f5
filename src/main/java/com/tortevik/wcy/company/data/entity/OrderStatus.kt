package com.tortevik.wcy.company.data.entity

/**
 * 充值订单状态：status 1 成功，2 失败，0 处理中，其他为待支付。
 */
class OrderStatus(
    val status: Int
)
