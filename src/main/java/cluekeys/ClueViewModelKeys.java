/*
 * Supplies the ClueViewModel class name as a fixed string key.
 */
package cluekeys;

/**
 * Key of ClueViewModel in the Hilt view model map: its class name.
 */
public final class ClueViewModelKeys {
    public static String create() {
        return "com.tortevik.wcy.employee.clue.vmodel.ClueViewModel";
    }
}
