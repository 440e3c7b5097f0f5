/*
 * Supplies the ClockinViewModel class name as a fixed string key.
 */
package clockinkeys;

/**
 * Key of ClockinViewModel in the Hilt view model map: its class name.
 */
public final class ClockinViewModelKeys {
    public static String create() {
        return "com.tortevik.module_clockin.data.vmodel.ClockinViewModel";
    }
}
