package com.tortevik.module_message.data.entity

class MessageMainData {
    companion object
}
