// Stand-in for Matisse (com.zhihu.matisse), which is not served here.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker is stored: public or app storage, shared through the FileProvider of authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
