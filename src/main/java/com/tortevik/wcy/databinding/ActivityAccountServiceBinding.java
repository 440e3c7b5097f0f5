/*
 * Binds the views of the activity_account_service layout so callers get typed references instead
 * of calling findViewById. inflate builds the layout and passes its root to bind. bind looks up
 * each required id in turn, and either builds the binding or throws a NullPointerException naming
 * the first id it could not find. The header under the toolbar id is wrapped in its own
 * CommonBaseHeaderBinding.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityAccountServiceBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to ConstraintLayout, so the layout
   * root must be one or a ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * Binding for the included header, not a plain View, so the header's child views are reached
   * through it.
   */
  @NonNull
  public final CommonBaseHeaderBinding toolbar;

  @NonNull
  public final View viewBlank1;

  @NonNull
  public final View viewBlank2;

  @NonNull
  public final View viewBlank3;

  public ActivityAccountServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView5, @NonNull SwitchCompat switchCompat,
      @NonNull CommonBaseHeaderBinding toolbar, @NonNull AppCompatTextView tvSniffAddress,
      @NonNull AppCompatTextView tvSniffDeposit, @NonNull AppCompatTextView tvSniffHistory,
      @NonNull View viewBlank1, @NonNull View viewBlank2, @NonNull View viewBlank3) {
    this.rootView = rootView;
    this.switchCompat = switchCompat;
    this.toolbar = toolbar;
    this.viewBlank1 = viewBlank1;
    this.viewBlank2 = viewBlank2;
    this.viewBlank3 = viewBlank3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take layout params from it. Passing false keeps
    // inflate returning the layout root instead of parent, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.activity_account_service, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountServiceBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below and skips the return. The
    // binding is built only when all nine views are found.
    missingId: {
      id = R.id.imageView5;
      // The result is cast when it is assigned, so the view with this id must be an
      // AppCompatImageView or the lookup fails with a ClassCastException.
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to CommonBaseHeaderBinding.bind only after it is confirmed
      // present.
      CommonBaseHeaderBinding binding_toolbar = CommonBaseHeaderBinding.bind(toolbar);

      id = R.id.tv_sniff_address;
      AppCompatTextView tvSniffAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSniffAddress == null) {
        break missingId;
      }

      id = R.id.tv_sniff_deposit;
      AppCompatTextView tvSniffDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvSniffDeposit == null) {
        break missingId;
      }

      id = R.id.tv_sniff_history;
      AppCompatTextView tvSniffHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSniffHistory == null) {
        break missingId;
      }

      id = R.id.viewBlank1;
      View viewBlank1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank1 == null) {
        break missingId;
      }

      id = R.id.viewBlank2;
      View viewBlank2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank2 == null) {
        break missingId;
      }

      id = R.id.viewBlank3;
      View viewBlank3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank3 == null) {
        break missingId;
      }

      // The constructor takes its arguments by position, so this order must match its parameter
      // list.
      return new ActivityAccountServiceBinding((ConstraintLayout) rootView, imageView5, switchCompat,
          binding_toolbar, tvSniffAddress, tvSniffDeposit, tvSniffHistory, viewBlank1, viewBlank2,
          viewBlank3);
    }
    // Gives the full resource name, such as "com.tortevik.wcy:id/switch_compat", so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
