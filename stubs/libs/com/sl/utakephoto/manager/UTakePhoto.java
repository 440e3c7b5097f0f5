// Stand-in for UTakePhoto (com.sl.utakephoto), which is not served here.
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

/**
 * Takes or picks a photo for an activity. The stand-in has no camera or gallery: the request
 * answers with the pictures given by setMockResult, or is cancelled when none were given.
 */
public class UTakePhoto {
    static List<Uri> mockResult;

    public static TakePhotoManager with(Activity activity) {
        return new TakePhotoManager();
    }

    /** The pictures every request answers with (a test's or a run's choice); null cancels. */
    public static void setMockResult(List<Uri> uris) {
        mockResult = uris;
    }
}
