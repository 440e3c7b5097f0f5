/*
 * Binds the login_activity_forget_pwd layout, either by inflating it through inflate or by calling
 * bind on an existing tree. bind requires eight children with fixed ids, checks them in a fixed
 * order, and throws naming the first one it cannot find. On success, it returns an instance over a
 * root that must be a LinearLayout.
 */
package com.tortevik.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.tortevik.module_login.R;

public final class LoginActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGetSmsCode;

  @NonNull
  public final AppCompatButton btnNextStep;

  @NonNull
  public final AppCompatButton btnReplacePasswordLogin;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etSmsCode;

  @NonNull
  public final MaterialTextView tvVoiceCode;

  /**
   * Stores the views bind has already found; it is called with arguments that are all non-null.
   */
  public LoginActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGetSmsCode, @NonNull AppCompatButton btnNextStep,
      @NonNull AppCompatButton btnReplacePasswordLogin, @NonNull AppCompatEditText etAccount,
      @NonNull AppCompatEditText etSmsCode, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleHint, @NonNull MaterialTextView tvVoiceCode) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnNextStep = btnNextStep;
    this.btnReplacePasswordLogin = btnReplacePasswordLogin;
    this.etAccount = etAccount;
    this.etSmsCode = etSmsCode;
    this.tvVoiceCode = tvVoiceCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: there is no parent, so nothing is attached and no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation gets the parent only for layout params; the root is added to the parent
    // afterwards, and only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it pointing at the
    // missing view. Example: with tv_title absent, the first five lookups succeed, id stays
    // R.id.tv_title, and the exception carries that resource name.
    missingId: {
      id = R.id.btn_get_sms_code;
      // The search covers only the descendants of rootView, not rootView itself.
      AppCompatButton btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_replace_password_login;
      AppCompatButton btnReplacePasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnReplacePasswordLogin == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      AppCompatEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      AppCompatTextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_voice_code;
      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not a MaterialTextView throws ClassCastException.
      MaterialTextView tvVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException.
      return new LoginActivityForgetPwdBinding((LinearLayout) rootView, btnGetSmsCode, btnNextStep,
          btnReplacePasswordLogin, etAccount, etSmsCode, tvTitle, tvTitleHint, tvVoiceCode);
    }
    // Runs only after a break; the numeric id is turned into its full resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
