/*
 * Gives the nine XML resources their int IDs, 0x7f130000 to 0x7f130008 in name order under type
 * byte 0x13, for lookups such as Resources.getXml; the private constructor keeps the class
 * static-only.
 */
package com.tortevik.wcy;

public final class R$xml {
  public static final int app_update_file = 0x7f130000;
  public static final int filepaths = 0x7f130001;
  public static final int jpush_file_paths = 0x7f130002;
  public static final int standalone_badge = 0x7f130003;
  public static final int standalone_badge_gravity_bottom_end = 0x7f130004;
  public static final int standalone_badge_gravity_bottom_start = 0x7f130005;
  public static final int standalone_badge_gravity_top_start = 0x7f130006;
  public static final int standalone_badge_offset = 0x7f130007;
  public static final int take_file_path = 0x7f130008;

  private R$xml() {}
}
