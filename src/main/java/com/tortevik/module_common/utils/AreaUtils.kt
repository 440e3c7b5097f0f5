/*
 * The province, city and area tree lives in one shared object, loaded from the API and built into
 * an AddressData on an io thread. A screen calls loadAddressData with its lifecycle owner, which
 * cancels any pending clear and registers an observer. The name lookups then walk the tree by the
 * item's codes. Until the data is ready, every lookup finds nothing and returns empty results.
 */
package com.tortevik.module_common.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import api.ApiProvider
import com.tortevik.module_common.entity.AreaList
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.params.AddressData
import com.tortevik.module_common.params.Area
import com.tortevik.module_common.params.City
import com.tortevik.module_common.params.Province
import com.tortevik.module_data.main.Communication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * 省市区数据：进入页面时加载一次，页面销毁 10 秒后清除（见 AreaUtilsParseAreaDataObserver2）
 */
object AreaUtils {

    /**
     * Holds the subscription of the most recent load; clearRunnable checks it before dropping the
     * data.
     */
    var task: Disposable? = null
    /**
     * The main-thread handler whose removeCallbacks cancels a clear that is still pending.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())
    private var addressData: AddressData? = null

    // Cleared only when no screen has started loading again in the meantime.
    val clearRunnable = Runnable {
        synchronized(this) {
            if (task == null) addressData = null
        }
    }

    @JvmStatic
    fun getInstance() = this

    /**
     * False while addressData is null or not yet filled.
     */
    fun isDataReady(): Boolean = addressData?.isInitData() == true

    fun getAddressData(): AddressData? = if (isDataReady()) addressData else null

    /**
     * Loads the areas for [owner]'s screen, unless they are already there; [onReady] runs on the main
     * thread once they are.
     */
    fun loadAddressData(owner: LifecycleOwner, onReady: () -> Unit = {}) {
        handler?.removeCallbacks(clearRunnable)
        // Each call adds a fresh observer, so calling twice for one owner registers two observers.
        owner.lifecycle.addObserver(AreaUtilsParseAreaDataObserver2())
        // When the data is ready, onReady runs at once on the caller's thread and no request is
        // made.
        if (isDataReady()) {
            onReady()
            return
        }
        // The map step builds the tree on an io thread, because subscribeOn applies to everything
        // upstream.
        task = ApiProvider.get().getAreaData()
            .map { buildAddressData(it.data.list) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On failure neither this assignment nor onReady runs, so addressData keeps its
                // previous value.
                addressData = it
                onReady()
            }, {
                logError("AreaUtils - loadAddressData() 省市区数据加载失败 e = $it")
            })
    }

    fun loadAreas(owner: LifecycleOwner) = loadAddressData(owner)

    fun requestAreaData(owner: LifecycleOwner, onReady: () -> Unit) = loadAddressData(owner, onReady)

    /**
     * "省市区" of the item's codes; fills [initIndex] with their positions.
     */
    fun getAreaName(communication: Communication, initIndex: MutableList<Int>): String {
        // The result starts as an empty string and is returned as AreaUtilsFindArea1 leaves it.
        val result = Ref.ObjectRef<String>().apply { element = "" }
        AreaUtilsFindArea1(initIndex, result).invoke(findArea(communication))
        return result.element
    }

    fun getAreaText(communication: Communication, initIndex: MutableList<Int>) = getAreaName(communication, initIndex)

    fun getAreaNameByInfo(communication: Communication, initIndex: MutableList<Int>) = getAreaName(communication, initIndex)

    fun fillSelectedIndexes(communication: Communication, initIndex: MutableList<Int>) {
        // Does the same walk as getAreaName but keeps only the indexes; the name holder is
        // discarded.
        AreaUtilsFindArea3(initIndex, Ref.ObjectRef()).invoke(findArea(communication))
    }

    // (position, name) of the item's province, city and area, as far as they are found.
    private fun findArea(communication: Communication): List<Pair<Int, String>> {
        // Codes are compared as strings, and the walk stops at the first level with no match. For
        // example, a known province with an unknown city gives one pair.
        val found = mutableListOf<Pair<Int, String>>()
        val provinces = getAddressData()?.provinces ?: return found
        val provinceIndex = provinces.indexOfFirst { it.code == communication.province.toString() }
        if (provinceIndex < 0) return found
        val province = provinces[provinceIndex]
        found.add(provinceIndex to province.name)
        val cityIndex = province.city.indexOfFirst { it.code == communication.city.toString() }
        if (cityIndex < 0) return found
        val city = province.city[cityIndex]
        found.add(cityIndex to city.name)
        val areaIndex = city.areas.indexOfFirst { it.code == communication.area.toString() }
        if (areaIndex >= 0) found.add(areaIndex to city.areas[areaIndex].name)
        return found
    }

    // The flat list holds three levels, provinces first; each entry names its parent's code.
    private fun buildAddressData(list: List<AreaList>): AddressData {
        // Levels are ranked by value, so with levels 1, 2 and 3 the entries at level 1 are
        // provinces. getOrNull makes a missing rank match nothing, which leaves that level empty.
        val levels = list.map { it.level }.distinct().sorted()
        fun level(i: Int) = list.filter { it.level == levels.getOrNull(i) }
        // Children are grouped by parent code, and an entry whose parent code matches no parent is
        // dropped.
        val areas = level(2).groupBy { it.parent_code }
        val cities = level(1).groupBy { it.parent_code }
        return AddressData().apply {
            provinces = level(0).map { p ->
                Province(p.name, p.code, cities[p.code].orEmpty().map { c ->
                    City(c.name, c.code, areas[c.code].orEmpty().map { Area(it.name, it.code) }.toMutableList(), c.parent_code)
                }.toMutableList())
            }
        }
    }
}
