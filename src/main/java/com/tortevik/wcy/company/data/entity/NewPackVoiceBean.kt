package com.tortevik.wcy.company.data.entity

/**
 * Plain, non-data wrapper around a replaceable list of PackVoiceEntity values.
 */
class NewPackVoiceBean(var list: List<PackVoiceEntity>)
