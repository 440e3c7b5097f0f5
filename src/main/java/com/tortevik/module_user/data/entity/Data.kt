/*
 * Holds five nullable K slots, each defaulting to null, so Data() needs no arguments.
 */
package com.tortevik.module_user.data.entity

import java.io.Serializable

data class Data(
    var k1294: K?=null,
    var k1295: K?=null,
    var k1296: K?=null,
    var k1297: K?=null,
    var k1298: K?=null
):Serializable
