// Stand-in for Matisse (com.zhihu.matisse), which is not served here.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen: finishes at once with the pictures given to Matisse.setMockResult, or cancelled.
 * As the library's, it refuses to start with capture on and no capture strategy.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_CAPTURE_WITHOUT_STRATEGY = "extra_capture_without_strategy";

    public static List<Uri> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_CAPTURE_WITHOUT_STRATEGY, false)) {
            throw new RuntimeException("Don't forget to set CaptureStrategy.");
        }
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
            ArrayList<Uri> result = new ArrayList<>(picked.subList(0, Math.min(max, picked.size())));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }
}
