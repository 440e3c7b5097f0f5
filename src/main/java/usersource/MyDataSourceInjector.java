/*
 * Only assigns the api through setMApi. Calling it again replaces the earlier api.
 */
package usersource;

import app.api.user.UserApi;
import data.api.general.GeneralRepository;

/**
 * Sets the API of a GeneralRepository created by MyDataSourceFactory.
 */
public final class MyDataSourceInjector {
    public static void injectApi(GeneralRepository instance, UserApi api) {
        instance.setMApi(api);
    }
}
