/*
 * Wraps a string-keyed map of any values in one Serializable object.
 */
package com.tortevik.module_common.entity

import java.io.Serializable

class SerializableMap(var map: Map<String, Any>) : Serializable
