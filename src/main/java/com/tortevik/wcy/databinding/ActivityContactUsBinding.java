/*
 * Binds the activity_contact_us layout, whose root is a ConstraintLayout, to a header binding, two
 * text views and a separator view. Inflation and binding are split: the inflate overloads create
 * the tree and bind resolves the four children in order, stopping at the first missing one. The
 * header include is wrapped in CommonBaseHeaderBinding, so its own children are reached through
 * layoutHeader.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding of the included header, not the header's root view.
   */
  @NonNull
  public final CommonBaseHeaderBinding layoutHeader;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvMail;

  @NonNull
  public final View viewLine;

  /**
   * Plain assignment of the four views; no lookup or validation is done here.
   */
  public ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonBaseHeaderBinding layoutHeader, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvMail, @NonNull View viewLine) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.tvCompany = tvCompany;
    this.tvMail = tvMail;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so no parent-derived layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not the parent, depends on attach being false in this call.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The header is looked up by a literal numeric id rather than an R.id constant; if it is
      // missing, the message shows whatever name getResourceName resolves for that number.
      id = 2131297479;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Turns the found header view into its binding before the text views are checked; a later
      // failure discards it.
      CommonBaseHeaderBinding binding_layoutHeader = CommonBaseHeaderBinding.bind(layoutHeader);

      id = R.id.tvCompany;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvMail;
      AppCompatTextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; other root types fail here with ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, binding_layoutHeader,
          tvCompany, tvMail, viewLine);
    }
    // If id matches no resource at all, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
