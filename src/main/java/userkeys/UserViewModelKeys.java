/*
 * Returns the fully qualified class name as a constant, identical on every call.
 */
package userkeys;

/**
 * Key of UserViewModel in the Hilt view model map: its class name.
 */
public final class UserViewModelKeys {
    public static String create() {
        return "com.tortevik.module_user.vmodel.UserViewModel";
    }
}
