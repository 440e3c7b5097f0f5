/*
 * Holds nine separate lists of Labels, one per category; toString prints every list in declaration
 * order, each entry through Labels.toString.
 */
package com.tortevik.module_data.main

class LabelBean(
    val custom_grade: List<Labels>,
    val custom_status: List<Labels>,
    val custom_colour: List<Labels>,
    val trade: List<Labels>,
    val sex: List<Labels>,
    val stage_id: List<Labels>,
    val number_source: List<Labels>,
    val scale: List<Labels>,
    val phone_state: List<Labels>
) {
    /**
     * Each list prints as bracketed, comma-separated entries, so an empty category shows as [].
     */
    override fun toString(): String {
        return "LabelBean(custom_grade=" + custom_grade + ", custom_status=" + custom_status + ", custom_colour=" +
                custom_colour + ", trade=" + trade + ", sex=" + sex + ", stage_id=" + stage_id + ", number_source=" +
                number_source + ", scale=" + scale + ", phone_state=" + phone_state + ")"
    }
}
