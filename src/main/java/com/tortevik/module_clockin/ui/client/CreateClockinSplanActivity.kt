/*
 * Edits one plan held in entity, whose plan_config list is the same list the adapter shows. Rows
 * are therefore changed in place and then redrawn with notify calls. An edit_splan_id extra
 * switches to edit mode and loads the plan into entity first. A client row gets its client from
 * CreateClockinSplanSelectClientActivity, matched back through selectingPosition; its address
 * comes from SelectAddressDialog and its time is an offset from the plan date. Submit validates,
 * posts entity, returns result code 18 and finishes.
 */
package com.tortevik.module_clockin.ui.client

import com.tortevik.module_common.base.BaseActivity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DateFormatter
import app.util.ToastHelper
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.client.ClockinSplanAddClientAdapter
import com.tortevik.module_clockin.data.entity.ClientItem
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientEntity
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientItem
import com.tortevik.module_clockin.data.entity.PlanDetail
import com.tortevik.module_clockin.data.vmodel.ClockinViewModel
import com.tortevik.module_clockin.databinding.ActivityCreateClockinSplanBinding
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.entity.Order
import com.tortevik.module_common.entity.SerializableMutableList
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.widget.SortPopWindow
import common.ktx.composeWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * 新建 / 编辑外勤计划：计划名称、日期、类型，拜访客户或路径（地址、时间），预览路线，提交
 */
@AndroidEntryPoint(BaseActivity::class)
class CreateClockinSplanActivity : Hilt_CreateClockinSplanActivity<ActivityCreateClockinSplanBinding>() {

    /**
     * viewModels() gives an activity-scoped ClockinViewModel, which Hilt can build because the
     * activity is an entry point.
     */
    private val viewModel: ClockinViewModel by viewModels()

    // 提交的计划，编辑时 id 不为空
    private val entity = CreateClockinSplanClientEntity()
    /**
     * The adapter holds entity.plan_config itself. loadPlan clears and refills that list instead
     * of replacing it, so the adapter stays bound to what is submitted.
     */
    private val adapter = ClockinSplanAddClientAdapter(R.layout.item_create_clockin_add_client, entity.plan_config)

    // 正在选择客户的行
    private var selectingPosition = -1

    override fun createViewBinding() = ActivityCreateClockinSplanBinding.inflate(layoutInflater)

    /**
     * showType runs last so that the adapter mode and the type label match the default entity.type
     * before any plan loads.
     */
    override fun initView() {
        viewBinding.titleBar.apply {
            leftArrowLayout.visibility = View.VISIBLE
            leftArrowLayout.setOnClickListener { if (passClick(it)) finish() }
            titleText.visibility = View.VISIBLE
            titleText.text = if (editPlanId().isEmpty()) "新建计划" else "编辑计划"
        }
        viewBinding.rvSplanAddClientList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvSplanAddClientList.adapter = adapter
        showType()
    }

    override fun initData() {
        // A new plan skips loading and starts from the defaults of CreateClockinSplanClientEntity.
        if (editPlanId().isNotEmpty()) loadPlan(editPlanId())
    }

    override fun initEvent() {
        viewBinding.tvCreateSplanTime.setOnClickListener { if (passClick(it)) pickPlanDate() }
        viewBinding.tvCreateSplanType.setOnClickListener { if (passClick(it)) pickType(it) }
        viewBinding.tvPreviewClockinPath.setOnClickListener { if (passClick(it)) previewPath() }
        viewBinding.tvSubmitReport.setOnClickListener { if (passClick(it)) submit() }

        // Only views registered here reach the child click listener below.
        adapter.addChildClickViewIds(
            R.id.tv_add_client_name_value,
            R.id.tv_add_client_address_value,
            R.id.tv_add_client_time,
            R.id.tv_add_client_delete
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!passClick(view)) return@setOnItemChildClickListener
            // The row is read before the branch, while position is still valid for every case,
            // including delete.
            val item = entity.plan_config[position]
            when (view.id) {
                R.id.tv_add_client_name_value -> {
                    // Remembered so onActivityResult knows which row the chosen client belongs to.
                    selectingPosition = position
                    startActivityForResult(Intent(this, CreateClockinSplanSelectClientActivity::class.java), REQUEST_CODE_SELECT_CLIENT)
                }
                // The dialog result is written into the row in place. A null address becomes an
                // empty string and a null pt leaves both coordinates null, so previewPath later
                // skips that row.
                R.id.tv_add_client_address_value -> SelectAddressDialog.createDialog { poi ->
                    item.addr = poi.address.orEmpty()
                    item.addr_name = poi.name
                    item.lat = poi.pt?.latitude
                    item.lng = poi.pt?.longitude
                    adapter.notifyItemChanged(position)
                }.show2(this)
                R.id.tv_add_client_time -> pickVisitTime(item, position)
                R.id.tv_add_client_delete -> {
                    // A full refresh rebinds the later rows, whose positions have all moved down
                    // by one.
                    entity.plan_config.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Changes a row only when every check holds: the picker's request code, RESULT_OK, a
     * ClientItem in the extras, and selectingPosition still in range. A back press gives null
     * data, and a row deleted meanwhile can leave the index out of range; both change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val client = data?.getSerializableExtra(KEY_SELECT_CLIENT) as? ClientItem
        if (requestCode == REQUEST_CODE_SELECT_CLIENT && resultCode == RESULT_OK && client != null
            && selectingPosition in entity.plan_config.indices
        ) {
            entity.plan_config[selectingPosition].apply {
                custom_id = client.id
                client_name = client.custom_name
            }
            adapter.notifyItemChanged(selectingPosition)
        }
    }

    /**
     * An empty string, including a missing extra, means a new plan.
     */
    private fun editPlanId() = intent.getStringExtra(KEY_CLOCKIN_SPLAN_ID).orEmpty()

    /**
     * 编辑时读取已有计划
     */
    private fun loadPlan(planId: String) {
        viewModel.getPlanDetail(mapOf("id" to planId)).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<PlanDetail>(this) {
                override fun onSuccess(data: PlanDetail) {
                    entity.id = data.id
                    entity.name = data.name
                    entity.plan_time = data.plan_time
                    entity.type = data.type
                    // Refilling the same list keeps the adapter bound to it. Each loaded route
                    // stop becomes a row with its client, address, coordinates and visit time.
                    entity.plan_config.clear()
                    data.plan_route.forEach {
                        entity.plan_config.add(
                            CreateClockinSplanClientItem(it.custom_id, it.custom_name, it.addr, lng = it.lng, lat = it.lat, visit_time = it.visit_time)
                        )
                    }
                    // An empty route still gets one blank row, so the form always has a row to
                    // fill in.
                    if (entity.plan_config.isEmpty()) entity.plan_config.add(CreateClockinSplanClientItem())
                    viewBinding.tvCreateSplanName.setText(data.name)
                    // plan_time is in seconds; only the date part is shown.
                    viewBinding.tvCreateSplanTime.text = DateFormatter.formatSeconds(data.plan_time, "yyyy-MM-dd")
                    showType()
                }
            })
    }

    /**
     * The adapter's mode is the type index, and TYPE_NAMES turns 0 into 拜访客户 and 1 into 拜访路径. Any
     * other value shows an empty label. The full refresh redraws rows for the new mode.
     */
    private fun showType() {
        adapter.mode = entity.type
        viewBinding.tvCreateSplanType.text = TYPE_NAMES.getOrElse(entity.type) { "" }
        adapter.notifyDataSetChanged()
    }

    private fun pickType(anchor: View) {
        val sortPopWindow = SortPopWindow(this)
        // Each option carries its index as a string, which comes back as the type through
        // order.type.toInt(); the third argument marks the current type.
        sortPopWindow.setDatas(TYPE_NAMES.mapIndexed { index, name -> Order(name, index.toString(), index == entity.type, 0) })
        sortPopWindow.setOnSelectListener { order ->
            entity.type = order.type.toInt()
            showType()
        }
        sortPopWindow.showAsDropDown(anchor)
    }

    /**
     * 计划日期存为当天零点的秒数；已选的拜访时间随日期平移
     */
    private fun pickPlanDate() {
        val calendar = Calendar.getInstance()
        // The picker opens on the stored plan date (seconds turned to milliseconds), or on today
        // when none is set.
        entity.plan_time?.let { calendar.timeInMillis = it * 1000 }
        DatePickerDialog(this, { _, year, month, day ->
            calendar.clear()
            calendar.set(year, month, day)
            val planTime = calendar.timeInMillis / 1000
            val oldPlanTime = entity.plan_time
            entity.plan_config.forEach { item ->
                if (oldPlanTime != null && item.visit_time != null) item.visit_time = item.visit_time!! - oldPlanTime + planTime
            }
            // Assigned only after the shift, which needs the old value.
            entity.plan_time = planTime
            viewBinding.tvCreateSplanTime.text = DateFormatter.formatSeconds(planTime, "yyyy-MM-dd")
            adapter.notifyDataSetChanged()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * A visit time is an offset within the plan day, so the plan date must exist first.
     */
    private fun pickVisitTime(item: CreateClockinSplanClientItem, position: Int) {
        val planTime = entity.plan_time
        if (planTime == null) {
            ToastHelper.showToast("请先选择计划时间")
            return
        }
        val calendar = Calendar.getInstance()
        // The picker starts at the row's time, or at 00:00 of the plan day when it has none.
        calendar.timeInMillis = (item.visit_time ?: planTime) * 1000
        TimePickerDialog(this, { _, hour, minute ->
            item.visit_time = planTime + hour * 3600L + minute * 60L
            adapter.notifyItemChanged(position)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }

    private fun previewPath() {
        // Only rows with an address and both coordinates are previewed. They are wrapped in
        // SerializableMutableList so they can travel as an Intent extra under
        // preview_path_data_key.
        val items = entity.plan_config.filter { it.addr.isNotEmpty() && it.lat != null && it.lng != null }
        if (items.isEmpty()) {
            ToastHelper.showToast("请先选择拜访地址")
            return
        }
        startActivity(Intent(this, ClockinPreviewPathActivity::class.java).apply {
            putExtra("preview_path_data_key", SerializableMutableList(items))
        })
    }

    /**
     * The checks run in this order, each stopping with its own toast: name, plan date, at least
     * one row, then the adapter's per-row validation. Only then is the plan posted.
     */
    private fun submit() {
        // The name is read from the text field only here, so the field is its single source,
        // including the value loadPlan put there.
        entity.name = viewBinding.tvCreateSplanName.text.toString().trim()
        if (entity.name.isEmpty()) {
            ToastHelper.showToast("请输入计划名称")
            return
        }
        if (entity.plan_time == null) {
            ToastHelper.showToast("请选择计划时间")
            return
        }
        if (entity.plan_config.isEmpty()) {
            ToastHelper.showToast("请完善拜访信息")
            return
        }
        // The per-row checks live in the adapter; a false result stops here without sending a
        // request.
        if (!adapter.validateItems { ToastHelper.showToast("请完善拜访信息") }) return
        viewModel.createClockinPlan(entity).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<Any>(this) {
                override fun onSuccess(data: Any) {
                    ToastHelper.showToast("提交成功")
                    // The caller sees result code 18, not RESULT_OK.
                    setResult(RESPONSE_CODE_CREATE_CLOCKIN_SCHEDULE)
                    finish()
                }
            })
    }

    // 300 毫秒内的重复点击不处理
    private fun passClick(view: View): Boolean {
        // Each view keeps its own last-pass time, updated only when a click passes. Taps at 1000,
        // 1200 and 1400 ms pass, drop, then pass, because 1400 − 1000 = 400 > 300. Checkable views
        // always pass so that toggles are never swallowed.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - view.getClickTime() > 300L || view is Checkable) {
            view.setClickTime(currentTimeMillis)
            return true
        }
        return false
    }

    companion object {
        /**
         * 19 identifies the client picker's result, and 18 is the result code returned to this
         * screen's caller.
         */
        private const val REQUEST_CODE_SELECT_CLIENT = 19
        private const val RESPONSE_CODE_CREATE_CLOCKIN_SCHEDULE = 18
        /**
         * This key is private, so callers must put the literal edit_splan_id; KEY_SELECT_CLIENT is
         * public because the picker screen writes it.
         */
        private const val KEY_CLOCKIN_SPLAN_ID = "edit_splan_id"
        const val KEY_SELECT_CLIENT = "select_client_item"
        /**
         * The list position is the stored type value.
         */
        private val TYPE_NAMES = listOf("拜访客户", "拜访路径")
    }
}
