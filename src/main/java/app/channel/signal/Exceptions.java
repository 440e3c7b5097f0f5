/*
 * Forwards any request error straight to ErrorHandler.handleError.
 */
package app.channel.signal;

/**
 * @desc Exceptions异常处理类
 */
public final class Exceptions {

    public static final void handleError(Request<?> request, Throwable t) {
        ErrorHandler.handleError(request, t);
    }

}
