/*
 * Shows a scrollable list of contact groups for the user to fill in, with each new group built
 * from the contact field definitions that LabelUtil supplies. The list held by the adapter is the
 * single store: initView seeds it from the fragment arguments, initData and the add button append
 * blank groups to it, and getContactsList and setContacts read or replace it. Adds are capped at
 * 30 groups and throttled through ActionThrottle. The keyboard is hidden before each add and when
 * the view is destroyed.
 */
package com.tortevik.module_call.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.data.entity.CallContactsList
import com.tortevik.module_call.databinding.FragmentContactsInfoBinding
import com.tortevik.module_common.adapter.CommonAddContactsAdapter
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.entity.CommonAddContactsInfo
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import common.ktx.KeyboardUtil
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.ScreenUtil
import app.util.ToastHelper

class ContactsInfoFragment : BaseFragment<FragmentContactsInfoBinding>() {

    private var adapter: CommonAddContactsAdapter? = null

    override fun initView() {
        // A missing or wrongly typed argument gives null here, so the adapter then starts with a
        // new empty list.
        val callContactsList = arguments?.getSerializable("args_call_contacts_list") as? CallContactsList
        val infoList = callContactsList?.contacts

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ContactsInfoFragment.context)
            val start = ScreenUtil.dpToPx(context, 0f).toFloat()
            val end = ScreenUtil.dpToPx(context, 1f).toFloat()
            addItemDecoration(LinearSpaceItemDecoration(start, end, 0f))
            // The field is set first so that the click listener, addContactsGroup and
            // getContactsList all work on the same adapter the RecyclerView shows.
            this@ContactsInfoFragment.adapter = CommonAddContactsAdapter(infoList ?: arrayListOf())
            adapter = this@ContactsInfoFragment.adapter
        }
    }

    override fun initData() {
        // Ensures there is at least one blank group to fill in when no contacts were passed in.
        if (CollectionUtil.isCollectionEmpty(adapter?.data)){
            addContactsGroup()
        }
    }

    override fun initListener() {
        mViewBinding.tvAdd.setOnClickListener(AddContactsClickListener(300, this@ContactsInfoFragment))
    }

    override fun onDestroyView() {
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroyView()
    }

    class AddContactsClickListener(
        private val timeInterval: Long,
        private val fragment: ContactsInfoFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // A click that comes before ActionThrottle reports the interval given to this listener
            // (300) as elapsed is dropped.
            if (ActionThrottle.isIntervalElapsed(timeInterval)) {
                KeyboardUtil.hideKeyboard(fragment.mViewBinding.root)
                fragment.adapter?.let {
                    // Below 30 groups a click appends one more; from 30 on, each click only shows
                    // the limit toast.
                    if (it.data.size >= 30) {
                        ToastHelper.showToast("最多只能添加30个客户")
                    } else {
                        fragment.addContactsGroup()
                        // itemCount is read after the add, so the scroll targets the new group; if
                        // addContactsGroup added nothing, it scrolls to the existing last item.
                        fragment.mViewBinding.recyclerView.scrollToPosition(it.itemCount - 1)
                    }
                }
            }
        }
    }

    fun addContactsGroup() {
        LabelUtil.getCommunicationData()?.run {
            if (!CollectionUtil.isCollectionEmpty(contact_fields)) {
                val commonAddContactsInfo = CommonAddContactsInfo(null, arrayListOf())
                for (communication in contact_fields) {
                    // Fields not marked isLook are left out of the group; if every field is left
                    // out, a group with an empty list is still added.
                    if (!communication.isLook) continue
                    commonAddContactsInfo.contactsList.add(communication.newCommunication().apply {
                        // Inside apply, isRequired and field_name belong to the new item, so a
                        // required field named phone shows as *phone.
                        field_name = if (isRequired) {
                            "*$field_name"
                        } else {
                            field_name
                        }
                    })
                }
                adapter?.let {
                    it.data.add(commonAddContactsInfo)
                    // Only the appended position is notified, so the existing groups are not
                    // rebound.
                    it.notifyItemInserted(it.data.size - 1)
                }
            }
        }
    }

    fun getContactsList(): MutableList<CommonAddContactsInfo> {
        // Returns the adapter's live list, so user edits show up in it; before initView it returns
        // a new empty list that is not tied to any view.
        return adapter?.data ?: arrayListOf()
    }

    var onContactsChangedListener: OnContactsChangedListener? = null

    fun interface OnContactsChangedListener {
        fun onContactsChanged(contacts: MutableList<CommonAddContactsInfo>)
    }

    /**
     * Shows the given list itself, so groups edited, added or deleted land in it, and tells the
     * listener which list the groups now live in.
     */
    fun setContacts(contacts: MutableList<CommonAddContactsInfo>) {
        adapter?.setNewInstance(contacts)
        onContactsChangedListener?.onContactsChanged(contacts)
    }

    override fun createViewBinding(): FragmentContactsInfoBinding =
        FragmentContactsInfoBinding.inflate(layoutInflater)
}
