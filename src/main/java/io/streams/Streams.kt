package io.streams

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/** Copies all characters to [out] and returns how many were copied. Does not close either side. */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
  var charsCopied = 0L
  val buffer = CharArray(bufferSize)
  // The loop ends only when read returns -1, meaning end of input.
  var chars = read(buffer)
  while (chars >= 0) {
    out.write(buffer, 0, chars)
    charsCopied += chars
    chars = read(buffer)
  }
  return charsCopied
}

/** Returns all characters from this. Does not close this. */
fun Reader.readText(): String {
  // Empty input yields an empty string.
  val result = StringWriter()
  copyTo(result)
  return result.toString()
}
