/*
 * Shows a right-aligned filter dialog where the user picks a time range and a department with some
 * of its members, then passes the choice to confirmCallback. The time choices are a single-choice
 * grid backed by timeEntities, and the chosen entry is stored as the 1-based timeTypePosition.
 * loadRoleList fetches data for roleId into parents and users, which the two department adapters
 * hold. Tapping a department name in either list changes roleId and reloads. The selection lives
 * in deptId and childrenIds, which onUserItemClick edits, buildUserItems reads back after each
 * reload, and the reset and confirm buttons clear or hand over. onActivityCreated binds the
 * listeners, then fills the time entries and starts the first load.
 */
package com.tortevik.wcy.company.ui.new_

import admin.repository.AdministrationRepository
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ScreenUtil
import app.util.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.CallDetailsSelectDeptKeyAdapter
import com.tortevik.wcy.company.adapter.CallDetailsSelectDeptValueAdapter
import com.tortevik.wcy.company.adapter.CallDetailsTimeFilterAdapter
import com.tortevik.wcy.company.data.entity.CallDetailsTimeEntity
import com.tortevik.wcy.company.data.entity.Children
import com.tortevik.wcy.company.data.entity.IdGetRoleListEntity
import com.tortevik.wcy.company.data.entity.Parent
import com.tortevik.wcy.company.data.entity.UserItem
import com.tortevik.wcy.databinding.DialogCallStatisticsFilterBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import common.ktx.composeWithLifecycle as bindLife

class CallStatisticsFilterDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the setup methods go through ?.let, so
     * they do nothing when no view exists.
     */
    private var _binding: DialogCallStatisticsFilterBinding? = null

    /**
     * Backing list handed to timeFilterAdapter; setupAdapters appends one entry per timeTypes
     * label, in the same order.
     */
    private val timeEntities = mutableListOf<CallDetailsTimeEntity>()
    private val timeTypes = listOf(
        "昨天", "今天", "上周", "本周", "上月", "本月", "本季度", "本年"
    )

    /**
     * parents and users are the same list instances the adapters below were built with, so
     * loadRoleList changes them in place with clear and addAll for the adapters to see the new
     * rows.
     */
    private var parents: MutableList<Parent> = mutableListOf()
    private var users: MutableList<UserItem> = mutableListOf()

    private var timeFilterAdapter = CallDetailsTimeFilterAdapter(
        R.layout.item_of_call_details_time_filter, timeEntities
    )
    private var deptKeyAdapter = CallDetailsSelectDeptKeyAdapter(
        R.layout.item_of_call_details_select_dept_key, parents
    )
    private var deptValueAdapter = CallDetailsSelectDeptValueAdapter(
        R.layout.item_of_call_details_select_value, users
    )

    /**
     * Lazy, so the view model is first built on the first loadRoleList call, after the fragment is
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            AdministrationModelFactory(
                AdministrationRepository.getInstance()
            )
        ).get(AdministrationViewModel::class.java)
    }

    /**
     * Sent as role_id by loadRoleList; replaced when a parent item or a department name is tapped.
     */
    private var roleId: String = ""
    /**
     * 1-based index into timeTypes. The default 2 checks the second label in setupAdapters (2 - 1
     * == index 1), and reset restores the same value.
     */
    var timeTypePosition: Int = 2
    /**
     * Only one department holds a selection at a time. deptId is that department and childrenIds
     * lists its checked members.
     */
    private var deptId: String = ""
    private var childrenIds: ArrayList<String> = arrayListOf()

    /**
     * childrenIds is passed as the field's own list, so later taps in this dialog change that same
     * instance until reset replaces it.
     */
    var confirmCallback: ((deptId: String, timeTypePosition: String, childrenIds: ArrayList<String>) -> Unit)? =
        null

    // ========== 点击事件处理方法 ==========
    private fun onTimeItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Single choice: every entry is unchecked before the tapped one is checked.
        timeFilterAdapter.data.forEach { entity ->
            entity.isChecked = false
        }
        // Converts the 0-based adapter position to 1-based, e.g. the third label (position 2)
        // gives 3.
        timeTypePosition = position + 1
        timeFilterAdapter.data[position].isChecked = true
        adapter.notifyDataSetChanged()
    }

    private fun onParentItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // With only one parent row there is nothing else to switch to, so no reload happens.
        if (adapter.data.size == 1) return
        val parentItem = adapter.data[position] as Parent
        roleId = parentItem.id.toString()
        loadRoleList()
    }

    private fun onUserItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The tapped child view chooses the action; these ids must match those registered with
        // addChildClickViewIds.
        val id = view.id
        @Suppress("UNCHECKED_CAST")
        val userItems = adapter.data as List<UserItem>

        when (id) {
            R.id.iv_select_check -> {
                val item = userItems[position] as UserItem
                LogUtils.logInfo("itemData123===${item}, mChildId====${childrenIds}, mDeptId====${deptId}")
                // A department row has three cases: nothing selected yet, the current department
                // tapped again (deselect all), or a different department (switch).
                if (item.isDept) { // 部门被选中
                    // Selecting a department checks it and every member row whose parent_id equals
                    // its id, and collects those ids.
                    if (TextUtils.isEmpty(deptId)) {
                        deptId = item.id
                        item.isCheck = true
                        childrenIds.clear()
                        // 找出子id全部改成选中状态
                        userItems.filter { TextUtils.equals(it.parent_id, item.id) }
                            .map {
                                it.isCheck = true
                                childrenIds.add(it.id)
                            }
                    } else if (!TextUtils.isEmpty(deptId) && TextUtils.equals(item.id, deptId)) {
                        // 清空mChildId,mDeptId
                        deptId = ""
                        item.isCheck = false
                        childrenIds.clear();
                        userItems.filter { TextUtils.equals(it.parent_id, item.id) }
                            .map {
                                it.isCheck = false
                            }
                    } else if (!TextUtils.isEmpty(deptId) && !TextUtils.equals(item.id, deptId)) {
                        // 找出与mDepIdp相同部门的子id全部改为false,并且父部门为false
                        userItems.filter {
                            TextUtils.equals(it.parent_id, deptId) ||
                                    TextUtils.equals(it.id, deptId)
                        }.map { it.isCheck = false }
                        item.isCheck = true
                        childrenIds.clear();
                        // 找出子id全部改成选中状态
                        userItems.filter { TextUtils.equals(it.parent_id, item.id) }
                            .map {
                                it.isCheck = true
                                childrenIds.add(it.id)
                            }
                        // Assigned last because the clearing filter above must still see the old
                        // deptId.
                        deptId = item.id;
                    }
                } else { // 子部门被选中，先找到父部门，（mDeptId）未改变情况下如果有就别的子部门有选中，就加上；
                    // A member tapped with nothing selected makes its department the current one.
                    if (TextUtils.isEmpty(deptId)) {
                        deptId = item.parent_id
                        childrenIds.add(item.id)
                        item.isCheck = true
                    } else if (!TextUtils.isEmpty(deptId) && !TextUtils.equals(
                            item.parent_id,
                            deptId
                        )
                    ) {
                        // A member of another department: the old department's row and members are
                        // unchecked, and the selection restarts with just this member.
                        userItems.filter {
                            TextUtils.equals(
                                deptId,
                                it.id
                            ) || TextUtils.equals(deptId, it.parent_id)
                        }.map { it.isCheck = false }
                        deptId = item.parent_id
                        childrenIds.clear()
                        childrenIds.add(item.id)
                        item.isCheck = true
                    } else if (!TextUtils.isEmpty(deptId) && TextUtils.equals(item.parent_id, deptId)) {
                        item.isCheck
                        // Within the current department the tap toggles the member in and out of
                        // childrenIds.
                        if (childrenIds.contains(item.id)) {
                            // 已选 -> 取消选中
                            childrenIds.remove(item.id)
                            item.isCheck = false
                        } else if (!childrenIds.contains(item.id)) {
                            // 未选 -> 选中
                            childrenIds.add(item.id)
                            item.isCheck = true
                        }
                    }
                    LogUtils.logInfo("itemData123====size")
                    // Counts the rows sharing this member's parent_id, i.e. the department's
                    // members. The checks below keep the department row in step: 2 of 3 checked
                    // leaves it unchecked, 3 of 3 checks it, and 0 runs the first branch and then
                    // clears deptId.
                    val size = userItems.filter { TextUtils.equals(item.parent_id, it.parent_id) }.size
                    LogUtils.logInfo("itemData123=======size===${size}, mChildrenIds.size ======${childrenIds.size}")
                    if (childrenIds.size < size) {
                        userItems.filter { TextUtils.equals(deptId, it.id) }.map { it.isCheck = false }
                        deptId = item.parent_id
                    }
                    if (childrenIds.size == size) {
                        userItems.filter { TextUtils.equals(deptId, it.id) }.map { it.isCheck = true }
                        deptId = item.parent_id
                    }
                    if (childrenIds.size == 0) {
                        userItems.filter { TextUtils.equals(deptId, it.id) }.map { it.isCheck = false }
                        deptId = ""
                    }
                }
                LogUtils.logInfo("itemData123===${item}, mChildId====${childrenIds}, mDeptId====${deptId}")
                // A whole-list refresh, because one tap can change the department row and several
                // member rows.
                adapter.notifyDataSetChanged()
            }

            R.id.tv_name -> {
                val item = userItems[position] as UserItem
                // Only a department with a non-zero children count can be opened. Member rows and
                // leaf departments ignore name taps.
                if (!item.isDept || (item.isDept && item.children == 0)) {
                    return
                }
                roleId = item.id.toString()
                LogUtils.logInfo("mRoleId====${roleId}")
                loadRoleList()
            }

            R.id.iv_next_step -> {
                LogUtils.logInfo("R.id.iv_next_step===========================")
                // Toggles the department's member rows. When isShrink is false the members get
                // isShow true and isShrink becomes true, and the next tap reverses both.
                val itemData = userItems[position] as UserItem
                userItems.filter {
                    TextUtils.equals(it.parent_id, itemData.id)
                }.map { it.isShow = !itemData.isShrink }
                itemData.isShrink = !itemData.isShrink
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun loadRoleList() {
        // The subscription is tied to this fragment's lifecycle by bindLife, and the request
        // always sends type "1".
        viewModel.getRoleListById(hashMapOf("role_id" to roleId, "type" to "1"))
            .bindLife(this)
            .subscribe(object : ObserverImpl<IdGetRoleListEntity>() {
                override fun onSuccess(data: IdGetRoleListEntity) {
                    val parentList = data.parent_list
                    // An empty parent_list shows a toast and leaves the current lists and
                    // selection as they were.
                    if (parentList.isNullOrEmpty()) {
                        ToastHelper.showToast("暂无数据")
                    } else {
                        parents.clear()
                        users.clear()
                        parents.addAll(parentList)
                        // Rows are rebuilt from the current deptId and childrenIds, so check marks
                        // survive drilling into another department.
                        val userItems = buildUserItems(data.children_list)
                        users.addAll(userItems)
                        deptKeyAdapter.notifyDataSetChanged()
                        deptValueAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Flattens the departments into one list, each department row followed by its members.
     * Departments A(x, y) and B(z) give A, x, y, B, z. Members get parent_id set to their
     * department's id, which onUserItemClick relies on to group rows.
     */
    private fun buildUserItems(children: List<Children>): List<UserItem> {
        return children.flatMap { dept ->
            listOf(UserItem(dept.id, dept.name, dept.personnel_num, dept.children).apply {
                isCheck = TextUtils.equals(deptId, dept.id)
            }) + dept.user_list.map { user ->
                UserItem(user.id, user.user_nickname, "", 0).apply {
                    isDept = false
                    isCheck = childrenIds.contains(user.id)
                    parent_id = dept.id
                }
            }
        }
    }

    private fun setupAdapters() {
        // Both department lists show a hint view while they have no rows.
        deptKeyAdapter.setEmptyView(ResourceUtil.createHintView(requireActivity(), hintTxt = "暂无数据"))
        deptValueAdapter.setEmptyView(ResourceUtil.createHintView(requireActivity(), hintTxt = "暂无数据"))

        // Marks checked only the entry whose index equals timeTypePosition - 1.
        timeTypes.forEachIndexed { index, item ->
            timeEntities.add(CallDetailsTimeEntity(item, timeTypePosition - 1 == index))
        }
        _binding?.let {
            it.firstRecyclerView.apply {
                // Three columns, so the eight labels take three rows.
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = timeFilterAdapter
            }
            with(it) {
                secondRecyclerView.apply {
                    // The parent list scrolls horizontally. The member list below it is vertical.
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    adapter = deptKeyAdapter
                }
                thirdRecyclerView.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = deptValueAdapter
                }
            }
        }

        // The first load runs after the adapters are attached, so the first result has somewhere
        // to show.
        loadRoleList()
    }

    // ========== 点击监听 ==========
    private fun bindClickListeners() {
        _binding?.let { binding ->
            // 以下按钮 300ms 内的重复点击不响应
            // 选择时间 按钮
            val tvSelectTime = binding.firstTextView
            tvSelectTime.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The tap is handled only when more than 300 ms have passed since the last click
                // time stored on this view, or when the view is Checkable.
                if (currentTimeMillis - tvSelectTime.getClickTime() > 300L || tvSelectTime is Checkable) {
                    tvSelectTime.setClickTime(currentTimeMillis)
                    val tv = tvSelectTime as TextView
                    LogUtils.logInfo("tvSelectTime.singleClick")
                    // The disabled tab marks the active one. This tab shows the time layout and
                    // hides the department layout.
                    tv.isEnabled = false
                    binding.secondTextView.isEnabled = true
                    binding.firstLayout.visibility = View.VISIBLE
                    binding.secondLayout.visibility = View.GONE
                }
            }

            // 选择部门 按钮
            val tvSelectDept = binding.secondTextView
            tvSelectDept.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvSelectDept.getClickTime() > 300L || tvSelectDept is Checkable) {
                    tvSelectDept.setClickTime(currentTimeMillis)
                    val tv = tvSelectDept as TextView
                    LogUtils.logInfo("tvSelectDept.singleClick")
                    tv.isEnabled = false
                    binding.firstTextView.isEnabled = true
                    binding.firstLayout.visibility = View.GONE
                    binding.secondLayout.visibility = View.VISIBLE
                }
            }

            // 重置按钮
            val btnReset = binding.firstButton
            btnReset.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - btnReset.getClickTime() > 300L || btnReset is Checkable) {
                    btnReset.setClickTime(currentTimeMillis)
                    val btn = btnReset as Button
                    // Unchecks all member and department rows and checks the second time entry,
                    // matching the default timeTypePosition. roleId and the loaded lists stay as
                    // they are.
                    users.filter { it.isCheck }.map { it.isCheck = false }
                    timeEntities.filter { it.isChecked }.map { it.isChecked = false }
                    timeEntities[1].isChecked = true
                    deptId = ""
                    timeTypePosition = 2
                    // A new list instance, so a list handed to confirmCallback earlier keeps its
                    // contents.
                    childrenIds = arrayListOf()
                    deptValueAdapter.notifyDataSetChanged()
                    timeFilterAdapter.notifyDataSetChanged()
                }
            }

            // 确定按钮
            val btnConfirm = binding.secondButton
            btnConfirm.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - btnConfirm.getClickTime() > 300L || btnConfirm is Checkable) {
                    btnConfirm.setClickTime(currentTimeMillis)
                    val btn = btnConfirm as Button
                    confirmCallback?.invoke(
                        deptId,
                        timeTypePosition.toString(),
                        childrenIds
                    )
                    // hide keeps the dialog and this fragment's selection for the next time it is
                    // shown, instead of dismissing it.
                    dialog?.hide()
                    LogUtils.logInfo("mDeptId===$deptId, mChildrenIds===${childrenIds}, mTimeTypePosition===${timeTypePosition}")
                }
            }

            // 添加子项点击事件
            deptKeyAdapter.addChildClickViewIds(R.id.tv_name)
            // These ids must match the branches handled in onUserItemClick.
            deptValueAdapter.addChildClickViewIds(R.id.iv_select_check, R.id.tv_name, R.id.iv_next_step)

            // 设置子项点击监听
            timeFilterAdapter.setOnItemClickListener { adapter, view, position ->
                onTimeItemClick(adapter, view, position)
            }
            // The parent list only registers tv_name, so onParentItemClick runs for name taps
            // only.
            deptKeyAdapter.setOnItemChildClickListener { adapter, view, position ->
                onParentItemClick(adapter, view, position)
            }
            deptValueAdapter.setOnItemChildClickListener { adapter, view, position ->
                onUserItemClick(adapter, view, position)
            }

            // 关闭按钮
            val ivClose = binding.imageView
            ivClose.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ivClose.getClickTime() > 300L || ivClose is Checkable) {
                    ivClose.setClickTime(currentTimeMillis)
                    val iv = ivClose as ImageView
                    // Closing hides the dialog without calling confirmCallback, so no selection is
                    // reported.
                    dialog?.hide()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are bound before setupAdapters starts the first load. Both rely on _binding
        // from onCreateView.
        bindClickListeners()
        setupAdapters()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView runs after onCreateDialog, so the dialog exists. The no-title feature is
        // requested before any content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own background show, and the dialog is
        // anchored to the right with its animation style.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.apply {
            gravity = Gravity.RIGHT
            windowAnimations = R.style.CallStatisticsFilterDialog
        }
        _binding = DialogCallStatisticsFilterBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.run {
                // The dialog is 90% of the real screen width at full height, e.g. 1080 px wide
                // gives 972. The !! throws if no size is returned.
                val size = ScreenUtil.getRealScreenSize(requireContext())!!
                setLayout((0.9 * size.x).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.RIGHT)
            }
        }

        // Outside taps and back presses cannot close the dialog; only the close and confirm
        // buttons hide it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

}
