/*
 * Gives typed access to a layout under a LinearLayout root: a shared header, a shared failure view
 * and a WebView. inflate builds the layout and hands its root to bind. bind resolves three ids in
 * order and wraps the header and failure views in their own bindings. It returns a populated
 * instance or throws naming the first id it could not find.
 */
package com.tortevik.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonDataFailureViewBinding;
import com.tortevik.module_user.R;

public final class ActivityMyDisclaimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding header;

  /**
   * Nested binding over view_my_disclaimer_error; its children are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final CommonDataFailureViewBinding errorView;

  /**
   * The WebView found under wv_my_disclaimer_container, which bind checks last.
   */
  @NonNull
  public final WebView webView;

  public ActivityMyDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBaseHeaderBinding header, @NonNull CommonDataFailureViewBinding errorView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.errorView = errorView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root, which bind
    // expects, rather than parent.
    View root = inflater.inflate(R.layout.activity_my_disclaimer, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDisclaimerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the last tried id is then reported.
    int id;
    missingId: {
      // The header is checked first, so a layout missing every child reports header_my_disclaimer.
      id = R.id.header_my_disclaimer;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only after the header view was found; the nested binding then looks up that view's
      // own children.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = R.id.view_my_disclaimer_error;
      View viewMyDisclaimerError = ViewBindings.findChildViewById(rootView, id);
      if (viewMyDisclaimerError == null) {
        break missingId;
      }
      // Wraps the failure view the same way as the header, after confirming it exists.
      CommonDataFailureViewBinding binding_viewMyDisclaimerError =
          CommonDataFailureViewBinding.bind(viewMyDisclaimerError);

      id = R.id.wv_my_disclaimer_container;
      WebView wvMyDisclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvMyDisclaimerContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityMyDisclaimerBinding((LinearLayout) rootView, binding_header,
          binding_viewMyDisclaimerError, wvMyDisclaimerContainer);
    }
    // For example, with header and failure view present but no WebView, id holds
    // wv_my_disclaimer_container and the message ends with id/wv_my_disclaimer_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
