/*
 * Delegated property that reads and writes one value under key in the private "Realnen"
 * SharedPreferences file. get and put pick the typed accessor from the runtime type of the default
 * or the value. Any other Serializable value is stored as a string through serialize and read back
 * through deserialize.
 */
package com.tortevik.module_common.utils

import android.content.Context
import android.text.TextUtils
import com.tortevik.module_common.base.BaseApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty

class PreferenceUtils<T>(val key: String, val defaultValue: T) {
	/**
	 * Created on first access, using BaseApplication.baseUrl2 as the Context.
	 */
	val prefs by lazy {
		BaseApplication.baseUrl2.getSharedPreferences("Realnen", Context.MODE_PRIVATE)
	}

	@Suppress("UNCHECKED_CAST")
	operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
		get(key, defaultValue)

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
		put(key, value)

	@Suppress("UNCHECKED_CAST")
	fun <U> get(name: String, defaultValue: U): U =
		with(prefs) {
			// String is tested before Serializable because String is itself Serializable; a null
			// default matches no branch and throws.
			val res: Any? = when (defaultValue) {
				is Long -> getLong(name, defaultValue)
				is String -> getString(name, defaultValue)
				is Int -> getInt(name, defaultValue)
				is Boolean -> getBoolean(name, defaultValue)
				is Float -> getFloat(name, defaultValue)
				is Serializable -> {
					val value = getString(name, "")
					// A missing or empty stored string means nothing was saved, so the default is
					// returned.
					if (!TextUtils.isEmpty(value)) {
						return@with deserialize<U>(value!!)
					}
					defaultValue
				}
				else -> throw IllegalArgumentException("This type can not be saved")
			}
			res!! as U
		}


	fun <A> put(name: String, value: A) =
		with(prefs.edit()) {
			when (value) {
				is Long -> putLong(name, value)
				is String -> putString(name, value)
				is Int -> putInt(name, value)
				is Boolean -> putBoolean(name, value)
				is Float -> putFloat(name, value)
				is Serializable -> putString(name, serialize(value))
				else -> putString(name, serialize(value))
			}.apply()
		}

	/**
	 * 序列化
	 *
	 */
	fun <A> serialize(value: A): String {
		val byteArrayOutputStream = ByteArrayOutputStream()
		val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
		objectOutputStream.writeObject(value)
		// ISO-8859-1 maps each byte to exactly one char, so the bytes survive the trip; for
		// example, byte 0xFF becomes U+00FF, which is URL-encoded as "%C3%BF".
		val serStr = byteArrayOutputStream.toString("ISO-8859-1")
		val serNewStr = URLEncoder.encode(serStr, "UTF-8")
		objectOutputStream.close()
		byteArrayOutputStream.close()

		return serNewStr
	}

	/**
	 * 反序列化
	 *
	 */
	@Suppress("UNCHECKED_CAST")
	fun <A> deserialize(str: String): A {
		// Undoes serialize in reverse order: URL-decode first, then turn the text back into the
		// original bytes through ISO-8859-1.
		val redStr = URLDecoder.decode(str, "UTF-8")
		val byteArrayInputStream = ByteArrayInputStream(
			redStr.toByteArray(charset("ISO-8859-1"))
		)
		val objectInputStream = ObjectInputStream(byteArrayInputStream)
		val obj = objectInputStream.readObject()
		objectInputStream.close()
		byteArrayInputStream.close()
		return obj as A
	}
}
