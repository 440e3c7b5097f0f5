/*
 * Gives typed access to a screen under a LinearLayout root: a shared header, date and title text
 * views, a shared load-failure view and a WebView. inflate builds the layout and hands its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves five ids in
 * alphabetical order and wraps the header and failure views in their own bindings. It either
 * returns an instance whose fields are all set, or throws naming the first id it could not find.
 */
package com.tortevik.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonDataFailureViewBinding;
import com.tortevik.module_message.R;

public final class ActivityMessageDetailsWebviewHtmlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding rather than the raw View. Field names differ from the layout ids; for
   * example, header comes from header_message_html and webView from wv_html_container.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  @NonNull
  public final TextView tvMessageDetailsDate;

  @NonNull
  public final TextView tvMessageDetailsTitle;

  /**
   * Nested binding over the view with id view_html_load_error; its children are reached through
   * this object.
   */
  @NonNull
  public final CommonDataFailureViewBinding loadErrorView;

  @NonNull
  public final WebView webView;

  public ActivityMessageDetailsWebviewHtmlBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBaseHeaderBinding header, @NonNull TextView tvMessageDetailsDate,
      @NonNull TextView tvMessageDetailsTitle,
      @NonNull CommonDataFailureViewBinding loadErrorView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.tvMessageDetailsDate = tvMessageDetailsDate;
    this.tvMessageDetailsTitle = tvMessageDetailsTitle;
    this.loadErrorView = loadErrorView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailsWebviewHtmlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container. Use the
    // three-argument form when the view will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailsWebviewHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater still uses parent to build the
    // root's LayoutParams but returns the layout root rather than parent. This keeps bind working
    // on the right view.
    View root = inflater.inflate(R.layout.activity_message_details_webview_html, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailsWebviewHtmlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.header_message_html;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header view exists; any exception thrown inside the nested bind comes
      // from that class, not from the missingId block.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = R.id.tv_message_details_date;
      TextView tvMessageDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsDate == null) {
        break missingId;
      }

      id = R.id.tv_message_details_title;
      TextView tvMessageDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetailsTitle == null) {
        break missingId;
      }

      id = R.id.view_html_load_error;
      View viewHtmlLoadError = ViewBindings.findChildViewById(rootView, id);
      if (viewHtmlLoadError == null) {
        break missingId;
      }
      // The failure view gets the same treatment as the header: it is found first, then wrapped in
      // its own binding.
      CommonDataFailureViewBinding binding_viewHtmlLoadError =
          CommonDataFailureViewBinding.bind(viewHtmlLoadError);

      id = R.id.wv_html_container;
      WebView wvHtmlContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvHtmlContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even though all five children were found.
      return new ActivityMessageDetailsWebviewHtmlBinding((LinearLayout) rootView, binding_header,
          tvMessageDetailsDate, tvMessageDetailsTitle, binding_viewHtmlLoadError, wvHtmlContainer);
    }
    // For example, if header, date and title are found but view_html_load_error is absent, id
    // still holds that id and the message ends with id/view_html_load_error. Lookups after the
    // missing one are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
