/*
 * Serializable root of the province, city and area tree.
 */
package com.tortevik.module_common.params

import java.io.Serializable
import app.util.CollectionUtil

class AddressData : Serializable {

    lateinit var provinces:List<Province>

    /**
     * Checks isInitialized first, because reading an unset lateinit property throws.
     */
    fun isInitData()= this::provinces.isInitialized && CollectionUtil.isNotEmpty(provinces)

    override fun toString(): String {
        return "AddressData(provinces=$provinces)"
    }


}
