package com.tortevik.module_jpush.data.push

/**
 * 角色菜单权限更新
 */
class EditMenuPermissionData
