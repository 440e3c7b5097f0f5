/*
 * Binds each ContactsInfo to a title and an EditText limited to 30 characters, with a numeric
 * keyboard only for the "contact_mobile" field. Once a field gains focus, a TextWatcher writes
 * every edit back into the shared infos list at the row's bind-time position and reports the whole
 * list through changeListener. The binding flag is set during convert so that programmatic setText
 * calls are not treated as user edits.
 */
package com.tortevik.module_call.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortevik.module_call.R;
import com.tortevik.module_data.call.ContactsInfo;

import java.util.List;

public class CallContactsInfoAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {

    /**
     * Backing list reference that the watchers change in place, so the listener sees the updated
     * values in the same list.
     */
    private final List<ContactsInfo> infos;

    public CallContactsInfoAdapter(int layoutResId, List<ContactsInfo> data) {
        super(layoutResId, data);
        this.infos = data;
    }

    /**
     * One flag shared by all rows; it is true only while convert is filling a row, and watchers
     * skip write-back while it is true.
     */
    private boolean binding = true;

    @Override
    public void convert(BaseViewHolder helper, ContactsInfo item) {
        helper.setIsRecyclable(false);
        try {
            // To set the text for a item
            helper.setText(R.id.tv_title, item.getName());
            EditText editText = helper.getView(R.id.ed_value);
            editText.setVisibility(View.VISIBLE);
            // An empty or null value leaves the EditText's existing text untouched rather than
            // clearing it.
            if (!TextUtils.isEmpty(item.getValue())){
                editText.setText(item.getValue());
            }
            final int position = helper.getAdapterPosition();
            binding = true;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            // A null field_short throws here, and the outer catch then stops binding for this row.
            if (item.getField_short().equals("contact_mobile")) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            if (!TextUtils.isEmpty(item.getValue())){
                editText.setText(item.getValue());
            }
            binding = false;
            // The watcher is added only when focus is gained, and each later focus gain adds
            // another one; every attached watcher writes the same text.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        //获得焦点
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                try {
                                    if (!binding) {
                                        // For example, typing "abc" in the row bound at position 2
                                        // sets infos[2] to "abc" and then passes the whole list
                                        // on.
                                        infos.get(position).setValue(s.toString());
                                        changeListener.onInfoChanged(infos);
                                    }
                                }catch (Exception e){
                                    // Catches an out-of-range position or a missing
                                    // changeListener, so typing never crashes the screen.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface InfoChangeListener {
        void onInfoChanged(List<ContactsInfo> callCustomers);
    }

    /**
     * Must be set before the user types, or the callback call throws and is caught in
     * afterTextChanged.
     */
    private InfoChangeListener changeListener;

    public void setChangeListener(InfoChangeListener listener) {
        this.changeListener = listener;
    }

}
