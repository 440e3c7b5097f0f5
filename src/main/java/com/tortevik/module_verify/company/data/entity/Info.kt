/*
 * Carries an is_lawyer value as a nullable Int, so callers must null-check.
 */
package com.tortevik.module_verify.company.data.entity

data class Info(
	var is_lawyer: Int?
)
