/*
 * Lists up to three discount rows for a VoiceUserArrBean in a bottom-anchored, non-cancelable
 * dialog that only its cancel image closes. onAfterShow runs from init after initViews has bound
 * layout_info. It handles sc_arr, cg_arr and yj_arr in that order with the same steps: build a
 * label from money and discount_name, and if the label is non-empty, inflate a discount_info_item
 * row holding the label and the joined user names. A group that is null or has both fields empty
 * adds no row.
 */
package dialog

import com.tortevik.wcy.R
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.wcy.employee.administration.data.entity.VoiceUserArrBean

open class DiscountDialog(context: Context, val bean: VoiceUserArrBean) : BaseCenterDialog(context, R.layout.dialog_discount) {

    lateinit var layout_info: LinearLayout
    lateinit var img_cancel: ImageView

    init {
        onAfterShow()
    }

    override fun onAfterShow() {
        // Rows are only appended and nothing clears layout_info, so a second call to onAfterShow
        // would add them again.
        if (bean.sc_arr != null) {
            var info = ""
            if (!TextUtils.isEmpty(bean.sc_arr?.money))
                // With money "20" and discount_name "A" the label becomes 优惠1：¥20【A】. With only
                // discount_name set, it is just 【A】.
                info += "优惠1：¥${bean.sc_arr?.money}"
            if (!TextUtils.isEmpty(bean.sc_arr?.discount_name))
                info += "【${bean.sc_arr?.discount_name}】"
            if (!TextUtils.isEmpty(info)) {
                val infoView = View.inflate(context, R.layout.discount_info_item, null)
                infoView.findViewById<TextView>(R.id.info).text = info
                var name = ""
                // user_arr_name must be non-null once a label exists. Names are joined with a
                // full-width comma, so ["a", "b", "c"] gives a，b，c. An empty list gives the empty
                // range 0..-1 and an empty name.
                for (i in 0..bean.sc_arr?.user_arr_name!!.size - 1) {
                    name += bean.sc_arr?.user_arr_name!![i]
                    if (i < bean.sc_arr?.user_arr_name!!.size - 1)
                        name += "，"
                }
                infoView.findViewById<TextView>(R.id.name).text = name
                layout_info.addView(infoView)
            }
        }
        // Same steps as sc_arr, with the 优惠2 prefix.
        if (bean.cg_arr != null) {
            var info = ""
            if (!TextUtils.isEmpty(bean.cg_arr?.money))
                info += "优惠2：¥${bean.cg_arr?.money}"
            if (!TextUtils.isEmpty(bean.cg_arr?.discount_name))
                info += "【${bean.cg_arr?.discount_name}】"
            if (!TextUtils.isEmpty(info)) {
                val infoView = View.inflate(context, R.layout.discount_info_item, null)
                infoView.findViewById<TextView>(R.id.info).text = info
                var name = ""
                for (i in 0..bean.cg_arr?.user_arr_name!!.size - 1) {
                    name += bean.cg_arr?.user_arr_name!![i]
                    if (i < bean.cg_arr?.user_arr_name!!.size - 1)
                        name += "，"
                }
                infoView.findViewById<TextView>(R.id.name).text = name
                layout_info.addView(infoView)
            }
        }
        // Same steps again, and this row's prefix labels the original price.
        if (bean.yj_arr != null) {
            var info = ""
            if (!TextUtils.isEmpty(bean.yj_arr?.money))
                info += "原价：¥${bean.yj_arr?.money}"
            if (!TextUtils.isEmpty(bean.yj_arr?.discount_name))
                info += "【${bean.yj_arr?.discount_name}】"
            if (!TextUtils.isEmpty(info)) {
                val infoView = View.inflate(context, R.layout.discount_info_item, null)
                infoView.findViewById<TextView>(R.id.info).text = info
                var name = ""
                for (i in 0..bean.yj_arr?.user_arr_name!!.size - 1) {
                    name += bean.yj_arr?.user_arr_name!![i]
                    if (i < bean.yj_arr?.user_arr_name!!.size - 1)
                        name += "，"
                }
                infoView.findViewById<TextView>(R.id.name).text = name
                layout_info.addView(infoView)
            }
        }
    }

    override fun initViews() {
        //设置Dialog宽高
        val wlp = window?.attributes
        wlp?.let {
            val screenPoint = ScreenUtil.getRealScreenSize(context)!!
            val navPoint = ScreenUtil.getRealScreenSize(context)!!
            // Both points come from one call, so the height is the screen height less a tenth of
            // it: 2400 gives 2160.
            it.height = screenPoint.y - navPoint.y / 10
        }
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.gravity = Gravity.BOTTOM
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        layout_info = findView(R.id.infoLayout)
        img_cancel = findView(R.id.cancelImage)
        img_cancel.setOnClickListener(this)
    }

    override fun onViewClick(view: View?) {
        // The cancel image is the only view wired to this handler.
        this.cancel()
    }
}
