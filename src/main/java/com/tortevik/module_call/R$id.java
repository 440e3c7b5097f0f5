/*
 * Defines a fixed table of named int identifiers and nothing else: no method reads or changes
 * them, and the class cannot be instantiated. Most fields are compile-time constants with values
 * written inline. A second group is declared blank final and gets its values in the static
 * initializer near the end, so reads of that group go through the field at run time and trigger
 * initialization of the class. Within each group the values rise as one reads down, and the static
 * group's values all fall into gaps of the inline group, so no two fields in the class share a
 * value.
 */
package com.tortevik.module_call;

/**
 * Declared final and given only a private constructor, so it can neither be subclassed nor
 * instantiated; callers reach every member statically as R$id.name, and since every field is
 * final, nothing can change a value once the class is initialized.
 */
public final class R$id {
  /**
   * This field and every field down to zero_corner_chip is a constant variable: a static final int
   * with a constant initializer. javac copies the value into each class that reads it, so a
   * changed value here reaches a reader only after that reader is recompiled, and such a read does
   * not trigger initialization of this class.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  /**
   * BOTTOM_START sits one above BOTTOM_END. Values in this inline group rise strictly as one reads
   * down, which is what keeps them from repeating; a new field given a value between its two
   * neighbours keeps that order intact.
   */
  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * The four BaseQuickAdapter_ fields take the consecutive values 0x7f0a0003 through 0x7f0a0006,
   * with no other field between them.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  /**
   * Steps are not always one: after BaseQuickAdapter_viewholder_support at 0x7f0a0006 the next
   * field, FixedBehind, holds 0x7f0a0009, so 0x7f0a0007 and 0x7f0a0008 belong to no field in this
   * class.
   */
  public static final int FixedBehind = 0x7f0a0009;

  public static final int FixedFront = 0x7f0a000a;

  /**
   * MULTI and multi, further down at 0x7f0a0366, are separate fields because Java names are
   * case-sensitive, and they hold different values, so comparing an id read from one against the
   * other yields false.
   */
  public static final int MULTI = 0x7f0a000c;

  public static final int MatchLayout = 0x7f0a000d;

  /**
   * NONE here is 0x7f0a000e while lowercase none is 0x7f0a036f; the names read alike, but the ints
   * differ by 0x361.
   */
  public static final int NONE = 0x7f0a000e;

  /**
   * NO_DEBUG follows NONE because '_' has a higher character code than 'N', and its value is
   * exactly one higher, 0x7f0a000f.
   */
  public static final int NO_DEBUG = 0x7f0a000f;

  /**
   * SHOW_ALL at 0x7f0a0011 skips 0x7f0a0010, which no field in this class holds.
   */
  public static final int SHOW_ALL = 0x7f0a0011;

  public static final int SHOW_PATH = 0x7f0a0012;

  public static final int SHOW_PROGRESS = 0x7f0a0013;

  /**
   * SINGLE is 0x7f0a0014 and lowercase single is 0x7f0a045e; the two are unrelated values despite
   * sharing a spelling apart from case.
   */
  public static final int SINGLE = 0x7f0a0014;

  /**
   * SINGLE_IRREVOCABLY at 0x7f0a0015 is followed by Scale at 0x7f0a0017, leaving 0x7f0a0016
   * unheld.
   */
  public static final int SINGLE_IRREVOCABLY = 0x7f0a0015;

  /**
   * Scale here and lowercase scale at 0x7f0a0440 are distinct fields with distinct values.
   */
  public static final int Scale = 0x7f0a0017;

  public static final int TOP_END = 0x7f0a0018;

  public static final int TOP_START = 0x7f0a0019;

  /**
   * Translate is the last uppercase-initial name in this part of the table and precedes accelerate
   * at 0x7f0a001f; the four values 0x7f0a001b through 0x7f0a001e lie between them and belong to no
   * field.
   */
  public static final int Translate = 0x7f0a001a;

  public static final int accelerate = 0x7f0a001f;

  /**
   * From here down to add, 55 fields take the 55 consecutive values 0x7f0a0020 through 0x7f0a0056
   * without a gap: 0x56 minus 0x20 is 54, plus one for the first value.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0020;

  /**
   * The custom action fields are ordered by name as text, not by their numeric suffix, so a value
   * cannot be derived from _0 plus the suffix. For example, _0 plus 2 is 0x7f0a0023, which is _10,
   * not _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0021;

  public static final int accessibility_custom_action_1 = 0x7f0a0022;

  /**
   * _10 comes right after _1 because, compared as text, "10" sorts between "1" and "2"; its value
   * is _1 plus one.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0023;

  public static final int accessibility_custom_action_11 = 0x7f0a0024;

  public static final int accessibility_custom_action_12 = 0x7f0a0025;

  public static final int accessibility_custom_action_13 = 0x7f0a0026;

  public static final int accessibility_custom_action_14 = 0x7f0a0027;

  public static final int accessibility_custom_action_15 = 0x7f0a0028;

  public static final int accessibility_custom_action_16 = 0x7f0a0029;

  public static final int accessibility_custom_action_17 = 0x7f0a002a;

  public static final int accessibility_custom_action_18 = 0x7f0a002b;

  public static final int accessibility_custom_action_19 = 0x7f0a002c;

  /**
   * _2 lands at 0x7f0a002d, eleven above _1 at 0x7f0a0022, because the ten names _10 through _19
   * sit between them.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a002d;

  public static final int accessibility_custom_action_20 = 0x7f0a002e;

  public static final int accessibility_custom_action_21 = 0x7f0a002f;

  public static final int accessibility_custom_action_22 = 0x7f0a0030;

  public static final int accessibility_custom_action_23 = 0x7f0a0031;

  public static final int accessibility_custom_action_24 = 0x7f0a0032;

  public static final int accessibility_custom_action_25 = 0x7f0a0033;

  public static final int accessibility_custom_action_26 = 0x7f0a0034;

  public static final int accessibility_custom_action_27 = 0x7f0a0035;

  public static final int accessibility_custom_action_28 = 0x7f0a0036;

  public static final int accessibility_custom_action_29 = 0x7f0a0037;

  /**
   * _3 at 0x7f0a0038 follows _29 at 0x7f0a0037 and precedes _30, again because of text order.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0038;

  public static final int accessibility_custom_action_30 = 0x7f0a0039;

  public static final int accessibility_custom_action_31 = 0x7f0a003a;

  /**
   * _4 at 0x7f0a003b follows _31 at 0x7f0a003a. From _4 through _9 the suffix and value finally
   * rise together, one step at a time.
   */
  public static final int accessibility_custom_action_4 = 0x7f0a003b;

  public static final int accessibility_custom_action_5 = 0x7f0a003c;

  public static final int accessibility_custom_action_6 = 0x7f0a003d;

  public static final int accessibility_custom_action_7 = 0x7f0a003e;

  public static final int accessibility_custom_action_8 = 0x7f0a003f;

  /**
   * _9 closes the series: the 32 names _0 through _31 occupy exactly 0x7f0a0021 through
   * 0x7f0a0040, and 0x40 minus 0x21 is 31, plus one for the first.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0040;

  /**
   * A range test from _0 to _31 (0x7f0a0021 to 0x7f0a0040) covers exactly the 32 custom action
   * fields. accessibility_action_clickable_span sits one below that range and action0 one above
   * it.
   */
  public static final int action0 = 0x7f0a0041;

  public static final int action_bar = 0x7f0a0042;

  public static final int action_bar_activity_content = 0x7f0a0043;

  public static final int action_bar_container = 0x7f0a0044;

  public static final int action_bar_root = 0x7f0a0045;

  public static final int action_bar_spinner = 0x7f0a0046;

  public static final int action_bar_subtitle = 0x7f0a0047;

  public static final int action_bar_title = 0x7f0a0048;

  public static final int action_container = 0x7f0a0049;

  public static final int action_context_bar = 0x7f0a004a;

  public static final int action_divider = 0x7f0a004b;

  public static final int action_image = 0x7f0a004c;

  public static final int action_menu_divider = 0x7f0a004d;

  public static final int action_menu_presenter = 0x7f0a004e;

  public static final int action_mode_bar = 0x7f0a004f;

  public static final int action_mode_bar_stub = 0x7f0a0050;

  public static final int action_mode_close_button = 0x7f0a0051;

  public static final int action_text = 0x7f0a0052;

  /**
   * actionbarLayoutId comes after action_text because '_' has a lower character code than 'b'; the
   * values still rise by one, 0x7f0a0052 to 0x7f0a0053.
   */
  public static final int actionbarLayoutId = 0x7f0a0053;

  public static final int actions = 0x7f0a0054;

  public static final int activity_chooser_view_content = 0x7f0a0055;

  /**
   * add at 0x7f0a0056 ends the unbroken run; alertTitle follows at 0x7f0a005c, so the five values
   * 0x7f0a0057 through 0x7f0a005b hold no field.
   */
  public static final int add = 0x7f0a0056;

  public static final int alertTitle = 0x7f0a005c;

  public static final int aligned = 0x7f0a005d;

  /**
   * androidx_compose_ui_view_composition_context at 0x7f0a0060 follows aligned at 0x7f0a005d,
   * leaving 0x7f0a005e and 0x7f0a005f unheld.
   */
  public static final int androidx_compose_ui_view_composition_context = 0x7f0a0060;

  public static final int animateToEnd = 0x7f0a0061;

  public static final int animateToStart = 0x7f0a0062;

  /**
   * asConfigured jumps from animateToStart at 0x7f0a0062 to 0x7f0a0078, so the 21 values
   * 0x7f0a0063 through 0x7f0a0077 belong to no field in this class.
   */
  public static final int asConfigured = 0x7f0a0078;

  public static final int async = 0x7f0a0079;

  public static final int auto = 0x7f0a007a;

  public static final int autoComplete = 0x7f0a007b;

  public static final int autoCompleteToEnd = 0x7f0a007c;

  public static final int autoCompleteToStart = 0x7f0a007d;

  /**
   * The banner fields, from banner here through banner_title, take the nine consecutive values
   * 0x7f0a007e through 0x7f0a0086.
   */
  public static final int banner = 0x7f0a007e;

  public static final int banner_body = 0x7f0a007f;

  public static final int banner_content = 0x7f0a0080;

  public static final int banner_content_root = 0x7f0a0081;

  public static final int banner_image = 0x7f0a0082;

  public static final int banner_image_only = 0x7f0a0083;

  public static final int banner_root = 0x7f0a0084;

  public static final int banner_text_container = 0x7f0a0085;

  public static final int banner_title = 0x7f0a0086;

  /**
   * baseline at 0x7f0a008f follows banner_title at 0x7f0a0086; the eight values between them are
   * unheld.
   */
  public static final int baseline = 0x7f0a008f;

  public static final int bg_view = 0x7f0a0092;

  public static final int blocking = 0x7f0a0093;

  public static final int bottom = 0x7f0a0095;

  public static final int bounce = 0x7f0a0099;

  /**
   * The static-group field btn_cancel holds 0x7f0a00ac, two below this one. When both groups are
   * merged into one list, the values still ascend with no repeat.
   */
  public static final int btn_countdown = 0x7f0a00ae;

  public static final int btn_dialog_callforward_confirm = 0x7f0a00b0;

  public static final int btn_dialog_callforward_test = 0x7f0a00b1;

  public static final int btn_dialog_cancel = 0x7f0a00b2;

  public static final int btn_dialog_common_cancel = 0x7f0a00b3;

  public static final int btn_dialog_common_confirm = 0x7f0a00b4;

  public static final int btn_dialog_common_finish = 0x7f0a00b5;

  public static final int btn_dialog_edit = 0x7f0a00b6;

  public static final int btn_dialog_hint_orientation_cancel = 0x7f0a00b7;

  public static final int btn_dialog_hint_orientation_confirm = 0x7f0a00b8;

  /**
   * btn_next, btn_next_company and btn_next_number from the static group take 0x7f0a00bf through
   * 0x7f0a00c1. That places them between btn_dialog_hint_orientation_confirm at 0x7f0a00b8 and
   * btn_one here.
   */
  public static final int btn_one = 0x7f0a00c3;

  public static final int btn_parent_view = 0x7f0a00c4;

  public static final int btn_reboot_next_step = 0x7f0a00c8;

  public static final int btn_save_client_type = 0x7f0a00ce;

  /**
   * btn_save from the static group, at 0x7f0a00cd, lies between btn_reboot_next_step at 0x7f0a00c8
   * and btn_save_client_type at 0x7f0a00ce.
   */
  public static final int btn_save_new_pwd = 0x7f0a00cf;

  public static final int btn_two = 0x7f0a00d4;

  public static final int btn_update = 0x7f0a00d5;

  public static final int buttonPanel = 0x7f0a00d9;

  public static final int cancel_action = 0x7f0a00f2;

  public static final int cancel_button = 0x7f0a00f3;

  public static final int center = 0x7f0a00fa;

  public static final int chain = 0x7f0a00fe;

  public static final int checkbox = 0x7f0a0101;

  public static final int checked = 0x7f0a0102;

  public static final int chip = 0x7f0a0103;

  /**
   * chip1 through chip3 take 0x7f0a0104 through 0x7f0a0106 and chip_group takes the next value, so
   * their name suffixes happen to line up with single steps.
   */
  public static final int chip1 = 0x7f0a0104;

  public static final int chip2 = 0x7f0a0105;

  public static final int chip3 = 0x7f0a0106;

  public static final int chip_group = 0x7f0a0107;

  /**
   * chronometer_chat_time in the static group is 0x7f0a0109, one above this field and one below
   * cl_clue_owner's neighbour gap at 0x7f0a010a.
   */
  public static final int chronometer = 0x7f0a0108;

  public static final int cl_clue_owner = 0x7f0a010b;

  public static final int cl_order = 0x7f0a010d;

  public static final int cl_screen = 0x7f0a010e;

  public static final int clear_text = 0x7f0a010f;

  public static final int column = 0x7f0a0131;

  public static final int column_reverse = 0x7f0a0132;

  public static final int common = 0x7f0a0133;

  public static final int compose_view_saveable_id_tag = 0x7f0a0134;

  public static final int confirm_button = 0x7f0a0135;

  public static final int container = 0x7f0a0136;

  public static final int content = 0x7f0a0137;

  public static final int contentPanel = 0x7f0a0138;

  public static final int content_dialog = 0x7f0a0139;

  public static final int content_view = 0x7f0a013a;

  public static final int coordinator = 0x7f0a013c;

  public static final int cos = 0x7f0a013d;

  public static final int countdown_container = 0x7f0a013e;

  public static final int cropView = 0x7f0a0140;

  public static final int custom = 0x7f0a0142;

  public static final int customPanel = 0x7f0a0143;

  public static final int cut = 0x7f0a0144;

  public static final int dashLine = 0x7f0a014b;

  public static final int dataBinding = 0x7f0a014c;

  public static final int date_picker_actions = 0x7f0a014d;

  public static final int decelerate = 0x7f0a014e;

  public static final int decelerateAndComplete = 0x7f0a014f;

  public static final int decor_content_parent = 0x7f0a0150;

  public static final int default_activity_button = 0x7f0a0151;

  public static final int deltaRelative = 0x7f0a0153;

  public static final int design_bottom_sheet = 0x7f0a0155;

  public static final int design_menu_item_action_area = 0x7f0a0156;

  public static final int design_menu_item_action_area_stub = 0x7f0a0157;

  public static final int design_menu_item_text = 0x7f0a0158;

  public static final int design_navigation_view = 0x7f0a0159;

  public static final int dialog_button = 0x7f0a015a;

  public static final int dialog_view = 0x7f0a015b;

  public static final int display = 0x7f0a0163;

  public static final int download_success_size = 0x7f0a0164;

  public static final int dragDown = 0x7f0a0165;

  public static final int dragEnd = 0x7f0a0166;

  public static final int dragLeft = 0x7f0a0167;

  public static final int dragRight = 0x7f0a0168;

  public static final int dragStart = 0x7f0a0169;

  public static final int dragUp = 0x7f0a016a;

  public static final int dropdown_menu = 0x7f0a016b;

  public static final int dynamic = 0x7f0a016c;

  public static final int easeIn = 0x7f0a016d;

  public static final int easeInOut = 0x7f0a016e;

  public static final int easeOut = 0x7f0a016f;

  public static final int ed_search = 0x7f0a017c;

  public static final int edit_query = 0x7f0a018c;

  public static final int end = 0x7f0a0191;

  public static final int end_padder = 0x7f0a0193;

  public static final int et_dialog_callforward_phone = 0x7f0a019a;

  public static final int et_input = 0x7f0a019b;

  public static final int et_phone = 0x7f0a019f;

  public static final int et_reboot_remark = 0x7f0a01a0;

  /**
   * The three et_update_pwd_ fields take three consecutive values; new and new_confirm come before
   * old because 'n' sorts before 'o'.
   */
  public static final int et_update_pwd_new = 0x7f0a01a7;

  public static final int et_update_pwd_new_confirm = 0x7f0a01a8;

  public static final int et_update_pwd_old = 0x7f0a01a9;

  public static final int expand_activities_button = 0x7f0a01b0;

  public static final int expanded_menu = 0x7f0a01b1;

  public static final int fade = 0x7f0a01b3;

  public static final int fill = 0x7f0a01b5;

  public static final int fill_parent = 0x7f0a01b7;

  public static final int filled = 0x7f0a01b9;

  public static final int filtershow_cancl = 0x7f0a01ba;

  public static final int filtershow_done = 0x7f0a01bb;

  public static final int fixed = 0x7f0a01c0;

  public static final int flex_end = 0x7f0a01cd;

  public static final int flex_start = 0x7f0a01ce;

  public static final int flip = 0x7f0a01cf;

  public static final int floating = 0x7f0a01d0;

  public static final int forever = 0x7f0a01d2;

  public static final int fragment_container_view_tag = 0x7f0a01d3;

  public static final int frame = 0x7f0a01d4;

  public static final int ghost_view = 0x7f0a01d6;

  public static final int ghost_view_holder = 0x7f0a01d7;

  public static final int glide_custom_view_target_tag = 0x7f0a01d9;

  public static final int gone = 0x7f0a01da;

  public static final int gradient = 0x7f0a01dc;

  /**
   * group_divider at 0x7f0a01e3 sits between the static fields group_call_result at 0x7f0a01e0 and
   * group_failed at 0x7f0a01e4.
   */
  public static final int group_divider = 0x7f0a01e3;

  /**
   * group_search at 0x7f0a01f0 comes after the static group_next_call, group_next_company and
   * group_next_number, which take 0x7f0a01eb through 0x7f0a01ed.
   */
  public static final int group_search = 0x7f0a01f0;

  public static final int group_time = 0x7f0a01f5;

  /**
   * guide1 at 0x7f0a0202 and the static guide_line1 at 0x7f0a0204 differ by two.
   * header_client_type at 0x7f0a0207 is the next inline value after them.
   */
  public static final int guide1 = 0x7f0a0202;

  public static final int header_client_type = 0x7f0a0207;

  public static final int header_html = 0x7f0a020a;

  public static final int header_my_disclaimer = 0x7f0a020d;

  public static final int header_update_pwd = 0x7f0a020f;

  public static final int hide_in_inspector_tag = 0x7f0a0210;

  public static final int home = 0x7f0a0213;

  public static final int honorRequest = 0x7f0a0215;

  public static final int ib_close = 0x7f0a0218;

  public static final int icon = 0x7f0a021c;

  public static final int icon_group = 0x7f0a021d;

  public static final int ignore = 0x7f0a0223;

  public static final int ignoreRequest = 0x7f0a0224;

  public static final int image = 0x7f0a0225;

  public static final int image_close = 0x7f0a0226;

  public static final int image_only = 0x7f0a0227;

  public static final int image_small = 0x7f0a0228;

  public static final int imgRichpushBtnBack = 0x7f0a022b;

  public static final int imgView = 0x7f0a022c;

  public static final int img_bottom_close = 0x7f0a0230;

  public static final int img_cancel = 0x7f0a0231;

  public static final int img_top_close = 0x7f0a023a;

  public static final int info = 0x7f0a023e;

  public static final int inspection_slot_table_set = 0x7f0a023f;

  public static final int invisible = 0x7f0a0240;

  public static final int italic = 0x7f0a0242;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0245;

  public static final int iv_check = 0x7f0a0258;

  public static final int iv_clue_owner = 0x7f0a025c;

  public static final int iv_dialog__hint_orientation_dynamic_img = 0x7f0a0261;

  public static final int iv_dialog_loading_view = 0x7f0a0262;

  public static final int iv_fragment_employee_main_workbench_img = 0x7f0a026a;

  public static final int iv_header_right_icon = 0x7f0a026c;

  public static final int iv_hint = 0x7f0a026d;

  public static final int iv_load_failed = 0x7f0a0272;

  public static final int iv_loading = 0x7f0a0273;

  public static final int iv_order = 0x7f0a0281;

  public static final int iv_screen = 0x7f0a028c;

  public static final int iv_search_icon = 0x7f0a028e;

  public static final int iv_star = 0x7f0a0294;

  /**
   * The jad_ fields here, together with jumpToEnd and jumpToStart, fill the eleven consecutive
   * values 0x7f0a02b1 through 0x7f0a02bb.
   */
  public static final int jad_action = 0x7f0a02b1;

  public static final int jad_desc = 0x7f0a02b2;

  public static final int jad_download_size = 0x7f0a02b3;

  public static final int jad_download_status = 0x7f0a02b4;

  public static final int jad_download_success = 0x7f0a02b5;

  public static final int jad_download_success_status = 0x7f0a02b6;

  public static final int jad_download_text = 0x7f0a02b7;

  public static final int jad_icon = 0x7f0a02b8;

  public static final int jad_root_view = 0x7f0a02b9;

  public static final int jumpToEnd = 0x7f0a02ba;

  public static final int jumpToStart = 0x7f0a02bb;

  public static final int labeled = 0x7f0a02bd;

  /**
   * labels at 0x7f0a02be, the static labels_customer_level and labels_progress at 0x7f0a02bf and
   * 0x7f0a02c0, and largeLabel at 0x7f0a02c1 together fill four consecutive values.
   */
  public static final int labels = 0x7f0a02be;

  public static final int largeLabel = 0x7f0a02c1;

  public static final int layout = 0x7f0a02c4;

  public static final int layout_base_header = 0x7f0a02c5;

  public static final int layout_version_2 = 0x7f0a02d1;

  public static final int left = 0x7f0a02d3;

  public static final int left_btn = 0x7f0a02d5;

  /**
   * line1 and line3 hold consecutive values, 0x7f0a02f0 and 0x7f0a02f1, so the missing suffix 2
   * leaves no matching gap in the values.
   */
  public static final int line1 = 0x7f0a02f0;

  public static final int line3 = 0x7f0a02f1;

  public static final int linear = 0x7f0a02f2;

  public static final int linkage = 0x7f0a02f4;

  public static final int listMode = 0x7f0a02f5;

  public static final int list_item = 0x7f0a02f6;

  public static final int ll_title = 0x7f0a0304;

  public static final int llt_base_header_left_arrow = 0x7f0a0306;

  public static final int llt_empty_view = 0x7f0a030a;

  public static final int load_more_load_complete_view = 0x7f0a031b;

  public static final int load_more_load_end_view = 0x7f0a031c;

  public static final int load_more_load_fail_view = 0x7f0a031d;

  public static final int load_more_loading_view = 0x7f0a031e;

  public static final int loading = 0x7f0a031f;

  public static final int loading_progress = 0x7f0a0320;

  public static final int loading_text = 0x7f0a0321;

  public static final int mainPanel = 0x7f0a0324;

  public static final int mainView = 0x7f0a0325;

  public static final int margeview = 0x7f0a0326;

  public static final int masked = 0x7f0a0327;

  public static final int match_parent = 0x7f0a0328;

  public static final int media_actions = 0x7f0a033c;

  public static final int message = 0x7f0a033e;

  public static final int middle = 0x7f0a0340;

  public static final int middle_txt = 0x7f0a0341;

  public static final int mini = 0x7f0a0342;

  public static final int month_grid = 0x7f0a0348;

  public static final int month_navigation_bar = 0x7f0a0349;

  public static final int month_navigation_fragment_toggle = 0x7f0a034a;

  public static final int month_navigation_next = 0x7f0a034b;

  public static final int month_navigation_previous = 0x7f0a034c;

  public static final int month_title = 0x7f0a034d;

  public static final int motion_base = 0x7f0a034e;

  /**
   * The mtrl_ fields run without a break from 0x7f0a0350 to 0x7f0a0364, which is 21 fields.
   * motion_base sits just before them at 0x7f0a034e, with 0x7f0a034f unheld.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0350;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0351;

  public static final int mtrl_calendar_frame = 0x7f0a0352;

  public static final int mtrl_calendar_main_pane = 0x7f0a0353;

  public static final int mtrl_calendar_months = 0x7f0a0354;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0355;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0356;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0357;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0358;

  public static final int mtrl_child_content_container = 0x7f0a0359;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a035a;

  public static final int mtrl_motion_snapshot_view = 0x7f0a035b;

  public static final int mtrl_picker_fullscreen = 0x7f0a035c;

  public static final int mtrl_picker_header = 0x7f0a035d;

  public static final int mtrl_picker_header_selection_text = 0x7f0a035e;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a035f;

  public static final int mtrl_picker_header_toggle = 0x7f0a0360;

  public static final int mtrl_picker_text_input_date = 0x7f0a0361;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0362;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0363;

  public static final int mtrl_picker_title_text = 0x7f0a0364;

  public static final int multi = 0x7f0a0366;

  public static final int multiply = 0x7f0a0368;

  public static final int navigation_header_container = 0x7f0a036b;

  public static final int none = 0x7f0a036f;

  public static final int normal = 0x7f0a0370;

  public static final int notification_background = 0x7f0a0371;

  public static final int notification_main_column = 0x7f0a0372;

  public static final int notification_main_column_container = 0x7f0a0373;

  public static final int nowrap = 0x7f0a0374;

  public static final int off = 0x7f0a0376;

  public static final int on = 0x7f0a0377;

  public static final int onAttachStateChangeListener = 0x7f0a0378;

  public static final int onDateChanged = 0x7f0a0379;

  public static final int outline = 0x7f0a037f;

  public static final int packed = 0x7f0a0382;

  public static final int parallax = 0x7f0a0384;

  public static final int parent = 0x7f0a0385;

  public static final int parentPanel = 0x7f0a0386;

  public static final int parentRelative = 0x7f0a0387;

  public static final int parent_matrix = 0x7f0a0388;

  public static final int password_toggle = 0x7f0a0389;

  public static final int path = 0x7f0a038a;

  public static final int pathRelative = 0x7f0a038b;

  public static final int pb_app_update = 0x7f0a038c;

  public static final int percent = 0x7f0a038f;

  public static final int photo_view = 0x7f0a0390;

  public static final int pin = 0x7f0a0393;

  public static final int popLayoutId = 0x7f0a0394;

  public static final int position = 0x7f0a0395;

  public static final int postLayout = 0x7f0a0396;

  public static final int pressed = 0x7f0a0397;

  public static final int progress_circular = 0x7f0a0399;

  public static final int progress_horizontal = 0x7f0a039a;

  /**
   * pushPrograssBar sorts ahead of the push_notification_ names because 'P' has a lower character
   * code than '_'.
   */
  public static final int pushPrograssBar = 0x7f0a039b;

  /**
   * The push_notification_ fields take the 31 consecutive values 0x7f0a039c through 0x7f0a03ba.
   * push_root_view and radio then continue the run to 0x7f0a03bc.
   */
  public static final int push_notification_banner_icon = 0x7f0a039c;

  public static final int push_notification_banner_img = 0x7f0a039d;

  public static final int push_notification_banner_layout = 0x7f0a039e;

  public static final int push_notification_big_icon = 0x7f0a039f;

  public static final int push_notification_content = 0x7f0a03a0;

  public static final int push_notification_content_one_line = 0x7f0a03a1;

  public static final int push_notification_date = 0x7f0a03a2;

  public static final int push_notification_dot = 0x7f0a03a3;

  public static final int push_notification_fb_content = 0x7f0a03a4;

  public static final int push_notification_fb_content_no_like1 = 0x7f0a03a5;

  public static final int push_notification_fb_content_no_like2 = 0x7f0a03a6;

  public static final int push_notification_fb_content_no_like3 = 0x7f0a03a7;

  public static final int push_notification_fb_content_no_like4 = 0x7f0a03a8;

  public static final int push_notification_for_bottom_margin = 0x7f0a03a9;

  public static final int push_notification_header_expand = 0x7f0a03aa;

  public static final int push_notification_header_neg_fb = 0x7f0a03ab;

  public static final int push_notification_layout_lefttop = 0x7f0a03ac;

  public static final int push_notification_layout_time = 0x7f0a03ad;

  public static final int push_notification_main_layout = 0x7f0a03ae;

  public static final int push_notification_null = 0x7f0a03af;

  public static final int push_notification_small_icon = 0x7f0a03b0;

  public static final int push_notification_style_1 = 0x7f0a03b1;

  public static final int push_notification_style_1_banner_icon = 0x7f0a03b2;

  public static final int push_notification_style_1_big_icon = 0x7f0a03b3;

  public static final int push_notification_style_1_content = 0x7f0a03b4;

  public static final int push_notification_style_1_date = 0x7f0a03b5;

  public static final int push_notification_style_1_main_layout = 0x7f0a03b6;

  public static final int push_notification_style_1_title = 0x7f0a03b7;

  public static final int push_notification_style_default = 0x7f0a03b8;

  public static final int push_notification_sub_title = 0x7f0a03b9;

  public static final int push_notification_title = 0x7f0a03ba;

  public static final int push_root_view = 0x7f0a03bb;

  public static final int radio = 0x7f0a03bc;

  /**
   * Between radio at 0x7f0a03bc and this field at 0x7f0a03cf, only the static fields radio_group,
   * rb_contacts_info and rb_customer_info hold values: 0x7f0a03c3, 0x7f0a03c7 and 0x7f0a03c8.
   */
  public static final int rbtn_my_client_type_company = 0x7f0a03cf;

  public static final int rbtn_my_client_type_user = 0x7f0a03d0;

  public static final int rectangles = 0x7f0a03d6;

  public static final int reverseSawtooth = 0x7f0a03e0;

  public static final int rg_my_client_type_container = 0x7f0a03e1;

  public static final int right = 0x7f0a03e2;

  public static final int right_btn = 0x7f0a03e4;

  public static final int right_icon = 0x7f0a03e5;

  public static final int right_side = 0x7f0a03e6;

  public static final int ripple = 0x7f0a03e7;

  public static final int rlRichpushTitleBar = 0x7f0a03e8;

  public static final int rlt_call_customer_information_container = 0x7f0a03ef;

  public static final int root_layout = 0x7f0a03fb;

  public static final int rounded = 0x7f0a03fc;

  public static final int row = 0x7f0a03fd;

  public static final int row_index_key = 0x7f0a03fe;

  public static final int row_reverse = 0x7f0a03ff;

  public static final int rv_label = 0x7f0a0415;

  /**
   * rv_user_info in the static group, at 0x7f0a0438, falls between rv_task_sort at 0x7f0a0436 and
   * save_non_transition_alpha at 0x7f0a043c.
   */
  public static final int rv_list = 0x7f0a0427;

  public static final int rv_order = 0x7f0a042a;

  public static final int rv_task_sort = 0x7f0a0436;

  public static final int save_non_transition_alpha = 0x7f0a043c;

  public static final int save_overlay_view = 0x7f0a043d;

  public static final int sawtooth = 0x7f0a043e;

  public static final int scale = 0x7f0a0440;

  public static final int screen = 0x7f0a0441;

  public static final int scrollIndicatorDown = 0x7f0a0443;

  public static final int scrollIndicatorUp = 0x7f0a0444;

  /**
   * scrollView here and the static scroll_view at 0x7f0a0446 are separate fields one value apart,
   * and scrollable follows at 0x7f0a0447.
   */
  public static final int scrollView = 0x7f0a0445;

  public static final int scrollable = 0x7f0a0447;

  public static final int scrollable_center = 0x7f0a0448;

  public static final int search_badge = 0x7f0a0449;

  public static final int search_bar = 0x7f0a044a;

  public static final int search_button = 0x7f0a044b;

  public static final int search_close_btn = 0x7f0a044c;

  public static final int search_edit_frame = 0x7f0a044d;

  public static final int search_go_btn = 0x7f0a044e;

  public static final int search_mag_icon = 0x7f0a044f;

  public static final int search_plate = 0x7f0a0450;

  public static final int search_src_text = 0x7f0a0451;

  public static final int search_voice_btn = 0x7f0a0452;

  public static final int select_dialog_listview = 0x7f0a0454;

  public static final int selected = 0x7f0a0455;

  public static final int shortcut = 0x7f0a0458;

  public static final int sin = 0x7f0a045d;

  public static final int single = 0x7f0a045e;

  public static final int siv_avatar = 0x7f0a0460;

  public static final int slide = 0x7f0a0465;

  public static final int smallLabel = 0x7f0a0469;

  public static final int snackbar_action = 0x7f0a046a;

  public static final int snackbar_text = 0x7f0a046b;

  public static final int space_around = 0x7f0a046e;

  public static final int space_between = 0x7f0a046f;

  public static final int space_evenly = 0x7f0a0470;

  public static final int spacer = 0x7f0a0472;

  public static final int special_effects_controller_view_tag = 0x7f0a0473;

  public static final int spline = 0x7f0a0474;

  public static final int split_action_bar = 0x7f0a0475;

  public static final int spread = 0x7f0a0476;

  public static final int spread_inside = 0x7f0a0477;

  public static final int square = 0x7f0a0478;

  public static final int src_atop = 0x7f0a0479;

  public static final int src_in = 0x7f0a047a;

  public static final int src_over = 0x7f0a047b;

  public static final int srl_classics_arrow = 0x7f0a047c;

  public static final int srl_classics_center = 0x7f0a047d;

  public static final int srl_classics_progress = 0x7f0a047e;

  public static final int srl_classics_title = 0x7f0a047f;

  public static final int srl_classics_update = 0x7f0a0480;

  public static final int srl_tag = 0x7f0a0482;

  public static final int standard = 0x7f0a0483;

  public static final int start = 0x7f0a0484;

  public static final int startHorizontal = 0x7f0a0485;

  public static final int startVertical = 0x7f0a0487;

  public static final int staticLayout = 0x7f0a0488;

  public static final int staticPostLayout = 0x7f0a0489;

  public static final int status_bar_latest_event_content = 0x7f0a048a;

  public static final int stop = 0x7f0a048b;

  public static final int stretch = 0x7f0a048c;

  public static final int submenuarrow = 0x7f0a048d;

  public static final int submit_area = 0x7f0a048f;

  public static final int sv_content = 0x7f0a0491;

  public static final int tabMode = 0x7f0a0497;

  /**
   * The tag_ fields from here through tag_window_insets_animation_callback take the 15 consecutive
   * values 0x7f0a049b through 0x7f0a04a9.
   */
  public static final int tag_accessibility_actions = 0x7f0a049b;

  public static final int tag_accessibility_clickable_spans = 0x7f0a049c;

  public static final int tag_accessibility_heading = 0x7f0a049d;

  public static final int tag_accessibility_pane_title = 0x7f0a049e;

  public static final int tag_key_data = 0x7f0a049f;

  public static final int tag_key_position = 0x7f0a04a0;

  public static final int tag_on_apply_window_listener = 0x7f0a04a1;

  public static final int tag_on_receive_content_listener = 0x7f0a04a2;

  public static final int tag_on_receive_content_mime_types = 0x7f0a04a3;

  public static final int tag_screen_reader_focusable = 0x7f0a04a4;

  public static final int tag_state_description = 0x7f0a04a5;

  public static final int tag_transition_group = 0x7f0a04a6;

  public static final int tag_unhandled_key_event_manager = 0x7f0a04a7;

  public static final int tag_unhandled_key_listeners = 0x7f0a04a8;

  public static final int tag_window_insets_animation_callback = 0x7f0a04a9;

  public static final int test_checkbox_android_button_tint = 0x7f0a04aa;

  public static final int test_checkbox_app_button_tint = 0x7f0a04ab;

  public static final int test_radiobutton_android_button_tint = 0x7f0a04ac;

  public static final int test_radiobutton_app_button_tint = 0x7f0a04ad;

  /**
   * text and text2 are consecutive, 0x7f0a04ae and 0x7f0a04af; 0x7f0a04b0 belongs to no field in
   * this class.
   */
  public static final int text = 0x7f0a04ae;

  public static final int text2 = 0x7f0a04af;

  public static final int textSpacerNoButtons = 0x7f0a04b1;

  public static final int textSpacerNoTitle = 0x7f0a04b2;

  public static final int textWatcher = 0x7f0a04b5;

  public static final int text_content = 0x7f0a04b6;

  public static final int text_input_end_icon = 0x7f0a04b7;

  public static final int text_input_start_icon = 0x7f0a04b9;

  public static final int text_title = 0x7f0a04ba;

  public static final int textinput_counter = 0x7f0a04bb;

  public static final int textinput_error = 0x7f0a04bc;

  public static final int textinput_helper_text = 0x7f0a04bd;

  public static final int textinput_placeholder = 0x7f0a04be;

  public static final int textinput_prefix_text = 0x7f0a04bf;

  public static final int textinput_suffix_text = 0x7f0a04c0;

  public static final int time = 0x7f0a04c1;

  public static final int title = 0x7f0a04c4;

  public static final int titleDividerNoCustom = 0x7f0a04c6;

  public static final int title_template = 0x7f0a04c9;

  public static final int top = 0x7f0a04cd;

  public static final int topPanel = 0x7f0a04ce;

  public static final int touch_outside = 0x7f0a04d1;

  public static final int transaction = 0x7f0a04d2;

  public static final int transform = 0x7f0a04d3;

  public static final int transition_current_scene = 0x7f0a04d6;

  public static final int transition_layout_save = 0x7f0a04d7;

  public static final int transition_position = 0x7f0a04d8;

  public static final int transition_scene_layoutid_cache = 0x7f0a04d9;

  public static final int transition_transform = 0x7f0a04da;

  public static final int triangle = 0x7f0a04db;

  public static final int tv = 0x7f0a04dc;

  /**
   * Between this field at 0x7f0a04dd and tv_base_header_title at 0x7f0a0508 lie 42 values. Only
   * the static fields tv_add, tv_answer, tv_back and tv_back_call hold any of them.
   */
  public static final int tvRichpushTitle = 0x7f0a04dd;

  public static final int tv_base_header_title = 0x7f0a0508;

  public static final int tv_busy = 0x7f0a050f;

  public static final int tv_call_reboot_status_hint = 0x7f0a052c;

  public static final int tv_call_reboot_status_trigger = 0x7f0a052d;

  public static final int tv_check = 0x7f0a0546;

  public static final int tv_choose = 0x7f0a054a;

  public static final int tv_clue_owner = 0x7f0a055e;

  public static final int tv_company_custom_name_title = 0x7f0a056c;

  public static final int tv_company_name_title = 0x7f0a0572;

  public static final int tv_company_phone_title = 0x7f0a0574;

  public static final int tv_connect_result_title = 0x7f0a057b;

  public static final int tv_custom_name_title = 0x7f0a05a5;

  public static final int tv_custom_phone_title = 0x7f0a05ad;

  public static final int tv_delete = 0x7f0a05c0;

  public static final int tv_dialog_base_hint_confirm = 0x7f0a05c4;

  public static final int tv_dialog_base_hint_content = 0x7f0a05c5;

  public static final int tv_dialog_base_hint_title = 0x7f0a05c6;

  public static final int tv_dialog_callforward_title = 0x7f0a05c9;

  public static final int tv_dialog_common_title = 0x7f0a05ca;

  public static final int tv_dialog_common_txt = 0x7f0a05cb;

  public static final int tv_dialog_hint_orientation_title = 0x7f0a05ce;

  public static final int tv_dialog_hint_orientation_txt = 0x7f0a05cf;

  public static final int tv_edit_text_hint = 0x7f0a05df;

  public static final int tv_end_time = 0x7f0a05e4;

  public static final int tv_exit = 0x7f0a05e6;

  public static final int tv_fragment_employee_main_workbench_txt = 0x7f0a05f6;

  public static final int tv_group_name_title = 0x7f0a05fe;

  public static final int tv_header_right_txt = 0x7f0a0601;

  public static final int tv_idle = 0x7f0a0607;

  public static final int tv_input = 0x7f0a0613;

  public static final int tv_load_failed = 0x7f0a0621;

  public static final int tv_order = 0x7f0a065a;

  public static final int tv_progress = 0x7f0a067f;

  public static final int tv_prompt = 0x7f0a0684;

  public static final int tv_reset = 0x7f0a0698;

  public static final int tv_ring_off = 0x7f0a069b;

  public static final int tv_screen = 0x7f0a069e;

  public static final int tv_search_title = 0x7f0a069f;

  public static final int tv_sort_name = 0x7f0a06c3;

  public static final int tv_start_time = 0x7f0a06ca;

  public static final int tv_status_title = 0x7f0a06d1;

  public static final int tv_time_title = 0x7f0a06e5;

  public static final int tv_tip_message = 0x7f0a06e9;

  public static final int tv_tips = 0x7f0a06ea;

  public static final int tv_to = 0x7f0a06ed;

  /**
   * The confirm_key field precedes new_key because 'c' sorts before 'k', and the two take
   * consecutive values 0x7f0a0700 and 0x7f0a0701.
   */
  public static final int tv_update_pwd_new_confirm_key = 0x7f0a0700;

  public static final int tv_update_pwd_new_key = 0x7f0a0701;

  /**
   * unchecked jumps to 0x7f0a0785 from 0x7f0a0701, the largest value on any tv_ field in either
   * group. The 131 values 0x7f0a0702 through 0x7f0a0784 belong to no field in this class.
   */
  public static final int unchecked = 0x7f0a0785;

  public static final int uniform = 0x7f0a0786;

  public static final int unlabeled = 0x7f0a0787;

  public static final int up = 0x7f0a0788;

  public static final int v21 = 0x7f0a078a;

  public static final int view = 0x7f0a078e;

  public static final int view_back_bg = 0x7f0a0795;

  public static final int view_bg = 0x7f0a0796;

  /**
   * view_company at 0x7f0a07a1 and view_connect_result at 0x7f0a07a3 bracket one unheld value. The
   * static view_content_bg at 0x7f0a07a6 sits just below view_custom.
   */
  public static final int view_company = 0x7f0a07a1;

  public static final int view_connect_result = 0x7f0a07a3;

  public static final int view_custom = 0x7f0a07a7;

  public static final int view_dialog_common_line = 0x7f0a07aa;

  public static final int view_dialog_hint_orientation_line = 0x7f0a07ad;

  public static final int view_dialog_preview_bottom = 0x7f0a07af;

  public static final int view_html_load_error = 0x7f0a07c0;

  public static final int view_line = 0x7f0a07c6;

  public static final int view_line1 = 0x7f0a07c7;

  public static final int view_line2 = 0x7f0a07c8;

  public static final int view_line3 = 0x7f0a07c9;

  public static final int view_my_disclaimer_error = 0x7f0a07cf;

  public static final int view_next_call = 0x7f0a07d2;

  public static final int view_offset_helper = 0x7f0a07d5;

  public static final int view_search_bg = 0x7f0a07e0;

  public static final int view_tree_lifecycle_owner = 0x7f0a07f1;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a07f2;

  public static final int view_tree_view_model_store_owner = 0x7f0a07f3;

  /**
   * visible at 0x7f0a0832 follows view_tree_view_model_store_owner at 0x7f0a07f3, leaving the 62
   * values 0x7f0a07f4 through 0x7f0a0831 unheld.
   */
  public static final int visible = 0x7f0a0832;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0833;

  /**
   * withinBounds at 0x7f0a0870 leaves the 60 values 0x7f0a0834 through 0x7f0a086f unheld after
   * visible_removing_fragment_view_tag.
   */
  public static final int withinBounds = 0x7f0a0870;

  public static final int wrap = 0x7f0a0871;

  public static final int wrap_content = 0x7f0a0872;

  public static final int wrap_reverse = 0x7f0a0873;

  public static final int wrapped_composition_tag = 0x7f0a0874;

  public static final int wvPopwin = 0x7f0a0875;

  public static final int wv_html_container = 0x7f0a0877;

  public static final int wv_my_disclaimer_container = 0x7f0a0878;

  /**
   * zero_corner_chip holds the largest value in the class; the largest in the static group is
   * view_pager2 at 0x7f0a07d7.
   */
  public static final int zero_corner_chip = 0x7f0a0879;

  /**
   * From here on, each field is a blank final with no initializer, so it is not a constant
   * variable. A read loads it at run time, and the first such read triggers class initialization,
   * which runs the static block. These fields cannot serve as switch case labels or annotation
   * element values.
   */
  public static final int btn_cancel;

  public static final int btn_next;

  public static final int btn_next_company;

  public static final int btn_next_number;

  public static final int btn_save;

  /**
   * Declarations in this group follow the same order as their assignments in the static block, and
   * the assigned values ascend in that order too.
   */
  public static final int chronometer_chat_time;

  public static final int ed_name;

  public static final int ed_remarks;

  public static final int flow_tags;

  public static final int group_call_result;

  public static final int group_failed;

  public static final int group_next_call;

  public static final int group_next_company;

  public static final int group_next_number;

  public static final int guide_line1;

  /**
   * The iv_ fields in this group take values from 0x7f0a024c to 0x7f0a0292, each falling into a
   * gap between inline iv_ or neighbouring fields.
   */
  public static final int iv_answer;

  public static final int iv_busy;

  public static final int iv_close;

  public static final int iv_exit;

  public static final int iv_failed;

  public static final int iv_idle;

  public static final int iv_next_call_call_icon;

  public static final int iv_ring_off;

  public static final int iv_speaker;

  public static final int labels_customer_level;

  public static final int labels_progress;

  public static final int lin_layout_custom_grade;

  public static final int lin_layout_custom_status;

  public static final int lin_layout_remarks;

  public static final int ll_result_info;

  /**
   * radio_group takes 0x7f0a03c3, inside the gap between radio and rbtn_my_client_type_company in
   * the inline group.
   */
  public static final int radio_group;

  public static final int rb_contacts_info;

  public static final int rb_customer_info;

  public static final int recycler_view;

  public static final int rv_user_info;

  public static final int scroll_view;

  public static final int tv_add;

  public static final int tv_answer;

  public static final int tv_back;

  public static final int tv_back_call;

  public static final int tv_call_result_registration;

  public static final int tv_call_status;

  public static final int tv_cancel;

  public static final int tv_card_call;

  public static final int tv_close;

  /**
   * Each _content field here pairs by name with an inline _title field, but the distances vary.
   * For example, tv_company_custom_name_content and its title differ by one, while
   * tv_company_name_content at 0x7f0a056f and its title at 0x7f0a0572 differ by three.
   */
  public static final int tv_company_custom_name_content;

  public static final int tv_company_name_content;

  public static final int tv_company_phone_content;

  public static final int tv_confirm;

  public static final int tv_content;

  public static final int tv_custom_name_content;

  public static final int tv_custom_phone_content;

  public static final int tv_direct_call;

  public static final int tv_failed;

  public static final int tv_failed_hint;

  public static final int tv_group_name_content;

  public static final int tv_mobile_content;

  public static final int tv_mobile_title;

  public static final int tv_more_info;

  public static final int tv_name;

  public static final int tv_next_call_company_name;

  public static final int tv_next_call_company_title;

  public static final int tv_next_call_phone;

  public static final int tv_next_call_phone_state;

  public static final int tv_next_call_title;

  public static final int tv_next_call_user_name;

  public static final int tv_phone;

  public static final int tv_point_call;

  public static final int tv_replace_type;

  public static final int tv_select;

  public static final int tv_speaker;

  public static final int tv_status_content;

  public static final int tv_suspend;

  public static final int tv_title;

  public static final int tv_transfer_call;

  public static final int view_content_bg;

  public static final int view_failed_bg;

  public static final int view_fragment_bg;

  /**
   * view_pager2 is the last blank final; like every field in this group, it must get exactly one
   * assignment in the static block.
   */
  public static final int view_pager2;

  // Assigned here rather than inline, so these ids are not compile-time constants.
  static {
    // Java's definite-assignment rule requires each blank final above to be assigned exactly once
    // here. A new blank final without a line here, or with a second one, fails to compile. No
    // assignment reads another field, so the order of these lines does not change any value.
    btn_cancel = 0x7f0a00ac;
    // btn_next, btn_next_company and btn_next_number take three consecutive values, 0x7f0a00bf
    // through 0x7f0a00c1.
    btn_next = 0x7f0a00bf;
    btn_next_company = 0x7f0a00c0;
    btn_next_number = 0x7f0a00c1;
    btn_save = 0x7f0a00cd;
    // This value is one above the inline chronometer at 0x7f0a0108.
    chronometer_chat_time = 0x7f0a0109;
    ed_name = 0x7f0a0178;
    ed_remarks = 0x7f0a017b;
    flow_tags = 0x7f0a01d1;
    group_call_result = 0x7f0a01e0;
    group_failed = 0x7f0a01e4;
    // group_next_call, group_next_company and group_next_number take three consecutive values
    // ending at 0x7f0a01ed, below group_search's 0x7f0a01f0.
    group_next_call = 0x7f0a01eb;
    group_next_company = 0x7f0a01ec;
    group_next_number = 0x7f0a01ed;
    guide_line1 = 0x7f0a0204;
    iv_answer = 0x7f0a024c;
    iv_busy = 0x7f0a0251;
    iv_close = 0x7f0a025b;
    iv_exit = 0x7f0a0266;
    iv_failed = 0x7f0a0267;
    iv_idle = 0x7f0a026f;
    iv_next_call_call_icon = 0x7f0a027e;
    iv_ring_off = 0x7f0a028b;
    iv_speaker = 0x7f0a0292;
    // labels_customer_level and labels_progress fill 0x7f0a02bf and 0x7f0a02c0, the only two
    // values between inline labels and largeLabel.
    labels_customer_level = 0x7f0a02bf;
    labels_progress = 0x7f0a02c0;
    lin_layout_custom_grade = 0x7f0a02de;
    lin_layout_custom_status = 0x7f0a02df;
    lin_layout_remarks = 0x7f0a02e7;
    ll_result_info = 0x7f0a0302;
    radio_group = 0x7f0a03c3;
    rb_contacts_info = 0x7f0a03c7;
    rb_customer_info = 0x7f0a03c8;
    recycler_view = 0x7f0a03d7;
    rv_user_info = 0x7f0a0438;
    scroll_view = 0x7f0a0446;
    tv_add = 0x7f0a04e4;
    tv_answer = 0x7f0a04ff;
    tv_back = 0x7f0a0504;
    tv_back_call = 0x7f0a0505;
    tv_call_result_registration = 0x7f0a052e;
    tv_call_status = 0x7f0a0532;
    tv_cancel = 0x7f0a053f;
    tv_card_call = 0x7f0a0544;
    tv_close = 0x7f0a055d;
    // This value is one below the inline tv_company_custom_name_title at 0x7f0a056c.
    tv_company_custom_name_content = 0x7f0a056b;
    // This value sits three below the inline tv_company_name_title at 0x7f0a0572, so a title id
    // cannot be computed from its content id by a fixed offset.
    tv_company_name_content = 0x7f0a056f;
    tv_company_phone_content = 0x7f0a0573;
    tv_confirm = 0x7f0a0579;
    tv_content = 0x7f0a058d;
    tv_custom_name_content = 0x7f0a05a4;
    tv_custom_phone_content = 0x7f0a05ac;
    tv_direct_call = 0x7f0a05db;
    tv_failed = 0x7f0a05e9;
    tv_failed_hint = 0x7f0a05ea;
    tv_group_name_content = 0x7f0a05fd;
    tv_mobile_content = 0x7f0a062c;
    tv_mobile_title = 0x7f0a062f;
    tv_more_info = 0x7f0a0635;
    tv_name = 0x7f0a0638;
    // The six tv_next_call_ assignments take the consecutive values 0x7f0a0641 through 0x7f0a0646.
    tv_next_call_company_name = 0x7f0a0641;
    tv_next_call_company_title = 0x7f0a0642;
    tv_next_call_phone = 0x7f0a0643;
    tv_next_call_phone_state = 0x7f0a0644;
    tv_next_call_title = 0x7f0a0645;
    tv_next_call_user_name = 0x7f0a0646;
    tv_phone = 0x7f0a066e;
    tv_point_call = 0x7f0a0678;
    tv_replace_type = 0x7f0a068f;
    tv_select = 0x7f0a06ab;
    tv_speaker = 0x7f0a06c4;
    tv_status_content = 0x7f0a06d0;
    tv_suspend = 0x7f0a06d6;
    tv_title = 0x7f0a06eb;
    tv_transfer_call = 0x7f0a06f6;
    // view_content_bg at 0x7f0a07a6 sits between the inline view_connect_result at 0x7f0a07a3 and
    // view_custom at 0x7f0a07a7.
    view_content_bg = 0x7f0a07a6;
    view_failed_bg = 0x7f0a07b7;
    view_fragment_bg = 0x7f0a07b9;
    // view_pager2 falls between the inline view_offset_helper at 0x7f0a07d5 and view_search_bg at
    // 0x7f0a07e0.
    view_pager2 = 0x7f0a07d7;
  }

  /**
   * As the only constructor, and private, it makes new R$id() a compile error outside this class;
   * no code inside the class calls it.
   */
  private R$id() {
  }
}
