/*
 * Gives typed access to the views of the activity_manage_visit_statistics_search layout, a
 * ConstraintLayout holding a search EditText, a delete ImageButton, a list inside a
 * SmartRefreshLayout, a filter text view and the shared header. inflate creates the layout and
 * hands its root to bind. bind looks up eight child ids in a fixed order, throws for the first one
 * missing, and otherwise builds the binding. img1 and lltFilter are among the required views but
 * are not kept as fields.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityManageVisitStatisticsSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchClient;

  @NonNull
  public final ImageButton imgDelete;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvClockinSplanSelectClientFilter;

  /**
   * img1 and lltFilter are received and dropped. Removing either from the layout still makes bind
   * throw, because bind requires all eight views.
   */
  public ActivityManageVisitStatisticsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchClient, @NonNull ImageView img1, @NonNull ImageButton imgDelete,
      @NonNull LinearLayout lltFilter, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smFresh, @NonNull CommonBaseHeaderBinding titleBar,
      @NonNull TextView tvClockinSplanSelectClientFilter) {
    this.rootView = rootView;
    this.etSearchClient = etSearchClient;
    this.imgDelete = imgDelete;
    this.rvList = rvList;
    this.smFresh = smFresh;
    this.titleBar = titleBar;
    this.tvClockinSplanSelectClientFilter = tvClockinSplanSelectClientFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageVisitStatisticsSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageVisitStatisticsSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout root that bind expects.
    // Attaching, when asked, happens afterwards through parent.addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_manage_visit_statistics_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageVisitStatisticsSearchBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // The id variable is updated before each search, so when a lookup returns null the break
    // leaves id on that view. If et_search_client is missing, no other id is examined.
    missingId: {
      id = R.id.et_search_client;
      EditText etSearchClient = ViewBindings.findChildViewById(rootView, id);
      if (etSearchClient == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageButton imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.llt_filter;
      LinearLayout lltFilter = ViewBindings.findChildViewById(rootView, id);
      if (lltFilter == null) {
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

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The header view is located under R.id.titleBar and wrapped in its own binding before the
      // filter text view is searched, so a layout missing both reports the header.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_clockin_splan_select_client_filter;
      TextView tvClockinSplanSelectClientFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClockinSplanSelectClientFilter == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight lookups pass, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new ActivityManageVisitStatisticsSearchBinding((ConstraintLayout) rootView,
          etSearchClient, img1, imgDelete, lltFilter, rvList, smFresh, binding_titleBar,
          tvClockinSplanSelectClientFilter);
    }
    // getResourceName gives the id's resource name, so the message identifies the view, for
    // example the name of R.id.llt_filter when the filter container is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
