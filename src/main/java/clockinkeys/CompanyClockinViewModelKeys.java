/*
 * Supplies the CompanyClockinViewModel class name as a fixed string key, spelled out literally.
 */
package clockinkeys;

/**
 * Key of CompanyClockinViewModel in the Hilt view model map: its class name.
 */
public final class CompanyClockinViewModelKeys {
    public static String create() {
        return "com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel";
    }
}
