/*
 * Gives typed access to the views of the employee clock-in plan list layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and either returns a complete holder or throws for the first child it cannot find.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_clockin.R;

public final class ActivityEmployeeClockinSplanBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts to ConstraintLayout before storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the view with id fab_add_clockin_splan, which differs from the field name, so
   * search the layout for that id when editing.
   */
  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RecyclerView rvSplanList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  @NonNull
  public final TabLayout tabLayout;

  public ActivityEmployeeClockinSplanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull ImageView ivFinish,
      @NonNull RelativeLayout rltClockinSplanTitlebar, @NonNull RecyclerView rvSplanList,
      @NonNull SmartRefreshLayout smFresh, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.ivFinish = ivFinish;
    this.rvSplanList = rvSplanList;
    this.smFresh = smFresh;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeClockinSplanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeClockinSplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the inflated root rather than the parent;
    // attachment happens below when requested.
    View root = inflater.inflate(R.layout.activity_employee_clockin_splan, parent, false);
    // Requires a non-null parent; with a null parent and attachToParent true this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeClockinSplanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this block with id holding the missing view's resource, so
    // control falls through to the error path below.
    missingId: {
      id = R.id.fab_add_clockin_splan;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.rlt_clockin_splan_titlebar;
      // Must be present like every other lookup; a layout lacking this container makes bind throw.
      RelativeLayout rltClockinSplanTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rltClockinSplanTitlebar == null) {
        break missingId;
      }

      id = R.id.rv_splan_list;
      RecyclerView rvSplanList = ViewBindings.findChildViewById(rootView, id);
      if (rvSplanList == null) {
        break missingId;
      }

      id = R.id.sm_fresh;
      SmartRefreshLayout smFresh = ViewBindings.findChildViewById(rootView, id);
      if (smFresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Only reached after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityEmployeeClockinSplanBinding((ConstraintLayout) rootView, fabAdd, ivFinish,
          rltClockinSplanTitlebar, rvSplanList, smFresh, tabLayout);
    }
    // Converts the failing id to its full resource name, such as package:id/tab_layout, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
