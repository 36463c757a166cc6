package com.norridex.duke.duke_topic;

import android.support.annotation.DimenRes;

/**
 * Holds compile-time int constants for dimension resources. They are static final ints with
 * constant initialisers, so they can be used where Java demands a constant expression, such as
 * annotation arguments and switch case labels.
 */
public final class R2 {
  public static final class dimen {
    /**
     * This is the lowest id in the class. Every later field counts up from here in steps of one.
     */
    @DimenRes
    public static final int frag_music_menu_border_width = 0x7f0805a2;

    @DimenRes
    public static final int frag_music_menu_height = 0x7f0805a3;

    @DimenRes
    public static final int frag_music_menu_width = 0x7f0805a4;

    @DimenRes
    public static final int frames_video_height = 0x7f0805a5;

    @DimenRes
    public static final int friend_item_w = 0x7f0805a6;

    @DimenRes
    public static final int fu_paddingLeft = 0x7f0805a7;

    @DimenRes
    public static final int handWidth = 0x7f0805a8;

    @DimenRes
    public static final int heand_w_h = 0x7f0805a9;

    @DimenRes
    public static final int height_header = 0x7f0805aa;

    @DimenRes
    public static final int height_key = 0x7f0805ab;

    @DimenRes
    public static final int highlight_alpha_material_colored = 0x7f0805ac;

    @DimenRes
    public static final int highlight_alpha_material_dark = 0x7f0805ad;

    @DimenRes
    public static final int highlight_alpha_material_light = 0x7f0805ae;

    @DimenRes
    public static final int highlight_width_preview = 0x7f0805af;

    @DimenRes
    public static final int hint_alpha_material_dark = 0x7f0805b0;

    @DimenRes
    public static final int hint_alpha_material_light = 0x7f0805b1;

    @DimenRes
    public static final int hint_pressed_alpha_material_dark = 0x7f0805b2;

    @DimenRes
    public static final int hint_pressed_alpha_material_light = 0x7f0805b3;

    @DimenRes
    public static final int hository_item_margin = 0x7f0805b4;

    @DimenRes
    public static final int hository_item_padding = 0x7f0805b5;

    @DimenRes
    public static final int hository_item_textsize = 0x7f0805b6;

    @DimenRes
    public static final int image_settings_dialog_extra_margin = 0x7f0805b7;

    @DimenRes
    public static final int image_settings_dialog_extra_margin_tablet = 0x7f0805b8;

    @DimenRes
    public static final int image_settings_dialog_filename_margin_left = 0x7f0805b9;

    @DimenRes
    public static final int image_settings_dialog_input_field_start_margin = 0x7f0805ba;

    @DimenRes
    public static final int image_settings_dialog_input_margin_bottom = 0x7f0805bb;

    @DimenRes
    public static final int image_settings_dialog_label_indent = 0x7f0805bc;

    @DimenRes
    public static final int image_settings_dialog_label_margin_bottom = 0x7f0805bd;

    @DimenRes
    public static final int image_settings_dialog_padding = 0x7f0805be;

    @DimenRes
    public static final int image_settings_dialog_thumbnail_container_margin_bottom = 0x7f0805bf;

    @DimenRes
    public static final int image_settings_dialog_thumbnail_left_margin = 0x7f0805c0;

    @DimenRes
    public static final int image_settings_dialog_thumbnail_progress_size = 0x7f0805c1;

    @DimenRes
    public static final int image_settings_dialog_thumbnail_right_margin = 0x7f0805c2;

    @DimenRes
    public static final int image_settings_dialog_thumbnail_size = 0x7f0805c3;

    @DimenRes
    public static final int image_settings_dialog_top_separator_margin_top = 0x7f0805c4;

    @DimenRes
    public static final int item_idol_name_tx_size = 0x7f0805c5;

    @DimenRes
    public static final int item_idol_summary_tx_size = 0x7f0805c6;

    @DimenRes
    public static final int item_media_del_margin_right = 0x7f0805c7;

    @DimenRes
    public static final int item_media_del_margin_top = 0x7f0805c8;

    @DimenRes
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0805c9;

    @DimenRes
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0805ca;

    @DimenRes
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0805cb;

    @DimenRes
    public static final int land_bottom_height = 0x7f0805cc;

    @DimenRes
    public static final int land_button1_margin_height = 0x7f0805cd;

    @DimenRes
    public static final int land_button2_margin_height = 0x7f0805ce;

    @DimenRes
    public static final int land_left_width = 0x7f0805cf;

    @DimenRes
    public static final int land_right_button_height = 0x7f0805d0;

    @DimenRes
    public static final int land_right_button_width = 0x7f0805d1;

    @DimenRes
    public static final int land_right_width = 0x7f0805d2;

    @DimenRes
    public static final int legacy_format_bar_height = 0x7f0805d3;

    @DimenRes
    public static final int linear_margintop = 0x7f0805d4;

    @DimenRes
    public static final int link_dialog_margin_inner = 0x7f0805d5;

    @DimenRes
    public static final int link_dialog_margin_outer = 0x7f0805d6;

    @DimenRes
    public static final int local_head_height = 0x7f0805d7;

    @DimenRes
    public static final int local_others = 0x7f0805d8;

    @DimenRes
    public static final int local_video_user_birthdate_text_size = 0x7f0805d9;

    @DimenRes
    public static final int local_video_user_name_text_size = 0x7f0805da;

    @DimenRes
    public static final int login_text_size = 0x7f0805db;

    @DimenRes
    public static final int main_classify_gvimg_item_text_size = 0x7f0805dc;

    @DimenRes
    public static final int main_classify_title_left_img_height = 0x7f0805dd;

    @DimenRes
    public static final int main_classify_title_left_text_size = 0x7f0805de;

    @DimenRes
    public static final int main_top_text_height = 0x7f0805df;

    @DimenRes
    public static final int mainhead = 0x7f0805e0;

    @DimenRes
    public static final int margin = 0x7f0805e1;

    @DimenRes
    public static final int marginTop = 0x7f0805e2;

    @DimenRes
    public static final int margin_dialog = 0x7f0805e3;

    @DimenRes
    public static final int margin_extra_large = 0x7f0805e4;

    @DimenRes
    public static final int margin_extra_small = 0x7f0805e5;

    @DimenRes
    public static final int margin_key = 0x7f0805e6;

    @DimenRes
    public static final int margin_large = 0x7f0805e7;

    @DimenRes
    public static final int margin_medium = 0x7f0805e8;

    @DimenRes
    public static final int margin_small = 0x7f0805e9;

    @DimenRes
    public static final int margin_text = 0x7f0805ea;

    @DimenRes
    public static final int media_add_btn = 0x7f0805eb;

    @DimenRes
    public static final int middle_text_size = 0x7f0805ec;

    @DimenRes
    public static final int mix_audio_list_item_play_state_margin_left = 0x7f0805ed;

    @DimenRes
    public static final int mix_audio_list_item_play_state_margin_top = 0x7f0805ee;

    @DimenRes
    public static final int mix_audio_list_item_play_state_size = 0x7f0805ef;

    @DimenRes
    public static final int mix_audio_padding_size = 0x7f0805f0;

    @DimenRes
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0805f1;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0805f2;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0805f3;

    @DimenRes
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0805f4;

    @DimenRes
    public static final int mtrl_bottomappbar_height = 0x7f0805f5;

    @DimenRes
    public static final int mtrl_btn_corner_radius = 0x7f0805f6;

    @DimenRes
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0805f7;

    @DimenRes
    public static final int mtrl_btn_disabled_elevation = 0x7f0805f8;

    @DimenRes
    public static final int mtrl_btn_disabled_z = 0x7f0805f9;

    @DimenRes
    public static final int mtrl_btn_elevation = 0x7f0805fa;

    @DimenRes
    public static final int mtrl_btn_focused_z = 0x7f0805fb;

    @DimenRes
    public static final int mtrl_btn_hovered_z = 0x7f0805fc;

    @DimenRes
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0805fd;

    @DimenRes
    public static final int mtrl_btn_icon_padding = 0x7f0805fe;

    @DimenRes
    public static final int mtrl_btn_inset = 0x7f0805ff;

    /**
     * Being a dimension resource says nothing of the unit stored behind the id. This field holds
     * only the id, like all the others.
     */
    @DimenRes
    public static final int mtrl_btn_letter_spacing = 0x7f080600;

    @DimenRes
    public static final int mtrl_btn_padding_bottom = 0x7f080601;

    @DimenRes
    public static final int mtrl_btn_padding_left = 0x7f080602;

    @DimenRes
    public static final int mtrl_btn_padding_right = 0x7f080603;

    @DimenRes
    public static final int mtrl_btn_padding_top = 0x7f080604;

    @DimenRes
    public static final int mtrl_btn_pressed_z = 0x7f080605;

    @DimenRes
    public static final int mtrl_btn_stroke_size = 0x7f080606;

    @DimenRes
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f080607;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_left = 0x7f080608;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_right = 0x7f080609;

    @DimenRes
    public static final int mtrl_btn_text_size = 0x7f08060a;

    @DimenRes
    public static final int mtrl_btn_z = 0x7f08060b;

    @DimenRes
    public static final int mtrl_card_elevation = 0x7f08060c;

    @DimenRes
    public static final int mtrl_card_spacing = 0x7f08060d;

    @DimenRes
    public static final int mtrl_chip_pressed_translation_z = 0x7f08060e;

    @DimenRes
    public static final int mtrl_chip_text_size = 0x7f08060f;

    @DimenRes
    public static final int mtrl_fab_elevation = 0x7f080610;

    @DimenRes
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f080611;

    @DimenRes
    public static final int mtrl_fab_translation_z_pressed = 0x7f080612;

    @DimenRes
    public static final int mtrl_navigation_elevation = 0x7f080613;

    @DimenRes
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f080614;

    @DimenRes
    public static final int mtrl_navigation_item_icon_padding = 0x7f080615;

    @DimenRes
    public static final int mtrl_snackbar_background_corner_radius = 0x7f080616;

    @DimenRes
    public static final int mtrl_snackbar_margin = 0x7f080617;

    @DimenRes
    public static final int mtrl_textinput_box_bottom_offset = 0x7f080618;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f080619;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f08061a;

    @DimenRes
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f08061b;

    @DimenRes
    public static final int mtrl_textinput_box_padding_end = 0x7f08061c;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f08061d;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f08061e;

    @DimenRes
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f08061f;

    @DimenRes
    public static final int mtrl_toolbar_default_height = 0x7f080620;

    @DimenRes
    public static final int music_bar_height = 0x7f080621;

    @DimenRes
    public static final int music_btn_margin = 0x7f080622;

    @DimenRes
    public static final int music_content_margin_top = 0x7f080623;

    @DimenRes
    public static final int music_item_content_height = 0x7f080624;

    @DimenRes
    public static final int music_item_height = 0x7f080625;

    @DimenRes
    public static final int music_item_width = 0x7f080626;

    @DimenRes
    public static final int music_line_margintop = 0x7f080627;

    @DimenRes
    public static final int notification_action_icon_size = 0x7f080628;

    @DimenRes
    public static final int notification_action_text_size = 0x7f080629;

    @DimenRes
    public static final int notification_big_circle_margin = 0x7f08062a;

    @DimenRes
    public static final int notification_content_margin_start = 0x7f08062b;

    @DimenRes
    public static final int notification_large_icon_height = 0x7f08062c;

    @DimenRes
    public static final int notification_large_icon_width = 0x7f08062d;

    @DimenRes
    public static final int notification_main_column_padding_top = 0x7f08062e;

    @DimenRes
    public static final int notification_media_narrow_margin = 0x7f08062f;

    @DimenRes
    public static final int notification_right_icon_size = 0x7f080630;

    @DimenRes
    public static final int notification_right_side_padding_top = 0x7f080631;

    @DimenRes
    public static final int notification_small_icon_background_padding = 0x7f080632;

    @DimenRes
    public static final int notification_small_icon_size_as_large = 0x7f080633;

    @DimenRes
    public static final int notification_subtext_size = 0x7f080634;

    @DimenRes
    public static final int notification_top_pad = 0x7f080635;

    @DimenRes
    public static final int notification_top_pad_large_text = 0x7f080636;

    @DimenRes
    public static final int oneheight = 0x7f080637;

    @DimenRes
    public static final int padding = 0x7f080638;

    @DimenRes
    public static final int padding_key = 0x7f080639;

    @DimenRes
    public static final int pic_datetime_text_size = 0x7f08063a;

    @DimenRes
    public static final int pickerview_mintextsize = 0x7f08063b;

    @DimenRes
    public static final int pickerview_textsize = 0x7f08063c;

    @DimenRes
    public static final int pickerview_textsize_unit = 0x7f08063d;

    @DimenRes
    public static final int pickerview_topbar_btn_textsize = 0x7f08063e;

    @DimenRes
    public static final int pickerview_topbar_height = 0x7f08063f;

    @DimenRes
    public static final int pickerview_topbar_paddingleft = 0x7f080640;

    @DimenRes
    public static final int pickerview_topbar_paddingright = 0x7f080641;

    @DimenRes
    public static final int pickerview_topbar_title_textsize = 0x7f080642;

    @DimenRes
    public static final int point_width = 0x7f080643;

    @DimenRes
    public static final int post_editor_content_side_margin = 0x7f080644;

    @DimenRes
    public static final int preview_intercept_marginbottom = 0x7f080645;

    @DimenRes
    public static final int preview_intercept_margintop = 0x7f080646;

    @DimenRes
    public static final int preview_margin = 0x7f080647;

    @DimenRes
    public static final int preview_rangseekbar_height = 0x7f080648;

    @DimenRes
    public static final int preview_rangseekbarplus_height = 0x7f080649;

    @DimenRes
    public static final int preview_rangseekbarplus_height_hint = 0x7f08064a;

    @DimenRes
    public static final int preview_rangseekbarplus_trim_height = 0x7f08064b;

    @DimenRes
    public static final int priview_item_height = 0x7f08064c;

    @DimenRes
    public static final int priview_item_height_plus = 0x7f08064d;

    @DimenRes
    public static final int priview_item_rect = 0x7f08064e;

    @DimenRes
    public static final int priview_item_width = 0x7f08064f;

    @DimenRes
    public static final int priview_item_width_plus = 0x7f080650;

    @DimenRes
    public static final int progress_margin = 0x7f080651;

    @DimenRes
    public static final int progress_video_line_height = 0x7f080652;

    @DimenRes
    public static final int progress_width = 0x7f080653;

    @DimenRes
    public static final int progressbarWidth = 0x7f080654;

    @DimenRes
    public static final int public_share_hint_textsize = 0x7f080655;

    @DimenRes
    public static final int public_titlebar_minheight = 0x7f080656;

    @DimenRes
    public static final int quik_setting_margin = 0x7f080657;

    @DimenRes
    public static final int quote_margin = 0x7f080658;

    @DimenRes
    public static final int quote_padding = 0x7f080659;

    @DimenRes
    public static final int quote_width = 0x7f08065a;

    @DimenRes
    public static final int radio_btn_padding = 0x7f08065b;

    @DimenRes
    public static final int radiobottom_height = 0x7f08065c;

    @DimenRes
    public static final int radiobtn_padding = 0x7f08065d;

    @DimenRes
    public static final int radius_corner = 0x7f08065e;

    @DimenRes
    public static final int rangeseekbar_height = 0x7f08065f;

    @DimenRes
    public static final int rangseekbarHeight = 0x7f080660;

    @DimenRes
    public static final int record_faceu_item_size_horizontal = 0x7f080661;

    @DimenRes
    public static final int record_filter_item_size_horizontal = 0x7f080662;

    @DimenRes
    public static final int record_filter_parent_layout_height_horizontal = 0x7f080663;

    @DimenRes
    public static final int record_filter_parent_layout_height_vertical = 0x7f080664;

    @DimenRes
    public static final int record_titlebar_height = 0x7f080665;

    @DimenRes
    public static final int related_video_option_height = 0x7f080666;

    @DimenRes
    public static final int related_video_plater_timer_tv_size = 0x7f080667;

    @DimenRes
    public static final int related_video_text_size_14 = 0x7f080668;

    @DimenRes
    public static final int related_video_text_size_18 = 0x7f080669;

    @DimenRes
    public static final int related_video_title_tv_size = 0x7f08066a;

    @DimenRes
    public static final int relation_video_item_thumbnail_height = 0x7f08066b;

    @DimenRes
    public static final int relation_video_item_thumbnail_width = 0x7f08066c;

    @DimenRes
    public static final int save_gvPlatformList_width = 0x7f08066d;

    @DimenRes
    public static final int save_share_athaoyou_height = 0x7f08066e;

    @DimenRes
    public static final int save_share_linear_height = 0x7f08066f;

    @DimenRes
    public static final int scaning_music_dialog_bottom_height = 0x7f080670;

    @DimenRes
    public static final int search_padding = 0x7f080671;

    @DimenRes
    public static final int search_title_textsize = 0x7f080672;

    @DimenRes
    public static final int select_music_bottom_left = 0x7f080673;

    @DimenRes
    public static final int select_music_bottom_padding = 0x7f080674;

    @DimenRes
    public static final int select_music_bottom_right = 0x7f080675;

    @DimenRes
    public static final int select_music_list_margin = 0x7f080676;

    @DimenRes
    public static final int select_music_tab_layer_height = 0x7f080677;

    @DimenRes
    public static final int select_music_tab_layer_rb_size = 0x7f080678;

    @DimenRes
    public static final int select_music_text_size = 0x7f080679;

    @DimenRes
    public static final int select_pic_width = 0x7f08067a;

    @DimenRes
    public static final int sendcode_width = 0x7f08067b;

    @DimenRes
    public static final int setting_about_copyrightinfo_text_size = 0x7f08067c;

    @DimenRes
    public static final int shadow_margin = 0x7f08067d;

    @DimenRes
    public static final int share_and_save_btn_height = 0x7f08067e;

    @DimenRes
    public static final int share_listview_height = 0x7f08067f;

    @DimenRes
    public static final int sharevp_width = 0x7f080680;

    @DimenRes
    public static final int sightseeing_file_showFilePath_height = 0x7f080681;

    @DimenRes
    public static final int sightseeing_file_showList_item_marginLeft = 0x7f080682;

    @DimenRes
    public static final int sightseeing_file_showList_item_text_size = 0x7f080683;

    @DimenRes
    public static final int sightseeing_file_titleRight_margin = 0x7f080684;

    @DimenRes
    public static final int sightseeing_file_title_text_size = 0x7f080685;

    @DimenRes
    public static final int sore_item_textsize = 0x7f080686;

    @DimenRes
    public static final int sourceview_side_margin = 0x7f080687;

    @DimenRes
    public static final int sourceview_side_margin_extra_large = 0x7f080688;

    @DimenRes
    public static final int sourceview_side_margin_large = 0x7f080689;

    @DimenRes
    public static final int sourceview_title_bottom_margin = 0x7f08068a;

    @DimenRes
    public static final int sourceview_top_margin = 0x7f08068b;

    @DimenRes
    public static final int spacing_extra = 0x7f08068c;

    @DimenRes
    public static final int spacing_extra_body = 0x7f08068d;

    @DimenRes
    public static final int spacing_extra_title = 0x7f08068e;

    @DimenRes
    public static final int spacing_multiplier = 0x7f08068f;

    @DimenRes
    public static final int spacing_multiplier_body = 0x7f080690;

    @DimenRes
    public static final int speed_height = 0x7f080691;

    @DimenRes
    public static final int speed_item_size_n = 0x7f080692;

    @DimenRes
    public static final int speed_item_size_p = 0x7f080693;

    @DimenRes
    public static final int speed_margin = 0x7f080694;

    @DimenRes
    public static final int split_thumb_margin = 0x7f080695;

    @DimenRes
    public static final int splite_layout_height = 0x7f080696;

    @DimenRes
    public static final int spot_size = 0x7f080697;

    @DimenRes
    public static final int state_width = 0x7f080698;

    @DimenRes
    public static final int style_src_margin = 0x7f080699;

    @DimenRes
    public static final int submit_width = 0x7f08069a;

    @DimenRes
    public static final int subtitle_corner_radius = 0x7f08069b;

    @DimenRes
    public static final int subtitle_outline_width = 0x7f08069c;

    @DimenRes
    public static final int subtitle_shadow_offset = 0x7f08069d;

    @DimenRes
    public static final int subtitle_shadow_radius = 0x7f08069e;

    @DimenRes
    public static final int tab_layer_radiobtn_right_margin = 0x7f08069f;

    @DimenRes
    public static final int tabview_paddingBottom = 0x7f0806a0;

    @DimenRes
    public static final int tabview_paddingLeft = 0x7f0806a1;

    @DimenRes
    public static final int tabview_paddingRight = 0x7f0806a2;

    @DimenRes
    public static final int tabview_paddingRight_selected = 0x7f0806a3;

    @DimenRes
    public static final int tabview_paddingTop = 0x7f0806a4;

    @DimenRes
    public static final int text_dialog = 0x7f0806a5;

    @DimenRes
    public static final int text_header = 0x7f0806a6;

    @DimenRes
    public static final int text_item = 0x7f0806a7;

    @DimenRes
    public static final int text_key = 0x7f0806a8;

    /**
     * Order follows the text of the name, not its number. text_size_0 and text_size_1 are followed
     * by text_size_10 through text_size_19, and only then by text_size_2.
     */
    @DimenRes
    public static final int text_size_0 = 0x7f0806a9;

    @DimenRes
    public static final int text_size_1 = 0x7f0806aa;

    /**
     * text_size_10 = 0x7f0806ab sits right after text_size_1 = 0x7f0806aa, because "10" sorts
     * before "2" as text.
     */
    @DimenRes
    public static final int text_size_10 = 0x7f0806ab;

    @DimenRes
    public static final int text_size_11 = 0x7f0806ac;

    /**
     * text_size_11_5 falls between text_size_11 and text_size_12, since "11_" sorts after "11" and
     * before "12". Its id is one above text_size_11 (0x7f0806ac to 0x7f0806ad).
     */
    @DimenRes
    public static final int text_size_11_5 = 0x7f0806ad;

    @DimenRes
    public static final int text_size_12 = 0x7f0806ae;

    @DimenRes
    public static final int text_size_13 = 0x7f0806af;

    @DimenRes
    public static final int text_size_14 = 0x7f0806b0;

    @DimenRes
    public static final int text_size_15 = 0x7f0806b1;

    @DimenRes
    public static final int text_size_16 = 0x7f0806b2;

    @DimenRes
    public static final int text_size_17 = 0x7f0806b3;

    @DimenRes
    public static final int text_size_18 = 0x7f0806b4;

    @DimenRes
    public static final int text_size_19 = 0x7f0806b5;

    /**
     * text_size_2 = 0x7f0806b6 is one above text_size_19 = 0x7f0806b5. That is the first place in
     * this run where the textual order and the numeric suffix part ways.
     */
    @DimenRes
    public static final int text_size_2 = 0x7f0806b6;

    @DimenRes
    public static final int text_size_20 = 0x7f0806b7;

    @DimenRes
    public static final int text_size_21 = 0x7f0806b8;

    @DimenRes
    public static final int text_size_22 = 0x7f0806b9;

    @DimenRes
    public static final int text_size_23 = 0x7f0806ba;

    @DimenRes
    public static final int text_size_24 = 0x7f0806bb;

    @DimenRes
    public static final int text_size_25 = 0x7f0806bc;

    @DimenRes
    public static final int text_size_26 = 0x7f0806bd;

    @DimenRes
    public static final int text_size_27 = 0x7f0806be;

    @DimenRes
    public static final int text_size_28 = 0x7f0806bf;

    @DimenRes
    public static final int text_size_29 = 0x7f0806c0;

    /**
     * text_size_3 likewise follows text_size_29, and the same holds for the single-digit names
     * after it.
     */
    @DimenRes
    public static final int text_size_3 = 0x7f0806c1;

    @DimenRes
    public static final int text_size_30 = 0x7f0806c2;

    @DimenRes
    public static final int text_size_31 = 0x7f0806c3;

    @DimenRes
    public static final int text_size_32 = 0x7f0806c4;

    @DimenRes
    public static final int text_size_33 = 0x7f0806c5;

    @DimenRes
    public static final int text_size_34 = 0x7f0806c6;

    @DimenRes
    public static final int text_size_35 = 0x7f0806c7;

    /**
     * This is the highest id in the class, with entry index 0x06c8 = 1736.
     */
    @DimenRes
    public static final int text_size_36 = 0x7f0806c8;
  }
}
