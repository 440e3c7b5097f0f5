/*
 * Serializable holder that carries the user's name, ID card and mobile and the employee's name and
 * ID card to the agreement screen.
 */
package com.tortevik.module_verify.employee.ui

import java.io.Serializable

data class Params (
    /**
     * 用户姓名
     */
    var userName:String,

    /**
     * 用户身份证
     */
    var userCard:String,

    /**
     * 用户手机号
     */
    var userCardLable:String,

    /**
     * 员工姓名
     */
    var employName:String,

    /**
     * 员工身份证
     */
    var employCard:String
): Serializable
