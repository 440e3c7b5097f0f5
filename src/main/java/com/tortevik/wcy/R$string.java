/*
 * Maps each string resource name to the int ID that Android lookups such as Context.getString and
 * Resources.getString accept, so code can refer to text by field name instead of by raw number.
 * Every value has the form 0x7fTTEEEE: the top byte 0x7f marks the app's own package, the next
 * byte 0x10 is shared by all entries here, and the low 16 bits are the entry index. The text
 * itself is not held here; the platform resolves an ID against the resource table at run time, so
 * one ID can yield different text under a different locale or configuration. The class keeps no
 * state and needs no calls in any order.
 */
package com.tortevik.wcy;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * the fields are reached only as R$string.name. Each field is a static final int initialised with
 * a literal, which makes it a compile-time constant: javac copies the number into every class that
 * reads it, so a changed value only reaches callers that are recompiled, and the fields may serve
 * as case labels in a switch.
 */
public final class R$string {
  /**
   * Names starting with an underscore come first because '_' (0x5F) sorts before any lowercase
   * letter (from 0x61), so the eleven such entries from _after_tomorrow to _year hold indexes
   * 0x0000 through 0x000a, and abc_action_bar_home_description follows at 0x000b.
   */
  public static final int _after_tomorrow = 0x7f100000;
  public static final int _day = 0x7f100001;
  public static final int _hour = 0x7f100002;
  public static final int _minute = 0x7f100003;
  public static final int _month = 0x7f100004;
  public static final int _next_year = 0x7f100005;
  public static final int _second = 0x7f100006;
  public static final int _this_year = 0x7f100007;
  /**
   * _today (0x7f100008), _tomorrow (0x7f100009) and _after_tomorrow (0x7f100000) are not spaced by
   * day, so code picking a relative-day label must name each field rather than add an offset to
   * one of them; for instance _today + 2 is 0x7f10000a, which is _year.
   */
  public static final int _today = 0x7f100008;
  public static final int _tomorrow = 0x7f100009;
  public static final int _year = 0x7f10000a;
  public static final int abc_action_bar_home_description = 0x7f10000b;
  public static final int abc_action_bar_up_description = 0x7f10000c;
  public static final int abc_action_menu_overflow_description = 0x7f10000d;
  public static final int abc_action_mode_done = 0x7f10000e;
  public static final int abc_activity_chooser_view_see_all = 0x7f10000f;
  public static final int abc_activitychooserview_choose_application = 0x7f100010;
  public static final int abc_capital_off = 0x7f100011;
  public static final int abc_capital_on = 0x7f100012;
  public static final int abc_menu_alt_shortcut_label = 0x7f100013;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f100014;
  public static final int abc_menu_delete_shortcut_label = 0x7f100015;
  public static final int abc_menu_enter_shortcut_label = 0x7f100016;
  public static final int abc_menu_function_shortcut_label = 0x7f100017;
  public static final int abc_menu_meta_shortcut_label = 0x7f100018;
  public static final int abc_menu_shift_shortcut_label = 0x7f100019;
  public static final int abc_menu_space_shortcut_label = 0x7f10001a;
  public static final int abc_menu_sym_shortcut_label = 0x7f10001b;
  public static final int abc_prepend_shortcut_label = 0x7f10001c;
  public static final int abc_search_hint = 0x7f10001d;
  public static final int abc_searchview_description_clear = 0x7f10001e;
  public static final int abc_searchview_description_query = 0x7f10001f;
  public static final int abc_searchview_description_search = 0x7f100020;
  public static final int abc_searchview_description_submit = 0x7f100021;
  public static final int abc_searchview_description_voice = 0x7f100022;
  public static final int abc_shareactionprovider_share_with = 0x7f100023;
  public static final int abc_shareactionprovider_share_with_application = 0x7f100024;
  public static final int abc_toolbar_collapse_description = 0x7f100025;
  public static final int account_no_dial_permissions = 0x7f100026;
  public static final int address = 0x7f100027;
  public static final int album_name_all = 0x7f100028;
  public static final int all = 0x7f100029;
  public static final int androidx_startup = 0x7f10002a;
  public static final int app_name = 0x7f10002b;
  public static final int app_version = 0x7f10002c;
  public static final int appbar_scrolling_view_behavior = 0x7f10002d;
  public static final int bottom_sheet_behavior = 0x7f10002e;
  public static final int bottomsheet_action_expand_halfway = 0x7f10002f;
  /**
   * The four brvah_ entries, 0x7f100030 to 0x7f100033, are numbered in name order (load_complete,
   * load_end, load_failed, loading), so each one has to be chosen by its field name rather than by
   * stepping from another.
   */
  public static final int brvah_load_complete = 0x7f100030;
  public static final int brvah_load_end = 0x7f100031;
  public static final int brvah_load_failed = 0x7f100032;
  public static final int brvah_loading = 0x7f100033;
  /**
   * button_apply and button_apply_default, like button_sure and button_sure_default, are distinct
   * IDs (0x7f100034 and 0x7f100035, 0x7f10003f and 0x7f100040), so editing the text behind one
   * leaves its pair as it was.
   */
  public static final int button_apply = 0x7f100034;
  public static final int button_apply_default = 0x7f100035;
  public static final int button_back = 0x7f100036;
  public static final int button_cancel = 0x7f100037;
  public static final int button_confirm = 0x7f100038;
  public static final int button_goto_setting = 0x7f100039;
  public static final int button_ok = 0x7f10003a;
  public static final int button_original = 0x7f10003b;
  public static final int button_preview = 0x7f10003c;
  public static final int button_refuse = 0x7f10003d;
  public static final int button_save = 0x7f10003e;
  public static final int button_sure = 0x7f10003f;
  public static final int button_sure_default = 0x7f100040;
  public static final int call_called = 0x7f100041;
  public static final int call_connected = 0x7f100042;
  public static final int call_refuse = 0x7f100043;
  public static final int call_state = 0x7f100044;
  public static final int call_un_call = 0x7f100045;
  public static final int call_un_connected = 0x7f100046;
  public static final int call_un_connected_state = 0x7f100047;
  /**
   * cancel (0x7f100048), cancle (0x7f100049), button_cancel (0x7f100037) and mtrl_picker_cancel
   * (0x7f1000da) are four separate entries; swapping one for another in code changes which entry
   * the lookup resolves, and so which text is shown wherever their texts differ.
   */
  public static final int cancel = 0x7f100048;
  public static final int cancle = 0x7f100049;
  public static final int cannot_load_image = 0x7f10004a;
  public static final int character_counter_content_description = 0x7f10004b;
  public static final int character_counter_overflowed_content_description = 0x7f10004c;
  public static final int character_counter_pattern = 0x7f10004d;
  public static final int chip_text = 0x7f10004e;
  public static final int clear_text_end_icon_content_description = 0x7f10004f;
  public static final int close_drawer = 0x7f100050;
  public static final int close_sheet = 0x7f100051;
  public static final int clue = 0x7f100052;
  public static final int common_google_play_services_enable_button = 0x7f100053;
  public static final int common_google_play_services_enable_text = 0x7f100054;
  public static final int common_google_play_services_enable_title = 0x7f100055;
  public static final int common_google_play_services_install_button = 0x7f100056;
  public static final int common_google_play_services_install_text = 0x7f100057;
  public static final int common_google_play_services_install_title = 0x7f100058;
  public static final int common_google_play_services_notification_channel_name = 0x7f100059;
  public static final int common_google_play_services_notification_ticker = 0x7f10005a;
  public static final int common_google_play_services_unknown_issue = 0x7f10005b;
  public static final int common_google_play_services_unsupported_text = 0x7f10005c;
  public static final int common_google_play_services_update_button = 0x7f10005d;
  public static final int common_google_play_services_update_text = 0x7f10005e;
  public static final int common_google_play_services_update_title = 0x7f10005f;
  public static final int common_google_play_services_updating_text = 0x7f100060;
  public static final int common_google_play_services_wear_update_text = 0x7f100061;
  public static final int common_open_on_phone = 0x7f100062;
  public static final int common_signin_button_text = 0x7f100063;
  public static final int common_signin_button_text_long = 0x7f100064;
  public static final int connect_api_json_error = 0x7f100065;
  public static final int connect_network_error = 0x7f100066;
  public static final int custom_add = 0x7f100067;
  public static final int custom_detail = 0x7f100068;
  public static final int custom_export = 0x7f100069;
  public static final int custom_grade = 0x7f10006a;
  /**
   * The six grade letters a to f sit at consecutive IDs 0x7f10006b to 0x7f100070, so
   * custom_grade_a + 2 gives 0x7f10006d, which is custom_grade_c; that arithmetic holds only while
   * no new name sorts between custom_grade_a and custom_grade_f, since such a name would take one
   * of these slots and push the later letters up by one.
   */
  public static final int custom_grade_a = 0x7f10006b;
  public static final int custom_grade_b = 0x7f10006c;
  public static final int custom_grade_c = 0x7f10006d;
  public static final int custom_grade_d = 0x7f10006e;
  public static final int custom_grade_e = 0x7f10006f;
  public static final int custom_grade_f = 0x7f100070;
  public static final int custom_more_info = 0x7f100071;
  public static final int custom_sort_sea_time = 0x7f100072;
  public static final int custom_sort_time = 0x7f100073;
  public static final int custom_sort_update_time = 0x7f100074;
  public static final int custom_status = 0x7f100075;
  /**
   * The custom_status_ entries follow name order, not the ordinal their names suggest: first is
   * 0x7f100076, five 0x7f100077, forth 0x7f100078, other 0x7f100079, second 0x7f10007a and third
   * 0x7f10007b, so custom_status_first + 1 is five rather than second, and a status number cannot
   * be turned into an ID by adding it to the first.
   */
  public static final int custom_status_first = 0x7f100076;
  public static final int custom_status_five = 0x7f100077;
  public static final int custom_status_forth = 0x7f100078;
  public static final int custom_status_other = 0x7f100079;
  public static final int custom_status_second = 0x7f10007a;
  public static final int custom_status_third = 0x7f10007b;
  public static final int custom_transfer = 0x7f10007c;
  public static final int custom_un_expland_info = 0x7f10007d;
  public static final int customer_grade = 0x7f10007e;
  public static final int customer_note = 0x7f10007f;
  public static final int customer_source = 0x7f100080;
  public static final int customer_soure_com = 0x7f100081;
  public static final int customer_soure_person = 0x7f100082;
  public static final int customer_status = 0x7f100083;
  public static final int customer_type = 0x7f100084;
  public static final int customer_type_com = 0x7f100085;
  public static final int customer_type_person = 0x7f100086;
  public static final int cv_app_name = 0x7f100087;
  public static final int data_failure_exit_page = 0x7f100088;
  public static final int default_error_message = 0x7f100089;
  public static final int define_zxingandroidembedded = 0x7f10008a;
  public static final int empty_text = 0x7f10008b;
  public static final int error_file_type = 0x7f10008c;
  public static final int error_icon_content_description = 0x7f10008d;
  public static final int error_low_bandwidth = 0x7f10008e;
  public static final int error_no_video_activity = 0x7f10008f;
  public static final int error_over_count = 0x7f100090;
  public static final int error_over_count_default = 0x7f100091;
  public static final int error_over_original_count = 0x7f100092;
  public static final int error_over_original_size = 0x7f100093;
  public static final int error_over_quality = 0x7f100094;
  public static final int error_type_conflict = 0x7f100095;
  public static final int error_under_quality = 0x7f100096;
  public static final int exposed_dropdown_menu_content_description = 0x7f100097;
  public static final int fab_transformation_scrim_behavior = 0x7f100098;
  public static final int fab_transformation_sheet_behavior = 0x7f100099;
  public static final int finish = 0x7f10009a;
  public static final int first_fragment_label = 0x7f10009b;
  public static final int follow_type = 0x7f10009c;
  /**
   * The digits in follow_type_ names compare as characters, so follow_type_15 (0x7f10009d) sorts
   * ahead of follow_type_3 (0x7f10009e) and follow_type_7 (0x7f10009f); a list meant to read 3, 7,
   * 15 must name the fields in that order itself.
   */
  public static final int follow_type_15 = 0x7f10009d;
  public static final int follow_type_3 = 0x7f10009e;
  public static final int follow_type_7 = 0x7f10009f;
  /**
   * The weekday entries are spread across the table by name: fri 0x7f1000a0, mon 0x7f1000d2, sat
   * 0x7f100108, sun 0x7f100124, thu 0x7f100135, tue 0x7f100137 and wed 0x7f100166, so a
   * calendar-ordered array must list all seven fields explicitly, and its index-to-ID mapping
   * cannot be derived from any one of them.
   */
  public static final int fri = 0x7f1000a0;
  public static final int gcm_fallback_notification_channel_label = 0x7f1000a1;
  public static final int hello_first_fragment = 0x7f1000a2;
  public static final int hello_second_fragment = 0x7f1000a3;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000a4;
  public static final int icon_content_description = 0x7f1000a5;
  public static final int in_progress = 0x7f1000a6;
  public static final int indeterminate = 0x7f1000a7;
  public static final int item_view_role_description = 0x7f1000a8;
  /**
   * The four jg_channel_name_p_ entries run default, high, low, min at 0x7f1000a9 to 0x7f1000ac,
   * which is alphabetical order; any other ordering of them has to be written out by name.
   */
  public static final int jg_channel_name_p_default = 0x7f1000a9;
  public static final int jg_channel_name_p_high = 0x7f1000aa;
  public static final int jg_channel_name_p_low = 0x7f1000ab;
  public static final int jg_channel_name_p_min = 0x7f1000ac;
  public static final int library_zxingandroidembedded_author = 0x7f1000ad;
  public static final int library_zxingandroidembedded_authorWebsite = 0x7f1000ae;
  public static final int library_zxingandroidembedded_isOpenSource = 0x7f1000af;
  public static final int library_zxingandroidembedded_libraryDescription = 0x7f1000b0;
  public static final int library_zxingandroidembedded_libraryName = 0x7f1000b1;
  public static final int library_zxingandroidembedded_libraryVersion = 0x7f1000b2;
  public static final int library_zxingandroidembedded_libraryWebsite = 0x7f1000b3;
  public static final int library_zxingandroidembedded_licenseId = 0x7f1000b4;
  public static final int library_zxingandroidembedded_repositoryLink = 0x7f1000b5;
  public static final int linphone_sdk_branch = 0x7f1000b6;
  public static final int linphone_sdk_version = 0x7f1000b7;
  public static final int loading = 0x7f1000b8;
  public static final int loading_progress = 0x7f1000b9;
  public static final int login_page_agreement_hint = 0x7f1000ba;
  public static final int login_pwd_regular = 0x7f1000bb;
  public static final int main_customer = 0x7f1000bc;
  public static final int main_message = 0x7f1000bd;
  public static final int main_task = 0x7f1000be;
  public static final int main_work_data = 0x7f1000bf;
  public static final int material_clock_display_divider = 0x7f1000c0;
  public static final int material_clock_toggle_content_description = 0x7f1000c1;
  public static final int material_hour_selection = 0x7f1000c2;
  public static final int material_hour_suffix = 0x7f1000c3;
  public static final int material_minute_selection = 0x7f1000c4;
  public static final int material_minute_suffix = 0x7f1000c5;
  public static final int material_slider_range_end = 0x7f1000c6;
  public static final int material_slider_range_start = 0x7f1000c7;
  public static final int material_timepicker_am = 0x7f1000c8;
  public static final int material_timepicker_clock_mode_description = 0x7f1000c9;
  public static final int material_timepicker_hour = 0x7f1000ca;
  public static final int material_timepicker_minute = 0x7f1000cb;
  public static final int material_timepicker_pm = 0x7f1000cc;
  public static final int material_timepicker_select_time = 0x7f1000cd;
  public static final int material_timepicker_text_input_mode_description = 0x7f1000ce;
  public static final int message_permission_always_failed = 0x7f1000cf;
  public static final int mine = 0x7f1000d0;
  public static final int mobile = 0x7f1000d1;
  public static final int mon = 0x7f1000d2;
  public static final int mtrl_badge_numberless_content_description = 0x7f1000d3;
  public static final int mtrl_chip_close_icon_content_description = 0x7f1000d4;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1000d5;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1000d6;
  public static final int mtrl_picker_a11y_next_month = 0x7f1000d7;
  public static final int mtrl_picker_a11y_prev_month = 0x7f1000d8;
  public static final int mtrl_picker_announce_current_selection = 0x7f1000d9;
  public static final int mtrl_picker_cancel = 0x7f1000da;
  public static final int mtrl_picker_confirm = 0x7f1000db;
  public static final int mtrl_picker_date_header_selected = 0x7f1000dc;
  public static final int mtrl_picker_date_header_title = 0x7f1000dd;
  public static final int mtrl_picker_date_header_unselected = 0x7f1000de;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f1000df;
  public static final int mtrl_picker_invalid_format = 0x7f1000e0;
  public static final int mtrl_picker_invalid_format_example = 0x7f1000e1;
  public static final int mtrl_picker_invalid_format_use = 0x7f1000e2;
  public static final int mtrl_picker_invalid_range = 0x7f1000e3;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f1000e4;
  public static final int mtrl_picker_out_of_range = 0x7f1000e5;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1000e6;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1000e7;
  public static final int mtrl_picker_range_header_selected = 0x7f1000e8;
  public static final int mtrl_picker_range_header_title = 0x7f1000e9;
  public static final int mtrl_picker_range_header_unselected = 0x7f1000ea;
  public static final int mtrl_picker_save = 0x7f1000eb;
  public static final int mtrl_picker_text_input_date_hint = 0x7f1000ec;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1000ed;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1000ee;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f1000ef;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f1000f0;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f1000f1;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1000f2;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1000f3;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1000f4;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1000f5;
  public static final int navigation_menu = 0x7f1000f6;
  public static final int network_api_connect_failure = 0x7f1000f7;
  public static final int network_data_error = 0x7f1000f8;
  public static final int network_unknowhost_exception = 0x7f1000f9;
  public static final int next = 0x7f1000fa;
  public static final int not_selected = 0x7f1000fb;
  public static final int off = 0x7f1000fc;
  public static final int on = 0x7f1000fd;
  public static final int params_verification_failed = 0x7f1000fe;
  public static final int password_toggle_content_description = 0x7f1000ff;
  public static final int path_password_eye = 0x7f100100;
  public static final int path_password_eye_mask_strike_through = 0x7f100101;
  public static final int path_password_eye_mask_visible = 0x7f100102;
  public static final int path_password_strike_through = 0x7f100103;
  public static final int photo_grid_capture = 0x7f100104;
  public static final int previous = 0x7f100105;
  public static final int quick_call = 0x7f100106;
  public static final int reset = 0x7f100107;
  public static final int sat = 0x7f100108;
  public static final int save = 0x7f100109;
  public static final int search_menu_title = 0x7f10010a;
  public static final int second_fragment_label = 0x7f10010b;
  public static final int select_image = 0x7f10010c;
  public static final int selected = 0x7f10010d;
  public static final int service_http_404 = 0x7f10010e;
  public static final int socket_timeout_error = 0x7f10010f;
  public static final int splash_permission_dialog_content = 0x7f100110;
  /**
   * Footer entries (0x7f100113 to 0x7f100119) sort before header entries (0x7f10011a to
   * 0x7f100121) because 'f' precedes 'h'. The two sets are not parallel: only the footer has
   * srl_footer_nothing and only the header has srl_header_secondary and srl_header_update, so the
   * gap between matching names changes, 7 for failed (0x113 to 0x11a), finish and loading, but 6
   * for pulling (0x117 to 0x11d), refreshing and release. Mapping a footer ID to its header ID
   * therefore needs an explicit table, not a fixed offset.
   */
  public static final int srl_component_falsify = 0x7f100111;
  public static final int srl_content_empty = 0x7f100112;
  public static final int srl_footer_failed = 0x7f100113;
  public static final int srl_footer_finish = 0x7f100114;
  public static final int srl_footer_loading = 0x7f100115;
  public static final int srl_footer_nothing = 0x7f100116;
  public static final int srl_footer_pulling = 0x7f100117;
  public static final int srl_footer_refreshing = 0x7f100118;
  public static final int srl_footer_release = 0x7f100119;
  public static final int srl_header_failed = 0x7f10011a;
  public static final int srl_header_finish = 0x7f10011b;
  public static final int srl_header_loading = 0x7f10011c;
  public static final int srl_header_pulling = 0x7f10011d;
  public static final int srl_header_refreshing = 0x7f10011e;
  public static final int srl_header_release = 0x7f10011f;
  public static final int srl_header_secondary = 0x7f100120;
  public static final int srl_header_update = 0x7f100121;
  public static final int ssl_hand_shake_exception = 0x7f100122;
  public static final int status_bar_notification_info_overflow = 0x7f100123;
  public static final int sun = 0x7f100124;
  public static final int tab = 0x7f100125;
  /**
   * Within the task_ entries, task_complete (0x7f100129) and task_un_complete (0x7f100132) lie
   * nine apart, with task_doing and the task_order to task_type names between them, so a completed
   * flag should select one of the two fields directly rather than adjust either by a count.
   */
  public static final int task_ai = 0x7f100126;
  public static final int task_bus = 0x7f100127;
  public static final int task_company = 0x7f100128;
  public static final int task_complete = 0x7f100129;
  public static final int task_doing = 0x7f10012a;
  public static final int task_order = 0x7f10012b;
  public static final int task_rate = 0x7f10012c;
  public static final int task_sort = 0x7f10012d;
  public static final int task_sort_num = 0x7f10012e;
  public static final int task_sort_time = 0x7f10012f;
  public static final int task_state = 0x7f100130;
  public static final int task_type = 0x7f100131;
  public static final int task_un_complete = 0x7f100132;
  public static final int template_percent = 0x7f100133;
  public static final int text_null = 0x7f100134;
  public static final int thu = 0x7f100135;
  public static final int title_activity_main2 = 0x7f100136;
  public static final int tue = 0x7f100137;
  public static final int txt_is_empty_placeholder = 0x7f100138;
  public static final int update_content = 0x7f100139;
  public static final int update_title = 0x7f10013a;
  /**
   * voice_call_fail (0x7f10013b) and voice_cha_not_logged_in (0x7f10013c) come before the
   * voice_chat_ run, the latter because '_' (0x5F) sorts before 't' (0x74); the voice_chat_ names
   * then fill 0x7f10013d to 0x7f10015e, and voice_voip_is_incall follows at 0x7f10015f. A search
   * over the voice_chat_ prefix alone therefore misses both earlier entries.
   */
  public static final int voice_call_fail = 0x7f10013b;
  public static final int voice_cha_not_logged_in = 0x7f10013c;
  public static final int voice_chat_answer = 0x7f10013d;
  public static final int voice_chat_busy = 0x7f10013e;
  public static final int voice_chat_busy_toast = 0x7f10013f;
  public static final int voice_chat_calling = 0x7f100140;
  public static final int voice_chat_cancel = 0x7f100141;
  public static final int voice_chat_connect = 0x7f100142;
  public static final int voice_chat_err = 0x7f100143;
  public static final int voice_chat_error_calling = 0x7f100144;
  public static final int voice_chat_float_waitting = 0x7f100145;
  public static final int voice_chat_friend_cancel = 0x7f100146;
  public static final int voice_chat_friend_refused = 0x7f100147;
  public static final int voice_chat_friend_refused_toast = 0x7f100148;
  public static final int voice_chat_hands_free = 0x7f100149;
  public static final int voice_chat_hang_up = 0x7f10014a;
  public static final int voice_chat_incall_miss = 0x7f10014b;
  public static final int voice_chat_invite = 0x7f10014c;
  public static final int voice_chat_invite_call = 0x7f10014d;
  public static final int voice_chat_mute = 0x7f10014e;
  public static final int voice_chat_no_answer = 0x7f10014f;
  public static final int voice_chat_no_answer_tips = 0x7f100150;
  public static final int voice_chat_no_answer_toast = 0x7f100151;
  public static final int voice_chat_not_found = 0x7f100152;
  public static final int voice_chat_notifi_content = 0x7f100153;
  public static final int voice_chat_refuse = 0x7f100154;
  public static final int voice_chat_refuse_call = 0x7f100155;
  public static final int voice_chat_setmastkey_err_toast = 0x7f100156;
  public static final int voice_chat_succeed = 0x7f100157;
  public static final int voice_chat_succeed_user = 0x7f100158;
  public static final int voice_chat_time = 0x7f100159;
  public static final int voice_chat_time_out = 0x7f10015a;
  public static final int voice_chat_tips = 0x7f10015b;
  /**
   * voice_chat_tips and its three suffixed forms, _cancel, _content and _ok, are consecutive at
   * 0x7f10015b to 0x7f10015e; that adjacency holds only while no other name sorts among them.
   */
  public static final int voice_chat_tips_cancel = 0x7f10015c;
  public static final int voice_chat_tips_content = 0x7f10015d;
  public static final int voice_chat_tips_ok = 0x7f10015e;
  public static final int voice_voip_is_incall = 0x7f10015f;
  public static final int voip_switch_camera = 0x7f100160;
  public static final int voip_switch_voice = 0x7f100161;
  public static final int wbcf_light_get_pic_failed = 0x7f100162;
  public static final int wbcf_open_camera_permission = 0x7f100163;
  public static final int wbcf_request_fail = 0x7f100164;
  public static final int wechat = 0x7f100165;
  public static final int wed = 0x7f100166;
  public static final int zxing_app_name = 0x7f100167;
  public static final int zxing_button_ok = 0x7f100168;
  public static final int zxing_msg_camera_framework_bug = 0x7f100169;
  /**
   * This field ends the table at 0x7f10016a, entry 362, so there are 363 string IDs in all. A new
   * name that sorts before an existing one takes that name's index and pushes every later entry up
   * by one, so stored or hard-coded ID numbers go stale while code that names the fields keeps
   * working once it is recompiled.
   */
  public static final int zxing_msg_default_status = 0x7f10016a;

  /**
   * The private constructor is the only one, so no code outside the class can create an R$string;
   * every use goes through the static fields.
   */
  private R$string() {}
}
