/*
 * Dial modes, each carrying a numeric id and a string type; fromType turns a type string back into
 * its constant.
 */
package com.tortevik.module_common.utils

enum class DialType(val id: Int, val `type`: String) {
    CARD_DIAL(0, "ordinaryCard"), CLICK_DIAL(1, "card"), BACK_DIAL(2, "intellect_call"), DIRECT_DIAL(
        3,
        "direct",
    ),
    ENTITY_CARD_DIAL(4, "entity_card")
    ;

    companion object {
        /**
         * Matches type exactly and case-sensitively, so fromType("card") gives CLICK_DIAL, while
         * null or any unlisted string gives null.
         */
        fun fromType(type: String?): DialType? {
            when (type) {
                CARD_DIAL.type -> return CARD_DIAL
                CLICK_DIAL.type -> return CLICK_DIAL
                BACK_DIAL.type -> return BACK_DIAL
                DIRECT_DIAL.type -> return DIRECT_DIAL
                ENTITY_CARD_DIAL.type -> return ENTITY_CARD_DIAL
            }
            return null
        }
    }
}
