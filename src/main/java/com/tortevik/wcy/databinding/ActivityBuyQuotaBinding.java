/*
 * Gives typed access to the views of R.layout.activity_buy_quota: a confirm button, the shared
 * header binding and eight text views kept as fields. The inflate overloads load the layout and
 * pass its root to bind. bind checks thirteen child ids in a fixed order and builds the instance
 * only after all of them are found. It throws a NullPointerException that names the first id it
 * cannot find.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;
import com.tortevik.wcy.employee.administration.widget.NumberView;

public final class ActivityBuyQuotaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from R.id.confirm_button, so the field name differs from the layout id.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final CommonBaseHeaderBinding toolbar;

  @NonNull
  public final TextView tvPoints1;

  @NonNull
  public final TextView tvPoints2;

  @NonNull
  public final TextView tvPoints3;

  @NonNull
  public final TextView tvPoints4;

  @NonNull
  public final TextView tvPrice;

  /**
   * Filled from R.id.tvPrice_unit.
   */
  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvValue;

  /**
   * Only assigns fields; bind has already confirmed that every argument is present in the tree
   * before calling this.
   */
  public ActivityBuyQuotaBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView imageHelp, @NonNull NumberView input, @NonNull RelativeLayout quotaLayout,
      @NonNull CommonBaseHeaderBinding toolbar, @NonNull TextView tvPoints1,
      @NonNull TextView tvPoints2, @NonNull TextView tvPoints3, @NonNull TextView tvPoints4,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull TextView tvUse,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.tvPoints1 = tvPoints1;
    this.tvPoints2 = tvPoints2;
    this.tvPoints3 = tvPoints3;
    this.tvPoints4 = tvPoints4;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvUse = tvUse;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because inflate would then return the parent rather than
    // the new root that bind must search; addView attaches it afterwards if asked.
    View root = inflater.inflate(R.layout.activity_buy_quota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyQuotaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup below skips the return and goes to the error path with id still
    // naming the failing view.
    missingId: {
      id = R.id.confirm_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageHelp;
      ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.input;
      // The generic lookup is cast on assignment, so the view with id R.id.input must be a
      // NumberView, or a ClassCastException is thrown here.
      NumberView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.quotaLayout;
      RelativeLayout quotaLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotaLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is the root of the included header; its children are
      // reached through the binding made next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the header's own binding before the tvPoints and price lookups continue.
      CommonBaseHeaderBinding binding_toolbar = CommonBaseHeaderBinding.bind(toolbar);

      id = R.id.tvPoints1;
      TextView tvPoints1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints1 == null) {
        break missingId;
      }

      id = R.id.tvPoints2;
      TextView tvPoints2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints2 == null) {
        break missingId;
      }

      id = R.id.tvPoints3;
      TextView tvPoints3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints3 == null) {
        break missingId;
      }

      id = R.id.tvPoints4;
      TextView tvPoints4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints4 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires activity_buy_quota to have a RelativeLayout root; a different root type
      // throws ClassCastException here.
      return new ActivityBuyQuotaBinding((RelativeLayout) rootView, button, imageHelp, input,
          quotaLayout, binding_toolbar, tvPoints1, tvPoints2, tvPoints3, tvPoints4, tvPrice,
          tvPriceUnit, tvUse, tvValue);
    }
    // Resolves the last attempted id to its package:id/entry name so the message identifies the
    // missing view, for example one ending in id/tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
