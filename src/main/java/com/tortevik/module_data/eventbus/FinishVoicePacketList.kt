/*
 * Empty class with no fields; instances carry nothing but their type.
 */
package com.tortevik.module_data.eventbus

class FinishVoicePacketList {
}
