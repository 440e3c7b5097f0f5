/*
 * Binds the group-call seat layout: a LinearLayout root with an included order section, a seat
 * RecyclerView and a SmartRefreshLayout. inflate creates the tree, optionally attaches it, and
 * calls bind. bind resolves the include first, wraps it in CommonBaseOrderBinding, and then looks
 * up the list and the refresh layout, throwing a NullPointerException that names the first missing
 * id.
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
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;
import com.tortevik.wcy.R;

public final class FragmentGroupCallSeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding built from the included section's root.
   */
  @NonNull
  public final CommonBaseOrderBinding orderBinding;

  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentGroupCallSeatBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBaseOrderBinding orderBinding, @NonNull RecyclerView seatList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.orderBinding = orderBinding;
    this.seatList = seatList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCallSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false; attaching by hand below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_group_call_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallSeatBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.order_binding;
      View orderBinding = ViewBindings.findChildViewById(rootView, id);
      if (orderBinding == null) {
        break missingId;
      }
      // Only a non-null include root reaches this call, and any exception it throws propagates
      // before the later ids are looked up.
      CommonBaseOrderBinding binding_orderBinding = CommonBaseOrderBinding.bind(orderBinding);

      id = R.id.recyclerView;
      // The seat list uses the generic recyclerView id; the typed assignment throws
      // ClassCastException if that id names a view that is not a RecyclerView.
      RecyclerView seatList = ViewBindings.findChildViewById(rootView, id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all three lookups have succeeded.
      return new FragmentGroupCallSeatBinding((LinearLayout) rootView, binding_orderBinding,
          seatList, refreshLayout);
    }
    // Example: a layout with no recyclerView child reports that entry, and refreshLayout is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
