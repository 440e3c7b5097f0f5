/*
 * Gives typed access to the activity_staff_list layout: a header, a search field and button, a
 * SmartRefreshLayout around a RecyclerView, and a bottom button. inflate creates the tree and
 * hands it to bind. bind resolves the six ids in a fixed order and returns a complete binding, or
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_staff_list.
 */
public final class ActivityStaffListBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot. It is the root passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with id header (not titleBar as in some other layouts), through
   * CommonBaseHeaderBinding.bind.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final EditText searchInput;

  /**
   * Bound to R.id.ib_clear, and addButton is bound to R.id.bt_confirm, so each view's behavior is
   * set by the screen that uses it.
   */
  @NonNull
  public final ImageButton searchButton;

  /**
   * The pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView staffList;

  @NonNull
  public final Button addButton;

  private ActivityStaffListBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding headerBinding, @NonNull EditText searchInput, @NonNull ImageButton searchButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView staffList, @NonNull Button addButton) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.refreshLayout = refreshLayout;
    this.staffList = staffList;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. addView below attaches only on request, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_staff_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffListBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it identifies the missing view.
    int id;
    // Any break leaves this block early and goes straight to the throw.
    missingId: {
      id = R.id.header;
      View headerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding_ == null) {
        break missingId;
      }
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(headerBinding_);

      id = R.id.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_staff;
      RecyclerView staffList = ViewBindings.findChildViewById(rootView, id);
      if (staffList == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityStaffListBinding((LinearLayout) rootView, headerBinding, searchInput, searchButton, refreshLayout, staffList, addButton);
    }
    // Turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
