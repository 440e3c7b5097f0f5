/*
 * Abstract data source contract: query by key and value, refresh, and close.
 */
package app.data.base

import app.download.state.DownloadState
import ge.a_2

abstract class DataSourceBase {
    abstract fun query(key: String, value: String): a_2<DownloadState>

    abstract fun refresh()

    abstract fun close()
}
