/*
 * Groups twenty optional CommonK values under fixed numbered properties in one mutable,
 * Java-serializable data class.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

/**
 * Properties are declared out of numeric order, and the generated componentN functions and
 * toString follow this declared order.
 */
data class ChildrenK(
    var k1299: CommonK?,
    var k1307: CommonK?,
    var k1308: CommonK?,
    var k1309: CommonK?,
    var k1310: CommonK?,
    var k1311: CommonK?,
    var k1312: CommonK?,
    var k1313: CommonK?,
    var k1314: CommonK?,
    var k1318: CommonK?,
    var k1338: CommonK?,
    var k1332: CommonK?,
    var k1333: CommonK?,
    var k1334: CommonK?,
    var k1335: CommonK?,
    var k1336: CommonK?,
    var k1337: CommonK?,
    var k1315: CommonK?,
    var k1629: CommonK?,
    var k1638: CommonK?
) : Serializable
