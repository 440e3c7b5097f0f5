// Stand-in for UTakePhoto (com.sl.utakephoto), which is not served here.
package com.sl.utakephoto.manager;

import android.os.Handler;
import android.os.Looper;

/** One request: from the camera or the album, answered on the main thread after build. */
public class TakePhotoManager {
    TakePhotoManager() {
    }

    /**
     * This stub chooses nothing here; in UTakePhoto the request then opens the camera.
     */
    public TakePhotoManager openCamera() {
        return this;
    }

    public TakePhotoManager openAlbum() {
        return this;
    }

    public void build(ITakePhotoResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (UTakePhoto.mockResult == null || UTakePhoto.mockResult.isEmpty()) result.takeCancel();
            else result.takeSuccess(UTakePhoto.mockResult);
        });
    }
}
