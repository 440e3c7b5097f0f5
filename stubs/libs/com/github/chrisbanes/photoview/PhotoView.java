// Stand-in for PhotoView (com.github.chrisbanes.photoview), which is not served here.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that shows the whole picture fitted to it; the stand-in has no pinch zoom. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike PhotoView, a double tap here never zooms the image.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
