/*
 * Wraps a nullable, reassignable IxmeLin, so callers must handle null data.
 */
package com.tortevik.wcy.home.data.entity

data class IxmeLinEntity(
    var data : IxmeLin?
)
