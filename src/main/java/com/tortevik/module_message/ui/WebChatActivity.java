/*
 * Hosts a chat page in a WebView and connects its file uploads and permission prompts to Android.
 * initView first loads the user's info through the router-provided UserService and then configures
 * the WebView. The start URL and the permission checks both read that userInfo, so this order
 * matters. A page's file input reaches onShowFileChooser, which parks the callback in
 * filePathCallback and starts a picker with request code 100. onActivityResult then returns the
 * picked Uris through handleFileResult and clears the callback.
 */
package com.tortevik.module_message.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.tortevik.module_common.base.BaseActivity;
import com.tortevik.module_data.user.UserInfo;
import com.tortevik.module_message.databinding.ActivityWebChatBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import app.util.LogUtils;
import service.UserService;

import java.util.Arrays;

/** IM对话 */
public class WebChatActivity extends BaseActivity<ActivityWebChatBinding> {
    @Override
    public ActivityWebChatBinding createBinding() {
        return ActivityWebChatBinding.inflate(getLayoutInflater());
    }

    /**
     * Resolved when the activity object is built, before initView runs; any failure when it is
     * used, including a null service, is caught by the try in initView.
     */
    public UserService userService = (UserService) ARouter.getInstance().build("/user/all").navigation();
    /**
     * Stays null if the lookup throws; setupWebView then loads no page, and isServiceOrigin denies
     * every permission request.
     */
    public UserInfo userInfo = null;


    public ValueCallback uploadMessage;
    /**
     * Pending WebView file-chooser callback, set by onShowFileChooser and reset to null once
     * handleFileResult delivers a value, so each pick is answered at most once.
     */
    public ValueCallback filePathCallback;

    public static void launchFileChooser(final WebChatActivity webChatActivity) {
        webChatActivity.openFileChooser();
    }

    public static ValueCallback setFilePathCallback(final WebChatActivity webChatActivity, ValueCallback callback) {
        webChatActivity.filePathCallback = callback;
        return callback;
    }


    /**
     * 点击结束按钮
     */
    private void onFinishClicked(View view) {
        LogUtils.INSTANCE.log("tvWebchatBtnFinish.finish");
        finish();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logTag,"onActivityResult");

        // Only request code 100, the picker started by openFileChooser, is handled; other codes
        // return without touching either callback.
        switch (requestCode) {
            case 100: //选择图片
                if (uploadMessage == null && filePathCallback == null) {
                    return;
                }
                // A cancelled pick or an empty intent yields null, which is what the single-Uri
                // callback receives in that case.
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                // The array callback takes precedence when both are pending; handleFileResult
                // checks the request code again and clears filePathCallback itself.
                if (filePathCallback != null) {
                    handleFileResult(requestCode, resultCode, data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
        }
    }


    public String logTag = "WebChatActivity";

    @Override
    public void initView() {
        try {
            userInfo = userService.getUserInfo().getData();
        } catch (Exception e ){
            e.printStackTrace();
        }
        // Must come after the user lookup, because setupWebView reads userInfo to decide whether
        // to load the service URL.
        setupWebView();
        setupClickListeners();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public final void handleFileResult(int requestCode, int resultCode, Intent data) {

        if (requestCode != 100 || filePathCallback == null) {
            return;
        }

        // Stays null unless the result is OK and carries an intent, so a cancel sends null to the
        // callback.
        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Multi-select result gives one Uri per clip item; for example, two picked images
                // produce a two-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // Checked after the clip data, so a non-null data string replaces any clip-data
                // array with a single parsed Uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    public final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first; only when there is no earlier page does
        // the key go to the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, in line with the timestamp parameter
        // added to followed links.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http subresources on https pages; this setting exists only from Lollipop
            // onward, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Replaces the whole user agent with a fixed string rather than extending the default one.
        settings.setUserAgentString("ua");
        if (userInfo != null) {
            getBinding().webView.loadUrl(userInfo.getService_url());
        }

        getBinding().webView.setWebViewClient(new WebViewClient() {
                                             // Each followed link gets a v parameter set to the
                                             // current millisecond time, joined with & when a
                                             // query already exists. For example, page?a=1 becomes
                                             // page?a=1&v=1700000000000, and page becomes
                                             // page?v=1700000000000. Returning true stops the
                                             // WebView from loading the original URL itself.
                                             @Override
                                             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                 // 防止有缓存页面

                                                 String browser_url = url + (url.contains("?") ? "&" : "?") + "v=" + System.currentTimeMillis();
                                                 view.loadUrl(browser_url);
                                                 Log.e(logTag, "url:" + browser_url);

                                                 return true;
                                             }
                                         }
        );
        getBinding().webView.setWebChromeClient(new WebChatChromeClient());
    }

    public final void setupClickListeners() {
        getBinding().tvWebchatBtnFinish.setOnClickListener(this::onFinishClicked);
    }

    public class WebChatChromeClient extends WebChromeClient {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            Log.e(logTag,"onPermissionRequest");
            // Grants every requested resource only when the page origin matches the service URL;
            // any other origin, a null origin or a missing userInfo gets a deny.
            if (isServiceOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        private boolean isServiceOrigin(Uri origin) {
            if (origin == null || userInfo == null || userInfo.getService_url() == null) {
                return false;
            }
            Uri service = Uri.parse(userInfo.getService_url());
            // Scheme and host are compared case-insensitively and ports exactly. Uri.getPort
            // returns -1 when no port is written, so an origin with an explicit :443 and a service
            // URL without a port compare 443 against -1 and do not match.
            return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(service.getScheme())
                    && origin.getHost() != null && origin.getHost().equalsIgnoreCase(service.getHost())
                    && origin.getPort() == service.getPort();
        }

        // For Lollipop 5.0+ Devices
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e(logTag,"onShowFileChooser:" + filePathCallback.toString());
            Log.e(logTag,"onShowFileChooser:" + Arrays.toString(fileChooserParams.getAcceptTypes()));

            // Stores the callback before launching the picker so onActivityResult can find it;
            // returning true tells the WebView that the chooser is handled and the callback will
            // be answered.
            setFilePathCallback(WebChatActivity.this, filePathCallback);
            launchFileChooser(WebChatActivity.this);
            return true;
        }

    }

}
