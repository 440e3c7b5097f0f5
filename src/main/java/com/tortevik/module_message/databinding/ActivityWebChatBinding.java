/*
 * Binds the web chat screen's layout: the inflated root must itself be a DragHelperView, and
 * inside it a finish TextView and a WebView are looked up by id and kept as final fields. Callers
 * either go through the inflate overloads, which end in bind, or call bind on an existing view.
 * Any missing child makes bind throw before a binding object exists.
 */
package com.tortevik.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_message.R;
import com.tortevik.module_message.widget.DragHelperView;

public final class ActivityWebChatBinding implements ViewBinding {
  @NonNull
  public final DragHelperView rootView;

  @NonNull
  public final TextView tvWebchatBtnFinish;

  @NonNull
  public final WebView webView;

  /**
   * Receives views that bind has already resolved; bind passes the root view both as rootView and
   * as rlytWebDrag, so those two arguments are the same object.
   */
  public ActivityWebChatBinding(@NonNull DragHelperView rootView,
      @NonNull DragHelperView rlytWebDrag, @NonNull TextView tvWebchatBtnFinish,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvWebchatBtnFinish = tvWebchatBtnFinish;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DragHelperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_web_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast is unchecked, so a layout whose root is not a DragHelperView fails here with
      // ClassCastException instead of the missing-id exception.
      DragHelperView rlytWebDrag = (DragHelperView) rootView;
      id = R.id.tv_webchat_btn_finish;
      TextView tvWebchatBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvWebchatBtnFinish == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebChatBinding((DragHelperView) rootView, rlytWebDrag,
          tvWebchatBtnFinish, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
