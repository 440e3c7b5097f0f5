/*
 * Shows one card per CallContacts entry, titled with a running number, each holding a nested list
 * of editable fields bound by CallContactsInfoAdapter to that contact's getInfo() list. Any field
 * edit in a nested list is passed up as onSubmit with the whole contacts list, and a delete tap is
 * passed up as onDelete with the card's position. setActionListener must be called before the user
 * edits or deletes, because both callbacks call actionListener without a null check.
 */
package com.tortevik.module_call.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortevik.module_call.R;
import com.tortevik.module_data.call.CallContacts;
import com.tortevik.module_data.call.ContactsInfo;

import app.util.LogUtils;

import java.util.List;

public class CallAddContactsAdapter extends BaseQuickAdapter<CallContacts, BaseViewHolder> {

    /**
     * Same list reference the constructor passed to the base adapter; onSubmit hands this
     * reference out, so the receiver sees the values the nested adapters wrote into it.
     */
    private final List<CallContacts> contacts;

    private ContactsActionListener actionListener;

    public CallAddContactsAdapter(int layoutResId, List<CallContacts> data) {
        super(layoutResId, data);
        this.contacts = data;
    }


    @Override
    public void convert(BaseViewHolder helper, CallContacts item) {
        // Non-recyclable holders keep each card's nested adapter and captured position tied to the
        // card it was built for.
        helper.setIsRecyclable(false);
        LogUtils.INSTANCE.log("CallContacts:" + item.toString());
        try {
            TextView tv_delete = helper.getView(R.id.tv_delete);
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // Captured once at bind time and used later by the delete click.
            final int position = helper.getAdapterPosition();
            // One-based label number, e.g. adapter position 0 gives "联系人1".
            int index = helper.getAdapterPosition() + 1;
            helper.setText(R.id.tv_name_hite, "联系人" + index);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            CallContactsInfoAdapter adapter = new CallContactsInfoAdapter(R.layout.call_register_info_item, item.getInfo());
            adapter.setChangeListener(new CallContactsInfoAdapter.InfoChangeListener() {
                @Override
                public void onInfoChanged(List<ContactsInfo> infos) {
                    // The infos argument is not forwarded; the listener always gets the full outer
                    // contacts list.
                    actionListener.onSubmit(contacts);
                }
            });
            recyclerView.setAdapter(adapter);

            // Only rows without an id that are not the first can be deleted, so position 0, or any
            // contact with an id, shows an invisible button that still keeps its space.
            if (item.getId() == null && helper.getAdapterPosition()!=0){
                tv_delete.setVisibility(View.VISIBLE);
            }else {
                tv_delete.setVisibility(View.INVISIBLE);
            }
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDelete(position);
                }
            });
        } catch (Exception e) {
            // A failure here leaves the card only partly bound.
            e.printStackTrace();
        }
    }

    public void setActionListener(ContactsActionListener listener) {
        this.actionListener = listener;
    }

    public interface ContactsActionListener {
        void onDelete(int position);

        void onSubmit(List<CallContacts> data);
    }
}
