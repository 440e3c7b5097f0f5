package com.tortevik.wcy.company.data.entity

/**
 * Groups parent and child lists; as a plain class, it compares by identity.
 */
class IdGetRoleListEntity(val parent_list:List<Parent>, val children_list: List<Children>)
