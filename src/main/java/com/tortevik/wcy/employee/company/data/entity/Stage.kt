/*
 * One stage row: conversion_rate is a Float while amounts and counts stay strings.
 */
package com.tortevik.wcy.employee.company.data.entity

class Stage(
    val id: Int, val name: String, val money: String,
    val overdue_number: String,
    val conversion_rate: Float,  //转换率
    val forecast_money: String, //预计金额
    val normal_number: String
)
