/*
 * Binds the first allocation step's three views under a RelativeLayout root. inflate produces the
 * tree unattached, and bind resolves R.id.titleBar, R.id.web_view and R.id.tv_next_step in that
 * order, throwing with the missing id's resource name if any is absent.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_allocation_of_seats_one: the allocation rules page and the next-step button.
 */
public final class ActivityAllocationOfSeatsOneBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding commonHeader;

  /**
   * The binding only stores this WebView; it loads nothing into it.
   */
  @NonNull
  public final WebView webView;

  /**
   * A TextView bound from R.id.tv_next_step, not a Button.
   */
  @NonNull
  public final TextView nextStep;

  private ActivityAllocationOfSeatsOneBinding(@NonNull RelativeLayout rootView, @NonNull CommonBaseHeaderBinding commonHeader, @NonNull WebView webView, @NonNull TextView nextStep) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.webView = webView;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllocationOfSeatsOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllocationOfSeatsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which is what bind must receive;
    // attaching happens only afterwards.
    View root = inflater.inflate(R.layout.activity_allocation_of_seats_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllocationOfSeatsOneBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and lands on the throw with id still naming the failed lookup.
    missingId: {
      id = R.id.titleBar;
      View commonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderView == null) {
        break missingId;
      }
      // The header view is wrapped in CommonBaseHeaderBinding, which resolves the header's own
      // children.
      CommonBaseHeaderBinding commonHeader = CommonBaseHeaderBinding.bind(commonHeaderView);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException here.
      return new ActivityAllocationOfSeatsOneBinding((RelativeLayout) rootView, commonHeader, webView, nextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
