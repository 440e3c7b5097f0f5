/*
 * Sends a file as an application/octet-stream request body and reports upload progress. writeTo
 * puts a counting ForwardingSink in front of the outgoing sink and buffers it. The file body
 * writes through that sink, and each chunk that passes reports the running byte total and the full
 * content length to the observer.
 */
package com.tortevik.module_common.widget

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import upload.ProgressObserver
import java.io.File
import java.io.IOException

class ProgressRequestBody(recordFile: File, private val observer:ProgressObserver) : RequestBody() {

    private val body = recordFile.asRequestBody("application/octet-stream".toMediaType())

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // A new ProgressSink is created on every writeTo call, so if the body is written again the
        // count restarts at 0.
        val bufferedSink = ProgressSink(sink).buffer()
        body.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through ProgressSink, so the final progress
        // report reaches the full length.
        bufferedSink.flush()
    }

    inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {

        var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // contentLength() here is the outer body's length, for example onProgress(8192,
            // 20000).
            observer.onProgress(bytesWritten, contentLength())
        }
    }
}
