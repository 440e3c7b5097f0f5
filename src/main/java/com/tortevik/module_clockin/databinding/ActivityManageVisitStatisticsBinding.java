/*
 * Binds the activity_manage_visit_statistics layout, rooted at a LinearLayout, to typed fields: a
 * search image, two linear layouts, a list, a SmartRefreshLayout, a TabLayout and the shared
 * header binding. Inflation and binding follow the same path as the other bindings here, with bind
 * checking seven child ids in order before any field is set. Unlike them, nothing bind finds is
 * discarded: each checked view becomes a field.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityManageVisitStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout lltCustomerVisitStatistics;

  @NonNull
  public final LinearLayout lltStaffVisitStatistics;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  public ActivityManageVisitStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearch, @NonNull LinearLayout lltCustomerVisitStatistics,
      @NonNull LinearLayout lltStaffVisitStatistics, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smFresh, @NonNull TabLayout tabLayout,
      @NonNull CommonBaseHeaderBinding titleBar) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.lltCustomerVisitStatistics = lltCustomerVisitStatistics;
    this.lltStaffVisitStatistics = lltStaffVisitStatistics;
    this.rvList = rvList;
    this.smFresh = smFresh;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageVisitStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageVisitStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_manage_visit_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageVisitStatisticsBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run from iv_search down to title_bar. Because each one assigns id first, a break
    // reports exactly the first absent view, and views after it are not searched.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llt_customer_visit_statistics;
      LinearLayout lltCustomerVisitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lltCustomerVisitStatistics == null) {
        break missingId;
      }

      id = R.id.llt_staff_visit_statistics;
      LinearLayout lltStaffVisitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lltStaffVisitStatistics == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // This layout names its header title_bar, while the other layouts here use titleBar. These
      // are different resource ids, so a header given the other one is reported missing.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      // Requires the root passed to bind to be a LinearLayout; otherwise the cast throws
      // ClassCastException once all seven children are found.
      return new ActivityManageVisitStatisticsBinding((LinearLayout) rootView, ivSearch,
          lltCustomerVisitStatistics, lltStaffVisitStatistics, rvList, smFresh, tabLayout,
          binding_titleBar);
    }
    // Builds the exception message from the resource name of the id left by the break. For
    // example, if only the tab layout is absent, the message carries the name for R.id.tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
