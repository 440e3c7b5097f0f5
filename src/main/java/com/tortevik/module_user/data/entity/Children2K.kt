/*
 * Groups twenty-four nullable, mutable CommonChildrenK slots into one Java-serializable object;
 * since it is a data class, reassigning any slot changes its equals and hashCode results.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

/**
 * Java serialization writes every slot, so any non-null CommonChildrenK held here must itself be
 * Serializable or writing throws NotSerializableException.
 */
data class Children2K(
    var k1301: CommonChildrenK?,
    var k1316: CommonChildrenK?,
    var k1317: CommonChildrenK?,
    var k1319: CommonChildrenK?,
    var k1320: CommonChildrenK?,
    var k1321: CommonChildrenK?,
    var k1322: CommonChildrenK?,
    var k1582: CommonChildrenK?,
    var k1323: CommonChildrenK?,
    var k1340: CommonChildrenK?,
    var k1324: CommonChildrenK?,
    var k1325: CommonChildrenK?,
    var k1326: CommonChildrenK?,
    var k1764: CommonChildrenK?,
    var k1327: CommonChildrenK?,
    var k1328: CommonChildrenK?,
    var k1329: CommonChildrenK?,
    var k1330: CommonChildrenK?,
    var k1331: CommonChildrenK?,
    var k1793: CommonChildrenK?,
    var k1794: CommonChildrenK?,
    var k1795: CommonChildrenK?,
    var k1796: CommonChildrenK?,
    var k1797: CommonChildrenK?,
) : Serializable
