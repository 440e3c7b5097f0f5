/*
 * Both aliases return the binding's own field on each read, so either name reaches the same view.
 */
package com.tortevik.module_verify.employee.ui

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding

// The screens reach some binding views under other names than the binding fields; these map them.

val CommonBaseHeaderBinding.lltBaseHeaderLeftArrow get() = leftArrowLayout
val CommonBaseHeaderBinding.tvBaseHeaderTitle get() = titleText
