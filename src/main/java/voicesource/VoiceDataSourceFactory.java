/*
 * Returns a bare repository, whose api VoiceDataSourceInjector sets afterwards.
 */
package voicesource;

import app.voice.api2.VoiceApiRepository;

/**
 * Creates the VoiceApiRepository behind the Voice view model; a new one on each call.
 */
public final class VoiceDataSourceFactory {
    public static VoiceApiRepository newInstance() {
        return new VoiceApiRepository();
    }
}
