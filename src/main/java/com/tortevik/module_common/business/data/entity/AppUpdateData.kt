/*
 * Holds the details of one published app build as plain values, including its version code,
 * download location and whether the upgrade is forced.
 */
package com.tortevik.module_common.business.data.entity

data class AppUpdateData(
    val apkVersionCode: Int,        //apk的版本号
    val apkUrl: String,             //apk的下载地址
    val apkName: String,            //apk的包名字
    val apkVersionName: String,     //apk的版本名称
    val apkDescription: String,     //更新日志
    val apkSize: String,            //apk的大小
    val apkTime: String,            //apk的上传时间
    val forcedUpgrade: Boolean,     //是否强制更新
)
