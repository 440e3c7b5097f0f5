/*
 * Binds the views of the activity_add_bill layout to typed fields so an activity can reach its
 * form controls directly: buttons, edit texts, text views, layouts and a RecyclerView. inflate
 * creates the layout and hands the root to bind. bind looks up each required id in a fixed order,
 * stops at the first absent one and throws a NullPointerException naming it. Otherwise it passes
 * the views to the constructor, which stores them. The header under the toolbar id becomes its own
 * CommonBaseHeaderBinding, and the layout root must be a RelativeLayout.
 */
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

public final class ActivityAddBillBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to R.id.btn_submit; the second button, bt_save, is held in the field named button.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Bound to R.id.cl_file, which the layout must declare as a ConstraintLayout even though the
   * root is a RelativeLayout.
   */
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

  /**
   * Bound to R.id.recyclerView and read as a RecyclerView, so the layout must declare it as one.
   */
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

  /**
   * Binding for the header view found under R.id.toolbar, giving typed access to that header's
   * children.
   */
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
   * Bound to R.id.rl_add_bill_root. The ordinal names from here on do not match the ids or the
   * lookup order, so check bind to see which view each field holds.
   */
  @NonNull
  public final RelativeLayout firstRelativeLayout;

  /**
   * Bound to R.id.bt_save.
   */
  @NonNull
  public final Button button;

  /**
   * Bound to R.id.rl_customer.
   */
  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * Bound to R.id.ll_customer_info.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  /**
   * Bound to R.id.iv_custom_type.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Bound to R.id.tv_custom_name_info, the first text view looked up in this group.
   */
  @NonNull
  public final TextView thirdTextView;

  /**
   * Bound to R.id.tv_custom_status, looked up right after thirdTextView.
   */
  @NonNull
  public final TextView tenthTextView;

  /**
   * Bound to R.id.tv_custom_grade.
   */
  @NonNull
  public final TextView eighthTextView;

  /**
   * Bound to R.id.tv_source.
   */
  @NonNull
  public final TextView ninthTextView;

  /**
   * Bound to R.id.tv_custom_name, which is distinct from tv_custom_name_info held in
   * thirdTextView.
   */
  @NonNull
  public final TextView twelfthTextView;

  /**
   * Bound to R.id.tv_mobile.
   */
  @NonNull
  public final TextView thirteenthTextView;

  /**
   * Bound to R.id.tv_customer_hint, which is looked up after six other text views despite its
   * name.
   */
  @NonNull
  public final TextView firstTextView;

  /**
   * Bound to R.id.rl_contacts.
   */
  @NonNull
  public final RelativeLayout fifthRelativeLayout;

  /**
   * Bound to R.id.tv_contacts.
   */
  @NonNull
  public final TextView secondTextView;

  /**
   * Bound to R.id.tv_contact_name.
   */
  @NonNull
  public final TextView seventhTextView;

  /**
   * Bound to R.id.rl_deal_title.
   */
  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  /**
   * Bound to R.id.tv_deal_title.
   */
  @NonNull
  public final TextView fourthTextView;

  /**
   * Bound to R.id.rl_opportunity.
   */
  @NonNull
  public final RelativeLayout seventhRelativeLayout;

  /**
   * Bound to R.id.tv_opportunity.
   */
  @NonNull
  public final TextView fifteenthTextView;

  /**
   * Bound to R.id.ed_deal_money, read as an EditText.
   */
  @NonNull
  public final EditText secondEditText;

  /**
   * Bound to R.id.tv_total_price_hint.
   */
  @NonNull
  public final TextView tvTotalPriceHint;

  /**
   * Bound to R.id.rl_deal_time.
   */
  @NonNull
  public final RelativeLayout sixthRelativeLayout;

  /**
   * Bound to R.id.tv_deal_time.
   */
  @NonNull
  public final TextView eleventhTextView;

  /**
   * Bound to R.id.rl_collection_status.
   */
  @NonNull
  public final RelativeLayout eighthRelativeLayout;

  /**
   * Bound to R.id.tv_collection_status.
   */
  @NonNull
  public final TextView fifthTextView;

  /**
   * Bound to R.id.rv_collection_time and read as a RelativeLayout, so that id must sit on a
   * RelativeLayout in the layout.
   */
  @NonNull
  public final RelativeLayout fourthRelativeLayout;

  /**
   * Bound to R.id.tv_collection_time.
   */
  @NonNull
  public final TextView sixthTextView;

  /**
   * Bound to R.id.ed_contract_number.
   */
  @NonNull
  public final EditText firstEditText;

  /**
   * Bound to R.id.rl_product.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Bound to R.id.llt_bill_product_list_container, read as a LinearLayout.
   */
  @NonNull
  public final LinearLayout lltBillProductListContainer;

  /**
   * Bound to R.id.tv_product_hint.
   */
  @NonNull
  public final TextView fourteenthTextView;

  /**
   * Bound to R.id.ed_remarks, the last view bind looks up.
   */
  @NonNull
  public final EditText thirdEditText;


  /**
   * Stores what bind found and does no lookups of its own. Many parameters share a type, so if the
   * arguments in bind are out of order the code still compiles but views land in the wrong fields.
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
      @NonNull TextView tvUploadStatus, @NonNull RelativeLayout firstRelativeLayout, @NonNull Button button, @NonNull RelativeLayout secondRelativeLayout, @NonNull LinearLayout firstLinearLayout, @NonNull ImageView imageView, @NonNull TextView thirdTextView, @NonNull TextView tenthTextView, @NonNull TextView eighthTextView, @NonNull TextView ninthTextView, @NonNull TextView twelfthTextView, @NonNull TextView thirteenthTextView, @NonNull TextView firstTextView, @NonNull RelativeLayout fifthRelativeLayout, @NonNull TextView secondTextView, @NonNull TextView seventhTextView, @NonNull RelativeLayout thirdRelativeLayout, @NonNull TextView fourthTextView, @NonNull RelativeLayout seventhRelativeLayout, @NonNull TextView fifteenthTextView, @NonNull EditText secondEditText, @NonNull TextView tvTotalPriceHint, @NonNull RelativeLayout sixthRelativeLayout, @NonNull TextView eleventhTextView, @NonNull RelativeLayout eighthRelativeLayout, @NonNull TextView fifthTextView, @NonNull RelativeLayout fourthRelativeLayout, @NonNull TextView sixthTextView, @NonNull EditText firstEditText, @NonNull RelativeLayout containerLayout, @NonNull LinearLayout lltBillProductListContainer, @NonNull TextView fourteenthTextView, @NonNull EditText thirdEditText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clFile = clFile;
    this.etContent = etContent;
    this.etMsg = etMsg;
    this.etRemark = etRemark;
    this.imageView6 = imageView6;
    this.linearLayout10 = linearLayout10;
    this.linearLayout13 = linearLayout13;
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
    this.firstRelativeLayout = firstRelativeLayout;
    this.button = button;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.imageView = imageView;
    this.thirdTextView = thirdTextView;
    this.tenthTextView = tenthTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.twelfthTextView = twelfthTextView;
    this.thirteenthTextView = thirteenthTextView;
    this.firstTextView = firstTextView;
    this.fifthRelativeLayout = fifthRelativeLayout;
    this.secondTextView = secondTextView;
    this.seventhTextView = seventhTextView;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.fourthTextView = fourthTextView;
    this.seventhRelativeLayout = seventhRelativeLayout;
    this.fifteenthTextView = fifteenthTextView;
    this.secondEditText = secondEditText;
    this.tvTotalPriceHint = tvTotalPriceHint;
    this.sixthRelativeLayout = sixthRelativeLayout;
    this.eleventhTextView = eleventhTextView;
    this.eighthRelativeLayout = eighthRelativeLayout;
    this.fifthTextView = fifthTextView;
    this.fourthRelativeLayout = fourthRelativeLayout;
    this.sixthTextView = sixthTextView;
    this.firstEditText = firstEditText;
    this.containerLayout = containerLayout;
    this.lltBillProductListContainer = lltBillProductListContainer;
    this.fourteenthTextView = fourteenthTextView;
    this.thirdEditText = thirdEditText;
  }

  /**
   * Returns the RelativeLayout that bind received, which callers can pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it. Passing false makes
    // inflate return the layout root rather than parent, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_add_bill, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBillBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // A missing view breaks out of this block, so the return is skipped and the throw runs.
    // Example: if both tv_seller and ed_remarks are absent, the lookups stop at tv_seller, id
    // holds R.id.tv_seller, and only that view is named.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns a generic type that is cast when assigned. If the layout
      // declares this id on a different widget class, bind fails with a ClassCastException instead
      // of the missing-view error.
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

      // The root is cast only after the first nine lookups succeed. If the root is not a
      // RelativeLayout, this throws a ClassCastException.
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

      // The header is first found as a plain View so its absence can be reported like any other
      // id, then wrapped below.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // CommonBaseHeaderBinding.bind receives the view with id toolbar as its root.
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

      // From here on the lookups fill the ordinal-named fields; each id here is a separate
      // required view.
      id = R.id.rl_add_bill_root;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rl_customer;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ll_customer_info;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_custom_type;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_custom_name_info;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.tv_custom_status;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = R.id.tv_custom_grade;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView twelfthTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthTextView == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView thirteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthTextView == null) {
        break missingId;
      }

      id = R.id.tv_customer_hint;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.rl_contacts;
      RelativeLayout fifthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.rl_deal_title;
      RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_deal_title;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.rl_opportunity;
      RelativeLayout seventhRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_opportunity;
      TextView fifteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthTextView == null) {
        break missingId;
      }

      id = R.id.ed_deal_money;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.tv_total_price_hint;
      TextView tvTotalPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceHint == null) {
        break missingId;
      }

      id = R.id.rl_deal_time;
      RelativeLayout sixthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_deal_time;
      TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      id = R.id.rl_collection_status;
      RelativeLayout eighthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection_status;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      // This id is read as a RelativeLayout, so a different widget type under it would make the
      // assignment fail.
      id = R.id.rv_collection_time;
      RelativeLayout fourthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection_time;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.ed_contract_number;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.llt_bill_product_list_container;
      LinearLayout lltBillProductListContainer = ViewBindings.findChildViewById(rootView, id);
      if (lltBillProductListContainer == null) {
        break missingId;
      }

      id = R.id.tv_product_hint;
      TextView fourteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id was found.
      id = R.id.ed_remarks;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      // The arguments go in by position and must follow the constructor's parameter order exactly;
      // reordering same-typed views compiles but swaps fields.
      return new ActivityAddBillBinding(rootView2, btnSubmit, clFile, etContent, etMsg, etRemark,
          imageView6, linearLayout10, linearLayout13, linearLayout5, relativeLayout0,
          rootView2, recyclerView, relativeLayout10, relativeLayout11, relativeLayout12,
          relativeLayout13, relativeLayout14, relativeLayout15, relativeLayout16,
          binding_toolbar, tvAddNum, tvDownMsg, tvInvoiceCategory,
          tvInvoiceKind, tvInvoiceMoneyIncome, tvInvoiceMoneyOutput, tvInvoiceRate,
          tvInvoiceType, tvInvoiceTypeTax, tvInvoiceTypeTax2, tvPaperInvoice, tvSeller, tvTaxRate,
          tvTipCheckTax, tvUpMsg, tvUploadServer, tvUploadStatus, firstRelativeLayout, button, secondRelativeLayout, firstLinearLayout, imageView, thirdTextView, tenthTextView, eighthTextView, ninthTextView, twelfthTextView, thirteenthTextView, firstTextView, fifthRelativeLayout, secondTextView, seventhTextView, thirdRelativeLayout, fourthTextView, seventhRelativeLayout, fifteenthTextView, secondEditText, tvTotalPriceHint, sixthRelativeLayout, eleventhTextView, eighthRelativeLayout, fifthTextView, fourthRelativeLayout, sixthTextView, firstEditText, containerLayout, lltBillProductListContainer, fourteenthTextView, thirdEditText);
    }
    // Turns the numeric id into its full name, such as "com.tortevik.wcy:id/tv_seller", so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding, so callers can use every
    // field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
