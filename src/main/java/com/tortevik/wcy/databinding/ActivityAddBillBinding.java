package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_add_bill. The root is a RelativeLayout, and the same object is also exposed
 * as relativeLayout1.
 */
public final class ActivityAddBillBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final RelativeLayout relativeLayout13;

  @NonNull
  public final RelativeLayout relativeLayout14;

  @NonNull
  public final RelativeLayout relativeLayout15;

  @NonNull
  public final RelativeLayout relativeLayout16;

  @NonNull
  public final CommonBaseHeaderBinding toolbar;

  @NonNull
  public final TextView tvAddNum;

  @NonNull
  public final TextView tvDownMsg;

  @NonNull
  public final TextView tvInvoiceCategory;

  @NonNull
  public final TextView tvInvoiceKind;

  @NonNull
  public final TextView tvInvoiceMoneyIncome;

  @NonNull
  public final TextView tvInvoiceMoneyOutput;

  @NonNull
  public final TextView tvInvoiceRate;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvInvoiceTypeTax;

  @NonNull
  public final TextView tvInvoiceTypeTax2;

  @NonNull
  public final TextView tvPaperInvoice;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvTipCheckTax;

  @NonNull
  public final TextView tvUpMsg;

  @NonNull
  public final TextView tvUploadServer;

  @NonNull
  public final TextView tvUploadStatus;

  /**
   * Arguments are positional and many neighbours share a type (RelativeLayout, TextView), so a
   * swapped argument still compiles but binds the wrong view. The order must match the call in
   * bind exactly.
   */
  public ActivityAddBillBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clFile, @NonNull EditText etContent, @NonNull EditText etMsg,
      @NonNull EditText etRemark, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout5, @NonNull RelativeLayout relativeLayout0,
      @NonNull RelativeLayout relativeLayout1, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11,
      @NonNull RelativeLayout relativeLayout12, @NonNull RelativeLayout relativeLayout13,
      @NonNull RelativeLayout relativeLayout14, @NonNull RelativeLayout relativeLayout15,
      @NonNull RelativeLayout relativeLayout16,
      @NonNull CommonBaseHeaderBinding toolbar, @NonNull TextView tvAddNum,
      @NonNull TextView tvDownMsg, @NonNull TextView tvInvoiceCategory,
      @NonNull TextView tvInvoiceKind, @NonNull TextView tvInvoiceMoneyIncome,
      @NonNull TextView tvInvoiceMoneyOutput, @NonNull TextView tvInvoiceRate,
      @NonNull TextView tvInvoiceType, @NonNull TextView tvInvoiceTypeTax,
      @NonNull TextView tvInvoiceTypeTax2, @NonNull TextView tvPaperInvoice,
      @NonNull TextView tvSeller, @NonNull TextView tvTaxRate, @NonNull TextView tvTipCheckTax,
      @NonNull TextView tvUpMsg, @NonNull TextView tvUploadServer,
      @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clFile = clFile;
    this.etContent = etContent;
    this.etMsg = etMsg;
    this.etRemark = etRemark;
    this.imageView6 = imageView6;
    this.linearLayout10 = linearLayout10;
    this.linearLayout13 = linearLayout13;
    // Receives the root view from bind, so relativeLayout1 and rootView are the same object.
    this.relativeLayout1 = relativeLayout1;
    this.recyclerView = recyclerView;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.relativeLayout12 = relativeLayout12;
    this.relativeLayout13 = relativeLayout13;
    this.relativeLayout14 = relativeLayout14;
    this.relativeLayout15 = relativeLayout15;
    this.relativeLayout16 = relativeLayout16;
    this.toolbar = toolbar;
    this.tvAddNum = tvAddNum;
    this.tvDownMsg = tvDownMsg;
    this.tvInvoiceCategory = tvInvoiceCategory;
    this.tvInvoiceKind = tvInvoiceKind;
    this.tvInvoiceMoneyIncome = tvInvoiceMoneyIncome;
    this.tvInvoiceMoneyOutput = tvInvoiceMoneyOutput;
    this.tvInvoiceRate = tvInvoiceRate;
    this.tvInvoiceType = tvInvoiceType;
    this.tvInvoiceTypeTax = tvInvoiceTypeTax;
    this.tvInvoiceTypeTax2 = tvInvoiceTypeTax2;
    this.tvPaperInvoice = tvPaperInvoice;
    this.tvSeller = tvSeller;
    this.tvTipCheckTax = tvTipCheckTax;
    this.tvUpMsg = tvUpMsg;
    this.tvUploadServer = tvUploadServer;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attachment is left to the
    // step below.
    View root = inflater.inflate(R.layout.activity_add_bill, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBillBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Every id below is required. id is set before each lookup, so breaking out leaves it naming
    // the first view not found, checked top to bottom.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.relativeLayout0;
      RelativeLayout relativeLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout0 == null) {
        break missingId;
      }

      // The cast sits after the first ten lookups. A root that is not a RelativeLayout only fails
      // here, with ClassCastException, if those ten views exist. Otherwise the missing-view error
      // comes first.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout11;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = R.id.relativeLayout12;
      RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout12 == null) {
        break missingId;
      }

      id = R.id.relativeLayout13;
      RelativeLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      id = R.id.relativeLayout14;
      RelativeLayout relativeLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout14 == null) {
        break missingId;
      }

      id = R.id.relativeLayout15;
      RelativeLayout relativeLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout15 == null) {
        break missingId;
      }

      id = R.id.relativeLayout16;
      RelativeLayout relativeLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout16 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id refers to an included header layout, bound through CommonBaseHeaderBinding
      // rather than used as a plain view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_toolbar = CommonBaseHeaderBinding.bind(toolbar);

      id = R.id.tv_add_num;
      TextView tvAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tv_down_msg;
      TextView tvDownMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDownMsg == null) {
        break missingId;
      }

      id = R.id.tv_invoice_category;
      TextView tvInvoiceCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCategory == null) {
        break missingId;
      }

      id = R.id.tv_invoice_kind;
      TextView tvInvoiceKind = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceKind == null) {
        break missingId;
      }

      id = R.id.tv_invoice_money_income;
      TextView tvInvoiceMoneyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceMoneyIncome == null) {
        break missingId;
      }

      id = R.id.tv_invoice_money_output;
      TextView tvInvoiceMoneyOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceMoneyOutput == null) {
        break missingId;
      }

      id = R.id.tv_invoice_rate;
      TextView tvInvoiceRate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceRate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      TextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type_tax;
      TextView tvInvoiceTypeTax = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTypeTax == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type_tax2;
      TextView tvInvoiceTypeTax2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTypeTax2 == null) {
        break missingId;
      }

      id = R.id.tv_paper_invoice;
      TextView tvPaperInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperInvoice == null) {
        break missingId;
      }

      id = R.id.tv_seller;
      TextView tvSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      // Must be present in the layout, like every other id in this block, or binding fails.
      id = R.id.tv_tax_rate;
      TextView tvTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_tip_check_tax;
      TextView tvTipCheckTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCheckTax == null) {
        break missingId;
      }

      id = R.id.tv_up_msg;
      TextView tvUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUpMsg == null) {
        break missingId;
      }

      id = R.id.tv_upload_server;
      TextView tvUploadServer = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadServer == null) {
        break missingId;
      }

      id = R.id.tv_upload_status;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // rootView2 appears twice, as the root and as relativeLayout1, matching the constructor's
      // parameter order.
      return new ActivityAddBillBinding(rootView2, btnSubmit, clFile, etContent, etMsg, etRemark,
          imageView6, linearLayout10, linearLayout13, linearLayout5, relativeLayout0,
          rootView2, recyclerView, relativeLayout10, relativeLayout11, relativeLayout12,
          relativeLayout13, relativeLayout14, relativeLayout15, relativeLayout16,
          binding_toolbar, tvAddNum, tvDownMsg, tvInvoiceCategory,
          tvInvoiceKind, tvInvoiceMoneyIncome, tvInvoiceMoneyOutput, tvInvoiceRate,
          tvInvoiceType, tvInvoiceTypeTax, tvInvoiceTypeTax2, tvPaperInvoice, tvSeller, tvTaxRate,
          tvTipCheckTax, tvUpMsg, tvUploadServer, tvUploadStatus);
    }
    // Turns the numeric id into its full name, such as "com.tortevik.wcy:id/tv_seller", so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
