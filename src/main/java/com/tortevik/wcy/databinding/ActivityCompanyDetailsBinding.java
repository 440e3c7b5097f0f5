/*
 * Connects the views of the activity_company_details layout to typed fields, so callers avoid
 * repeated findViewById lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id, wraps the included header in
 * CommonBaseHeaderBinding and hands the results to the constructor. bind can also be called on its
 * own for a tree inflated elsewhere. A missing child makes bind throw before any object is built,
 * so an instance built by bind holds only non-null views.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;
import com.tortevik.wcy.my.widget.SlideRecyclerView;

public final class ActivityCompanyDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final SlideRecyclerView contactLayout;

  @NonNull
  public final RecyclerView labelLayout;

  /**
   * Binding of the included header rather than its root view, so the header's own children are
   * reached through this object.
   */
  @NonNull
  public final CommonBaseHeaderBinding layoutHeader;

  @NonNull
  public final TextView tvAreaField;

  @NonNull
  public final TextView tvDetails;

  /**
   * Only assigns references and does no lookup or check of its own; bind calls it only after every
   * lookup has succeeded.
   */
  public ActivityCompanyDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull Button btnFollow,
      @NonNull LinearLayout companyLayout, @NonNull SlideRecyclerView contactLayout,
      @NonNull RecyclerView labelLayout, @NonNull CommonBaseHeaderBinding layoutHeader,
      @NonNull TextView tvAreaField, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnFollow = btnFollow;
    this.contactLayout = contactLayout;
    this.labelLayout = labelLayout;
    this.layoutHeader = layoutHeader;
    this.tvAreaField = tvAreaField;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params while
    // still returning the layout's own root; with attach true LayoutInflater would return the
    // parent instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.activity_company_details, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the error code below only with id still holding the view that was not found.
    missingId: {
      id = R.id.bottomBtnLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      SlideRecyclerView contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      RecyclerView labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Fetched as a plain View because the included layout is exposed through its own binding
      // class, built on the next line.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_layoutHeader = CommonBaseHeaderBinding.bind(layoutHeader);

      id = R.id.tvAreaField;
      TextView tvAreaField = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaField == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; calling bind on a tree with
      // another root type throws ClassCastException here.
      return new ActivityCompanyDetailsBinding((RelativeLayout) rootView, bottomBtnLayout, btnFollow,
          companyLayout, contactLayout, labelLayout, binding_layoutHeader, tvAreaField, tvDetails);
    }
    // For example, if btnFollow were absent, id holds R.id.btnFollow and getResourceName yields a
    // package-qualified name ending in id/btnFollow, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
