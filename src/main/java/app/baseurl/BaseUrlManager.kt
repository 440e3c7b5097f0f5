package app.baseurl

import android.text.TextUtils

import app.call.ApiConfig

object BaseUrlManager {

    var baseUrlMap: LinkedHashMap<String, String> = linkedMapOf(
        "线路1" to ApiConfig.baseUrlV2,
        "线路2" to ApiConfig.apiBaseUrl,
        "线路3" to ApiConfig.apiBaseUrlAlt,
        "线路4" to ApiConfig.apiBaseUrlBackup
    )

    fun getBaseUrlKeys(): List<String> = baseUrlMap.keys.toList()

    // Returns the (line name, base url) entry of the line at the given index
    fun getBaseUrlPair(index: Int): Pair<String, String> {
        val baseUrlTemp = mutableMapOf<String, String>()

        for ((baseUrlKey, baseUrlValue) in baseUrlMap) {
            // The index must fall within getBaseUrlKeys(), e.g. 0..3 for the default four lines.
            if (TextUtils.equals(getBaseUrlKeys()[index], baseUrlKey)) {
                baseUrlTemp[baseUrlKey] = baseUrlValue
            }
        }
        return baseUrlTemp.toList()[0]
    }

}
