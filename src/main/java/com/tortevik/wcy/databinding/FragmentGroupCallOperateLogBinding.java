/*
 * Binds the group-call operate-log layout, a SmartRefreshLayout root containing one RecyclerView.
 * inflate builds the tree, optionally adds it to the parent, and hands the root to bind. bind
 * resolves the list by id and reuses the root as the refresh layout, so both the rootView and
 * refreshLayout fields point to one view.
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

public final class FragmentGroupCallOperateLogBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView operateLogList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentGroupCallOperateLogBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView operateLogList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.operateLogList = operateLogList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallOperateLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCallOperateLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, not the parent; a true
    // attachToParent with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.fragment_group_call_operate_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallOperateLogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // Same generic recyclerView id as the call-log layout; each lookup searches only within its
      // own root, so the two layouts do not clash.
      id = R.id.recyclerView;
      RecyclerView operateLogList = ViewBindings.findChildViewById(rootView, id);
      if (operateLogList == null) {
        break missingId;
      }

      // No id check is needed for this view, because the root itself serves as the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentGroupCallOperateLogBinding((SmartRefreshLayout) rootView,
          operateLogList, refreshLayout);
    }
    // Only the list lookup can jump here, so the message always names the recyclerView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
