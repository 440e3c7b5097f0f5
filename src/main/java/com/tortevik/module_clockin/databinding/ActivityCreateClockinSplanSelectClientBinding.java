/*
 * Holds typed references to the views of the client-selection layout so callers need no repeated
 * view lookups. Either inflate overload turns the layout resource into a view tree and hands its
 * root to bind. bind resolves every required child by id, wraps the included header in its own
 * binding and builds the immutable holder. If any required child is absent, bind stops at the
 * first one and throws rather than returning a partly filled object.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityCreateClockinSplanSelectClientBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etSearchClient;

  @NonNull
  public final ImageButton imgDelete;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  /**
   * Nested binding for the included header layout, not a raw view; the header's own children are
   * reached through it.
   */
  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvClockinSplanSelectClientFilter;

  /**
   * Assigns the resolved views to the public final fields; every argument is expected non-null
   * because bind checks each one before calling.
   */
  public ActivityCreateClockinSplanSelectClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout cltBtnConfirmContainer,
      @NonNull EditText etSearchClient, @NonNull ImageView img1,
      @NonNull ImageButton imgDelete, @NonNull LinearLayout lltFilter,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smFresh,
      @NonNull CommonBaseHeaderBinding titleBar, @NonNull TextView tvClockinSplanSelectClientFilter) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSearchClient = etSearchClient;
    this.imgDelete = imgDelete;
    this.rvList = rvList;
    this.smFresh = smFresh;
    this.titleBar = titleBar;
    this.tvClockinSplanSelectClientFilter = tvClockinSplanSelectClientFilter;
  }

  /**
   * Returns the layout's top-level view, the one to show or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClockinSplanSelectClientBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against and the result
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClockinSplanSelectClientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and passes parent only so its LayoutParams type applies to
    // the root; attaching with true would return the parent, and bind needs the inflated root
    // instead.
    View root = inflater.inflate(R.layout.activity_create_clockin_splan_select_client, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClockinSplanSelectClientBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the failing resource and
    // skips the constructor call; once one view is missing, later views are not checked.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches rootView's descendants and returns null, not an exception, when
      // no view has this id.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clt_btn_confirm_container;
      ConstraintLayout cltBtnConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (cltBtnConfirmContainer == null) {
        break missingId;
      }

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
      // The included header is found as a plain View and then bound with its own binding class,
      // giving typed access to its children.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_clockin_splan_select_client_filter;
      TextView tvClockinSplanSelectClientFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClockinSplanSelectClientFilter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new ActivityCreateClockinSplanSelectClientBinding((ConstraintLayout) rootView,
          btnConfirm, cltBtnConfirmContainer, etSearchClient, img1, imgDelete, lltFilter, rvList,
          smFresh, binding_titleBar, tvClockinSplanSelectClientFilter);
    }
    // For example, if rv_list is absent, id still equals R.id.rv_list, and getResourceName yields
    // a name of the form package:id/rv_list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
