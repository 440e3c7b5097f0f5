/*
 * Inflates the customer information layout, rooted in a ConstraintLayout, and binds its child
 * views. Both inflate overloads funnel into bind. bind checks ten IDs in a fixed order and throws,
 * naming the first one absent. Eight of the found views are kept as fields. The views under
 * call_linearlayout and relative_layout_bottom must exist but are not stored, so their only effect
 * is to make bind fail when they are absent.
 */
package com.tortevik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_call.R;

@SuppressWarnings("unused")
public final class ActivityCallCustomerInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutShare;

  @NonNull
  public final RelativeLayout rltCallCustomerInformationContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLabelsCustomerLevelEnterprise;

  @NonNull
  public final TextView tvLabelsProgressEnterprise;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPosition;

  /**
   * The constructor accepts callLinearLayout and relativeLayoutBottom but assigns no field from
   * them. A new field for either needs an assignment here as well as a parameter.
   */
  public ActivityCallCustomerInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callLinearLayout, @NonNull LinearLayout linearLayoutShare,
      @NonNull RelativeLayout relativeLayoutBottom,
      @NonNull RelativeLayout rltCallCustomerInformationContainer, @NonNull TextView tvCountDown,
      @NonNull TextView tvLabelsCustomerLevelEnterprise,
      @NonNull TextView tvLabelsProgressEnterprise, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.linearLayoutShare = linearLayoutShare;
    this.rltCallCustomerInformationContainer = rltCallCustomerInformationContainer;
    this.tvCountDown = tvCountDown;
    this.tvLabelsCustomerLevelEnterprise = tvLabelsCustomerLevelEnterprise;
    this.tvLabelsProgressEnterprise = tvLabelsProgressEnterprise;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallCustomerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root rather than the parent, which bind
    // requires. Giving parent still produces layout params for the root.
    View root = inflater.inflate(R.layout.activity_call_customer_information, parent, false);
    // Attaching requires a non-null parent; parent null with attachToParent true ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallCustomerInformationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Order matters for the error only: with call_linearlayout and tv_name both absent,
      // call_linearlayout is the one reported.
      id = R.id.call_linearlayout;
      LinearLayout callLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLinearLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_share;
      LinearLayout linearLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutShare == null) {
        break missingId;
      }

      // relative_layout_bottom is required even though the binding exposes no field for it.
      id = R.id.relative_layout_bottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.rlt_call_customer_information_container;
      RelativeLayout rltCallCustomerInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rltCallCustomerInformationContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_labels_customer_level_enterprise;
      TextView tvLabelsCustomerLevelEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsCustomerLevelEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_labels_progress_enterprise;
      TextView tvLabelsProgressEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsProgressEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityCallCustomerInformationBinding((ConstraintLayout) rootView,
          callLinearLayout, linearLayoutShare, relativeLayoutBottom,
          rltCallCustomerInformationContainer, tvCountDown, tvLabelsCustomerLevelEnterprise,
          tvLabelsProgressEnterprise, tvName, tvPhoneNumber, tvPosition);
    }
    // id still holds the value from the last assignment before the break, so it names exactly the
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
