/*
 * Shows a paged product list with a search box, pull-to-refresh and load-more. Each request sends
 * keywords, page and limit through the view model, then either replaces or appends results in
 * productItems, the list the adapter was built with. page holds the next page to fetch.
 * hideLoading starts the first load, and showErrorView attaches the adapter and the refresh,
 * load-more and search listeners. Clearing the search box reruns the search through the same text
 * watcher.
 */
package com.tortevik.wcy.employee.company.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityProductListBinding
import com.tortevik.wcy.employee.company.adapter.ProductItemAdapter
import com.tortevik.wcy.employee.company.data.entity.ProductItem
import com.tortevik.wcy.employee.company.data.entity.ProductList
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import common.ktx.bindToLifecycle
import app.company.api.CompanyRepository
import company.CompanyApi

class ProductListActivity : BaseActivity<ActivityProductListBinding>() {

    /**
     * Built lazily, so the ViewModel is first created when a request needs it, through a factory
     * that wraps the company API instance.
     */
    private val viewModel: CompanySeaViewModel by lazy {
        ViewModelProvider(
            this,
            CompanySeaFactory(CompanyApi.getInstance(CompanyRepository.getInstance()))
        ).get(CompanySeaViewModel::class.java)
    }

    /**
     * Next page for load-more. It becomes requestPage + 1 after each non-empty response: loading
     * page 1 sets it to 2.
     */
    private var page = 1
    private var pageSize = 15
    /**
     * The adapter was given this list, so each change here is followed by notifyDataSetChanged.
     */
    private var productItems = mutableListOf<ProductItem>()
    private var productAdapter = ProductItemAdapter(R.layout.item_product, productItems)

    override fun createViewBinding(): ActivityProductListBinding {
        return ActivityProductListBinding.inflate(layoutInflater)
    }

    /**
     * Shows the loading indicator and requests with empty keywords as a load-more. The first call
     * therefore fetches page 1.
     */
    override fun hideLoading() {
        showLoading()
        requestProducts("", false)
    }

    private fun requestProducts(keywords: String, refresh: Boolean) {
        // A refresh always asks for page 1, whatever page holds. A load-more uses the stored page.
        val requestPage = if (refresh) 1 else page
        val map = mapOf(
            "keywords" to keywords,
            "page" to requestPage.toString(),
            "limit" to pageSize.toString()
        )
        viewModel.getProductList(map).showRxLoading()
            .bindToLifecycle(this)
            .subscribe(object : BaseObserver<ProductList>(){
                override fun onSuccess(t: ProductList) {
                    // Old items are cleared only once the refresh response arrives, and the
                    // no-more-data flag is reset so load-more works again.
                    if(refresh) {
                        productItems.clear()
                        viewBinding.smartRefreshLayout.setNoMoreData(false)
                        viewBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    }

                    // Throws if the response list is null.
                    t.list!!.let {
                        // On an empty list this shows the empty view and returns early.
                        if(it.isEmpty()){
                            productAdapter.setEmptyView(R.layout.empty_list_default_bg)
                            productAdapter.notifyDataSetChanged()
                            dismissLoading()
                            return
                        } else {
                            productItems.addAll(it)
                            // Derived from requestPage rather than page, so a refresh that loads
                            // page 1 resets page to 2.
                            page = requestPage + 1
                            // On the final page, for example current_page 3 with last_page 3,
                            // further load-more is disabled.
                            if(t.current_page == t.last_page){
                                viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            productAdapter.notifyDataSetChanged()
                            dismissLoading()
                        }
                    }

                }
            })
    }

    /**
     * Empty override.
     */
    override fun showEmptyView() {
    }

    /**
     * Attaches the layout manager, the adapter and its empty view, and the swipe listeners. Both
     * swipe listeners request with empty keywords.
     */
    override fun showErrorView() {
        viewBinding.recyclerview.let { mv ->
            mv.layoutManager = LinearLayoutManager(this)
            mv.adapter = productAdapter
            productAdapter.setEmptyView(R.layout.empty_list_default_bg)
            viewBinding.smartRefreshLayout.setOnRefreshListener {
                requestProducts("", true)
            }
            viewBinding.smartRefreshLayout.setOnLoadMoreListener {
                requestProducts("", false)
            }

            // Reload the list with the typed keywords on every change
            viewBinding.editText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(edit: Editable?) {
                    val content = viewBinding.editText.text.toString()
                    // The clear button is visible only while the box has text.
                    viewBinding.imageButton.visibility = if(TextUtils.isEmpty(content)) View.INVISIBLE else View.VISIBLE
                    // Every edit starts a refresh from page 1 with the current text.
                    requestProducts(content,true)
                }

            })

            // Child clicks on lin_item are registered, but the handler is empty.
            productAdapter?.let {
                it.addChildClickViewIds(R.id.lin_item)
                it.setOnItemChildClickListener { adapter, view, position ->

                }
            }

            // Clicks on the clear button less than 300 ms apart are ignored.
            viewBinding.imageButton.setOnClickListener(DebouncedClickListener(viewBinding.imageButton, 300L, this))
        }
    }

    // Ignores clicks within interval ms of the previous one, then clears the search text
    class DebouncedClickListener(private val target: View,
                                 private val interval: Long,
                                 private val activity: ProductListActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // A Checkable target passes the check whatever the interval. The recorded click time
            // is updated only when a click passes.
            if((now - target.getClickTime() > interval)|| target is Checkable){
                target.setClickTime(now)
                (target as ImageButton).let {
                    activity.also {
                        // Emptying the text fires afterTextChanged, which hides the button and
                        // refreshes with empty keywords.
                        it.viewBinding.editText.setText("")
                    }
                }

            }
        }
    }

}
