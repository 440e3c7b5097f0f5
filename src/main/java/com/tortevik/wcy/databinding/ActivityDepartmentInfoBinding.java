/*
 * Gives typed access to the views of the activity_department_info layout: a button, an EditText, a
 * RelativeLayout section, the shared header and several labels. inflate builds the view tree and
 * hands it to bind. bind resolves each required id in order and throws on the first one that is
 * absent, so any binding it returns has every field set.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityDepartmentInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addDepartment;

  /**
   * The binding only stores this EditText; reading or checking its text happens outside this
   * class.
   */
  @NonNull
  public final EditText addDepartmentName;

  @NonNull
  public final RelativeLayout departmentCreateLayout;

  /**
   * Nested binding for the shared header include.
   */
  @NonNull
  public final CommonBaseHeaderBinding title;

  @NonNull
  public final TextView tvSubordinateCustomersTitle;

  @NonNull
  public final TextView tvTitleDepartmentName;

  @NonNull
  public final TextView tvTitleDepartmentType;

  // addDepartmentLayoutTop and tvShopNumber are looked up but not kept in fields
  public ActivityDepartmentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addDepartment, @NonNull LinearLayout addDepartmentLayoutTop,
      @NonNull EditText addDepartmentName, @NonNull RelativeLayout departmentCreateLayout,
      @NonNull CommonBaseHeaderBinding title, @NonNull TextView tvShopNumber,
      @NonNull TextView tvSubordinateCustomersTitle, @NonNull TextView tvTitleDepartmentName,
      @NonNull TextView tvTitleDepartmentType) {
    // Fields are copied as given with no null checks, because bind has already found each one.
    this.rootView = rootView;
    this.addDepartment = addDepartment;
    this.addDepartmentName = addDepartmentName;
    this.departmentCreateLayout = departmentCreateLayout;
    this.title = title;
    this.tvSubordinateCustomersTitle = tvSubordinateCustomersTitle;
    this.tvTitleDepartmentName = tvTitleDepartmentName;
    this.tvTitleDepartmentType = tvTitleDepartmentType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params of the new root; the inflater never attaches it, and
    // addView below does so only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_department_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view leaves this block with its id set for the error below.
    missingId: {
      // Lookups run in this fixed order; the first one that returns null ends the block, and id
      // still holds its value for the message.
      id = 2131296421;
      Button addDepartment = ViewBindings.findChildViewById(rootView, id);
      if (addDepartment == null) {
        break missingId;
      }

      id = 2131296476;
      LinearLayout addDepartmentLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (addDepartmentLayoutTop == null) {
        break missingId;
      }

      id = 2131296632;
      EditText addDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (addDepartmentName == null) {
        break missingId;
      }

      id = 2131297242;
      RelativeLayout departmentCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentCreateLayout == null) {
        break missingId;
      }

      // The header is searched for under a different id from the one the other bindings here use,
      // so the include in this layout must carry this specific id.
      id = 2131297477;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built only after the null check has passed, so a missing header is
      // reported as the id above.
      CommonBaseHeaderBinding binding_title = CommonBaseHeaderBinding.bind(title);

      id = 2131297865;
      // tvShopNumber is required here although the binding keeps no reference to it afterwards.
      TextView tvShopNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNumber == null) {
        break missingId;
      }

      id = 2131297889;
      TextView tvSubordinateCustomersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubordinateCustomersTitle == null) {
        break missingId;
      }

      id = 2131297901;
      TextView tvTitleDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDepartmentName == null) {
        break missingId;
      }

      id = 2131298059;
      TextView tvTitleDepartmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDepartmentType == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root view is of another type.
      return new ActivityDepartmentInfoBinding((RelativeLayout) rootView, addDepartment,
          addDepartmentLayoutTop, addDepartmentName, departmentCreateLayout, binding_title,
          tvShopNumber, tvSubordinateCustomersTitle, tvTitleDepartmentName, tvTitleDepartmentType);
    }
    // getResourceName turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
