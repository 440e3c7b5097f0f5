/*
 * Shows one remind from a list in a bottom-anchored dialog and lets the user step to the previous
 * or next remind, open the linked customer, or delete the remind. onAfterShow runs from the
 * constructor. It binds the views and click handlers, starts getDetail, reads the current user,
 * and attaches a four-column staff grid to the shared users list. getDetail fetches the remind at
 * the current position by id and fills every view in its success callback, so each navigation step
 * re-fetches. Deleting goes through a confirm dialog and RemindDeleteObserver, which closes this
 * dialog and invokes listener.
 */
package remind2

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseCenterDialog
import app.dialog2.ConfirmDialog
import common.ktx.RxHelper
import app.util.DateFormatter
import app.util.ScreenUtil
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.ui.CustomerActivity
import com.tortevik.wcy.employee.remind.adapter.StaffInfoAdapter
import com.tortevik.wcy.employee.remind.data.entity.Remind
import com.tortevik.wcy.employee.remind.data.entity.RemindInfoBean
import com.tortevik.wcy.employee.remind.data.entity.Staff
import com.tortevik.wcy.employee.remind.vmodel.RemindViewModel

/**
 * 备忘详情弹窗
 */
class RemindDetailDialog(
    private val activity: AppCompatActivity,
    private val viewModel: RemindViewModel,
    private var position: Int,
    private var remindList: MutableList<Remind>
) :
    BaseCenterDialog(activity, 2131493309) {

    private lateinit var ivClose: ImageView
    private lateinit var iv: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvType: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvCreator: TextView
    private lateinit var rvUsers: RecyclerView
    private lateinit var linPerson: LinearLayout
    private lateinit var llFriend: LinearLayout
    private lateinit var tvPre: TextView
    private lateinit var tvNext: TextView
    private lateinit var linCustomer: LinearLayout
    /**
     * Null until the first detail response arrives; the customer-row click returns early while it
     * is null.
     */
    private var remindInfoBean: RemindInfoBean? = null
    private var currentUser: UserInfo? = null

    /**
     * This same list instance is handed to StaffInfoAdapter, so getDetail refills it in place and
     * notifies the adapter instead of replacing it.
     */
    private var users:MutableList<Staff>  = mutableListOf()

    private  lateinit var adapterInfo:StaffInfoAdapter
    /**
     * 删除监听
     */
    internal var listener: ((position: Int) -> Unit)? = null

    /**
     * Must be set before a delete succeeds, because RemindDeleteObserver calls the listener with
     * !! and passes 0 rather than the current position.
     */
    fun setListener(listener: ((position: Int) -> Unit)?) {
        this.listener = listener
    }

    private lateinit var tv:TextView

    /**
     * Binds the views and starts the first fetch as soon as the dialog is constructed.
     */
    init {
        onAfterShow()
    }




    /**
     * Deletes the remind at the current position by id, with the subscription bound to the
     * activity's lifecycle; choosing cancel does nothing and leaves this dialog open.
     */
    private fun showDeleteDialog() {
        val dialog = ConfirmDialog(context, "确定要删除吗？")
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.listener = (object : ConfirmDialog.ConfirmListener {
            override fun onConfirm2() {
                RxHelper.bindLifecycle(viewModel.deleteRemind(remindList[position].id.toString()),activity).subscribe(RemindDeleteObserver(this@RemindDetailDialog))
            }

            override fun onCancel() {

            }
        })
        dialog.show()
    }

    private fun getDetail() {

        RxHelper.bindLifecycle(viewModel.getRemindInfo(remindList[position].id.toString()),activity).subscribe(object : BaseObserver<RemindInfoBean>(){
            override fun onSuccess(bean: RemindInfoBean) {
                remindInfoBean=bean

                // A customer_id of 0 means no linked customer, so the row is hidden; onViewClick
                // also ignores clicks on it in that case.
                if(remindInfoBean!!.customer_id==0){
                    linCustomer.visibility=View.GONE
                }else{
                    linCustomer.visibility=View.VISIBLE
                }

                // Light gray marks a direction with no further remind. For example, with 3 items,
                // position 0 gives pre light and next gray, and position 2 gives pre gray and next
                // light; a single item greys both. This only sets colours; onViewClick does its
                // own bounds check.
                if(remindList.size<2){
                    tvPre.setTextColor(activity.resources.getColor(R.color.light_gray));
                    tvNext.setTextColor(activity.resources.getColor(R.color.light_gray));
                }else{
                    if(position==0){
                        tvPre.setTextColor(activity.resources.getColor(R.color.light_gray));
                        tvNext.setTextColor(activity.resources.getColor(R.color.gray));
                    }else if(position==remindList.size-1){
                        tvPre.setTextColor(activity.resources.getColor(R.color.gray));
                        tvNext.setTextColor(activity.resources.getColor(R.color.light_gray));
                    }else{
                        tvPre.setTextColor(activity.resources.getColor(R.color.gray));
                        tvNext.setTextColor(activity.resources.getColor(R.color.gray));
                    }
                }

                // When the current user created the remind, the delete button and participant
                // section show and the inner-person row hides. The participant section can still
                // be hidden further down if the remind has no users.
                if(currentUser!!.id==bean.user_id){
                    tv.visibility=View.VISIBLE
                    llFriend.visibility=View.VISIBLE
                    linPerson.visibility=View.GONE
                }else{
                    tv.visibility=View.GONE
                    llFriend.visibility=View.GONE
                    linPerson.visibility=View.VISIBLE
                }

                // A custom_type of 1 selects one icon, and any other value selects the other.
                if(bean.custom_type==1){
                    iv.setImageResource(2131230921)
                }else{
                    iv.setImageResource(2131230919)
                }

                // TextUtils.isEmpty is true for both null and "", so either falls back to
                // str_none.
                if(TextUtils.isEmpty(bean.customer_name)){
                    tvName.text= context.getString(R.string.str_none)
                }else{
                    tvName.text=bean.customer_name
                }

                if(TextUtils.isEmpty(bean.custom_status_name)){
                    tvStatus.text= context.getString(R.string.str_none)
                }else{
                    tvStatus.text=bean.custom_status_name
                }

                if(TextUtils.isEmpty(bean.custom_grade_name)){
                    tvType.text= context.getString(R.string.str_none)
                }else{
                    tvType.text=bean.custom_grade_name
                }

                if(TextUtils.isEmpty(bean.customer_name)){
                    tvName.text= context.getString(R.string.str_none)
                }else{
                    tvName.text=bean.customer_name
                }

                // Times arrive in seconds and are multiplied by 1000L to get milliseconds. The
                // Long literal keeps the product from overflowing Int: 3,000,000 s becomes
                // 3,000,000,000 ms, which exceeds the Int maximum.
                val startTime = DateFormatter.formatTime(
                    bean.remind_start_time * 1000L,
                    "HH:mm"
                )
                val endTime = DateFormatter.formatTime(
                    bean.remind_end_time * 1000L,
                    "HH:mm"
                )

                val startDate = DateFormatter.formatTime(
                    bean.remind_start_time * 1000L,
                    "yyyy-MM-dd"
                )

                // Shows only the start date, followed by the start and end clock times, for
                // example a date then "09:00-10:30".
                tvTime.text = "$startDate $startTime-$endTime"


                if (TextUtils.isEmpty(bean.content)) {
                    tvContent.text = context.getString(R.string.str_none)
                } else {
                    tvContent.text = bean.content
                }

                if(TextUtils.isEmpty(bean.create_name)){
                    tvCreator.text=context.getString(R.string.str_none)
                }else{
                    tvCreator.text=bean.create_name
                }

                // Clears the field list. The local users declared next shadows it, so the field is
                // reached below through this@RemindDetailDialog.
                users!!.clear()

                val users = bean.user_list

                // Shows the participant section only for a non-empty list, which overrides the
                // visibility set by the creator check.
                if (users != null&&users.size>0) {
                    llFriend.visibility = View.VISIBLE
                    this@RemindDetailDialog.users.addAll(users)
                } else {
                    llFriend.visibility = View.GONE
                }

                // Required because the adapter holds this same list, which was just refilled in
                // place.
                adapterInfo!!.notifyDataSetChanged()

            }

        })


    }


    /**
     * getDetail is started before currentUser and adapterInfo are assigned here; its success
     * callback reads both.
     */
    override fun onAfterShow() {
        super.onAfterShow()
        ivClose = findViewById(R.id.iv_remind_detail_close)
        iv = findViewById(R.id.iv_remind_detail_customer_type)
        tvName = findViewById(R.id.tv_remind_detail_customer_name)
        tvStatus = findViewById(R.id.tv_remind_detail_customer_status)
        tvType = findViewById(R.id.tv_remind_detail_customer_type)
        tvTime = findViewById(R.id.tv_remind_detail_time)
        tvContent = findViewById(R.id.tv_remind_detail_content)
        tvCreator = findViewById(R.id.tv_remind_detail_creator)
        rvUsers = findViewById(R.id.rv_remind_detail_user)
        linPerson = findViewById(R.id.lin_remind_detail_inner_person)
        llFriend = findViewById(R.id.lin_remind_detail_inner_friend)
        tvPre = findViewById(R.id.tv_remind_detail_pre)
        tvNext = findViewById(R.id.tv_remind_detail_next)
        linCustomer = findViewById(R.id.lin_remind_detail_customer)
        tvPre.setOnClickListener(this)
        tvNext.setOnClickListener(this)

        tv = findViewById(R.id.tv_remind_detail_delete)
        tv.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        linCustomer.setOnClickListener(this)

        getDetail()

        currentUser=UserHelper.getUserInfo()!!.data

        adapterInfo = StaffInfoAdapter(R.layout.item_remind_staff, users)

        rvUsers.layoutManager = GridLayoutManager(activity, 4)
        rvUsers.adapter = adapterInfo


    }

    /**
     * Sets the window height to the real screen height minus one eighth, i.e. 7/8 of it, so a 2400
     * px screen gives 2400 - 300 = 2100 px. The window is full width and anchored to the bottom.
     */
    override fun initViews() {
        val window = window
        val winLp = window?.attributes
        winLp?.height = ScreenUtil.getRealScreenSize(context)!!.y - ScreenUtil.getRealScreenSize(context)!!.y / 8
        winLp?.width = WindowManager.LayoutParams.MATCH_PARENT
        winLp?.gravity = Gravity.BOTTOM
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    /**
     * Dispatches clicks by view id for the close, customer, delete, previous and next views
     * registered in onAfterShow.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_remind_detail_close -> {
                cancel()
            }
            // Opens CustomerActivity with the customer's id and type as extras, only after the
            // detail has loaded and when a customer is linked.
            R.id.lin_remind_detail_customer -> {
                val bean = remindInfoBean ?: return
                if (bean.customer_id == 0) return
                val i = Intent(context, CustomerActivity::class.java)
                i.putExtra("id", bean.customer_id)
                i.putExtra("custom_type", bean.custom_type)
                context.startActivity(i)
            }
            R.id.tv_remind_detail_delete -> {
                showDeleteDialog()
            }
            R.id.tv_remind_detail_pre->{
                // Previous moves only when not at position 0, and next only when not at the last
                // index. For example, with 3 items at position 2, next is ignored. Each accepted
                // move re-fetches and redraws the whole dialog.
                if (position != 0) {
                    position--
                    getDetail()
                }
            }
            R.id.tv_remind_detail_next -> {
                if (position != remindList.size - 1) {
                    position++
                    getDetail()
                }
            }
        }
    }

}
