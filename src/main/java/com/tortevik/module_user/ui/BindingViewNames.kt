/*
 * Getter-only aliases for two user-settings bindings. Each read returns the binding's field, so
 * nothing is cached.
 */
package com.tortevik.module_user.ui

import com.tortevik.module_user.databinding.ActivityMyClientTypeBinding
import com.tortevik.module_user.databinding.ActivityMyUpdatePwdBinding

// The screens reach some binding views under other names than the binding fields; these map them.

// UpdateClientTypeActivity
val ActivityMyClientTypeBinding.saveButton get() = btnSaveClientType
/**
 * saveButton exists on both bindings, and the receiver type decides which button it returns.
 */
val ActivityMyClientTypeBinding.radioGroup get() = rgMyClientTypeContainer
val ActivityMyClientTypeBinding.userRadio get() = rbtnMyClientTypeUser
val ActivityMyClientTypeBinding.companyRadio get() = rbtnMyClientTypeCompany

// UpdatePwdActivity
val ActivityMyUpdatePwdBinding.saveButton get() = btnSaveNewPwd
val ActivityMyUpdatePwdBinding.oldPasswordInput get() = etUpdatePwdOld
val ActivityMyUpdatePwdBinding.newPasswordInput get() = etUpdatePwdNew
val ActivityMyUpdatePwdBinding.confirmPasswordInput get() = etUpdatePwdNewConfirm
/**
 * newPasswordLabel and confirmPasswordLabel return the key text views, not the inputs.
 */
val ActivityMyUpdatePwdBinding.newPasswordLabel get() = tvUpdatePwdNewKey
val ActivityMyUpdatePwdBinding.confirmPasswordLabel get() = tvUpdatePwdNewConfirmKey
