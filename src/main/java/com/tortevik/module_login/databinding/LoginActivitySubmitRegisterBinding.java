/*
 * Binds the registration form layout, a RelativeLayout root, to typed view references. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up ten views by
 * id in a fixed order and constructs the binding, or throws naming the first id not found. Six
 * edit texts hold the form input and two buttons are exposed. The icon and title views are
 * required by bind but are not kept by the constructor.
 */
package com.tortevik.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_login.R;

public final class LoginActivitySubmitRegisterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button toApplyButton;

    @NonNull
    public final AppCompatButton toLoginButton;

    @NonNull
    public final EditText companyNameEdit;

    @NonNull
    public final EditText demandEdit;

    @NonNull
    public final EditText industryEdit;

    @NonNull
    public final EditText personNameEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText professionEdit;

    /**
     * ivIc and ivTitle arrive only as parameters and are not stored. Removing them from the layout
     * would still break bind, because its lookups require them.
     */
    public LoginActivitySubmitRegisterBinding(@NonNull RelativeLayout rootView,
                                              @NonNull Button toApplyButton, @NonNull AppCompatButton toLoginButton,
                                              @NonNull EditText companyNameEdit, @NonNull EditText demandEdit,
                                              @NonNull EditText industryEdit, @NonNull EditText personNameEdit,
                                              @NonNull EditText phoneEdit, @NonNull EditText professionEdit,
                                              @NonNull ImageView ivIc, @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.toApplyButton = toApplyButton;
        this.toLoginButton = toLoginButton;
        this.companyNameEdit = companyNameEdit;
        this.demandEdit = demandEdit;
        this.industryEdit = industryEdit;
        this.personNameEdit = personNameEdit;
        this.phoneEdit = phoneEdit;
        this.professionEdit = professionEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivitySubmitRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivitySubmitRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is still passed with attachToRoot false so the root's layout parameters are
        // created for that parent. The view is attached only by the addView call below.
        View root = inflater.inflate(R.layout.login_activity_submit_register, parent, false);
        // When attachToParent is true, a non-null parent is needed for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivitySubmitRegisterBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id = 0;
        // Any failed lookup breaks out of this labelled block, which skips the constructor.
        // Execution reaches the error path with id set to the view that was not found.
        missingId:
        {
            id = R.id.btn_submit_register_toapply;
            Button toApplyButton = ViewBindings.findChildViewById(rootView, id);
            if (toApplyButton == null) {
                break missingId;
            }

            id = R.id.btn_submit_register_tologin;
            AppCompatButton toLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (toLoginButton == null) {
                break missingId;
            }

            id = R.id.et_submit_register_company_name;
            EditText companyNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (companyNameEdit == null) {
                break missingId;
            }

            id = R.id.et_submit_register_demand;
            EditText demandEdit = ViewBindings.findChildViewById(rootView, id);
            if (demandEdit == null) {
                break missingId;
            }

            id = R.id.et_submit_register_industry;
            EditText industryEdit = ViewBindings.findChildViewById(rootView, id);
            if (industryEdit == null) {
                break missingId;
            }

            id = R.id.et_submit_register_person_name;
            EditText personNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (personNameEdit == null) {
                break missingId;
            }

            id = R.id.et_submit_register_phone;
            EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            // Lookups run in this order, so when several views are missing, the error names the
            // earliest one. A missing profession field is reported only if all seven views before
            // it were found.
            id = R.id.et_submit_register_prefession;
            EditText professionEdit = ViewBindings.findChildViewById(rootView, id);
            if (professionEdit == null) {
                break missingId;
            }

            id = R.id.iv_submit_register_ic;
            ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
            if (ivIc == null) {
                break missingId;
            }

            // The lookup is generic, so the declared type decides the cast. A widget of another
            // class under this id throws ClassCastException at this assignment.
            id = R.id.iv_submit_register_title;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, otherwise it throws ClassCastException. The
            // arguments follow the constructor's parameter order.
            return new LoginActivitySubmitRegisterBinding((RelativeLayout) rootView, toApplyButton,
                    toLoginButton, companyNameEdit, demandEdit, industryEdit, personNameEdit, phoneEdit, professionEdit, ivIc, ivTitle);
        }
        // Example: if every view is present except iv_submit_register_title, id is
        // R.id.iv_submit_register_title here. getResourceName turns it into a name ending in
        // id/iv_submit_register_title for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
