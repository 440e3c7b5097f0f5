/*
 * Compares two Communication records field by field to decide whether their content is the same.
 */
package app.communication.diff

import com.tortevik.module_data.main.Communication

object CommunicationDiff {

    @JvmStatic
    fun areContentsSame(first: Communication, second: Communication): Boolean {
        // Nine fields are joined with &&, so the first mismatch ends the check. Because == is
        // null-safe, two null values count as equal.
        return first.id == second.id &&
                first.field_name == second.field_name &&
                first.field_short == second.field_short &&
                first.is_look == second.is_look &&
                first.field_type == second.field_type &&
                first.value == second.value &&
                first.province == second.province &&
                first.city == second.city &&
                first.area == second.area
    }
}
