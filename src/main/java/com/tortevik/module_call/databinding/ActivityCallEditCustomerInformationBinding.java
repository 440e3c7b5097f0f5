/*
 * Inflates the edit customer information layout, rooted in a ConstraintLayout, and binds its
 * button, pager, image and radio controls. Both inflate overloads end in bind. bind checks nine
 * IDs in a fixed order and either builds the binding or throws, naming the first absent ID. The
 * views under relative_layout_bottom and relative_layout_title are required by that check but are
 * not kept as fields.
 */
package com.tortevik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_call.R;
import com.tortevik.module_call.widget.NoScrollViewPager;

@SuppressWarnings("unused")
public final class ActivityCallEditCustomerInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final NoScrollViewPager callFragmentViewPager;

  @NonNull
  public final ImageView imgSignOut;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rvLayoutRadioGroup;

  /**
   * relativeLayoutBottom and relativeLayoutTitle are accepted but not stored, so only the seven
   * child fields above plus the root are reachable from the binding.
   */
  public ActivityCallEditCustomerInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btUpdate, @NonNull NoScrollViewPager callFragmentViewPager,
      @NonNull ImageView imgSignOut, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout relativeLayoutBottom, @NonNull RelativeLayout relativeLayoutTitle,
      @NonNull RelativeLayout rvLayoutRadioGroup) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.callFragmentViewPager = callFragmentViewPager;
    this.imgSignOut = imgSignOut;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.rvLayoutRadioGroup = rvLayoutRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallEditCustomerInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallEditCustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here returns the inflated root, not the parent, so bind sees the layout's own root.
    // The parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.activity_call_edit_customer_information, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallEditCustomerInformationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Because lookups run top to bottom, with radio_button_2 and radio_group both missing the
      // error names radio_button_2.
      id = R.id.bt_update;
      Button btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.call_fragment_view_pager;
      // The result is cast to the local's type. A view with this ID but of another class fails
      // with ClassCastException rather than taking the break.
      NoScrollViewPager callFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (callFragmentViewPager == null) {
        break missingId;
      }

      id = R.id.img_sign_out;
      ImageView imgSignOut = ViewBindings.findChildViewById(rootView, id);
      if (imgSignOut == null) {
        break missingId;
      }

      id = R.id.radio_button_1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button_2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.relative_layout_bottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.relative_layout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_layout_radio_group;
      RelativeLayout rvLayoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutRadioGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityCallEditCustomerInformationBinding((ConstraintLayout) rootView, btUpdate,
          callFragmentViewPager, imgSignOut, radioButton1, radioButton2, radioGroup,
          relativeLayoutBottom, relativeLayoutTitle, rvLayoutRadioGroup);
    }
    // id keeps the last value assigned before the break, which is the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
