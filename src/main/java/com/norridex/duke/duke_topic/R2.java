package com.norridex.duke.duke_topic;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource ids as compile-time constants, grouped by resource type. Each field is static
 * final with a literal initializer, so it can be used where Java requires a constant expression,
 * such as switch case labels and annotation element values. Java copies such constants into every
 * class that reads them. If a value here changes, every class that uses it has to be recompiled,
 * or it keeps the old number. The class is final and has only nested holders, so nothing here is
 * meant to be instantiated or extended.
 */
public final class R2 {

    /**
     * Drawable resource ids. Each field name matches a drawable resource name exactly. Renaming a
     * field without renaming the resource (or the reverse) breaks the link between them. The
     * numbers on each side are only meaningful together.
     */
    public static final class drawable {
        /**
         * Android resource ids use the layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
         * entry index. Here 2131296257 is 0x7F090001, which is package 0x7F, type 0x09 and entry
         * 0x0001. Every field in this holder shares that 0x7F09 prefix, and the entries count up
         * by one.
         */
        @DrawableRes
        public static final int ab_icon_edit = 2131296257;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296258;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296260;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296261;
        /**
         * The _000/_015 and _00001/_00012 suffixes are part of the resource names and must be kept
         * exactly as spelled. They sort as plain text, which is why _000 comes before _015 and the
         * values go up in that order.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296262;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296263;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296264;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296267;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296268;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2131296269;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2131296270;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296271;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296272;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296273;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296274;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296275;
        @DrawableRes
        public static final int abc_control_background_material = 2131296276;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296277;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2131296278;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 2131296279;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296281;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296283;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296284;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2131296288;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296289;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296290;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2131296291;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296292;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296293;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296294;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296295;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296296;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2131296297;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296298;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296299;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296300;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296301;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296302;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296303;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296304;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2131296305;
        /**
         * Drawables from different sources share this one type prefix and one entry space. Two
         * resources with the same name cannot both exist here, because each name maps to exactly
         * one field.
         */
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296306;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296307;
        @DrawableRes
        public static final int abc_list_divider_material = 2131296308;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296309;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296310;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296311;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296312;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296313;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296314;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296315;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296316;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296317;
        /**
         * Last drawable entry in this holder: 2131296318 is 0x7F09003E, entry 62. The values run
         * without gaps from entry 1 to entry 62, one per field, in name order. Adding a drawable
         * whose name sorts earlier would shift every later value. Persist resource names rather
         * than these numbers if anything must survive a rebuild.
         */
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296318;
    }

    /**
     * View ids, the values matched against android:id entries in layouts and used in
     * findViewById-style lookups. As with drawables, each field name must stay identical to the id
     * name used in the layouts. The spelling here is the spelling the resources use, even where a
     * name looks unusual.
     */
    public static final class id {
        /**
         * 2131494357 is 0x7F0C05D5: package 0x7F, type 0x0C, entry 0x05D5 (1493). Because the type
         * byte differs, a view id can never equal a drawable id, though both are plain ints.
         */
        @IdRes
        public static final int touch_outside = 2131494357;
        /**
         * Several ids here name tags or cache keys rather than visible views;
         * transition_scene_layoutid_cache and visible_removing_fragment_view_tag are examples.
         * They share the same numbering and uniqueness rules, and are never expected to appear as
         * layout ids.
         */
        @IdRes
        public static final int transition_current_scene = 2131494358;
        @IdRes
        public static final int transition_item_icon = 2131494359;
        @IdRes
        public static final int transition_item_text = 2131494360;
        @IdRes
        public static final int transition_layout_save = 2131494361;
        @IdRes
        public static final int transition_position = 2131494362;
        @IdRes
        public static final int transition_radom = 2131494363;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131494364;
        @IdRes
        public static final int transition_transform = 2131494365;
        /**
         * transitionpager follows transition_transform because names are ordered by character
         * code, and '_' (0x5F) sorts before 'p' (0x70). The values follow the same order,
         * 2131494365 then 2131494366.
         */
        @IdRes
        public static final int transitionpager = 2131494366;
        @IdRes
        public static final int triangle = 2131494367;
        @IdRes
        public static final int triangle_view = 2131494368;
        @IdRes
        public static final int trim_long = 2131494369;
        @IdRes
        public static final int trim_menu_group = 2131494370;
        @IdRes
        public static final int trim_shot = 2131494371;
        @IdRes
        public static final int ttf_img = 2131494372;
        @IdRes
        public static final int ttf_pbar = 2131494373;
        @IdRes
        public static final int ttf_state = 2131494374;
        @IdRes
        public static final int ttf_tv = 2131494375;
        @IdRes
        public static final int turn_button = 2131494376;
        /**
         * tv1080p comes before tv480p and tv720p because comparison is per character, not numeric:
         * '1' sorts before '4' and '7'. Code must not assume these three ids ascend by resolution.
         */
        @IdRes
        public static final int tv1080p = 2131494377;
        @IdRes
        public static final int tv480p = 2131494378;
        @IdRes
        public static final int tv720p = 2131494379;
        /**
         * Uppercase letters sort before '_' in character order. So every tvX… camel-case name
         * (tvAddProgress through tvWatermarkContent) takes lower values than every tv_… name. For
         * example, tvAddProgress is 2131494380 and tv_1 is 2131494445.
         */
        @IdRes
        public static final int tvAddProgress = 2131494380;
        @IdRes
        public static final int tvAddTime = 2131494381;
        @IdRes
        public static final int tvAdded = 2131494382;
        @IdRes
        public static final int tvBucketItem = 2131494383;
        @IdRes
        public static final int tvColorAlphaPercent = 2131494384;
        @IdRes
        public static final int tvColorEdit = 2131494385;
        @IdRes
        public static final int tvCurTime = 2131494386;
        @IdRes
        public static final int tvDialogItem = 2131494387;
        @IdRes
        public static final int tvDuration = 2131494388;
        @IdRes
        public static final int tvEditorCurrentPos = 2131494389;
        @IdRes
        public static final int tvEditorDuration = 2131494390;
        @IdRes
        public static final int tvEffectHint = 2131494391;
        @IdRes
        public static final int tvEnd = 2131494392;
        @IdRes
        public static final int tvExportProgress = 2131494393;
        @IdRes
        public static final int tvFilterBrightness = 2131494394;
        @IdRes
        public static final int tvFilterContrast = 2131494395;
        @IdRes
        public static final int tvFilterName = 2131494396;
        @IdRes
        public static final int tvFilterSaturation = 2131494397;
        @IdRes
        public static final int tvFilterSharpen = 2131494398;
        @IdRes
        public static final int tvFilterTemperature = 2131494399;
        @IdRes
        public static final int tvFiltervignette = 2131494400;
        @IdRes
        public static final int tvFliter = 2131494401;
        @IdRes
        public static final int tvHistoryMusicDuration = 2131494402;
        @IdRes
        public static final int tvHistoryMusicName = 2131494403;
        @IdRes
        public static final int tvInterceptBehindTime = 2131494404;
        @IdRes
        public static final int tvInterceptFrontTime = 2131494405;
        @IdRes
        public static final int tvItemCaption = 2131494406;
        @IdRes
        public static final int tvItemNum1 = 2131494407;
        @IdRes
        public static final int tvItemSort = 2131494408;
        @IdRes
        public static final int tvItembtnSelectMVCaption1 = 2131494409;
        @IdRes
        public static final int tvItembtnSelectMVCaption2 = 2131494410;
        @IdRes
        public static final int tvItembtnSelectPhotoCaption1 = 2131494411;
        @IdRes
        public static final int tvItembtnSelectPhotoCaption2 = 2131494412;
        @IdRes
        public static final int tvItembtnSelectRecCaption1 = 2131494413;
        @IdRes
        public static final int tvItembtnSelectRecCaption2 = 2131494414;
        @IdRes
        public static final int tvLoading = 2131494415;
        @IdRes
        public static final int tvMediaType = 2131494416;
        @IdRes
        public static final int tvMessage = 2131494417;
        @IdRes
        public static final int tvMusicFactor = 2131494418;
        @IdRes
        public static final int tvMusicFilter1 = 2131494419;
        @IdRes
        public static final int tvMusicFilter2 = 2131494420;
        @IdRes
        public static final int tvMusicFilterAll = 2131494421;
        @IdRes
        public static final int tvNoVideos = 2131494422;
        @IdRes
        public static final int tvOldTime = 2131494423;
        @IdRes
        public static final int tvPhoto = 2131494424;
        @IdRes
        public static final int tvPhotoBuckname = 2131494425;
        @IdRes
        public static final int tvProportion = 2131494426;
        @IdRes
        public static final int tvProportion169 = 2131494427;
        @IdRes
        public static final int tvProportion916 = 2131494428;
        @IdRes
        public static final int tvRemainDuration = 2131494429;
        @IdRes
        public static final int tvResetAll = 2131494430;
        @IdRes
        public static final int tvRichpushTitle = 2131494431;
        @IdRes
        public static final int tvStart = 2131494432;
        @IdRes
        public static final int tvStrokeAlphaPercent = 2131494433;
        @IdRes
        public static final int tvStrokeEdit = 2131494434;
        @IdRes
        public static final int tvSubtitleSize = 2131494435;
        @IdRes
        public static final int tvTimer = 2131494436;
        @IdRes
        public static final int tvTimer1 = 2131494437;
        @IdRes
        public static final int tvTitle = 2131494438;
        @IdRes
        public static final int tvTotalTime = 2131494439;
        @IdRes
        public static final int tvTransitionDuration = 2131494440;
        @IdRes
        public static final int tvTransitionTitle = 2131494441;
        @IdRes
        public static final int tvVideo = 2131494442;
        @IdRes
        public static final int tvVideoBuckname = 2131494443;
        @IdRes
        public static final int tvWatermarkContent = 2131494444;
        /**
         * Numbered ids such as tv_1/tv_2 and the tv_item_text_01…04 group are independent
         * constants. Consecutive names are not guaranteed consecutive values once other names sort
         * between them, so do not compute one id from another by adding an offset.
         */
        @IdRes
        public static final int tv_1 = 2131494445;
        @IdRes
        public static final int tv_2 = 2131494446;
        @IdRes
        public static final int tv_BeginScan = 2131494447;
        @IdRes
        public static final int tv_add_subtitle = 2131494448;
        @IdRes
        public static final int tv_addation_submit = 2131494449;
        @IdRes
        public static final int tv_ae_text_info = 2131494450;
        @IdRes
        public static final int tv_appoint = 2131494451;
        @IdRes
        public static final int tv_appoint_label = 2131494452;
        @IdRes
        public static final int tv_article_send = 2131494453;
        @IdRes
        public static final int tv_assigned = 2131494454;
        @IdRes
        public static final int tv_audio_audition = 2131494455;
        @IdRes
        public static final int tv_audio_current_time = 2131494456;
        @IdRes
        public static final int tv_audio_record = 2131494457;
        @IdRes
        public static final int tv_audio_reset = 2131494458;
        @IdRes
        public static final int tv_audio_tip = 2131494459;
        @IdRes
        public static final int tv_back = 2131494460;
        @IdRes
        public static final int tv_cancel = 2131494461;
        @IdRes
        public static final int tv_cancelScan = 2131494462;
        @IdRes
        public static final int tv_chakan = 2131494463;
        @IdRes
        public static final int tv_channel = 2131494464;
        @IdRes
        public static final int tv_channel_name = 2131494465;
        @IdRes
        public static final int tv_chehui = 2131494466;
        @IdRes
        public static final int tv_clear = 2131494467;
        @IdRes
        public static final int tv_close = 2131494468;
        @IdRes
        public static final int tv_confirm = 2131494469;
        @IdRes
        public static final int tv_confrim = 2131494470;
        @IdRes
        public static final int tv_content = 2131494471;
        @IdRes
        public static final int tv_dead_line = 2131494472;
        @IdRes
        public static final int tv_desc = 2131494473;
        @IdRes
        public static final int tv_duration = 2131494474;
        @IdRes
        public static final int tv_edit = 2131494475;
        @IdRes
        public static final int tv_empty = 2131494476;
        @IdRes
        public static final int tv_end_time = 2131494477;
        @IdRes
        public static final int tv_flag = 2131494478;
        @IdRes
        public static final int tv_flag_distribute = 2131494479;
        @IdRes
        public static final int tv_folderPathName = 2131494480;
        @IdRes
        public static final int tv_folder_name = 2131494481;
        @IdRes
        public static final int tv_from = 2131494482;
        @IdRes
        public static final int tv_guoqi = 2131494483;
        @IdRes
        public static final int tv_high_d = 2131494484;
        @IdRes
        public static final int tv_high_p = 2131494485;
        @IdRes
        public static final int tv_img_num = 2131494486;
        @IdRes
        public static final int tv_item_text = 2131494487;
        @IdRes
        public static final int tv_item_text_01 = 2131494488;
        @IdRes
        public static final int tv_item_text_02 = 2131494489;
        @IdRes
        public static final int tv_item_text_03 = 2131494490;
        @IdRes
        public static final int tv_item_text_04 = 2131494491;
        @IdRes
        public static final int tv_jg = 2131494492;
        @IdRes
        public static final int tv_jieguo = 2131494493;
        @IdRes
        public static final int tv_jujue = 2131494494;
        @IdRes
        public static final int tv_key_word = 2131494495;
        @IdRes
        public static final int tv_keyword = 2131494496;
        @IdRes
        public static final int tv_label = 2131494497;
        /**
         * Word-numbered labels (one, two, three, four, five) sort alphabetically, not by meaning.
         * tv_label_five (2131494498) is lower than tv_label_one (2131494500), so their relative
         * values say nothing about display order.
         */
        @IdRes
        public static final int tv_label_five = 2131494498;
        @IdRes
        public static final int tv_label_four = 2131494499;
        @IdRes
        public static final int tv_label_one = 2131494500;
        @IdRes
        public static final int tv_label_three = 2131494501;
        @IdRes
        public static final int tv_label_two = 2131494502;
        @IdRes
        public static final int tv_length = 2131494503;
        @IdRes
        public static final int tv_lingqu = 2131494504;
        @IdRes
        public static final int tv_local = 2131494505;
        @IdRes
        public static final int tv_mask = 2131494506;
        @IdRes
        public static final int tv_mediaPathName = 2131494507;
        @IdRes
        public static final int tv_media_hint = 2131494508;
        @IdRes
        public static final int tv_media_num = 2131494509;
        @IdRes
        public static final int tv_message = 2131494510;
        @IdRes
        public static final int tv_music_item_text = 2131494511;
        @IdRes
        public static final int tv_name = 2131494512;
        @IdRes
        public static final int tv_nowtime = 2131494513;
        @IdRes
        public static final int tv_ok = 2131494514;
        @IdRes
        public static final int tv_paifa = 2131494515;
        @IdRes
        public static final int tv_persons = 2131494516;
        @IdRes
        public static final int tv_phone = 2131494517;
        @IdRes
        public static final int tv_process = 2131494518;
        @IdRes
        public static final int tv_progressNum = 2131494519;
        @IdRes
        public static final int tv_qunfa = 2131494520;
        @IdRes
        public static final int tv_qzyg = 2131494521;
        @IdRes
        public static final int tv_repot_topic = 2131494522;
        @IdRes
        public static final int tv_right = 2131494523;
        @IdRes
        public static final int tv_rootPath = 2131494524;
        @IdRes
        public static final int tv_send = 2131494525;
        @IdRes
        public static final int tv_server_selected = 2131494526;
        @IdRes
        public static final int tv_server_what = 2131494527;
        @IdRes
        public static final int tv_shaixuan = 2131494528;
        @IdRes
        public static final int tv_single_fixed_time = 2131494529;
        @IdRes
        public static final int tv_size = 2131494530;
        @IdRes
        public static final int tv_smooth_d = 2131494531;
        @IdRes
        public static final int tv_smooth_p = 2131494532;
        @IdRes
        public static final int tv_standard_d = 2131494533;
        @IdRes
        public static final int tv_standard_p = 2131494534;
        @IdRes
        public static final int tv_start_time = 2131494535;
        @IdRes
        public static final int tv_status = 2131494536;
        @IdRes
        public static final int tv_subtype = 2131494537;
        @IdRes
        public static final int tv_super_d = 2131494538;
        @IdRes
        public static final int tv_super_p = 2131494539;
        @IdRes
        public static final int tv_time = 2131494540;
        @IdRes
        public static final int tv_timer = 2131494541;
        @IdRes
        public static final int tv_title = 2131494542;
        @IdRes
        public static final int tv_title_right = 2131494543;
        @IdRes
        public static final int tv_title_right0 = 2131494544;
        @IdRes
        public static final int tv_totaltime = 2131494545;
        @IdRes
        public static final int tv_tuigao_yuanyin = 2131494546;
        @IdRes
        public static final int tv_tuigaoren = 2131494547;
        @IdRes
        public static final int tv_type = 2131494548;
        @IdRes
        public static final int tv_voice = 2131494549;
        @IdRes
        public static final int tv_yg = 2131494550;
        @IdRes
        public static final int tv_zhipai = 2131494551;
        /**
         * tvyg_no follows tv_zhipai because '_' (0x5F) sorts before 'y' (0x79). Every tv_… name
         * therefore precedes every tvy… name.
         */
        @IdRes
        public static final int tvyg_no = 2131494552;
        @IdRes
        public static final int tvyg_yes = 2131494553;
        @IdRes
        public static final int txColorPicker = 2131494554;
        @IdRes
        public static final int txt_confirm = 2131494555;
        @IdRes
        public static final int ucrop = 2131494556;
        @IdRes
        public static final int ucrop_frame = 2131494557;
        @IdRes
        public static final int ucrop_photobox = 2131494558;
        @IdRes
        public static final int underline = 2131494559;
        @IdRes
        public static final int undo = 2131494560;
        @IdRes
        public static final int uniform = 2131494561;
        @IdRes
        public static final int unlabeled = 2131494562;
        /**
         * Short or generic names such as up, visible, vertical, wrap and year are still just view
         * ids in this holder. They are distinct from any same-named constant elsewhere, and their
         * value is only the resource id shown.
         */
        @IdRes
        public static final int up = 2131494563;
        @IdRes
        public static final int useLogo = 2131494564;
        @IdRes
        public static final int v_b_edittext = 2131494565;
        @IdRes
        public static final int vertical = 2131494566;
        @IdRes
        public static final int vgThemeTitleEditor = 2131494567;
        @IdRes
        public static final int video_new_img_time_atlast = 2131494568;
        @IdRes
        public static final int video_new_img_time_atlast1 = 2131494569;
        @IdRes
        public static final int video_new_relative = 2131494570;
        @IdRes
        public static final int video_new_relative1 = 2131494571;
        @IdRes
        public static final int video_new_seekbar = 2131494572;
        @IdRes
        public static final int video_new_seekbar1 = 2131494573;
        @IdRes
        public static final int video_view = 2131494574;
        @IdRes
        public static final int videoview_loading = 2131494575;
        @IdRes
        public static final int videoview_playpause = 2131494576;
        @IdRes
        public static final int viewDivider = 2131494577;
        @IdRes
        public static final int viewMidLine = 2131494578;
        @IdRes
        public static final int viewTopDivider = 2131494579;
        @IdRes
        public static final int view_bottom = 2131494580;
        @IdRes
        public static final int view_divid = 2131494581;
        @IdRes
        public static final int view_divid2 = 2131494582;
        @IdRes
        public static final int view_lipple = 2131494583;
        @IdRes
        public static final int view_offset_helper = 2131494584;
        @IdRes
        public static final int view_overlay = 2131494585;
        @IdRes
        public static final int view_spot = 2131494586;
        @IdRes
        public static final int view_thumbnail = 2131494587;
        @IdRes
        public static final int viewpager = 2131494588;
        @IdRes
        public static final int visible = 2131494589;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 2131494590;
        @IdRes
        public static final int vpMusicMain = 2131494591;
        @IdRes
        public static final int vpViewPager = 2131494592;
        @IdRes
        public static final int vsbAudioFactor = 2131494593;
        @IdRes
        public static final int vsbMusicFactor = 2131494594;
        @IdRes
        public static final int vvMediaPlayer = 2131494595;
        @IdRes
        public static final int vvPriview = 2131494596;
        @IdRes
        public static final int waiting_text = 2131494597;
        @IdRes
        public static final int web_view = 2131494598;
        @IdRes
        public static final int webview = 2131494599;
        @IdRes
        public static final int week = 2131494600;
        @IdRes
        public static final int wheelLayout = 2131494601;
        @IdRes
        public static final int withText = 2131494602;
        @IdRes
        public static final int word_hint_view = 2131494603;
        @IdRes
        public static final int wrap = 2131494604;
        @IdRes
        public static final int wrap_content = 2131494605;
        @IdRes
        public static final int wvPopwin = 2131494606;
        @IdRes
        public static final int year = 2131494607;
        @IdRes
        public static final int yg_icon = 2131494608;
        @IdRes
        public static final int yun_artist = 2131494609;
        @IdRes
        public static final int yun_sign = 2131494610;
        @IdRes
        public static final int zan_num = 2131494611;
        /**
         * Last id entry: 2131494612 is 0x7F0C06D4, entry 1748. From touch_outside (entry 1493) to
         * here there are 256 consecutive values, one per field, with no gaps.
         */
        @IdRes
        public static final int zan_reply_layout = 2131494612;
    }
}
