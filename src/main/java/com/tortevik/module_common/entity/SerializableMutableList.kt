/*
 * Serializes only when the held list and its elements are Serializable.
 */
package com.tortevik.module_common.entity

import java.io.Serializable

class SerializableMutableList<T>(var list:List<T>) : Serializable{
}
