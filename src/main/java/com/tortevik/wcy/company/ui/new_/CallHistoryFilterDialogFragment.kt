/*
 * Shows a right-side filter panel for call history, with a time range grid, a department path row
 * and a department/user checklist, and sends the chosen filter back through callback.
 * onViewCreated wires listeners first and then builds the lists and requests the first role list.
 * loadRoleList refills parentList and userList in place, and convertToUserItems restores check
 * marks from deptId and childIds. Clicks in the checklist keep deptId and childIds in step with
 * the isCheck flags shown on screen. The confirm button hands deptId, timeType, childIds and the
 * search text to callback and hides the dialog.
 */
package com.tortevik.wcy.company.ui.new_

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Checkable
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseApplication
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
import com.tortevik.wcy.databinding.DialogCallHistoryFilterBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import admin.repository.AdministrationRepository
import common.ktx.composeWithLifecycle as bindLifecycle
import app.util.CollectionUtil
import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ScreenUtil
import app.util.ToastHelper

class CallHistoryFilterDialogFragment : DialogFragment() {

    private var binding: DialogCallHistoryFilterBinding? = null

    /**
     * Arguments in order: selected department id, timeType as a string, selected user ids, and the
     * search text ("" when absent).
     */
    var callback: ((String, String, ArrayList<String>, String) -> Unit)? = null

    /**
     * Filled once in initViews from timeLabels; timeAdapter was given this same list object.
     */
    private val timeEntities = mutableListOf<CallDetailsTimeEntity>()
    private val timeLabels = listOf("昨天", "今天", "上周", "本周", "上月", "本月", "本季度", "本年")

    /**
     * Cleared and refilled by loadRoleList rather than reassigned, because deptKeyAdapter and
     * deptValueAdapter were built with these exact list objects.
     */
    private var parentList: MutableList<Parent> = mutableListOf()
    private var userList: MutableList<UserItem> = mutableListOf()

    private var timeAdapter = CallDetailsTimeFilterAdapter(
        R.layout.company_item_filter_call_details_time,
        timeEntities
    )
    private var deptKeyAdapter =
        CallDetailsSelectDeptKeyAdapter(R.layout.company_item_call_details_select_dept_key, parentList)

    private var deptValueAdapter =
        CallDetailsSelectDeptValueAdapter(R.layout.company_item_call_details_select_dept_value, userList)
    /**
     * Sent as role_id by loadRoleList; "0" is the first request, and later clicks replace it with
     * a parent or department id to load that level.
     */
    private var roleId = "0"
    /**
     * One-based position in timeLabels; the default 2 marks index 1 as checked in initViews and is
     * restored by the reset button.
     */
    var timeType = 2
    /**
     * Empty means no department is selected; otherwise it is the department whose users are in
     * childIds.
     */
    private var deptId = ""
    private var childIds = arrayListOf<String>()
    /**
     * Scoped to this fragment and created on the first loadRoleList call.
     */
    private val viewModel: AdministrationViewModel by lazy {
        ViewModelProvider(this, AdministrationModelFactory(
            AdministrationRepository.getInstance()
        )
        )[AdministrationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested before the view is inflated, because Android rejects
        // window feature requests once content has been added.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.apply {
                    gravity = Gravity.END
                    windowAnimations = R.style.Dialog_Right_Left
                }
            }
        }

        binding = DialogCallHistoryFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                val realScreenSize = ScreenUtil.getRealScreenSize(
                    this@CallHistoryFilterDialogFragment.activity ?: BaseApplication.instance
                )
                // Width is 90% of the real screen width, for example 1080 px gives 972 px, with
                // the height filling the screen.
                val width = ((realScreenSize?.x ?: ViewGroup.LayoutParams.MATCH_PARENT) * 0.9f).toInt()
                setLayout(
                    width,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                setGravity(Gravity.END)
            }

            // Outside taps and back do not close the panel, so it is hidden only by the confirm
            // button or filterIcon.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before initViews, so they are in place when loadRoleList fills the
        // adapters.
        bindListeners()
        initViews()
    }

    // Flattens departments and their users into one list for the value adapter
    private fun convertToUserItems(list: List<Children>): List<UserItem> {
        val userItems = mutableListOf<UserItem>()
        list.forEach {
            val dept = UserItem(it.id, it.name, it.personnel_num, it.children)
            dept.isCheck = TextUtils.equals(this@CallHistoryFilterDialogFragment.deptId, it.id)
            userItems.add(dept)
            val list = it.user_list
            list.forEach { user ->
                val userItem = UserItem(user.id, user.user_nickname, "", 0)
                userItem.isDept = false
                userItem.isCheck = this@CallHistoryFilterDialogFragment.childIds.contains(user.id)
                userItem.parent_id = it.id
                userItems.add(userItem)
            }
        }
        return userItems
    }

    /**
     * Requests the role list for the current roleId with type "1".
     */
    private fun loadRoleList() {
        val map = hashMapOf("role_id" to roleId, "type" to "1")
        viewModel.getRoleListById(map).bindLifecycle(this).subscribe(object : ObserverImpl<IdGetRoleListEntity>() {
            override fun onSuccess(data: IdGetRoleListEntity) {
                // On an empty parent_list only a toast is shown, and the lists and adapters keep
                // their previous content.
                if (CollectionUtil.isCollectionEmpty(data.parent_list)) {
                    ToastHelper.showToast("暂无数据")
                    return
                }
                parentList.clear()
                userList.clear()

                parentList.addAll(data.parent_list)
                userList.addAll(convertToUserItems(data.children_list))

                deptKeyAdapter.notifyDataSetChanged()
                deptValueAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initViews() {
        deptKeyAdapter.setEmptyView(ResourceUtil.createHintView(requireActivity(), "暂无数据"))
        deptValueAdapter.setEmptyView(ResourceUtil.createHintView(requireActivity(), "暂无数据"))

        // For example, timeType 2 checks only index 1.
        timeEntities.addAll(timeLabels.mapIndexed { index, label ->
            CallDetailsTimeEntity(label, timeType - 1 == index)
        })

        binding?.apply {
            firstRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            firstRecyclerView.adapter = timeAdapter
            secondRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            secondRecyclerView.adapter = deptKeyAdapter
            thirdRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            thirdRecyclerView.adapter = deptValueAdapter

        }
        loadRoleList()
    }

    private fun bindListeners() {
        // The three tab views act as one selector. The tapped one is disabled to mark it as
        // current and shows its layout, while the other two are re-enabled and their layouts
        // hidden. Each click handler ignores taps within 300 ms of that view's last accepted tap.
        binding?.apply {
            secondTextView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - secondTextView.getClickTime() > 300L || secondTextView is Checkable) {
                    secondTextView.setClickTime(currentTimeMillis)
                    secondTextView.isEnabled = false
                    thirdTextView.isEnabled = true
                    firstTextView.isEnabled = true
                    thirdLayout.visibility = View.GONE
                    firstLayout.visibility = View.GONE
                    secondLayout.visibility = View.VISIBLE
                }
            }

            thirdTextView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - thirdTextView.getClickTime() > 300L || thirdTextView is Checkable) {
                    thirdTextView.setClickTime(currentTimeMillis)
                    thirdTextView.isEnabled = false
                    secondTextView.isEnabled = true
                    firstTextView.isEnabled = true
                    firstLayout.visibility = View.GONE
                    secondLayout.visibility = View.GONE
                    thirdLayout.visibility = View.VISIBLE
                }
            }

            firstTextView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - firstTextView.getClickTime() > 300L || firstTextView is Checkable) {
                    firstTextView.setClickTime(currentTimeMillis)
                    firstTextView.isEnabled = false
                    secondTextView.isEnabled = true
                    thirdTextView.isEnabled = true
                    thirdLayout.visibility = View.GONE
                    firstLayout.visibility = View.VISIBLE
                    secondLayout.visibility = View.GONE
                }
            }

            // The reset button clears every user and department check, returns the time choice to
            // index 1 (timeType 2) and clears deptId, childIds and the search text. roleId and the
            // loaded lists stay as they are.
            firstButton.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - firstButton.getClickTime() > 300L || firstButton is Checkable) {
                    firstButton.setClickTime(currentTimeMillis)
                    userList.filter { it.isCheck }.forEach { it.isCheck = false }
                    timeEntities.filter { it.isChecked }.forEach { it.isChecked = false }
                    timeEntities[1].isChecked = true
                    deptId = ""
                    timeType = 2
                    childIds = arrayListOf()
                    deptValueAdapter.notifyDataSetChanged()
                    timeAdapter.notifyDataSetChanged()
                    searchInput.setText("")
                }
            }

            // Hides the dialog rather than dismissing it, after passing the current selection to
            // callback.
            secondButton.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - secondButton.getClickTime() > 300L || secondButton is Checkable) {
                    secondButton.setClickTime(currentTimeMillis)
                    val keyword = this@CallHistoryFilterDialogFragment.binding?.searchInput?.text?.toString()
                    callback?.invoke(deptId, timeType.toString(), childIds, keyword ?: "")
                    dialog?.hide()
                    LogUtils.log("mDeptId===$deptId, mChildrenIds===$childIds, mTimeTypePosition===$timeType")
                }
            }

            deptKeyAdapter.addChildClickViewIds(R.id.tv_sub_dept_key)
            deptValueAdapter.addChildClickViewIds(R.id.iv_value_check, R.id.tv_sub_dept_key, R.id.iv_next_step)
            // Single choice: all items are unchecked, then the tapped one is checked. Tapping
            // position 2 gives timeType 3.
            timeAdapter.setOnItemClickListener { adapter, _, position ->
                timeAdapter.data.forEach { it.isChecked = false }
                timeType = position + 1
                timeAdapter.data[position].isChecked = true
                adapter.notifyDataSetChanged()
            }

            // When the path row holds a single entry the tap is ignored. Otherwise the list
            // reloads with the tapped entry's id as roleId.
            deptKeyAdapter.setOnItemChildClickListener { adapter, _, i ->
                if (adapter.data.size == 1) return@setOnItemChildClickListener
                val parent = adapter.data[i] as Parent
                roleId = parent.id.toString()
                loadRoleList()
            }

            deptValueAdapter.setOnItemChildClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                val list = adapter.data as List<UserItem>
                val itemData = list[position]
                when (view.id) {
                    R.id.iv_next_step -> {
                        LogUtils.log("R.id.iv_next_step===========================")
                        // The rows under this department are found by parent_id. Their isShow is
                        // set to the opposite of the current isShrink before isShrink is flipped,
                        // so they end up visible exactly when isShrink becomes true.
                        val mNeedShowNextItems = list.filter { it.parent_id == itemData.id }
                        mNeedShowNextItems.forEach {
                            it.isShow = !itemData.isShrink
                        }
                        itemData.isShrink = !itemData.isShrink
                        adapter.notifyDataSetChanged()
                    }

                    R.id.iv_value_check -> {
                        LogUtils.log("itemData123===$itemData, mChildId====$childIds, mDeptId====$deptId")
                        // Only one department can be selected at a time. Checking department D
                        // with users u1 and u2 sets deptId to D and childIds to [u1, u2]. Tapping
                        // D again clears both. Tapping another department E first unchecks D and
                        // its users, then selects E and all of E's users.
                        if (itemData.isDept) {
                            if (TextUtils.isEmpty(deptId)) {
                                deptId = itemData.id
                                itemData.isCheck = true
                                childIds.clear()
                                val filter = list.filter { TextUtils.equals(it.parent_id, itemData.id) }
                                childIds.addAll(filter.map { it.isCheck = true; it.id })
                            } else if (!TextUtils.isEmpty(deptId) && TextUtils.equals(itemData.id, deptId)) {
                                deptId = ""
                                itemData.isCheck = false
                                childIds.clear()
                                val filter = list.filter { TextUtils.equals(it.parent_id, itemData.id) }
                                filter.forEach { it.isCheck = false }
                            } else if (!TextUtils.isEmpty(deptId) && !TextUtils.equals(itemData.id, deptId)) {
                                val filter = list.filter { TextUtils.equals(it.parent_id, deptId) || TextUtils.equals(it.id, deptId) }
                                filter.forEach { it.isCheck = false }
                                itemData.isCheck = true
                                childIds.clear()
                                val filter1 = list.filter { TextUtils.equals(it.parent_id, itemData.id) }
                                childIds.addAll(filter1.map { it.isCheck = true; it.id })
                                deptId = itemData.id
                            }

                        } else {
                            // When no department is selected, tapping a user selects it and makes
                            // its parent the current department. A user from another department
                            // replaces the old selection with just itself. A user from the current
                            // department is toggled in or out of childIds.
                            if (TextUtils.isEmpty(deptId)) {
                                deptId = itemData.parent_id
                                childIds.add(itemData.id)
                                itemData.isCheck = true
                            } else if (!TextUtils.isEmpty(deptId) && !TextUtils.equals(itemData.parent_id, deptId)) {
                                val filter = list.filter { TextUtils.equals(deptId, it.id) || TextUtils.equals(deptId, it.parent_id) }
                                filter.forEach { it.isCheck = false }
                                deptId = itemData.parent_id
                                childIds.clear()
                                childIds.add(itemData.id)
                                itemData.isCheck = true
                            } else if (!TextUtils.isEmpty(deptId) && TextUtils.equals(itemData.parent_id, deptId)) {
                                if (childIds.contains(itemData.id)) {
                                    childIds.remove(itemData.id)
                                    itemData.isCheck = false
                                } else if (!childIds.contains(itemData.id)) {
                                    childIds.add(itemData.id)
                                    itemData.isCheck = true
                                }
                            }
                            LogUtils.log("itemData123====size")
                            // The number of users under the tapped user's department, counted as
                            // rows that share its parent_id.
                            val size = list.filter { TextUtils.equals(itemData.parent_id, it.parent_id) }.size
                            LogUtils.log("itemData123=======size===$size, mChildrenIds.size ======${childIds.size}")
                            // These checks make the department row follow its users. Suppose D has
                            // 3 users. With 2 selected, 2 < 3, so D is unchecked and stays as
                            // deptId. With all 3 selected, 3 == 3, so D is checked. With none
                            // selected, the first check unchecks D, and then deptId is cleared.
                            if (childIds.size < size) {
                                list.filter { TextUtils.equals(deptId, it.id) }.forEach { it.isCheck = false }
                                deptId = itemData.parent_id
                            }

                            if (childIds.size == size) {
                                list.filter { TextUtils.equals(deptId, it.id) }.forEach { it.isCheck = true }
                                deptId = itemData.parent_id
                            }
                            if (childIds.size == 0) {
                                list.filter { TextUtils.equals(deptId, it.id) }.forEach { it.isCheck = false }
                                deptId = ""
                            }

                        }
                        LogUtils.log("itemData123===$itemData, mChildId====$childIds, mDeptId====$deptId")
                        adapter.notifyDataSetChanged()
                    }

                    R.id.tv_sub_dept_key -> {
                        // Only department rows with at least one child level open further. The
                        // list then reloads with that department's id as roleId, while deptId and
                        // childIds are kept for restoring check marks.
                        if (!itemData.isDept || (itemData.isDept && itemData.children == 0)) {
                            return@setOnItemChildClickListener
                        }
                        roleId = itemData.id
                        LogUtils.log("mRoleId====$roleId")
                        loadRoleList()
                    }
                }
            }

            // Closes the panel without calling callback, so the current selection is kept for the
            // next time it is shown.
            filterIcon.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - filterIcon.getClickTime() > 300L || filterIcon is Checkable) {
                    filterIcon.setClickTime(currentTimeMillis)
                    dialog?.hide()
                }
            }
        }
    }


    override fun onDestroyView() {
        // The binding is released with the view; the listeners and handlers use binding?. and so
        // do nothing once it is null.
        binding = null
        super.onDestroyView()
    }

}
