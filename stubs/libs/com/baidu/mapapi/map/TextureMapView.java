// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** The SDK's TextureView-backed map; without GL both draw the same way. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
