/*
 * Holds array resource identifiers; the values jump from 0x7f030004 to 0x7f030011, so they are not
 * contiguous.
 */
package com.tortevik.module_verify;

public final class R$array {
  public static final int company_verify_circle_text_array = 0x7f030003;

  public static final int company_verify_grade_show_text_array = 0x7f030004;

  public static final int verify_circle_text_array = 0x7f030011;

  public static final int verify_grade_show_text_array = 0x7f030012;

  private R$array() {}
}
