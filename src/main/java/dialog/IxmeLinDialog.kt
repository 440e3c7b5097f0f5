/*
 * Shows a bottom sheet nine tenths of the screen tall that cannot be cancelled by back or outside
 * taps. It has a header built from one IxmeLinInfo, made of the nickname's first character, the
 * nickname and the mobile with role, above a refreshable list of IxmeLinPersonnelInfo rows.
 * initViews must bind the views before the init block's onAfterShow fills the header and attaches
 * the adapter to data. Pull-down and pull-up ask the listener to load through onLoad. The caller
 * answers through onDataLoaded, which stops the refresh or load-more animation and redraws the
 * list. The close icon cancels the dialog and then calls onClose.
 */
package dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.adapter.IxmeLinPersonnelInfoAdapter
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinInfo
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelInfo

open class IxmeLinDialog(
    context: Context,
    private val info: IxmeLinInfo,
    private var data: MutableList<IxmeLinPersonnelInfo>
) : BaseCenterDialog(
    context,
    R.layout.dialog_voice_pack_info
) {

    lateinit var rvList: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var imgCancel: ImageView
    lateinit var tvName: TextView
    lateinit var tvCustomName: TextView
    lateinit var tvCustomNum: TextView

    private var listener: OnIxmeLinActionListener? = null

    fun setListener(listener: OnIxmeLinActionListener) {
        this.listener = listener
    }
    private lateinit var mAdapter: IxmeLinPersonnelInfoAdapter

    init {
        onAfterShow()
    }

    override fun initViews() {
        window?.attributes?.run {
            // Example: a real screen height of 2340 px gives 2340 - 234 = 2106. The !! throws if
            // getRealScreenSize returns null.
            height = ScreenUtil.getRealScreenSize(context)!!.y - ScreenUtil.getRealScreenSize(context)!!.y / 10// 弹窗高度为屏幕高度的十分之九
            width = WindowManager.LayoutParams.MATCH_PARENT // 宽度占满父布局
            gravity = Gravity.BOTTOM
        }
        // With back and outside taps disabled, the img_cancel icon is the only way to dismiss the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        rvList = findView(R.id.rv_list)
        refreshLayout = findView(R.id.refresh_layout)
        imgCancel = findView(R.id.img_cancel)
        tvName = findView(R.id.tv_name)
        tvCustomName = findView(R.id.tv_custom_name)
        tvCustomNum = findView(R.id.tv_custom_num)

        imgCancel.setOnClickListener(this)

        // 添加刷新监听器
        refreshLayout.apply {
            // Refresh passes true and load-more passes false to onLoad. With no listener set, both
            // do nothing.
            setOnRefreshListener {
                listener?.onLoad(true)
            }
            setOnLoadMoreListener {
                listener?.onLoad(false)
            }
        }
    }

    /**
     * Reads the lateinit views set in initViews. Running before initViews would throw
     * UninitializedPropertyAccessException.
     */
    override fun onAfterShow() {
        if (!TextUtils.isEmpty(info.user_nickname)) {
            tvCustomName.text = info.user_nickname
        }
        var customNum = ""
        if (!TextUtils.isEmpty(info.mobile)) {
            customNum = info.mobile
        }
        // A non-empty role_name overrides the mobile-only text. Mobile "A" with role "B" shows "A
        // B", and an empty mobile with role "B" shows "  B".
        if (!TextUtils.isEmpty(info.role_name)) {
            customNum = info.mobile + "  " + info.role_name
        }
        tvCustomNum.text = customNum
        if (info.user_nickname.isNotEmpty()){
            // The avatar text is just the nickname's first character, and it is left unset when
            // the nickname is empty.
            tvName.text = info.user_nickname[0].toString()
        }

        mAdapter = IxmeLinPersonnelInfoAdapter(R.layout.item_voice_pack_personnd_info, data)
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = mAdapter
    }

    override fun onViewClick(view: View?) {
        // Any registered click cancels the dialog first, so it closes even when no listener is
        // set. Only the onClose call depends on the listener.
        this.cancel()
        if (listener == null) {
            return
        }
        when (view?.id) {
            R.id.img_cancel -> {
                listener?.onClose()
            }
        }
    }

    /**
     * An index of 1 marks the end of paging, so load-more is finished with its no-more-data state.
     * Any other index, such as 2, ends both the refresh and the load-more animations so that
     * further pages can be requested.
     */
    fun onDataLoaded(index: Int, data: MutableList<IxmeLinPersonnelInfo>) {
        if (index == 1) {
            this.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            this.refreshLayout.finishRefresh()
            this.refreshLayout.finishLoadMore()
        }

        this.data = data
        this.mAdapter.notifyDataSetChanged() // 刷新适配器
    }

    /**
     * onLoad gets true for a pull-to-refresh and false for load-more. onClose follows the dialog's
     * own cancel.
     */
    interface OnIxmeLinActionListener {

        fun onLoad(isRefresh: Boolean)

        fun onClose()
    }
}
