/*
 * Binds the activity_cancel_account_verify layout, which holds a code-request button, a confirm
 * button, a pin-code input, a header and three text views. inflate builds the layout and passes
 * its root to bind. bind searches for the seven views in a fixed order and returns a binding only
 * when every one is found. The first missing view causes a NullPointerException naming its
 * resource, and getRoot returns the ConstraintLayout root.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityCancelAccountVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatEditText edtPinCode;

  @NonNull
  public final CommonBaseHeaderBinding topBar;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final MaterialTextView tvText;

  public ActivityCancelAccountVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetCode, @NonNull AppCompatButton button,
      @NonNull AppCompatEditText edtPinCode, @NonNull CommonBaseHeaderBinding topBar,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvPhone,
      @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.button = button;
    this.edtPinCode = edtPinCode;
    this.topBar = topBar;
    this.tvPhone = tvPhone;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so the result is the layout root rather than parent, whose
    // layout params are still applied.
    View root = inflater.inflate(R.layout.activity_cancel_account_verify, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup assigns id first, so breaking out leaves id on the failed view; for example, if
    // edt_pinCode is absent, both buttons were found and the message names edt_pinCode.
    missingId: {
      id = R.id.btn_get_code;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The input field must be an AppCompatEditText under the root; a missing one stops the
      // search before the header is bound.
      id = R.id.edt_pinCode;
      AppCompatEditText edtPinCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPinCode == null) {
        break missingId;
      }

      id = 2131297477;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding, so its child views are reached through
      // topBar.
      CommonBaseHeaderBinding binding_topBar = CommonBaseHeaderBinding.bind(topBar);

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = 2131298027;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_text;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // after every lookup has passed.
      return new ActivityCancelAccountVerifyBinding((ConstraintLayout) rootView, btnGetCode, button,
          edtPinCode, binding_topBar, tv4, tvPhone, tvText);
    }
    // Reached only after a break; getResourceName supplies the readable name, or throws
    // Resources.NotFoundException for an id with no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
