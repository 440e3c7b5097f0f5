// Stand-in for UTakePhoto (com.sl.utakephoto), which is not served here.
package com.sl.utakephoto.exception;

/** Why taking a photo failed; the stand-in never fails, it answers or cancels. */
public class TakeException extends Exception {
}
