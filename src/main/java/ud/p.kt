/*
 * Declares p as an empty singleton object with no members.
 */
package ud

object p
