package com.velratix.pro;

/** Application-specific resources: color-state-lists, integers, and strings for the given
 * locale and orientation. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int black_window = 0x7f060022;

    public static final int colorAccent = 0x7f060048;

    public static final int colorPrimary = 0x7f060049;

    public static final int colorPrimaryDark = 0x7f06004a;

    public static final int gray = 0x7f06008d;

    public static final int purple_200 = 0x7f060300;

    public static final int purple_500 = 0x7f060301;

    public static final int purple_700 = 0x7f060302;

    public static final int stroke_color = 0x7f060309;

    public static final int teal_200 = 0x7f060310;

    public static final int teal_700 = 0x7f060311;

    public static final int transparent1 = 0x7f060314;

    public static final int transparent10 = 0x7f060315;

    public static final int transparent100 = 0x7f060316;

    public static final int transparent20 = 0x7f060317;

    public static final int transparent30 = 0x7f060318;

    public static final int transparent40 = 0x7f060319;

    public static final int transparent50 = 0x7f06031a;

    public static final int transparent60 = 0x7f06031b;

    public static final int transparent70 = 0x7f06031c;

    public static final int transparent80 = 0x7f06031d;

    public static final int transparent90 = 0x7f06031e;

    public static final int white = 0x7f06031f;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f070051;

    public static final int activity_vertical_margin = 0x7f070052;

    public static final int botomsheet_behavior_peekHeight = 0x7f070062;

    public static final int botomsheetheight = 0x7f070063;

    public static final int def_actionbar = 0x7f070095;

    public static final int fab_margin = 0x7f0700ed;

    public static final int fab_margin_bottom = 0x7f0700ee;

    public static final int fab_margin_end = 0x7f0700ef;

    public static final int golden_play_hight = 0x7f0700f4;

    public static final int golden_play_wigth = 0x7f0700f5;

    public static final int margin_end_btn_more = 0x7f070259;

    public static final int nav_header_height = 0x7f070352;

    public static final int nav_header_vertical_spacing = 0x7f070353;

    public static final int scrollbarsize = 0x7f070363;
  }

  public static final class drawable {
    private drawable() {}

    public static final int back_folder_2_background = 0x7f080081;

    public static final int blue_background = 0x7f080082;

    public static final int ic_baseline_add_24 = 0x7f080137;

    public static final int ic_baseline_apps_48 = 0x7f080138;

    public static final int ic_baseline_audiotrack_24 = 0x7f080139;

    public static final int ic_baseline_brightness_6_24 = 0x7f08013a;

    public static final int ic_baseline_cast_24 = 0x7f08013b;

    public static final int ic_baseline_close_24_white = 0x7f08013c;

    public static final int ic_baseline_crop_24 = 0x7f08013d;

    public static final int ic_baseline_crop_72 = 0x7f08013e;

    public static final int ic_baseline_delete_forever_24 = 0x7f08013f;

    public static final int ic_baseline_download_24 = 0x7f080140;

    public static final int ic_baseline_equalizer_24 = 0x7f080141;

    public static final int ic_baseline_expand_less_24 = 0x7f080142;

    public static final int ic_baseline_expand_more_24 = 0x7f080143;

    public static final int ic_baseline_fast_rewind_24 = 0x7f080144;

    public static final int ic_baseline_forward_10_24 = 0x7f080145;

    public static final int ic_baseline_headset_24 = 0x7f080146;

    public static final int ic_baseline_list_24_black = 0x7f080147;

    public static final int ic_baseline_pause_circle_24 = 0x7f080148;

    public static final int ic_baseline_picture_in_picture_24 = 0x7f080149;

    public static final int ic_baseline_picture_in_picture_alt_24 = 0x7f08014a;

    public static final int ic_baseline_playlist_add_check_24 = 0x7f08014b;

    public static final int ic_baseline_playlist_play_24 = 0x7f08014c;

    public static final int ic_baseline_replay_10_24 = 0x7f08014d;

    public static final int ic_baseline_screen_rotation_24 = 0x7f08014e;

    public static final int ic_baseline_search_24 = 0x7f08014f;

    public static final int ic_baseline_transform_24 = 0x7f080150;

    public static final int ic_baseline_try_48 = 0x7f080151;

    public static final int ic_baseline_view_stream_24 = 0x7f080152;

    public static final int ic_baseline_visibility_24 = 0x7f080153;

    public static final int ic_baseline_visibility_off_24 = 0x7f080154;

    public static final int ic_baseline_volume_up_24 = 0x7f080155;

    public static final int ic_baseline_vpro = 0x7f080156;

    public static final int ic_baseline_zoom_out_map_24 = 0x7f080157;

    public static final int ic_close_black_24dp = 0x7f08015b;

    public static final int ic_create_black_24dp = 0x7f08015c;

    public static final int ic_delete_24dp = 0x7f08015d;

    public static final int ic_done_white_24dp = 0x7f08015e;

    public static final int ic_fast_forward = 0x7f080160;

    public static final int ic_fast_rewind = 0x7f080161;

    public static final int ic_favorite_24dp = 0x7f080162;

    public static final int ic_file_download_24dp = 0x7f080163;

    public static final int ic_folder_black_24dp = 0x7f080164;

    public static final int ic_keyboard_arrow_down_black_24dp = 0x7f080185;

    public static final int ic_keyboard_arrow_up_black_24dp = 0x7f080186;

    public static final int ic_launcher_background = 0x7f080188;

    public static final int ic_launcher_foreground = 0x7f080189;

    public static final int ic_library_music_black_24dp = 0x7f08018a;

    public static final int ic_menu_camera = 0x7f080194;

    public static final int ic_menu_gallery = 0x7f080195;

    public static final int ic_menu_slideshow = 0x7f080196;

    public static final int ic_more_vert_black_24dp = 0x7f080197;

    public static final int ic_music_note_red_24dp = 0x7f08021d;

    public static final int ic_music_video_red_24dp = 0x7f08021e;

    public static final int ic_next = 0x7f08021f;

    public static final int ic_ondemand_video_black_24dp = 0x7f080220;

    public static final int ic_pause = 0x7f080221;

    public static final int ic_pictures = 0x7f080222;

    public static final int ic_play = 0x7f080223;

    public static final int ic_previous = 0x7f080224;

    public static final int ic_round_lens_24 = 0x7f080225;

    public static final int ic_share_black_24dp = 0x7f080227;

    public static final int ic_slow_motion_video_black_24dp = 0x7f080228;

    public static final int ic_subscriptions_black_24dp = 0x7f080229;

    public static final int ic_video_call_green_24dp = 0x7f08022b;

    public static final int ic_video_call_red_24dp = 0x7f08022c;

    public static final int ic_video_library_black_24dp = 0x7f08022d;

    public static final int ic_view_stream_black_24dp = 0x7f08022e;

    public static final int logo_512x512 = 0x7f080237;

    public static final int music_placeholder = 0x7f08028e;

    public static final int placeholder_video = 0x7f08028f;

    public static final int side_nav_bar = 0x7f0802c5;
  }

  public static final class id {
    private id() {}

    public static final int about_us = 0x7f0a0010;

    public static final int action_fragment_audio_albums_to_fragment_audioDataDisplay = 0x7f0a0045;

    public static final int action_fragment_audio_artists_to_fragment_audioDataDisplay = 0x7f0a0046;

    public static final int action_fragment_audio_folders_to_fragment_audioDataDisplay = 0x7f0a0047;

    public static final int action_listVideoFolderFragment_to_listVideoFragment = 0x7f0a0049;

    public static final int action_listVideoFragment_to_videoInfo = 0x7f0a004a;

    public static final int action_nav_gallery_to_videoInfo = 0x7f0a0050;

    public static final int action_nav_home_to_videoInfo = 0x7f0a0051;

    public static final int action_nav_links_to_nav_gallery = 0x7f0a0052;

    public static final int action_nav_slideshow_to_listVideoFolderFragment = 0x7f0a0053;

    public static final int action_nav_slideshow_to_nav_home = 0x7f0a0054;

    public static final int action_nav_slideshow_to_nav_links = 0x7f0a0055;

    public static final int action_nav_slideshow_to_vproFragment = 0x7f0a0056;

    public static final int actions = 0x7f0a0058;

    public static final int add_iptv_from_menu = 0x7f0a0064;

    public static final int add_to_favorite_channel = 0x7f0a0065;

    public static final int album_art = 0x7f0a0068;

    public static final int album_name = 0x7f0a0069;

    public static final int arrow = 0x7f0a0075;

    public static final int art = 0x7f0a0076;

    public static final int artist_art = 0x7f0a0077;

    public static final int artist_more = 0x7f0a0078;

    public static final int artist_name = 0x7f0a0079;

    public static final int artist_num_of_songs = 0x7f0a007a;

    public static final int audio_desc = 0x7f0a007d;

    public static final int audio_duration = 0x7f0a007e;

    public static final int audio_show_infos = 0x7f0a0080;

    public static final int audio_tips = 0x7f0a0081;

    public static final int audiotabs = 0x7f0a0082;

    public static final int bottomsheet_layout = 0x7f0a0091;

    public static final int btn_brightness = 0x7f0a009b;

    public static final int btn_crop = 0x7f0a009d;

    public static final int btn_download = 0x7f0a009e;

    public static final int btn_equalizeer = 0x7f0a009f;

    public static final int btn_forward10 = 0x7f0a00a0;

    public static final int btn_go_collapse = 0x7f0a00a1;

    public static final int btn_go_expand = 0x7f0a00a2;

    public static final int btn_go_in_pip_mod = 0x7f0a00a3;

    public static final int btn_mini_pause = 0x7f0a00a4;

    public static final int btn_mini_play = 0x7f0a00a5;

    public static final int btn_playlist_close = 0x7f0a00a6;

    public static final int btn_playlist_play = 0x7f0a00a7;

    public static final int btn_recordScreen = 0x7f0a00a8;

    public static final int btn_rewind10 = 0x7f0a00a9;

    public static final int btn_rotation = 0x7f0a00aa;

    public static final int btn_try_app = 0x7f0a00ab;

    public static final int btn_volume = 0x7f0a00ac;

    public static final int btnd_delete = 0x7f0a00ad;

    public static final int btnd_play = 0x7f0a00ae;

    public static final int btnd_start = 0x7f0a00af;

    public static final int btnd_stop = 0x7f0a00b0;

    public static final int collapse_group = 0x7f0a00e1;

    public static final int control = 0x7f0a00ec;

    public static final int data_pager = 0x7f0a00fa;

    public static final int data_recycler = 0x7f0a00fb;

    public static final int date_added = 0x7f0a00fc;

    public static final int delete_all_favorite = 0x7f0a0102;

    public static final int delete_all_iptv_folder = 0x7f0a0103;

    public static final int delete_channel = 0x7f0a0104;

    public static final int delete_folder_iptv = 0x7f0a0105;

    public static final int delete_from_favorite = 0x7f0a0106;

    public static final int delete_iptv_source = 0x7f0a0107;

    public static final int delete_link = 0x7f0a0108;

    public static final int dowlnload__start_date = 0x7f0a0118;

    public static final int dowlnload_art = 0x7f0a0119;

    public static final int dowlnload_more = 0x7f0a011a;

    public static final int dowlnload_percent = 0x7f0a011b;

    public static final int dowlnload_size = 0x7f0a011c;

    public static final int dowlnload_title = 0x7f0a011d;

    public static final int download_channel = 0x7f0a011e;

    public static final int download_favourite = 0x7f0a011f;

    public static final int download_list = 0x7f0a0120;

    public static final int drawer_layout = 0x7f0a0129;

    public static final int duration = 0x7f0a012b;

    public static final int empty_layout = 0x7f0a0134;

    public static final int empty_message = 0x7f0a0135;

    public static final int exo_next = 0x7f0a015d;

    public static final int exo_play_pause = 0x7f0a0163;

    public static final int exo_prev = 0x7f0a0166;

    public static final int exo_settings = 0x7f0a016c;

    public static final int favorite_play_with = 0x7f0a017d;

    public static final int favorite_recycler = 0x7f0a017e;

    public static final int filename = 0x7f0a017f;

    public static final int folder_audio_show_infos = 0x7f0a018f;

    public static final int folder_more = 0x7f0a0190;

    public static final int folder_name = 0x7f0a0191;

    public static final int folder_num_of_songs = 0x7f0a0192;

    public static final int folder_open = 0x7f0a0193;

    public static final int folder_play_audio_playlist = 0x7f0a0194;

    public static final int folder_selector_holder = 0x7f0a0195;

    public static final int forward = 0x7f0a0197;

    public static final int fragment_audioDataDisplay = 0x7f0a0198;

    public static final int fragment_audio_albums = 0x7f0a0199;

    public static final int fragment_audio_artists = 0x7f0a019a;

    public static final int fragment_audio_folders = 0x7f0a019b;

    public static final int fragment_holder = 0x7f0a019d;

    public static final int free_playlist_source = 0x7f0a019f;

    public static final int fullpath = 0x7f0a01a1;

    public static final int goto_in_pip_mode = 0x7f0a01a7;

    public static final int hide_show_player = 0x7f0a01af;

    public static final int imageView = 0x7f0a01bd;

    public static final int indeterminateBar = 0x7f0a01c1;

    public static final int info_iptv_source = 0x7f0a01c3;

    public static final int infos = 0x7f0a01c4;

    public static final int input_edit_add_iptv_source_name = 0x7f0a01c5;

    public static final int input_edit_add_iptv_source_url = 0x7f0a01c6;

    public static final int input_edit_add_link_name = 0x7f0a01c7;

    public static final int input_edit_add_link_url = 0x7f0a01c8;

    public static final int input_layout_add_iptv_source_name = 0x7f0a01c9;

    public static final int input_layout_add_iptv_source_url = 0x7f0a01ca;

    public static final int input_layout_add_link_name = 0x7f0a01cb;

    public static final int input_layout_add_link_url = 0x7f0a01cc;

    public static final int iptv_art = 0x7f0a01cf;

    public static final int iptv_desc = 0x7f0a01d0;

    public static final int iptv_detail_item_name = 0x7f0a01d1;

    public static final int iptv_foler_more = 0x7f0a01d2;

    public static final int iptv_group = 0x7f0a01d3;

    public static final int iptv_group_item_name = 0x7f0a01d4;

    public static final int iptv_list_recycler = 0x7f0a01d5;

    public static final int iptv_load_progress = 0x7f0a01d6;

    public static final int iptv_more = 0x7f0a01d7;

    public static final int iptv_pager = 0x7f0a01d8;

    public static final int iptv_search_list = 0x7f0a01d9;

    public static final int iptv_source_add_from_file = 0x7f0a01da;

    public static final int iptv_source_add_from_url = 0x7f0a01db;

    public static final int iptv_source_clear_all = 0x7f0a01dc;

    public static final int iptv_source_more = 0x7f0a01dd;

    public static final int iptv_source_name = 0x7f0a01de;

    public static final int iptv_source_recycler = 0x7f0a01df;

    public static final int iptv_source_reload_all = 0x7f0a01e0;

    public static final int iptv_source_url = 0x7f0a01e1;

    public static final int iptv_title = 0x7f0a01e2;

    public static final int iptvtabs = 0x7f0a01e3;

    public static final int itpv_detail = 0x7f0a01e6;

    public static final int last_modified = 0x7f0a01ea;

    public static final int layout_5 = 0x7f0a01ec;

    public static final int layout_base_control = 0x7f0a01ed;

    public static final int layout_time = 0x7f0a01ee;

    public static final int layout_top = 0x7f0a01ef;

    public static final int line = 0x7f0a01f4;

    public static final int linearLayout = 0x7f0a01f9;

    public static final int linearLayout2 = 0x7f0a01fa;

    public static final int linearLayout3 = 0x7f0a01fb;

    public static final int linearLayout4 = 0x7f0a01fc;

    public static final int link_create_pub = 0x7f0a01fd;

    public static final int link_description = 0x7f0a01fe;

    public static final int link_floating_fab = 0x7f0a01ff;

    public static final int link_layout = 0x7f0a0200;

    public static final int link_recycler = 0x7f0a0201;

    public static final int link_title = 0x7f0a0202;

    public static final int listVideoFolderFragment = 0x7f0a0204;

    public static final int listVideoFragment = 0x7f0a0205;

    public static final int load_free_radio_channels = 0x7f0a020a;

    public static final int load_free_radio_channels_from_menu = 0x7f0a020b;

    public static final int load_free_tv_channels = 0x7f0a020c;

    public static final int main_coordinator_layout = 0x7f0a0211;

    public static final int main_group_menu = 0x7f0a0212;

    public static final int mini_player_current_item_name = 0x7f0a0233;

    public static final int mini_player_layout = 0x7f0a0234;

    public static final int mini_player_view = 0x7f0a0235;

    public static final int mobile_navigation = 0x7f0a0236;

    public static final int nav_gallery = 0x7f0a028c;

    public static final int nav_home = 0x7f0a028d;

    public static final int nav_host_fragment = 0x7f0a028e;

    public static final int nav_links = 0x7f0a0290;

    public static final int nav_more_app = 0x7f0a0291;

    public static final int nav_record = 0x7f0a0292;

    public static final int nav_slideshow = 0x7f0a0293;

    public static final int nav_view = 0x7f0a0294;

    public static final int nav_xtream = 0x7f0a0295;

    public static final int next = 0x7f0a02a0;

    public static final int pic = 0x7f0a02bf;

    public static final int play = 0x7f0a02c1;

    public static final int play_audio = 0x7f0a02c2;

    public static final int play_audio_playlist = 0x7f0a02c3;

    public static final int play_channel = 0x7f0a02c4;

    public static final int play_favorite = 0x7f0a02c5;

    public static final int play_holder = 0x7f0a02c6;

    public static final int play_with = 0x7f0a02c7;

    public static final int playerFragment = 0x7f0a02c8;

    public static final int playerView = 0x7f0a02c9;

    public static final int player_parent = 0x7f0a02ca;

    public static final int previous = 0x7f0a02ce;

    public static final int progress = 0x7f0a02cf;

    public static final int progressSource = 0x7f0a02d1;

    public static final int progressVideo = 0x7f0a02d2;

    public static final int quit_app = 0x7f0a02d5;

    public static final int rate_app = 0x7f0a02d7;

    public static final int rewind = 0x7f0a02db;

    public static final int screen_mirroring = 0x7f0a02e8;

    public static final int screen_recorder = 0x7f0a02e9;

    public static final int searchFragment = 0x7f0a02ef;

    public static final int search_action = 0x7f0a02f0;

    public static final int seek_bar = 0x7f0a030e;

    public static final int seeker = 0x7f0a0310;

    public static final int shapeableImageView = 0x7f0a0314;

    public static final int shapeableImageView2 = 0x7f0a0315;

    public static final int share_app = 0x7f0a0316;

    public static final int share_channel = 0x7f0a0317;

    public static final int share_favorite = 0x7f0a0318;

    public static final int share_link = 0x7f0a0319;

    public static final int size = 0x7f0a0322;

    public static final int source_floating_ab = 0x7f0a032c;

    public static final int textView = 0x7f0a0367;

    public static final int textView10 = 0x7f0a0369;

    public static final int textView12 = 0x7f0a036a;

    public static final int textView14 = 0x7f0a036b;

    public static final int textView2 = 0x7f0a036c;

    public static final int textView22 = 0x7f0a036d;

    public static final int textView23 = 0x7f0a036e;

    public static final int textView6 = 0x7f0a0372;

    public static final int text_iptv_live_Cast = 0x7f0a0377;

    public static final int title = 0x7f0a0383;

    public static final int toolbar2 = 0x7f0a0389;

    public static final int topAppBar = 0x7f0a038d;

    public static final int tv_current_item_name = 0x7f0a0398;

    public static final int tv_seek = 0x7f0a0399;

    public static final int tvd2 = 0x7f0a039a;

    public static final int tvd_progress = 0x7f0a039b;

    public static final int tvd_size = 0x7f0a039c;

    public static final int tvd_start_date = 0x7f0a039d;

    public static final int tvd_title = 0x7f0a039e;

    public static final int tvd_url = 0x7f0a039f;

    public static final int update_iptv_source = 0x7f0a03a4;

    public static final int vid_zone = 0x7f0a03a7;

    public static final int videoFolder_progress = 0x7f0a03a8;

    public static final int videoInfo = 0x7f0a03a9;

    public static final int video_duration = 0x7f0a03ab;

    public static final int video_folder_list_recycler = 0x7f0a03ac;

    public static final int video_folder_selector = 0x7f0a03ad;

    public static final int video_list_recycler = 0x7f0a03ae;

    public static final int video_pager = 0x7f0a03af;

    public static final int video_preview = 0x7f0a03b0;

    public static final int video_recycler = 0x7f0a03b1;

    public static final int video_size = 0x7f0a03b2;

    public static final int videotabs = 0x7f0a03b3;

    public static final int vproFragment = 0x7f0a03bd;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0e001c;

    public static final int album_item = 0x7f0e001e;

    public static final int app_bar_main = 0x7f0e001f;

    public static final int artist_item = 0x7f0e0020;

    public static final int audio_item = 0x7f0e0021;

    public static final int bottom_sheet_layout = 0x7f0e0022;

    public static final int bucket_item = 0x7f0e0025;

    public static final int content_info = 0x7f0e002c;

    public static final int content_main = 0x7f0e002d;

    public static final int download_bottom_sheet_dialog = 0x7f0e003f;

    public static final int download_item = 0x7f0e0040;

    public static final int empty_holder = 0x7f0e0041;

    public static final int exo_player_control_view_portrait = 0x7f0e0044;

    public static final int favorite_fragment = 0x7f0e004e;

    public static final int fragment_add_iptv_source = 0x7f0e004f;

    public static final int fragment_add_link = 0x7f0e0050;

    public static final int fragment_audio = 0x7f0e0051;

    public static final int fragment_free_playlist = 0x7f0e0053;

    public static final int fragment_iptvmain = 0x7f0e0054;

    public static final int fragment_link = 0x7f0e0055;

    public static final int fragment_list__iptv__items = 0x7f0e0056;

    public static final int fragment_list_video = 0x7f0e0057;

    public static final int fragment_list_video_folder = 0x7f0e0058;

    public static final int fragment_more_app = 0x7f0e0059;

    public static final int fragment_player = 0x7f0e005a;

    public static final int fragment_record = 0x7f0e005b;

    public static final int fragment_recycler = 0x7f0e005c;

    public static final int fragment_search = 0x7f0e005d;

    public static final int fragment_video = 0x7f0e005e;

    public static final int fragment_video_main = 0x7f0e005f;

    public static final int golden_player_control_view = 0x7f0e0062;

    public static final int golden_player_mini_controller_view = 0x7f0e0063;

    public static final int golden_player_mini_player_layout = 0x7f0e0064;

    public static final int iptv_detail_item = 0x7f0e0065;

    public static final int iptv_folder_item_layout = 0x7f0e0066;

    public static final int iptv_group_item = 0x7f0e0067;

    public static final int iptv_item = 0x7f0e0068;

    public static final int iptv_player_activity = 0x7f0e0069;

    public static final int iptv_playlist_play_fragment = 0x7f0e006a;

    public static final int iptv_source_item = 0x7f0e006b;

    public static final int link_item = 0x7f0e006c;

    public static final int load_iptv_fragment = 0x7f0e006d;

    public static final int main_top_appbar = 0x7f0e0073;

    public static final int nav_header_main = 0x7f0e00b2;

    public static final int progressloading = 0x7f0e00c2;

    public static final int seekbar_dialog = 0x7f0e00c3;

    public static final int sources_iptv_fragment = 0x7f0e00c7;

    public static final int video_item = 0x7f0e00ca;

    public static final int video_player = 0x7f0e00cb;

    public static final int z_test = 0x7f0e00cc;
  }

  public static final class menu {
    private menu() {}

    public static final int activity_main_drawer = 0x7f0f0000;

    public static final int floating_ab_iptv_source_menu = 0x7f0f0002;

    public static final int main = 0x7f0f0003;

    public static final int popup_audio2_menu = 0x7f0f0004;

    public static final int popup_audio_menu = 0x7f0f0005;

    public static final int popup_channel_menu = 0x7f0f0006;

    public static final int popup_favorite_menu = 0x7f0f0007;

    public static final int popup_folder_audio_menu = 0x7f0f0008;

    public static final int popup_folder_iptv_menu = 0x7f0f0009;

    public static final int popup_source_iptv_menu = 0x7f0f000a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int disque_2_foreground = 0x7f100000;

    public static final int disque_foreground = 0x7f100001;

    public static final int ic_launcher = 0x7f100002;

    public static final int ic_launcher_foreground = 0x7f100003;

    public static final int ic_launcher_round = 0x7f100004;
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f110000;

    private navigation() {}
  }

  public static final class string {
    private string() {}

    public static final int Hide = 0x7f140000;

    public static final int Sources = 0x7f140001;

    public static final int about_us = 0x7f14001d;

    public static final int about_us_item = 0x7f14001e;

    public static final int action_settings = 0x7f14001f;

    public static final int add_to_favorite_channel = 0x7f140020;

    public static final int albums = 0x7f140021;

    public static final int all = 0x7f140022;

    public static final int all_audio = 0x7f140023;

    public static final int alt = 0x7f140024;

    public static final int app_name = 0x7f140026;

    public static final int artist = 0x7f140028;

    public static final int artists = 0x7f140029;

    public static final int ask_write_setting = 0x7f14002a;

    public static final int ask_write_setting_brightness = 0x7f14002b;

    public static final int audio_infos = 0x7f14002c;

    public static final int brightness = 0x7f140033;

    public static final int can_not_retrieve_account_infos = 0x7f140034;

    public static final int can_not_update_from_file = 0x7f140035;

    public static final int cast_with_vlc = 0x7f140063;

    public static final int channels = 0x7f140065;

    public static final int collapse = 0x7f14006a;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f14006b;

    public static final int counter = 0x7f14007f;

    public static final int current_item_is_not_video = 0x7f140080;

    public static final int date_added = 0x7f140081;

    public static final int date_pub = 0x7f140082;

    public static final int default_web_client_id = 0x7f140083;

    public static final int delete = 0x7f140084;

    public static final int delete_all_favorites = 0x7f140085;

    public static final int delete_all_iptv_folders = 0x7f140086;

    public static final int delete_channel = 0x7f140087;

    public static final int delete_from_favorite = 0x7f140088;

    public static final int delete_iptv_folder = 0x7f140089;

    public static final int delete_iptv_source = 0x7f14008a;

    public static final int desc_audio_record_permission = 0x7f14008b;

    public static final int desc_block_ads = 0x7f14008c;

    public static final int desc_review_ads = 0x7f14008d;

    public static final int description = 0x7f14008e;

    public static final int download = 0x7f14008f;

    public static final int downloading = 0x7f140090;

    public static final int duration = 0x7f140091;

    public static final int empty = 0x7f140092;

    public static final int empty_records = 0x7f140093;

    public static final int end = 0x7f140094;

    public static final int equalizer = 0x7f140096;

    public static final int favorites = 0x7f1400d7;

    public static final int filename = 0x7f1400d8;

    public static final int folders = 0x7f1400d9;

    public static final int free_playlist_url = 0x7f1400da;

    public static final int fullpath = 0x7f1400db;

    public static final int gcm_defaultSenderId = 0x7f1400dc;

    public static final int google_api_key = 0x7f1400de;

    public static final int google_app_id = 0x7f1400df;

    public static final int google_crash_reporting_api_key = 0x7f1400e0;

    public static final int google_storage_bucket = 0x7f1400e1;

    public static final int hello_blank_fragment = 0x7f1400e2;

    public static final int hintaddiptvsource_name = 0x7f1400e4;

    public static final int hintaddiptvsource_url = 0x7f1400e5;

    public static final int holder_text_for_empty_links = 0x7f1400e6;

    public static final int home_second = 0x7f1400e7;

    public static final int infos_stop_recording_dialog = 0x7f1400e9;

    public static final int install_and_cast_with_vlc = 0x7f1400ea;

    public static final int invalid_url = 0x7f1400eb;

    public static final int iptv_channel_confirm_delete = 0x7f1400ec;

    public static final int iptv_favorite_confirm_delete = 0x7f1400ed;

    public static final int iptv_folder_confirm_delete = 0x7f1400ee;

    public static final int iptv_folder_confirm_delete_all = 0x7f1400ef;

    public static final int iptv_live_cast = 0x7f1400f0;

    public static final int iptv_source_add_form_file = 0x7f1400f1;

    public static final int iptv_source_add_from_url = 0x7f1400f2;

    public static final int iptv_source_clear_all = 0x7f1400f3;

    public static final int iptv_source_confirm_delete = 0x7f1400f4;

    public static final int iptv_source_reload_all = 0x7f1400f5;

    public static final int last_modified = 0x7f1400f7;

    public static final int launch_record = 0x7f1400f8;

    public static final int link_is_playlist = 0x7f1400f9;

    public static final int list_video_fragment_label = 0x7f1400fa;

    public static final int load_free_radio_channels = 0x7f1400fb;

    public static final int load_free_tv_channels = 0x7f1400fc;

    public static final int loadingSerie = 0x7f1400fd;

    public static final int media_route_menu_title = 0x7f140123;

    public static final int menu_gallery = 0x7f140124;

    public static final int menu_home = 0x7f140125;

    public static final int menu_link = 0x7f140126;

    public static final int menu_slideshow = 0x7f140127;

    public static final int mirror_screen = 0x7f140128;

    public static final int more_app = 0x7f140129;

    public static final int nav_header_desc = 0x7f140183;

    public static final int nav_header_subtitle = 0x7f140184;

    public static final int nav_header_title = 0x7f140185;

    public static final int no_ads_to_show = 0x7f140186;

    public static final int not_connected = 0x7f140187;

    public static final int open = 0x7f140188;

    public static final int pause = 0x7f14018e;

    public static final int pip_mode = 0x7f14018f;

    public static final int play = 0x7f140190;

    public static final int play_all_audio = 0x7f140191;

    public static final int play_audio_item = 0x7f140192;

    public static final int play_channel = 0x7f140193;

    public static final int play_favorite = 0x7f140194;

    public static final int play_with = 0x7f140195;

    public static final int play_with_vlc = 0x7f140196;

    public static final int prefix_screen_record_complete = 0x7f140197;

    public static final int premium_version = 0x7f140198;

    public static final int progress = 0x7f140199;

    public static final int project_id = 0x7f14019a;

    public static final int quit_app = 0x7f14019b;

    public static final int radio_channels_link = 0x7f14019c;

    public static final int rate_app = 0x7f14019d;

    public static final int records = 0x7f14019e;

    public static final int remote_url_not_exist = 0x7f14019f;

    public static final int remove = 0x7f1401a0;

    public static final int schedule_download = 0x7f1401a1;

    public static final int screen_recorded = 0x7f1401a2;

    public static final int screen_recorder = 0x7f1401a3;

    public static final int search = 0x7f1401a4;

    public static final int see_ads_again = 0x7f1401a9;

    public static final int sendIptvChannel = 0x7f1401aa;

    public static final int share = 0x7f1401ab;

    public static final int share_app = 0x7f1401ac;

    public static final int share_app_message = 0x7f1401ad;

    public static final int share_channel = 0x7f1401ae;

    public static final int show_ads = 0x7f1401af;

    public static final int size = 0x7f1401b2;

    public static final int sources = 0x7f1401b3;

    public static final int start = 0x7f1401b4;

    public static final int startRecordingScreen = 0x7f1401b5;

    public static final int stop = 0x7f1401b7;

    public static final int title = 0x7f1401b8;

    public static final int title_audio_record_permission = 0x7f1401b9;

    public static final int title_block_ads = 0x7f1401ba;

    public static final int title_review_ads = 0x7f1401bb;

    public static final int tracks = 0x7f1401bc;

    public static final int try_app = 0x7f1401bd;

    public static final int tv_channels_link = 0x7f1401be;

    public static final int update = 0x7f1401bf;

    public static final int url_iptv_live_cast = 0x7f1401c0;

    public static final int url_tag = 0x7f1401c1;

    public static final int url_tag2 = 0x7f1401c2;

    public static final int volume = 0x7f1401c3;

    public static final int warning_message = 0x7f1401c6;

    public static final int xtream = 0x7f1401c7;

    public static final int your_phone_does_not_have_pip_mode = 0x7f1401c8;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f150009;

    public static final int AppTheme_AppBarOverlay = 0x7f15000a;

    public static final int AppTheme_NoActionBar = 0x7f15000b;

    public static final int AppTheme_PopupOverlay = 0x7f15000c;

    public static final int ShapeAppearanceOverlay_App_Card_Media = 0x7f1501a0;

    public static final int TextAppearance_App_CollapsingToolbar_Collapsed = 0x7f1501b4;

    public static final int TextAppearance_App_CollapsingToolbar_Expanded = 0x7f1501b5;

    public static final int Theme_VelraTixPro = 0x7f15025a;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f170000;

    public static final int data_extraction_rules = 0x7f170001;

    public static final int searchable = 0x7f170003;
  }
}
