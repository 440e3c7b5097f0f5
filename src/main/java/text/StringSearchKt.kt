/*
 * True when the string contains any list entry; an empty list gives false.
 */
package text

fun String.containsAnyOf(list: List<CharSequence>) = list.any { contains(it) }
