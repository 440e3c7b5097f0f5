/*
 * Lets ViewModelProvider build a MessageViewModel with a given MessageRepository, which the
 * default factory cannot do.
 */
package com.tortevik.module_message.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_message.vmodel.MessageViewModel
import app.message.MessageRepository

class MessageModelFactory constructor(private val repository: MessageRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Always returns a new MessageViewModel whatever modelClass is asked for, so the cast holds
     * only for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
        return MessageViewModel(repository) as T
    }
}
