/*
 * Builds the company workbench: sales statistics with a pie chart, voice-package panels, a header
 * with name, avatar and verification badge, and grids of CRM, OA, service and management
 * shortcuts. User data arrives through a sticky EventBus User event, which fills userInfo and
 * drives the header, panels and module lists. Pull-to-refresh re-requests statistics and user
 * info, and it is stopped only when that event arrives. Statistics are fetched per time type,
 * which the option picker changes and mTimeType remembers for later refreshes. Taps are handled by
 * separate debounced listener classes that call back into this fragment's picker, openVoicePacket
 * and startActivity.
 */
package com.tortevik.wcy.company.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottombar.BottomBarTab
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.tortevik.module_clockin.ui.server.CompanyClockinSplanActivity
import com.tortevik.module_common.base.BaseVBFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_data.eventbus.SwitchBottomBarEventBus
import com.tortevik.module_data.message.ModuleData
import com.tortevik.module_data.user.User
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.vmodel.UserViewModel
import com.tortevik.wcy.R
import com.tortevik.wcy.common.main.adapter.WorkbenchModuleAdapter
import com.tortevik.wcy.common.main.data.entity.MainWorkbenchModuleData
import com.tortevik.wcy.company.data.entity.SaleBusinessData
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.FragmentCompanyMainWorkbenchBinding
import com.tortevik.wcy.employee.administration.ui.BuyQuotaActivity
import com.tortevik.wcy.employee.administration.ui.CompanyDetailsActivity
import com.tortevik.wcy.employee.administration.ui.ManagementStaffActivity
import com.tortevik.wcy.employee.administration.ui.RenewalPurchaseActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinDetailsActivity
import com.tortevik.wcy.employee.administration.ui.IxmeLinListActivity
import com.tortevik.wcy.employee.clue.ui.NewClueActivity
import com.tortevik.wcy.employee.company.ui.BillActivity
import com.tortevik.wcy.employee.company.ui.CompanySeaActivity
import com.tortevik.wcy.employee.company.ui.OpportunityActivity
import constant.GlobalConstant
import dagger.hilt.android.AndroidEntryPoint
import app.ixmelin.IxmeLinRepository
import options.TimeOptions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import picker.OptionPicker
import data.api.company.CompanyVoiceRepository
import common.ktx.ioToMainWithLifecycle as applyLoading
import store.UserStore
import util.EventBusUtil
import app.util.LogUtils as Logger
import util.ResourceHelper

@AndroidEntryPoint
class CompanyWorkbenchFragment :
    BaseVBFragment<FragmentCompanyMainWorkbenchBinding>() {
    /**
     * Starts as copies of the visible CRM entries. refreshModules refills this same list object in
     * place, so the list passed to the CRM grid in initModuleData stays the one being changed.
     */
    private var mCrmModuleData :MutableList<ModuleData> = MainWorkbenchModuleData.crmModuleData.map { it.copy() }.filter { it.isVisible }.toMutableList()

    /**
     * Created on first access with a factory that wires CompanyVoiceRepository to the
     * IxmeLinRepository instance.
     */
    val mCompanyViewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(CompanyVoiceRepository.getInstance(IxmeLinRepository.getInstance()))
        )[CompanyViewModel::class.java]
    }
    val mUserViewModel: UserViewModel by viewModels()
    var picker: OptionPicker? = null
    var userInfo: UserInfo? = null
    /**
     * Time type sent as time_type. Picker position p maps to p + 1, so 1 matches the first picker
     * label.
     */
    private var mTimeType = 1

    override fun createBinding() = FragmentCompanyMainWorkbenchBinding.inflate(layoutInflater)

    /**
     * Loads statistics with the remembered time type, which is 1 until the picker changes it.
     */
    override fun lazyLoad() {
        refreshSaleStatistics(mTimeType)
    }

    override fun bindListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener {
            mViewBinding?.pieChart?.animateXY(400, 400)
            // Shows the balance held from the last User event; onEventMainThread writes it again
            // when a new one arrives.
            mViewBinding.statTextThree.text = "¥${userInfo?.total_balance}"
            refreshSaleStatistics()
            EventBusUtil.post("COMMON_CALL_INTENT_ENTITY")
            // The success callback is empty. The refresh indicator is cleared only in
            // onEventMainThread, so the spinner keeps turning until a User event is posted.
            mUserViewModel.getUserInfo().applyLoading(this).subscribe(object : BaseObserver<User>() {
                override fun onSuccess(data: User) {
                }
            })
        }
        mViewBinding.refreshLayout.setColorSchemeResources(
            R.color.app_main_theme_color,
            R.color.common_bgcolor_15aeed,
            R.color.common_bgcolor_FF4081
        )
        //进入个人设置界面
        val avatarImage = mViewBinding.headerBinding.avatarImage
        // Each clickable view gets its own listener with a 300 ms repeat-tap window.
        avatarImage.setOnClickListener(MyPageClickListener(avatarImage, 300L, this))

        //点击时间弹出时间选择器
        val tvSaleBusinessStatistics = mViewBinding.tvSaleBusinessStatistics
        tvSaleBusinessStatistics.setOnClickListener(SaleStatisticsClickListener(tvSaleBusinessStatistics, 300L, this))

        //充值
        val thirdPanel = mViewBinding.thirdPanel
        thirdPanel.setOnClickListener(RechargeClickListener(thirdPanel, 300L, this))

        //开通语音包
        val fourthPanel = mViewBinding.fourthPanel
        fourthPanel.setOnClickListener(OpenVoicePacketClickListener(fourthPanel, 300L, this))

        //开通语音包
        val firstPanel = mViewBinding.firstPanel
        firstPanel.setOnClickListener(OpenVoicePacketAltClickListener(firstPanel, 300L, this))
    }

    override fun initView() {
        Logger.log("CompanyWorkbenchFragment=====initView")
        // Registration comes first, so a sticky User event can be delivered before initModuleData
        // builds the adapters. refreshModules tolerates that through its null-safe adapter call,
        // and initModuleData then reads the userInfo already stored.
        EventBusUtil.register(this)
        initModuleData()
        // Leaves picker null when there is no context, which SaleStatisticsClickListener checks.
        showTimePicker()
    }


    /**
     * Reacts to any request code. It needs RESULT_OK and a true refresh_user_info extra, and then
     * it reads auth_status from UserStore.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log("onActivityResult.resultCode == $resultCode, auth_status==${UserStore().getUser()?.data?.auth_status}")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data?.getBooleanExtra("refresh_user_info", false) != true) return
        val authState = UserStore().getUser()?.data?.auth_status == 1
        // Only a verified state updates the badge; an unverified result leaves it as
        // onEventMainThread last set it.
        if (authState) {
            mViewBinding?.headerBinding?.positionText?.let { textView ->
                textView.text = "已验证"
                textView.setBackgroundResource(R.drawable.common_authentication_green_bg)
                // The verified flag is true here, so a tap on the badge only shows the toast.
                textView.setOnClickListener(CompanyVerifyClickListener(textView, 300L, authState, this))
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBusUtil.unregister(this)
    }

    /**
     * Sticky delivery means a subscriber registered later still receives the most recent User
     * posted.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(userInfo: User) {
        this.userInfo = userInfo.data

        // Runs before the header updates, so the CRM list and OA visibility follow the new
        // userInfo.
        refreshModules()

        mViewBinding.statTextThree.text = "¥${this.userInfo?.total_balance}"

        mViewBinding?.run {
            updateVoiceInfo(this@CompanyWorkbenchFragment.userInfo)
            val authState = this@CompanyWorkbenchFragment.userInfo?.auth_status == 1
            //姓名与认证状态
            headerBinding.nameText.text = "Hi,${this@CompanyWorkbenchFragment.userInfo?.user_nickname}"
            headerBinding.positionText.run {
                // auth_status 1 counts as verified; any other value, or a missing user, shows the
                // unverified badge.
                text = if (authState) "已验证" else "未认证"
                setBackgroundResource(if (authState) R.drawable.common_authentication_green_bg else R.drawable.common_authentication_gray_bg)
                // Rebuilt on each event, so the listener carries the current verified flag.
                setOnClickListener(AuthVerifyClickListener(this, 300L, authState, this@CompanyWorkbenchFragment))
            }
            //头像
            Glide.with(this@CompanyWorkbenchFragment)
                .load(this@CompanyWorkbenchFragment.userInfo?.avatar)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(headerBinding.avatarImage)
            // 刷新完成设为false
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * 设置语音相关
     */
    private fun updateVoiceInfo(user: UserInfo?) {
        // With no user data, the panels keep their current visibility and text.
        user ?: return

        val isVoice = user.is_buy_voice
        val voiceNum = user.voice_num
        val minute = user.is_free_min
        val model = user.charge_model

        // Charge models 1 and 3 label the count with 人 and other models with 个, so voice_num 4
        // under model 3 reads 4人. Without a bought package or free minutes the text is --.
        mViewBinding?.apply {
            //是否购买语音包
            firstPanel.visibility =
                if (isVoice == 0) View.VISIBLE else View.GONE

            //剩余语音包
            fourthPanel.visibility =
                if (isVoice == 1 && ((minute != 0 && voiceNum != 0) || (minute == 0 && voiceNum == 0))) View.VISIBLE else View.GONE

            // The three panels exclude each other. First needs is_buy_voice 0, while fourth and
            // second need 1. Second needs voice_num 0 with nonzero is_free_min, while fourth then
            // needs nonzero voice_num. Example: is_buy_voice 1, is_free_min 5, voice_num 0 shows
            // only second; 1, 0, 3 shows none.
            secondPanel.visibility =
                if ((isVoice == 1 && voiceNum == 0) && minute != 0) View.VISIBLE else View.GONE

            //剩余语音时长
            statTextFour.text =
                if (isVoice == 1 && minute != 0) "$voiceNum${if (arrayOf(1, 3).contains(model)) "人" else "个"}" else "--"
        }
    }

    /**
     * Builds the four module grids. Taps are resolved by adapter position, so each when branch
     * assumes the order of the matching MainWorkbenchModuleData list.
     */
    private fun initModuleData() {
        with(mViewBinding.listItemOneBinding) {
            titleText.text = "CRM"
            Logger.log("mCrmModuleData====$mCrmModuleData")
            setupModuleRecycler(recyclerView, mCrmModuleData) {
                // isNewKoios is read at tap time, so it follows the latest User event rather than
                // the value when the grid was built.
                it.setOnItemClickListener { _, _, position ->
                    val isNewKoios = userInfo?.is_new_koios == 1
                    when (position) {
                        // Positions 0 and 2 switch the bottom bar to tabs 3 and 1 through an
                        // EventBus post instead of starting an activity.
                        0 -> EventBusUtil.post(SwitchBottomBarEventBus(BottomBarTab.tabs()[3]))
                        //公海
                        1 -> startActivity(Intent(activity, CompanySeaActivity::class.java))
                        2 -> EventBusUtil.post(SwitchBottomBarEventBus(BottomBarTab.tabs()[1]))
                        //新增线索（新用户）/商机
                        3 -> startActivity(
                            Intent(
                                activity,
                                if (isNewKoios) NewClueActivity::class.java else OpportunityActivity::class.java
                            )
                        )
                        //商机（新用户）/账单
                        4 -> startActivity(
                            Intent(
                                activity,
                                if (isNewKoios) OpportunityActivity::class.java else BillActivity::class.java
                            )
                        )
                        //账单
                        5 -> startActivity(Intent(activity, BillActivity::class.java))
                    }
                }
            }
        }

        with(mViewBinding.listItemThreeBinding) {
            // Elvis binds before ==, so a null userInfo counts as 0 and hides the OA section until
            // refreshModules sets it again.
            root.visibility = if (userInfo?.is_open_visit_plan ?: 0 == 1) View.VISIBLE else View.GONE
            titleText.text = "OA"
            setupModuleRecycler(recyclerView, MainWorkbenchModuleData.crmCompanyOaData) {
                // Every OA item opens the same clock-in screen, whatever its position.
                it.setOnItemClickListener { _, _, _ ->
                    startActivity(Intent(context, CompanyClockinSplanActivity::class.java))
                }
            }
        }
        with(mViewBinding.listItemFourBinding) {
            titleText.text = "服务"
            setupModuleRecycler(recyclerView, MainWorkbenchModuleData.serviceModuleData) {
                it.setOnItemClickListener { _, _, position ->
                    when (position) {
                        0 -> startActivity(Intent(activity, BuyQuotaActivity::class.java))
                        // Charge models 2 and 3 open the shared list and model 1 opens
                        // IxmeLinListActivity. Any other value ignores the tap.
                        1 -> if (arrayOf(2, 3).contains(GlobalConstant.CURR_CHARGE_MODEL)) {
                            startActivity(
                                Intent(
                                    context,
                                    //共享线路进入共享语音包购买
                                    SharedIxmeLinListActivity::class.java
                                )
                            )
                        } else if (GlobalConstant.CURR_CHARGE_MODEL == 1) {
                            val intent = Intent(
                                context,
                                IxmeLinListActivity::class.java
                            )
                            startActivity(intent)
                        }

                        // Same charge-model split as position 1: models 2 and 3 open the shared
                        // package list and model 1 opens the details screen. Other values do
                        // nothing.
                        2 -> if (arrayOf(2, 3).contains(GlobalConstant.CURR_CHARGE_MODEL)) {
                            startActivity(
                                Intent(
                                    context,
                                    //共享线路进入共享语音包列表
                                    VoicePacketListActivity::class.java
                                )
                            )
                        } else if (GlobalConstant.CURR_CHARGE_MODEL == 1) {
                            val intent = Intent(
                                context,
                                IxmeLinDetailsActivity::class.java
                            )
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        with(mViewBinding.listItemTwoBinding) {
            titleText.text = "管理"
            setupModuleRecycler(recyclerView, MainWorkbenchModuleData.manageModuleData) {
                it.setOnItemClickListener { _, _, position ->
                    when (position) {
                        // Only positions 0 and 1 react; other taps are ignored.
                        0 -> startActivity(Intent(activity, ManagementStaffActivity::class.java))
                        1 -> startActivity(Intent(activity, CompanyDetailsActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Lays items out four per row and hands the new adapter to the caller, which attaches its item
     * click handling.
     */
    private fun setupModuleRecycler(
        rv: RecyclerView,
        data: List<ModuleData>,
        l: (WorkbenchModuleAdapter) -> Unit
    ) {
        rv.layoutManager = GridLayoutManager(activity, 4)
        val adapter = WorkbenchModuleAdapter(R.layout.item_common_main_workbench, data)
        rv.adapter = adapter
        l.invoke(adapter)
    }

    /**
     * Stores the type first, so later calls without an argument, such as pull-to-refresh, repeat
     * the same period.
     */
    private fun refreshSaleStatistics(type: Int = mTimeType) {
        mTimeType = type
        // The type is sent as a string, so 2 becomes time_type=2. Only a successful response
        // reaches showSaleBusiness.
        mCompanyViewModel.saleBusinessData(mapOf("time_type" to "$mTimeType")).applyLoading(this)
            .subscribe(object : BaseObserver<SaleBusinessData>() {
                override fun onSuccess(data: SaleBusinessData) {
                    showSaleBusiness(data)
                }
            })
    }

    /**
     * 销售业务
     */
    private fun showSaleBusiness(data: SaleBusinessData) {
        // Slice sizes come from the two rates relative to their sum: rates 30 and 10 give 75% and
        // 25% of the ring.
        var c1Rate = data.c_contact.rate
        var t1Rate = data.t_contact.rate
        //两项都为0时各占一半
        if (data.c_contact.rate == 0f && data.t_contact.rate == 0f) {
            // Zero values would leave nothing to draw, so both become 1 and each takes half. The
            // text fields below still show the real 0.0%.
            c1Rate = 1f
            t1Rate = 1f
        }
        val c1DataSet = PieDataSet(
            listOf(
                PieEntry(c1Rate, "客户回访"),
                PieEntry(t1Rate, "任务/线索"),
            ), ""
        )
        //每一个饼块的间隔
        c1DataSet.sliceSpace = 2f
        //选中态多出的长度
        c1DataSet.selectionShift = 6f
        //颜色
        c1DataSet.colors = listOf(
            ResourceHelper.getColor(R.color.common_textColor_3E6EF1),
            ResourceHelper.getColor(R.color.common_bgcolor_E1E6F9),
        )
        //自定义饼状图内容
        val newPieData = PieData(c1DataSet)
        //不显示数据
        newPieData.setDrawValues(false)
        // Values and entry labels are hidden and the legend is off, so the ring only shows
        // proportions. The numbers appear in the text fields below.
        mViewBinding?.pieChart?.let {
            //不允许旋转
            it.isRotationEnabled = false
            //显示成百分比
            it.setUsePercentValues(false)
            //设置描述
            it.description.isEnabled = false
            //设置饼状Item距离上下左右的偏移量
            it.setExtraOffsets(0f, 0f, 0f, 0f)
            it.setDrawEntryLabels(false)
            it.setDrawMarkers(false)
            //设置环形中间空白区域占比
            it.holeRadius = 60f
            //半透明圈
            it.transparentCircleRadius = 65f
            val l = it.legend
            l.isEnabled = false
            //设置数据
            it.data = newPieData
            //撤销所有的亮点
            it.highlightValue(null)
            //设置显示动画
            it.animateXY(400, 400)
        }

        //添加数据
        mViewBinding?.run {
            // Counts and rates are printed as received; rates get a % suffix but no rounding.
            statTextEight.text = "${data.add_num}"
            statTextNine.text = "${data.order_num}"
            statTextTen.text = "${data.order_money}"
            statTextOne.text = "${data.c_contact.num}"
            statTextTwo.text = "${data.c_contact.rate}%"
            statTextSix.text = "${data.t_contact.num}"
            statTextSeven.text = "${data.t_contact.rate}%"
        }

    }

    private fun showTimePicker() {
        // Returns before creating the picker when the fragment has no context.
        picker = OptionPicker(context ?: return, TimeOptions.labels())
        picker?.setOnSelectListener(object : OptionPicker.OnSelectListener {
            override fun onSelect(position: Int) {
                mViewBinding?.let {
                    it.tvSaleBusinessStatistics.text = TimeOptions.labels()[position]
                    // Position 0 requests time type 1, position 1 requests type 2, and so on.
                    refreshSaleStatistics(position + 1)
                }
            }
        })
    }

    /**
     * 共享线路购买
     */
    fun openVoicePacket() {

        Logger.log("GlobalConstant.CURR_CHARGE_MODEL===${GlobalConstant.CURR_CHARGE_MODEL}")

        // Charge models 2 and 3 go to the shared voice package list and model 1 goes to renewal
        // purchase. Any other model does nothing. Both the first and fourth panel listeners call
        // this.
        if (arrayOf(2, 3).contains(GlobalConstant.CURR_CHARGE_MODEL)) {
            startActivity(
                Intent(
                    context,
                    //共享线路进入共享语音包购买
                    VoicePacketListActivity::class.java
                )
            )
        } else if (GlobalConstant.CURR_CHARGE_MODEL == 1) {
            val intent = Intent(
                context,
                RenewalPurchaseActivity::class.java
            )
            startActivity(intent)
        }
    }

    private fun refreshModules() {

        // Stops here when userInfo or is_new_koios is null, which also leaves the OA visibility
        // unchanged.
        val isNewKoios = userInfo?.is_new_koios ?: return

        if (isNewKoios == 1) {
            // For is_new_koios 1 the list is refilled with every CRM entry, including those marked
            // invisible. Other values keep the current list.
            mCrmModuleData.clear()
            mCrmModuleData.addAll(MainWorkbenchModuleData.crmModuleData.map { it.copy() })

            Logger.log("mCrmModuleData====$mCrmModuleData")
            // The adapter is null if the grid has not been built yet; initModuleData then uses the
            // refilled list.
            mViewBinding.listItemOneBinding.recyclerView.adapter?.notifyDataSetChanged()
        }

        mViewBinding.listItemThreeBinding.root.visibility = if (userInfo?.is_open_visit_plan ?: 0 == 1) View.VISIBLE else View.GONE

    }

}
