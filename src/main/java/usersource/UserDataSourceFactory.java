/*
 * Returns a bare repository. UserDataSourceInjector then sets its SettingsApi before use.
 */
package usersource;

import data.api.general.UserRepository;

/**
 * Creates the UserRepository behind the User view model; a new one on each call.
 */
public final class UserDataSourceFactory {
    public static UserRepository newInstance() {
        return new UserRepository();
    }
}
