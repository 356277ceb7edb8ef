package com.selralia.selralia.kjoj;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fragment_close_enter = 2130771996;
        public static int fragment_close_exit = 2130771997;
        public static int fragment_fade_enter = 2130771998;
        public static int fragment_fade_exit = 2130771999;
        public static int fragment_fast_out_extra_slow_in = 2130772000;
        public static int fragment_open_enter = 2130772001;
        public static int fragment_open_exit = 2130772002;
        public static int nav_default_enter_anim = 2130772006;
        public static int nav_default_exit_anim = 2130772007;
        public static int nav_default_pop_enter_anim = 2130772008;
        public static int nav_default_pop_exit_anim = 2130772009;
    }

    public static final class array {
        private array() {}

        public static int exo_playback_speeds = 2130903042;
        public static int exo_speed_multiplied_by_100 = 2130903043;
        public static int mode_items = 2130903044;
        public static int pref_autofire_options = 2130903045;
        public static int pref_autofire_values = 2130903046;
        public static int pref_automap_options = 2130903047;
        public static int pref_automap_values = 2130903048;
        public static int pref_bios_options = 2130903049;
        public static int pref_bios_values = 2130903050;
        public static int pref_buttons_size_options = 2130903051;
        public static int pref_buttons_size_values = 2130903052;
        public static int pref_controller_type_options = 2130903053;
        public static int pref_controller_type_values = 2130903054;
        public static int pref_dz_options = 2130903055;
        public static int pref_dz_values = 2130903056;
        public static int pref_frameskip_options = 2130903057;
        public static int pref_frameskip_values = 2130903058;
        public static int pref_global_video_render_options = 2130903059;
        public static int pref_global_video_render_values = 2130903060;
        public static int pref_image_effect_options = 2130903061;
        public static int pref_image_effect_values = 2130903062;
        public static int pref_input_external_options = 2130903063;
        public static int pref_input_external_values = 2130903064;
        public static int pref_low_norm_or_hight_options = 2130903065;
        public static int pref_low_norm_or_hight_values = 2130903066;
        public static int pref_navbar_options = 2130903067;
        public static int pref_navbar_values = 2130903068;
        public static int pref_netplay_delay_options = 2130903069;
        public static int pref_netplay_delay_values = 2130903070;
        public static int pref_numbuttons_options = 2130903071;
        public static int pref_numbuttons_values = 2130903072;
        public static int pref_overlay_intensity_options = 2130903073;
        public static int pref_overlay_intensity_values = 2130903074;
        public static int pref_px_options = 2130903075;
        public static int pref_px_values = 2130903076;
        public static int pref_resolution_options = 2130903077;
        public static int pref_resolution_values = 2130903078;
        public static int pref_scaleMode_options = 2130903079;
        public static int pref_scaleMode_values = 2130903080;
        public static int pref_sound_engine_options = 2130903081;
        public static int pref_sound_engine_values = 2130903082;
        public static int pref_sound_options = 2130903083;
        public static int pref_sound_values = 2130903084;
        public static int pref_speed_options = 2130903085;
        public static int pref_speed_values = 2130903086;
        public static int pref_stick_options = 2130903087;
        public static int pref_stick_values = 2130903088;
        public static int pref_tilt_neutralz_options = 2130903089;
        public static int pref_tilt_neutralz_values = 2130903090;
        public static int pref_touch_lightgun_options = 2130903091;
        public static int pref_touch_lightgun_values = 2130903092;
        public static int pref_vsync_options = 2130903093;
        public static int pref_vsync_values = 2130903094;
    }

    public static final class bool {
        private bool() {}

        public static int config_materialPreferenceIconSpaceReserved = 2131034114;
    }

    public static final class color {
        private color() {}

        public static int aqua = 2131099707;
        public static int black = 2131099712;
        public static int blue = 2131099713;
        public static int cardview_dark_background = 2131099726;
        public static int cardview_light_background = 2131099727;
        public static int cardview_shadow_end_color = 2131099728;
        public static int cardview_shadow_start_color = 2131099729;
        public static int checkbox_themeable_attribute_color = 2131099730;
        public static int colorAccent = 2131099731;
        public static int colorPrimary = 2131099732;
        public static int colorPrimaryDark = 2131099733;
        public static int emu_back_color = 2131099787;
        public static int exo_black_opacity_60 = 2131099790;
        public static int exo_black_opacity_70 = 2131099791;
        public static int exo_bottom_bar_background = 2131099792;
        public static int exo_edit_mode_background_color = 2131099793;
        public static int exo_error_message_background_color = 2131099794;
        public static int exo_styled_error_message_background = 2131099795;
        public static int exo_white = 2131099796;
        public static int exo_white_opacity_70 = 2131099797;
        public static int fuchsia = 2131099800;
        public static int gray = 2131099801;
        public static int green = 2131099802;
        public static int lime = 2131099805;
        public static int maroon = 2131099806;
        public static int navy = 2131099892;
        public static int olive = 2131099896;
        public static int preference_fallback_accent_color = 2131099897;
        public static int purple = 2131099906;
        public static int radiobutton_themeable_attribute_color = 2131099907;
        public static int red = 2131099908;
        public static int silver = 2131099915;
        public static int teal = 2131099922;
        public static int tranBlackDark = 2131099927;
        public static int tranBlackLight = 2131099928;
        public static int transparent = 2131099929;
        public static int white = 2131099930;
        public static int yellow = 2131099931;
    }

    public static final class dimen {
        private dimen() {}

        public static int action_bar_size = 2131165265;
        public static int cardview_compat_inset_shadow = 2131165312;
        public static int cardview_default_elevation = 2131165313;
        public static int cardview_default_radius = 2131165314;
        public static int clock_face_margin_start = 2131165315;
        public static int compat_control_corner_material = 2131165320;
        public static int def_drawer_elevation = 2131165323;
        public static int default_dimension = 2131165324;
        public static int default_margin = 2131165325;
        public static int dialog_corner_radius = 2131165373;
        public static int dialog_msg_min_height = 2131165374;
        public static int exo_error_message_height = 2131165377;
        public static int exo_error_message_margin_bottom = 2131165378;
        public static int exo_error_message_text_padding_horizontal = 2131165379;
        public static int exo_error_message_text_padding_vertical = 2131165380;
        public static int exo_error_message_text_size = 2131165381;
        public static int exo_icon_horizontal_margin = 2131165382;
        public static int exo_icon_padding = 2131165383;
        public static int exo_icon_padding_bottom = 2131165384;
        public static int exo_icon_size = 2131165385;
        public static int exo_icon_text_size = 2131165386;
        public static int exo_media_button_height = 2131165387;
        public static int exo_media_button_width = 2131165388;
        public static int exo_setting_width = 2131165389;
        public static int exo_settings_height = 2131165390;
        public static int exo_settings_icon_size = 2131165391;
        public static int exo_settings_main_text_size = 2131165392;
        public static int exo_settings_offset = 2131165393;
        public static int exo_settings_sub_text_size = 2131165394;
        public static int exo_settings_text_height = 2131165395;
        public static int exo_small_icon_height = 2131165396;
        public static int exo_small_icon_horizontal_margin = 2131165397;
        public static int exo_small_icon_padding_horizontal = 2131165398;
        public static int exo_small_icon_padding_vertical = 2131165399;
        public static int exo_small_icon_width = 2131165400;
        public static int exo_styled_bottom_bar_height = 2131165401;
        public static int exo_styled_bottom_bar_margin_top = 2131165402;
        public static int exo_styled_bottom_bar_time_padding = 2131165403;
        public static int exo_styled_controls_padding = 2131165404;
        public static int exo_styled_minimal_controls_margin_bottom = 2131165405;
        public static int exo_styled_progress_bar_height = 2131165406;
        public static int exo_styled_progress_dragged_thumb_size = 2131165407;
        public static int exo_styled_progress_enabled_thumb_size = 2131165408;
        public static int exo_styled_progress_layout_height = 2131165409;
        public static int exo_styled_progress_margin_bottom = 2131165410;
        public static int exo_styled_progress_touch_target_height = 2131165411;
        public static int fab_margin_bottom = 2131165412;
        public static int fab_margin_right = 2131165413;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165424;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165425;
        public static int item_touch_helper_swipe_escape_velocity = 2131165426;
        public static int preference_dropdown_padding_start = 2131165672;
        public static int preference_icon_minWidth = 2131165673;
        public static int preference_seekbar_padding_horizontal = 2131165674;
        public static int preference_seekbar_padding_vertical = 2131165675;
        public static int preference_seekbar_value_minWidth = 2131165676;
        public static int text_margin = 2131165691;
    }

    public static final class drawable {
        private drawable() {}

        public static int aaaa = 2131230740;
        public static int admob_close_button_black_circle_white_cross = 2131230820;
        public static int admob_close_button_white_circle_black_cross = 2131230821;
        public static int back_portrait = 2131230951;
        public static int banner = 2131230952;
        public static int border_shape = 2131230953;
        public static int border_view = 2131230954;
        public static int button_a = 2131230963;
        public static int button_a_old = 2131230964;
        public static int button_a_old_press = 2131230965;
        public static int button_a_press = 2131230966;
        public static int button_b = 2131230967;
        public static int button_b_old = 2131230968;
        public static int button_b_old_press = 2131230969;
        public static int button_b_press = 2131230970;
        public static int button_c = 2131230971;
        public static int button_c_press = 2131230972;
        public static int button_coin = 2131230973;
        public static int button_coin_press = 2131230974;
        public static int button_d = 2131230975;
        public static int button_d_press = 2131230976;
        public static int button_e = 2131230977;
        public static int button_e_press = 2131230978;
        public static int button_exit = 2131230979;
        public static int button_exit_press = 2131230980;
        public static int button_f = 2131230981;
        public static int button_f_press = 2131230982;
        public static int button_l1 = 2131230983;
        public static int button_l1_press = 2131230984;
        public static int button_option = 2131230985;
        public static int button_option_press = 2131230986;
        public static int button_r1 = 2131230987;
        public static int button_r1_press = 2131230988;
        public static int button_start = 2131230989;
        public static int button_start_press = 2131230990;
        public static int button_x = 2131230991;
        public static int button_x_press = 2131230992;
        public static int button_y = 2131230993;
        public static int button_y_press = 2131230994;
        public static int crt_1 = 2131231014;
        public static int crt_2 = 2131231015;
        public static int default_builder_dialog_bg = 2131231016;
        public static int default_builder_dialog_btn_bg = 2131231017;
        public static int directory_icon = 2131231023;
        public static int directory_icon2 = 2131231024;
        public static int directory_up = 2131231025;
        public static int dpad_down = 2131231026;
        public static int dpad_down_left = 2131231027;
        public static int dpad_down_right = 2131231028;
        public static int dpad_left = 2131231029;
        public static int dpad_none = 2131231030;
        public static int dpad_right = 2131231031;
        public static int dpad_up = 2131231032;
        public static int dpad_up_left = 2131231033;
        public static int dpad_up_right = 2131231034;
        public static int exo_edit_mode_logo = 2131231049;
        public static int exo_ic_audiotrack = 2131231050;
        public static int exo_ic_check = 2131231051;
        public static int exo_ic_chevron_left = 2131231052;
        public static int exo_ic_chevron_right = 2131231053;
        public static int exo_ic_default_album_image = 2131231054;
        public static int exo_ic_forward = 2131231055;
        public static int exo_ic_fullscreen_enter = 2131231056;
        public static int exo_ic_fullscreen_exit = 2131231057;
        public static int exo_ic_pause_circle_filled = 2131231058;
        public static int exo_ic_play_circle_filled = 2131231059;
        public static int exo_ic_rewind = 2131231060;
        public static int exo_ic_settings = 2131231061;
        public static int exo_ic_skip_next = 2131231062;
        public static int exo_ic_skip_previous = 2131231063;
        public static int exo_ic_speed = 2131231064;
        public static int exo_ic_subtitle_off = 2131231065;
        public static int exo_ic_subtitle_on = 2131231066;
        public static int exo_icon_circular_play = 2131231067;
        public static int exo_icon_fastforward = 2131231068;
        public static int exo_icon_fullscreen_enter = 2131231069;
        public static int exo_icon_fullscreen_exit = 2131231070;
        public static int exo_icon_next = 2131231071;
        public static int exo_icon_pause = 2131231072;
        public static int exo_icon_play = 2131231073;
        public static int exo_icon_previous = 2131231074;
        public static int exo_icon_repeat_all = 2131231075;
        public static int exo_icon_repeat_off = 2131231076;
        public static int exo_icon_repeat_one = 2131231077;
        public static int exo_icon_rewind = 2131231078;
        public static int exo_icon_shuffle_off = 2131231079;
        public static int exo_icon_shuffle_on = 2131231080;
        public static int exo_icon_stop = 2131231081;
        public static int exo_icon_vr = 2131231082;
        public static int exo_rounded_rectangle = 2131231091;
        public static int file_icon = 2131231114;
        public static int game = 2131231115;
        public static int googlebadge = 2131231116;
        public static int hb = 2131231119;
        public static int ic_arrow_down_24dp = 2131231120;
        public static int ic_clock_black_24dp = 2131231121;
        public static int ic_keyboard_black_24dp = 2131231122;
        public static int ic_mtrl_checked_circle = 2131231123;
        public static int ic_mtrl_chip_checked_black = 2131231124;
        public static int ic_mtrl_chip_checked_circle = 2131231125;
        public static int ic_mtrl_chip_close_circle = 2131231126;
        public static int icon = 2131231127;
        public static int mute_to_unmute = 2131231148;
        public static int navigation_empty_icon = 2131231149;
        public static int pad = 2131231162;
        public static int preference_list_divider_material = 2131231163;
        public static int privacy_icon = 2131231164;
        public static int privacy_icon_layered_list = 2131231165;
        public static int re = 2131231166;
        public static int res_0x7f080006_mute_to_unmute__0 = 2131231167;
        public static int res_0x7f080007_mute_to_unmute__1 = 2131231168;
        public static int res_0x7f080008_mute_to_unmute__2 = 2131231169;
        public static int res_0x7f080009_mute_to_unmute__3 = 2131231170;
        public static int res_0x7f08000a_mute_to_unmute__4 = 2131231171;
        public static int res_0x7f08000b_unmute_to_mute__0 = 2131231172;
        public static int res_0x7f08000c_unmute_to_mute__1 = 2131231173;
        public static int res_0x7f08000d_unmute_to_mute__2 = 2131231174;
        public static int res_0x7f08000e_unmute_to_mute__3 = 2131231175;
        public static int res_0x7f08000f_unmute_to_mute__4 = 2131231176;
        public static int rounded_button = 2131231177;
        public static int rounded_text_view_border = 2131231178;
        public static int sb = 2131231179;
        public static int scanline_1 = 2131231180;
        public static int scanline_2 = 2131231181;
        public static int star = 2131231182;
        public static int start = 2131231183;
        public static int start_btn = 2131231184;
        public static int stick_down = 2131231185;
        public static int stick_down_left = 2131231186;
        public static int stick_down_right = 2131231187;
        public static int stick_inner = 2131231188;
        public static int stick_left = 2131231189;
        public static int stick_none = 2131231190;
        public static int stick_outer = 2131231191;
        public static int stick_right = 2131231192;
        public static int stick_up = 2131231193;
        public static int stick_up_left = 2131231194;
        public static int stick_up_right = 2131231195;
        public static int tk = 2131231197;
        public static int unmute_to_mute = 2131231200;
        public static int yt = 2131231201;
    }

    public static final class font {
        private font() {}

        public static int roboto_medium_numbers = 2131296256;
    }

    public static final class id {
        private id() {}

        public static int DisconnectBtn = 2131361796;
        public static int EmulatorFrame = 2131361797;
        public static int EmulatorViewGL = 2131361798;
        public static int EmulatorViewSW = 2131361799;
        public static int InputView = 2131361801;
        public static int JoinPeerGameBtn = 2131361802;
        public static int LinearLayout01 = 2131361803;
        public static int StartGameBtn = 2131361811;
        public static int action_search = 2131361865;
        public static int admobBanenrMainScreen = 2131361877;
        public static int admobBanenrStartScreen = 2131361878;
        public static int alertMsg = 2131361921;
        public static int alertTitle = 2131361922;
        public static int catlist = 2131361976;
        public static int customPanel = 2131362005;
        public static int detailImageView = 2131362019;
        public static int dialog_btn_n = 2131362020;
        public static int dialog_btn_p = 2131362021;
        public static int dialog_button = 2131362022;
        public static int dialog_ratingbar = 2131362023;
        public static int dontbotherCBox = 2131362030;
        public static int empty_list = 2131362044;
        public static int fab = 2131362102;
        public static int googleBadge = 2131362121;
        public static int goto_yt = 2131362122;
        public static int guideline = 2131362127;
        public static int icon = 2131362133;
        public static int icon_frame = 2131362134;
        public static int image = 2131362140;
        public static int imageView = 2131362141;
        public static int listView = 2131362161;
        public static int material_clock_display = 2131362166;
        public static int material_clock_face = 2131362167;
        public static int material_clock_period_am_button = 2131362169;
        public static int material_clock_period_pm_button = 2131362170;
        public static int material_clock_period_toggle = 2131362171;
        public static int material_timepicker_container = 2131362179;
        public static int menu_options_option = 2131362187;
        public static int menu_quit_game_option = 2131362188;
        public static int menu_quit_option = 2131362189;
        public static int moreGames = 2131362199;
        public static int mtrl_picker_header = 2131362218;
        public static int mtrl_picker_header_title_and_selection = 2131362220;
        public static int netplay_layout = 2131362238;
        public static int netplay_view = 2131362239;
        public static int outer = 2131362250;
        public static int rate = 2131362273;
        public static int remove_txt = 2131362277;
        public static int rootPanel = 2131362288;
        public static int seekbar = 2131362312;
        public static int start_btn = 2131362347;
        public static int textName = 2131362379;
        public static int titleDivider = 2131362397;
        public static int toolbar = 2131362401;
        public static int topPanel = 2131362403;
        public static int value = 2131362418;
        public static int vkey_A = 2131362427;
        public static int vkey_B = 2131362428;
        public static int vkey_MENU = 2131362429;
        public static int vkey_SELECT = 2131362430;
        public static int vkey_X = 2131362431;
        public static int vkey_Y = 2131362432;
        public static int vkeys = 2131362433;
        public static int webView = 2131362434;
    }

    public static final class integer {
        private integer() {}

        public static int config_navAnimTime = 2131427335;
        public static int exo_media_button_opacity_percentage_disabled = 2131427339;
        public static int exo_media_button_opacity_percentage_enabled = 2131427340;
    }

    public static final class layout {
        private layout() {}

        public static int activity_alternative = 2131558428;
        public static int activity_splash_screen = 2131558429;
        public static int activity_start_screen = 2131558430;
        public static int bar = 2131558445;
        public static int card = 2131558448;
        public static int content_main = 2131558449;
        public static int custom_dialog = 2131558451;
        public static int emuview_gl = 2131558467;
        public static int emuview_gl_ext = 2131558468;
        public static int emuview_sw = 2131558469;
        public static int expand_button = 2131558481;
        public static int image_frame = 2131558482;
        public static int layout_hd_builder_dialog = 2131558483;
        public static int layout_hd_dialog_custom_tv = 2131558484;
        public static int list_item_detail = 2131558485;
        public static int list_item_right_detail = 2131558486;
        public static int list_section = 2131558487;
        public static int list_section_centered = 2131558488;
        public static int list_view = 2131558489;
        public static int main = 2131558490;
        public static int main_fullscreen = 2131558491;
        public static int material_clock_period_toggle_land = 2131558496;
        public static int material_timepicker = 2131558503;
        public static int mtrl_picker_header_dialog = 2131558547;
        public static int netplayview = 2131558554;
        public static int recycler_view = 2131558586;
        public static int recycler_view_apps = 2131558587;
        public static int row = 2131558588;
        public static int sub_rank_dialog = 2131558592;
        public static int webhelp = 2131558609;
        public static int wifiwarnview = 2131558610;
    }

    public static final class menu {
        private menu() {}

        public static int game_list_menu = 2131623937;
        public static int menu = 2131623939;
    }

    public static final class raw {
        private raw() {}

        public static int controller_landscape = 2131755011;
        public static int controller_landscape_16_9 = 2131755012;
        public static int controller_landscape_19_9 = 2131755013;
        public static int controller_portrait = 2131755014;
        public static int controller_portrait_full = 2131755015;
        public static int image_tekken = 2131755016;
        public static int neogeo = 2131755017;
        public static int omsdk_v_1_0 = 2131755019;
        public static int tekken = 2131755020;
    }

    public static final class string {
        private string() {}

        public static int Rating = 2131820544;
        public static int Share = 2131820545;
        public static int admob_banner = 2131820573;
        public static int admob_interstitial = 2131820574;
        public static int androidx_startup = 2131820629;
        public static int app_name = 2131820630;
        public static int appbar_scrolling_view_behavior = 2131820631;
        public static int bottom_sheet_behavior = 2131820643;
        public static int bottomsheet_action_expand_halfway = 2131820644;
        public static int character_counter_content_description = 2131820645;
        public static int character_counter_overflowed_content_description = 2131820646;
        public static int character_counter_pattern = 2131820647;
        public static int chip_text = 2131820648;
        public static int clear_text_end_icon_content_description = 2131820649;
        public static int connection = 2131820668;
        public static int copy = 2131820669;
        public static int copy_toast_msg = 2131820670;
        public static int disconnect = 2131820671;
        public static int don_t_bother = 2131820672;
        public static int downloadFailed = 2131820673;
        public static int downloadSuccess = 2131820674;
        public static int empty_apps_list = 2131820675;
        public static int empty_list = 2131820676;
        public static int error_icon_content_description = 2131820677;
        public static int exo_item_list = 2131820711;
        public static int expand_button_title = 2131820729;
        public static int exposed_dropdown_menu_content_description = 2131820730;
        public static int fab_transformation_scrim_behavior = 2131820731;
        public static int fab_transformation_sheet_behavior = 2131820732;
        public static int fallback_menu_item_copy_link = 2131820733;
        public static int fallback_menu_item_open_in_browser = 2131820734;
        public static int fallback_menu_item_share_link = 2131820735;
        public static int hide_bottom_view_on_scroll_behavior = 2131820736;
        public static int icon_content_description = 2131820737;
        public static int item_view_role_description = 2131820738;
        public static int join_peer_game = 2131820739;
        public static int logo = 2131820740;
        public static int menu_options = 2131820761;
        public static int menu_quit = 2131820762;
        public static int menu_quit_game = 2131820763;
        public static int menu_vkey_A = 2131820764;
        public static int menu_vkey_B = 2131820765;
        public static int menu_vkey_MENU = 2131820766;
        public static int menu_vkey_SELECT = 2131820767;
        public static int menu_vkey_X = 2131820768;
        public static int menu_vkey_Y = 2131820769;
        public static int menu_vkeys = 2131820770;
        public static int moreGames = 2131820771;
        public static int netplay = 2131820810;
        public static int not_set = 2131820811;
        public static int notification_retention = 2131820812;
        public static int notification_update_games = 2131820813;
        public static int offline_opt_in_confirm = 2131820819;
        public static int offline_opt_in_confirmation = 2131820820;
        public static int offline_opt_in_decline = 2131820821;
        public static int offline_opt_in_message = 2131820822;
        public static int offline_opt_in_title = 2131820823;
        public static int preference_copied = 2131820829;
        public static int promote_name = 2131820830;
        public static int remove_msg = 2131820831;
        public static int s1 = 2131820832;
        public static int s2 = 2131820833;
        public static int s3 = 2131820834;
        public static int s4 = 2131820835;
        public static int s5 = 2131820836;
        public static int s6 = 2131820837;
        public static int s7 = 2131820838;
        public static int sdk_key = 2131820839;
        public static int search = 2131820840;
        public static int search_menu_title = 2131820841;
        public static int similarApps = 2131820842;
        public static int start_game = 2131820843;
        public static int summary_collapsed_preference_list = 2131820845;
        public static int v7_preference_off = 2131820846;
        public static int v7_preference_on = 2131820847;
        public static int wifiTIP = 2131820849;
    }

    public static final class style {
        private style() {}

        public static int AndroidThemeColorAccentYellow = 2131886082;
        public static int AppTheme = 2131886121;
        public static int AppTheme_AppBarOverlay = 2131886122;
        public static int AppTheme_NoActionBar = 2131886123;
        public static int AppTheme_PopupOverlay = 2131886124;
        public static int EmptyTheme = 2131886349;
        public static int LargeIconView = 2131886383;
        public static int ListText = 2131886384;
        public static int ListTextSmall = 2131886385;
        public static int Theme_MAME4droid = 2131886609;
        public static int Theme_MAME4droid_TitleBar = 2131886610;
        public static int hd_dialog = 2131886944;
        public static int hd_dialog_dim = 2131886945;
    }

    public static final class xml {
        private xml() {}

        public static int image_share_filepaths = 2132017153;
        public static int userpreferences = 2132017159;
    }
}
