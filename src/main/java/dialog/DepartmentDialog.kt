/*
 * Shows a bottom sheet, half the screen tall, for choosing a department from a CompanyBean: a
 * horizontal list of parent departments above a vertical list of child departments with
 * checkboxes. onAfterShow runs from the init block. It binds the views, copies the bean's
 * parent_list and children_list into the shared parents and children lists, and wires both
 * adapters and their click handlers. Tapping a parent, or a child whose children value is not 0,
 * reports that id through onParentSelected, and the caller can push new data back with updateData.
 * Child checkboxes act as a single choice, and confirm hands the checked child, or null, to
 * onChildSelected.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.adapter.DepartmentAdapter
import com.tortevik.wcy.employee.administration.adapter.DepartmentSelectAdapter
import com.tortevik.wcy.employee.administration.data.entity.Children
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.Parent

class DepartmentDialog(
    context: Context,
    private val company: CompanyBean?
) : BaseCenterDialog(
    context,
    R.layout.dialog_department
) {
    /**
     * Both adapters are built on these two list objects, and click handlers index them by adapter
     * position. onAfterShow and updateData therefore clear and refill them in place rather than
     * replacing them.
     */
    private val parents   = mutableListOf<Parent>()       // 上级部门数据
    private val children  = mutableListOf<Children>()     // 下级部门数据

    private lateinit var tvReset      : TextView          // 重置按钮
    private lateinit var tvConfirm    : TextView          // 确认按钮
    private lateinit var rvParent     : RecyclerView      // 上级部门列表
    private lateinit var rvChild      : RecyclerView      // 下级部门列表
    private lateinit var parentAdapter: DepartmentAdapter // 上级部门适配器

    /**
     * Must be set before any item tap or confirm click, because those handlers call listener!! and
     * throw when it is null.
     */
    private var listener: OnDepartmentSelectListener? = null        // 选择回调

    fun setListener(listener: OnDepartmentSelectListener) {
        this.listener = listener
    }

    private lateinit var childAdapter: DepartmentSelectAdapter // 下级部门适配器

    /**
     * Running onAfterShow at construction initialises the lateinit views and adapters, which
     * updateData needs before it can be called.
     */
    init {
        onAfterShow()
    }

    override fun initViews() {
        window?.attributes?.run {
            // Example: a real screen height of 2340 px gives 2340 - 1170 = 1170, and an odd 2341
            // gives 2341 - 1170 = 1171 through integer division. The !! throws if
            // getRealScreenSize returns null.
            height  = ScreenUtil.getRealScreenSize(context)!!.y - ScreenUtil.getRealScreenSize(context)!!.y / 2 // 弹窗高度为屏幕高度的一半
            width   = WindowManager.LayoutParams.MATCH_PARENT // 宽度占满父布局
            gravity = Gravity.BOTTOM
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onAfterShow() {
        super.onAfterShow()
        tvConfirm = findView(R.id.tv_confirm)
        rvParent  = findView(R.id.rv_parent)
        rvChild   = findView(R.id.rv_children)
        tvReset   = findView(R.id.tv_reset)

        // Clearing first keeps a repeated call from duplicating entries.
        parents.clear()
        children.clear()

        // company is nullable, but the !! here makes a null bean throw before any list is filled.
        parents.addAll(company!!.parent_list) // 添加上级部门数据
        children.addAll(company.children_list) // 添加下级部门数据

        parentAdapter = DepartmentAdapter(
            R.layout.item_grid_department,
            parents
        )
        rvParent.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        rvParent.adapter = parentAdapter // 设置上级部门适配器

        childAdapter = DepartmentSelectAdapter(
            R.layout.item_department_select,
            children
        )
        rvChild.layoutManager = LinearLayoutManager(context)
        rvChild.adapter = childAdapter // 设置下级部门适配器

        tvConfirm.setOnClickListener(this)
        tvReset.setOnClickListener(this)

        // 上级部门点击回调
        parentAdapter.setOnItemClickListener { _, _, position ->
            listener!!.onParentSelected(parents[position].id)
        }

        // 下级部门点击回调
        childAdapter.setOnItemClickListener { _, _, pos ->
            if (children[pos].children == 0) { // 如果下级部门没有子部门
                return@setOnItemClickListener // 直接返回
            }
            // Drilling into a child reports its id through the same onParentSelected callback that a
            // parent tap uses.
            listener!!.onParentSelected(children[pos].id) // 调用回调方法
        }

        // 下级部门选择状态改变回调
        childAdapter.run {
            addChildClickViewIds(R.id.checkBox)
            // Gives single-choice checkboxes. With three children and item 0 checked, tapping item
            // 1 sets [false, true, false], and tapping item 1 again sets all three to false.
            setOnItemChildClickListener { _, view, pos ->
                if (view.id == R.id.checkBox) {
                    (0..children.size - 1).forEach {
                        if (pos == it) {
                            if (!children[pos].isCheck) {
                                children[pos].isCheck = true
                            } else {
                                children[pos].isCheck = false
                            }
                        } else {
                            children[it].isCheck = false
                        }
                    }

                    // The whole list is redrawn because up to two rows change state, the old check
                    // and the new one.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onViewClick(view: View?) {
        // Every registered click, confirm or reset, cancels the dialog first. tv_reset has no
        // branch below, so it only closes.
        this.cancel()
        when (view?.id) {
            R.id.iv_close -> {
                cancel()
            }
            R.id.tv_confirm -> {
                var head: Children? = null // 选中的下级部门

                // The last checked child wins. Because the checkbox handler keeps at most one
                // checked, this finds that one, or leaves head null when none is checked.
                children.forEach { // 找到选中的下级部门
                    if (it.isCheck) {
                        head = it // 如果下级部门选中，返回该部门
                    }
                }

                listener!!.onChildSelected(head) // 调用回调方法
            }
        }
    }

    /**
     * Swaps in another level of departments, typically after onParentSelected. A null bean throws
     * at the !!, and the adapters must already exist from onAfterShow.
     */
    fun updateData(bean: CompanyBean?) {
        this.parents.clear() // 清空上级部门列表
        this.children.clear() // 清空下级部门列表

        parents.addAll(bean!!.parent_list) // 添加上级部门数据
        children.addAll(bean.children_list) // 添加下级部门数据
        parentAdapter.notifyDataSetChanged() // 更新上级部门适配器
        childAdapter.notifyDataSetChanged() // 更新下级部门适配器
        // Scrolls the parent row to its last entry so that the deepest level is in view.
        rvParent.scrollToPosition(parents.size - 1)
    }

    /**
     * onParentSelected receives the id of the department to drill into, from either list.
     * onChildSelected receives the confirmed child, or null.
     */
    interface OnDepartmentSelectListener {
        fun onChildSelected(children: Children?)
        fun onParentSelected(id: Int)
    }

}
