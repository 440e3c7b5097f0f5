/*
 * Binds a layout whose root is a LinearLayout to its SmartRefreshLayout, its RecyclerView and an
 * included header wrapped as a CommonBaseHeaderBinding. inflate creates the views and calls bind.
 * bind resolves the three children by ID in order and either returns the binding or throws an
 * exception naming the first absent one.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityCallHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included header; reach its children through its own fields instead of
   * looking them up from rootView.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  public ActivityCallHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonBaseHeaderBinding headerBinding) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens afterwards through addView, so bind
    // receives this layout's root.
    View root = inflater.inflate(2131492911, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297241;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297298;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297479;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Built only after the header view was found, so a missing header is reported under this
      // class's ID before the nested bind runs.
      CommonBaseHeaderBinding binding_headerBinding = CommonBaseHeaderBinding.bind(headerBinding);

      // The cast requires the layout root to be a LinearLayout, matching the rootView field type.
      return new ActivityCallHistoryBinding((LinearLayout) rootView, refreshLayout, recyclerView,
          binding_headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
