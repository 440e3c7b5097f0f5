package app.util

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object JsonBodyFactory {
    /**
     * Src 转为 application/json 的 RequestBody
     */
    fun toJsonBody(src: Any): RequestBody =
        Gson().toJson(src).run {
            // A new default Gson is built on every call. The body is the JSON text with the
            // application/json media type.
            toRequestBody("application/json".toMediaType())
        }

    // Callers use these names too.
    fun create(src: Any) = toJsonBody(src)
    fun createBody(src: Any) = toJsonBody(src)
}
