/*
 * Gives typed access to the views of the activity_edit_customer layout: a button, two
 * RecyclerViews, a tag label, a plain View and the shared header. Both inflate overloads feed
 * bind, which checks each id in order. bind either builds the binding or throws, naming the first
 * missing id.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityEditCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addNewAgent;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final CommonBaseHeaderBinding title;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vw;

  /**
   * Every view that bind looks up is kept, so the constructor takes exactly one argument per
   * field, with the header passed as its nested binding.
   */
  public ActivityEditCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addNewAgent, @NonNull RecyclerView rv, @NonNull RecyclerView rv2,
      @NonNull CommonBaseHeaderBinding title, @NonNull AppCompatTextView tvTag, @NonNull View vw) {
    this.rootView = rootView;
    this.addNewAgent = addNewAgent;
    this.rv = rv;
    this.rv2 = rv2;
    this.title = title;
    this.tvTag = tvTag;
    this.vw = vw;
  }

  /**
   * Returns the stored root typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params of the new root; attachment happens below through
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_edit_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view leaves this block with its id set for the error below.
    missingId: {
      // Lookups run in the same order in which the constructor receives its arguments; the first
      // null ends the block with id left at the failing value.
      id = 2131296461;
      AppCompatButton addNewAgent = ViewBindings.findChildViewById(rootView, id);
      if (addNewAgent == null) {
        break missingId;
      }

      id = 2131297280;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = 2131297282;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = 2131297479;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header view becomes a nested binding only after it has been found.
      CommonBaseHeaderBinding binding_title = CommonBaseHeaderBinding.bind(title);

      id = 2131297521;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = 2131298271;
      View vw = ViewBindings.findChildViewById(rootView, id);
      if (vw == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root is some other view type.
      return new ActivityEditCustomerBinding((ConstraintLayout) rootView, addNewAgent, rv, rv2,
          binding_title, tvTag, vw);
    }
    // The last id tried is turned into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
