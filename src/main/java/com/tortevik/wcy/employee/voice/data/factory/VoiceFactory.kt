/*
 * Builds view models from a repository that must be assigned before create runs; it returns a
 * VoiceViewModel whatever class is asked for.
 */
package com.tortevik.wcy.employee.voice.data.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.voice.data.VoiceRepository
import com.tortevik.wcy.employee.voice.data.vm.VoiceViewModel

class VoiceFactory : ViewModelProvider.NewInstanceFactory() {

    lateinit var repository: VoiceRepository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VoiceViewModel(repository) as T
    }
}
