/*
 * Binds the common_activity_webview_html layout, whose root LinearLayout holds an included header,
 * an included load-failure view and a WebView. bind finds each child by ID and wraps the two
 * included views in their own bindings. Callers therefore reach the header's title and arrow
 * through baseHeader rather than directly.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonActivityWebviewHtmlBinding implements ViewBinding {
    @NonNull
    public final CommonBaseHeaderBinding baseHeader;
    @NonNull
    public final CommonDataFailureViewBinding dataFailureView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final WebView webView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonActivityWebviewHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonActivityWebviewHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so bind gets the layout's own root. Passing true for
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.common_activity_webview_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonActivityWebviewHtmlBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names whichever of the header, the
        // failure view or the WebView is missing first.
        int id = R.id.header_html;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            // The header's own child lookups run here at once. A header missing one of its views
            // therefore throws from CommonBaseHeaderBinding.bind before wv_html_container is ever
            // checked.
            CommonBaseHeaderBinding baseHeader = CommonBaseHeaderBinding.bind(headerView);
            id = R.id.view_html_load_error;
            View loadErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadErrorView != null) {
                // The failure view is bound the same way, so its own required children are checked
                // before the WebView lookup.
                CommonDataFailureViewBinding dataFailureView = CommonDataFailureViewBinding.bind(loadErrorView);
                id = R.id.wv_html_container;
                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return new CommonActivityWebviewHtmlBinding((LinearLayout) rootView, baseHeader, dataFailureView, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public CommonActivityWebviewHtmlBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding baseHeader, @NonNull CommonDataFailureViewBinding dataFailureView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.baseHeader = baseHeader;
        this.dataFailureView = dataFailureView;
        this.webView = webView;
    }
}
