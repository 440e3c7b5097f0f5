/*
 * Holds boolean resource identifiers, consecutive from 0x7f050000 to 0x7f050008; each is an ID to
 * look up, not the boolean value itself.
 */
package com.tortevik.module_verify;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_allow_stacked_button_bar = 0x7f050001;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;

  public static final int enable_gcm_scheduler_default = 0x7f050003;

  public static final int enable_system_alarm_service_default = 0x7f050004;

  public static final int enable_system_foreground_service_default = 0x7f050005;

  public static final int enable_system_job_service_default = 0x7f050006;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050007;

  public static final int workmanager_test_configuration = 0x7f050008;

  /**
   * The private constructor stops instantiation, leaving the class as a holder of static IDs.
   */
  private R$bool() {}
}
