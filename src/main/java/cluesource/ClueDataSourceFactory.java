/*
 * Returns a new ClueApiRepository on each call, with no API set until
 * ClueDataSourceInjector.injectApi runs.
 */
package cluesource;

import app.clue.api.ClueApiRepository;

/**
 * Creates the ClueApiRepository behind the Clue view model; a new one on each call.
 */
public final class ClueDataSourceFactory {
    public static ClueApiRepository newInstance() {
        return new ClueApiRepository();
    }
}
