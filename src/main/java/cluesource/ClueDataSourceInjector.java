/*
 * Runs after ClueDataSourceFactory.newInstance and hands the ClueService to the repository through
 * setMApi.
 */
package cluesource;

import app.clue.api2.ClueService;
import app.clue.api.ClueApiRepository;

/**
 * Sets the API of a ClueApiRepository created by ClueDataSourceFactory.
 */
public final class ClueDataSourceInjector {
    public static void injectApi(ClueApiRepository instance, ClueService api) {
        instance.setMApi(api);
    }
}
