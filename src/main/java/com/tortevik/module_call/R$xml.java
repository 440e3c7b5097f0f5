/*
 * Exposes static int identifiers for this module's XML resources; being compile-time constants,
 * their values are inlined into any class that references them.
 */
package com.tortevik.module_call;

/**
 * Generated index of XML resource ids.
 */
public final class R$xml {
  public static final int app_update_file = 0x7f130000;

  public static final int jpush_file_paths = 0x7f130002;

  public static final int standalone_badge = 0x7f130003;

  public static final int standalone_badge_gravity_bottom_end = 0x7f130004;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130005;

  public static final int standalone_badge_gravity_top_start = 0x7f130006;

  public static final int standalone_badge_offset = 0x7f130007;

  public static final int take_file_path = 0x7f130008;


  /**
   * Private constructor, so no code outside this class can create an instance; only the static
   * fields are used.
   */
  private R$xml() { }
}
