package com.tortevik.module_common.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A BaseFragment whose listeners are bound once its view exists and whose data loads on the first
 * resume only.
 */
abstract class BaseVBFragment<T : ViewBinding> : BaseFragment<T>() {

    private var loaded = false

    open fun lazyLoad() {}

    open fun bindListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}
