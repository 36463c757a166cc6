package com.norridex.duke.duke_topic;
import android.support.annotation.DimenRes;

/**
 * Resource-id class. The nested dimen class maps dimension resource names to their integer ids.
 */
public final class R2 {

    /**
     * Ids in this class are consecutive and follow the names in ascending character order, one
     * step per name. The entries run from 0x42 to 0x186, which is 325 ids. Adding, removing or
     * renaming one resource shifts the id of every name after it. Code elsewhere should reach
     * these numbers through the constants and should not store or repeat them as literals.
     */
    public static final class dimen {
        /**
         * The id packs three fields in the standard Android layout: the top byte is the package,
         * the next byte is the resource type, and the low 16 bits are the entry. For 0x7f080042
         * that gives package 0x7f, type 0x08 and entry 0x0042, which is 66. Every id in this class
         * shares the 0x7f08 prefix, and only the entry part changes.
         */
        @DimenRes
        public static final int abc_text_size_display_2_material=0x7f080042;
        @DimenRes
        public static final int abc_text_size_display_3_material=0x7f080043;
        @DimenRes
        public static final int abc_text_size_display_4_material=0x7f080044;
        @DimenRes
        public static final int abc_text_size_headline_material=0x7f080045;
        @DimenRes
        public static final int abc_text_size_large_material=0x7f080046;
        @DimenRes
        public static final int abc_text_size_medium_material=0x7f080047;
        @DimenRes
        public static final int abc_text_size_menu_header_material=0x7f080048;
        @DimenRes
        public static final int abc_text_size_menu_material=0x7f080049;
        @DimenRes
        public static final int abc_text_size_small_material=0x7f08004a;
        @DimenRes
        public static final int abc_text_size_subhead_material=0x7f08004b;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f08004c;
        @DimenRes
        public static final int abc_text_size_title_material=0x7f08004d;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f08004e;
        @DimenRes
        public static final int activity_horizontal_margin=0x7f08004f;
        @DimenRes
        public static final int activity_setting_text_size=0x7f080050;
        @DimenRes
        public static final int activity_vertical_margin=0x7f080051;
        @DimenRes
        public static final int add_media_width=0x7f080052;
        @DimenRes
        public static final int add_sub_play_state_size=0x7f080053;
        @DimenRes
        public static final int alert_listview_dialog_item_height=0x7f080054;
        @DimenRes
        public static final int alert_listview_dialog_item_text_size=0x7f080055;
        @DimenRes
        public static final int alert_width=0x7f080056;
        @DimenRes
        public static final int androids_api27_config_minScalingSpan=0x7f080057;
        @DimenRes
        public static final int athaoyou=0x7f080058;
        @DimenRes
        public static final int audio_reset_layout_margin_bottom=0x7f080059;
        @DimenRes
        public static final int audio_speark=0x7f08005a;
        @DimenRes
        public static final int audio_tv_margin=0x7f08005b;
        @DimenRes
        public static final int aztec_format_bar_end_margin=0x7f08005c;
        @DimenRes
        public static final int aztec_format_bar_height=0x7f08005d;
        @DimenRes
        public static final int aztec_format_bar_start_margin=0x7f08005e;
        @DimenRes
        public static final int aztec_title_size=0x7f08005f;
        @DimenRes
        public static final int block_vertical_padding=0x7f080060;
        @DimenRes
        public static final int borderline_width2=0x7f080061;
        @DimenRes
        public static final int borderline_width4=0x7f080062;
        @DimenRes
        public static final int btn_down_width=0x7f080063;
        @DimenRes
        public static final int btn_textsize=0x7f080064;
        @DimenRes
        public static final int bullet_margin=0x7f080065;
        @DimenRes
        public static final int bullet_padding=0x7f080066;
        @DimenRes
        public static final int bullet_width=0x7f080067;
        @DimenRes
        public static final int button_text_size=0x7f080068;
        @DimenRes
        public static final int buttonpadding=0x7f080069;
        @DimenRes
        public static final int camera_filter_more_content_height=0x7f08006a;
        @DimenRes
        public static final int camera_filter_more_content_height_land=0x7f08006b;
        @DimenRes
        public static final int camera_preview_layout_margin_bottom=0x7f08006c;
        @DimenRes
        public static final int camera_radiogroup_height=0x7f08006d;
        @DimenRes
        public static final int cardview_compat_inset_shadow=0x7f08006e;
        @DimenRes
        public static final int cardview_default_elevation=0x7f08006f;
        @DimenRes
        public static final int cardview_default_radius=0x7f080070;
        @DimenRes
        public static final int circlebuttonborderwidth=0x7f080071;
        @DimenRes
        public static final int classfiy_tabpage_text_size=0x7f080072;
        @DimenRes
        public static final int classfiy_tabpage_title_minheight=0x7f080073;
        @DimenRes
        public static final int classify_head_advertis_height=0x7f080074;
        @DimenRes
        public static final int classify_head_advertis_text_size=0x7f080075;
        @DimenRes
        public static final int comdialog_width=0x7f080076;
        @DimenRes
        public static final int compat_button_inset_horizontal_material=0x7f080077;
        @DimenRes
        public static final int compat_button_inset_vertical_material=0x7f080078;
        @DimenRes
        public static final int compat_button_padding_horizontal_material=0x7f080079;
        @DimenRes
        public static final int compat_button_padding_vertical_material=0x7f08007a;
        @DimenRes
        public static final int compat_control_corner_material=0x7f08007b;
        @DimenRes
        public static final int compat_notification_large_icon_max_height=0x7f08007c;
        @DimenRes
        public static final int compat_notification_large_icon_max_width=0x7f08007d;
        @DimenRes
        public static final int create_title_margintop=0x7f08007e;
        @DimenRes
        public static final int crop_aspect_text_size=0x7f08007f;
        @DimenRes
        public static final int crop_indicator_size=0x7f080080;
        @DimenRes
        public static final int crop_min_side=0x7f080081;
        @DimenRes
        public static final int crop_pic_height=0x7f080082;
        @DimenRes
        public static final int crop_touch_tolerance=0x7f080083;
        @DimenRes
        public static final int design_appbar_elevation=0x7f080084;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width=0x7f080085;
        @DimenRes
        public static final int design_bottom_navigation_active_item_min_width=0x7f080086;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size=0x7f080087;
        @DimenRes
        public static final int design_bottom_navigation_elevation=0x7f080088;
        @DimenRes
        public static final int design_bottom_navigation_height=0x7f080089;
        @DimenRes
        public static final int design_bottom_navigation_icon_size=0x7f08008a;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width=0x7f08008b;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width=0x7f08008c;
        @DimenRes
        public static final int design_bottom_navigation_margin=0x7f08008d;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height=0x7f08008e;
        @DimenRes
        public static final int design_bottom_navigation_text_size=0x7f08008f;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=0x7f080090;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min=0x7f080091;
        @DimenRes
        public static final int design_fab_border_width=0x7f080092;
        @DimenRes
        public static final int design_fab_elevation=0x7f080093;
        @DimenRes
        public static final int design_fab_image_size=0x7f080094;
        @DimenRes
        public static final int design_fab_size_mini=0x7f080095;
        @DimenRes
        public static final int design_fab_size_normal=0x7f080096;
        @DimenRes
        public static final int design_fab_translation_z_hovered_focused=0x7f080097;
        @DimenRes
        public static final int design_fab_translation_z_pressed=0x7f080098;
        @DimenRes
        public static final int design_navigation_elevation=0x7f080099;
        @DimenRes
        public static final int design_navigation_icon_padding=0x7f08009a;
        @DimenRes
        public static final int design_navigation_icon_size=0x7f08009b;
        @DimenRes
        public static final int design_navigation_item_horizontal_padding=0x7f08009c;
        @DimenRes
        public static final int design_navigation_item_icon_padding=0x7f08009d;
        @DimenRes
        public static final int design_navigation_max_width=0x7f08009e;
        @DimenRes
        public static final int design_navigation_padding_bottom=0x7f08009f;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding=0x7f0800a0;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width=0x7f0800a1;
        @DimenRes
        public static final int design_snackbar_background_corner_radius=0x7f0800a2;
        @DimenRes
        public static final int design_snackbar_elevation=0x7f0800a3;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=0x7f0800a4;
        @DimenRes
        public static final int design_snackbar_max_width=0x7f0800a5;
        @DimenRes
        public static final int design_snackbar_min_width=0x7f0800a6;
        @DimenRes
        public static final int design_snackbar_padding_horizontal=0x7f0800a7;
        @DimenRes
        public static final int design_snackbar_padding_vertical=0x7f0800a8;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f0800a9;
        @DimenRes
        public static final int design_snackbar_text_size=0x7f0800aa;
        @DimenRes
        public static final int design_tab_max_width=0x7f0800ab;
        @DimenRes
        public static final int design_tab_scrollable_min_width=0x7f0800ac;
        @DimenRes
        public static final int design_tab_text_size=0x7f0800ad;
        @DimenRes
        public static final int design_tab_text_size_2line=0x7f0800ae;
        @DimenRes
        public static final int design_textinput_caption_translate_y=0x7f0800af;
        @DimenRes
        public static final int dialog_fixed_height_major=0x7f0800b0;
        @DimenRes
        public static final int dialog_fixed_height_minor=0x7f0800b1;
        @DimenRes
        public static final int dialog_fixed_width_major=0x7f0800b2;
        @DimenRes
        public static final int dialog_fixed_width_minor=0x7f0800b3;
        /**
         * Names are compared character by character, not by their numeric value. That is why
         * dimen_100 (0x7f0800b5) sits between dimen_10 (0x7f0800b4) and dimen_15 (0x7f0800b6): the
         * third characters compare as '0' below '5'. The same rule places dimen_7 after dimen_60
         * and before dimen_80.
         */
        @DimenRes
        public static final int dimen_10=0x7f0800b4;
        @DimenRes
        public static final int dimen_100=0x7f0800b5;
        @DimenRes
        public static final int dimen_15=0x7f0800b6;
        @DimenRes
        public static final int dimen_20=0x7f0800b7;
        @DimenRes
        public static final int dimen_30=0x7f0800b8;
        @DimenRes
        public static final int dimen_40=0x7f0800b9;
        @DimenRes
        public static final int dimen_60=0x7f0800ba;
        @DimenRes
        public static final int dimen_7=0x7f0800bb;
        @DimenRes
        public static final int dimen_80=0x7f0800bc;
        @DimenRes
        public static final int dimen_90=0x7f0800bd;
        @DimenRes
        public static final int disabled_alpha_material_dark=0x7f0800be;
        @DimenRes
        public static final int disabled_alpha_material_light=0x7f0800bf;
        @DimenRes
        public static final int discuss_thum_h=0x7f0800c0;
        @DimenRes
        public static final int discuss_thum_w=0x7f0800c1;
        @DimenRes
        public static final int doodle_button_width=0x7f0800c2;
        @DimenRes
        public static final int down_width=0x7f0800c3;
        @DimenRes
        public static final int downloading_minwidth=0x7f0800c4;
        /**
         * A name that is a prefix of another sorts first, so dp0 (0x7f0800c5) comes before dp0_1
         * (0x7f0800c6) and the other dp0_ names.
         */
        @DimenRes
        public static final int dp0=0x7f0800c5;
        @DimenRes
        public static final int dp0_1=0x7f0800c6;
        @DimenRes
        public static final int dp0_2=0x7f0800c7;
        @DimenRes
        public static final int dp0_3=0x7f0800c8;
        @DimenRes
        public static final int dp0_5=0x7f0800c9;
        @DimenRes
        public static final int dp0_8=0x7f0800ca;
        @DimenRes
        public static final int dp1=0x7f0800cb;
        /**
         * Because of the character-by-character order, dp10 (0x7f0800cc) is followed directly by
         * dp100 (0x7f0800cd). dp11 only appears at 0x7f0800e3, after everything from dp100 through
         * dp109_5 and the two other dp10 names.
         */
        @DimenRes
        public static final int dp10=0x7f0800cc;
        @DimenRes
        public static final int dp100=0x7f0800cd;
        @DimenRes
        public static final int dp100_5=0x7f0800ce;
        @DimenRes
        public static final int dp101=0x7f0800cf;
        @DimenRes
        public static final int dp101_5=0x7f0800d0;
        @DimenRes
        public static final int dp102=0x7f0800d1;
        @DimenRes
        public static final int dp102_5=0x7f0800d2;
        @DimenRes
        public static final int dp103=0x7f0800d3;
        @DimenRes
        public static final int dp103_5=0x7f0800d4;
        @DimenRes
        public static final int dp104=0x7f0800d5;
        @DimenRes
        public static final int dp104_5=0x7f0800d6;
        @DimenRes
        public static final int dp105=0x7f0800d7;
        @DimenRes
        public static final int dp105_5=0x7f0800d8;
        @DimenRes
        public static final int dp106=0x7f0800d9;
        @DimenRes
        public static final int dp106_5=0x7f0800da;
        @DimenRes
        public static final int dp107=0x7f0800db;
        @DimenRes
        public static final int dp107_5=0x7f0800dc;
        @DimenRes
        public static final int dp108=0x7f0800dd;
        @DimenRes
        public static final int dp108_5=0x7f0800de;
        @DimenRes
        public static final int dp109=0x7f0800df;
        @DimenRes
        public static final int dp109_5=0x7f0800e0;
        /**
         * dp10_5 comes after dp109_5 because '_' (0x5F) sorts above every digit (0x30 to 0x39).
         * Each name with a _5 suffix therefore sits after all the longer numbers that share its
         * prefix. The same holds for dp11_5 after dp119_5 and dp12_5 after dp129_5.
         */
        @DimenRes
        public static final int dp10_5=0x7f0800e1;
        /**
         * dp10_negative follows dp10_5 because, after the shared "dp10_", '5' (0x35) is below 'n'
         * (0x6E). dp15_negative sits in the same place relative to dp15_5.
         */
        @DimenRes
        public static final int dp10_negative=0x7f0800e2;
        /**
         * dp11 follows dp10_negative because '1' (0x31) at the fourth character is below '_'
         * (0x5F). Every dp1x group is ordered the same way: the bare name first, then its
         * three-digit names, then its _5 name.
         */
        @DimenRes
        public static final int dp11=0x7f0800e3;
        @DimenRes
        public static final int dp110=0x7f0800e4;
        @DimenRes
        public static final int dp110_5=0x7f0800e5;
        @DimenRes
        public static final int dp111=0x7f0800e6;
        @DimenRes
        public static final int dp111_5=0x7f0800e7;
        @DimenRes
        public static final int dp112=0x7f0800e8;
        @DimenRes
        public static final int dp112_5=0x7f0800e9;
        @DimenRes
        public static final int dp113=0x7f0800ea;
        @DimenRes
        public static final int dp113_5=0x7f0800eb;
        @DimenRes
        public static final int dp114=0x7f0800ec;
        @DimenRes
        public static final int dp114_5=0x7f0800ed;
        @DimenRes
        public static final int dp115=0x7f0800ee;
        @DimenRes
        public static final int dp115_5=0x7f0800ef;
        @DimenRes
        public static final int dp116=0x7f0800f0;
        @DimenRes
        public static final int dp116_5=0x7f0800f1;
        @DimenRes
        public static final int dp117=0x7f0800f2;
        @DimenRes
        public static final int dp117_5=0x7f0800f3;
        @DimenRes
        public static final int dp118=0x7f0800f4;
        @DimenRes
        public static final int dp118_5=0x7f0800f5;
        @DimenRes
        public static final int dp119=0x7f0800f6;
        @DimenRes
        public static final int dp119_5=0x7f0800f7;
        /**
         * dp11_5 (0x7f0800f8) closes the dp11 group: dp11 itself (0x7f0800e3), then dp110 through
         * dp119_5, then this entry. That makes 21 ids between dp11 and dp12 (0x7f0800f9).
         */
        @DimenRes
        public static final int dp11_5=0x7f0800f8;
        @DimenRes
        public static final int dp12=0x7f0800f9;
        @DimenRes
        public static final int dp120=0x7f0800fa;
        @DimenRes
        public static final int dp120_5=0x7f0800fb;
        @DimenRes
        public static final int dp121=0x7f0800fc;
        @DimenRes
        public static final int dp121_5=0x7f0800fd;
        @DimenRes
        public static final int dp122=0x7f0800fe;
        @DimenRes
        public static final int dp122_5=0x7f0800ff;
        @DimenRes
        public static final int dp123=0x7f080100;
        @DimenRes
        public static final int dp123_5=0x7f080101;
        @DimenRes
        public static final int dp124=0x7f080102;
        @DimenRes
        public static final int dp124_5=0x7f080103;
        @DimenRes
        public static final int dp125=0x7f080104;
        @DimenRes
        public static final int dp125_5=0x7f080105;
        @DimenRes
        public static final int dp126=0x7f080106;
        @DimenRes
        public static final int dp126_5=0x7f080107;
        @DimenRes
        public static final int dp127=0x7f080108;
        @DimenRes
        public static final int dp127_5=0x7f080109;
        @DimenRes
        public static final int dp128=0x7f08010a;
        @DimenRes
        public static final int dp128_5=0x7f08010b;
        @DimenRes
        public static final int dp129=0x7f08010c;
        @DimenRes
        public static final int dp129_5=0x7f08010d;
        @DimenRes
        public static final int dp12_5=0x7f08010e;
        @DimenRes
        public static final int dp13=0x7f08010f;
        @DimenRes
        public static final int dp130=0x7f080110;
        @DimenRes
        public static final int dp130_5=0x7f080111;
        @DimenRes
        public static final int dp131=0x7f080112;
        @DimenRes
        public static final int dp131_5=0x7f080113;
        @DimenRes
        public static final int dp132=0x7f080114;
        @DimenRes
        public static final int dp132_5=0x7f080115;
        @DimenRes
        public static final int dp133=0x7f080116;
        @DimenRes
        public static final int dp133_5=0x7f080117;
        @DimenRes
        public static final int dp134=0x7f080118;
        @DimenRes
        public static final int dp134_5=0x7f080119;
        @DimenRes
        public static final int dp135=0x7f08011a;
        @DimenRes
        public static final int dp135_5=0x7f08011b;
        @DimenRes
        public static final int dp136=0x7f08011c;
        @DimenRes
        public static final int dp136_5=0x7f08011d;
        @DimenRes
        public static final int dp137=0x7f08011e;
        @DimenRes
        public static final int dp137_5=0x7f08011f;
        @DimenRes
        public static final int dp138=0x7f080120;
        @DimenRes
        public static final int dp138_5=0x7f080121;
        @DimenRes
        public static final int dp139=0x7f080122;
        @DimenRes
        public static final int dp139_5=0x7f080123;
        @DimenRes
        public static final int dp13_5=0x7f080124;
        @DimenRes
        public static final int dp14=0x7f080125;
        @DimenRes
        public static final int dp140=0x7f080126;
        @DimenRes
        public static final int dp140_5=0x7f080127;
        @DimenRes
        public static final int dp141=0x7f080128;
        @DimenRes
        public static final int dp141_5=0x7f080129;
        @DimenRes
        public static final int dp142=0x7f08012a;
        @DimenRes
        public static final int dp142_5=0x7f08012b;
        @DimenRes
        public static final int dp143=0x7f08012c;
        @DimenRes
        public static final int dp143_5=0x7f08012d;
        @DimenRes
        public static final int dp144=0x7f08012e;
        @DimenRes
        public static final int dp144_5=0x7f08012f;
        @DimenRes
        public static final int dp145=0x7f080130;
        @DimenRes
        public static final int dp145_5=0x7f080131;
        @DimenRes
        public static final int dp146=0x7f080132;
        @DimenRes
        public static final int dp146_5=0x7f080133;
        @DimenRes
        public static final int dp147=0x7f080134;
        @DimenRes
        public static final int dp147_5=0x7f080135;
        @DimenRes
        public static final int dp148=0x7f080136;
        @DimenRes
        public static final int dp148_5=0x7f080137;
        @DimenRes
        public static final int dp149=0x7f080138;
        @DimenRes
        public static final int dp149_5=0x7f080139;
        @DimenRes
        public static final int dp14_5=0x7f08013a;
        @DimenRes
        public static final int dp15=0x7f08013b;
        @DimenRes
        public static final int dp150=0x7f08013c;
        @DimenRes
        public static final int dp150_5=0x7f08013d;
        @DimenRes
        public static final int dp151=0x7f08013e;
        @DimenRes
        public static final int dp151_5=0x7f08013f;
        @DimenRes
        public static final int dp152=0x7f080140;
        @DimenRes
        public static final int dp152_5=0x7f080141;
        @DimenRes
        public static final int dp153=0x7f080142;
        @DimenRes
        public static final int dp153_5=0x7f080143;
        @DimenRes
        public static final int dp154=0x7f080144;
        @DimenRes
        public static final int dp154_5=0x7f080145;
        @DimenRes
        public static final int dp155=0x7f080146;
        @DimenRes
        public static final int dp155_5=0x7f080147;
        @DimenRes
        public static final int dp156=0x7f080148;
        @DimenRes
        public static final int dp156_5=0x7f080149;
        @DimenRes
        public static final int dp157=0x7f08014a;
        @DimenRes
        public static final int dp157_5=0x7f08014b;
        @DimenRes
        public static final int dp158=0x7f08014c;
        @DimenRes
        public static final int dp158_5=0x7f08014d;
        @DimenRes
        public static final int dp159=0x7f08014e;
        @DimenRes
        public static final int dp159_5=0x7f08014f;
        @DimenRes
        public static final int dp15_5=0x7f080150;
        @DimenRes
        public static final int dp15_negative=0x7f080151;
        @DimenRes
        public static final int dp16=0x7f080152;
        @DimenRes
        public static final int dp160=0x7f080153;
        @DimenRes
        public static final int dp160_5=0x7f080154;
        @DimenRes
        public static final int dp161=0x7f080155;
        @DimenRes
        public static final int dp161_5=0x7f080156;
        @DimenRes
        public static final int dp162=0x7f080157;
        @DimenRes
        public static final int dp162_5=0x7f080158;
        @DimenRes
        public static final int dp163=0x7f080159;
        @DimenRes
        public static final int dp163_5=0x7f08015a;
        @DimenRes
        public static final int dp164=0x7f08015b;
        @DimenRes
        public static final int dp164_5=0x7f08015c;
        @DimenRes
        public static final int dp165=0x7f08015d;
        @DimenRes
        public static final int dp165_5=0x7f08015e;
        @DimenRes
        public static final int dp166=0x7f08015f;
        @DimenRes
        public static final int dp166_5=0x7f080160;
        @DimenRes
        public static final int dp167=0x7f080161;
        @DimenRes
        public static final int dp167_5=0x7f080162;
        @DimenRes
        public static final int dp168=0x7f080163;
        @DimenRes
        public static final int dp168_5=0x7f080164;
        @DimenRes
        public static final int dp169=0x7f080165;
        @DimenRes
        public static final int dp169_5=0x7f080166;
        @DimenRes
        public static final int dp16_5=0x7f080167;
        @DimenRes
        public static final int dp17=0x7f080168;
        @DimenRes
        public static final int dp170=0x7f080169;
        @DimenRes
        public static final int dp170_5=0x7f08016a;
        @DimenRes
        public static final int dp171=0x7f08016b;
        @DimenRes
        public static final int dp171_5=0x7f08016c;
        @DimenRes
        public static final int dp172=0x7f08016d;
        @DimenRes
        public static final int dp172_5=0x7f08016e;
        @DimenRes
        public static final int dp173=0x7f08016f;
        @DimenRes
        public static final int dp173_5=0x7f080170;
        @DimenRes
        public static final int dp174=0x7f080171;
        @DimenRes
        public static final int dp174_5=0x7f080172;
        @DimenRes
        public static final int dp175=0x7f080173;
        @DimenRes
        public static final int dp175_5=0x7f080174;
        @DimenRes
        public static final int dp176=0x7f080175;
        @DimenRes
        public static final int dp176_5=0x7f080176;
        @DimenRes
        public static final int dp177=0x7f080177;
        @DimenRes
        public static final int dp177_5=0x7f080178;
        @DimenRes
        public static final int dp178=0x7f080179;
        @DimenRes
        public static final int dp178_5=0x7f08017a;
        @DimenRes
        public static final int dp179=0x7f08017b;
        @DimenRes
        public static final int dp179_5=0x7f08017c;
        @DimenRes
        public static final int dp17_5=0x7f08017d;
        @DimenRes
        public static final int dp18=0x7f08017e;
        @DimenRes
        public static final int dp180=0x7f08017f;
        @DimenRes
        public static final int dp180_5=0x7f080180;
        @DimenRes
        public static final int dp181=0x7f080181;
        @DimenRes
        public static final int dp181_5=0x7f080182;
        @DimenRes
        public static final int dp182=0x7f080183;
        @DimenRes
        public static final int dp182_5=0x7f080184;
        @DimenRes
        public static final int dp183=0x7f080185;
        @DimenRes
        public static final int dp183_5=0x7f080186;
    }
}
