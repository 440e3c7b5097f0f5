package dalvelin

import kotlin.coroutines.Continuation

private typealias C<F> = Continuation<F>

// A slot handed out by SlotPool: tryAcquire claims it,
// getWaiters releases it and returns the continuations to resume
internal abstract class Slot<F> {
    abstract fun getWaiters(owner: F): Array<C<Unit>?>

    // Called under the pool lock; returning false makes allocate try the next slot.
    abstract fun tryAcquire(allocator: F): Boolean
}
