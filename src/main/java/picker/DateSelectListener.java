/*
 * The two defaults chain, so the pick reaches an implementer that overrides either method, and is
 * dropped when it overrides neither.
 */
package picker;

/**
 * Told the day chosen in {@link DatePicker}. Screens override it under either name.
 */
public interface DateSelectListener {
    default void onDateSelected(PickedCalendar calendar) {
        onDateSelect(calendar);
    }

    default void onDateSelect(PickedCalendar date) {
    }
}
