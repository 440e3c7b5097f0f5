// Stand-in for Matisse (com.zhihu.matisse), which is not served here.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/**
 * Starts the picker (MatisseActivity) for a result. The stand-in picker has no gallery to show: it
 * returns at once the pictures given by setMockResult, or cancels when none were given.
 */
public class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The pictures the next pick returns (a test's or a run's choice); null makes it cancel. */
    public static void setMockResult(List<Uri> uris) {
        MatisseActivity.picked = uris;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // Both arguments are ignored here, unlike Matisse, whose picker lists only media of the
        // given types.
        return new SelectionCreator(activity);
    }

    /** The pictures picked, from the result Intent. */
    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }
}
