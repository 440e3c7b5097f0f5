/*
 * Builds a new VoiceConsumeApi on each call through ServiceCreator's create, with no base URL
 * argument.
 */
package voicenetwork

import voice.api.VoiceConsumeApi
import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Supplies the Retrofit VoiceConsumeApi that the Hilt component injects into its data source.
 */
object VoiceApiModule {
    @JvmStatic
    fun provideApi(): VoiceConsumeApi = ServiceCreator().create(VoiceConsumeApi::class.java)
}
