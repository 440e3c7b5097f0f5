/*
 * Binds the group-call overview layout: a SmartRefreshLayout root holding two RecyclerViews, two
 * AppCompatTextView titles and two divider views. inflate builds the tree and delegates to bind,
 * which first takes the root as the refresh layout and then checks six children by id in a fixed
 * order. The first id it cannot find ends the lookup with a NullPointerException that names that
 * entry. The rootView and refreshLayout fields refer to the same view.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.wcy.R;

public final class FragmentGroupCallOverviewBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView overviewList;

  @NonNull
  public final RecyclerView rankList;

  /**
   * The dividers are typed as plain View, so a view of any class under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  public FragmentGroupCallOverviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView overviewList,
      @NonNull RecyclerView rankList, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.overviewList = overviewList;
    this.rankList = rankList;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupCallOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupCallOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the layout root is returned; adding it to the parent happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_call_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupCallOverviewBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.overview_list;
      // The lookup result is cast to the variable's type on assignment, so a view with this id
      // that is not a RecyclerView throws ClassCastException instead of breaking out.
      RecyclerView overviewList = ViewBindings.findChildViewById(rootView, id);
      if (overviewList == null) {
        break missingId;
      }

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      // The title ids must be present in the layout, or bind fails here.
      id = R.id.first_title_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_title_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new FragmentGroupCallOverviewBinding((SmartRefreshLayout) rootView, refreshLayout,
          overviewList, rankList, firstText, secondText, firstDivider, secondDivider);
    }
    // Example: if both lists exist but first_title_text is missing, id is R.id.first_title_text
    // and neither divider is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
