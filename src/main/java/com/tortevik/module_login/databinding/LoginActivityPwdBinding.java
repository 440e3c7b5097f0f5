/*
 * Binds the login_activity_pwd layout: inflate builds the tree and hands its root to bind, which
 * requires nine children, looks them up in a fixed order, and fails on the first one that is
 * missing. The included login_user_agreement view is wrapped in a nested
 * LoginUserAgreementBinding, and the root must be a LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_login.R;

public final class LoginActivityPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnReplaceSmsLogin;

  /**
   * Filled from the view with id cv_replace_base_url; the field name differs from the id.
   */
  @NonNull
  public final CardView cardReplaceBaseUrl;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Nested binding built by passing the included agreement view to LoginUserAgreementBinding.bind.
   */
  @NonNull
  public final LoginUserAgreementBinding loginUserAgreement;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Receives views that bind has already checked for null.
   */
  public LoginActivityPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnReplaceSmsLogin,
      @NonNull CardView cardReplaceBaseUrl, @NonNull AppCompatEditText etAccount,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatImageView ivLogo,
      @NonNull LoginUserAgreementBinding loginUserAgreement,
      @NonNull AppCompatTextView tvForgetPassword, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReplaceSmsLogin = btnReplaceSmsLogin;
    this.cardReplaceBaseUrl = cardReplaceBaseUrl;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.loginUserAgreement = loginUserAgreement;
    this.tvForgetPassword = tvForgetPassword;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view;
    // addView below does the attaching only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.login_activity_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a null result breaks out of the labelled block with
    // id naming the absent view. Example: if iv_logo is missing, the first five lookups pass, and
    // the exception reports iv_logo's resource name.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById looks only among the descendants of rootView; the root's own id is never
      // matched.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_replace_sms_login;
      AppCompatButton btnReplaceSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceSmsLogin == null) {
        break missingId;
      }

      id = R.id.cv_replace_base_url;
      // Assignment casts the found view to CardView, so a view of another type with this id throws
      // ClassCastException.
      CardView cardReplaceBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (cardReplaceBaseUrl == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_user_agreement;
      // Found as a plain View, then passed to LoginUserAgreementBinding.bind so that the nested
      // binding reads its views from this subtree.
      View loginUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginUserAgreement == null) {
        break missingId;
      }
      LoginUserAgreementBinding binding_loginUserAgreement = LoginUserAgreementBinding.bind(loginUserAgreement);

      id = R.id.tv_forget_password;
      AppCompatTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new LoginActivityPwdBinding((LinearLayout) rootView, btnLogin, btnReplaceSmsLogin,
          cardReplaceBaseUrl, etAccount, etPassword, ivLogo, binding_loginUserAgreement,
          tvForgetPassword, tvHint);
    }
    // Reached only by a break; getResourceName expands the failing id into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
