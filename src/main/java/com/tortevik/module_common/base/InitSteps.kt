package com.tortevik.module_common.base

import app.dialog.LoadingView

/**
 * The setup steps of a screen. Screens write them under the init names or under the LoadingView
 * ones (showEmptyView sets up views, hideLoading loads data, showErrorView adds listeners), so
 * runInitSteps runs every one: views first, then data, then listeners.
 */
interface InitSteps : LoadingView {
    fun initView() {}
    fun initView2() {}
    fun initData() {}
    fun initEvent() {}
    fun initListener() {}
    fun initListeners() {}
    fun bindListeners() {}
    fun onAfterInit() {}
    override fun showEmptyView() {}
    override fun hideLoading() {}
    override fun showErrorView() {}

    fun runInitSteps() {
        initView()
        initView2()
        showEmptyView()
        hideLoading()
        initData()
        initEvent()
        initListener()
        initListeners()
        bindListeners()
        showErrorView()
        onAfterInit()
    }
}
