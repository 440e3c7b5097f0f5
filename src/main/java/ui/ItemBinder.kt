/*
 * A contract that reports an item count and binds a T to a B.
 */
package ui

interface ItemBinder<B, T> {
    fun getCount(): Int
    fun bind(b: B, t: T)
}
