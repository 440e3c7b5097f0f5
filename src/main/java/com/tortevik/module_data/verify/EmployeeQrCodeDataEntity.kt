/*
 * Serializable data holder with mutable properties. is_oneself and identify are plain Ints; the
 * shown code does not limit them to any set of values.
 */
package com.tortevik.module_data.verify

import java.io.Serializable

/**
 * All properties are var, so copies made with copy() can still be changed field by field.
 */
data class EmployeeQrCodeDataEntity(var userId: String,
                                    var is_oneself: Int,
                                    var userName: String,
                                    var userCard: String,
                                    var identify: Int,
                                    var employName: String,
                                    var employCard: String): Serializable
