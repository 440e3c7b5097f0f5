package app.exception

/**
 * Error handler implementation which suppresses occurring errors.
 *
 *
 * Occurring errors are attached to the given "cause" throwable via the "addSuppressed" method.
 */
open class SuppressingErrorHandler : BaseErrorHandler() {
    /**
     * Attaches the occurring error to the given cause.
     *
     * @param cause The throwable the error is attached to.
     * @param exception The error to attach.
     */
    override fun onSuppressed(cause: Throwable, exception: Throwable) {
        // Attaches the error to cause without rethrowing. addSuppressed rejects an exception that
        // is cause itself.
        cause.addSuppressed(exception)
    }
}
