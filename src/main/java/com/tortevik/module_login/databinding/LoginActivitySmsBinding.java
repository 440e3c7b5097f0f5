/*
 * Binds the login_activity_sms layout. inflate builds the tree and passes its root to bind, which
 * needs nine children with fixed ids, checks them in a fixed order, and throws naming the first
 * one that is absent. The login_user_agreement child becomes a nested LoginUserAgreementBinding,
 * and the root must be a LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.tortevik.module_login.R;

public final class LoginActivitySmsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGetSmsCode;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnReplacePasswordLogin;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etSmsCode;

  /**
   * Nested binding created by handing the included agreement view to
   * LoginUserAgreementBinding.bind.
   */
  @NonNull
  public final LoginUserAgreementBinding loginUserAgreement;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Must be a MaterialTextView in the layout, because bind casts the found view to this type.
   */
  @NonNull
  public final MaterialTextView tvVoiceCode;

  /**
   * Called by bind with views that have each passed a null check.
   */
  public LoginActivitySmsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGetSmsCode, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnReplacePasswordLogin, @NonNull AppCompatEditText etAccount,
      @NonNull AppCompatEditText etSmsCode, @NonNull AppCompatImageView ivLogo,
      @NonNull LoginUserAgreementBinding loginUserAgreement, @NonNull AppCompatTextView tvHint,
      @NonNull MaterialTextView tvVoiceCode) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogin = btnLogin;
    this.btnReplacePasswordLogin = btnReplacePasswordLogin;
    this.etAccount = etAccount;
    this.etSmsCode = etSmsCode;
    this.loginUserAgreement = loginUserAgreement;
    this.tvHint = tvHint;
    this.tvVoiceCode = tvVoiceCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it below, and
    // only when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySmsBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being searched for, so a break leaves it naming the
    // absent view. Example: if et_sms_code is missing, the first four lookups succeed and the
    // exception names et_sms_code's resource.
    missingId: {
      id = R.id.btn_get_sms_code;
      // Only descendants of rootView are searched; the root itself is not matched.
      AppCompatButton btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_user_agreement;
      // Looked up as a plain View and passed to LoginUserAgreementBinding.bind, so the nested
      // binding reads its views from this subtree.
      View loginUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginUserAgreement == null) {
        break missingId;
      }
      LoginUserAgreementBinding binding_loginUserAgreement = LoginUserAgreementBinding.bind(loginUserAgreement);

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_voice_code;
      MaterialTextView tvVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout uses
      // another root type.
      return new LoginActivitySmsBinding((LinearLayout) rootView, btnGetSmsCode, btnLogin,
          btnReplacePasswordLogin, etAccount, etSmsCode, ivLogo, binding_loginUserAgreement, tvHint,
          tvVoiceCode);
    }
    // Runs only after a break; getResourceName converts the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
