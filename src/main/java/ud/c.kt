/*
 * Extends ae.d with b, which returns a Java Class object.
 */
package ud

public interface c : ae.d {
    fun b(): Class<*>
}
