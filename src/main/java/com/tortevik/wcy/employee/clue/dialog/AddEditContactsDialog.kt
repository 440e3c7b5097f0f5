/*
 * Shows a bottom dialog for adding or editing a customer's contact fields and submits the entered
 * values through the customer view model. newInstance packs the mode, record id and optional
 * contact list into the arguments and registers a callback whose onOpen runs the caller's refresh
 * action. initView2 picks the mode and fills the adapter with field rows. The reset and save
 * buttons go to submit, which checks required fields, builds a key/value map and sends it. A
 * success sets dataChanged, and onDismiss then fires the callback, so the caller refreshes only
 * after at least one successful save.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DefaultCallbacks
import common.ktx.KeyboardUtil
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DialogUtil
import app.util.JsonBodyFactory
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import data.api.customer.CustomerRepository
import java.io.Serializable

class AddEditContactsDialog :
    BaseDialogFragment(){


    /**
     * Falls back to 1 when the arguments or the key are absent; a value outside 1 to 3 matches no
     * branch in initView2, so the list stays empty.
     */
    private val type by lazy {arguments?.getInt("type",1)?:1}

    companion object{
        fun newInstance(
            type: Int,
            id: Int,
            data: List<Communication>?,
            refreshAction: () -> Unit
        ): AddEditContactsDialog {
            val fragment=AddEditContactsDialog()
            val bundle=Bundle()
            bundle.putInt("type",type)    //1: 添加联系人弹窗   2: 添加联系人弹窗（可重置继续添加）   3：联系人修改弹窗
            bundle.putInt("id",id)
            // The list is wrapped in SerializableList so it can travel through putSerializable;
            // communicationList reads it back with a safe cast and yields null if it is missing.
            bundle.putSerializable("list", SerializableList(data))
            fragment.arguments=bundle
            // onOpen is not called when the dialog opens; onDismiss invokes it, and only when a
            // submit has succeeded.
            fragment.setListener(object : DefaultCallbacks(){
                override fun onOpen() {
                    refreshAction()
                }
            })
            return fragment
        }

        class SerializableList(var list: List<Communication>?):Serializable
    }


    /**
     * Defaults to 0; submit sends it under "id" in edit mode (type 3) and under "custom_id"
     * otherwise.
     */
    private val dataId by lazy {arguments?.getInt("id", 0)?:0}

    private val communicationList by lazy {
        (arguments?.getSerializable("list") as? Companion.SerializableList)
            ?.list
    }

    /**
     * Starts empty; one of the show methods replaces its data, and submit reads and edits those
     * same row objects.
     */
    private val adapter by lazy { CommonUserInfoAdapter(ArrayList(), mode = 3) }


    private val viewModel by lazy {
        ViewModelProvider(this,CustomerModelFactory(CustomerRepository.getInstance())).get(CustomerViewModel::class.java)
    }

    /**
     * Set only in onSuccess and never cleared, so one successful save in reset mode is enough to
     * trigger the refresh on close.
     */
    private var dataChanged = false

    override fun getLayoutId(): Int = R.layout.dialog_add_edit_contacts

    // 先从缓存中取视图，缓存中没有或类型不符时再查找并放入缓存
    private inline fun <reified T : View> findCachedView(id: Int): T {
        if (viewCache.containsKey(id)) {
            val cached = viewCache[id]
            if (cached is T) return cached
        }
        val view: T = requireView().findViewById(id)
        viewCache[id] = view
        return view
    }

    override fun initView2() {
        dialog?.window?.attributes?.windowAnimations= DialogUtil.getBottomAnimationStyle()

        findCachedView<RecyclerView>(R.id.recyclerview).apply {
            layoutManager= LinearLayoutManager(activity)
            addItemDecoration(LinearSpaceItemDecoration(ScreenUtil.dpToPx(context, 4f),
                ScreenUtil.dpToPx(context, 1f), 0f
            ))
            adapter=this@AddEditContactsDialog.adapter
        }

        // The reset button is visible only in mode 2; modes 1 and 2 build rows from the label
        // configuration, while mode 3 shows the rows passed in.
        when(type){
            1-> showAddContacts()
            2-> showAddContactsWithReset()
            3-> showEditContacts(communicationList)
        }


    }

    fun showAddContacts() {
        findCachedView<AppCompatTextView>(R.id.title).text=
            "添加联系人"
        findCachedView<AppCompatTextView>(R.id.reset).isVisible =false
        findCachedView<AppCompatTextView>(R.id.save).isVisible=true
        val list= arrayListOf<Communication>()
        // Rows with isLook false are skipped; a required field gets a "*" prefix, which submit
        // removes with substring(1) when naming it in a toast, e.g. "*电话" shows as "请填写电话".
        LabelUtil.getCommunicationData3()?.apply {
            if(!CollectionUtil.isCollectionEmpty(contact_fields)){
                for(contact in contact_fields)
                {
                    if (!contact.isLook) continue
                    val newContact= contact.newCommunication().apply {
                        field_name= if (contact.isRequired) "*"+field_name else field_name
                    }
                    list.add(newContact)
                }
            }
        }
        adapter.setList(list)
    }

    /**
     * Builds the same rows as showAddContacts and differs only by showing the reset button.
     */
    fun showAddContactsWithReset() {
        findCachedView<AppCompatTextView>(R.id.title).text="添加联系人"
        findCachedView<AppCompatTextView>(R.id.reset).isVisible =true
        findCachedView<AppCompatTextView>(R.id.save).isVisible=true
        val list= arrayListOf<Communication>()
        LabelUtil.getCommunicationData3()?.apply {
            if(!CollectionUtil.isCollectionEmpty(contact_fields)){
                for(contact in contact_fields)
                {
                    if (!contact.isLook) continue
                    val newContact= contact.newCommunication().apply {
                        field_name= if (contact.isRequired) "*"+field_name else field_name
                    }
                    list.add(newContact)
                }
            }
        }
        adapter.setList(list)
    }

    /**
     * The given rows are shown unchanged, with no "*" prefix added, and a null list shows an empty
     * form.
     */
    fun showEditContacts(list: List<Communication>?) {
        findCachedView<AppCompatTextView>(R.id.title).text=
            "修改联系人"
        findCachedView<AppCompatTextView>(R.id.reset).isVisible= false
        findCachedView<AppCompatTextView>(R.id.save).isVisible  =true
        adapter.setList(list?: arrayListOf())
    }

    override fun initArgs() {
        setHeight(DialogUtil.getPercentHeight2(0.6f, 300f))
        setGravity(Gravity.BOTTOM)
        // With both flags off, neither an outside touch nor the system back key closes the dialog;
        // only the back view or a successful submit does.
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun initEvent() {

        // 300 毫秒内的重复点击不响应
        findCachedView<AppCompatImageView>(R.id.back).setOnClickListener(DismissClickListener(300L, this))

        findCachedView<AppCompatTextView>(R.id.reset).setOnClickListener(SubmitAndResetClickListener(300L, this))

        findCachedView<AppCompatTextView>(R.id.save).setOnClickListener(SubmitClickListener(300L, this))

    }

    /**
     * All three listeners follow one pattern: pass the shared throttle check, hide the keyboard
     * using the title view as the anchor, then act.
     */
    class DismissClickListener(private val interval: Long, private val dialog: AddEditContactsDialog) : View.OnClickListener{
        override fun onClick(v: View?) {
            if (ActionThrottle.canClick(interval)) {
                val about=dialog.findCachedView<AppCompatTextView>(R.id.title)
                KeyboardUtil.hideKeyboard(about)
                dialog.dismissAllowingStateLoss()
            }
        }

    }

    class SubmitAndResetClickListener(private val interval: Long, private val dialog: AddEditContactsDialog) : View.OnClickListener{
        override fun onClick(v: View?) {
            if (ActionThrottle.canClick(interval)) {
                val about=dialog.findCachedView<AppCompatTextView>(R.id.title)
                KeyboardUtil.hideKeyboard(about)
                dialog.submit(true)
            }
        }

    }

    class SubmitClickListener(private val interval: Long, private val dialog: AddEditContactsDialog) : View.OnClickListener{
        override fun onClick(v: View?) {
            if (ActionThrottle.canClick(interval)) {
                val about=dialog.findCachedView<AppCompatTextView>(R.id.title)
                KeyboardUtil.hideKeyboard(about)
                dialog.submit(false)
            }
        }

    }

    /**
     * The keyboard is hidden and the refresh callback fired before the base class finishes
     * dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtil.hideKeyboard(findCachedView<AppCompatTextView>(R.id.title))
        if(dataChanged)
            listener?.onOpen()
        super.onDismiss(dialog)
    }

    /**
     * An empty row list returns without a request or a message; the first required row with an
     * empty value stops the submit with a toast.
     */
    private fun submit(reset: Boolean) {
        if(!CollectionUtil.isCollectionEmpty(adapter.data))
        {
            for(contact in adapter.data)
            {
                if(contact.isRequired)
                {
                    if(contact.value.isEmptyString())
                    {
                        ToastHelper.showToast("请填写${if(contact.isRequired) contact.field_name.substring(1) else contact.field_name}")
                        return
                    }
                }
            }

        }
        else return

        // Keys come from field_short, so rows sharing a key keep the later value; the id entry is
        // put last and overwrites any field with the same key.
        val map= mutableMapOf<String,String>().apply {
            for(contact in adapter.data){
                put(contact.field_short,contact.value)
            }
            put(if(type==3) "id" else "custom_id",dataId.toString())
        }

        // Mode 3 sends the map through uploadCustomerLog and every other mode through
        // updateCustomer; the request is bound to this fragment's lifecycle.
        RxHelper.bindLifecycle(if(type==3) viewModel.uploadCustomerLog(JsonBodyFactory.toJsonBody(map)) else viewModel.updateCustomer(JsonBodyFactory.toJsonBody(map)), this)
            .subscribe(object : BaseObserver<Any>(){
                // On failure the dialog stays open and the entered values are kept, so the user
                // can retry.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.http_error)
                }
                override fun onSuccess(data: Any) {
                    dataChanged=true
                    // Only mode 2 with reset keeps the dialog open, clearing every value for
                    // another entry; all other successes close it.
                    if(type==2) {
                        if (reset) {
                            for(contact in adapter.data)
                            {
                                contact.value=""
                            }
                            // Redraws every row so the cleared values show up in the input fields.
                            adapter.notifyItemRangeChanged(0, adapter.data.size)
                        } else dismissAllowingStateLoss()
                    }
                    else dismissAllowingStateLoss()
                }
            })
    }
}
