/*
 * Gives typed access to the nineteen views of the activity_set_call_result_dialog layout. Either
 * inflate method builds the view tree from that layout and passes its root to bind. bind looks up
 * each required id below the root in a fixed order. It either returns a binding with every field
 * set, or throws a NullPointerException naming the first id it could not find. A built instance
 * never changes, so a screen can keep it and reach the header, the three switches, the label view
 * and the preview views through its public final fields.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.donkingliang.labels.LabelsView;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_set_call_result_dialog: the after-call popup switches and its preview.
 */
public final class ActivitySetCallResultDialogBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to RelativeLayout. getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding built from the view with id titleBar, giving access to the shared header's
   * own views.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  /**
   * Bound to R.id.tv_dialog_open, while textFive below is bound to R.id.tv_dialog_close.
   */
  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final LinearLayout groupSwitch;

  /**
   * Bound to R.id.switch_connect_result. firstSwitch is bound to R.id.switch_next_call and
   * secondSwitch to R.id.switch_call_registration, so the number in each name does not follow
   * lookup order.
   */
  @NonNull
  public final Switch thirdSwitch;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final View viewDialogPreviewBg;

  @NonNull
  public final TextView tvDialogPreviewTitle;

  @NonNull
  public final View viewDialogPreviewContentBg;

  @NonNull
  public final LinearLayout groupCallResult;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout groupNextCall;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView tvCallResultRegistration;

  @NonNull
  public final View viewDialogContentBottom;

  @NonNull
  public final View viewDialogPreviewBottom;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivitySetCallResultDialogBinding(@NonNull RelativeLayout rootView, @NonNull CommonBaseHeaderBinding headerBinding, @NonNull TextView textSix, @NonNull TextView textFive, @NonNull LinearLayout groupSwitch, @NonNull Switch thirdSwitch, @NonNull Switch firstSwitch, @NonNull TextView textTwo, @NonNull Switch secondSwitch, @NonNull View viewDialogPreviewBg, @NonNull TextView tvDialogPreviewTitle, @NonNull View viewDialogPreviewContentBg, @NonNull LinearLayout groupCallResult, @NonNull LabelsView labelsView, @NonNull LinearLayout groupNextCall, @NonNull TextView textThree, @NonNull TextView tvCallResultRegistration, @NonNull View viewDialogContentBottom, @NonNull View viewDialogPreviewBottom) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.textSix = textSix;
    this.textFive = textFive;
    this.groupSwitch = groupSwitch;
    this.thirdSwitch = thirdSwitch;
    this.firstSwitch = firstSwitch;
    this.textTwo = textTwo;
    this.secondSwitch = secondSwitch;
    this.viewDialogPreviewBg = viewDialogPreviewBg;
    this.tvDialogPreviewTitle = tvDialogPreviewTitle;
    this.viewDialogPreviewContentBg = viewDialogPreviewContentBg;
    this.groupCallResult = groupCallResult;
    this.labelsView = labelsView;
    this.groupNextCall = groupNextCall;
    this.textThree = textThree;
    this.tvCallResultRegistration = tvCallResultRegistration;
    this.viewDialogContentBottom = viewDialogContentBottom;
    this.viewDialogPreviewBottom = viewDialogPreviewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetCallResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetCallResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. The parent is used only to build the
    // root's layout params, and attaching is done explicitly below. When attachToParent is true,
    // parent must be non-null, or the addView call dereferences null.
    View root = inflater.inflate(R.layout.activity_set_call_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetCallResultDialogBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup. After a break, id therefore still holds the view
    // that was not found.
    int id;
    // A labeled block: any break skips the constructor call and falls through to the throw. The
    // first missing id in lookup order is the only one reported.
    missingId: {
      id = R.id.titleBar;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // The header view is found first, then handed to CommonBaseHeaderBinding.bind, which builds
      // the nested binding from it.
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(headerBindingView);

      id = R.id.tv_dialog_open;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.tv_dialog_close;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.ll_group_switch;
      LinearLayout groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.switch_connect_result;
      Switch thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.switch_next_call;
      Switch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.tv_next_target;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.switch_call_registration;
      Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.view_dialog_preview_bg;
      View viewDialogPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogPreviewBg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_preview_title;
      TextView tvDialogPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPreviewTitle == null) {
        break missingId;
      }

      id = R.id.view_dialog_preview_content_bg;
      View viewDialogPreviewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogPreviewContentBg == null) {
        break missingId;
      }

      id = R.id.ll_group_call_result;
      LinearLayout groupCallResult = ViewBindings.findChildViewById(rootView, id);
      if (groupCallResult == null) {
        break missingId;
      }

      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.ll_group_next_call;
      LinearLayout groupNextCall = ViewBindings.findChildViewById(rootView, id);
      if (groupNextCall == null) {
        break missingId;
      }

      id = R.id.tv_next_call;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_call_result_registration;
      TextView tvCallResultRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallResultRegistration == null) {
        break missingId;
      }

      id = R.id.view_dialog_content_bottom;
      View viewDialogContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogContentBottom == null) {
        break missingId;
      }

      id = R.id.view_dialog_preview_bottom;
      View viewDialogPreviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogPreviewBottom == null) {
        break missingId;
      }

      // Only reached once all eighteen lookups have succeeded. The root must really be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySetCallResultDialogBinding((RelativeLayout) rootView, headerBinding, textSix, textFive, groupSwitch, thirdSwitch, firstSwitch, textTwo, secondSwitch, viewDialogPreviewBg, tvDialogPreviewTitle, viewDialogPreviewContentBg, groupCallResult, labelsView, groupNextCall, textThree, tvCallResultRegistration, viewDialogContentBottom, viewDialogPreviewBottom);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // exact view. For an id with no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
