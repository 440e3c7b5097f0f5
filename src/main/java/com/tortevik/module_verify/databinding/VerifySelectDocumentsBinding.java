/*
 * Gives typed access to the verify_select_documents layout, keeping the next-step button, the
 * radio group and the header found under id title_bar. inflate inflates the layout and hands it to
 * bind, which resolves seven ids in order and throws naming the first missing one. The grade bar,
 * the llt_txt container and both radio buttons must be present but are not stored.
 */
package com.tortevik.module_verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.module_verify.R;

public final class VerifySelectDocumentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyNextStep;

  /**
   * Only the group is kept; the two radio buttons bind requires are not stored, so callers have no
   * field for them.
   */
  @NonNull
  public final RadioGroup rgMyClientTypeContainer;

  /**
   * Header binding built from the view under id title_bar, unlike the two verify activity layouts,
   * which use header_input_idcard.
   */
  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  /**
   * Accepts all seven views bind found but stores only the button, the radio group and the header.
   */
  public VerifySelectDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyNextStep, @NonNull GradeView itemGradeBar,
      @NonNull LinearLayout lltTxt, @NonNull RadioButton rbVerifySelectMyself,
      @NonNull RadioButton rbVerifySelectOther, @NonNull RadioGroup rgMyClientTypeContainer,
      @NonNull CommonBaseHeaderBinding titleBar) {
    this.rootView = rootView;
    this.btnVerifyNextStep = btnVerifyNextStep;
    this.rgMyClientTypeContainer = rgMyClientTypeContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifySelectDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it by addView.
   */
  @NonNull
  public static VerifySelectDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_select_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifySelectDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so on a break it names the failed view. For example,
    // a layout without rb_verify_select_other passes four lookups and reports that id.
    missingId: {
      id = R.id.btn_verify_next_step;
      Button btnVerifyNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNextStep == null) {
        break missingId;
      }

      id = R.id.item_grade_bar_buy;
      GradeView itemGradeBar = ViewBindings.findChildViewById(rootView, id);
      if (itemGradeBar == null) {
        break missingId;
      }

      id = R.id.llt_txt;
      LinearLayout lltTxt = ViewBindings.findChildViewById(rootView, id);
      if (lltTxt == null) {
        break missingId;
      }

      id = R.id.rb_verify_select_myself;
      RadioButton rbVerifySelectMyself = ViewBindings.findChildViewById(rootView, id);
      if (rbVerifySelectMyself == null) {
        break missingId;
      }

      id = R.id.rb_verify_select_other;
      RadioButton rbVerifySelectOther = ViewBindings.findChildViewById(rootView, id);
      if (rbVerifySelectOther == null) {
        break missingId;
      }

      id = R.id.rg_my_client_type_container;
      RadioGroup rgMyClientTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgMyClientTypeContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before the holder is built.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      return new VerifySelectDocumentsBinding((LinearLayout) rootView, btnVerifyNextStep,
          itemGradeBar, lltTxt, rbVerifySelectMyself, rbVerifySelectOther, rgMyClientTypeContainer,
          binding_titleBar);
    }
    // Builds the message from the resource name, then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
