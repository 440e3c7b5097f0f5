/*
 * Binds the group-call call-log layout, whose root is itself a SmartRefreshLayout wrapping a
 * single RecyclerView. inflate creates the view tree, attaches it to the parent when asked, and
 * then delegates to bind. bind looks up only the list by id; the refresh layout needs no lookup
 * because it is the root.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.wcy.R;

public final class FragmentGroupCallCallLogBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView callLogList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentGroupCallCallLogBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView callLogList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.callLogList = callLogList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCallCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false so it returns this layout's root; attaching, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_call_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallCallLogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // The list is found under the generic id recyclerView, so the layout must give its list that
      // id or bind throws.
      id = R.id.recyclerView;
      RecyclerView callLogList = ViewBindings.findChildViewById(rootView, id);
      if (callLogList == null) {
        break missingId;
      }

      // refreshLayout and rootView end up as the same object, and this cast throws
      // ClassCastException if the root is any other view type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentGroupCallCallLogBinding((SmartRefreshLayout) rootView, callLogList,
          refreshLayout);
    }
    // Reached only when the list lookup fails, so id always holds R.id.recyclerView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
