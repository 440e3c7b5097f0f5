/*
 * Wraps an already inflated layout with a LinearLayout root that holds a checkbox and a text view,
 * giving callers direct typed references to both. There is no inflate method here, so the root
 * view must be inflated elsewhere and passed to bind. bind looks up the two children in a fixed
 * order and either returns a populated instance or throws, naming the first id it could not find.
 */
package com.tortevik.module_login.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_login.R;

public final class LoginUserAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLoginUserAgreement;

  @NonNull
  public final AppCompatTextView tvLoginUserAgreement;

  public LoginUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbLoginUserAgreement,
      @NonNull AppCompatTextView tvLoginUserAgreement) {
    this.rootView = rootView;
    this.cbLoginUserAgreement = cbLoginUserAgreement;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUserAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.cb_login_user_agreement;
      AppCompatCheckBox cbLoginUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_user_agreement;
      AppCompatTextView tvLoginUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginUserAgreement == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast requires the root itself to be a
      // LinearLayout, so any other root type throws ClassCastException here.
      return new LoginUserAgreementBinding((LinearLayout) rootView, cbLoginUserAgreement,
          tvLoginUserAgreement);
    }
    // id still holds the value set just before the failed lookup. For example, if the checkbox is
    // found but the text view is not, the message ends with id/tv_login_user_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
