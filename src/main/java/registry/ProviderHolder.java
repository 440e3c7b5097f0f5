/*
 * Static holder for one shared Provider, null until something assigns the public field.
 */
package registry;

public class ProviderHolder {
    public static Provider provider;

    public static Provider getProvider() {
        return provider;
    }
}
