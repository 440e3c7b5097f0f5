/*
 * Binds the activity_company_clockin_splan layout: a search EditText with a delete button, a
 * statistics icon, a TabLayout, a refreshable RecyclerView and a finish text view. bind checks ten
 * ids from top to bottom and stops at the first missing one. The view tree comes either from
 * inflate or from the caller. Three of the required views (img_1 and the two container layouts)
 * are checked and passed to the constructor, but they are not stored.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_clockin.R;

public final class ActivityCompanyClockinSplanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchKeyword;

  @NonNull
  public final ImageButton imgDelete;

  @NonNull
  public final ImageView ivToStatistics;

  @NonNull
  public final RecyclerView rvSplanList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvFinish;

  /**
   * img1, rltClockinSplanTitlebar and rltSearchKeyword are taken only so bind can require them,
   * and they are dropped after construction.
   */
  public ActivityCompanyClockinSplanBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchKeyword, @NonNull ImageView img1, @NonNull ImageButton imgDelete,
      @NonNull ImageView ivToStatistics, @NonNull RelativeLayout rltClockinSplanTitlebar,
      @NonNull ConstraintLayout rltSearchKeyword, @NonNull RecyclerView rvSplanList,
      @NonNull SmartRefreshLayout smFresh, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvFinish) {
    this.rootView = rootView;
    this.etSearchKeyword = etSearchKeyword;
    this.imgDelete = imgDelete;
    this.ivToStatistics = ivToStatistics;
    this.rvSplanList = rvSplanList;
    this.smFresh = smFresh;
    this.tabLayout = tabLayout;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyClockinSplanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyClockinSplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. If attachToParent is true, the view is
    // added below and parent must not be null.
    View root = inflater.inflate(R.layout.activity_company_clockin_splan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyClockinSplanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the written order, so the first null decides the reported id. For example, if
    // both img_1 and tab_layout are missing, the exception names img_1.
    missingId: {
      id = R.id.et_search_keyword;
      EditText etSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKeyword == null) {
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

      id = R.id.iv_to_statistics;
      ImageView ivToStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivToStatistics == null) {
        break missingId;
      }

      id = R.id.rlt_clockin_splan_titlebar;
      RelativeLayout rltClockinSplanTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rltClockinSplanTitlebar == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // A view of another type under this id throws ClassCastException instead of breaking out to
      // the missing-view error.
      id = R.id.rlt_search_keyword;
      ConstraintLayout rltSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rltSearchKeyword == null) {
        break missingId;
      }

      // The list is looked up directly on the root and not inside sm_fresh. Any descendant with
      // this id satisfies the lookup.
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

      id = R.id.tv_finish;
      AppCompatTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityCompanyClockinSplanBinding((ConstraintLayout) rootView, etSearchKeyword,
          img1, imgDelete, ivToStatistics, rltClockinSplanTitlebar, rltSearchKeyword, rvSplanList,
          smFresh, tabLayout, tvFinish);
    }
    // Reached only by a break, at which point id still holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
