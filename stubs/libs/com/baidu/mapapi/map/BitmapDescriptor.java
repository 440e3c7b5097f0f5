// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** An icon for the map: a drawn bitmap, or a drawable resource drawn when first needed. */
public class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    Bitmap bitmap(Context context) {
        if (bitmap == null) {
            Drawable d = context.getDrawable(resId);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
