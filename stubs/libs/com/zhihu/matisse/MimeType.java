// Stand-in for Matisse (com.zhihu.matisse), which is not served here.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
