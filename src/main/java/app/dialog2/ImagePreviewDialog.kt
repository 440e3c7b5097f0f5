/*
 * Shows one image in a full-screen PhotoView, loaded by Glide during construction. T is whatever
 * model Glide's load accepts, such as a URL string, Uri, File or resource id. The same placeholder
 * drawable appears while the image loads and when loading fails. Tapping the close icon cancels
 * the dialog.
 */
package app.dialog2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.dialog.BaseCenterDialog
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.tortevik.module_common.R

/**
 * 查看图片
 */
open class ImagePreviewDialog<T>(context: Context, private var image: T) :
    BaseCenterDialog(context, R.layout.common_example_dialog) {

    lateinit var photoView: PhotoView
    lateinit var img_cancel: ImageView

    init {
        onAfterShow()
    }
    
    /**
     * Needs photoView to be assigned by initViews first, because reading a lateinit before
     * assignment throws.
     */
    override fun onAfterShow() {
        Glide.with(context)
            .load(image)
            .placeholder(R.drawable.common_bg_no_picture_placeholder)
            .error(R.drawable.common_bg_no_picture_placeholder)
            .into(photoView)
    }

    override fun initViews() {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        photoView = findViewById(R.id.photo_view)
        img_cancel = findViewById(R.id.img_cancel)
        img_cancel.setOnClickListener(this)

    }

    /**
     * Only the close icon is registered, so any click that reaches here closes the dialog.
     */
    override fun onViewClick(v: View?) {
        cancel()
    }


}
