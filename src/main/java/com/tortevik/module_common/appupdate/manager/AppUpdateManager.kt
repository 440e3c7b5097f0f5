/*
 * The mutable Builder collects the update details, and the manager turns them into a launch of
 * AppUpdateDialogActivity. build() hands the builder itself to the manager, so the manager reads
 * the builder's fields at call time. download() first runs checkParams and then copies those
 * fields into intent extras keyed by the dialog's constants. The builder's activity is both the
 * intent's context and the activity that starts the dialog.
 */
package com.tortevik.module_common.appupdate.manager

import android.app.Activity
import android.content.Intent
import com.tortevik.module_common.appupdate.ui.AppUpdateDialogActivity

/**
 * App 版本更新：checkParams 检查 build 时传入的数据，download 弹出更新弹窗（AppUpdateDialogActivity），
 * 由弹窗下载新版本安装包。
 */
class AppUpdateManager private constructor(private val builder: Builder) {

    class Builder(val activity: Activity) {
        /**
         * All fields default to empty or zero. If mApkUrl or mApkVersionName is blank, checkParams
         * fails and download shows nothing.
         */
        var mApkUrl = ""
        var mApkName = ""
        var mApkVersionCode = 0
        var mApkVersionName = ""
        var mApkSize = ""
        var mApkTime = ""
        var mApkDescription = ""
        var mForcedUpgrade = false

        /**
         * Each setter returns the builder through apply, so calls chain, e.g.
         * Builder(a).apkUrl(u).apkVersionName(v).build().
         */
        fun apkUrl(value: String) = apply { mApkUrl = value }
        fun apkName(value: String) = apply { mApkName = value }
        fun apkVersionCode(value: Int) = apply { mApkVersionCode = value }
        fun apkVersionName(value: String) = apply { mApkVersionName = value }
        fun apkSize(value: String) = apply { mApkSize = value }
        fun apkTime(value: String) = apply { mApkTime = value }
        fun apkDescription(value: String) = apply { mApkDescription = value }
        fun forcedUpgrade(value: Boolean) = apply { mForcedUpgrade = value }

        // MainActivity sets the same values under setter names.
        fun setApkUrl(value: String) = apkUrl(value)
        fun setApkName(value: String) = apkName(value)
        fun setVersionCode(value: Int) = apkVersionCode(value)
        fun setVersionName(value: String) = apkVersionName(value)
        fun setApkSize(value: String) = apkSize(value)
        fun setApkTime(value: String) = apkTime(value)
        fun setDescription(value: String) = apkDescription(value)
        fun setForcedUpgrade(value: Boolean) = forcedUpgrade(value)

        /**
         * The builder is not copied, so a setter called after build still changes what a later
         * download sends.
         */
        fun build() = AppUpdateManager(this)
    }

    /** 下载地址、版本名称必须有值 */
    fun checkParams(): Boolean = builder.mApkUrl.isNotBlank() && builder.mApkVersionName.isNotBlank()

    /** 弹出更新弹窗；参数不合法时不弹，返回 false */
    fun download(): Boolean {
        if (!checkParams()) return false
        // Every key here must match the dialog's companion constants, because the dialog reads the
        // extras by those names.
        val intent = Intent(builder.activity, AppUpdateDialogActivity::class.java)
            .putExtra(AppUpdateDialogActivity.APK_URL, builder.mApkUrl)
            .putExtra(AppUpdateDialogActivity.APK_NAME, builder.mApkName)
            .putExtra(AppUpdateDialogActivity.APK_VERSION_NAME, builder.mApkVersionName)
            .putExtra(AppUpdateDialogActivity.APK_SIZE, builder.mApkSize)
            .putExtra(AppUpdateDialogActivity.APK_TIME, builder.mApkTime)
            .putExtra(AppUpdateDialogActivity.APK_DESCRIPTION, builder.mApkDescription)
            .putExtra(AppUpdateDialogActivity.FORCED_UPGRADE, builder.mForcedUpgrade)
        builder.activity.startActivity(intent)
        return true
    }
}
