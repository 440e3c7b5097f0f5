/*
 * Gives typed access to the views of the verify_activity_show_result layout: the result icon, two
 * result text views, the confirm button and the shared header. inflate inflates the layout and
 * passes the root to bind, which checks each required id in order and throws naming the first one
 * absent. The grade bar is required by bind but not kept in a field.
 */
package com.tortevik.module_verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.module_verify.R;

public final class VerifyActivityShowResultBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyShowResultConfirm;

  /**
   * Built from the view with id header_input_idcard, the same id the ID-card input layout uses for
   * its header.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerInputIdcard;

  @NonNull
  public final ImageView ivVerifyShowResultIcon;

  @NonNull
  public final TextView tvVerifyShowResultContent;

  @NonNull
  public final TextView tvVerifyShowResultTxt;

  /**
   * Accepts the grade bar found by bind but does not store it.
   */
  public VerifyActivityShowResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyShowResultConfirm,
      @NonNull CommonBaseHeaderBinding headerInputIdcard, @NonNull GradeView itemGradeBar,
      @NonNull ImageView ivVerifyShowResultIcon, @NonNull TextView tvVerifyShowResultContent,
      @NonNull TextView tvVerifyShowResultTxt) {
    this.rootView = rootView;
    this.btnVerifyShowResultConfirm = btnVerifyShowResultConfirm;
    this.headerInputIdcard = headerInputIdcard;
    this.ivVerifyShowResultIcon = ivVerifyShowResultIcon;
    this.tvVerifyShowResultContent = tvVerifyShowResultContent;
    this.tvVerifyShowResultTxt = tvVerifyShowResultTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyActivityShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static VerifyActivityShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind expects;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.verify_activity_show_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyActivityShowResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the missing
    // view. For example, with no icon the first three lookups pass and the message names
    // iv_verify_show_result_icon.
    missingId: {
      id = R.id.btn_verify_show_result_confirm;
      Button btnVerifyShowResultConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyShowResultConfirm == null) {
        break missingId;
      }

      id = R.id.header_input_idcard;
      View headerInputIdcard = ViewBindings.findChildViewById(rootView, id);
      if (headerInputIdcard == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_headerInputIdcard = CommonBaseHeaderBinding.bind(headerInputIdcard);

      id = R.id.item_grade_bar_buy;
      GradeView itemGradeBar = ViewBindings.findChildViewById(rootView, id);
      if (itemGradeBar == null) {
        break missingId;
      }

      id = R.id.iv_verify_show_result_icon;
      ImageView ivVerifyShowResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyShowResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_verify_show_result_content;
      TextView tvVerifyShowResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyShowResultContent == null) {
        break missingId;
      }

      id = R.id.tv_verify_show_result_txt;
      TextView tvVerifyShowResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyShowResultTxt == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views.
      return new VerifyActivityShowResultBinding((LinearLayout) rootView,
          btnVerifyShowResultConfirm, binding_headerInputIdcard, itemGradeBar, ivVerifyShowResultIcon,
          tvVerifyShowResultContent, tvVerifyShowResultTxt);
    }
    // Resolved to a resource name so the exception names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
