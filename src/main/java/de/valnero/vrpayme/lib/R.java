package de.valnero.vrpayme.lib;

/** @noinspection all*/
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int fragment_fast_out_extra_slow_in = 2130772017;
    }

    public static final class animator {
        private animator() {
        }

        public static final int fragment_close_enter = 2130837509;
        public static final int fragment_close_exit = 2130837510;
        public static final int fragment_fade_enter = 2130837511;
        public static final int fragment_fade_exit = 2130837512;
        public static final int fragment_open_enter = 2130837513;
        public static final int fragment_open_exit = 2130837514;
    }

    public static final class attr {
        private attr() {
        }

        public static final int alpha = 2130968679;
        public static final int font = 2130969344;
        public static final int fontProviderAuthority = 2130969346;
        public static final int fontProviderCerts = 2130969347;
        public static final int fontProviderFallbackQuery = 2130969348;
        public static final int fontProviderFetchStrategy = 2130969349;
        public static final int fontProviderFetchTimeout = 2130969350;
        public static final int fontProviderPackage = 2130969351;
        public static final int fontProviderQuery = 2130969352;
        public static final int fontProviderSystemFontFamily = 2130969353;
        public static final int fontStyle = 2130969354;
        public static final int fontVariationSettings = 2130969355;
        public static final int fontWeight = 2130969356;
        public static final int lStar = 2130969475;
        public static final int nestedScrollViewStyle = 2130969720;
        public static final int queryPatterns = 2130969807;
        public static final int shortcutMatchRequired = 2130969871;
        public static final int ttcIndex = 2130970325;
    }

    public static final class color {
        private color() {
        }

        public static final int androidx_core_ripple_material_light = 2131099675;
        public static final int androidx_core_secondary_text_default_material_light = 2131099676;
        public static final int call_notification_answer_color = 2131099694;
        public static final int call_notification_decline_color = 2131099695;
        public static final int notification_action_color_filter = 2131100429;
        public static final int notification_icon_bg_color = 2131100430;
        public static final int ripple_material_light = 2131100446;
        public static final int secondary_text_default_material_light = 2131100451;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165317;
        public static final int compat_button_inset_vertical_material = 2131165318;
        public static final int compat_button_padding_horizontal_material = 2131165319;
        public static final int compat_button_padding_vertical_material = 2131165320;
        public static final int compat_control_corner_material = 2131165321;
        public static final int compat_notification_large_icon_max_height = 2131165322;
        public static final int compat_notification_large_icon_max_width = 2131165323;
        public static final int notification_action_icon_size = 2131166091;
        public static final int notification_action_text_size = 2131166092;
        public static final int notification_big_circle_margin = 2131166093;
        public static final int notification_content_margin_start = 2131166094;
        public static final int notification_large_icon_height = 2131166095;
        public static final int notification_large_icon_width = 2131166096;
        public static final int notification_main_column_padding_top = 2131166097;
        public static final int notification_media_narrow_margin = 2131166098;
        public static final int notification_right_icon_size = 2131166099;
        public static final int notification_right_side_padding_top = 2131166100;
        public static final int notification_small_icon_background_padding = 2131166101;
        public static final int notification_small_icon_size_as_large = 2131166102;
        public static final int notification_subtext_size = 2131166103;
        public static final int notification_top_pad = 2131166104;
        public static final int notification_top_pad_large_text = 2131166105;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_call_answer = 2131231055;
        public static final int ic_call_answer_low = 2131231056;
        public static final int ic_call_answer_video = 2131231057;
        public static final int ic_call_answer_video_low = 2131231058;
        public static final int ic_call_decline = 2131231059;
        public static final int ic_call_decline_low = 2131231060;
        public static final int notification_action_background = 2131231200;
        public static final int notification_bg = 2131231201;
        public static final int notification_bg_low = 2131231202;
        public static final int notification_bg_low_normal = 2131231203;
        public static final int notification_bg_low_pressed = 2131231204;
        public static final int notification_bg_normal = 2131231205;
        public static final int notification_bg_normal_pressed = 2131231206;
        public static final int notification_icon_background = 2131231207;
        public static final int notification_oversize_large_icon_bg = 2131231208;
        public static final int notification_template_icon_bg = 2131231209;
        public static final int notification_template_icon_low_bg = 2131231210;
        public static final int notification_tile_bg = 2131231211;
        public static final int notify_panel_notification_icon_bg = 2131231212;
    }

    public static final class id {
        private id() {
        }

        public static final int accessibility_action_clickable_span = 2131427345;
        public static final int accessibility_custom_action_0 = 2131427346;
        public static final int accessibility_custom_action_1 = 2131427347;
        public static final int accessibility_custom_action_10 = 2131427348;
        public static final int accessibility_custom_action_11 = 2131427349;
        public static final int accessibility_custom_action_12 = 2131427350;
        public static final int accessibility_custom_action_13 = 2131427351;
        public static final int accessibility_custom_action_14 = 2131427352;
        public static final int accessibility_custom_action_15 = 2131427353;
        public static final int accessibility_custom_action_16 = 2131427354;
        public static final int accessibility_custom_action_17 = 2131427355;
        public static final int accessibility_custom_action_18 = 2131427356;
        public static final int accessibility_custom_action_19 = 2131427357;
        public static final int accessibility_custom_action_2 = 2131427358;
        public static final int accessibility_custom_action_20 = 2131427359;
        public static final int accessibility_custom_action_21 = 2131427360;
        public static final int accessibility_custom_action_22 = 2131427361;
        public static final int accessibility_custom_action_23 = 2131427362;
        public static final int accessibility_custom_action_24 = 2131427363;
        public static final int accessibility_custom_action_25 = 2131427364;
        public static final int accessibility_custom_action_26 = 2131427365;
        public static final int accessibility_custom_action_27 = 2131427366;
        public static final int accessibility_custom_action_28 = 2131427367;
        public static final int accessibility_custom_action_29 = 2131427368;
        public static final int accessibility_custom_action_3 = 2131427369;
        public static final int accessibility_custom_action_30 = 2131427370;
        public static final int accessibility_custom_action_31 = 2131427371;
        public static final int accessibility_custom_action_4 = 2131427372;
        public static final int accessibility_custom_action_5 = 2131427373;
        public static final int accessibility_custom_action_6 = 2131427374;
        public static final int accessibility_custom_action_7 = 2131427375;
        public static final int accessibility_custom_action_8 = 2131427376;
        public static final int accessibility_custom_action_9 = 2131427377;
        public static final int action_container = 2131427391;
        public static final int action_divider = 2131427394;
        public static final int action_image = 2131427396;
        public static final int action_text = 2131427411;
        public static final int actions = 2131427414;
        public static final int async = 2131427455;
        public static final int blocking = 2131427587;
        public static final int chronometer = 2131427744;
        public static final int dialog_button = 2131427849;
        public static final int edit_text_id = 2131427900;
        public static final int forever = 2131428019;
        public static final int fragment_container_view_tag = 2131428022;
        public static final int hide_ime_id = 2131428073;
        public static final int icon = 2131428093;
        public static final int icon_group = 2131428097;
        public static final int info = 2131428116;
        public static final int italic = 2131428133;
        public static final int line1 = 2131428192;
        public static final int line3 = 2131428193;
        public static final int normal = 2131428371;
        public static final int notification_background = 2131428378;
        public static final int notification_main_column = 2131428387;
        public static final int notification_main_column_container = 2131428388;
        public static final int report_drawn = 2131428681;
        public static final int right_icon = 2131428687;
        public static final int right_side = 2131428688;
        public static final int special_effects_controller_view_tag = 2131428855;
        public static final int tag_accessibility_actions = 2131428930;
        public static final int tag_accessibility_clickable_spans = 2131428931;
        public static final int tag_accessibility_heading = 2131428932;
        public static final int tag_accessibility_pane_title = 2131428933;
        public static final int tag_compat_insets_dispatch = 2131428934;
        public static final int tag_on_apply_window_listener = 2131428935;
        public static final int tag_on_receive_content_listener = 2131428936;
        public static final int tag_on_receive_content_mime_types = 2131428937;
        public static final int tag_screen_reader_focusable = 2131428938;
        public static final int tag_state_description = 2131428939;
        public static final int tag_system_bar_state_monitor = 2131428940;
        public static final int tag_transition_group = 2131428941;
        public static final int tag_unhandled_key_event_manager = 2131428942;
        public static final int tag_unhandled_key_listeners = 2131428943;
        public static final int tag_window_insets_animation_callback = 2131428944;
        public static final int text = 2131428950;
        public static final int text2 = 2131428952;
        public static final int time = 2131428972;
        public static final int title = 2131428974;
        public static final int view_tree_disjoint_parent = 2131429111;
        public static final int view_tree_lifecycle_owner = 2131429112;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429113;
        public static final int view_tree_saved_state_registry_owner = 2131429114;
        public static final int view_tree_view_model_store_owner = 2131429115;
        public static final int visible_removing_fragment_view_tag = 2131429118;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131492958;
    }

    public static final class layout {
        private layout() {
        }

        public static final int custom_dialog = 2131624016;
        public static final int ime_base_split_test_activity = 2131624066;
        public static final int ime_secondary_split_test_activity = 2131624067;
        public static final int notification_action = 2131624146;
        public static final int notification_action_tombstone = 2131624147;
        public static final int notification_template_custom_big = 2131624154;
        public static final int notification_template_icon_group = 2131624155;
        public static final int notification_template_part_chronometer = 2131624159;
        public static final int notification_template_part_time = 2131624160;
    }

    public static final class string {
        private string() {
        }

        public static final int call_notification_answer_action = 2132017300;
        public static final int call_notification_answer_video_action = 2132017301;
        public static final int call_notification_decline_action = 2132017302;
        public static final int call_notification_hang_up_action = 2132017303;
        public static final int call_notification_incoming_text = 2132017304;
        public static final int call_notification_ongoing_text = 2132017305;
        public static final int call_notification_screening_text = 2132017306;
        public static final int sdk_error_app_not_found = 2132018418;
        public static final int status_bar_notification_info_overflow = 2132018491;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2132083408;
        public static final int TextAppearance_Compat_Notification_Info = 2132083409;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083411;
        public static final int TextAppearance_Compat_Notification_Time = 2132083414;
        public static final int TextAppearance_Compat_Notification_Title = 2132083416;
        public static final int Widget_Compat_NotificationActionContainer = 2132083784;
        public static final int Widget_Compat_NotificationActionText = 2132083785;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] Capability = {2130969807, 2130969871};
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968679, 2130969475};
        public static final int[] FontFamily = {2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969344, 2130969354, 2130969355, 2130969356, 2130970325};
        public static final int[] FontFamilyProviderFallback = {2130969352, 2130969353, 2130969355};
        public static final int[] Fragment = {16842755, 16842960, 16842961};
        public static final int[] FragmentContainerView = {16842755, 16842961};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamilyProviderFallback_fontProviderQuery = 0;
        public static final int FontFamilyProviderFallback_fontProviderSystemFontFamily = 1;
        public static final int FontFamilyProviderFallback_fontVariationSettings = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
