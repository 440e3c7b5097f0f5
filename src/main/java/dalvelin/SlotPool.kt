package dalvelin

internal abstract class SlotPool<S: Slot<SlotPool<S>>> {
    private var slots: Array<S?>? = null // guarded by this
    private var size = 0 // guarded by this
    private var index = 0 // guarded by this
    private var countState: ge.i<Int>? = null // guarded by this

    abstract fun newSlots(n: Int): Array<S?>
    abstract fun createSlot(): S

    // 从 index 开始依次检查每个槽位，若 slot 为空，就创建一个
    // 若 slot.tryAcquire(this) 返回 false，就继续 i++
    fun allocate(): S {
        // All pool state is read and written under the pool lock; the count update at the end runs
        // after the lock is released.
        val (slot, flow) = synchronized(this) {
            var currentSlots = slots
            if (currentSlots == null) {
                currentSlots = newSlots(2)
                slots = currentSlots
            }
            else if (size >= currentSlots.size) {
                currentSlots = currentSlots.copyOf(2 * currentSlots.size)
                slots = currentSlots
            }
            var i = index
            var slot: S
            while (true) {
                slot = currentSlots[i] ?: createSlot().also {
                    currentSlots[i] = it
                }
                // The scan is circular: it wraps to slot 0 and continues from where the previous
                // allocation stopped.
                if(++i >= currentSlots.size) i = 0
                if (slot.tryAcquire(this)) break // everything is Okay
            }
            index = i // update to start from this position next time
            size++ // count of allocated slots
            slot to countState
        }
        // Called with 1 here and -1 in recycle2, outside the lock.
        if (flow != null) ge.o.e(flow, 1)
        return slot
    }

    fun recycle2(slot: S) {
        val (waiters, flow) = synchronized(this) {
            // One fewer claimed slot; this expects the slot to have come from allocate on this
            // pool.
            size = getCount() - 1
            val countState = countState
            if (getCount() == 0) index = 0 // reset position on free
            slot.getWaiters(this) to countState
        }
        // Waiters are resumed after the lock is released, so their code never runs while the pool
        // is held; null entries are skipped.
        for (c in waiters) {
            c?.resumeWith(kotlin.Result.success(Unit))
        }
        if (flow != null) ge.o.e(flow, -1)
    }

    internal fun getCount(): Int = size

    internal fun getSlots(): Array<S?>? = slots
}
