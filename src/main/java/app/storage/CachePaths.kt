/*
 * Holds a mutable path template with one %s slot and a cache directory that starts as null.
 */
package app.storage

object CachePaths {
    var cachePathTemplate = "/storage/emulated/0/Android/data/%s/cache"
    var cacheDir:String?=null
}
