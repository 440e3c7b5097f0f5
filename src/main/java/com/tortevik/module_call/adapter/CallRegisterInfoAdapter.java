/*
 * Binds each CallCustomerInformation row to a display chosen by its field_short. Picker-style
 * fields (trade, scale, area, sex, birthday) show their value in tv_text. "mobile" shows tv_value,
 * masked unless the province is "0". "number_source" looks up its label name, and every other
 * field shows an editable EditText. The remarks field allows 400 characters and all others 30. As
 * in CallContactsInfoAdapter, a focus-triggered TextWatcher writes user edits back into the shared
 * list at the bind-time position and reports the whole list to RegisterInfoChangeListener, with
 * the binding flag suppressing programmatic text changes.
 */
package com.tortevik.module_call.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortevik.module_call.R;
import com.tortevik.module_common.ktx.StringKtxKt;
import com.tortevik.module_common.utils.LabelUtil;
import com.tortevik.module_data.call.CallCustomerInformation;
import com.tortevik.module_data.main.Labels;

import app.util.ResourceUtil;

import java.util.List;

public class CallRegisterInfoAdapter extends BaseQuickAdapter<CallCustomerInformation, BaseViewHolder> {


    /**
     * Backing list reference changed in place by the watchers and passed whole to the listener.
     */
    private final List<CallCustomerInformation> informations;

    public CallRegisterInfoAdapter(int layoutResId, List<CallCustomerInformation> data) {
        super(layoutResId, data);
        this.informations = data;
    }

    /**
     * Shared by all rows and true only while convert runs, so watchers ignore the setText calls
     * made during binding.
     */
    private boolean binding = true;

    @Override
    public void convert(BaseViewHolder helper, CallCustomerInformation item) {
        helper.setIsRecyclable(false);
        try {
            // To set the text for a item
            helper.setText(R.id.tv_title, item.getName());
            // Captured once; every later write-back from this row goes to this index.
            int position = helper.getAdapterPosition();
            EditText editText = helper.getView(R.id.ed_value);
            binding = true;
            // A null field_short throws here, and the outer catch then leaves the row partly
            // bound.
            if (item.getField_short().equals("trade") || item.getField_short().equals("scale")|| item.getField_short().equals("area")
                    ||  item.getField_short().equals("sex") || item.getField_short().equals("birthday") ) {
                // setGone with false makes tv_text visible.
                helper.setGone(R.id.tv_text, false);
                if (!TextUtils.isEmpty(item.getValue())){
                    helper.setText(R.id.tv_text, item.getValue());
                    // The darker color is applied only when a value exists, so an empty field
                    // keeps its layout default.
                    helper.setTextColor(R.id.tv_text, ResourceUtil.INSTANCE.getColor(R.color.common_textColor_333333));
                }

            }else if (item.getField_short().equals("mobile")){
                helper.setGone(R.id.tv_value, false);
                if (!TextUtils.isEmpty(item.getValue())){
                    // A province of "0" shows the raw number. Any other value, including null
                    // (which becomes "null"), is masked.
                    if (TextUtils.equals(item.getProvince()+"","0")){
                        helper.setText(R.id.tv_value,  item.getValue());
                    }else {
                        helper.setText(R.id.tv_value, StringKtxKt.maskPhoneNumber(item.getValue()));
                    }
                    helper.setTextColor(R.id.tv_value, ResourceUtil.INSTANCE.getColor(R.color.common_textColor_333333));
                }
            } else if (item.getField_short().equals("number_source")) {
                helper.setGone(R.id.tv_text, false);
                if (!TextUtils.isEmpty(item.getValue())) {
                    // Linear scan comparing ids as strings, so a value of "3" matches label id 3;
                    // the first match wins, and with no match tv_text keeps its layout text.
                    for (Labels labels : LabelUtil.INSTANCE.getLabelData().getNumber_source()) {
                        if (String.valueOf(labels.getId()).equals(item.getValue())) {
                            helper.setText(R.id.tv_text, labels.getName());
                            helper.setTextColor(R.id.tv_text, ResourceUtil.INSTANCE.getColor(R.color.common_textColor_333333));
                            break;
                        }
                    }
                }
            } else {
                // Only the fallback branch makes the EditText visible; picker, mobile and
                // number_source rows leave it at its layout visibility.
                editText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getValue())){
                    editText.setText(item.getValue());
                }
            }
            // Remarks get 400 characters; every other field, including the ones that hide the
            // EditText, gets 30.
            if (item.getField_short().equals("remarks")) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            }else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            }
            if (!TextUtils.isEmpty(item.getValue())){
                // Runs for every field type, so even an EditText that stays hidden holds the
                // value; binding is still true here, so no write-back happens.
                editText.setText(item.getValue());
            }
            binding = false;
            // Each focus gain adds one more watcher to this EditText.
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
                                        // For example, typing "note" in the row bound at position
                                        // 4 sets informations[4] to "note" before the listener is
                                        // called.
                                        informations.get(position).setValue(s.toString());
                                        changeListener.onInfoChanged(informations);
                                    }
                                }catch (Exception e){
                                    // Catches a stale index or a missing changeListener so editing
                                    // cannot crash.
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

    public interface RegisterInfoChangeListener {
        void onInfoChanged(List<CallCustomerInformation> callCustomers);
    }

    private RegisterInfoChangeListener changeListener;

    public void setChangeListener(RegisterInfoChangeListener listener) {
        this.changeListener = listener;
    }

}
