/*
 * Ties the views of the activity_call_registration layout to typed fields. The inflate overloads
 * turn the layout into a view tree and pass its root to bind. bind looks up seventeen child views
 * by resource id in a fixed order and throws as soon as one is absent. When all are found, it
 * builds the binding with the root cast to ConstraintLayout. Callers then read the buttons, texts,
 * list, scroll view and failure group straight from the public final fields.
 */
package com.tortevik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_call.R;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views of
 * the tree it was bound to; each inflate or bind gives a separate instance.
 */
public final class ActivityCallRegistrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes the visibility of every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupFailed;

  @NonNull
  public final LinearLayout llResultInfo;

  @NonNull
  public final RecyclerView rvUserInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvMobileContent;

  @NonNull
  public final AppCompatTextView tvMobileTitle;

  @NonNull
  public final AppCompatTextView tvMoreInfo;

  @NonNull
  public final AppCompatTextView tvReplaceType;

  @NonNull
  public final View viewFailedBg;

  /**
   * Assigns its parameters to fields without checking them; bind calls it only after every lookup
   * has returned a view.
   */
  public ActivityCallRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnSave, @NonNull Group groupFailed,
      @NonNull Guideline guideLine1, @NonNull AppCompatImageView ivFailed,
      @NonNull LinearLayout llResultInfo, @NonNull RecyclerView rvUserInfo,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvFailed, @NonNull AppCompatTextView tvFailedHint,
      @NonNull AppCompatTextView tvMobileContent, @NonNull AppCompatTextView tvMobileTitle,
      @NonNull AppCompatTextView tvMoreInfo, @NonNull AppCompatTextView tvReplaceType,
      @NonNull View viewFailedBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.groupFailed = groupFailed;
    this.llResultInfo = llResultInfo;
    this.rvUserInfo = rvUserInfo;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvMobileContent = tvMobileContent;
    this.tvMobileTitle = tvMobileTitle;
    this.tvMoreInfo = tvMoreInfo;
    this.tvReplaceType = tvReplaceType;
    this.viewFailedBg = viewFailedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, because inflating with true would
    // return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_call_registration, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRegistrationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step writes id before its lookup, so when a break jumps out of this block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Example: if the layout has btn_cancel but no btn_next, this lookup returns null and id
      // still holds R.id.btn_next, so the thrown message names btn_next's resource.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.group_failed;
      Group groupFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupFailed == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      AppCompatImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.ll_result_info;
      LinearLayout llResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (llResultInfo == null) {
        break missingId;
      }

      id = R.id.rv_user_info;
      RecyclerView rvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvUserInfo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      AppCompatTextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_failed_hint;
      AppCompatTextView tvFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedHint == null) {
        break missingId;
      }

      id = R.id.tv_mobile_content;
      AppCompatTextView tvMobileContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileContent == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      AppCompatTextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      AppCompatTextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_replace_type;
      AppCompatTextView tvReplaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceType == null) {
        break missingId;
      }

      id = R.id.view_failed_bg;
      View viewFailedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFailedBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type makes bind throw
      // ClassCastException after all lookups succeed.
      return new ActivityCallRegistrationBinding((ConstraintLayout) rootView, btnCancel, btnNext,
          btnSave, groupFailed, guideLine1, ivFailed, llResultInfo, rvUserInfo, scrollView, tvBack,
          tvFailed, tvFailedHint, tvMobileContent, tvMobileTitle, tvMoreInfo, tvReplaceType,
          viewFailedBg);
    }
    // Reached only through a break, so id is the first view not found; getResourceName gives the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so no caller has to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
