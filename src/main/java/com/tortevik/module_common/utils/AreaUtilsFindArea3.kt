/*
 * Takes a list of (index, name) pairs, appends the first three indices to the shared initIndex
 * list and writes the first three names, joined without a separator, into result.
 */
package com.tortevik.module_common.utils

import app.util.CollectionUtil
import kotlin.jvm.internal.Ref

class AreaUtilsFindArea3(
	private val initIndex: MutableList<Int>,
	private val result: Ref.ObjectRef<String>
) : Function1<List<Pair<Int, String>>, Unit> {


	override fun invoke(p1: List<Pair<Int, String>>) {
		if (CollectionUtil.isCollectionEmpty(p1)) {
			return
		}
		var province = ""
		var city = ""
		var area = ""
		var provinceIndex = 0
		var cityIndex = 0
		var areaIndex = 0
		// Missing positions keep 0 and "", so pairs (3,"A"),(5,"B") append 3, 5, 0 and give "AB";
		// pairs after the third are ignored.
		p1.forEachIndexed { index, pair ->
			when (index) {
				0 -> {
					provinceIndex = pair.first
					province = pair.second
				}
				1 -> {
					cityIndex = pair.first
					city = pair.second
				}
				2 -> {
					areaIndex = pair.first
					area = pair.second
				}
			}
		}

		initIndex.add(provinceIndex)
		initIndex.add(cityIndex)
		initIndex.add(areaIndex)

		result.element = "$province$city$area"

	}

}
