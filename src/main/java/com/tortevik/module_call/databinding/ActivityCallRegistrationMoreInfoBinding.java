/*
 * Ties the views of the activity_call_registration_more_info layout to typed fields. inflate turns
 * the layout into a view tree and hands its root to bind. bind looks up eight child views by id in
 * a fixed order and throws on the first one absent; otherwise it builds the binding with the root
 * cast to ConstraintLayout. All eight views are kept in public final fields: a save button, a
 * close image, a radio group with two radio buttons, two background views and a ViewPager2.
 */
package com.tortevik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tortevik.module_call.R;

public final class ActivityCallRegistrationMoreInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbContactsInfo;

  @NonNull
  public final RadioButton rbCustomerInfo;

  @NonNull
  public final View viewContentBg;

  @NonNull
  public final View viewFragmentBg;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores each argument in its field unchanged; bind calls it only after every lookup has
   * returned a non-null view.
   */
  public ActivityCallRegistrationMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatImageView ivClose,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbContactsInfo,
      @NonNull RadioButton rbCustomerInfo, @NonNull View viewContentBg,
      @NonNull View viewFragmentBg, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.radioGroup = radioGroup;
    this.rbContactsInfo = rbContactsInfo;
    this.rbCustomerInfo = rbCustomerInfo;
    this.viewContentBg = viewContentBg;
    this.viewFragmentBg = viewFragmentBg;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRegistrationMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRegistrationMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even with a parent, so the result is the layout's own root, then adds it
    // by hand; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_call_registration_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRegistrationMoreInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // id is updated before every lookup, so if iv_close is absent, the block breaks with id
      // equal to R.id.iv_close and the message names it.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_contacts_info;
      RadioButton rbContactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbContactsInfo == null) {
        break missingId;
      }

      id = R.id.rb_customer_info;
      RadioButton rbCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomerInfo == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View viewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.view_fragment_bg;
      View viewFragmentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentBg == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all eight
      // children are present.
      return new ActivityCallRegistrationMoreInfoBinding((ConstraintLayout) rootView, btnSave,
          ivClose, radioGroup, rbContactsInfo, rbCustomerInfo, viewContentBg, viewFragmentBg,
          viewPager2);
    }
    // Runs only after a break, and turns the failing id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
