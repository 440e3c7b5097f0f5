/*
 * Returns a bare repository. MyDataSourceInjector then sets its UserApi before use.
 */
package usersource;

import data.api.general.GeneralRepository;

/**
 * Creates the GeneralRepository behind the My view model; a new one on each call.
 */
public final class MyDataSourceFactory {
    public static GeneralRepository newInstance() {
        return new GeneralRepository();
    }
}
