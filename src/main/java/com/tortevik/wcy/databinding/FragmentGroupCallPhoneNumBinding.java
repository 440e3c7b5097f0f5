/*
 * Binds the group-call phone-number layout: a LinearLayout root containing an included order
 * section, a RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes its root to
 * bind. bind resolves the included section first and wraps it in its own CommonBaseOrderBinding,
 * then finds the list and the refresh layout. The first id it cannot find throws a
 * NullPointerException naming that entry.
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

public final class FragmentGroupCallPhoneNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included section; the views inside it are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final CommonBaseOrderBinding orderBinding;

  @NonNull
  public final RecyclerView phoneNumList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentGroupCallPhoneNumBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBaseOrderBinding orderBinding, @NonNull RecyclerView phoneNumList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.orderBinding = orderBinding;
    this.phoneNumList = phoneNumList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCallPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is this layout's root; a true attachToParent then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_call_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallPhoneNumBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.order_binding;
      View orderBinding = ViewBindings.findChildViewById(rootView, id);
      if (orderBinding == null) {
        break missingId;
      }
      // The include's root view goes to the nested class's bind; any exception from that call
      // leaves this method before the list and refresh layout are checked.
      CommonBaseOrderBinding binding_orderBinding = CommonBaseOrderBinding.bind(orderBinding);

      id = R.id.recyclerView;
      RecyclerView phoneNumList = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumList == null) {
        break missingId;
      }

      // Unlike the call-log and operate-log layouts, the refresh layout here is a child found by
      // id, not the root.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentGroupCallPhoneNumBinding((LinearLayout) rootView, binding_orderBinding,
          phoneNumList, refreshLayout);
    }
    // Example: if the order section and list exist but refreshLayout does not, id holds
    // R.id.refreshLayout and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
