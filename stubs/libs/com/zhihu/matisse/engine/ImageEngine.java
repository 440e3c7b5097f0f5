// Stand-in for Matisse (com.zhihu.matisse), which is not served here.
package com.zhihu.matisse.engine;

/** Loads thumbnails for the picker grid; the stand-in picker shows no grid, so it calls nothing here. */
public interface ImageEngine {
}
