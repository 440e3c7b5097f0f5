/*
 * Immutable record of a continuation's result plus the cancellation hooks it still owns; because
 * it is a data class, copy can attach a cancelCause to an existing record.
 */
package de

/**
 * 完成状态结构体，接管与延续相关的取消句柄和取消回调
 */
internal data class CompletedState(
    @JvmField
    val result: Any?,//存储结果
    @JvmField
    val cancelHandler: CancelHandler? = null,//取消句柄
    @JvmField
    val onCancellation: ((cause: Throwable) -> Unit)? = null,//取消回调
    @JvmField
    val idempotentResume: Any? = null,//存储幂等性恢复标志
    @JvmField
    val cancelCause: Throwable? = null //取消原因，为空表示未取消
) {
    fun hasCancelCause(): Boolean = cancelCause != null //是否已取消
    /**
     * Runs the cancel handler first and then onCancellation, both with the same cause; a null hook
     * is skipped, so with neither set nothing runs.
     */
    fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }//交由延续调用取消句柄
        onCancellation?.let { cont.callOnCancellation(it, cause) }//交由延续调用取消回调
    }

    override fun toString(): String =
        "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler +
            ", onCancellation=" + onCancellation + ", idempotentResume=" + idempotentResume +
            ", cancelCause=" + cancelCause + ")"
}
