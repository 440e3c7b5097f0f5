/*
 * Inflates the post-reboot call layout, rooted in a ConstraintLayout, and binds a next-step
 * button, a remark input and two status texts. Both inflate overloads end in bind. bind checks
 * five IDs in a fixed order and throws, naming the first one absent. The LinearLayout under
 * rlt_call_customer_information_container must exist for binding to succeed, but it is not kept as
 * a field.
 */
package com.tortevik.module_call.databinding;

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

import com.tortevik.module_call.R;

@SuppressWarnings("unused")
public final class CallActivityCallRebootAfterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRebootNextStep;

  @NonNull
  public final EditText etRebootRemark;

  @NonNull
  public final TextView tvCallRebootStatusHint;

  @NonNull
  public final TextView tvCallRebootStatusTrigger;

  /**
   * rltCallCustomerInformationContainer is taken but never stored, so the binding offers no access
   * to that container.
   */
  public CallActivityCallRebootAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRebootNextStep, @NonNull EditText etRebootRemark,
      @NonNull LinearLayout rltCallCustomerInformationContainer,
      @NonNull TextView tvCallRebootStatusHint, @NonNull TextView tvCallRebootStatusTrigger) {
    this.rootView = rootView;
    this.btnRebootNextStep = btnRebootNextStep;
    this.etRebootRemark = etRebootRemark;
    this.tvCallRebootStatusHint = tvCallRebootStatusHint;
    this.tvCallRebootStatusTrigger = tvCallRebootStatusTrigger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallActivityCallRebootAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallActivityCallRebootAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's own root for bind. Parent is passed only so
    // layout params can be generated.
    View root = inflater.inflate(R.layout.call_activity_call_reboot_after, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallActivityCallRebootAfterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_reboot_next_step;
      Button btnRebootNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnRebootNextStep == null) {
        break missingId;
      }

      id = R.id.et_reboot_remark;
      EditText etRebootRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRebootRemark == null) {
        break missingId;
      }

      // The same ID is bound as a RelativeLayout in ActivityCallCustomerInformationBinding. Here
      // it must be a LinearLayout, or the cast to the local's type throws ClassCastException.
      id = R.id.rlt_call_customer_information_container;
      LinearLayout rltCallCustomerInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rltCallCustomerInformationContainer == null) {
        break missingId;
      }

      id = R.id.tv_call_reboot_status_hint;
      TextView tvCallRebootStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRebootStatusHint == null) {
        break missingId;
      }

      id = R.id.tv_call_reboot_status_trigger;
      TextView tvCallRebootStatusTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRebootStatusTrigger == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new CallActivityCallRebootAfterBinding((ConstraintLayout) rootView, btnRebootNextStep,
          etRebootRemark, rltCallCustomerInformationContainer, tvCallRebootStatusHint,
          tvCallRebootStatusTrigger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
