/*
 * Binds the password/SMS login layout, a RelativeLayout root, to typed view references. inflate
 * creates the view tree from the layout resource and passes it to bind. bind looks up ten child
 * views by id in a fixed order and wraps the included user agreement view in its own binding. It
 * then builds the object, or throws naming the first id it could not find. The constructor
 * receives every view that was looked up but keeps only the root, three buttons, two edit texts,
 * the agreement binding and the voice code text.
 */
package com.tortevik.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.tortevik.module_login.R;

public final class LoginActivityPwdSmsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button sendCodeButton;

    @NonNull
    public final AppCompatButton loginTypeButton;

    @NonNull
    public final Button toLoginButton;

    @NonNull
    public final EditText accountNumEdit;

    @NonNull
    public final EditText codeEdit;

    /**
     * Holds the binding of the included agreement layout rather than a plain view, so that
     * layout's own children are reached through it.
     */
    @NonNull
    public final LoginUserAgreementBinding userAgreement;

    @NonNull
    public final MaterialTextView voiceCodeText;

    /**
     * The AppLogo, codeContainer and voiceCodeHint parameters are not stored. bind still throws if
     * the layout lacks any of them.
     */
    public LoginActivityPwdSmsBinding(@NonNull RelativeLayout rootView,
                                      @NonNull Button sendCodeButton, @NonNull AppCompatButton loginTypeButton,
                                      @NonNull Button toLoginButton, @NonNull EditText accountNumEdit,
                                      @NonNull EditText codeEdit, @NonNull AppCompatImageView AppLogo,
                                      @NonNull LoginUserAgreementBinding userAgreement,
                                      @NonNull RelativeLayout codeContainer,
                                      @NonNull MaterialTextView voiceCodeText,
                                      @NonNull TextView voiceCodeHint) {
        this.rootView = rootView;
        this.sendCodeButton = sendCodeButton;
        this.loginTypeButton = loginTypeButton;
        this.toLoginButton = toLoginButton;
        this.accountNumEdit = accountNumEdit;
        this.codeEdit = codeEdit;
        this.userAgreement = userAgreement;
        this.voiceCodeText = voiceCodeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityPwdSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityPwdSmsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is still passed with attachToRoot false so the root gets layout parameters for
        // that parent. Attaching happens only through addView below.
        View root = inflater.inflate(R.layout.login_activity_pwd_sms, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityPwdSmsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name
        int id = 0;
        // Every break below leaves this block before the constructor runs. Control lands on the
        // error path with id holding the view that was missing.
        missingId:
        {
            id = R.id.btn_login_pwd_sms_code;
            Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) {
                break missingId;
            }

            id = R.id.btn_login_pwd_sms_login_type;
            AppCompatButton loginTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (loginTypeButton == null) {
                break missingId;
            }

            id = R.id.btn_login_pwd_sms_tologin;
            Button toLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (toLoginButton == null) {
                break missingId;
            }

            id = R.id.et_login_pwd_sms_accountnum;
            EditText accountNumEdit = ViewBindings.findChildViewById(rootView, id);
            if (accountNumEdit == null) {
                break missingId;
            }

            id = R.id.et_login_pwd_sms_code;
            EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.iv_app_logo;
            AppCompatImageView AppLogo = ViewBindings.findChildViewById(rootView, id);
            if (AppLogo == null) {
                break missingId;
            }

            // The include is found by its own id, and the view found there is handed to
            // LoginUserAgreementBinding.bind to build the nested binding.
            id = R.id.login_user_agreement;
            View userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }
            LoginUserAgreementBinding binding_userAgreement = LoginUserAgreementBinding.bind(userAgreement);

            id = R.id.rlt_login_pwd_sms_code_container;
            RelativeLayout code_container = ViewBindings.findChildViewById(rootView, id);
            if (code_container == null) {
                break missingId;
            }

            id = R.id.tv_login_pwd_voice_code;
            // This view ends up in the voiceCodeText field under a different local name.
            MaterialTextView voiceCode = ViewBindings.findChildViewById(rootView, id);
            if (voiceCode == null) {
                break missingId;
            }

            id = R.id.tv_login_pwd_voice_code_hint;
            TextView voiceCodeHint = ViewBindings.findChildViewById(rootView, id);
            if (voiceCodeHint == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, otherwise it throws ClassCastException. The
            // arguments follow the constructor's order, including the three views it does not
            // keep.
            return new LoginActivityPwdSmsBinding((RelativeLayout) rootView, sendCodeButton,
                    loginTypeButton, toLoginButton, accountNumEdit, codeEdit, AppLogo,
                    binding_userAgreement,code_container,voiceCode,voiceCodeHint);
        }
        // Example: if tv_login_pwd_voice_code is absent, id still equals
        // R.id.tv_login_pwd_voice_code here. getResourceName turns it into a name of the form
        // package:id/tv_login_pwd_voice_code for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
