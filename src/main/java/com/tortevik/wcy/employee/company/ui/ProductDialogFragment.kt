/*
 * Shows a bottom-anchored, non-cancelable dialog listing products in pages of 15, with a search
 * box and a confirm button that shows the selection count. loadData builds each request from the
 * keyword, the page and the ids in mExistData. ProductListObserver then fills products, ticking
 * items already selected through applyCheckedState. The code keeps mExistData and the adapter's
 * selectedItems pointing at the same list, so the confirm button's count follows the adapter. The
 * close icon and confirm button hand the final selection to dialogHiddenListener.
 */
package com.tortevik.wcy.employee.company.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityProductListBinding
import com.tortevik.wcy.employee.company.adapter.ProductItemAdapter
import com.tortevik.wcy.employee.company.data.entity.ProductItem
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import common.ktx.RxHelper
import app.company.api.CompanyRepository
import company.CompanyApi
import app.util.LogUtils
import app.util.ScreenUtil

class ProductDialogFragment : DialogFragment() {

    /**
     * Null before onCreateView and after onDestroyView; every use is null-safe, so callbacks
     * arriving after the view is gone skip the view updates.
     */
    var binding: ActivityProductListBinding? = null
    var products: MutableList<ProductItem> = arrayListOf()
    /**
     * The adapter is built over the initial products list; applyCheckedState returns the same list
     * it is given, so products and the adapter stay one list.
     */
    val adapter: ProductItemAdapter = ProductItemAdapter(R.layout.item_product, products)
    /**
     * 1-based page of the last request; loadData bumps it before sending, and the observer steps
     * it back when a load-more fails.
     */
    var page = 1
    private val pageSize = 15

    lateinit var viewModel: CompanySeaViewModel
    /**
     * Products already chosen; null until setExistData or initListeners runs, then shared by
     * reference with adapter.selectedItems.
     */
    private var mExistData: MutableList<ProductItem>? = null
    /**
     * Receives the selection and how the dialog was closed: 1 from the close icon, 2 from confirm.
     */
    var dialogHiddenListener: ((MutableList<ProductItem>, Int) -> Unit)? = null


    /**
     * Joins the product_id values by stripping the brackets from List.toString(), e.g. ids [3, 7]
     * give "3, 7"; a null or empty selection gives an empty string.
     */
    private fun getSelectProductIds(): String {
        val ids = mExistData?.map { it.product_id }
        return if (ids == null || ids.isEmpty())
            ""
        else {
            var resultStr = ids.toString()
            resultStr = resultStr.replace("[", "")
            resultStr = resultStr.replace("]", "")
            LogUtils.logInfo("idStr========$resultStr")
            resultStr
        }
    }

    /**
     * A refresh resets to page 1, otherwise the next page is requested. With isSaveChange set, the
     * adapter's selection first becomes mExistData, so the ids sent and the button count reflect
     * the latest ticks.
     */
    fun loadData(keyword: String, isRefresh: Boolean, isSaveChange: Boolean) {
        if (isRefresh)
            page = 1
        else
            page++

        if (isSaveChange)
            setExistData(adapter.selectedItems)

        LogUtils.logInfo("mExistData======${mExistData.toString()}")
        LogUtils.logInfo("getSelectProductIds()======${getSelectProductIds()}")

        val params = mapOf(
            "keywords" to keyword,
            "page" to page.toString(),
            "limit" to pageSize.toString(),
            "product_ids" to getSelectProductIds()
        )
        // The observer gets this refresh flag so it knows whether to replace or append to
        // products.
        RxHelper
            .bindLifecycle(viewModel.getProductList(params) , this)
            .subscribe(ProductListObserver(isRefresh, this))
    }


    /**
     * Copies each item's id into product_id so loaded items match the form used in mExistData. It
     * then ticks every item whose id is in the selection and never unticks any. E.g. selected ids
     * [3, 7] and loaded ids 2 and 3 tick only item 3.
     */
    fun applyCheckedState(sourceData: MutableList<ProductItem>): MutableList<ProductItem> {
        sourceData.forEach { it.product_id = it.id }
        if (mExistData == null || mExistData!!.isEmpty()) {
            return sourceData
        }

        LogUtils.logInfo("mExistData1111=====${mExistData.toString()}")

        val existIds = mExistData!!.map { it.product_id!! }
        for (item in sourceData) {
            if (existIds.contains(item.id))
                item.isChecked = true
        }

        return sourceData
    }

    /**
     * Replaces the selection from outside. With nothing loaded yet, it only points the adapter at
     * the new list. Otherwise it clears every tick first, since applyCheckedState only sets ticks,
     * then re-applies them and redraws.
     */
    fun refreshExistData(exist: MutableList<ProductItem>) {
        setExistData(exist)
        LogUtils.logInfo("refreshExistData=====mExistData==${mExistData.toString()}")
        if (products.isEmpty()) {
            adapter.selectedItems = exist
            return
        }
        products.forEach { it.isChecked = false }
        products = applyCheckedState(products)
        adapter.selectedItems = mExistData!!
        adapter.notifyDataSetChanged()
    }

    fun getExistData() = mExistData

    fun setExistData(data: MutableList<ProductItem>?) {
        mExistData = data
        // 数据变化时，按钮中的数量也要变化
        updateConfirmButton()
    }

    /**
     * An empty selection shows 确定 alone; otherwise the count is appended, e.g. three items give
     * 确定(3).
     */
    fun updateConfirmButton() {
        binding?.button?.text =
            if (mExistData == null || mExistData!!.isEmpty())
                "确定"
            else
                "确定(${mExistData!!.size})"
    }

    /**
     * Needs binding to be set. Wires the list, paging, search and the three buttons, and ends by
     * making sure mExistData is a list the adapter shares.
     */
    private fun initListeners() {

        binding?.recyclerview?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProductDialogFragment.adapter
        }

        adapter.setEmptyView(R.layout.empty_view)

        // Pull-to-refresh reloads page 1 with an empty keyword, not the search box text, and saves
        // the adapter's selection first.
        binding?.smartRefreshLayout?.setOnRefreshListener {
            loadData("", true, true)
        }

        // Load-more requests the next page with an empty keyword and without saving the selection.
        binding?.smartRefreshLayout?.setOnLoadMoreListener {
            loadData("", false, false)
        }

        binding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit reloads page 1 with the new text and shows the clear button only when
            // there is text. It also resets the no-more-data state the observer sets on the last
            // page.
            override fun afterTextChanged(s: Editable?) {
                val keyWord = binding?.editText?.text?.toString() ?: ""
                binding?.imageButton?.visibility =
                    if (TextUtils.isEmpty(keyWord))
                        View.INVISIBLE
                    else
                        View.VISIBLE
                loadData(keyWord, true, true)
                binding?.smartRefreshLayout?.resetNoMoreData()
            }

        })

        adapter.addChildClickViewIds(R.id.ivCheck)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivCheck -> {
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->

        }

        // All three buttons use a 300 ms repeat-tap window.
        binding?.imageButton?.setOnClickListener(
            ClearSearchClickListener(
                binding?.imageButton!!,
                300,
                this@ProductDialogFragment
            )
        )
        binding?.imageView2?.setOnClickListener(
            DismissClickListener(
                binding?.imageView2!!,
                300,
                this@ProductDialogFragment
            )
        )
        binding?.button?.setOnClickListener(
            ConfirmClickListener(
                binding?.button!!,
                300,
                this@ProductDialogFragment
            )
        )
        // When the adapter reports a selection change, the count is recomputed from mExistData,
        // which shares the adapter's list.
        adapter.selectCountListener = {
            updateConfirmButton()
        }
        // Without a list from setExistData (e.g. after recreation), the selection starts empty.
        if (mExistData == null)
            mExistData = arrayListOf()
        adapter.selectedItems = mExistData!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(
            requireActivity(),
            CompanySeaFactory(
                CompanyApi.getInstance(CompanyRepository.getInstance())
            )
        ).get(
            CompanySeaViewModel::class.java
        )

        // Runs after onCreateView, so binding exists here. initListeners must come before loadData
        // so mExistData is non-null for the request and the count.
        initListeners()
        loadData("", true, false)
        updateConfirmButton()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs before the dialog's content is set, which requestWindowFeature requires.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layoutParams = dialog?.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.windowAnimations = R.style.ActionSheetDialogAnimation


        binding = ActivityProductListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners and the observer check binding for null, so clearing it here turns their view
        // updates into no-ops.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let { win ->
            val screenSize = ScreenUtil.getRealScreenSize(requireContext())!!
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (screenSize.y * 0.9).toInt())
        }
        dialog?.window?.getDecorView()?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(false)
        // Outside taps and the back key do not close the dialog, leaving the close icon and
        // confirm button as the user's ways out.
        dialog?.setCancelable(false)
    }

}
