/*
 * Wraps a read-only list of ResourceType entries under data.
 */
package com.tortevik.module_data.main

class ResourceTypeBean(
    val data: List<ResourceType>
)
