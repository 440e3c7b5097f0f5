/*
 * Holds the backend base URLs as shared companion state, each built once from a host plus
 * homePath. Only currentBaseUrl can be reassigned from outside; it starts as the v2 URL.
 */
package app.call

class ApiConfig {
    companion object {
        private var homePath = "api/home/"
        @get:JvmName("baseUrlV2")
        var baseUrlV2: String = "https://apiv2.backend.example/" + homePath
            private set
        var apiBaseUrl: String = "https://api.backend.example/" + homePath
            private set
        var apiBaseUrlAlt: String = "https://api.backend.example/" + homePath
            private set
        var apiBaseUrlBackup: String = "https://api.backend.example/" + homePath
            private set
        @get:JvmName("currentBaseUrl") @set:JvmName("currentBaseUrl")
        var currentBaseUrl: String = baseUrlV2
        fun getCurrentBaseUrl() = currentBaseUrl
        fun setCurrentBaseUrl(url: String) { currentBaseUrl = url }
        fun getBaseUrlV2() = baseUrlV2
        /**
         * A computed getter, so it follows later setCurrentBaseUrl calls instead of keeping the
         * starting value.
         */
        val formalUrl get() = currentBaseUrl
    }
}
