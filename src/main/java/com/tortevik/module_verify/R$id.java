/*
 * Maps names to fixed int values and does nothing else: there are no methods, no instance state
 * and no logic, only public static final int fields that other code reads by name. The names run
 * in character-code order, so capitals and digits come before the underscore and the underscore
 * comes before lowercase letters, and each value is larger than the one listed before it, so no
 * two names share a value. Every field is a constant variable, so Java copies its value into each
 * class that names it in source, and such a read does not initialize this class. Values skip
 * integers in places and numbered suffixes do not follow numeric order, so an id must be taken by
 * name rather than computed from a neighbour.
 */
package com.tortevik.module_verify;

/**
 * Holds the integer ids for this module's views and view tags, one public constant per name. The
 * class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Its only use is as a holder of static values. Because the class name contains a
 * dollar sign, a reflective lookup by the string "com.tortevik.module_verify.R$id" resolves to
 * this class directly.
 */
public final class R$id {
    /**
     * Smallest value in the class. The span up to zero_corner_chip is 2131298425 - 2131296257 =
     * 2168, which covers 2169 integers, and 773 of them are named here. A changed value reaches a
     * class that reads it only once that class is compiled again, because the constant is copied
     * into it.
     */
    public static final int BOTTOM_END = 2131296257;
    /**
     * BOTTOM_START is BOTTOM_END plus one because the two names share "BOTTOM_" and "E" sorts
     * before "S". The adjacency comes only from the sort, so code should not treat one as an
     * offset of the other.
     */
    public static final int BOTTOM_START = 2131296258;
    /**
     * The BaseQuickAdapter_* names follow the BOTTOM_ pair because "O" (79) sorts before "a" (97)
     * at the second character. The four of them take 2131296259 through 2131296262 with no gap.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * The value jumps from 2131296262 to 2131296265 here, so no name in this class holds
     * 2131296263 or 2131296264. A loop over a numeric range of ids will meet values that none of
     * these fields hold.
     */
    public static final int FixedBehind = 2131296265;
    public static final int FixedFront = 2131296266;
    /**
     * MULTI and multi are two distinct fields, since Java names are case-sensitive. Their values,
     * 2131296268 and 2131297126, differ by 858, so a reference must match the exact case or it
     * reads a different id.
     */
    public static final int MULTI = 2131296268;
    /**
     * MatchLayout sorts after MULTI because "U" (85) precedes "a" (97) at the second character,
     * and so it gets MULTI's value plus one.
     */
    public static final int MatchLayout = 2131296269;
    /**
     * NONE (2131296270) and none (2131297135) are separate constants with different values. A
     * comparison written with one will not match a value taken from the other, and both forms
     * compile.
     */
    public static final int NONE = 2131296270;
    /**
     * SINGLE and SINGLE_IRREVOCABLY are consecutive, 2131296276 and 2131296277, because a name
     * that is a prefix of another sorts first. The five integers 2131296271 to 2131296275, between
     * NONE and SINGLE, are unnamed.
     */
    public static final int SINGLE = 2131296276;
    public static final int SINGLE_IRREVOCABLY = 2131296277;
    /**
     * Scale here (2131296279) and scale further down (2131297344) differ by 1065. The capitalised
     * form sorts among the other names that start with a capital, at the low end of the range.
     */
    public static final int Scale = 2131296279;
    public static final int TOP_END = 2131296280;
    public static final int TOP_START = 2131296281;
    /**
     * Translate ends the run of names that start with a capital letter. The first lowercase name
     * follows at 2131296288, six above this value.
     */
    public static final int Translate = 2131296282;
    /**
     * accessibility_action_clickable_span comes before the accessibility_custom_action_* names
     * because "a" precedes "c" after the shared "accessibility_" prefix.
     */
    public static final int accessibility_action_clickable_span = 2131296288;
    /**
     * The 32 accessibility_custom_action_* names fill 2131296289 through 2131296320 without a gap,
     * but their numeric suffixes sort as text: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to
     * 9. For example, accessibility_custom_action_0 + 2 is 2131296291, which is
     * accessibility_custom_action_10, not accessibility_custom_action_2 (2131296301). An array
     * indexed by suffix must therefore be filled by naming each field.
     */
    public static final int accessibility_custom_action_0 = 2131296289;
    public static final int accessibility_custom_action_1 = 2131296290;
    public static final int accessibility_custom_action_10 = 2131296291;
    public static final int accessibility_custom_action_11 = 2131296292;
    public static final int accessibility_custom_action_12 = 2131296293;
    public static final int accessibility_custom_action_13 = 2131296294;
    public static final int accessibility_custom_action_14 = 2131296295;
    public static final int accessibility_custom_action_15 = 2131296296;
    public static final int accessibility_custom_action_16 = 2131296297;
    public static final int accessibility_custom_action_17 = 2131296298;
    public static final int accessibility_custom_action_18 = 2131296299;
    public static final int accessibility_custom_action_19 = 2131296300;
    /**
     * accessibility_custom_action_2 is accessibility_custom_action_0 plus 12, because the eleven
     * names _1 and _10 to _19 sort between them.
     */
    public static final int accessibility_custom_action_2 = 2131296301;
    public static final int accessibility_custom_action_20 = 2131296302;
    public static final int accessibility_custom_action_21 = 2131296303;
    public static final int accessibility_custom_action_22 = 2131296304;
    public static final int accessibility_custom_action_23 = 2131296305;
    public static final int accessibility_custom_action_24 = 2131296306;
    public static final int accessibility_custom_action_25 = 2131296307;
    public static final int accessibility_custom_action_26 = 2131296308;
    public static final int accessibility_custom_action_27 = 2131296309;
    public static final int accessibility_custom_action_28 = 2131296310;
    public static final int accessibility_custom_action_29 = 2131296311;
    public static final int accessibility_custom_action_3 = 2131296312;
    public static final int accessibility_custom_action_30 = 2131296313;
    /**
     * accessibility_custom_action_31 is followed by _4, because "31" sorts before "4" and no _32
     * exists. The last suffix in value order is _9, at 2131296320.
     */
    public static final int accessibility_custom_action_31 = 2131296314;
    public static final int accessibility_custom_action_4 = 2131296315;
    public static final int accessibility_custom_action_5 = 2131296316;
    public static final int accessibility_custom_action_6 = 2131296317;
    public static final int accessibility_custom_action_7 = 2131296318;
    public static final int accessibility_custom_action_8 = 2131296319;
    public static final int accessibility_custom_action_9 = 2131296320;
    /**
     * action0 sorts before action_bar because the digit 0 (48) precedes the underscore (95). Its
     * value is one above accessibility_custom_action_9.
     */
    public static final int action0 = 2131296321;
    public static final int action_bar = 2131296322;
    public static final int action_bar_activity_content = 2131296323;
    public static final int action_bar_container = 2131296324;
    public static final int action_bar_root = 2131296325;
    public static final int action_bar_spinner = 2131296326;
    public static final int action_bar_subtitle = 2131296327;
    public static final int action_bar_title = 2131296328;
    public static final int action_container = 2131296329;
    public static final int action_context_bar = 2131296330;
    public static final int action_divider = 2131296331;
    public static final int action_image = 2131296332;
    public static final int action_menu_divider = 2131296333;
    public static final int action_menu_presenter = 2131296334;
    public static final int action_mode_bar = 2131296335;
    public static final int action_mode_bar_stub = 2131296336;
    public static final int action_mode_close_button = 2131296337;
    public static final int action_text = 2131296338;
    /**
     * actionbarLayoutId comes after action_text and before actions because "_" (95) sorts below
     * "b" (98), and "b" sorts below "s". The three values therefore run 2131296338, 2131296339,
     * 2131296340.
     */
    public static final int actionbarLayoutId = 2131296339;
    public static final int actions = 2131296340;
    public static final int activity_chooser_view_content = 2131296341;
    public static final int add = 2131296342;
    public static final int alertTitle = 2131296348;
    /**
     * alertTitle is 2131296348 and this name is 2131296352, leaving three unnamed integers between
     * them. The next name, async, is 25 higher at 2131296377.
     */
    public static final int androidx_compose_ui_view_composition_context = 2131296352;
    public static final int async = 2131296377;
    public static final int auto = 2131296378;
    public static final int banner = 2131296382;
    public static final int banner_body = 2131296383;
    public static final int banner_content = 2131296384;
    public static final int banner_content_root = 2131296385;
    public static final int banner_image = 2131296386;
    public static final int banner_image_only = 2131296387;
    public static final int banner_root = 2131296388;
    public static final int banner_text_container = 2131296389;
    public static final int banner_title = 2131296390;
    /**
     * The five barrier_verify_* names take 2131296394 to 2131296398 in a row. Within the _0_ pair,
     * the lawyer name precedes the legal_person name because "a" sorts before "e".
     */
    public static final int barrier_verify_0_lawyer_content = 2131296394;
    public static final int barrier_verify_0_legal_person_content = 2131296395;
    public static final int barrier_verify_1_content = 2131296396;
    public static final int barrier_verify_2_content = 2131296397;
    public static final int barrier_verify_3_content = 2131296398;
    public static final int bg_view = 2131296402;
    public static final int blocking = 2131296403;
    public static final int bottom = 2131296405;
    /**
     * The btn_* names are in alphabetical order, not grouped, so btn_next (2131296447) and
     * btn_previous (2131296455) are eight apart, with btn_one and btn_parent_view between them.
     * Their values differ, so both can be separate case labels in one switch.
     */
    public static final int btn_auto_countdown_exit = 2131296427;
    public static final int btn_cancel = 2131296428;
    public static final int btn_countdown = 2131296430;
    public static final int btn_dialog_callforward_confirm = 2131296432;
    public static final int btn_dialog_callforward_test = 2131296433;
    public static final int btn_dialog_cancel = 2131296434;
    public static final int btn_dialog_common_cancel = 2131296435;
    public static final int btn_dialog_common_confirm = 2131296436;
    public static final int btn_dialog_common_finish = 2131296437;
    public static final int btn_dialog_edit = 2131296438;
    public static final int btn_dialog_hint_orientation_cancel = 2131296439;
    public static final int btn_dialog_hint_orientation_confirm = 2131296440;
    public static final int btn_finish = 2131296442;
    public static final int btn_next = 2131296447;
    public static final int btn_one = 2131296451;
    public static final int btn_parent_view = 2131296452;
    public static final int btn_previous = 2131296455;
    public static final int btn_reboot_next_step = 2131296456;
    public static final int btn_retry_upload = 2131296460;
    public static final int btn_save_client_type = 2131296462;
    public static final int btn_save_new_pwd = 2131296463;
    public static final int btn_start_verify = 2131296467;
    public static final int btn_two = 2131296468;
    public static final int btn_update = 2131296469;
    public static final int btn_verify_next_step = 2131296470;
    public static final int btn_verify_show_result_confirm = 2131296471;
    public static final int buttonPanel = 2131296473;
    public static final int cancel_action = 2131296498;
    public static final int cancel_button = 2131296499;
    public static final int cb_agreement_txt = 2131296501;
    public static final int center = 2131296506;
    /**
     * checkbox and checked are consecutive, 2131296513 and 2131296514, because "b" precedes "e"
     * after "check". The names differ in one letter, so a typo between them still compiles and
     * reads the other id.
     */
    public static final int checkbox = 2131296513;
    public static final int checked = 2131296514;
    public static final int chip = 2131296515;
    /**
     * chip1, chip2 and chip3 equal chip plus one, two and three, and chip_group is chip plus four,
     * because digits sort before the underscore. With chip at 2131296515, that puts chip_group at
     * 2131296519.
     */
    public static final int chip1 = 2131296516;
    public static final int chip2 = 2131296517;
    public static final int chip3 = 2131296518;
    public static final int chip_group = 2131296519;
    public static final int chronometer = 2131296520;
    /**
     * cl_clue_owner (2131296523) and cl_order (2131296525) leave 2131296524 unnamed. This is
     * another gap that makes offsets between neighbours unreliable.
     */
    public static final int cl_clue_owner = 2131296523;
    public static final int cl_order = 2131296525;
    public static final int cl_screen = 2131296526;
    public static final int clear_text = 2131296527;
    /**
     * clt_user_identity_information_agreement is 28 above clear_text, jumping from 2131296527 to
     * 2131296555.
     */
    public static final int clt_user_identity_information_agreement = 2131296555;
    public static final int common = 2131296563;
    public static final int compose_view_saveable_id_tag = 2131296564;
    public static final int confirm_button = 2131296565;
    public static final int container = 2131296566;
    /**
     * content, contentPanel and content_dialog run 2131296567 to 2131296569. The bare prefix sorts
     * first, and "P" (80) sorts before "_" (95).
     */
    public static final int content = 2131296567;
    public static final int contentPanel = 2131296568;
    public static final int content_dialog = 2131296569;
    public static final int content_view = 2131296570;
    public static final int coordinator = 2131296572;
    public static final int countdown_container = 2131296574;
    public static final int cropView = 2131296576;
    public static final int custom = 2131296578;
    public static final int customPanel = 2131296579;
    public static final int cut = 2131296580;
    public static final int dashLine = 2131296587;
    /**
     * dataBinding sits between dashLine and date_picker_actions. At the third character "s"
     * precedes "t", and at the fourth "a" precedes "e".
     */
    public static final int dataBinding = 2131296588;
    public static final int date_picker_actions = 2131296589;
    public static final int decor_content_parent = 2131296592;
    public static final int default_activity_button = 2131296593;
    public static final int design_bottom_sheet = 2131296597;
    public static final int design_menu_item_action_area = 2131296598;
    public static final int design_menu_item_action_area_stub = 2131296599;
    public static final int design_menu_item_text = 2131296600;
    public static final int design_navigation_view = 2131296601;
    public static final int dialog_button = 2131296602;
    public static final int dialog_view = 2131296603;
    public static final int display = 2131296611;
    public static final int download_success_size = 2131296612;
    public static final int dropdown_menu = 2131296619;
    public static final int dynamic = 2131296620;
    public static final int ed_search = 2131296636;
    /**
     * The ed_verify_* fields fill 2131296644 through 2131296651 with no gap: three with _1_, two
     * with _2_ and three with _3_. Within each group the suffixes follow text order, so
     * business_license_num comes before company_name, which comes before name.
     */
    public static final int ed_verify_1_business_license_num_content = 2131296644;
    public static final int ed_verify_1_company_name_content = 2131296645;
    public static final int ed_verify_1_name_content = 2131296646;
    public static final int ed_verify_2_id_card_name_content = 2131296647;
    public static final int ed_verify_2_id_card_num_content = 2131296648;
    public static final int ed_verify_3_company_name_content = 2131296649;
    public static final int ed_verify_3_id_card_num_content = 2131296650;
    public static final int ed_verify_3_name_content = 2131296651;
    public static final int edit_query = 2131296652;
    public static final int end = 2131296657;
    public static final int end_padder = 2131296659;
    public static final int et_dialog_callforward_phone = 2131296666;
    public static final int et_input = 2131296667;
    public static final int et_phone = 2131296671;
    public static final int et_reboot_remark = 2131296672;
    /**
     * et_update_pwd_new, et_update_pwd_new_confirm and et_update_pwd_old are 2131296679,
     * 2131296680 and 2131296681. The bare new name comes first as a prefix, and both new names
     * precede old because "n" sorts before "o".
     */
    public static final int et_update_pwd_new = 2131296679;
    public static final int et_update_pwd_new_confirm = 2131296680;
    public static final int et_update_pwd_old = 2131296681;
    /**
     * et_verify_input_idcard1 follows et_verify_input_idcard directly (2131296682, 2131296683),
     * and the name pair repeats the pattern at 2131296684 and 2131296685. A name with the trailing
     * 1 is a separate constant with its own value.
     */
    public static final int et_verify_input_idcard = 2131296682;
    public static final int et_verify_input_idcard1 = 2131296683;
    public static final int et_verify_input_name = 2131296684;
    public static final int et_verify_input_name1 = 2131296685;
    public static final int expand_activities_button = 2131296688;
    public static final int expanded_menu = 2131296689;
    public static final int fade = 2131296691;
    public static final int fill = 2131296693;
    /**
     * fill (2131296693) comes first of the three as the shared prefix, and fill_parent
     * (2131296695) sorts before filled (2131296697) because "_" precedes "e".
     */
    public static final int fill_parent = 2131296695;
    public static final int filled = 2131296697;
    public static final int filtershow_cancl = 2131296698;
    public static final int filtershow_done = 2131296699;
    public static final int fixed = 2131296704;
    public static final int floating = 2131296720;
    public static final int forever = 2131296722;
    public static final int fragment_container_view_tag = 2131296723;
    public static final int frame = 2131296724;
    public static final int ghost_view = 2131296726;
    public static final int ghost_view_holder = 2131296727;
    public static final int glide_custom_view_target_tag = 2131296729;
    public static final int gone = 2131296730;
    public static final int grade_view = 2131296731;
    public static final int gradient = 2131296732;
    public static final int group_divider = 2131296739;
    public static final int group_search = 2131296752;
    public static final int group_time = 2131296757;
    /**
     * group_verify_0_lawyer through group_verify_3 take five consecutive values, 2131296759 to
     * 2131296763. Under _0_ there is no plain name, only the lawyer and legal_person forms.
     */
    public static final int group_verify_0_lawyer = 2131296759;
    public static final int group_verify_0_legal_person = 2131296760;
    public static final int group_verify_1 = 2131296761;
    public static final int group_verify_2 = 2131296762;
    public static final int group_verify_3 = 2131296763;
    /**
     * guide1 (2131296770) comes before guide_line1 (2131296772) because the digit sorts before the
     * underscore. 2131296771 is unnamed.
     */
    public static final int guide1 = 2131296770;
    public static final int guide_line1 = 2131296772;
    /**
     * The header_* names are not consecutive: 2131296775, 2131296778, 2131296779, 2131296781 and
     * 2131296783. They sort by the first letter after "header_": c, h, i, m, u.
     */
    public static final int header_client_type = 2131296775;
    public static final int header_html = 2131296778;
    public static final int header_input_idcard = 2131296779;
    public static final int header_my_disclaimer = 2131296781;
    public static final int header_update_pwd = 2131296783;
    public static final int hide_in_inspector_tag = 2131296784;
    public static final int home = 2131296787;
    public static final int ib_close = 2131296792;
    public static final int icon = 2131296796;
    public static final int icon_group = 2131296797;
    public static final int image = 2131296805;
    public static final int image_close = 2131296806;
    public static final int image_only = 2131296807;
    public static final int image_small = 2131296808;
    public static final int imgRichpushBtnBack = 2131296811;
    public static final int imgView = 2131296812;
    public static final int img_bottom_close = 2131296816;
    public static final int img_cancel = 2131296817;
    public static final int img_top_close = 2131296826;
    public static final int info = 2131296830;
    public static final int inspection_slot_table_set = 2131296831;
    public static final int invisible = 2131296832;
    public static final int italic = 2131296834;
    public static final int item_grade_bar_buy = 2131296835;
    public static final int item_touch_helper_previous_elevation = 2131296837;
    public static final int iv_check = 2131296856;
    public static final int iv_clue_owner = 2131296860;
    /**
     * This name has two underscores after "dialog", and a reference must spell it that way. It
     * sorts just before iv_dialog_loading_view (2131296866) because "_" precedes "l".
     */
    public static final int iv_dialog__hint_orientation_dynamic_img = 2131296865;
    public static final int iv_dialog_loading_view = 2131296866;
    public static final int iv_fragment_employee_main_workbench_img = 2131296874;
    public static final int iv_header_right_icon = 2131296876;
    public static final int iv_load_failed = 2131296882;
    public static final int iv_loading = 2131296883;
    public static final int iv_look_agreement_txt = 2131296889;
    public static final int iv_order = 2131296897;
    public static final int iv_screen = 2131296908;
    public static final int iv_search_icon = 2131296910;
    public static final int iv_star = 2131296916;
    /**
     * The eight iv_verify_1_* to iv_verify_3_* names occupy 2131296928 to 2131296935 in a row.
     * iv_verify_face_icon and iv_verify_show_result_icon follow at 2131296936 and 2131296937
     * because digits sort before letters.
     */
    public static final int iv_verify_1_company_business_license = 2131296928;
    public static final int iv_verify_1_upload_company_business_license = 2131296929;
    public static final int iv_verify_2_id_card_front = 2131296930;
    public static final int iv_verify_2_id_card_verso = 2131296931;
    public static final int iv_verify_2_upload_id_card_front = 2131296932;
    public static final int iv_verify_2_upload_id_card_verso = 2131296933;
    public static final int iv_verify_3_lawyer = 2131296934;
    public static final int iv_verify_3_upload_lawyer_document_person = 2131296935;
    public static final int iv_verify_face_icon = 2131296936;
    public static final int iv_verify_show_result_icon = 2131296937;
    /**
     * The nine jad_* fields are consecutive from 2131296945 to 2131296953, ordered by the text
     * after "jad_". jad_download_success precedes jad_download_success_status because it is a
     * prefix of that name.
     */
    public static final int jad_action = 2131296945;
    public static final int jad_desc = 2131296946;
    public static final int jad_download_size = 2131296947;
    public static final int jad_download_status = 2131296948;
    public static final int jad_download_success = 2131296949;
    public static final int jad_download_success_status = 2131296950;
    public static final int jad_download_text = 2131296951;
    public static final int jad_icon = 2131296952;
    public static final int jad_root_view = 2131296953;
    public static final int labeled = 2131296957;
    public static final int labels = 2131296958;
    public static final int largeLabel = 2131296961;
    public static final int layout_base_header = 2131296965;
    public static final int layout_version_2 = 2131296977;
    public static final int left = 2131296979;
    public static final int left_btn = 2131296981;
    /**
     * line1 is 2131297008 and line3 is 2131297009, and there is no line2 here, so the digit in a
     * name says nothing about the distance between values.
     */
    public static final int line1 = 2131297008;
    public static final int line3 = 2131297009;
    public static final int linkage = 2131297012;
    public static final int listMode = 2131297013;
    public static final int list_item = 2131297014;
    /**
     * ll_title (2131297028) precedes llt_base_header_left_arrow (2131297030) because "_" sorts
     * before "t" at the third character.
     */
    public static final int ll_title = 2131297028;
    public static final int llt_base_header_left_arrow = 2131297030;
    public static final int llt_empty_view = 2131297034;
    public static final int llt_txt = 2131297047;
    public static final int llt_user_identity_information1 = 2131297048;
    /**
     * The four load_more_* ids run 2131297051 to 2131297054 in text order (complete, end, fail,
     * loading). loading, loading_progress and loading_text continue the run to 2131297057.
     */
    public static final int load_more_load_complete_view = 2131297051;
    public static final int load_more_load_end_view = 2131297052;
    public static final int load_more_load_fail_view = 2131297053;
    public static final int load_more_loading_view = 2131297054;
    public static final int loading = 2131297055;
    public static final int loading_progress = 2131297056;
    public static final int loading_text = 2131297057;
    public static final int mainPanel = 2131297060;
    public static final int mainView = 2131297061;
    public static final int margeview = 2131297062;
    public static final int masked = 2131297063;
    /**
     * match_parent (2131297064) is a different field from MatchLayout (2131296269). Both begin
     * with "match" when case is ignored, but case-sensitive sorting puts them 795 apart.
     */
    public static final int match_parent = 2131297064;
    public static final int media_actions = 2131297084;
    public static final int message = 2131297086;
    public static final int middle_txt = 2131297089;
    public static final int mini = 2131297090;
    public static final int month_grid = 2131297096;
    public static final int month_navigation_bar = 2131297097;
    public static final int month_navigation_fragment_toggle = 2131297098;
    public static final int month_navigation_next = 2131297099;
    public static final int month_navigation_previous = 2131297100;
    public static final int month_title = 2131297101;
    /**
     * The mtrl_* names are 21 fields running from 2131297104 to 2131297124 with no gap, ordered by
     * full text. So mtrl_picker_header_selection_text comes before
     * mtrl_picker_header_title_and_selection and mtrl_picker_header_toggle.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297104;
    public static final int mtrl_calendar_days_of_week = 2131297105;
    public static final int mtrl_calendar_frame = 2131297106;
    public static final int mtrl_calendar_main_pane = 2131297107;
    public static final int mtrl_calendar_months = 2131297108;
    public static final int mtrl_calendar_selection_frame = 2131297109;
    public static final int mtrl_calendar_text_input_frame = 2131297110;
    public static final int mtrl_calendar_year_selector_frame = 2131297111;
    public static final int mtrl_card_checked_layer_id = 2131297112;
    public static final int mtrl_child_content_container = 2131297113;
    public static final int mtrl_internal_children_alpha_tag = 2131297114;
    public static final int mtrl_motion_snapshot_view = 2131297115;
    public static final int mtrl_picker_fullscreen = 2131297116;
    public static final int mtrl_picker_header = 2131297117;
    public static final int mtrl_picker_header_selection_text = 2131297118;
    public static final int mtrl_picker_header_title_and_selection = 2131297119;
    public static final int mtrl_picker_header_toggle = 2131297120;
    public static final int mtrl_picker_text_input_date = 2131297121;
    public static final int mtrl_picker_text_input_range_end = 2131297122;
    public static final int mtrl_picker_text_input_range_start = 2131297123;
    public static final int mtrl_picker_title_text = 2131297124;
    /**
     * multi (2131297126) and multiply (2131297128) are two apart, with 2131297127 unnamed, and
     * neither equals MULTI's 2131296268.
     */
    public static final int multi = 2131297126;
    public static final int multiply = 2131297128;
    public static final int navigation_header_container = 2131297131;
    public static final int none = 2131297135;
    public static final int normal = 2131297136;
    public static final int notification_background = 2131297137;
    public static final int notification_main_column = 2131297138;
    public static final int notification_main_column_container = 2131297139;
    /**
     * off, on and onAttachStateChangeListener are 2131297142, 2131297143 and 2131297144. "f"
     * precedes "n", and on precedes the longer name it begins.
     */
    public static final int off = 2131297142;
    public static final int on = 2131297143;
    public static final int onAttachStateChangeListener = 2131297144;
    public static final int onDateChanged = 2131297145;
    public static final int outline = 2131297151;
    public static final int packed = 2131297154;
    public static final int parallax = 2131297156;
    public static final int parent = 2131297157;
    public static final int parentPanel = 2131297158;
    public static final int parent_matrix = 2131297160;
    public static final int password_toggle = 2131297161;
    public static final int pb_app_update = 2131297164;
    public static final int percent = 2131297167;
    public static final int photo_view = 2131297168;
    public static final int pin = 2131297171;
    public static final int popLayoutId = 2131297172;
    public static final int pressed = 2131297175;
    public static final int progress_circular = 2131297177;
    public static final int progress_horizontal = 2131297178;
    /**
     * The 33 names from pushPrograssBar to push_root_view fill 2131297179 to 2131297211 with no
     * gap. This name comes first because "P" (80) precedes "_" (95), and a reference must use its
     * spelling as written.
     */
    public static final int pushPrograssBar = 2131297179;
    public static final int push_notification_banner_icon = 2131297180;
    public static final int push_notification_banner_img = 2131297181;
    public static final int push_notification_banner_layout = 2131297182;
    public static final int push_notification_big_icon = 2131297183;
    public static final int push_notification_content = 2131297184;
    public static final int push_notification_content_one_line = 2131297185;
    public static final int push_notification_date = 2131297186;
    public static final int push_notification_dot = 2131297187;
    public static final int push_notification_fb_content = 2131297188;
    /**
     * push_notification_fb_content_no_like1 to no_like4 are 2131297189 to 2131297192. With single
     * digits only, text order and numeric order agree here, unlike in the
     * accessibility_custom_action_* run.
     */
    public static final int push_notification_fb_content_no_like1 = 2131297189;
    public static final int push_notification_fb_content_no_like2 = 2131297190;
    public static final int push_notification_fb_content_no_like3 = 2131297191;
    public static final int push_notification_fb_content_no_like4 = 2131297192;
    public static final int push_notification_for_bottom_margin = 2131297193;
    public static final int push_notification_header_expand = 2131297194;
    public static final int push_notification_header_neg_fb = 2131297195;
    public static final int push_notification_layout_lefttop = 2131297196;
    public static final int push_notification_layout_time = 2131297197;
    public static final int push_notification_main_layout = 2131297198;
    public static final int push_notification_null = 2131297199;
    public static final int push_notification_small_icon = 2131297200;
    /**
     * push_notification_style_1 precedes its longer forms (2131297202 to 2131297207), and
     * push_notification_style_default follows them at 2131297208 because "1" sorts before "d".
     */
    public static final int push_notification_style_1 = 2131297201;
    public static final int push_notification_style_1_banner_icon = 2131297202;
    public static final int push_notification_style_1_big_icon = 2131297203;
    public static final int push_notification_style_1_content = 2131297204;
    public static final int push_notification_style_1_date = 2131297205;
    public static final int push_notification_style_1_main_layout = 2131297206;
    public static final int push_notification_style_1_title = 2131297207;
    public static final int push_notification_style_default = 2131297208;
    public static final int push_notification_sub_title = 2131297209;
    public static final int push_notification_title = 2131297210;
    public static final int push_root_view = 2131297211;
    public static final int radio = 2131297212;
    /**
     * radio_group_verify_2 is 2131297220. The rb_verify_* and rbtn_my_client_type_* names after it
     * take 2131297225 to 2131297232 in a row, with rb_ before rbtn_ because "_" sorts before "t".
     */
    public static final int radio_group_verify_2 = 2131297220;
    public static final int rb_verify_0_lawyer = 2131297225;
    public static final int rb_verify_0_legal_person = 2131297226;
    public static final int rb_verify_2_lawyer = 2131297227;
    public static final int rb_verify_2_legal_person = 2131297228;
    public static final int rb_verify_select_myself = 2131297229;
    public static final int rb_verify_select_other = 2131297230;
    public static final int rbtn_my_client_type_company = 2131297231;
    public static final int rbtn_my_client_type_user = 2131297232;
    public static final int recycler_view = 2131297239;
    public static final int rg_my_client_type_container = 2131297249;
    public static final int right = 2131297250;
    public static final int right_btn = 2131297252;
    public static final int right_icon = 2131297253;
    public static final int right_side = 2131297254;
    public static final int ripple = 2131297255;
    public static final int rlRichpushTitleBar = 2131297256;
    public static final int rlt_call_customer_information_container = 2131297263;
    public static final int rlt_fragment_customer_header = 2131297267;
    public static final int root_layout = 2131297275;
    public static final int rounded = 2131297276;
    public static final int row_index_key = 2131297278;
    /**
     * The rv_* names are spread out: rv_label 2131297301, rv_list 2131297319, rv_order 2131297322
     * and rv_task_sort 2131297334. That leaves 17 unnamed integers between the first two.
     */
    public static final int rv_label = 2131297301;
    public static final int rv_list = 2131297319;
    public static final int rv_order = 2131297322;
    public static final int rv_task_sort = 2131297334;
    public static final int save_non_transition_alpha = 2131297340;
    public static final int save_overlay_view = 2131297341;
    public static final int scale = 2131297344;
    public static final int screen = 2131297345;
    public static final int scrollIndicatorDown = 2131297347;
    public static final int scrollIndicatorUp = 2131297348;
    public static final int scrollView = 2131297349;
    public static final int scrollable = 2131297351;
    public static final int scrollable_center = 2131297352;
    public static final int search_badge = 2131297353;
    public static final int search_bar = 2131297354;
    public static final int search_button = 2131297355;
    public static final int search_close_btn = 2131297356;
    public static final int search_edit_frame = 2131297357;
    public static final int search_go_btn = 2131297358;
    public static final int search_mag_icon = 2131297359;
    public static final int search_plate = 2131297360;
    public static final int search_src_text = 2131297361;
    public static final int search_voice_btn = 2131297362;
    public static final int select_dialog_listview = 2131297364;
    public static final int selected = 2131297365;
    public static final int shortcut = 2131297368;
    /**
     * single (2131297374) is 1098 above SINGLE (2131296276). SINGLE_IRREVOCABLY has no lowercase
     * counterpart here.
     */
    public static final int single = 2131297374;
    public static final int slide = 2131297381;
    public static final int smallLabel = 2131297385;
    public static final int snackbar_action = 2131297386;
    public static final int snackbar_text = 2131297387;
    public static final int spacer = 2131297394;
    public static final int special_effects_controller_view_tag = 2131297395;
    public static final int split_action_bar = 2131297397;
    public static final int spread = 2131297398;
    public static final int spread_inside = 2131297399;
    public static final int src_atop = 2131297401;
    public static final int src_in = 2131297402;
    public static final int src_over = 2131297403;
    /**
     * The five srl_classics_* names are consecutive from 2131297404 to 2131297408. srl_tag follows
     * at 2131297410, so 2131297409 is unnamed.
     */
    public static final int srl_classics_arrow = 2131297404;
    public static final int srl_classics_center = 2131297405;
    public static final int srl_classics_progress = 2131297406;
    public static final int srl_classics_title = 2131297407;
    public static final int srl_classics_update = 2131297408;
    public static final int srl_tag = 2131297410;
    public static final int start = 2131297412;
    public static final int status_bar_latest_event_content = 2131297418;
    public static final int stretch = 2131297420;
    public static final int submenuarrow = 2131297421;
    public static final int submit_area = 2131297423;
    public static final int sv_content = 2131297425;
    public static final int tabMode = 2131297431;
    /**
     * The tag_* fields form a gapless block of 15 values from 2131297435 to 2131297449, ordered by
     * the text after "tag_". tag_key_data and tag_key_position are adjacent at 2131297439 and
     * 2131297440.
     */
    public static final int tag_accessibility_actions = 2131297435;
    public static final int tag_accessibility_clickable_spans = 2131297436;
    public static final int tag_accessibility_heading = 2131297437;
    public static final int tag_accessibility_pane_title = 2131297438;
    public static final int tag_key_data = 2131297439;
    public static final int tag_key_position = 2131297440;
    public static final int tag_on_apply_window_listener = 2131297441;
    public static final int tag_on_receive_content_listener = 2131297442;
    public static final int tag_on_receive_content_mime_types = 2131297443;
    public static final int tag_screen_reader_focusable = 2131297444;
    public static final int tag_state_description = 2131297445;
    public static final int tag_transition_group = 2131297446;
    public static final int tag_unhandled_key_event_manager = 2131297447;
    public static final int tag_unhandled_key_listeners = 2131297448;
    public static final int tag_window_insets_animation_callback = 2131297449;
    /**
     * The four test_* names run 2131297450 to 2131297453, and text follows immediately at
     * 2131297454, so these names sit inside the same single sequence as all the others.
     */
    public static final int test_checkbox_android_button_tint = 2131297450;
    public static final int test_checkbox_app_button_tint = 2131297451;
    public static final int test_radiobutton_android_button_tint = 2131297452;
    public static final int test_radiobutton_app_button_tint = 2131297453;
    /**
     * text and text2 are consecutive, but textSpacerNoButtons is two above text2, at 2131297457,
     * leaving 2131297456 unnamed. textWatcher comes later, at 2131297461, after textSpacerNoTitle.
     */
    public static final int text = 2131297454;
    public static final int text2 = 2131297455;
    public static final int textSpacerNoButtons = 2131297457;
    public static final int textSpacerNoTitle = 2131297458;
    public static final int textWatcher = 2131297461;
    public static final int text_content = 2131297462;
    public static final int text_input_end_icon = 2131297463;
    public static final int text_input_start_icon = 2131297465;
    public static final int text_title = 2131297466;
    public static final int textinput_counter = 2131297467;
    public static final int textinput_error = 2131297468;
    public static final int textinput_helper_text = 2131297469;
    public static final int textinput_placeholder = 2131297470;
    public static final int textinput_prefix_text = 2131297471;
    public static final int textinput_suffix_text = 2131297472;
    public static final int time = 2131297473;
    public static final int title = 2131297476;
    public static final int titleDividerNoCustom = 2131297478;
    public static final int title_bar = 2131297479;
    public static final int title_template = 2131297481;
    public static final int top = 2131297485;
    public static final int topPanel = 2131297486;
    public static final int touch_outside = 2131297489;
    public static final int transaction = 2131297490;
    public static final int transform = 2131297491;
    /**
     * The five transition_* names are consecutive from 2131297494 to 2131297498, ordered by the
     * word after "transition_".
     */
    public static final int transition_current_scene = 2131297494;
    public static final int transition_layout_save = 2131297495;
    public static final int transition_position = 2131297496;
    public static final int transition_scene_layoutid_cache = 2131297497;
    public static final int transition_transform = 2131297498;
    /**
     * tv (2131297500) and tvRichpushTitle (2131297501) precede every tv_* name because the bare
     * prefix comes first and "R" (82) sorts before "_" (95). The first tv_* name,
     * tv_agreement_txt, is 29 higher at 2131297530.
     */
    public static final int tv = 2131297500;
    public static final int tvRichpushTitle = 2131297501;
    public static final int tv_agreement_txt = 2131297530;
    public static final int tv_base_header_title = 2131297544;
    public static final int tv_call_reboot_status_hint = 2131297580;
    public static final int tv_call_reboot_status_trigger = 2131297581;
    public static final int tv_cancel = 2131297599;
    public static final int tv_check = 2131297606;
    public static final int tv_choose = 2131297610;
    public static final int tv_clue_owner = 2131297630;
    public static final int tv_confirm = 2131297657;
    public static final int tv_content = 2131297677;
    public static final int tv_delete = 2131297728;
    /**
     * The three tv_dialog_base_hint_* names are 2131297732 to 2131297734. confirm precedes content
     * because "f" sorts before "t", and title comes last.
     */
    public static final int tv_dialog_base_hint_confirm = 2131297732;
    public static final int tv_dialog_base_hint_content = 2131297733;
    public static final int tv_dialog_base_hint_title = 2131297734;
    public static final int tv_dialog_callforward_title = 2131297737;
    public static final int tv_dialog_common_title = 2131297738;
    public static final int tv_dialog_common_txt = 2131297739;
    public static final int tv_dialog_hint_orientation_title = 2131297742;
    public static final int tv_dialog_hint_orientation_txt = 2131297743;
    public static final int tv_dialog_show_countdown = 2131297751;
    public static final int tv_end_time = 2131297764;
    public static final int tv_fragment_employee_main_workbench_txt = 2131297782;
    public static final int tv_header_right_txt = 2131297793;
    public static final int tv_input = 2131297811;
    public static final int tv_load_failed = 2131297825;
    public static final int tv_name = 2131297848;
    public static final int tv_order = 2131297882;
    public static final int tv_progress = 2131297919;
    public static final int tv_prompt = 2131297924;
    /**
     * tv_request_idcard1_flag and tv_request_idcard1_key (2131297936, 2131297937) come before
     * tv_request_idcard_flag (2131297938) because "1" precedes "_". The name1 and name pairs
     * follow the same pattern up to 2131297943.
     */
    public static final int tv_request_idcard1_flag = 2131297936;
    public static final int tv_request_idcard1_key = 2131297937;
    public static final int tv_request_idcard_flag = 2131297938;
    public static final int tv_request_idcard_key = 2131297939;
    public static final int tv_request_name1_flag = 2131297940;
    public static final int tv_request_name1_key = 2131297941;
    public static final int tv_request_name_flag = 2131297942;
    public static final int tv_request_name_key = 2131297943;
    public static final int tv_reset = 2131297944;
    public static final int tv_retry_hint = 2131297946;
    public static final int tv_screen = 2131297950;
    public static final int tv_search_title = 2131297951;
    public static final int tv_sort_name = 2131297987;
    public static final int tv_start_time = 2131297994;
    public static final int tv_time_title = 2131298021;
    /**
     * tv_tip_message, tv_tips, tv_title and tv_to are 2131298025, 2131298026, 2131298027 and
     * 2131298029. "_" sorts before "s", "p" before "t", and "i" before "o", and 2131298028 is
     * unnamed.
     */
    public static final int tv_tip_message = 2131298025;
    public static final int tv_tips = 2131298026;
    public static final int tv_title = 2131298027;
    public static final int tv_to = 2131298029;
    /**
     * tv_update_pwd_new_confirm_key (2131298048) precedes tv_update_pwd_new_key (2131298049)
     * because "c" sorts before "k", even though the plain key name is shorter.
     */
    public static final int tv_update_pwd_new_confirm_key = 2131298048;
    public static final int tv_update_pwd_new_key = 2131298049;
    public static final int tv_upload_hint = 2131298051;
    /**
     * The 33 tv_verify_0_* fields are a gapless run from 2131298064 to 2131298096, arranged as 11
     * triples of content, star and title. In every triple, star is content plus one and title is
     * content plus two; for example, business_license_num gives 2131298064, 2131298065 and
     * 2131298066. This holds only inside this run.
     */
    public static final int tv_verify_0_business_license_num_content = 2131298064;
    public static final int tv_verify_0_business_license_num_star = 2131298065;
    public static final int tv_verify_0_business_license_num_title = 2131298066;
    public static final int tv_verify_0_company_name_content = 2131298067;
    public static final int tv_verify_0_company_name_star = 2131298068;
    public static final int tv_verify_0_company_name_title = 2131298069;
    public static final int tv_verify_0_id_card_name_content = 2131298070;
    public static final int tv_verify_0_id_card_name_star = 2131298071;
    public static final int tv_verify_0_id_card_name_title = 2131298072;
    public static final int tv_verify_0_id_card_num_content = 2131298073;
    public static final int tv_verify_0_id_card_num_star = 2131298074;
    public static final int tv_verify_0_id_card_num_title = 2131298075;
    public static final int tv_verify_0_lawyer_business_license_num_content = 2131298076;
    public static final int tv_verify_0_lawyer_business_license_num_star = 2131298077;
    public static final int tv_verify_0_lawyer_business_license_num_title = 2131298078;
    public static final int tv_verify_0_lawyer_company_name_content = 2131298079;
    public static final int tv_verify_0_lawyer_company_name_star = 2131298080;
    public static final int tv_verify_0_lawyer_company_name_title = 2131298081;
    public static final int tv_verify_0_lawyer_document_company_name_content = 2131298082;
    public static final int tv_verify_0_lawyer_document_company_name_star = 2131298083;
    public static final int tv_verify_0_lawyer_document_company_name_title = 2131298084;
    public static final int tv_verify_0_lawyer_id_card_name_content = 2131298085;
    public static final int tv_verify_0_lawyer_id_card_name_star = 2131298086;
    public static final int tv_verify_0_lawyer_id_card_name_title = 2131298087;
    public static final int tv_verify_0_lawyer_id_card_num_content = 2131298088;
    public static final int tv_verify_0_lawyer_id_card_num_star = 2131298089;
    public static final int tv_verify_0_lawyer_id_card_num_title = 2131298090;
    public static final int tv_verify_0_lawyer_name_content = 2131298091;
    public static final int tv_verify_0_lawyer_name_star = 2131298092;
    public static final int tv_verify_0_lawyer_name_title = 2131298093;
    public static final int tv_verify_0_name_content = 2131298094;
    public static final int tv_verify_0_name_star = 2131298095;
    public static final int tv_verify_0_name_title = 2131298096;
    /**
     * tv_verify_1_* has star and title pairs without a content name, so the triple pattern of the
     * _0_ run does not carry over. These eight fields span 2131298097 to 2131298104.
     */
    public static final int tv_verify_1_business_license_num_star = 2131298097;
    public static final int tv_verify_1_business_license_num_title = 2131298098;
    public static final int tv_verify_1_company_business_license_hint = 2131298099;
    public static final int tv_verify_1_company_name_star = 2131298100;
    public static final int tv_verify_1_company_name_title = 2131298101;
    public static final int tv_verify_1_name_star = 2131298102;
    public static final int tv_verify_1_name_title = 2131298103;
    public static final int tv_verify_1_upload_company_business_license_hint = 2131298104;
    /**
     * tv_verify_2_* takes 2131298105 to 2131298111 and tv_verify_3_* takes 2131298112 to
     * 2131298120, continuing without a gap from tv_verify_1_*.
     */
    public static final int tv_verify_2_id_card_name_star = 2131298105;
    public static final int tv_verify_2_id_card_name_title = 2131298106;
    public static final int tv_verify_2_id_card_num_star = 2131298107;
    public static final int tv_verify_2_id_card_num_title = 2131298108;
    public static final int tv_verify_2_id_card_verso_hint = 2131298109;
    public static final int tv_verify_2_upload_id_card_front_hint = 2131298110;
    public static final int tv_verify_2_upload_id_card_verso_hint = 2131298111;
    public static final int tv_verify_3_bottom_hint = 2131298112;
    public static final int tv_verify_3_company_name_star = 2131298113;
    public static final int tv_verify_3_company_name_title = 2131298114;
    public static final int tv_verify_3_id_card_num_star = 2131298115;
    public static final int tv_verify_3_id_card_num_title = 2131298116;
    public static final int tv_verify_3_lawyer_hint = 2131298117;
    public static final int tv_verify_3_name_star = 2131298118;
    public static final int tv_verify_3_name_title = 2131298119;
    public static final int tv_verify_3_upload_lawyer_document_hint = 2131298120;
    /**
     * tv_verify_show_result_content is 2131298122, two above
     * tv_verify_3_upload_lawyer_document_hint, so 2131298121 is unnamed. The _3_ names sort before
     * show because digits precede letters.
     */
    public static final int tv_verify_show_result_content = 2131298122;
    public static final int tv_verify_show_result_txt = 2131298123;
    /**
     * unchecked starts the names beginning with u at 2131298181, 58 above
     * tv_verify_show_result_txt.
     */
    public static final int unchecked = 2131298181;
    public static final int uniform = 2131298182;
    public static final int unlabeled = 2131298183;
    public static final int up = 2131298184;
    /**
     * v21 (2131298186) sits between up and view because "2" sorts before "i".
     */
    public static final int v21 = 2131298186;
    public static final int view = 2131298190;
    public static final int view_back_bg = 2131298197;
    public static final int view_bg = 2131298198;
    public static final int view_bottom_bg = 2131298199;
    public static final int view_content_bg = 2131298214;
    public static final int view_dialog_common_line = 2131298218;
    public static final int view_dialog_hint_orientation_line = 2131298221;
    public static final int view_html_load_error = 2131298240;
    public static final int view_line = 2131298246;
    public static final int view_line1 = 2131298247;
    public static final int view_line2 = 2131298248;
    public static final int view_my_disclaimer_error = 2131298255;
    public static final int view_offset_helper = 2131298261;
    public static final int view_search_bg = 2131298272;
    /**
     * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
     * view_tree_view_model_store_owner are consecutive, 2131298289 to 2131298291, ordered by the
     * word after "view_tree_".
     */
    public static final int view_tree_lifecycle_owner = 2131298289;
    public static final int view_tree_saved_state_registry_owner = 2131298290;
    public static final int view_tree_view_model_store_owner = 2131298291;
    /**
     * The view_verify_* fields form one gapless run from 2131298294 to 2131298347: 30 with _0_,
     * then eight each with _1_, _2_ and _3_. Not every _bg has a matching _bottom;
     * view_verify_0_lawyer_id_card_bg, for example, stands alone. Lawyer names precede
     * legal_person names, and both precede the plain name pair at 2131298322 and 2131298323.
     */
    public static final int view_verify_0_business_license_num_bg = 2131298294;
    public static final int view_verify_0_business_license_num_bottom = 2131298295;
    public static final int view_verify_0_company_name_bg = 2131298296;
    public static final int view_verify_0_company_name_bottom = 2131298297;
    public static final int view_verify_0_id_card_name_bg = 2131298298;
    public static final int view_verify_0_id_card_name_bottom = 2131298299;
    public static final int view_verify_0_id_card_num_bg = 2131298300;
    public static final int view_verify_0_id_card_num_bottom = 2131298301;
    public static final int view_verify_0_lawyer_bottom = 2131298302;
    public static final int view_verify_0_lawyer_business_license_num_bg = 2131298303;
    public static final int view_verify_0_lawyer_business_license_num_bottom = 2131298304;
    public static final int view_verify_0_lawyer_company_bg = 2131298305;
    public static final int view_verify_0_lawyer_company_bottom = 2131298306;
    public static final int view_verify_0_lawyer_company_name_bg = 2131298307;
    public static final int view_verify_0_lawyer_company_name_bottom = 2131298308;
    public static final int view_verify_0_lawyer_document_company_name_bg = 2131298309;
    public static final int view_verify_0_lawyer_document_company_name_bottom = 2131298310;
    public static final int view_verify_0_lawyer_id_card_bg = 2131298311;
    public static final int view_verify_0_lawyer_id_card_name_bg = 2131298312;
    public static final int view_verify_0_lawyer_id_card_name_bottom = 2131298313;
    public static final int view_verify_0_lawyer_id_card_num_bg = 2131298314;
    public static final int view_verify_0_lawyer_id_card_num_bottom = 2131298315;
    public static final int view_verify_0_lawyer_name_bg = 2131298316;
    public static final int view_verify_0_lawyer_name_bottom = 2131298317;
    public static final int view_verify_0_legal_person_bottom = 2131298318;
    public static final int view_verify_0_legal_person_company_bg = 2131298319;
    public static final int view_verify_0_legal_person_company_bottom = 2131298320;
    public static final int view_verify_0_legal_person_id_card_bg = 2131298321;
    public static final int view_verify_0_name_bg = 2131298322;
    public static final int view_verify_0_name_bottom = 2131298323;
    /**
     * view_verify_1_bg and view_verify_1_bottom (2131298324, 2131298325) have no middle word, so
     * they sort ahead of the business_license_num pair under the same _1_ prefix.
     */
    public static final int view_verify_1_bg = 2131298324;
    public static final int view_verify_1_bottom = 2131298325;
    public static final int view_verify_1_business_license_num_bg = 2131298326;
    public static final int view_verify_1_business_license_num_bottom = 2131298327;
    public static final int view_verify_1_company_name_bg = 2131298328;
    public static final int view_verify_1_company_name_bottom = 2131298329;
    public static final int view_verify_1_name_bg = 2131298330;
    public static final int view_verify_1_name_bottom = 2131298331;
    public static final int view_verify_2_id_card_front_bg = 2131298332;
    public static final int view_verify_2_id_card_front_bottom = 2131298333;
    public static final int view_verify_2_id_card_name_bg = 2131298334;
    public static final int view_verify_2_id_card_name_bottom = 2131298335;
    public static final int view_verify_2_id_card_num_bg = 2131298336;
    public static final int view_verify_2_id_card_num_bottom = 2131298337;
    public static final int view_verify_2_id_card_verso_bg = 2131298338;
    public static final int view_verify_2_id_card_verso_bottom = 2131298339;
    public static final int view_verify_3_bg = 2131298340;
    public static final int view_verify_3_bottom = 2131298341;
    public static final int view_verify_3_company_name_bg = 2131298342;
    public static final int view_verify_3_company_name_bottom = 2131298343;
    public static final int view_verify_3_id_card_num_bg = 2131298344;
    public static final int view_verify_3_id_card_num_bottom = 2131298345;
    public static final int view_verify_3_name_bg = 2131298346;
    public static final int view_verify_3_name_bottom = 2131298347;
    /**
     * visible and visible_removing_fragment_view_tag are consecutive (2131298354, 2131298355),
     * seven above view_verify_3_name_bottom.
     */
    public static final int visible = 2131298354;
    public static final int visible_removing_fragment_view_tag = 2131298355;
    /**
     * The 55 wbcf_* fields run without a gap from 2131298358 to 2131298412. The spellings protocal
     * and protocol are different prefixes and sort apart, with protocal first because "a" precedes
     * "o".
     */
    public static final int wbcf_back_rl = 2131298358;
    public static final int wbcf_button_left = 2131298359;
    public static final int wbcf_button_right = 2131298360;
    public static final int wbcf_change_cam_facing = 2131298361;
    public static final int wbcf_command_height = 2131298362;
    public static final int wbcf_contain = 2131298363;
    public static final int wbcf_customer_long_tip = 2131298364;
    public static final int wbcf_customer_long_tip_bg = 2131298365;
    public static final int wbcf_customer_tip = 2131298366;
    public static final int wbcf_dialog_tip = 2131298367;
    public static final int wbcf_dialog_title = 2131298368;
    public static final int wbcf_face_live_root = 2131298369;
    public static final int wbcf_face_will_container = 2131298370;
    public static final int wbcf_fragment_container = 2131298371;
    public static final int wbcf_light_height = 2131298372;
    public static final int wbcf_light_percent_tv = 2131298373;
    public static final int wbcf_light_pyr_tv = 2131298374;
    public static final int wbcf_live_back = 2131298375;
    public static final int wbcf_live_preview_bottom = 2131298376;
    public static final int wbcf_live_preview_layout = 2131298377;
    public static final int wbcf_live_preview_mask = 2131298378;
    public static final int wbcf_live_tip_tv = 2131298379;
    public static final int wbcf_network_retry_tip = 2131298380;
    public static final int wbcf_permission_reason = 2131298381;
    public static final int wbcf_permission_tip = 2131298382;
    public static final int wbcf_permission_tip_rl = 2131298383;
    public static final int wbcf_protocal_btn = 2131298384;
    public static final int wbcf_protocal_title_bar = 2131298385;
    public static final int wbcf_protocol_back = 2131298386;
    public static final int wbcf_protocol_cb_b = 2131298387;
    public static final int wbcf_protocol_confirm_b = 2131298388;
    public static final int wbcf_protocol_detail_ll_b = 2131298389;
    public static final int wbcf_protocol_left_button = 2131298390;
    public static final int wbcf_protocol_pop_iv = 2131298391;
    public static final int wbcf_protocol_pop_tv = 2131298392;
    public static final int wbcf_protocol_popup_rl = 2131298393;
    public static final int wbcf_protocol_title_b = 2131298394;
    public static final int wbcf_protocol_title_img = 2131298395;
    public static final int wbcf_protocol_title_text = 2131298396;
    public static final int wbcf_protocol_title_text1 = 2131298397;
    public static final int wbcf_protocol_title_text1_ll = 2131298398;
    public static final int wbcf_protocol_title_text2 = 2131298399;
    public static final int wbcf_protocol_title_text2_ll = 2131298400;
    public static final int wbcf_protocol_title_text3 = 2131298401;
    public static final int wbcf_protocol_title_text3_ll = 2131298402;
    public static final int wbcf_protocol_title_text_ll = 2131298403;
    public static final int wbcf_protocol_webview = 2131298404;
    public static final int wbcf_root_view = 2131298405;
    public static final int wbcf_statusbar_view = 2131298406;
    public static final int wbcf_toast_height = 2131298407;
    public static final int wbcf_translucent_view = 2131298408;
    public static final int wbcf_will_answer_fail_tv = 2131298409;
    public static final int wbcf_will_answer_tip_bg = 2131298410;
    public static final int wbcf_will_network_tip = 2131298411;
    public static final int wbcf_will_tip = 2131298412;
    /**
     * withinBounds (2131298416) follows wbcf_will_tip because "b" sorts before "i". 2131298413 to
     * 2131298415 are unnamed.
     */
    public static final int withinBounds = 2131298416;
    public static final int wrap = 2131298417;
    /**
     * wrap, wrap_content and wrapped_composition_tag are 2131298417, 2131298418 and 2131298420.
     * The bare prefix comes first, then "_" sorts before "p", and 2131298419 is unnamed.
     */
    public static final int wrap_content = 2131298418;
    public static final int wrapped_composition_tag = 2131298420;
    /**
     * wvPopwin sorts before wv_html_container and wv_my_disclaimer_container because "P" precedes
     * "_".
     */
    public static final int wvPopwin = 2131298421;
    public static final int wv_html_container = 2131298423;
    public static final int wv_my_disclaimer_container = 2131298424;
    /**
     * Largest value in the class. It is 16185222 below Integer.MAX_VALUE (2147483647), so adding
     * more than that to it in int arithmetic wraps around to a negative number.
     */
    public static final int zero_corner_chip = 2131298425;

    /**
     * The constructor body is empty and the class has no instance fields, so an instance would
     * hold no data. Every value is read through the class as R$id.name, and since $ is a legal
     * Java identifier character, source can name the class directly.
     */
    private R$id() {
    }
}
