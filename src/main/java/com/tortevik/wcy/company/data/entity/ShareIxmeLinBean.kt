/*
 * Wraps a mutable ShareIxmeLin list that callers can change in place.
 */
package com.tortevik.wcy.company.data.entity

data class ShareIxmeLinBean(
        var list: MutableList<ShareIxmeLin>
)
