/*
 * Binds the company ID-upload layout. Its LinearLayout root holds a next-step button, an included
 * common header, image views each paired with an Add image view, a radio group with two radio
 * buttons, and several text views. inflate parses the layout and hands the root to bind. bind
 * resolves every child by id in a fixed order and either returns a binding holding them or throws,
 * naming the first id it could not find. The header include is exposed as its own
 * CommonBaseHeaderBinding rather than as a raw view.
 */
package com.tortevik.module_verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.module_verify.R;

/** 企业身份证 */
public final class VerifyActivityCompanyUploadIdcardBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyNextStep;

  /**
   * Nested binding for the included header, built from the view found at header_input_idcard.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerInputIdcard;

  /**
   * Each image view and its Add companion are separate required lookups, so bind fails if either
   * one is absent.
   */
  @NonNull
  public final ImageView ivVerifyCompanyLegalperson;

  @NonNull
  public final ImageView ivVerifyCompanyLegalpersonAdd;

  @NonNull
  public final ImageView ivVerifyCompanyPersonIdcard1;

  @NonNull
  public final ImageView ivVerifyCompanyPersonIdcard1Add;

  @NonNull
  public final ImageView ivVerifyCompanyPersonIdcard2;

  @NonNull
  public final ImageView ivVerifyCompanyPersonIdcard2Add;

  @NonNull
  public final ImageView ivVerifyCompanyZhizhao;

  @NonNull
  public final ImageView ivVerifyCompanyZhizhaoAdd;

  @NonNull
  public final LinearLayout lltVerifyCompanyPersonLegalpersonbook;

  @NonNull
  public final RadioButton rbtnVerifyCompanyTypeCompanyLegalperson1;

  @NonNull
  public final RadioButton rbtnVerifyCompanyTypeCompanyLegalperson2;

  @NonNull
  public final RadioGroup rgVerifyCompanyTypeCompanyLegalpersonContainer;

  @NonNull
  public final TextView tvVerifyCompanyDownloadTemplate;

  @NonNull
  public final TextView tvVerifyCompanyLegalperson;

  @NonNull
  public final TextView tvVerifyCompanyZhizhao;

  /**
   * bind in this class calls it with views it has already null-checked, in the order it looked
   * them up.
   */
  public VerifyActivityCompanyUploadIdcardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyNextStep, @NonNull CommonBaseHeaderBinding headerInputIdcard,
      @NonNull GradeView itemGradeBarBuy, @NonNull ImageView ivVerifyCompanyLegalperson,
      @NonNull ImageView ivVerifyCompanyLegalpersonAdd,
      @NonNull ImageView ivVerifyCompanyPersonIdcard1,
      @NonNull ImageView ivVerifyCompanyPersonIdcard1Add,
      @NonNull ImageView ivVerifyCompanyPersonIdcard2,
      @NonNull ImageView ivVerifyCompanyPersonIdcard2Add, @NonNull ImageView ivVerifyCompanyZhizhao,
      @NonNull ImageView ivVerifyCompanyZhizhaoAdd,
      @NonNull LinearLayout lltVerifyCompanyPersonLegalpersonbook,
      @NonNull RadioButton rbtnVerifyCompanyTypeCompanyLegalperson1,
      @NonNull RadioButton rbtnVerifyCompanyTypeCompanyLegalperson2,
      @NonNull RadioGroup rgVerifyCompanyTypeCompanyLegalpersonContainer,
      @NonNull TextView tvVerifyCompanyDownloadTemplate,
      @NonNull TextView tvVerifyCompanyLegalperson, @NonNull TextView tvVerifyCompanyZhizhao) {
    this.rootView = rootView;
    this.btnVerifyNextStep = btnVerifyNextStep;
    this.headerInputIdcard = headerInputIdcard;
    this.ivVerifyCompanyLegalperson = ivVerifyCompanyLegalperson;
    this.ivVerifyCompanyLegalpersonAdd = ivVerifyCompanyLegalpersonAdd;
    this.ivVerifyCompanyPersonIdcard1 = ivVerifyCompanyPersonIdcard1;
    this.ivVerifyCompanyPersonIdcard1Add = ivVerifyCompanyPersonIdcard1Add;
    this.ivVerifyCompanyPersonIdcard2 = ivVerifyCompanyPersonIdcard2;
    this.ivVerifyCompanyPersonIdcard2Add = ivVerifyCompanyPersonIdcard2Add;
    this.ivVerifyCompanyZhizhao = ivVerifyCompanyZhizhao;
    this.ivVerifyCompanyZhizhaoAdd = ivVerifyCompanyZhizhaoAdd;
    this.lltVerifyCompanyPersonLegalpersonbook = lltVerifyCompanyPersonLegalpersonbook;
    this.rbtnVerifyCompanyTypeCompanyLegalperson1 = rbtnVerifyCompanyTypeCompanyLegalperson1;
    this.rbtnVerifyCompanyTypeCompanyLegalperson2 = rbtnVerifyCompanyTypeCompanyLegalperson2;
    this.rgVerifyCompanyTypeCompanyLegalpersonContainer = rgVerifyCompanyTypeCompanyLegalpersonContainer;
    this.tvVerifyCompanyDownloadTemplate = tvVerifyCompanyDownloadTemplate;
    this.tvVerifyCompanyLegalperson = tvVerifyCompanyLegalperson;
    this.tvVerifyCompanyZhizhao = tvVerifyCompanyZhizhao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static VerifyActivityCompanyUploadIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyActivityCompanyUploadIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it only borrows parent for layout params; attaching is
    // done by hand below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.verify_activity_company_upload_idcard, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is required: the first null ends the labeled block and the method throws, so it
   * never returns a binding with a missing view.
   */
  @NonNull
  public static VerifyActivityCompanyUploadIdcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still
    // holding the id whose lookup failed.
    missingId: {
      // id is assigned before each lookup so the error path can report exactly which view was
      // absent.
      id = R.id.btn_verify_next_step;
      Button btnVerifyNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNextStep == null) {
        break missingId;
      }

      id = R.id.header_input_idcard;
      View headerInputIdcard = ViewBindings.findChildViewById(rootView, id);
      if (headerInputIdcard == null) {
        break missingId;
      }
      // Wrapped only after the null check, since the header binding is built from a non-null
      // included root.
      CommonBaseHeaderBinding binding_headerInputIdcard = CommonBaseHeaderBinding.bind(headerInputIdcard);

      id = R.id.item_grade_bar_buy;
      // Required like every other lookup, so a layout without item_grade_bar_buy makes bind throw.
      GradeView itemGradeBarBuy = ViewBindings.findChildViewById(rootView, id);
      if (itemGradeBarBuy == null) {
        break missingId;
      }

      // Each image view is checked before its Add companion, so when both views of a pair are
      // missing, the error names the plain image id.
      id = R.id.iv_verify_company_legalperson;
      ImageView ivVerifyCompanyLegalperson = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyLegalperson == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_legalperson_add;
      ImageView ivVerifyCompanyLegalpersonAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyLegalpersonAdd == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_person_idcard1;
      ImageView ivVerifyCompanyPersonIdcard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyPersonIdcard1 == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_person_idcard1_add;
      ImageView ivVerifyCompanyPersonIdcard1Add = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyPersonIdcard1Add == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_person_idcard2;
      ImageView ivVerifyCompanyPersonIdcard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyPersonIdcard2 == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_person_idcard2_add;
      ImageView ivVerifyCompanyPersonIdcard2Add = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyPersonIdcard2Add == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_zhizhao;
      ImageView ivVerifyCompanyZhizhao = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyZhizhao == null) {
        break missingId;
      }

      id = R.id.iv_verify_company_zhizhao_add;
      ImageView ivVerifyCompanyZhizhaoAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCompanyZhizhaoAdd == null) {
        break missingId;
      }

      // findChildViewById searches the subtree under rootView, so these views may sit at any
      // nesting depth, not only as direct children.
      id = R.id.llt_verify_company_person_legalpersonbook;
      LinearLayout lltVerifyCompanyPersonLegalpersonbook = ViewBindings.findChildViewById(rootView, id);
      if (lltVerifyCompanyPersonLegalpersonbook == null) {
        break missingId;
      }

      // Both radio buttons and their RadioGroup are resolved independently by id; bind does not
      // check that the buttons sit inside the group.
      id = R.id.rbtn_verify_company_type_company_legalperson1;
      RadioButton rbtnVerifyCompanyTypeCompanyLegalperson1 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnVerifyCompanyTypeCompanyLegalperson1 == null) {
        break missingId;
      }

      id = R.id.rbtn_verify_company_type_company_legalperson2;
      RadioButton rbtnVerifyCompanyTypeCompanyLegalperson2 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnVerifyCompanyTypeCompanyLegalperson2 == null) {
        break missingId;
      }

      id = R.id.rg_verify_company_type_company_legalperson_container;
      RadioGroup rgVerifyCompanyTypeCompanyLegalpersonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgVerifyCompanyTypeCompanyLegalpersonContainer == null) {
        break missingId;
      }

      id = R.id.tv_verify_company_download_template;
      TextView tvVerifyCompanyDownloadTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCompanyDownloadTemplate == null) {
        break missingId;
      }

      id = R.id.tv_verify_company_legalperson;
      TextView tvVerifyCompanyLegalperson = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCompanyLegalperson == null) {
        break missingId;
      }

      // Last lookup: if every earlier one succeeded and only this id is absent, the error message
      // names tv_verify_company_zhizhao.
      id = R.id.tv_verify_company_zhizhao;
      TextView tvVerifyCompanyZhizhao = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCompanyZhizhao == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails with
      // ClassCastException even after all children were found.
      return new VerifyActivityCompanyUploadIdcardBinding((LinearLayout) rootView, btnVerifyNextStep,
          binding_headerInputIdcard, itemGradeBarBuy, ivVerifyCompanyLegalperson,
          ivVerifyCompanyLegalpersonAdd, ivVerifyCompanyPersonIdcard1, ivVerifyCompanyPersonIdcard1Add,
          ivVerifyCompanyPersonIdcard2, ivVerifyCompanyPersonIdcard2Add, ivVerifyCompanyZhizhao,
          ivVerifyCompanyZhizhaoAdd, lltVerifyCompanyPersonLegalpersonbook,
          rbtnVerifyCompanyTypeCompanyLegalperson1, rbtnVerifyCompanyTypeCompanyLegalperson2,
          rgVerifyCompanyTypeCompanyLegalpersonContainer, tvVerifyCompanyDownloadTemplate,
          tvVerifyCompanyLegalperson, tvVerifyCompanyZhizhao);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with something
    // like id/btn_verify_next_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
