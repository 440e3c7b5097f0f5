/*
 * Wraps the list of AreaList entries that AreaData carries.
 */
package com.tortevik.module_common.entity

class Areas(val list: List<AreaList>)
