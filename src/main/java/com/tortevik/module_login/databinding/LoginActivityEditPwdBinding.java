/*
 * Binds the views of the login_activity_edit_pwd layout. inflate creates the layout and passes its
 * root to bind, which looks up every required child by id and returns an instance holding them, or
 * throws when one is absent. The root must be a LinearLayout, and the login_user_agreement child
 * is wrapped in its own nested binding.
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

import com.tortevik.module_login.R;

public final class LoginActivityEditPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnReplacePasswordLogin;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Nested binding over the included agreement view, created during bind by passing that view to
   * LoginUserAgreementBinding.bind.
   */
  @NonNull
  public final LoginUserAgreementBinding loginUserAgreement;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Stores the looked-up views; bind calls it only after each lookup has returned non-null.
   */
  public LoginActivityEditPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnReplacePasswordLogin,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etPassword,
      @NonNull LoginUserAgreementBinding loginUserAgreement, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReplacePasswordLogin = btnReplacePasswordLogin;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.loginUserAgreement = loginUserAgreement;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params during inflation, and attaching is done
    // separately below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_edit_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityEditPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id; a null result breaks out of the labelled block with
    // id still naming that view, and the code after the block reports it. Example: if et_password
    // is absent, the three earlier lookups succeed and the exception names et_password's resource.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches only below rootView, so a match on the root itself does not
      // count.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_replace_password_login;
      AppCompatButton btnReplacePasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnReplacePasswordLogin == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.login_user_agreement;
      // Looked up as a plain View and passed to LoginUserAgreementBinding.bind, so the nested
      // binding's views come from this subtree.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LoginActivityEditPwdBinding((LinearLayout) rootView, btnLogin,
          btnReplacePasswordLogin, etConfirmPassword, etPassword, binding_loginUserAgreement, tvHint,
          tvTitle, tvTitleHint);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
