/*
 * Binds each Communication row of a field form into a list item, showing either a read-only text
 * view or an editable box depending on the row's field_short key. convert fills in the name and
 * value and picks a length limit. When the box gains focus, it attaches a TextWatcher that writes
 * the typed text back into the shared communications list at the row's bound position, then passes
 * the whole list to itemsChangedListener. The suppressTextUpdates flag gates those write-backs,
 * and convert clears it on every bind.
 */
package com.tortevik.wcy.employee.customer.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensetime.sample.common.motion.R;
import com.tortevik.module_data.main.Communication;
import com.tortevik.module_data.main.Labels;

import helper.DictionaryStore;
import helper.ResourceHelper;

import java.util.List;

public class FieldiIdexAdapter extends BaseQuickAdapter<Communication, BaseViewHolder> {
    /**
     * Holds the list passed to the constructor; text watchers write edited values into it by
     * position and report it whole to the listener.
     */
    public final List<Communication> communications;
    /**
     * Must be set before the user edits a field: afterTextChanged calls it without a null check,
     * so the value is stored but the notification is lost and the exception is only printed.
     */
    public OnItemsChangedListener itemsChangedListener;

    /**
     * Starts true, but convert sets it false on each bind, so watchers store edits once any row
     * has been bound.
     */
    public boolean suppressTextUpdates = true;

    public interface OnItemsChangedListener {
        void onItemsChanged(List<Communication> items);
    }


    public FieldiIdexAdapter(int layoutResId, List<Communication> data) {
        super(layoutResId, data);
        this.communications = data;

    }

    @Override
    public void convert(BaseViewHolder helper, Communication item) {

        // Keeps each holder out of the recycle pool, so a row's EditText and its listeners stay
        // tied to the one item they were bound for.
        helper.setIsRecyclable(false);

        // Any exception while binding, such as a null field_short making equals throw, is printed
        // and leaves the row partly filled.
        try {
            helper.setText(R.id.tv_name, item.getField_name());
            EditText editText = helper.getView(R.id.et_value);
            // These fields show their value in the text view instead of the edit box
            if (item.getField_short().equals("trade") || item.getField_short().equals("scale") || item.getField_short().equals("area") || item.getField_short().equals("sex") || item.getField_short().equals("birthday")) {
                // setGone with false makes the text view visible; these keys only fill the text
                // view and never prefill the edit box.
                helper.setGone(R.id.tv_value, false);
                if (!TextUtils.isEmpty(item.getValue())) {
                    helper.setText(R.id.tv_value, item.getValue());
                    helper.setTextColor(R.id.tv_value, ResourceHelper.INSTANCE.getColor(R.color.common_textColor_333333));
                }
            } else if (item.getField_short().equals("number_source")){
                helper.setGone(R.id.tv_value, false);
                if (!TextUtils.isEmpty(item.getValue())) {
                    // The stored value is a label id; show the matching label name
                    List<Labels> number_source = DictionaryStore.getInstance().getNumber_source();
                    for (Labels labels : number_source) {
                        if (String.valueOf(labels.getId()).equals(item.getValue())) {
                            helper.setText(R.id.tv_value, labels.getName());
                            helper.setTextColor(R.id.tv_value, ResourceHelper.INSTANCE.getColor(R.color.common_textColor_333333));
                            break;
                        }
                    }
                }
            }else {
                // Only mobile restricts the keyboard to digits; both branches show the edit box
                // and prefill it only when the value is non-empty.
                if (item.getField_short().equals("mobile")) {
                    editText.setVisibility(View.VISIBLE);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (!TextUtils.isEmpty(item.getValue())) {
                        editText.setText(item.getValue());
                    }
                } else {
                    editText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getValue())) {
                        editText.setText(item.getValue());
                    }
                }
            }
            // Remarks allow up to 400 characters and every other field 30, including fields shown
            // only in the text view.
            if (item.getField_short().equals("remarks")) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            } else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            }
            // Captured once here; the watcher writes to this index of communications rather than
            // to item, so the index must still point at this row when the user types.
            int adapterPosition = helper.getAdapterPosition();
            suppressTextUpdates = false;
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The watcher is attached only when focus arrives, after the setText prefill
                    // above, so prefilling never triggers a write-back.
                    if (hasFocus) {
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
                                    // Replaces the item's value with the full current text, then
                                    // hands the whole list to the listener.
                                    if (!suppressTextUpdates) {
                                        communications.get(adapterPosition).setValue(s.toString());
                                        itemsChangedListener.onItemsChanged(communications);
                                    }
                                } catch (Exception e) {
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
}
