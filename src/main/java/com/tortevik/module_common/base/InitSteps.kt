/*
 * Every setup hook is declared as an empty default, so a screen overrides only the hooks it uses.
 * runInitSteps calls all fourteen hooks once, in a fixed order.
 */
package com.tortevik.module_common.base

import app.dialog.LoadingView

/**
 * The setup steps of a screen. Screens write them under the init names or under the LoadingView
 * ones (showEmptyView sets up views, hideLoading loads data, showErrorView adds listeners), or as
 * readIntentExtras/initPresenter, fillMobileFromIntent, bindListeners and onAfterInit, so runInitSteps
 * runs every one: intent extras first, then views, then data, then listeners, then onAfterInit.
 */
interface InitSteps : LoadingView {
    fun readIntentExtras() {}
    fun initPresenter() {}
    fun initView() {}
    fun initView2() {}
    fun initData() {}
    fun initEvent() {}
    fun initListener() {}
    fun initListeners() {}
    fun fillMobileFromIntent() {}
    fun bindListeners() {}
    fun onAfterInit() {}
    /**
     * The LoadingView members get empty bodies here so implementers need not write them;
     * runInitSteps calls them as setup steps.
     */
    override fun showEmptyView() {}
    override fun hideLoading() {}
    override fun showErrorView() {}

    /**
     * Calling this twice repeats every step.
     */
    fun runInitSteps() {
        readIntentExtras()
        initPresenter()
        initView()
        initView2()
        showEmptyView()
        hideLoading()
        initData()
        fillMobileFromIntent()
        initEvent()
        initListener()
        initListeners()
        bindListeners()
        showErrorView()
        onAfterInit()
    }
}
