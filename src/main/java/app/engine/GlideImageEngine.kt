package app.engine

import com.zhihu.matisse.engine.ImageEngine

/**
 * 图片选择器（Matisse）的图片加载引擎，由 Glide 加载缩略图。
 */
class GlideImageEngine : ImageEngine
