/*
 * A one-method contract that returns the label a picker row displays.
 */
package picker

/**
 * An item that a picker shows by a name of its own rather than by toString().
 */
interface PickerItem {
    fun pickDisplayName(): String
}
