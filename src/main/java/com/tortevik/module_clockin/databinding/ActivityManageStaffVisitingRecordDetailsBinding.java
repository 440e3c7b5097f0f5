/*
 * Wraps the staff visit record details layout in typed fields: a list, its refresh container, an
 * included header and a date text view. Inflating passes the root to bind, which requires each of
 * these children and throws on the first one missing.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityManageStaffVisitingRecordDetailsBinding implements ViewBinding {
  /**
   * Top-level LinearLayout; bind casts the supplied view to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  /**
   * Nested binding of the included header; bind builds it from the view with id title_bar.
   */
  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvSelectDate;

  public ActivityManageStaffVisitingRecordDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smFresh,
      @NonNull CommonBaseHeaderBinding titleBar, @NonNull TextView tvSelectDate) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.smFresh = smFresh;
    this.titleBar = titleBar;
    this.tvSelectDate = tvSelectDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageStaffVisitingRecordDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageStaffVisitingRecordDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, goes to bind; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_manage_staff_visiting_record_details, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageStaffVisitingRecordDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup leaves id at the missing resource and jumps past the return to the exception
    // below.
    missingId: {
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

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found header view is wrapped in its own binding so its children are typed.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      return new ActivityManageStaffVisitingRecordDetailsBinding((LinearLayout) rootView, rvList,
          smFresh, binding_titleBar, tvSelectDate);
    }
    // For example, a missing tv_select_date is reported by its full resource name, in
    // package:id/tv_select_date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
