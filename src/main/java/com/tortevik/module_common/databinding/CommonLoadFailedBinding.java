/*
 * Wraps an already-inflated ConstraintLayout that holds a load-failure icon and text. bind checks
 * that both children exist but keeps only the text view and the root. There is no inflate factory,
 * so callers must inflate the layout themselves before calling bind.
 */
package com.tortevik.module_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonLoadFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loadFailedText;

  /**
   * The icon is a required argument yet is not stored, so callers can reach it only through
   * rootView.
   */
  public CommonLoadFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loadFailedIcon, @NonNull AppCompatTextView loadFailedText) {
    this.rootView = rootView;
    this.loadFailedText = loadFailedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadFailedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it searches, so when a break leaves the block, id holds the
    // first child that was not found.
    missingId: {
      id = R.id.iv_load_failed;
      AppCompatImageView loadFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedIcon == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView loadFailedText = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedText == null) {
        break missingId;
      }

      return new CommonLoadFailedBinding((ConstraintLayout) rootView, loadFailedIcon,
          loadFailedText);
    }
    // getResourceName turns the int ID into its package:type/name form, so the exception names the
    // resource instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
