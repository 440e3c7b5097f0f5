/*
 * Represents one selectable department or person entry; flags in the body start at their defaults
 * and are set separately from the constructor.
 */
package com.tortevik.wcy.company.data.entity

//人员选择数据
class UserItem(
        var id: String,
        var user_nickname: String,
        var personnel_num: String,//部门人数、人员人数
        var children: Int,//是否是末级部门，0否 1是
) {
    var isCheck: Boolean = false
    var isShow: Boolean = false//是否展示物流人员
    var isShrink: Boolean = false//部门：是否展开了子节点  true：已经展开
    var isDept: Boolean = true//是否是部门类型
    var parent_id: String = ""
    /**
     * The string leaves out children.
     */
    override fun toString(): String {
        return "UserItem(id='$id', user_nickname='$user_nickname', personnel_num='$personnel_num', isDept=$isDept, isCheck=$isCheck, parent_id='$parent_id', isShrink=$isShrink, isShow=$isShow)"
    }
}
