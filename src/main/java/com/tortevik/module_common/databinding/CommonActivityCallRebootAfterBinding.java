/*
 * Holds typed references to the views of the common_activity_call_reboot_after layout. inflate
 * builds the view tree and hands its root to bind, which looks up each required child by ID and
 * then either builds the binding or throws. Callers keep the binding and reach the next-step
 * button, the remark field and the two status texts through its final fields. getRoot gives back
 * the top ConstraintLayout.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonActivityCallRebootAfterBinding implements ViewBinding {
    @NonNull
    public final Button btnRebootNextStep;
    @NonNull
    public final EditText etRebootRemark;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCallRebootStatusHint;
    @NonNull
    public final TextView tvCallRebootStatusTrigger;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonActivityCallRebootAfterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonActivityCallRebootAfterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
        // It also means bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.common_activity_call_reboot_after, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonActivityCallRebootAfterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names the first missing view. For example, a layout without et_reboot_remark fails with
        // that resource name even though the button was found.
        int id = R.id.btn_reboot_next_step;
        Button btnRebootNextStep = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnRebootNextStep != null) {
            id = R.id.et_reboot_remark;
            EditText etRebootRemark = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etRebootRemark != null) {
                // The LinearLayout container is also a required child, and a layout without it
                // fails here.
                id = R.id.rlt_call_customer_information_container;
                LinearLayout rltCallCustomerInformationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (rltCallCustomerInformationContainer != null) {
                    id = R.id.tv_call_reboot_status_hint;
                    TextView tvCallRebootStatusHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvCallRebootStatusHint != null) {
                        id = R.id.tv_call_reboot_status_trigger;
                        TextView tvCallRebootStatusTrigger = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvCallRebootStatusTrigger != null) {
                            // The cast requires the layout's top view to be a ConstraintLayout;
                            // otherwise ClassCastException is thrown instead of the missing-view
                            // error.
                            return new CommonActivityCallRebootAfterBinding((ConstraintLayout) rootView, btnRebootNextStep, etRebootRemark, rltCallCustomerInformationContainer, tvCallRebootStatusHint, tvCallRebootStatusTrigger);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int ID held in id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public CommonActivityCallRebootAfterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRebootNextStep, @NonNull EditText etRebootRemark, @NonNull LinearLayout rltCallCustomerInformationContainer, @NonNull TextView tvCallRebootStatusHint, @NonNull TextView tvCallRebootStatusTrigger) {
        this.rootView = rootView;
        this.btnRebootNextStep = btnRebootNextStep;
        this.etRebootRemark = etRebootRemark;
        this.tvCallRebootStatusHint = tvCallRebootStatusHint;
        this.tvCallRebootStatusTrigger = tvCallRebootStatusTrigger;
    }
}
