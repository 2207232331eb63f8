/*
 * Pulls bytes into an okio Buffer and must be closed after use.
 */
package io

import java.io.Closeable
import okio.Buffer

interface Source: Closeable {
  fun read(sink: Buffer, byteCount: Long): Long

  override fun close()
}
