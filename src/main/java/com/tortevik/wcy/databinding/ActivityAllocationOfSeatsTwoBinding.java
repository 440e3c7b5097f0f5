/*
 * Binds the second allocation step's views so a screen can read them as typed fields. inflate
 * creates the tree unattached, and bind resolves titleBar, et_search, refresh_layout, rv_seats,
 * tv_selected_count and tv_allocate in that order. It stops at the first one missing with a
 * NullPointerException that names it; otherwise it returns a binding over the RelativeLayout root.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_allocation_of_seats_two: staff search, the staff list and the allocate button.
 */
public final class ActivityAllocationOfSeatsTwoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding header;

  @NonNull
  public final EditText etSearch;

  /**
   * SmartRefreshLayout comes from the scwang smart refresh library; the list rvSeats is a separate
   * field found by its own id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSeats;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Bound from R.id.tv_allocate; a TextView, not a Button, as is tvSelectedCount from
   * R.id.tv_selected_count.
   */
  @NonNull
  public final TextView tvAllocate;

  private ActivityAllocationOfSeatsTwoBinding(@NonNull RelativeLayout rootView, @NonNull CommonBaseHeaderBinding header, @NonNull EditText etSearch, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSeats, @NonNull TextView tvSelectedCount, @NonNull TextView tvAllocate) {
    this.rootView = rootView;
    this.header = header;
    this.etSearch = etSearch;
    this.refreshLayout = refreshLayout;
    this.rvSeats = rvSeats;
    this.tvSelectedCount = tvSelectedCount;
    this.tvAllocate = tvAllocate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllocationOfSeatsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationOfSeatsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root rather than parent; passing parent still lets
    // the root take its layout params.
    View root = inflater.inflate(R.layout.activity_allocation_of_seats_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationOfSeatsTwoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below names whichever one broke out.
    int id;
    missingId: {
      id = R.id.titleBar;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(headerView);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at the assignment instead of reaching the missing-id error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_seats;
      RecyclerView rvSeats = ViewBindings.findChildViewById(rootView, id);
      if (rvSeats == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_allocate;
      TextView tvAllocate = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocate == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a RelativeLayout for this cast.
      return new ActivityAllocationOfSeatsTwoBinding((RelativeLayout) rootView, header, etSearch, refreshLayout, rvSeats, tvSelectedCount, tvAllocate);
    }
    // For a missing rv_seats, the message ends in "id/rv_seats".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
