/*
 * Pairs two optional CommonGrandson2K leaves under fixed numbered properties.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

data class CommonGrandsonK(
    var k1798: CommonGrandson2K?,
    var k1799: CommonGrandson2K?
) : Serializable
