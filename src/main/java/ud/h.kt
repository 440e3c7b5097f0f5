/*
 * Extends id.b_2 with a read-only Int property named arity.
 */
package ud

public interface h<R> : id.b_2<R> {
    val arity: Int
}
