/*
 * Declares g as an empty singleton object with no members.
 */
package ud

object g
