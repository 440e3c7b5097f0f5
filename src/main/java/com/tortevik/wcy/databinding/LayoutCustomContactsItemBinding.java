/*
 * Gives typed access to a layout rooted in a ConstraintLayout. bind looks up six children by fixed
 * ids and stops with NullPointerException naming the first one that is absent. Otherwise it casts
 * the root and calls the constructor, which stores four TextViews and a divider View next to the
 * root that getRoot returns.
 */
package com.tortevik.wcy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCustomContactsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView and filled from a TextView-typed lookup in bind, so text methods, not
   * ImageView methods, apply to it.
   */
  @NonNull
  public final TextView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View divider;

  public LayoutCustomContactsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView extraImageView, @NonNull TextView imageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull View divider) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ImageView child is required too. It is looked up first, so when it is absent its id is the
   * one reported, whatever else is missing.
   */
  @NonNull
  public static LayoutCustomContactsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131296925;
      ImageView extraImageView = ViewBindings.findChildViewById(rootView, id);
      if (extraImageView == null) {
        break missingId;
      }

      id = 2131297673;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297674;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297675;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131297676;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131298239;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root; another root type throws
      // ClassCastException after all six lookups pass.
      return new LayoutCustomContactsItemBinding((ConstraintLayout) rootView, extraImageView,
          imageView, firstTextView, secondTextView, thirdTextView, divider);
    }
    // The message carries the resource name of the failed id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
