/*
 * Turns the inflated add-staff layout into a binding whose public fields, root included, reach its
 * views directly. inflate always ends in bind, which resolves the ids one by one and throws naming
 * the first absent one. Partway through, the header under R.id.titleBar is wrapped in its own
 * CommonBaseHeaderBinding.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_add_staff: name and mobile fields, the department row and the save button
 * under the shared header.
 */
public final class ActivityAddStaffBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText mobileEditText;

  /**
   * Bound from R.id.relative_layout; textView is R.id.tv_parent_name.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final TextView textView;

  /**
   * Private: bind is the only caller, after every lookup has returned non-null.
   */
  private ActivityAddStaffBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText nameEditText, @NonNull EditText mobileEditText,
      @NonNull RelativeLayout relativeLayout, @NonNull CommonBaseHeaderBinding headerBinding,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.nameEditText = nameEditText;
    this.mobileEditText = mobileEditText;
    this.relativeLayout = relativeLayout;
    this.headerBinding = headerBinding;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not parent; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStaffBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bt_save, ed_name, ed_mobile, relative_layout, titleBar, tv_parent_name,
    // unlike the field order; with two views missing, the earlier one in this order is reported.
    missingId: {
      id = R.id.bt_save;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      EditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header's root was checked; its inner views are resolved inside
      // CommonBaseHeaderBinding.bind.
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(header);

      id = R.id.tv_parent_name;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting to RelativeLayout matches getRoot; a layout whose root has another type throws
      // ClassCastException here.
      return new ActivityAddStaffBinding((RelativeLayout) rootView, button, nameEditText,
          mobileEditText, relativeLayout, headerBinding, textView);
    }
    // id still holds the failed lookup, so a missing ed_mobile gives a message ending in
    // "id/ed_mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
