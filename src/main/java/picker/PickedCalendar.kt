package picker

import java.util.Date

/**
 * The day a date picker returned.
 */
class PickedCalendar(val time: Date)
