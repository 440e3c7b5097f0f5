/*
 * Serializable, mutable holder for a single user_id string.
 */
package com.tortevik.module_data.verify

import java.io.Serializable

data class CompanyQrCodeDataEntity(var user_id: String): Serializable
