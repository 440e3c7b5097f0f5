/*
 * Only assigns the api through setApi. Calling it again replaces the earlier api on that
 * repository.
 */
package voicesource;

import voice.api.VoiceConsumeApi;
import app.voice.api2.VoiceApiRepository;

/**
 * Sets the API of a VoiceApiRepository created by VoiceDataSourceFactory.
 */
public final class VoiceDataSourceInjector {
    public static void injectApi(VoiceApiRepository instance, VoiceConsumeApi api) {
        instance.setApi(api);
    }
}
