// Stand-in for Matisse (com.zhihu.matisse), which is not served here.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

/** The picker's settings; only maxSelectable changes what the stand-in returns, and capture needs a strategy. */
public class SelectionCreator {
    private final Activity activity;
    private int maxSelectable = 1;
    private boolean capture;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Matisse throws IllegalArgumentException for a max below one; this stub accepts any value, so
     * zero reaches MatisseActivity and gives an empty selection.
     */
    public SelectionCreator maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_CAPTURE_WITHOUT_STRATEGY, capture && captureStrategy == null), requestCode);
    }

    // Display settings of the picker grid, which the stand-in does not show.

    public SelectionCreator countable(boolean countable) { return this; }

    public SelectionCreator gridExpectedSize(int size) { return this; }

    public SelectionCreator restrictOrientation(int orientation) { return this; }

    /**
     * Matisse rejects a scale outside (0, 1] with IllegalArgumentException; this stub ignores any
     * value.
     */
    public SelectionCreator thumbnailScale(float scale) { return this; }

    public SelectionCreator imageEngine(ImageEngine engine) { return this; }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) { return this; }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) { return this; }

    public SelectionCreator maxOriginalSize(int size) { return this; }

    public SelectionCreator originalEnable(boolean enable) { return this; }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }
}
