/*
 * Binds the fragment_customer_info layout, whose root view is itself a RecyclerView, to a typed
 * holder. Both inflate overloads finish in bind, and bind can also wrap a view that already
 * exists. Both fields end up holding the same RecyclerView instance.
 */
package com.tortevik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_call.R;

public final class FragmentCustomerInfoBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCustomerInfoBinding(@NonNull RecyclerView rootRecyclerView,
      @NonNull RecyclerView recyclerView) {
    this.rootRecyclerView = rootRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootRecyclerView;
  }

  @NonNull
  public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params, and it never attaches the
    // view itself. The view is added below only when attachToParent is true, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerInfoBinding bind(@NonNull View rootView) {
    // This check stands even though the parameter is annotated @NonNull, so a null root fails here
    // with the parameter named in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up, so the root is cast directly. A root that is not a
    // RecyclerView throws ClassCastException here and nowhere else.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentCustomerInfoBinding((RecyclerView) rootView, recyclerView);
  }
}
