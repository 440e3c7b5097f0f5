/*
 * Only assigns the api through setUserApi. Calling it again replaces the earlier api.
 */
package usersource;

import app.api.user.SettingsApi;
import data.api.general.UserRepository;

/**
 * Sets the API of a UserRepository created by UserDataSourceFactory.
 */
public final class UserDataSourceInjector {
    public static void injectApi(UserRepository instance, SettingsApi api) {
        instance.setUserApi(api);
    }
}
