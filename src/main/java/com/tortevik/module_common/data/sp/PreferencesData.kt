/*
 * Serves as a Kotlin property delegate that stores one key in a private SharedPreferences file.
 * Reads choose a typed getter from the runtime type of defaultValue, and writes choose a setter
 * from the runtime type of the value. String, Boolean, Float, Int and Long use native storage, and
 * any other type is stored as a Gson JSON string. The preferences object opens lazily on first
 * access.
 */
package com.tortevik.module_common.data.sp

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseApplication
import kotlin.reflect.KProperty

class PreferencesData<T>(
    private val key: String,
    private val defaultValue: T,
    private val preferencesFile: String = "app_prefs"
) {

    private val sharedPreferences: SharedPreferences by lazy {
        BaseApplication.baseUrl.getSharedPreferences(
            preferencesFile,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Wipes every key in preferencesFile, not only this delegate's key.
     */
    fun clear(){
        sharedPreferences.edit().clear().apply()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The branch follows defaultValue because T is erased at runtime. A null default reaches
        // the JSON branch, where the !! throws inside the try, so null is returned.
        val res: Any? =
            when (defaultValue) {
                is String -> {
                    sharedPreferences.getString(key, defaultValue)
                }
                is Boolean -> {
                    sharedPreferences.getBoolean(key, defaultValue)
                }
                is Float -> {
                    sharedPreferences.getFloat(key, defaultValue)
                }
                is Int -> {
                    sharedPreferences.getInt(key, defaultValue)
                }
                is Long -> {
                    sharedPreferences.getLong(key, defaultValue)
                }
                else -> {
                    // Other types are stored as JSON; fall back to the default if decoding fails
                    try {
                        // When nothing is stored, the default's own JSON is parsed back, so the
                        // result is always decoded into defaultValue's runtime class.
                        Gson().fromJson(
                            sharedPreferences.getString(key, Gson().toJson(defaultValue)),
                            defaultValue!!::class.java
                        )
                    } catch (e: Exception) {
                        defaultValue
                    }
                }
            }
        return res as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        sharedPreferences.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, Gson().toJson(value))
            }
        }.apply()
    }
}
