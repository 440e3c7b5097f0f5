/*
 * Turns the verify_activity_input_idcard layout into a typed holder of its views, so callers reach
 * the name and ID-card inputs, the agreement checkbox, the buttons and the shared header without
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind. Callers
 * that already have a root view can call bind directly. bind looks up every required id in a fixed
 * order and, at the first one not found, throws with that id's resource name instead of building a
 * partial holder. The header is wrapped in its own CommonBaseHeaderBinding, so its inner views are
 * reached through that nested object.
 */
package com.tortevik.module_verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.module_verify.R;

public final class VerifyActivityInputIdcardBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnVerifyNextStep;

  @NonNull
  public final CheckBox cbAgreementTxt;

  @NonNull
  public final ConstraintLayout cltUserIdentityInformationAgreement;

  @NonNull
  public final EditText etVerifyInputIdcard;

  @NonNull
  public final EditText etVerifyInputIdcard1;

  @NonNull
  public final EditText etVerifyInputName;

  @NonNull
  public final EditText etVerifyInputName1;

  /**
   * Nested binding for the included header, built in bind from the view with id
   * header_input_idcard.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerInputIdcard;

  @NonNull
  public final ImageView ivLookAgreementTxt;

  @NonNull
  public final LinearLayout lltUserIdentityInformation1;

  @NonNull
  public final TextView tvAgreementTxt;

  /**
   * Receives every view bind resolved, including the grade bar and the request flag and key text
   * views, but stores only those that have fields; the rest are checked for presence and then not
   * kept by this object.
   */
  public VerifyActivityInputIdcardBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnVerifyNextStep, @NonNull CheckBox cbAgreementTxt,
      @NonNull ConstraintLayout cltUserIdentityInformationAgreement,
      @NonNull EditText etVerifyInputIdcard, @NonNull EditText etVerifyInputIdcard1,
      @NonNull EditText etVerifyInputName, @NonNull EditText etVerifyInputName1,
      @NonNull CommonBaseHeaderBinding headerInputIdcard, @NonNull GradeView itemGradeBar,
      @NonNull ImageView ivLookAgreementTxt,
      @NonNull LinearLayout lltUserIdentityInformation1, @NonNull TextView tvAgreementTxt,
      @NonNull TextView tvRequestIdcard1Flag, @NonNull TextView tvRequestIdcard1Key,
      @NonNull TextView tvRequestIdcardFlag, @NonNull TextView tvRequestIdcardKey,
      @NonNull TextView tvRequestName1Flag, @NonNull TextView tvRequestName1Key,
      @NonNull TextView tvRequestNameFlag, @NonNull TextView tvRequestNameKey) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnVerifyNextStep = btnVerifyNextStep;
    this.cbAgreementTxt = cbAgreementTxt;
    this.cltUserIdentityInformationAgreement = cltUserIdentityInformationAgreement;
    this.etVerifyInputIdcard = etVerifyInputIdcard;
    this.etVerifyInputIdcard1 = etVerifyInputIdcard1;
    this.etVerifyInputName = etVerifyInputName;
    this.etVerifyInputName1 = etVerifyInputName1;
    this.headerInputIdcard = headerInputIdcard;
    this.ivLookAgreementTxt = ivLookAgreementTxt;
    this.lltUserIdentityInformation1 = lltUserIdentityInformation1;
    this.tvAgreementTxt = tvAgreementTxt;
  }

  /**
   * Satisfies ViewBinding, letting callers pass getRoot() to setContentView or return it as a
   * fragment's view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static VerifyActivityInputIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly.
   */
  @NonNull
  public static VerifyActivityInputIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets the inflater use parent to build layout params while the
    // view stays detached. The returned view is then this layout's own root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.verify_activity_input_idcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id below rootView; a missing one ends in a NullPointerException naming
   * it, so a returned holder never contains null views.
   */
  @NonNull
  public static VerifyActivityInputIdcardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if et_verify_input_name1 is absent, the first seven lookups succeed, the eighth
    // breaks, and the message names et_verify_input_name1.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_verify_next_step;
      Button btnVerifyNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNextStep == null) {
        break missingId;
      }

      id = R.id.cb_agreement_txt;
      CheckBox cbAgreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementTxt == null) {
        break missingId;
      }

      id = R.id.clt_user_identity_information_agreement;
      ConstraintLayout cltUserIdentityInformationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cltUserIdentityInformationAgreement == null) {
        break missingId;
      }

      id = R.id.et_verify_input_idcard;
      EditText etVerifyInputIdcard = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyInputIdcard == null) {
        break missingId;
      }

      id = R.id.et_verify_input_idcard1;
      EditText etVerifyInputIdcard1 = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyInputIdcard1 == null) {
        break missingId;
      }

      id = R.id.et_verify_input_name;
      EditText etVerifyInputName = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyInputName == null) {
        break missingId;
      }

      id = R.id.et_verify_input_name1;
      EditText etVerifyInputName1 = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyInputName1 == null) {
        break missingId;
      }

      id = R.id.header_input_idcard;
      View headerInputIdcard = ViewBindings.findChildViewById(rootView, id);
      if (headerInputIdcard == null) {
        break missingId;
      }
      // The header is wrapped right after it is found, so its nested binding is built before the
      // remaining ids below are looked up.
      CommonBaseHeaderBinding binding_headerInputIdcard = CommonBaseHeaderBinding.bind(headerInputIdcard);

      // The grade bar is looked up under id item_grade_bar_buy; it is required here even though no
      // field keeps it.
      id = R.id.item_grade_bar_buy;
      GradeView itemGradeBar = ViewBindings.findChildViewById(rootView, id);
      if (itemGradeBar == null) {
        break missingId;
      }

      id = R.id.iv_look_agreement_txt;
      ImageView ivLookAgreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivLookAgreementTxt == null) {
        break missingId;
      }

      id = R.id.llt_user_identity_information1;
      LinearLayout lltUserIdentityInformation1 = ViewBindings.findChildViewById(rootView, id);
      if (lltUserIdentityInformation1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_txt;
      TextView tvAgreementTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTxt == null) {
        break missingId;
      }

      id = R.id.tv_request_idcard1_flag;
      TextView tvRequestIdcard1Flag = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestIdcard1Flag == null) {
        break missingId;
      }

      id = R.id.tv_request_idcard1_key;
      TextView tvRequestIdcard1Key = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestIdcard1Key == null) {
        break missingId;
      }

      id = R.id.tv_request_idcard_flag;
      TextView tvRequestIdcardFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestIdcardFlag == null) {
        break missingId;
      }

      id = R.id.tv_request_idcard_key;
      TextView tvRequestIdcardKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestIdcardKey == null) {
        break missingId;
      }

      id = R.id.tv_request_name1_flag;
      TextView tvRequestName1Flag = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestName1Flag == null) {
        break missingId;
      }

      id = R.id.tv_request_name1_key;
      TextView tvRequestName1Key = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestName1Key == null) {
        break missingId;
      }

      id = R.id.tv_request_name_flag;
      TextView tvRequestNameFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestNameFlag == null) {
        break missingId;
      }

      id = R.id.tv_request_name_key;
      TextView tvRequestNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestNameKey == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new VerifyActivityInputIdcardBinding((LinearLayout) rootView, btnFinish,
          btnVerifyNextStep, cbAgreementTxt, cltUserIdentityInformationAgreement, etVerifyInputIdcard,
          etVerifyInputIdcard1, etVerifyInputName, etVerifyInputName1, binding_headerInputIdcard,
          itemGradeBar, ivLookAgreementTxt, lltUserIdentityInformation1, tvAgreementTxt,
          tvRequestIdcard1Flag, tvRequestIdcard1Key, tvRequestIdcardFlag, tvRequestIdcardKey,
          tvRequestName1Flag, tvRequestName1Key, tvRequestNameFlag, tvRequestNameKey);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
