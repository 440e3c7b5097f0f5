/*
 * Holds typed references to the views of the activity_manage_visit_record layout, so callers reach
 * them without id lookups. Both inflate overloads build the layout and pass its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind searches for each required id in a
 * fixed order and throws on the first one missing; otherwise the constructor keeps six of the
 * eight views it receives.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityManageVisitRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvTimeVal;

  @NonNull
  public final TextView tvVisitPersonName;

  @NonNull
  public final View viewLine;

  /**
   * cltVisitRecordTitle and tvTimeKey are not stored, yet they stay required, because bind looks
   * both up and fails if either is absent.
   */
  public ActivityManageVisitRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltVisitRecordTitle, @NonNull RecyclerView rvList,
      @NonNull CommonBaseHeaderBinding titleBar, @NonNull TextView tvTimeKey,
      @NonNull TextView tvTimeVal, @NonNull TextView tvVisitPersonName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvTimeVal = tvTimeVal;
    this.tvVisitPersonName = tvVisitPersonName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageVisitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageVisitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; parent only supplies layout params here. Attaching is done by
    // hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_visit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageVisitRecordBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Every step stores its id before searching, so a break leaves id naming the first view not
    // found: with the title container present and rv_list absent, id is R.id.rv_list and the later
    // lookups never run.
    missingId: {
      id = R.id.clt_visit_record_title;
      ConstraintLayout cltVisitRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (cltVisitRecordTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped in its own binding, so the titleBar field
      // exposes the header's views rather than the raw view.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_time_key;
      TextView tvTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_time_val;
      TextView tvTimeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVal == null) {
        break missingId;
      }

      id = R.id.tv_visit_person_name;
      TextView tvVisitPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitPersonName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds and requires the root passed to bind to be
      // a ConstraintLayout.
      return new ActivityManageVisitRecordBinding((ConstraintLayout) rootView, cltVisitRecordTitle,
          rvList, binding_titleBar, tvTimeKey, tvTimeVal, tvVisitPersonName, viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
