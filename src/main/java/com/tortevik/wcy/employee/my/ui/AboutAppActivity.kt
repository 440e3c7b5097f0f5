/*
 * Shows the app version, links to the disclaimer, user agreement and contact pages, and offers an
 * update when the server reports a newer build. initData fetches update info into appUpdateData,
 * and the success callback reveals labelBottom when the remote version is newer and the built
 * AppUpdateManager passes checkParams. A tap on dividerMiddle rebuilds the manager from the same
 * data and downloads, or shows "已是最新版本！" instead. Every click handler first asks ActionThrottle
 * whether 300 ms have passed, which drops rapid repeat taps.
 */
package com.tortevik.wcy.employee.my.ui

import android.content.Intent
import android.view.View
import com.tortevik.module_common.appupdate.manager.AppUpdateManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.business.data.entity.AppUpdateData
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_user.ui.AppDisclaimerActivity
import com.tortevik.module_user.ui.UserAgrementActivity
import com.tortevik.wcy.databinding.ActivityMyAboutBinding
import app.update.AppUpdateHelper
import app.update.AppVersionHelper
import app.util.ActionThrottle
import app.util.ToastHelper

class AboutAppActivity : BaseActivity<ActivityMyAboutBinding>() {

    /**
     * Stays null until the fetch succeeds. The failure callback leaves it untouched, so in that
     * case a tap on the update row only logs.
     */
    private var appUpdateData: AppUpdateData? = null

    override fun createViewBinding(): ActivityMyAboutBinding = ActivityMyAboutBinding.inflate(layoutInflater)

    override fun initData() {
        // A version name of 2.3.1 displays as V2.3.1.
        mViewBinding.labelTop.text = "V%s".format(AppVersionHelper.getVersionName(this))
        checkAppUpdate()
    }

    override fun initView2() {
        mViewBinding.header.run {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "关于"
        }
    }

    override fun initListener() {
        mViewBinding.header.leftArrowLayout.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) finish()
        }
        mViewBinding.dividerMiddle.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                // The let result is compared with null only to detect that appUpdateData is
                // missing. The up-to-date branch returns from the listener first, so that
                // comparison never logs for it.
                if (appUpdateData?.let {
                        if (AppVersionHelper.isNewerVersion(AppVersionHelper.getVersionName(this),it.apkVersionName)) {
                            buildUpdateManager()?.download()
                        } else {
                            ToastHelper.showToast("已是最新版本！")
                            return@setOnClickListener
                        }
                    } == null) {
                    logDebug(logTag + "initListener() appUpdateData 为 null")
                }
            }
        }
        mViewBinding.dividerLast.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this,AppDisclaimerActivity::class.java)
                startActivity(intent)
            }
        }

        mViewBinding.dividerTop.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this,UserAgrementActivity::class.java)
                startActivity(intent)
            }
        }

        mViewBinding.dividerBottom.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300L)) {
                val intent = Intent(this,ContactUsActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun checkAppUpdate() {
        AppUpdateHelper.fetchAppUpdate(this,{
            appUpdateData = it
            // Comparing with true treats both a null manager and failed parameters as no update,
            // which keeps the label hidden.
            if (buildUpdateManager()?.checkParams() == true) {
                if ( AppVersionHelper.isNewerVersion(AppVersionHelper.getVersionName(this),it.apkVersionName)){
                    mViewBinding.labelBottom.visibility = View.VISIBLE
                }
            }
        },{})
    }

    /**
     * Returns null while appUpdateData is null. Otherwise it builds a new manager on each call,
     * copying its eight values from the current data.
     */
    private fun buildUpdateManager(): AppUpdateManager? =
        appUpdateData?.let {
            AppUpdateManager.Builder(this).apply {
                apkUrl(it.apkUrl)
                apkName(it.apkName)
                apkVersionCode(it.apkVersionCode)
                apkVersionName(it.apkVersionName)
                apkSize(it.apkSize)
                apkTime(it.apkTime)
                apkDescription(it.apkDescription)
                forcedUpgrade(it.forcedUpgrade)
            }.build()
        }
}
