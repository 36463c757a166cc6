/*
 * Maps resource names to fixed int constants, with one nested class per resource kind: drawable,
 * id, dimen, attr, bool and color. Code can then name a resource through a field such as
 * R2.id.tv_title instead of a bare number. Every field is static final with a literal initializer,
 * so it is a compile-time constant: javac copies the value into each class that reads it, the
 * value may appear in annotation elements and switch case labels, and a changed value reaches a
 * caller only after that caller is recompiled. Each field carries the support annotation for its
 * kind, so lint can flag an int of the wrong kind. Within a run, values rise by one in ASCII order
 * of the names, so uppercase letters sort before '_' and '_' sorts before lowercase.
 */
package com.norridex.duke.duke_topic;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;


/**
 * Holds only nested static classes and no code that runs. Reading a constant variable such as
 * R2.drawable.img_more does not initialize R2 or its nested class, because the value is already
 * inlined where it is read. Marking the class final stops subclassing. It does not stop
 * instantiation through the default constructor, but an instance would carry no state.
 */
public final class R2 {

    /**
     * Drawable ids come in two ascending runs of step one. The first has 62 constants, 2131296257
     * to 2131296318. The second has 304 constants, 2131297175 to 2131297478. The jump of 857
     * between abc_list_selector_holo_dark and icon_slxs means that neighbours in the source are
     * not always neighbours in value, so one drawable id can never be derived from another by
     * adding an offset.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ab_icon_edit = 2131296257;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296258;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296260;
        /**
         * abc_btn_check_material is 2131296261, one below abc_btn_check_to_on_mtrl_000, because
         * "material" compares 'm' against 't' at the first difference.
         */
        @DrawableRes
        public static final int abc_btn_check_material = 2131296261;
        /**
         * The zero-padded suffixes 000 and 015 keep string order and numeric order the same, so
         * _000 is 2131296262 and _015 is 2131296263.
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
        /**
         * The five-digit suffixes 00001 and 00012 sort the same as text and as numbers, which
         * gives 2131296271 and 2131296272.
         */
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
        /**
         * abc_dialog_material_background (2131296277) is a prefix of the next two names, so it
         * comes before _dark (2131296278) and _light (2131296279). A name that is a prefix of
         * another always sorts first.
         */
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296277;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2131296278;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 2131296279;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296280;
        /**
         * abc_ic_ab_back_material (2131296281) sorts before abc_ic_ab_back_mtrl_am_alpha
         * (2131296282) because 'a' < 't' in "material" against "mtrl".
         */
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
        /**
         * The three black star sizes, 16dp, 36dp and 48dp, take 2131296298 to 2131296300. The half
         * variants follow at 2131296301 to 2131296303 because "black" sorts before "half" on 'b' <
         * 'h'.
         */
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
         * abc_item_background_holo_dark and _light are 2131296306 and 2131296307. Each dark/light
         * pair in this run has its dark member one below its light member, because 'd' < 'l'.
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
        /**
         * The transition_holo_dark/light pair (2131296314, 2131296315) sorts after
         * abc_list_selector_background and before abc_list_selector_disabled on 'b' < 'd'.
         */
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296314;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296315;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296316;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296317;
        /**
         * Last value of the first drawable run, 2131296318. The next value in this class,
         * icon_slxs, is 2131297175.
         */
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296318;
        /**
         * Opens the second drawable run at 2131297175. Blank lines separate fields from here on
         * and have no effect on the values.
         */
        @android.support.annotation.DrawableRes
        public static final int icon_slxs=2131297175;

        @android.support.annotation.DrawableRes
        public static final int icon_tijiao=2131297176;

        @android.support.annotation.DrawableRes
        public static final int icon_tixing=2131297177;

        /**
         * icon_tongguo (2131297178) is a prefix of icon_tongguo1 (2131297179), so it sorts first.
         */
        @android.support.annotation.DrawableRes
        public static final int icon_tongguo=2131297178;

        @android.support.annotation.DrawableRes
        public static final int icon_tongguo1=2131297179;

        /**
         * Sorts after icon_tongguo1 because "tu" follows "to" on 'u' > 'o'.
         */
        @android.support.annotation.DrawableRes
        public static final int icon_tuigao1=2131297180;

        @android.support.annotation.DrawableRes
        public static final int icon_tuihui=2131297181;

        @android.support.annotation.DrawableRes
        public static final int icon_video=2131297182;

        @android.support.annotation.DrawableRes
        public static final int icon_wodexuanti=2131297183;

        @android.support.annotation.DrawableRes
        public static final int icon_world=2131297184;

        @android.support.annotation.DrawableRes
        public static final int icon_xiugai=2131297185;

        @android.support.annotation.DrawableRes
        public static final int icon_xiugai1=2131297186;

        @android.support.annotation.DrawableRes
        public static final int icon_xuanti2=2131297187;

        @android.support.annotation.DrawableRes
        public static final int icon_xuantirenwu=2131297188;

        @android.support.annotation.DrawableRes
        public static final int icon_xuanzhong2=2131297189;

        /**
         * icon_yasuo (2131297190), icon_zhanka1 (2131297191) and icon_zhankai (2131297192) show a
         * digit sorting before a letter: '1' is 0x31, 'i' is 0x69.
         */
        @android.support.annotation.DrawableRes
        public static final int icon_yasuo=2131297190;

        @android.support.annotation.DrawableRes
        public static final int icon_zhanka1=2131297191;

        @android.support.annotation.DrawableRes
        public static final int icon_zhankai=2131297192;

        /**
         * image_duration_applytoall takes 2131297193. Its _n, _p and _textcolor variants follow at
         * 194, 195 and 196 in the last three digits, in the order 'n' < 'p' < 't'.
         */
        @android.support.annotation.DrawableRes
        public static final int image_duration_applytoall=2131297193;

        @android.support.annotation.DrawableRes
        public static final int image_duration_applytoall_n=2131297194;

        @android.support.annotation.DrawableRes
        public static final int image_duration_applytoall_p=2131297195;

        @android.support.annotation.DrawableRes
        public static final int image_duration_applytoall_textcolor=2131297196;

        /**
         * image_placeholder (2131297197) follows image_duration_applytoall_textcolor because 'p' >
         * 'd' at the first difference.
         */
        @android.support.annotation.DrawableRes
        public static final int image_placeholder=2131297197;

        /**
         * img_hr and the other img_ names follow every image_ name because 'g' (0x67) is greater
         * than 'a' (0x61) at the fourth character.
         */
        @android.support.annotation.DrawableRes
        public static final int img_hr=2131297198;

        @android.support.annotation.DrawableRes
        public static final int img_more=2131297199;

        @android.support.annotation.DrawableRes
        public static final int img_page=2131297200;

        @android.support.annotation.DrawableRes
        public static final int img_video_new_delete=2131297201;

        /**
         * import_btn_sure, import_sure_n and import_sure_p take 2131297202 to 2131297204, because
         * 'b' < 's'.
         */
        @android.support.annotation.DrawableRes
        public static final int import_btn_sure=2131297202;

        @android.support.annotation.DrawableRes
        public static final int import_sure_n=2131297203;

        @android.support.annotation.DrawableRes
        public static final int import_sure_p=2131297204;

        /**
         * intercept_button (2131297205), intercept_n (2131297206) and intercept_p (2131297207)
         * order on 'b' < 'n' < 'p'.
         */
        @android.support.annotation.DrawableRes
        public static final int intercept_button=2131297205;

        @android.support.annotation.DrawableRes
        public static final int intercept_n=2131297206;

        @android.support.annotation.DrawableRes
        public static final int intercept_p=2131297207;

        @android.support.annotation.DrawableRes
        public static final int item_background_holo_dark=2131297208;

        @android.support.annotation.DrawableRes
        public static final int item_background_holo_light=2131297209;

        /**
         * item_edit_add_normal and item_edit_add_press are 2131297210 and 2131297211, ordered on
         * 'n' < 'p'.
         */
        @android.support.annotation.DrawableRes
        public static final int item_edit_add_normal=2131297210;

        @android.support.annotation.DrawableRes
        public static final int item_edit_add_press=2131297211;

        @android.support.annotation.DrawableRes
        public static final int item_fliter_underline=2131297212;

        @android.support.annotation.DrawableRes
        public static final int item_mode_text_color=2131297213;

        /**
         * The three item_priview_ names take 2131297214 to 2131297216 and keep their spelling as
         * given. Their order comes from "delete" < "num" < "selected".
         */
        @android.support.annotation.DrawableRes
        public static final int item_priview_delete=2131297214;

        @android.support.annotation.DrawableRes
        public static final int item_priview_num_bg=2131297215;

        @android.support.annotation.DrawableRes
        public static final int item_priview_selected_bg=2131297216;

        @android.support.annotation.DrawableRes
        public static final int item_select_bg=2131297217;

        @android.support.annotation.DrawableRes
        public static final int item_selected_02=2131297218;

        /**
         * item_selected_flag_hide (2131297219) comes before _show (2131297220) on 'h' < 's'.
         */
        @android.support.annotation.DrawableRes
        public static final int item_selected_flag_hide=2131297219;

        @android.support.annotation.DrawableRes
        public static final int item_selected_flag_show=2131297220;

        @android.support.annotation.DrawableRes
        public static final int item_sticker_underline=2131297221;

        @android.support.annotation.DrawableRes
        public static final int item_subtitle_underline=2131297222;

        /**
         * item_underline (2131297223) is a prefix of item_underline_ext (2131297224), so it sorts
         * first.
         */
        @android.support.annotation.DrawableRes
        public static final int item_underline=2131297223;

        @android.support.annotation.DrawableRes
        public static final int item_underline_ext=2131297224;

        /**
         * iving_cameramore_bar_bg1 (2131297225) sorts after every item_ name because 'v' > 't' at
         * the second character.
         */
        @android.support.annotation.DrawableRes
        public static final int iving_cameramore_bar_bg1=2131297225;

        /**
         * jlu_res_selected follows iving_... because 'j' > 'i' at the first character.
         */
        @android.support.annotation.DrawableRes
        public static final int jlu_res_selected=2131297226;

        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_back=2131297227;

        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider=2131297228;

        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_btn_selector=2131297229;

        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_progressbar=2131297230;

        @android.support.annotation.DrawableRes
        public static final int ju_icon=2131297231;

        @android.support.annotation.DrawableRes
        public static final int kprogresshud_spinner=2131297232;

        /**
         * l_ic_con (2131297233) sorts before every land_ name because '_' (0x5F) is less than 'a'
         * (0x61).
         */
        @android.support.annotation.DrawableRes
        public static final int l_ic_con=2131297233;

        /**
         * The land_ names take 2131297234 to 2131297242 in plain alphabetical order of their
         * suffixes, from btn_config_setting to takephoto_when_record.
         */
        @android.support.annotation.DrawableRes
        public static final int land_btn_config_setting=2131297234;

        @android.support.annotation.DrawableRes
        public static final int land_btn_switch_camera=2131297235;

        @android.support.annotation.DrawableRes
        public static final int land_camera_delete_button=2131297236;

        @android.support.annotation.DrawableRes
        public static final int land_camera_face_button=2131297237;

        @android.support.annotation.DrawableRes
        public static final int land_camera_face_normal=2131297238;

        @android.support.annotation.DrawableRes
        public static final int land_camera_flash_status=2131297239;

        @android.support.annotation.DrawableRes
        public static final int land_camera_sure_button=2131297240;

        @android.support.annotation.DrawableRes
        public static final int land_living_beauty=2131297241;

        @android.support.annotation.DrawableRes
        public static final int land_takephoto_when_record=2131297242;

        /**
         * The legacy_dashicon_ names come in pairs, base then _grey, so each _grey value is its
         * base plus one. For example, editor_bold is 2131297245 and editor_bold_grey is
         * 2131297246.
         */
        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_admin_links=2131297243;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_admin_links_grey=2131297244;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_bold=2131297245;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_bold_grey=2131297246;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_insertmore=2131297247;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_insertmore_grey=2131297248;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_italic=2131297249;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_italic_grey=2131297250;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_strikethrough=2131297251;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_strikethrough_grey=2131297252;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_underline=2131297253;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_editor_underline_grey=2131297254;

        /**
         * legacy_dashicon_format_image_big_grey (2131297255) has no base name before it. It sorts
         * before format_quote on 'i' < 'q'.
         */
        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_format_image_big_grey=2131297255;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_format_quote=2131297256;

        @android.support.annotation.DrawableRes
        public static final int legacy_dashicon_format_quote_grey=2131297257;

        /**
         * The legacy_format_bar_button_ names pair _selected_state with _selector: "selecte"
         * against "selecto" gives 'e' < 'o'. For bold that is 2131297258, then 2131297259.
         */
        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_bold_selected_state=2131297258;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_bold_selector=2131297259;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_italic_selected_state=2131297260;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_italic_selector=2131297261;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_link_selected_state=2131297262;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_link_selector=2131297263;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_media_selected_state=2131297264;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_media_selector=2131297265;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_more_selected_state=2131297266;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_more_selector=2131297267;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_quote_selected_state=2131297268;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_quote_selector=2131297269;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_strike_selected_state=2131297270;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_strike_selector=2131297271;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_underline_selected_state=2131297272;

        @android.support.annotation.DrawableRes
        public static final int legacy_format_bar_button_underline_selector=2131297273;

        /**
         * legacy_icon_mediagallery_placeholder (2131297274) follows every legacy_format_ name
         * because 'i' > 'f'.
         */
        @android.support.annotation.DrawableRes
        public static final int legacy_icon_mediagallery_placeholder=2131297274;

        /**
         * lengdiao_0 through lengdiao_4 are single digits, so string order equals numeric order
         * and lengdiao_k = 2131297275 + k.
         */
        @android.support.annotation.DrawableRes
        public static final int lengdiao_0=2131297275;

        @android.support.annotation.DrawableRes
        public static final int lengdiao_1=2131297276;

        @android.support.annotation.DrawableRes
        public static final int lengdiao_2=2131297277;

        @android.support.annotation.DrawableRes
        public static final int lengdiao_3=2131297278;

        @android.support.annotation.DrawableRes
        public static final int lengdiao_4=2131297279;

        /**
         * line_hand (2131297280) sorts before list__00 because "lin" against "lis" gives 'n' <
         * 's'.
         */
        @android.support.annotation.DrawableRes
        public static final int line_hand=2131297280;

        /**
         * The double underscore puts list__00 through list__29 before list_divider, since the
         * second '_' (0x5F) is less than 'd'. The two-digit padding gives list__k = 2131297281 + k
         * for k from 0 to 29; for example, list__17 is 2131297298.
         */
        @android.support.annotation.DrawableRes
        public static final int list__00=2131297281;

        @android.support.annotation.DrawableRes
        public static final int list__01=2131297282;

        @android.support.annotation.DrawableRes
        public static final int list__02=2131297283;

        @android.support.annotation.DrawableRes
        public static final int list__03=2131297284;

        @android.support.annotation.DrawableRes
        public static final int list__04=2131297285;

        @android.support.annotation.DrawableRes
        public static final int list__05=2131297286;

        @android.support.annotation.DrawableRes
        public static final int list__06=2131297287;

        @android.support.annotation.DrawableRes
        public static final int list__07=2131297288;

        @android.support.annotation.DrawableRes
        public static final int list__08=2131297289;

        @android.support.annotation.DrawableRes
        public static final int list__09=2131297290;

        @android.support.annotation.DrawableRes
        public static final int list__10=2131297291;

        @android.support.annotation.DrawableRes
        public static final int list__11=2131297292;

        @android.support.annotation.DrawableRes
        public static final int list__12=2131297293;

        @android.support.annotation.DrawableRes
        public static final int list__13=2131297294;

        @android.support.annotation.DrawableRes
        public static final int list__14=2131297295;

        @android.support.annotation.DrawableRes
        public static final int list__15=2131297296;

        @android.support.annotation.DrawableRes
        public static final int list__16=2131297297;

        @android.support.annotation.DrawableRes
        public static final int list__17=2131297298;

        @android.support.annotation.DrawableRes
        public static final int list__18=2131297299;

        @android.support.annotation.DrawableRes
        public static final int list__19=2131297300;

        @android.support.annotation.DrawableRes
        public static final int list__20=2131297301;

        @android.support.annotation.DrawableRes
        public static final int list__21=2131297302;

        @android.support.annotation.DrawableRes
        public static final int list__22=2131297303;

        @android.support.annotation.DrawableRes
        public static final int list__23=2131297304;

        @android.support.annotation.DrawableRes
        public static final int list__24=2131297305;

        @android.support.annotation.DrawableRes
        public static final int list__25=2131297306;

        @android.support.annotation.DrawableRes
        public static final int list__26=2131297307;

        @android.support.annotation.DrawableRes
        public static final int list__27=2131297308;

        @android.support.annotation.DrawableRes
        public static final int list__28=2131297309;

        /**
         * list__29 (2131297310) ends the frame series. list_divider follows at 2131297311.
         */
        @android.support.annotation.DrawableRes
        public static final int list__29=2131297310;

        /**
         * list_divider, list_divider_holo_dark and list_divider_holo_light take 2131297311 to
         * 2131297313, with the prefix first.
         */
        @android.support.annotation.DrawableRes
        public static final int list_divider=2131297311;

        @android.support.annotation.DrawableRes
        public static final int list_divider_holo_dark=2131297312;

        @android.support.annotation.DrawableRes
        public static final int list_divider_holo_light=2131297313;

        @android.support.annotation.DrawableRes
        public static final int list_focused_holo=2131297314;

        @android.support.annotation.DrawableRes
        public static final int list_focused_wordpress=2131297315;

        @android.support.annotation.DrawableRes
        public static final int list_longpressed_holo=2131297316;

        /**
         * The list_pressed, list_selector_background_transition and list_selector_disabled pairs
         * keep dark one below light, as in the abc_ run of the same names.
         */
        @android.support.annotation.DrawableRes
        public static final int list_pressed_holo_dark=2131297317;

        @android.support.annotation.DrawableRes
        public static final int list_pressed_holo_light=2131297318;

        @android.support.annotation.DrawableRes
        public static final int list_selector_background_transition_holo_dark=2131297319;

        @android.support.annotation.DrawableRes
        public static final int list_selector_background_transition_holo_light=2131297320;

        @android.support.annotation.DrawableRes
        public static final int list_selector_disabled_holo_dark=2131297321;

        @android.support.annotation.DrawableRes
        public static final int list_selector_disabled_holo_light=2131297322;

        /**
         * listview_divider_line (2131297323) follows every list_ name because 'v' > '_' at the
         * fifth character.
         */
        @android.support.annotation.DrawableRes
        public static final int listview_divider_line=2131297323;

        /**
         * living_beauty (2131297324) precedes its _n and _p variants (2131297325, 2131297326). The
         * next name, living_waiting (2131297327), comes before living_watting_n (2131297328)
         * because "wai" against "wat" gives 'i' < 't'.
         */
        @android.support.annotation.DrawableRes
        public static final int living_beauty=2131297324;

        @android.support.annotation.DrawableRes
        public static final int living_beauty_n=2131297325;

        @android.support.annotation.DrawableRes
        public static final int living_beauty_p=2131297326;

        @android.support.annotation.DrawableRes
        public static final int living_waiting=2131297327;

        @android.support.annotation.DrawableRes
        public static final int living_watting_n=2131297328;

        @android.support.annotation.DrawableRes
        public static final int living_watting_p=2131297329;

        /**
         * loading__00 through loading__59 use the same two-digit scheme as list__, so loading__k =
         * 2131297330 + k. For example, loading__45 is 2131297375.
         */
        @android.support.annotation.DrawableRes
        public static final int loading__00=2131297330;

        @android.support.annotation.DrawableRes
        public static final int loading__01=2131297331;

        @android.support.annotation.DrawableRes
        public static final int loading__02=2131297332;

        @android.support.annotation.DrawableRes
        public static final int loading__03=2131297333;

        @android.support.annotation.DrawableRes
        public static final int loading__04=2131297334;

        @android.support.annotation.DrawableRes
        public static final int loading__05=2131297335;

        @android.support.annotation.DrawableRes
        public static final int loading__06=2131297336;

        @android.support.annotation.DrawableRes
        public static final int loading__07=2131297337;

        @android.support.annotation.DrawableRes
        public static final int loading__08=2131297338;

        @android.support.annotation.DrawableRes
        public static final int loading__09=2131297339;

        @android.support.annotation.DrawableRes
        public static final int loading__10=2131297340;

        @android.support.annotation.DrawableRes
        public static final int loading__11=2131297341;

        @android.support.annotation.DrawableRes
        public static final int loading__12=2131297342;

        @android.support.annotation.DrawableRes
        public static final int loading__13=2131297343;

        @android.support.annotation.DrawableRes
        public static final int loading__14=2131297344;

        @android.support.annotation.DrawableRes
        public static final int loading__15=2131297345;

        @android.support.annotation.DrawableRes
        public static final int loading__16=2131297346;

        @android.support.annotation.DrawableRes
        public static final int loading__17=2131297347;

        @android.support.annotation.DrawableRes
        public static final int loading__18=2131297348;

        @android.support.annotation.DrawableRes
        public static final int loading__19=2131297349;

        @android.support.annotation.DrawableRes
        public static final int loading__20=2131297350;

        @android.support.annotation.DrawableRes
        public static final int loading__21=2131297351;

        @android.support.annotation.DrawableRes
        public static final int loading__22=2131297352;

        @android.support.annotation.DrawableRes
        public static final int loading__23=2131297353;

        @android.support.annotation.DrawableRes
        public static final int loading__24=2131297354;

        @android.support.annotation.DrawableRes
        public static final int loading__25=2131297355;

        @android.support.annotation.DrawableRes
        public static final int loading__26=2131297356;

        @android.support.annotation.DrawableRes
        public static final int loading__27=2131297357;

        @android.support.annotation.DrawableRes
        public static final int loading__28=2131297358;

        @android.support.annotation.DrawableRes
        public static final int loading__29=2131297359;

        @android.support.annotation.DrawableRes
        public static final int loading__30=2131297360;

        @android.support.annotation.DrawableRes
        public static final int loading__31=2131297361;

        @android.support.annotation.DrawableRes
        public static final int loading__32=2131297362;

        @android.support.annotation.DrawableRes
        public static final int loading__33=2131297363;

        @android.support.annotation.DrawableRes
        public static final int loading__34=2131297364;

        @android.support.annotation.DrawableRes
        public static final int loading__35=2131297365;

        @android.support.annotation.DrawableRes
        public static final int loading__36=2131297366;

        @android.support.annotation.DrawableRes
        public static final int loading__37=2131297367;

        @android.support.annotation.DrawableRes
        public static final int loading__38=2131297368;

        @android.support.annotation.DrawableRes
        public static final int loading__39=2131297369;

        @android.support.annotation.DrawableRes
        public static final int loading__40=2131297370;

        @android.support.annotation.DrawableRes
        public static final int loading__41=2131297371;

        @android.support.annotation.DrawableRes
        public static final int loading__42=2131297372;

        @android.support.annotation.DrawableRes
        public static final int loading__43=2131297373;

        @android.support.annotation.DrawableRes
        public static final int loading__44=2131297374;

        @android.support.annotation.DrawableRes
        public static final int loading__45=2131297375;

        @android.support.annotation.DrawableRes
        public static final int loading__46=2131297376;

        @android.support.annotation.DrawableRes
        public static final int loading__47=2131297377;

        @android.support.annotation.DrawableRes
        public static final int loading__48=2131297378;

        @android.support.annotation.DrawableRes
        public static final int loading__49=2131297379;

        @android.support.annotation.DrawableRes
        public static final int loading__50=2131297380;

        @android.support.annotation.DrawableRes
        public static final int loading__51=2131297381;

        @android.support.annotation.DrawableRes
        public static final int loading__52=2131297382;

        @android.support.annotation.DrawableRes
        public static final int loading__53=2131297383;

        @android.support.annotation.DrawableRes
        public static final int loading__54=2131297384;

        @android.support.annotation.DrawableRes
        public static final int loading__55=2131297385;

        @android.support.annotation.DrawableRes
        public static final int loading__56=2131297386;

        @android.support.annotation.DrawableRes
        public static final int loading__57=2131297387;

        @android.support.annotation.DrawableRes
        public static final int loading__58=2131297388;

        /**
         * loading__59 (2131297389) ends the series. loading_scan_img is next at 2131297390,
         * because the second '_' sorts before 's'.
         */
        @android.support.annotation.DrawableRes
        public static final int loading__59=2131297389;

        @android.support.annotation.DrawableRes
        public static final int loading_scan_img=2131297390;

        /**
         * loading_waiting_progress (2131297391) is a prefix of loading_waiting_progress_img
         * (2131297392).
         */
        @android.support.annotation.DrawableRes
        public static final int loading_waiting_progress=2131297391;

        @android.support.annotation.DrawableRes
        public static final int loading_waiting_progress_img=2131297392;

        /**
         * lomo_0 through lomo_6 are single digits, so lomo_k = 2131297393 + k.
         */
        @android.support.annotation.DrawableRes
        public static final int lomo_0=2131297393;

        @android.support.annotation.DrawableRes
        public static final int lomo_1=2131297394;

        @android.support.annotation.DrawableRes
        public static final int lomo_2=2131297395;

        @android.support.annotation.DrawableRes
        public static final int lomo_3=2131297396;

        @android.support.annotation.DrawableRes
        public static final int lomo_4=2131297397;

        @android.support.annotation.DrawableRes
        public static final int lomo_5=2131297398;

        @android.support.annotation.DrawableRes
        public static final int lomo_6=2131297399;

        /**
         * String order puts lookup10 (2131297401) between lookup1 (2131297400) and lookup2
         * (2131297402). For n from 2 to 9 the value happens to be 2131297400 + n, while lookup1
         * and lookup10 break that rule. A lookup index must therefore map to a field by name, not
         * by adding to a base.
         */
        @android.support.annotation.DrawableRes
        public static final int lookup1=2131297400;

        @android.support.annotation.DrawableRes
        public static final int lookup10=2131297401;

        @android.support.annotation.DrawableRes
        public static final int lookup2=2131297402;

        @android.support.annotation.DrawableRes
        public static final int lookup3=2131297403;

        @android.support.annotation.DrawableRes
        public static final int lookup4=2131297404;

        @android.support.annotation.DrawableRes
        public static final int lookup5=2131297405;

        @android.support.annotation.DrawableRes
        public static final int lookup6=2131297406;

        @android.support.annotation.DrawableRes
        public static final int lookup7=2131297407;

        @android.support.annotation.DrawableRes
        public static final int lookup8=2131297408;

        @android.support.annotation.DrawableRes
        public static final int lookup9=2131297409;

        /**
         * main_button_text_color (2131297410) follows lookup9 because 'a' > 'o' is false and 'm' >
         * 'l' decides it at the first character.
         */
        @android.support.annotation.DrawableRes
        public static final int main_button_text_color=2131297410;

        /**
         * main_camera_blackscreen_btn_back and its _n, _p and _un variants take 2131297411 to
         * 2131297414, in the order 'n' < 'p' < 'u'.
         */
        @android.support.annotation.DrawableRes
        public static final int main_camera_blackscreen_btn_back=2131297411;

        @android.support.annotation.DrawableRes
        public static final int main_camera_blackscreen_btn_back_n=2131297412;

        @android.support.annotation.DrawableRes
        public static final int main_camera_blackscreen_btn_back_p=2131297413;

        @android.support.annotation.DrawableRes
        public static final int main_camera_blackscreen_btn_back_un=2131297414;

        /**
         * The continue group (2131297415 to 2131297417) comes before the pause group (2131297418
         * to 2131297420) on 'c' < 'p'.
         */
        @android.support.annotation.DrawableRes
        public static final int main_camera_continue_btn_back=2131297415;

        @android.support.annotation.DrawableRes
        public static final int main_camera_continue_btn_back_n=2131297416;

        @android.support.annotation.DrawableRes
        public static final int main_camera_continue_btn_back_p=2131297417;

        @android.support.annotation.DrawableRes
        public static final int main_camera_pause_btn_back=2131297418;

        @android.support.annotation.DrawableRes
        public static final int main_camera_pause_btn_back_n=2131297419;

        @android.support.annotation.DrawableRes
        public static final int main_camera_pause_btn_back_p=2131297420;

        /**
         * main_entry_capture_bottom_back (2131297421) follows main_camera_ names on 'e' > 'c'.
         */
        @android.support.annotation.DrawableRes
        public static final int main_entry_capture_bottom_back=2131297421;

        @android.support.annotation.DrawableRes
        public static final int main_orange_button=2131297422;

        @android.support.annotation.DrawableRes
        public static final int main_video_list_view_item_more=2131297423;

        /**
         * map_operate_bg (2131297424) and map_pop_bg (2131297425) order on 'o' < 'p'. mark_icon_bg
         * follows because 'r' > 'p'.
         */
        @android.support.annotation.DrawableRes
        public static final int map_operate_bg=2131297424;

        @android.support.annotation.DrawableRes
        public static final int map_pop_bg=2131297425;

        @android.support.annotation.DrawableRes
        public static final int mark_icon_bg=2131297426;

        /**
         * Each media_bar_button_ group has four names: base, _disabled, _highlighted, _selector,
         * ordered on 'd' < 'h' < 's'. The camera group is 2131297427 to 2131297430, image_multiple
         * is 2131297431 to 2131297434, and library is 2131297435 to 2131297438.
         */
        @android.support.annotation.DrawableRes
        public static final int media_bar_button_camera=2131297427;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_camera_disabled=2131297428;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_camera_highlighted=2131297429;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_camera_selector=2131297430;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_image_multiple=2131297431;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_image_multiple_disabled=2131297432;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_image_multiple_highlighted=2131297433;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_image_multiple_selector=2131297434;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_library=2131297435;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_library_disabled=2131297436;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_library_highlighted=2131297437;

        @android.support.annotation.DrawableRes
        public static final int media_bar_button_library_selector=2131297438;

        /**
         * media_icon_32dp (2131297439) follows media_bar_ because 'i' > 'b'. media_item_selected
         * follows it because "ico" against "ite" gives 'c' < 't'.
         */
        @android.support.annotation.DrawableRes
        public static final int media_icon_32dp=2131297439;

        @android.support.annotation.DrawableRes
        public static final int media_item_selected=2131297440;

        @android.support.annotation.DrawableRes
        public static final int media_movieclip=2131297441;

        @android.support.annotation.DrawableRes
        public static final int media_part_add=2131297442;

        @android.support.annotation.DrawableRes
        public static final int media_retry_image=2131297443;

        /**
         * The menu_ names run from menu_bg (2131297444) to menu_sure_p (2131297454). Each of
         * cancel, split and sure is followed by its _n and _p variants.
         */
        @android.support.annotation.DrawableRes
        public static final int menu_bg=2131297444;

        @android.support.annotation.DrawableRes
        public static final int menu_cancel=2131297445;

        @android.support.annotation.DrawableRes
        public static final int menu_cancel_n=2131297446;

        @android.support.annotation.DrawableRes
        public static final int menu_cancel_p=2131297447;

        @android.support.annotation.DrawableRes
        public static final int menu_item_checked=2131297448;

        @android.support.annotation.DrawableRes
        public static final int menu_split=2131297449;

        @android.support.annotation.DrawableRes
        public static final int menu_split_n=2131297450;

        @android.support.annotation.DrawableRes
        public static final int menu_split_p=2131297451;

        @android.support.annotation.DrawableRes
        public static final int menu_sure=2131297452;

        @android.support.annotation.DrawableRes
        public static final int menu_sure_n=2131297453;

        @android.support.annotation.DrawableRes
        public static final int menu_sure_p=2131297454;

        /**
         * message_oval (2131297455) is a prefix of message_oval_blue (2131297456).
         */
        @android.support.annotation.DrawableRes
        public static final int message_oval=2131297455;

        @android.support.annotation.DrawableRes
        public static final int message_oval_blue=2131297456;

        /**
         * mix_add and its _n and _p variants take 2131297457 to 2131297459. mix_btn (2131297460)
         * follows on 'a' < 'b'.
         */
        @android.support.annotation.DrawableRes
        public static final int mix_add=2131297457;

        @android.support.annotation.DrawableRes
        public static final int mix_add_n=2131297458;

        @android.support.annotation.DrawableRes
        public static final int mix_add_p=2131297459;

        @android.support.annotation.DrawableRes
        public static final int mix_btn=2131297460;

        /**
         * more_1x (2131297461) and the more_music_ names come before moremusic (2131297464)
         * because '_' (0x5F) is less than 'm' (0x6D) at the fifth character.
         */
        @android.support.annotation.DrawableRes
        public static final int more_1x=2131297461;

        @android.support.annotation.DrawableRes
        public static final int more_music_menu_bg=2131297462;

        @android.support.annotation.DrawableRes
        public static final int more_music_menu_bg_selected=2131297463;

        /**
         * The moremusic names run from 2131297464 to 2131297475. Within them, _my, _my_n and _my_p
         * precede moremusic_n because "my" against "n" gives 'm' < 'n'.
         */
        @android.support.annotation.DrawableRes
        public static final int moremusic=2131297464;

        @android.support.annotation.DrawableRes
        public static final int moremusic_add=2131297465;

        @android.support.annotation.DrawableRes
        public static final int moremusic_edit=2131297466;

        @android.support.annotation.DrawableRes
        public static final int moremusic_my=2131297467;

        @android.support.annotation.DrawableRes
        public static final int moremusic_my_n=2131297468;

        @android.support.annotation.DrawableRes
        public static final int moremusic_my_p=2131297469;

        @android.support.annotation.DrawableRes
        public static final int moremusic_n=2131297470;

        @android.support.annotation.DrawableRes
        public static final int moremusic_p=2131297471;

        @android.support.annotation.DrawableRes
        public static final int moremusic_save=2131297472;

        @android.support.annotation.DrawableRes
        public static final int moremusic_web=2131297473;

        @android.support.annotation.DrawableRes
        public static final int moremusic_web_n=2131297474;

        @android.support.annotation.DrawableRes
        public static final int moremusic_web_p=2131297475;

        /**
         * mtrl_snackbar_background (2131297476) follows moremusic_web_p because "mt" sorts after
         * "mo".
         */
        @android.support.annotation.DrawableRes
        public static final int mtrl_snackbar_background=2131297476;

        @android.support.annotation.DrawableRes
        public static final int mtrl_tabs_default_indicator=2131297477;

        /**
         * Last drawable value, 2131297478. musci_item_selected_flag sorts after mtrl_ names
         * because 'u' > 't' at the second character.
         */
        @android.support.annotation.DrawableRes
        public static final int musci_item_selected_flag=2131297478;

    }

    /**
     * View ids come in two ascending runs. The first has 256 constants, touch_outside at
     * 2131494357 to zan_reply_layout at 2131494612. The second has 46 constants,
     * duek_topic_view_pager at 2131494613 to tv_tdeadLine at 2131494658. Each run is in ASCII name
     * order by itself, but the second run lies wholly above the first. For example, tv_category
     * (2131494656) sorts before tv_chakan (2131494463) by name yet has the larger value.
     */
    public static final class id {
        /**
         * IdRes lets lint check that ints passed where a view id is expected come from this class
         * and not from drawable or dimen.
         */
        @IdRes
        public static final int touch_outside = 2131494357;
        /**
         * The transition_ names run from 2131494358 to 2131494365. transitionpager follows at
         * 2131494366 because '_' (0x5F) sorts before 'p' (0x70).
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
        @IdRes
        public static final int transitionpager = 2131494366;
        /**
         * triangle (2131494367) is a prefix of triangle_view (2131494368).
         */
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
        /**
         * ttf_img, ttf_pbar, ttf_state and ttf_tv take 2131494372 to 2131494375, in the order 'i'
         * < 'p' < 's' < 't'.
         */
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
         * tv1080p (2131494377) comes before tv480p (2131494378) and tv720p (2131494379) because
         * the first digits compare as '1' < '4' < '7', whatever the full numbers are.
         */
        @IdRes
        public static final int tv1080p = 2131494377;
        @IdRes
        public static final int tv480p = 2131494378;
        @IdRes
        public static final int tv720p = 2131494379;
        /**
         * tvAddProgress (2131494380) follows the digit names because uppercase 'A' (0x41) is
         * greater than '7' (0x37).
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
        /**
         * tvItemNum1 (2131494407) and tvItemSort (2131494408) order on 'N' < 'S'.
         */
        @IdRes
        public static final int tvItemNum1 = 2131494407;
        @IdRes
        public static final int tvItemSort = 2131494408;
        /**
         * The tvItembtnSelect names (2131494409 to 2131494414) follow tvItemSort because lowercase
         * 'b' (0x62) is greater than uppercase 'S' (0x53).
         */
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
        /**
         * tvProportion (2131494426) is a prefix of tvProportion169 (2131494427) and
         * tvProportion916 (2131494428). The suffixes then compare '1' < '9'.
         */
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
        /**
         * tvTimer (2131494436) precedes tvTimer1 (2131494437) as its prefix.
         */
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
        /**
         * tvWatermarkContent (2131494444) is the last camel-case tv name. tv_1 follows at
         * 2131494445 because '_' (0x5F) is greater than 'W' (0x57) but less than any lowercase
         * letter.
         */
        @IdRes
        public static final int tvWatermarkContent = 2131494444;
        @IdRes
        public static final int tv_1 = 2131494445;
        @IdRes
        public static final int tv_2 = 2131494446;
        /**
         * tv_BeginScan (2131494447) comes before tv_add_subtitle (2131494448) because uppercase
         * 'B' sorts before lowercase 'a'.
         */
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
        /**
         * tv_cancel (2131494461) is a prefix of tv_cancelScan (2131494462).
         */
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
        /**
         * tv_confirm (2131494469) and tv_confrim (2131494470) are two distinct fields with
         * distinct values. They order on "confi" against "confr", 'i' < 'r', and one cannot stand
         * in for the other.
         */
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
        /**
         * tv_folderPathName (2131494480) comes before tv_folder_name (2131494481) because 'P'
         * (0x50) is less than '_' (0x5F).
         */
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
        /**
         * tv_item_text (2131494487) precedes tv_item_text_01 to _04, which take 2131494488 to
         * 2131494491.
         */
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
        /**
         * tv_key_word (2131494495) and tv_keyword (2131494496) are separate ids that order on '_'
         * < 'w'.
         */
        @IdRes
        public static final int tv_key_word = 2131494495;
        @IdRes
        public static final int tv_keyword = 2131494496;
        /**
         * tv_label (2131494497) is followed by _five, _four, _one, _three and _two (2131494498 to
         * 2131494502). That is alphabetical order, not the order of the numbers the words name.
         */
        @IdRes
        public static final int tv_label = 2131494497;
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
        /**
         * tv_mediaPathName (2131494507) precedes tv_media_hint (2131494508) on 'P' < '_'.
         */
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
        /**
         * smooth, standard and super each have a _d then a _p id, because 'd' < 'p'. For example,
         * tv_smooth_d is 2131494531 and tv_smooth_p is 2131494532.
         */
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
        /**
         * tv_time (2131494540) is a prefix of tv_timer (2131494541).
         */
        @IdRes
        public static final int tv_time = 2131494540;
        @IdRes
        public static final int tv_timer = 2131494541;
        /**
         * tv_title (2131494542), tv_title_right (2131494543) and tv_title_right0 (2131494544) each
         * extend the one before, so they take consecutive values.
         */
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
         * tvyg_no (2131494552) and tvyg_yes (2131494553) come after every tv_ name because 'y'
         * (0x79) is greater than '_' (0x5F).
         */
        @IdRes
        public static final int tvyg_no = 2131494552;
        @IdRes
        public static final int tvyg_yes = 2131494553;
        /**
         * txColorPicker (2131494554) precedes txt_confirm (2131494555) because 'C' is less than
         * 't'.
         */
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
        /**
         * The names from underline (2131494559) to up (2131494563) order on their second and third
         * letters: "nd" < "nd" is decided later by 'e' < 'o', and "ni" < "nl" < "p".
         */
        @IdRes
        public static final int underline = 2131494559;
        @IdRes
        public static final int undo = 2131494560;
        @IdRes
        public static final int uniform = 2131494561;
        @IdRes
        public static final int unlabeled = 2131494562;
        @IdRes
        public static final int up = 2131494563;
        @IdRes
        public static final int useLogo = 2131494564;
        /**
         * v_b_edittext (2131494565) sorts before vertical (2131494566) because '_' is less than
         * 'e'.
         */
        @IdRes
        public static final int v_b_edittext = 2131494565;
        @IdRes
        public static final int vertical = 2131494566;
        @IdRes
        public static final int vgThemeTitleEditor = 2131494567;
        /**
         * Each video_new_ name is followed by its copy ending in 1, for example
         * video_new_img_time_atlast 2131494568 and video_new_img_time_atlast1 2131494569.
         */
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
        /**
         * viewDivider, viewMidLine and viewTopDivider (2131494577 to 2131494579) come before
         * view_bottom (2131494580) because uppercase letters are less than '_'.
         */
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
        /**
         * viewpager (2131494588) follows every view_ name because '_' is less than 'p'.
         */
        @IdRes
        public static final int viewpager = 2131494588;
        @IdRes
        public static final int visible = 2131494589;
        /**
         * visible (2131494589) is a prefix of visible_removing_fragment_view_tag (2131494590).
         */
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
        /**
         * web_view (2131494598) and webview (2131494599) are separate ids, ordered on '_' < 'v'.
         */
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
         * Last value of the first id run, 2131494612.
         */
        @IdRes
        public static final int zan_reply_layout = 2131494612;
        /**
         * Starts the second id run at 2131494613, one above zan_reply_layout, although "duek"
         * sorts before "touch". Values here restart the alphabet above the earlier run.
         */
        @IdRes
        public static final int duek_topic_view_pager = 2131494613;
        @IdRes
        public static final int et_desc = 2131494614;
        @IdRes
        public static final int et_key_words = 2131494615;
        @IdRes
        public static final int et_search = 2131494616;
        @IdRes
        public static final int et_title = 2131494617;
        /**
         * framelayout is 2131494618. It sorts after the et_ names because 'f' > 'e'.
         */
        @IdRes
        public static final int framelayout = 2131494618;
        /**
         * The iv_ names take 2131494619 to 2131494623, from clear to search.
         */
        @IdRes
        public static final int iv_clear = 2131494619;
        @IdRes
        public static final int iv_close = 2131494620;
        @IdRes
        public static final int iv_fabu = 2131494621;
        @IdRes
        public static final int iv_jiantou = 2131494622;
        @IdRes
        public static final int iv_search = 2131494623;
        /**
         * The three layout_ names (2131494624 to 2131494626) are followed by left_layout
         * (2131494627), because "la" sorts before "le".
         */
        @IdRes
        public static final int layout_dead_line = 2131494624;
        @IdRes
        public static final int layout_report_category = 2131494625;
        @IdRes
        public static final int layout_report_man = 2131494626;
        @IdRes
        public static final int left_layout = 2131494627;
        /**
         * The ll_ names take 2131494628 to 2131494639, in alphabetical order from ll_all to
         * ll_yuegao.
         */
        @IdRes
        public static final int ll_all = 2131494628;
        @IdRes
        public static final int ll_fabu = 2131494629;
        @IdRes
        public static final int ll_file = 2131494630;
        @IdRes
        public static final int ll_my_topic = 2131494631;
        @IdRes
        public static final int ll_pic = 2131494632;
        @IdRes
        public static final int ll_save = 2131494633;
        @IdRes
        public static final int ll_title = 2131494634;
        @IdRes
        public static final int ll_topic_fileselect = 2131494635;
        @IdRes
        public static final int ll_topic_task = 2131494636;
        @IdRes
        public static final int ll_video = 2131494637;
        @IdRes
        public static final int ll_xuanti = 2131494638;
        @IdRes
        public static final int ll_yuegao = 2131494639;
        @IdRes
        public static final int magic_indicator = 2131494640;
        @IdRes
        public static final int recycler_view = 2131494641;
        @IdRes
        public static final int right_img = 2131494642;
        /**
         * The rl_ names take 2131494643 to 2131494646 and follow right_img (2131494642) because
         * 'i' < 'l'.
         */
        @IdRes
        public static final int rl_qzyg = 2131494643;
        @IdRes
        public static final int rl_root = 2131494644;
        @IdRes
        public static final int rl_search = 2131494645;
        @IdRes
        public static final int rl_title = 2131494646;
        /**
         * selectVideoImageView (2131494647) precedes select_layout (2131494648) because 'V' (0x56)
         * is less than '_' (0x5F).
         */
        @IdRes
        public static final int selectVideoImageView = 2131494647;
        @IdRes
        public static final int select_layout = 2131494648;
        /**
         * select_pic (2131494649) is a prefix of select_pic_video (2131494650).
         */
        @IdRes
        public static final int select_pic = 2131494649;
        @IdRes
        public static final int select_pic_video = 2131494650;
        @IdRes
        public static final int select_text = 2131494651;
        @IdRes
        public static final int select_title = 2131494652;
        @IdRes
        public static final int select_video = 2131494653;
        @IdRes
        public static final int title_center = 2131494654;
        @IdRes
        public static final int title_left = 2131494655;
        /**
         * tv_category is 2131494656 here even though tv_chakan, a later name in ASCII order, is
         * 2131494463 in the first run.
         */
        @IdRes
        public static final int tv_category = 2131494656;
        @IdRes
        public static final int tv_save = 2131494657;
        /**
         * Last id value, 2131494658.
         */
        @IdRes
        public static final int tv_tdeadLine = 2131494658;
    }

    /**
     * Dimension ids use three literal runs with no overlap. Hex 0x7f080042 to 0x7f0802e6
     * (2131230786 to 2131231462) holds 677 constants. Decimal 2131231463 to 2131231815 holds 353
     * constants and starts one above the last hex value. Hex 0x7f0805a2 to 0x7f0806c8 (2131232162
     * to 2131232456) holds 295 constants. In the dp names, a two-digit name and its _5 partner are
     * 21 apart, because the ten three-digit names beginning with the same digits and their _5
     * forms take the 20 values between them.
     */
    public static final class dimen {
        /**
         * DimenRes lets lint check that ints passed where a dimension id is expected come from
         * this class.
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
        /**
         * abc_text_size_subtitle_material_toolbar (0x4c) precedes abc_text_size_title_material
         * (0x4d) on 's' < 't'. title_material is a prefix of title_material_toolbar (0x4e).
         */
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f08004c;
        @DimenRes
        public static final int abc_text_size_title_material=0x7f08004d;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f08004e;
        /**
         * activity_horizontal_margin (0x4f), activity_setting_text_size (0x50) and
         * activity_vertical_margin (0x51) order on 'h' < 's' < 'v'.
         */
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
        /**
         * borderline_width2 (0x61) and borderline_width4 (0x62) have single-digit suffixes, so
         * text order and number order agree.
         */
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
        /**
         * camera_filter_more_content_height (0x6a) is a prefix of its _land form (0x6b).
         */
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
         * dimen_10 (0xb4), dimen_100 (0xb5) and dimen_15 (0xb6) show text order: after "dimen_10",
         * the longer "dimen_100" sorts before "dimen_15" because '0' < '5'.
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
        /**
         * dimen_7 (0xbb) sits between dimen_60 (0xba) and dimen_80 (0xbc), because only the first
         * digit is compared: '6' < '7' < '8'.
         */
        @DimenRes
        public static final int dimen_7=0x7f0800bb;
        @DimenRes
        public static final int dimen_80=0x7f0800bc;
        @DimenRes
        public static final int dimen_90=0x7f0800bd;
        /**
         * disabled_alpha_material_dark (0xbe) and _light (0xbf) follow dimen_90 (0xbd) on "dim" <
         * "dis".
         */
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
        /**
         * downloading_minwidth (0xc4) sorts after down_width (0xc3) because '_' is less than 'l'.
         * dp0 (0xc5) follows because 'o' < 'p'.
         */
        @DimenRes
        public static final int downloading_minwidth=0x7f0800c4;
        /**
         * dp0 (0xc5) precedes dp0_1, dp0_2, dp0_3, dp0_5 and dp0_8 (0xc6 to 0xca). dp1 (0xcb)
         * follows because '0' < '1'.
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
        /**
         * dp1 (0xcb) comes directly before dp10 (0xcc), but dp1's own _3, _5 and _negative forms
         * come much later, at 0x1aa to 0x1ac. Every dp1x and dp1xx name sorts between them,
         * because digits are less than '_'.
         */
        @DimenRes
        public static final int dp1=0x7f0800cb;
        @DimenRes
        public static final int dp10=0x7f0800cc;
        /**
         * dp100 (0xcd) through dp109_5 (0xe0) are 20 names taking 20 consecutive values, each
         * integer name followed by its _5 form.
         */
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
         * dp10_5 (0xe1) is 21 above dp10 (0xcc). dp10_negative (0xe2) follows it because '5'
         * (0x35) is less than 'n'.
         */
        @DimenRes
        public static final int dp10_5=0x7f0800e1;
        @DimenRes
        public static final int dp10_negative=0x7f0800e2;
        /**
         * dp11 is 0xe3. Its children dp110 to dp119_5 take 0xe4 to 0xf7.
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
         * dp11_5 (0xf8) is 21 above dp11 (0xe3), past the twenty dp11x names.
         */
        @DimenRes
        public static final int dp11_5=0x7f0800f8;
        /**
         * dp12 (0xf9) follows dp11_5 because '2' is greater than '1' at the third character,
         * whatever the suffix of dp11_5.
         */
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
        /**
         * dp15_5 (0x150) is 21 above dp15 (0x13b). dp15_negative (0x151) follows it on '5' < 'n'.
         */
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
        /**
         * dp184 is 0x187. From the next field on, each entry is followed by a blank line, which
         * changes layout only.
         */
        @DimenRes
        public static final int dp184=0x7f080187;

        @DimenRes
        public static final int dp184_5=0x7f080188;

        @DimenRes
        public static final int dp185=0x7f080189;

        @DimenRes
        public static final int dp185_5=0x7f08018a;

        @DimenRes
        public static final int dp186=0x7f08018b;

        @DimenRes
        public static final int dp186_5=0x7f08018c;

        @DimenRes
        public static final int dp187=0x7f08018d;

        @DimenRes
        public static final int dp187_5=0x7f08018e;

        @DimenRes
        public static final int dp188=0x7f08018f;

        @DimenRes
        public static final int dp188_5=0x7f080190;

        @DimenRes
        public static final int dp189=0x7f080191;

        @DimenRes
        public static final int dp189_5=0x7f080192;

        @DimenRes
        public static final int dp18_5=0x7f080193;

        @DimenRes
        public static final int dp19=0x7f080194;

        @DimenRes
        public static final int dp190=0x7f080195;

        @DimenRes
        public static final int dp190_5=0x7f080196;

        @DimenRes
        public static final int dp191=0x7f080197;

        @DimenRes
        public static final int dp191_5=0x7f080198;

        @DimenRes
        public static final int dp192=0x7f080199;

        @DimenRes
        public static final int dp192_5=0x7f08019a;

        @DimenRes
        public static final int dp193=0x7f08019b;

        @DimenRes
        public static final int dp193_5=0x7f08019c;

        @DimenRes
        public static final int dp194=0x7f08019d;

        @DimenRes
        public static final int dp194_5=0x7f08019e;

        @DimenRes
        public static final int dp195=0x7f08019f;

        @DimenRes
        public static final int dp195_5=0x7f0801a0;

        @DimenRes
        public static final int dp196=0x7f0801a1;

        @DimenRes
        public static final int dp196_5=0x7f0801a2;

        @DimenRes
        public static final int dp197=0x7f0801a3;

        @DimenRes
        public static final int dp197_5=0x7f0801a4;

        @DimenRes
        public static final int dp198=0x7f0801a5;

        @DimenRes
        public static final int dp198_5=0x7f0801a6;

        @DimenRes
        public static final int dp199=0x7f0801a7;

        @DimenRes
        public static final int dp199_5=0x7f0801a8;

        /**
         * dp19_5 (0x1a9) is the last name beginning "dp19". dp1_3 (0x1aa) follows because '9' is
         * less than '_'.
         */
        @DimenRes
        public static final int dp19_5=0x7f0801a9;

        /**
         * dp1_3, dp1_5 and dp1_negative take 0x1aa to 0x1ac. Their values are far above dp1 (0xcb)
         * because every dp1 name with further digits sorts in between.
         */
        @DimenRes
        public static final int dp1_3=0x7f0801aa;

        @DimenRes
        public static final int dp1_5=0x7f0801ab;

        @DimenRes
        public static final int dp1_negative=0x7f0801ac;

        /**
         * dp2 (0x1ad) follows dp1_negative because '2' is greater than '1' at the third character.
         */
        @DimenRes
        public static final int dp2=0x7f0801ad;

        /**
         * dp20 (0x1ae) is followed by its children dp200 to dp209_5 (0x1af to 0x1c2).
         */
        @DimenRes
        public static final int dp20=0x7f0801ae;

        @DimenRes
        public static final int dp200=0x7f0801af;

        @DimenRes
        public static final int dp200_5=0x7f0801b0;

        @DimenRes
        public static final int dp201=0x7f0801b1;

        @DimenRes
        public static final int dp201_5=0x7f0801b2;

        @DimenRes
        public static final int dp202=0x7f0801b3;

        @DimenRes
        public static final int dp202_5=0x7f0801b4;

        @DimenRes
        public static final int dp203=0x7f0801b5;

        @DimenRes
        public static final int dp203_5=0x7f0801b6;

        @DimenRes
        public static final int dp204=0x7f0801b7;

        @DimenRes
        public static final int dp204_5=0x7f0801b8;

        @DimenRes
        public static final int dp205=0x7f0801b9;

        @DimenRes
        public static final int dp205_5=0x7f0801ba;

        @DimenRes
        public static final int dp206=0x7f0801bb;

        @DimenRes
        public static final int dp206_5=0x7f0801bc;

        @DimenRes
        public static final int dp207=0x7f0801bd;

        @DimenRes
        public static final int dp207_5=0x7f0801be;

        @DimenRes
        public static final int dp208=0x7f0801bf;

        @DimenRes
        public static final int dp208_5=0x7f0801c0;

        @DimenRes
        public static final int dp209=0x7f0801c1;

        @DimenRes
        public static final int dp209_5=0x7f0801c2;

        /**
         * dp20_5 (0x1c3) is dp20 + 21. dp20_negative (0x1c4) follows it.
         */
        @DimenRes
        public static final int dp20_5=0x7f0801c3;

        @DimenRes
        public static final int dp20_negative=0x7f0801c4;

        @DimenRes
        public static final int dp21=0x7f0801c5;

        @DimenRes
        public static final int dp210=0x7f0801c6;

        @DimenRes
        public static final int dp210_5=0x7f0801c7;

        @DimenRes
        public static final int dp211=0x7f0801c8;

        @DimenRes
        public static final int dp211_5=0x7f0801c9;

        @DimenRes
        public static final int dp212=0x7f0801ca;

        @DimenRes
        public static final int dp212_5=0x7f0801cb;

        @DimenRes
        public static final int dp213=0x7f0801cc;

        @DimenRes
        public static final int dp213_5=0x7f0801cd;

        @DimenRes
        public static final int dp214=0x7f0801ce;

        @DimenRes
        public static final int dp214_5=0x7f0801cf;

        @DimenRes
        public static final int dp215=0x7f0801d0;

        @DimenRes
        public static final int dp215_5=0x7f0801d1;

        @DimenRes
        public static final int dp216=0x7f0801d2;

        @DimenRes
        public static final int dp216_5=0x7f0801d3;

        @DimenRes
        public static final int dp217=0x7f0801d4;

        @DimenRes
        public static final int dp217_5=0x7f0801d5;

        @DimenRes
        public static final int dp218=0x7f0801d6;

        @DimenRes
        public static final int dp218_5=0x7f0801d7;

        @DimenRes
        public static final int dp219=0x7f0801d8;

        @DimenRes
        public static final int dp219_5=0x7f0801d9;

        @DimenRes
        public static final int dp21_5=0x7f0801da;

        @DimenRes
        public static final int dp22=0x7f0801db;

        @DimenRes
        public static final int dp220=0x7f0801dc;

        @DimenRes
        public static final int dp220_5=0x7f0801dd;

        @DimenRes
        public static final int dp221=0x7f0801de;

        @DimenRes
        public static final int dp221_5=0x7f0801df;

        @DimenRes
        public static final int dp222=0x7f0801e0;

        @DimenRes
        public static final int dp222_5=0x7f0801e1;

        @DimenRes
        public static final int dp223=0x7f0801e2;

        @DimenRes
        public static final int dp223_5=0x7f0801e3;

        @DimenRes
        public static final int dp224=0x7f0801e4;

        @DimenRes
        public static final int dp224_5=0x7f0801e5;

        @DimenRes
        public static final int dp225=0x7f0801e6;

        @DimenRes
        public static final int dp225_5=0x7f0801e7;

        @DimenRes
        public static final int dp226=0x7f0801e8;

        @DimenRes
        public static final int dp226_5=0x7f0801e9;

        @DimenRes
        public static final int dp227=0x7f0801ea;

        @DimenRes
        public static final int dp227_5=0x7f0801eb;

        @DimenRes
        public static final int dp228=0x7f0801ec;

        @DimenRes
        public static final int dp228_5=0x7f0801ed;

        @DimenRes
        public static final int dp229=0x7f0801ee;

        @DimenRes
        public static final int dp229_5=0x7f0801ef;

        @DimenRes
        public static final int dp22_5=0x7f0801f0;

        @DimenRes
        public static final int dp23=0x7f0801f1;

        @DimenRes
        public static final int dp230=0x7f0801f2;

        @DimenRes
        public static final int dp230_5=0x7f0801f3;

        @DimenRes
        public static final int dp231=0x7f0801f4;

        @DimenRes
        public static final int dp231_5=0x7f0801f5;

        @DimenRes
        public static final int dp232=0x7f0801f6;

        @DimenRes
        public static final int dp232_5=0x7f0801f7;

        @DimenRes
        public static final int dp233=0x7f0801f8;

        @DimenRes
        public static final int dp233_5=0x7f0801f9;

        @DimenRes
        public static final int dp234=0x7f0801fa;

        @DimenRes
        public static final int dp234_5=0x7f0801fb;

        @DimenRes
        public static final int dp235=0x7f0801fc;

        @DimenRes
        public static final int dp235_5=0x7f0801fd;

        @DimenRes
        public static final int dp236=0x7f0801fe;

        @DimenRes
        public static final int dp236_5=0x7f0801ff;

        @DimenRes
        public static final int dp237=0x7f080200;

        @DimenRes
        public static final int dp237_5=0x7f080201;

        @DimenRes
        public static final int dp238=0x7f080202;

        @DimenRes
        public static final int dp238_5=0x7f080203;

        @DimenRes
        public static final int dp239=0x7f080204;

        @DimenRes
        public static final int dp239_5=0x7f080205;

        @DimenRes
        public static final int dp23_5=0x7f080206;

        @DimenRes
        public static final int dp24=0x7f080207;

        @DimenRes
        public static final int dp240=0x7f080208;

        @DimenRes
        public static final int dp240_5=0x7f080209;

        @DimenRes
        public static final int dp241=0x7f08020a;

        @DimenRes
        public static final int dp241_5=0x7f08020b;

        @DimenRes
        public static final int dp242=0x7f08020c;

        @DimenRes
        public static final int dp242_5=0x7f08020d;

        @DimenRes
        public static final int dp243=0x7f08020e;

        @DimenRes
        public static final int dp243_5=0x7f08020f;

        @DimenRes
        public static final int dp244=0x7f080210;

        @DimenRes
        public static final int dp244_5=0x7f080211;

        @DimenRes
        public static final int dp245=0x7f080212;

        @DimenRes
        public static final int dp245_5=0x7f080213;

        @DimenRes
        public static final int dp246=0x7f080214;

        @DimenRes
        public static final int dp246_5=0x7f080215;

        @DimenRes
        public static final int dp247=0x7f080216;

        @DimenRes
        public static final int dp247_5=0x7f080217;

        @DimenRes
        public static final int dp248=0x7f080218;

        @DimenRes
        public static final int dp248_5=0x7f080219;

        @DimenRes
        public static final int dp249=0x7f08021a;

        @DimenRes
        public static final int dp249_5=0x7f08021b;

        @DimenRes
        public static final int dp24_5=0x7f08021c;

        @DimenRes
        public static final int dp25=0x7f08021d;

        @DimenRes
        public static final int dp250=0x7f08021e;

        @DimenRes
        public static final int dp250_5=0x7f08021f;

        @DimenRes
        public static final int dp251=0x7f080220;

        @DimenRes
        public static final int dp251_5=0x7f080221;

        @DimenRes
        public static final int dp252=0x7f080222;

        @DimenRes
        public static final int dp252_5=0x7f080223;

        @DimenRes
        public static final int dp253=0x7f080224;

        @DimenRes
        public static final int dp253_5=0x7f080225;

        @DimenRes
        public static final int dp254=0x7f080226;

        @DimenRes
        public static final int dp254_5=0x7f080227;

        @DimenRes
        public static final int dp255=0x7f080228;

        @DimenRes
        public static final int dp255_5=0x7f080229;

        @DimenRes
        public static final int dp256=0x7f08022a;

        @DimenRes
        public static final int dp256_5=0x7f08022b;

        @DimenRes
        public static final int dp257=0x7f08022c;

        @DimenRes
        public static final int dp257_5=0x7f08022d;

        @DimenRes
        public static final int dp258=0x7f08022e;

        @DimenRes
        public static final int dp258_5=0x7f08022f;

        @DimenRes
        public static final int dp259=0x7f080230;

        @DimenRes
        public static final int dp259_5=0x7f080231;

        @DimenRes
        public static final int dp25_5=0x7f080232;

        /**
         * dp25_negative (0x233) follows dp25_5 (0x232), again on '5' < 'n'.
         */
        @DimenRes
        public static final int dp25_negative=0x7f080233;

        @DimenRes
        public static final int dp26=0x7f080234;

        @DimenRes
        public static final int dp260=0x7f080235;

        @DimenRes
        public static final int dp260_5=0x7f080236;

        @DimenRes
        public static final int dp261=0x7f080237;

        @DimenRes
        public static final int dp261_5=0x7f080238;

        @DimenRes
        public static final int dp262=0x7f080239;

        @DimenRes
        public static final int dp262_5=0x7f08023a;

        @DimenRes
        public static final int dp263=0x7f08023b;

        @DimenRes
        public static final int dp263_5=0x7f08023c;

        @DimenRes
        public static final int dp264=0x7f08023d;

        @DimenRes
        public static final int dp264_5=0x7f08023e;

        @DimenRes
        public static final int dp265=0x7f08023f;

        @DimenRes
        public static final int dp265_5=0x7f080240;

        @DimenRes
        public static final int dp266=0x7f080241;

        @DimenRes
        public static final int dp266_5=0x7f080242;

        @DimenRes
        public static final int dp267=0x7f080243;

        @DimenRes
        public static final int dp267_5=0x7f080244;

        @DimenRes
        public static final int dp268=0x7f080245;

        @DimenRes
        public static final int dp268_5=0x7f080246;

        @DimenRes
        public static final int dp269=0x7f080247;

        @DimenRes
        public static final int dp269_5=0x7f080248;

        @DimenRes
        public static final int dp26_5=0x7f080249;

        @DimenRes
        public static final int dp27=0x7f08024a;

        @DimenRes
        public static final int dp270=0x7f08024b;

        @DimenRes
        public static final int dp270_5=0x7f08024c;

        @DimenRes
        public static final int dp271=0x7f08024d;

        @DimenRes
        public static final int dp271_5=0x7f08024e;

        @DimenRes
        public static final int dp272=0x7f08024f;

        @DimenRes
        public static final int dp272_5=0x7f080250;

        @DimenRes
        public static final int dp273=0x7f080251;

        @DimenRes
        public static final int dp273_5=0x7f080252;

        @DimenRes
        public static final int dp274=0x7f080253;

        @DimenRes
        public static final int dp274_5=0x7f080254;

        @DimenRes
        public static final int dp275=0x7f080255;

        @DimenRes
        public static final int dp275_5=0x7f080256;

        @DimenRes
        public static final int dp276=0x7f080257;

        @DimenRes
        public static final int dp276_5=0x7f080258;

        @DimenRes
        public static final int dp277=0x7f080259;

        @DimenRes
        public static final int dp277_5=0x7f08025a;

        @DimenRes
        public static final int dp278=0x7f08025b;

        @DimenRes
        public static final int dp278_5=0x7f08025c;

        @DimenRes
        public static final int dp279=0x7f08025d;

        @DimenRes
        public static final int dp279_5=0x7f08025e;

        @DimenRes
        public static final int dp27_5=0x7f08025f;

        @DimenRes
        public static final int dp28=0x7f080260;

        @DimenRes
        public static final int dp280=0x7f080261;

        @DimenRes
        public static final int dp280_5=0x7f080262;

        @DimenRes
        public static final int dp281=0x7f080263;

        @DimenRes
        public static final int dp281_5=0x7f080264;

        @DimenRes
        public static final int dp282=0x7f080265;

        @DimenRes
        public static final int dp282_5=0x7f080266;

        @DimenRes
        public static final int dp283=0x7f080267;

        @DimenRes
        public static final int dp283_5=0x7f080268;

        @DimenRes
        public static final int dp284=0x7f080269;

        @DimenRes
        public static final int dp284_5=0x7f08026a;

        @DimenRes
        public static final int dp285=0x7f08026b;

        @DimenRes
        public static final int dp285_5=0x7f08026c;

        @DimenRes
        public static final int dp286=0x7f08026d;

        @DimenRes
        public static final int dp286_5=0x7f08026e;

        @DimenRes
        public static final int dp287=0x7f08026f;

        @DimenRes
        public static final int dp287_5=0x7f080270;

        @DimenRes
        public static final int dp288=0x7f080271;

        @DimenRes
        public static final int dp288_5=0x7f080272;

        @DimenRes
        public static final int dp289=0x7f080273;

        @DimenRes
        public static final int dp289_5=0x7f080274;

        @DimenRes
        public static final int dp28_5=0x7f080275;

        @DimenRes
        public static final int dp29=0x7f080276;

        @DimenRes
        public static final int dp290=0x7f080277;

        @DimenRes
        public static final int dp290_5=0x7f080278;

        @DimenRes
        public static final int dp291=0x7f080279;

        @DimenRes
        public static final int dp291_5=0x7f08027a;

        @DimenRes
        public static final int dp292=0x7f08027b;

        @DimenRes
        public static final int dp292_5=0x7f08027c;

        @DimenRes
        public static final int dp293=0x7f08027d;

        @DimenRes
        public static final int dp293_5=0x7f08027e;

        @DimenRes
        public static final int dp294=0x7f08027f;

        @DimenRes
        public static final int dp294_5=0x7f080280;

        @DimenRes
        public static final int dp295=0x7f080281;

        @DimenRes
        public static final int dp295_5=0x7f080282;

        @DimenRes
        public static final int dp296=0x7f080283;

        @DimenRes
        public static final int dp296_5=0x7f080284;

        @DimenRes
        public static final int dp297=0x7f080285;

        @DimenRes
        public static final int dp297_5=0x7f080286;

        @DimenRes
        public static final int dp298=0x7f080287;

        @DimenRes
        public static final int dp298_5=0x7f080288;

        @DimenRes
        public static final int dp299=0x7f080289;

        @DimenRes
        public static final int dp299_5=0x7f08028a;

        /**
         * dp29_5 (0x28b) ends the "dp29" names. dp2_5 (0x28c) follows on '9' < '_', and dp3
         * (0x28d) follows on '2' < '3'.
         */
        @DimenRes
        public static final int dp29_5=0x7f08028b;

        @DimenRes
        public static final int dp2_5=0x7f08028c;

        @DimenRes
        public static final int dp3=0x7f08028d;

        /**
         * dp30 (0x28e) is followed by dp300 to dp309_5 (0x28f to 0x2a2), then dp30_5 (0x2a3) and
         * dp30_negative (0x2a4).
         */
        @DimenRes
        public static final int dp30=0x7f08028e;

        @DimenRes
        public static final int dp300=0x7f08028f;

        @DimenRes
        public static final int dp300_5=0x7f080290;

        @DimenRes
        public static final int dp301=0x7f080291;

        @DimenRes
        public static final int dp301_5=0x7f080292;

        @DimenRes
        public static final int dp302=0x7f080293;

        @DimenRes
        public static final int dp302_5=0x7f080294;

        @DimenRes
        public static final int dp303=0x7f080295;

        @DimenRes
        public static final int dp303_5=0x7f080296;

        @DimenRes
        public static final int dp304=0x7f080297;

        @DimenRes
        public static final int dp304_5=0x7f080298;

        @DimenRes
        public static final int dp305=0x7f080299;

        @DimenRes
        public static final int dp305_5=0x7f08029a;

        @DimenRes
        public static final int dp306=0x7f08029b;

        @DimenRes
        public static final int dp306_5=0x7f08029c;

        @DimenRes
        public static final int dp307=0x7f08029d;

        @DimenRes
        public static final int dp307_5=0x7f08029e;

        @DimenRes
        public static final int dp308=0x7f08029f;

        @DimenRes
        public static final int dp308_5=0x7f0802a0;

        @DimenRes
        public static final int dp309=0x7f0802a1;

        @DimenRes
        public static final int dp309_5=0x7f0802a2;

        @DimenRes
        public static final int dp30_5=0x7f0802a3;

        /**
         * dp30_negative is 0x2a4, one above dp30_5.
         */
        @DimenRes
        public static final int dp30_negative=0x7f0802a4;

        @DimenRes
        public static final int dp31=0x7f0802a5;

        @DimenRes
        public static final int dp310=0x7f0802a6;

        @DimenRes
        public static final int dp310_5=0x7f0802a7;

        @DimenRes
        public static final int dp311=0x7f0802a8;

        @DimenRes
        public static final int dp311_5=0x7f0802a9;

        @DimenRes
        public static final int dp312=0x7f0802aa;

        @DimenRes
        public static final int dp312_5=0x7f0802ab;

        @DimenRes
        public static final int dp313=0x7f0802ac;

        @DimenRes
        public static final int dp313_5=0x7f0802ad;

        @DimenRes
        public static final int dp314=0x7f0802ae;

        @DimenRes
        public static final int dp314_5=0x7f0802af;

        @DimenRes
        public static final int dp315=0x7f0802b0;

        @DimenRes
        public static final int dp315_5=0x7f0802b1;

        @DimenRes
        public static final int dp316=0x7f0802b2;

        @DimenRes
        public static final int dp316_5=0x7f0802b3;

        @DimenRes
        public static final int dp317=0x7f0802b4;

        @DimenRes
        public static final int dp317_5=0x7f0802b5;

        @DimenRes
        public static final int dp318=0x7f0802b6;

        @DimenRes
        public static final int dp318_5=0x7f0802b7;

        @DimenRes
        public static final int dp319=0x7f0802b8;

        @DimenRes
        public static final int dp319_5=0x7f0802b9;

        @DimenRes
        public static final int dp31_5=0x7f0802ba;

        @DimenRes
        public static final int dp32=0x7f0802bb;

        @DimenRes
        public static final int dp320=0x7f0802bc;

        @DimenRes
        public static final int dp320_5=0x7f0802bd;

        @DimenRes
        public static final int dp321=0x7f0802be;

        @DimenRes
        public static final int dp321_5=0x7f0802bf;

        @DimenRes
        public static final int dp322=0x7f0802c0;

        @DimenRes
        public static final int dp322_5=0x7f0802c1;

        @DimenRes
        public static final int dp323=0x7f0802c2;

        @DimenRes
        public static final int dp323_5=0x7f0802c3;

        @DimenRes
        public static final int dp324=0x7f0802c4;

        @DimenRes
        public static final int dp324_5=0x7f0802c5;

        @DimenRes
        public static final int dp325=0x7f0802c6;

        @DimenRes
        public static final int dp325_5=0x7f0802c7;

        @DimenRes
        public static final int dp326=0x7f0802c8;

        @DimenRes
        public static final int dp326_5=0x7f0802c9;

        @DimenRes
        public static final int dp327=0x7f0802ca;

        @DimenRes
        public static final int dp327_5=0x7f0802cb;

        @DimenRes
        public static final int dp328=0x7f0802cc;

        @DimenRes
        public static final int dp328_5=0x7f0802cd;

        @DimenRes
        public static final int dp329=0x7f0802ce;

        @DimenRes
        public static final int dp329_5=0x7f0802cf;

        @DimenRes
        public static final int dp32_5=0x7f0802d0;

        @DimenRes
        public static final int dp33=0x7f0802d1;

        @DimenRes
        public static final int dp330=0x7f0802d2;

        @DimenRes
        public static final int dp330_5=0x7f0802d3;

        @DimenRes
        public static final int dp331=0x7f0802d4;

        @DimenRes
        public static final int dp331_5=0x7f0802d5;

        @DimenRes
        public static final int dp332=0x7f0802d6;

        @DimenRes
        public static final int dp332_5=0x7f0802d7;

        @DimenRes
        public static final int dp333=0x7f0802d8;

        @DimenRes
        public static final int dp333_5=0x7f0802d9;

        @DimenRes
        public static final int dp334=0x7f0802da;

        @DimenRes
        public static final int dp334_5=0x7f0802db;

        @DimenRes
        public static final int dp335=0x7f0802dc;

        @DimenRes
        public static final int dp335_5=0x7f0802dd;

        @DimenRes
        public static final int dp336=0x7f0802de;

        @DimenRes
        public static final int dp336_5=0x7f0802df;

        @DimenRes
        public static final int dp337=0x7f0802e0;

        @DimenRes
        public static final int dp337_5=0x7f0802e1;

        @DimenRes
        public static final int dp338=0x7f0802e2;

        @DimenRes
        public static final int dp338_5=0x7f0802e3;

        @DimenRes
        public static final int dp339=0x7f0802e4;

        @DimenRes
        public static final int dp339_5=0x7f0802e5;

        /**
         * Last value of the first hex run, 0x7f0802e6, which is 2131231462. The next field
         * switches to decimal literals.
         */
        @DimenRes
        public static final int dp33_5=0x7f0802e6;
        /**
         * Decimal literals start here, and declaration order no longer matches value order. dp3_5
         * is 2131231595, dp4 is 2131231597, dp3_negative is 2131231596 and dp40_negative is
         * 2131231620. Java gives each field its own initializer, so where a field is declared has
         * no effect on its value.
         */
        @DimenRes
        public static final int dp3_5 = 2131231595;
        /**
         * dp4 (2131231597) is declared before dp3_negative but is one above it. By name,
         * "dp3_negative" sorts before "dp4" on '3' < '4'.
         */
        @DimenRes
        public static final int dp4 = 2131231597;
        /**
         * Sits between dp3_5 (2131231595) and dp4 (2131231597), because "dp3_5" sorts before
         * "dp3_negative" on '5' < 'n'.
         */
        @DimenRes
        public static final int dp3_negative = 2131231596;
        /**
         * Its value, 2131231620, lies between dp40_5 (2131231619) and dp41 (2131231621), although
         * the field is declared near the start of the block.
         */
        @DimenRes
        public static final int dp40_negative = 2131231620;
        /**
         * 2131231463 is 0x7f0802e7, one above dp33_5, so the decimal run continues the first hex
         * run.
         */
        @DimenRes
        public static final int dp34 = 2131231463;
        /**
         * dp34_5 (2131231484) is dp34 + 21. The 20 values between them belong to dp340 through
         * dp349_5, which are declared further down.
         */
        @DimenRes
        public static final int dp34_5 = 2131231484;
        /**
         * For dp34 through dp48 each dpN_5 is dpN + 21. For example, dp35 is 2131231485 and dp35_5
         * is 2131231506.
         */
        @DimenRes
        public static final int dp35 = 2131231485;
        @DimenRes
        public static final int dp35_5 = 2131231506;
        @DimenRes
        public static final int dp36 = 2131231507;
        @DimenRes
        public static final int dp36_5 = 2131231528;
        @DimenRes
        public static final int dp37 = 2131231529;
        @DimenRes
        public static final int dp37_5 = 2131231550;
        @DimenRes
        public static final int dp38 = 2131231551;
        @DimenRes
        public static final int dp38_5 = 2131231572;
        /**
         * dp39 (2131231573) and dp39_5 (2131231594) keep the +21 step. dp39_5 is followed directly
         * by dp3_5 (2131231595), because "dp39_5" sorts before "dp3_5" on '9' < '_'.
         */
        @DimenRes
        public static final int dp39 = 2131231573;
        @DimenRes
        public static final int dp39_5 = 2131231594;
        /**
         * dp40 (2131231598) is three above dp3_5, since dp3_negative and dp4 lie between them by
         * name.
         */
        @DimenRes
        public static final int dp40 = 2131231598;
        /**
         * dp40_5 (2131231619) is dp40 + 21. The dp400 to dp409_5 names take 2131231599 to
         * 2131231618.
         */
        @DimenRes
        public static final int dp40_5 = 2131231619;
        @DimenRes
        public static final int dp41 = 2131231621;
        @DimenRes
        public static final int dp41_5 = 2131231642;
        @DimenRes
        public static final int dp42 = 2131231643;
        @DimenRes
        public static final int dp42_5 = 2131231664;
        @DimenRes
        public static final int dp43 = 2131231665;
        @DimenRes
        public static final int dp43_5 = 2131231686;
        @DimenRes
        public static final int dp44 = 2131231687;
        @DimenRes
        public static final int dp44_5 = 2131231708;
        @DimenRes
        public static final int dp45 = 2131231709;
        @DimenRes
        public static final int dp45_5 = 2131231730;
        @DimenRes
        public static final int dp46 = 2131231731;
        @DimenRes
        public static final int dp46_5 = 2131231752;
        @DimenRes
        public static final int dp47 = 2131231753;
        @DimenRes
        public static final int dp47_5 = 2131231774;
        @DimenRes
        public static final int dp48 = 2131231775;
        @DimenRes
        public static final int dp48_5 = 2131231796;
        /**
         * dp49 is 2131231797. Its children dp490 onward start at 2131231798.
         */
        @DimenRes
        public static final int dp49 = 2131231797;
        /**
         * dp340 through dp349_5 take 2131231464 to 2131231483, which are the 20 values between
         * dp34 and dp34_5.
         */
        @DimenRes
        public static final int dp340 = 2131231464;
        @DimenRes
        public static final int dp340_5 = 2131231465;
        @DimenRes
        public static final int dp341 = 2131231466;
        @DimenRes
        public static final int dp341_5 = 2131231467;
        @DimenRes
        public static final int dp342 = 2131231468;
        @DimenRes
        public static final int dp342_5 = 2131231469;
        @DimenRes
        public static final int dp343 = 2131231470;
        @DimenRes
        public static final int dp343_5 = 2131231471;
        @DimenRes
        public static final int dp344 = 2131231472;
        @DimenRes
        public static final int dp344_5 = 2131231473;
        @DimenRes
        public static final int dp345 = 2131231474;
        @DimenRes
        public static final int dp345_5 = 2131231475;
        @DimenRes
        public static final int dp346 = 2131231476;
        @DimenRes
        public static final int dp346_5 = 2131231477;
        @DimenRes
        public static final int dp347 = 2131231478;
        @DimenRes
        public static final int dp347_5 = 2131231479;
        @DimenRes
        public static final int dp348 = 2131231480;
        @DimenRes
        public static final int dp348_5 = 2131231481;
        @DimenRes
        public static final int dp349 = 2131231482;
        @DimenRes
        public static final int dp349_5 = 2131231483;
        /**
         * dp350 (2131231486) skips 2131231485, which belongs to dp35, the prefix that sorts first.
         */
        @DimenRes
        public static final int dp350 = 2131231486;
        @DimenRes
        public static final int dp350_5 = 2131231487;
        @DimenRes
        public static final int dp351 = 2131231488;
        @DimenRes
        public static final int dp351_5 = 2131231489;
        @DimenRes
        public static final int dp352 = 2131231490;
        @DimenRes
        public static final int dp352_5 = 2131231491;
        @DimenRes
        public static final int dp353 = 2131231492;
        @DimenRes
        public static final int dp353_5 = 2131231493;
        @DimenRes
        public static final int dp354 = 2131231494;
        @DimenRes
        public static final int dp354_5 = 2131231495;
        @DimenRes
        public static final int dp355 = 2131231496;
        @DimenRes
        public static final int dp355_5 = 2131231497;
        @DimenRes
        public static final int dp356 = 2131231498;
        @DimenRes
        public static final int dp356_5 = 2131231499;
        @DimenRes
        public static final int dp357 = 2131231500;
        @DimenRes
        public static final int dp357_5 = 2131231501;
        @DimenRes
        public static final int dp358 = 2131231502;
        @DimenRes
        public static final int dp358_5 = 2131231503;
        @DimenRes
        public static final int dp359 = 2131231504;
        @DimenRes
        public static final int dp359_5 = 2131231505;
        /**
         * dp360 starts at 2131231508, one above dp36 (2131231507).
         */
        @DimenRes
        public static final int dp360 = 2131231508;
        @DimenRes
        public static final int dp360_5 = 2131231509;
        @DimenRes
        public static final int dp361 = 2131231510;
        @DimenRes
        public static final int dp361_5 = 2131231511;
        @DimenRes
        public static final int dp362 = 2131231512;
        @DimenRes
        public static final int dp362_5 = 2131231513;
        @DimenRes
        public static final int dp363 = 2131231514;
        @DimenRes
        public static final int dp363_5 = 2131231515;
        @DimenRes
        public static final int dp364 = 2131231516;
        @DimenRes
        public static final int dp364_5 = 2131231517;
        @DimenRes
        public static final int dp365 = 2131231518;
        @DimenRes
        public static final int dp365_5 = 2131231519;
        @DimenRes
        public static final int dp366 = 2131231520;
        @DimenRes
        public static final int dp366_5 = 2131231521;
        @DimenRes
        public static final int dp367 = 2131231522;
        @DimenRes
        public static final int dp367_5 = 2131231523;
        @DimenRes
        public static final int dp368 = 2131231524;
        @DimenRes
        public static final int dp368_5 = 2131231525;
        @DimenRes
        public static final int dp369 = 2131231526;
        @DimenRes
        public static final int dp369_5 = 2131231527;
        @DimenRes
        public static final int dp370 = 2131231530;
        @DimenRes
        public static final int dp370_5 = 2131231531;
        @DimenRes
        public static final int dp371 = 2131231532;
        @DimenRes
        public static final int dp371_5 = 2131231533;
        @DimenRes
        public static final int dp372 = 2131231534;
        @DimenRes
        public static final int dp372_5 = 2131231535;
        @DimenRes
        public static final int dp373 = 2131231536;
        @DimenRes
        public static final int dp373_5 = 2131231537;
        @DimenRes
        public static final int dp374 = 2131231538;
        @DimenRes
        public static final int dp374_5 = 2131231539;
        @DimenRes
        public static final int dp375 = 2131231540;
        @DimenRes
        public static final int dp375_5 = 2131231541;
        @DimenRes
        public static final int dp376 = 2131231542;
        @DimenRes
        public static final int dp376_5 = 2131231543;
        @DimenRes
        public static final int dp377 = 2131231544;
        @DimenRes
        public static final int dp377_5 = 2131231545;
        @DimenRes
        public static final int dp378 = 2131231546;
        @DimenRes
        public static final int dp378_5 = 2131231547;
        @DimenRes
        public static final int dp379 = 2131231548;
        @DimenRes
        public static final int dp379_5 = 2131231549;
        @DimenRes
        public static final int dp380 = 2131231552;
        @DimenRes
        public static final int dp380_5 = 2131231553;
        @DimenRes
        public static final int dp381 = 2131231554;
        @DimenRes
        public static final int dp381_5 = 2131231555;
        @DimenRes
        public static final int dp382 = 2131231556;
        @DimenRes
        public static final int dp382_5 = 2131231557;
        @DimenRes
        public static final int dp383 = 2131231558;
        @DimenRes
        public static final int dp383_5 = 2131231559;
        @DimenRes
        public static final int dp384 = 2131231560;
        @DimenRes
        public static final int dp384_5 = 2131231561;
        @DimenRes
        public static final int dp385 = 2131231562;
        @DimenRes
        public static final int dp385_5 = 2131231563;
        @DimenRes
        public static final int dp386 = 2131231564;
        @DimenRes
        public static final int dp386_5 = 2131231565;
        @DimenRes
        public static final int dp387 = 2131231566;
        @DimenRes
        public static final int dp387_5 = 2131231567;
        @DimenRes
        public static final int dp388 = 2131231568;
        @DimenRes
        public static final int dp388_5 = 2131231569;
        @DimenRes
        public static final int dp389 = 2131231570;
        @DimenRes
        public static final int dp389_5 = 2131231571;
        @DimenRes
        public static final int dp390 = 2131231574;
        @DimenRes
        public static final int dp390_5 = 2131231575;
        @DimenRes
        public static final int dp391 = 2131231576;
        @DimenRes
        public static final int dp391_5 = 2131231577;
        @DimenRes
        public static final int dp392 = 2131231578;
        @DimenRes
        public static final int dp392_5 = 2131231579;
        @DimenRes
        public static final int dp393 = 2131231580;
        @DimenRes
        public static final int dp393_5 = 2131231581;
        @DimenRes
        public static final int dp394 = 2131231582;
        @DimenRes
        public static final int dp394_5 = 2131231583;
        @DimenRes
        public static final int dp395 = 2131231584;
        @DimenRes
        public static final int dp395_5 = 2131231585;
        @DimenRes
        public static final int dp396 = 2131231586;
        @DimenRes
        public static final int dp396_5 = 2131231587;
        @DimenRes
        public static final int dp397 = 2131231588;
        @DimenRes
        public static final int dp397_5 = 2131231589;
        @DimenRes
        public static final int dp398 = 2131231590;
        @DimenRes
        public static final int dp398_5 = 2131231591;
        @DimenRes
        public static final int dp399 = 2131231592;
        @DimenRes
        public static final int dp399_5 = 2131231593;
        /**
         * dp400 (2131231599) is one above dp40 (2131231598).
         */
        @DimenRes
        public static final int dp400 = 2131231599;
        @DimenRes
        public static final int dp400_5 = 2131231600;
        @DimenRes
        public static final int dp401 = 2131231601;
        @DimenRes
        public static final int dp401_5 = 2131231602;
        @DimenRes
        public static final int dp402 = 2131231603;
        @DimenRes
        public static final int dp402_5 = 2131231604;
        @DimenRes
        public static final int dp403 = 2131231605;
        @DimenRes
        public static final int dp403_5 = 2131231606;
        @DimenRes
        public static final int dp404 = 2131231607;
        @DimenRes
        public static final int dp404_5 = 2131231608;
        @DimenRes
        public static final int dp405 = 2131231609;
        @DimenRes
        public static final int dp405_5 = 2131231610;
        @DimenRes
        public static final int dp406 = 2131231611;
        @DimenRes
        public static final int dp406_5 = 2131231612;
        @DimenRes
        public static final int dp407 = 2131231613;
        @DimenRes
        public static final int dp407_5 = 2131231614;
        @DimenRes
        public static final int dp408 = 2131231615;
        @DimenRes
        public static final int dp408_5 = 2131231616;
        @DimenRes
        public static final int dp409 = 2131231617;
        @DimenRes
        public static final int dp409_5 = 2131231618;
        /**
         * dp410 (2131231622) is one above dp41 (2131231621). The dp40_negative value, 2131231620,
         * lies just below it.
         */
        @DimenRes
        public static final int dp410 = 2131231622;
        @DimenRes
        public static final int dp410_5 = 2131231623;
        @DimenRes
        public static final int dp411 = 2131231624;
        @DimenRes
        public static final int dp411_5 = 2131231625;
        @DimenRes
        public static final int dp412 = 2131231626;
        @DimenRes
        public static final int dp412_5 = 2131231627;
        @DimenRes
        public static final int dp413 = 2131231628;
        @DimenRes
        public static final int dp413_5 = 2131231629;
        @DimenRes
        public static final int dp414 = 2131231630;
        @DimenRes
        public static final int dp414_5 = 2131231631;
        @DimenRes
        public static final int dp415 = 2131231632;
        @DimenRes
        public static final int dp415_5 = 2131231633;
        @DimenRes
        public static final int dp416 = 2131231634;
        @DimenRes
        public static final int dp416_5 = 2131231635;
        @DimenRes
        public static final int dp417 = 2131231636;
        @DimenRes
        public static final int dp417_5 = 2131231637;
        @DimenRes
        public static final int dp418 = 2131231638;
        @DimenRes
        public static final int dp418_5 = 2131231639;
        @DimenRes
        public static final int dp419 = 2131231640;
        @DimenRes
        public static final int dp419_5 = 2131231641;
        @DimenRes
        public static final int dp420 = 2131231644;
        @DimenRes
        public static final int dp420_5 = 2131231645;
        @DimenRes
        public static final int dp421 = 2131231646;
        @DimenRes
        public static final int dp421_5 = 2131231647;
        @DimenRes
        public static final int dp422 = 2131231648;
        @DimenRes
        public static final int dp422_5 = 2131231649;
        @DimenRes
        public static final int dp423 = 2131231650;
        @DimenRes
        public static final int dp423_5 = 2131231651;
        @DimenRes
        public static final int dp424 = 2131231652;
        @DimenRes
        public static final int dp424_5 = 2131231653;
        @DimenRes
        public static final int dp425 = 2131231654;
        @DimenRes
        public static final int dp425_5 = 2131231655;
        @DimenRes
        public static final int dp426 = 2131231656;
        @DimenRes
        public static final int dp426_5 = 2131231657;
        @DimenRes
        public static final int dp427 = 2131231658;
        @DimenRes
        public static final int dp427_5 = 2131231659;
        @DimenRes
        public static final int dp428 = 2131231660;
        @DimenRes
        public static final int dp428_5 = 2131231661;
        @DimenRes
        public static final int dp429 = 2131231662;
        @DimenRes
        public static final int dp429_5 = 2131231663;
        @DimenRes
        public static final int dp430 = 2131231666;
        @DimenRes
        public static final int dp430_5 = 2131231667;
        @DimenRes
        public static final int dp431 = 2131231668;
        @DimenRes
        public static final int dp431_5 = 2131231669;
        @DimenRes
        public static final int dp432 = 2131231670;
        @DimenRes
        public static final int dp432_5 = 2131231671;
        @DimenRes
        public static final int dp433 = 2131231672;
        @DimenRes
        public static final int dp433_5 = 2131231673;
        @DimenRes
        public static final int dp434 = 2131231674;
        @DimenRes
        public static final int dp434_5 = 2131231675;
        @DimenRes
        public static final int dp435 = 2131231676;
        @DimenRes
        public static final int dp435_5 = 2131231677;
        @DimenRes
        public static final int dp436 = 2131231678;
        @DimenRes
        public static final int dp436_5 = 2131231679;
        @DimenRes
        public static final int dp437 = 2131231680;
        @DimenRes
        public static final int dp437_5 = 2131231681;
        @DimenRes
        public static final int dp438 = 2131231682;
        @DimenRes
        public static final int dp438_5 = 2131231683;
        @DimenRes
        public static final int dp439 = 2131231684;
        @DimenRes
        public static final int dp439_5 = 2131231685;
        @DimenRes
        public static final int dp440 = 2131231688;
        @DimenRes
        public static final int dp440_5 = 2131231689;
        @DimenRes
        public static final int dp441 = 2131231690;
        @DimenRes
        public static final int dp441_5 = 2131231691;
        @DimenRes
        public static final int dp442 = 2131231692;
        @DimenRes
        public static final int dp442_5 = 2131231693;
        @DimenRes
        public static final int dp443 = 2131231694;
        @DimenRes
        public static final int dp443_5 = 2131231695;
        @DimenRes
        public static final int dp444 = 2131231696;
        @DimenRes
        public static final int dp444_5 = 2131231697;
        @DimenRes
        public static final int dp445 = 2131231698;
        @DimenRes
        public static final int dp445_5 = 2131231699;
        @DimenRes
        public static final int dp446 = 2131231700;
        @DimenRes
        public static final int dp446_5 = 2131231701;
        @DimenRes
        public static final int dp447 = 2131231702;
        @DimenRes
        public static final int dp447_5 = 2131231703;
        @DimenRes
        public static final int dp448 = 2131231704;
        @DimenRes
        public static final int dp448_5 = 2131231705;
        @DimenRes
        public static final int dp449 = 2131231706;
        @DimenRes
        public static final int dp449_5 = 2131231707;
        @DimenRes
        public static final int dp450 = 2131231710;
        @DimenRes
        public static final int dp450_5 = 2131231711;
        @DimenRes
        public static final int dp451 = 2131231712;
        @DimenRes
        public static final int dp451_5 = 2131231713;
        @DimenRes
        public static final int dp452 = 2131231714;
        @DimenRes
        public static final int dp452_5 = 2131231715;
        @DimenRes
        public static final int dp453 = 2131231716;
        @DimenRes
        public static final int dp453_5 = 2131231717;
        @DimenRes
        public static final int dp454 = 2131231718;
        @DimenRes
        public static final int dp454_5 = 2131231719;
        @DimenRes
        public static final int dp455 = 2131231720;
        @DimenRes
        public static final int dp455_5 = 2131231721;
        @DimenRes
        public static final int dp456 = 2131231722;
        @DimenRes
        public static final int dp456_5 = 2131231723;
        @DimenRes
        public static final int dp457 = 2131231724;
        @DimenRes
        public static final int dp457_5 = 2131231725;
        @DimenRes
        public static final int dp458 = 2131231726;
        @DimenRes
        public static final int dp458_5 = 2131231727;
        @DimenRes
        public static final int dp459 = 2131231728;
        @DimenRes
        public static final int dp459_5 = 2131231729;
        @DimenRes
        public static final int dp460 = 2131231732;
        @DimenRes
        public static final int dp460_5 = 2131231733;
        @DimenRes
        public static final int dp461 = 2131231734;
        @DimenRes
        public static final int dp461_5 = 2131231735;
        @DimenRes
        public static final int dp462 = 2131231736;
        @DimenRes
        public static final int dp462_5 = 2131231737;
        @DimenRes
        public static final int dp463 = 2131231738;
        @DimenRes
        public static final int dp463_5 = 2131231739;
        @DimenRes
        public static final int dp464 = 2131231740;
        @DimenRes
        public static final int dp464_5 = 2131231741;
        @DimenRes
        public static final int dp465 = 2131231742;
        @DimenRes
        public static final int dp465_5 = 2131231743;
        @DimenRes
        public static final int dp466 = 2131231744;
        @DimenRes
        public static final int dp466_5 = 2131231745;
        @DimenRes
        public static final int dp467 = 2131231746;
        @DimenRes
        public static final int dp467_5 = 2131231747;
        @DimenRes
        public static final int dp468 = 2131231748;
        @DimenRes
        public static final int dp468_5 = 2131231749;
        @DimenRes
        public static final int dp469 = 2131231750;
        @DimenRes
        public static final int dp469_5 = 2131231751;
        @DimenRes
        public static final int dp470 = 2131231754;
        @DimenRes
        public static final int dp470_5 = 2131231755;
        @DimenRes
        public static final int dp471 = 2131231756;
        @DimenRes
        public static final int dp471_5 = 2131231757;
        @DimenRes
        public static final int dp472 = 2131231758;
        @DimenRes
        public static final int dp472_5 = 2131231759;
        @DimenRes
        public static final int dp473 = 2131231760;
        @DimenRes
        public static final int dp473_5 = 2131231761;
        @DimenRes
        public static final int dp474 = 2131231762;
        @DimenRes
        public static final int dp474_5 = 2131231763;
        @DimenRes
        public static final int dp475 = 2131231764;
        @DimenRes
        public static final int dp475_5 = 2131231765;
        @DimenRes
        public static final int dp476 = 2131231766;
        @DimenRes
        public static final int dp476_5 = 2131231767;
        @DimenRes
        public static final int dp477 = 2131231768;
        @DimenRes
        public static final int dp477_5 = 2131231769;
        @DimenRes
        public static final int dp478 = 2131231770;
        @DimenRes
        public static final int dp478_5 = 2131231771;
        @DimenRes
        public static final int dp479 = 2131231772;
        @DimenRes
        public static final int dp479_5 = 2131231773;
        /**
         * dp480 starts at 2131231776, one above dp48 (2131231775).
         */
        @DimenRes
        public static final int dp480 = 2131231776;
        @DimenRes
        public static final int dp480_5 = 2131231777;
        @DimenRes
        public static final int dp481 = 2131231778;
        @DimenRes
        public static final int dp481_5 = 2131231779;
        @DimenRes
        public static final int dp482 = 2131231780;
        @DimenRes
        public static final int dp482_5 = 2131231781;
        @DimenRes
        public static final int dp483 = 2131231782;
        @DimenRes
        public static final int dp483_5 = 2131231783;
        @DimenRes
        public static final int dp484 = 2131231784;
        @DimenRes
        public static final int dp484_5 = 2131231785;
        @DimenRes
        public static final int dp485 = 2131231786;
        @DimenRes
        public static final int dp485_5 = 2131231787;
        @DimenRes
        public static final int dp486 = 2131231788;
        @DimenRes
        public static final int dp486_5 = 2131231789;
        @DimenRes
        public static final int dp487 = 2131231790;
        @DimenRes
        public static final int dp487_5 = 2131231791;
        @DimenRes
        public static final int dp488 = 2131231792;
        @DimenRes
        public static final int dp488_5 = 2131231793;
        @DimenRes
        public static final int dp489 = 2131231794;
        @DimenRes
        public static final int dp489_5 = 2131231795;
        /**
         * dp490 (2131231798) is one above dp49 (2131231797).
         */
        @DimenRes
        public static final int dp490 = 2131231798;
        @DimenRes
        public static final int dp490_5 = 2131231799;
        @DimenRes
        public static final int dp491 = 2131231800;
        @DimenRes
        public static final int dp491_5 = 2131231801;
        @DimenRes
        public static final int dp492 = 2131231802;
        @DimenRes
        public static final int dp492_5 = 2131231803;
        @DimenRes
        public static final int dp493 = 2131231804;
        @DimenRes
        public static final int dp493_5 = 2131231805;
        @DimenRes
        public static final int dp494 = 2131231806;
        @DimenRes
        public static final int dp494_5 = 2131231807;
        @DimenRes
        public static final int dp495 = 2131231808;
        @DimenRes
        public static final int dp495_5 = 2131231809;
        @DimenRes
        public static final int dp496 = 2131231810;
        @DimenRes
        public static final int dp496_5 = 2131231811;
        @DimenRes
        public static final int dp497 = 2131231812;
        @DimenRes
        public static final int dp497_5 = 2131231813;
        @DimenRes
        public static final int dp498 = 2131231814;
        /**
         * Last decimal value, 2131231815, which is 0x7f080447.
         */
        @DimenRes
        public static final int dp498_5 = 2131231815;
        /**
         * Hex literals resume at 0x7f0805a2, which is 2131232162, 347 above dp498_5. No dimension
         * constant in this class lies between the two.
         */
        @DimenRes
        public static final int frag_music_menu_border_width = 0x7f0805a2;

        /**
         * frag_music_menu_height (0x5a3) and frag_music_menu_width (0x5a4) follow _border_width on
         * 'b' < 'h' < 'w'.
         */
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

        /**
         * handWidth (0x5a8) precedes heand_w_h (0x5a9) on 'a' < 'e'. Both names stand as written.
         */
        @DimenRes
        public static final int handWidth = 0x7f0805a8;

        @DimenRes
        public static final int heand_w_h = 0x7f0805a9;

        @DimenRes
        public static final int height_header = 0x7f0805aa;

        @DimenRes
        public static final int height_key = 0x7f0805ab;

        /**
         * The three highlight_alpha_material_ names take 0x5ac to 0x5ae in the order colored,
         * dark, light.
         */
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f0805ac;

        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f0805ad;

        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f0805ae;

        @DimenRes
        public static final int highlight_width_preview = 0x7f0805af;

        /**
         * hint_alpha_material_ (0x5b0, 0x5b1) precedes hint_pressed_alpha_material_ (0x5b2, 0x5b3)
         * on 'a' < 'p'.
         */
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

        /**
         * image_settings_dialog_extra_margin (0x5b7) is a prefix of its _tablet form (0x5b8).
         */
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

        /**
         * item_touch_helper_swipe_escape_max_velocity (0x5ca) precedes _swipe_escape_velocity
         * (0x5cb) on 'm' < 'v'.
         */
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0805c9;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0805ca;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0805cb;

        /**
         * The land_ dimensions take 0x5cc to 0x5d2. land_right_button_height and _width precede
         * land_right_width on 'b' < 'w'.
         */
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

        /**
         * mainhead (0x5e0), margin (0x5e1), marginTop (0x5e2) and margin_dialog (0x5e3) show
         * prefix first, then uppercase 'T' before '_'.
         */
        @DimenRes
        public static final int mainhead = 0x7f0805e0;

        @DimenRes
        public static final int margin = 0x7f0805e1;

        @DimenRes
        public static final int marginTop = 0x7f0805e2;

        @DimenRes
        public static final int margin_dialog = 0x7f0805e3;

        /**
         * The margin_ sizes run extra_large, extra_small, key, large, medium, small, text (0x5e4
         * to 0x5ea), which is alphabetical order and not size order.
         */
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

        /**
         * mtrl_bottomappbar_fabOffsetEndMode (0x5f1) precedes mtrl_bottomappbar_fab_cradle_margin
         * (0x5f2) because 'O' is less than '_'.
         */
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

        /**
         * The mtrl_btn_ names run from corner_radius (0x5f6) to mtrl_btn_z (0x60b).
         */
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

        /**
         * mtrl_card_ (0x60c, 0x60d) precedes mtrl_chip_ (0x60e, 0x60f) on 'a' < 'h'.
         */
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

        /**
         * The music_ names (0x621 to 0x627) follow mtrl_toolbar_default_height (0x620) because 'u'
         * is greater than 't'.
         */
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

        /**
         * notification_top_pad (0x635) is a prefix of notification_top_pad_large_text (0x636).
         */
        @DimenRes
        public static final int notification_top_pad = 0x7f080635;

        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f080636;

        /**
         * oneheight (0x637), padding (0x638) and padding_key (0x639) follow the notification_
         * names on 'n' < 'o' < 'p'.
         */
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

        /**
         * pickerview_textsize (0x63c) is a prefix of pickerview_textsize_unit (0x63d).
         * pickerview_topbar_ names follow on 'e' < 'o'.
         */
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

        /**
         * preview_rangseekbar_height (0x648) precedes preview_rangseekbarplus_height (0x649)
         * because '_' is less than 'p'.
         */
        @DimenRes
        public static final int preview_rangseekbar_height = 0x7f080648;

        @DimenRes
        public static final int preview_rangseekbarplus_height = 0x7f080649;

        @DimenRes
        public static final int preview_rangseekbarplus_height_hint = 0x7f08064a;

        @DimenRes
        public static final int preview_rangseekbarplus_trim_height = 0x7f08064b;

        /**
         * The priview_item_ names (0x64c to 0x650) follow preview_ on 'e' < 'i'. height and
         * height_plus, and width and width_plus, each keep the prefix first.
         */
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

        /**
         * progress_margin through progress_width take 0x651 to 0x653. progressbarWidth (0x654)
         * follows them because '_' is less than 'b'.
         */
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

        /**
         * radio_btn_padding (0x65b) precedes radiobottom_height (0x65c) on '_' < 'b'. radiobottom
         * precedes radiobtn_padding (0x65d) on 'o' < 't'.
         */
        @DimenRes
        public static final int radio_btn_padding = 0x7f08065b;

        @DimenRes
        public static final int radiobottom_height = 0x7f08065c;

        @DimenRes
        public static final int radiobtn_padding = 0x7f08065d;

        @DimenRes
        public static final int radius_corner = 0x7f08065e;

        /**
         * rangeseekbar_height (0x65f) precedes rangseekbarHeight (0x660) because "range" against
         * "rangs" gives 'e' < 's'.
         */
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

        /**
         * The related_video_ names (0x666 to 0x66a) precede the relation_video_ names (0x66b,
         * 0x66c) because "relate" against "relati" gives 'e' < 'i'.
         */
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

        /**
         * The select_music_ names take 0x673 to 0x679. select_pic_width (0x67a) follows on 'm' <
         * 'p'.
         */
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

        /**
         * sightseeing_file_showFilePath_height (0x681) precedes showList_item_marginLeft (0x682)
         * on 'F' < 'L'. titleRight_margin (0x684) precedes title_text_size (0x685) on 'R' < '_'.
         */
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

        /**
         * spacing_extra (0x68c) is a prefix of spacing_extra_body and spacing_extra_title (0x68d,
         * 0x68e). spacing_multiplier (0x68f) and its _body form follow.
         */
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

        /**
         * speed_item_size_n (0x692) and _p (0x693) order on 'n' < 'p'.
         */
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

        /**
         * The subtitle_ names take 0x69b to 0x69e in the order corner_radius, outline_width,
         * shadow_offset, shadow_radius.
         */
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

        /**
         * tabview_paddingRight (0x6a2) is a prefix of tabview_paddingRight_selected (0x6a3).
         * tabview_paddingTop (0x6a4) follows on 'R' < 'T'.
         */
        @DimenRes
        public static final int tabview_paddingRight_selected = 0x7f0806a3;

        @DimenRes
        public static final int tabview_paddingTop = 0x7f0806a4;

        /**
         * text_dialog, text_header, text_item and text_key take 0x6a5 to 0x6a8 and precede every
         * text_size_ name because "si" sorts after "ke".
         */
        @DimenRes
        public static final int text_dialog = 0x7f0806a5;

        @DimenRes
        public static final int text_header = 0x7f0806a6;

        @DimenRes
        public static final int text_item = 0x7f0806a7;

        @DimenRes
        public static final int text_key = 0x7f0806a8;

        /**
         * text_size_0 is 0x6a9. The text_size_ series follows string order, not numeric order.
         */
        @DimenRes
        public static final int text_size_0 = 0x7f0806a9;

        @DimenRes
        public static final int text_size_1 = 0x7f0806aa;

        /**
         * text_size_10 (0x6ab) comes directly after text_size_1 (0x6aa), before text_size_2.
         */
        @DimenRes
        public static final int text_size_10 = 0x7f0806ab;

        @DimenRes
        public static final int text_size_11 = 0x7f0806ac;

        /**
         * text_size_11_5 (0x6ad) sits between text_size_11 (0x6ac) and text_size_12 (0x6ae),
         * because text_size_11 is its prefix and '1' is less than '2'.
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
         * text_size_2 is 0x6b6, one above text_size_19 (0x6b5), since '1' is less than '2' at the
         * first digit.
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
         * text_size_3 (0x6c1) follows text_size_29 (0x6c0) for the same reason as text_size_2.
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
         * Last dimension value, 0x7f0806c8, which is 2131232456.
         */
        @DimenRes
        public static final int text_size_36 = 0x7f0806c8;
    }

    /**
     * Attribute ids form one run of 227 constants, 0x7f040001 to 0x7f0400e3, one apart in ASCII
     * name order. Names that start with an uppercase letter come first.
     */
    public static final class attr {
        /**
         * AttrRes is written fully qualified here, so no import is needed. Lint uses it to check
         * ints passed where an attribute id is expected.
         */
        @android.support.annotation.AttrRes
        public static final int DialogSpotColor = 0x7f040001;
        @android.support.annotation.AttrRes
        public static final int DialogSpotCount = 0x7f040002;
        @android.support.annotation.AttrRes
        public static final int DialogTitleAppearance = 0x7f040003;
        @android.support.annotation.AttrRes
        public static final int DialogTitleText = 0x7f040004;
        /**
         * VerProgressDrawable (0x005) is the last uppercase-led name. actionBarDivider (0x006)
         * follows because 'V' (0x56) is less than 'a' (0x61).
         */
        @android.support.annotation.AttrRes
        public static final int VerProgressDrawable = 0x7f040005;
        @android.support.annotation.AttrRes
        public static final int actionBarDivider = 0x7f040006;
        @android.support.annotation.AttrRes
        public static final int actionBarItemBackground = 0x7f040007;
        /**
         * The actionBar names run from actionBarDivider (0x006) to actionBarWidgetTheme (0x010),
         * each ordered on the letters after "actionBar".
         */
        @android.support.annotation.AttrRes
        public static final int actionBarPopupTheme = 0x7f040008;
        @android.support.annotation.AttrRes
        public static final int actionBarSize = 0x7f040009;
        @android.support.annotation.AttrRes
        public static final int actionBarSplitStyle = 0x7f04000a;
        @android.support.annotation.AttrRes
        public static final int actionBarStyle = 0x7f04000b;
        @android.support.annotation.AttrRes
        public static final int actionBarTabBarStyle = 0x7f04000c;
        @android.support.annotation.AttrRes
        public static final int actionBarTabStyle = 0x7f04000d;
        @android.support.annotation.AttrRes
        public static final int actionBarTabTextStyle = 0x7f04000e;
        @android.support.annotation.AttrRes
        public static final int actionBarTheme = 0x7f04000f;
        @android.support.annotation.AttrRes
        public static final int actionBarWidgetTheme = 0x7f040010;
        /**
         * actionButtonStyle (0x011) follows the actionBar names because "Bu" sorts after "Ba".
         */
        @android.support.annotation.AttrRes
        public static final int actionButtonStyle = 0x7f040011;
        @android.support.annotation.AttrRes
        public static final int actionDropDownStyle = 0x7f040012;
        @android.support.annotation.AttrRes
        public static final int actionLayout = 0x7f040013;
        @android.support.annotation.AttrRes
        public static final int actionMenuTextAppearance = 0x7f040014;
        @android.support.annotation.AttrRes
        public static final int actionMenuTextColor = 0x7f040015;
        @android.support.annotation.AttrRes
        public static final int actionModeBackground = 0x7f040016;
        @android.support.annotation.AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040017;
        @android.support.annotation.AttrRes
        public static final int actionModeCloseDrawable = 0x7f040018;
        @android.support.annotation.AttrRes
        public static final int actionModeCopyDrawable = 0x7f040019;
        @android.support.annotation.AttrRes
        public static final int actionModeCutDrawable = 0x7f04001a;
        @android.support.annotation.AttrRes
        public static final int actionModeFindDrawable = 0x7f04001b;
        @android.support.annotation.AttrRes
        public static final int actionModePasteDrawable = 0x7f04001c;
        @android.support.annotation.AttrRes
        public static final int actionModePopupWindowStyle = 0x7f04001d;
        @android.support.annotation.AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f04001e;
        @android.support.annotation.AttrRes
        public static final int actionModeShareDrawable = 0x7f04001f;
        @android.support.annotation.AttrRes
        public static final int actionModeSplitBackground = 0x7f040020;
        @android.support.annotation.AttrRes
        public static final int actionModeStyle = 0x7f040021;
        @android.support.annotation.AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f040022;
        @android.support.annotation.AttrRes
        public static final int actionOverflowButtonStyle = 0x7f040023;
        @android.support.annotation.AttrRes
        public static final int actionOverflowMenuStyle = 0x7f040024;
        /**
         * actionProviderClass (0x025) and actionViewClass (0x026) close the action names on 'P' <
         * 'V'. activityChooserViewStyle follows on 'o' < 'v'.
         */
        @android.support.annotation.AttrRes
        public static final int actionProviderClass = 0x7f040025;
        @android.support.annotation.AttrRes
        public static final int actionViewClass = 0x7f040026;
        @android.support.annotation.AttrRes
        public static final int activityChooserViewStyle = 0x7f040027;
        /**
         * actualImageResource, actualImageScaleType and actualImageUri take 0x028 to 0x02a, in the
         * order 'R' < 'S' < 'U'.
         */
        @android.support.annotation.AttrRes
        public static final int actualImageResource = 0x7f040028;
        @android.support.annotation.AttrRes
        public static final int actualImageScaleType = 0x7f040029;
        @android.support.annotation.AttrRes
        public static final int actualImageUri = 0x7f04002a;
        @android.support.annotation.AttrRes
        public static final int addZeroIfSmallThanTen = 0x7f04002b;
        @android.support.annotation.AttrRes
        public static final int advanced = 0x7f04002c;
        @android.support.annotation.AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f04002d;
        @android.support.annotation.AttrRes
        public static final int alertDialogCenterButtons = 0x7f04002e;
        @android.support.annotation.AttrRes
        public static final int alertDialogStyle = 0x7f04002f;
        @android.support.annotation.AttrRes
        public static final int alertDialogTheme = 0x7f040030;
        @android.support.annotation.AttrRes
        public static final int allowStacking = 0x7f040031;
        /**
         * alpha (0x032) is a prefix of alphabeticModifiers (0x033).
         */
        @android.support.annotation.AttrRes
        public static final int alpha = 0x7f040032;
        @android.support.annotation.AttrRes
        public static final int alphabeticModifiers = 0x7f040033;
        @android.support.annotation.AttrRes
        public static final int altSrc = 0x7f040034;
        @android.support.annotation.AttrRes
        public static final int alwaysShowTwoWheel = 0x7f040035;
        /**
         * animate_relativeTo (0x036) precedes animation_duration (0x037) because "animate" against
         * "animati" gives 'e' < 'i'.
         */
        @android.support.annotation.AttrRes
        public static final int animate_relativeTo = 0x7f040036;
        @android.support.annotation.AttrRes
        public static final int animation_duration = 0x7f040037;
        @android.support.annotation.AttrRes
        public static final int applyMotionScene = 0x7f040038;
        @android.support.annotation.AttrRes
        public static final int arcMode = 0x7f040039;
        /**
         * arrowHeadLength, arrowShaftLength and arrowTint take 0x03a to 0x03c, ordered on 'H' <
         * 'S' < 'T'.
         */
        @android.support.annotation.AttrRes
        public static final int arrowHeadLength = 0x7f04003a;
        @android.support.annotation.AttrRes
        public static final int arrowShaftLength = 0x7f04003b;
        @android.support.annotation.AttrRes
        public static final int arrowTint = 0x7f04003c;
        @android.support.annotation.AttrRes
        public static final int attributeColor = 0x7f04003d;
        @android.support.annotation.AttrRes
        public static final int attributeName = 0x7f04003e;
        @android.support.annotation.AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f04003f;
        /**
         * The autoSize names run from MaxTextSize (0x040) to TextType (0x044), ordered on 'M' <
         * 'P' < 'S' < 'T'.
         */
        @android.support.annotation.AttrRes
        public static final int autoSizeMaxTextSize = 0x7f040040;
        @android.support.annotation.AttrRes
        public static final int autoSizeMinTextSize = 0x7f040041;
        @android.support.annotation.AttrRes
        public static final int autoSizePresetSizes = 0x7f040042;
        @android.support.annotation.AttrRes
        public static final int autoSizeStepGranularity = 0x7f040043;
        @android.support.annotation.AttrRes
        public static final int autoSizeTextType = 0x7f040044;
        @android.support.annotation.AttrRes
        public static final int autoTransition = 0x7f040045;
        /**
         * background (0x046) is the prefix of seven backgroundX names (0x047 to 0x04d).
         * backgroundTint is a prefix of backgroundTintMode.
         */
        @android.support.annotation.AttrRes
        public static final int background = 0x7f040046;
        @android.support.annotation.AttrRes
        public static final int backgroundColor = 0x7f040047;
        @android.support.annotation.AttrRes
        public static final int backgroundImage = 0x7f040048;
        @android.support.annotation.AttrRes
        public static final int backgroundSelector = 0x7f040049;
        @android.support.annotation.AttrRes
        public static final int backgroundSplit = 0x7f04004a;
        @android.support.annotation.AttrRes
        public static final int backgroundStacked = 0x7f04004b;
        @android.support.annotation.AttrRes
        public static final int backgroundTint = 0x7f04004c;
        @android.support.annotation.AttrRes
        public static final int backgroundTintMode = 0x7f04004d;
        @android.support.annotation.AttrRes
        public static final int barColor = 0x7f04004e;
        /**
         * barLength (0x04f) is a prefix of barLength_wheel (0x050). barWidth (0x051) follows
         * because 'L' is less than 'W' at the fourth character.
         */
        @android.support.annotation.AttrRes
        public static final int barLength = 0x7f04004f;
        @android.support.annotation.AttrRes
        public static final int barLength_wheel = 0x7f040050;
        @android.support.annotation.AttrRes
        public static final int barWidth = 0x7f040051;
        /**
         * The barrier names (0x052 to 0x054) follow barWidth because 'W' (0x57) is less than 'r'
         * (0x72).
         */
        @android.support.annotation.AttrRes
        public static final int barrierAllowsGoneWidgets = 0x7f040052;
        @android.support.annotation.AttrRes
        public static final int barrierDirection = 0x7f040053;
        @android.support.annotation.AttrRes
        public static final int barrierMargin = 0x7f040054;
        /**
         * The behavior_ names take 0x055 to 0x05a in alphabetical order of their suffixes.
         */
        @android.support.annotation.AttrRes
        public static final int behavior_autoHide = 0x7f040055;
        @android.support.annotation.AttrRes
        public static final int behavior_fitToContents = 0x7f040056;
        @android.support.annotation.AttrRes
        public static final int behavior_hideable = 0x7f040057;
        @android.support.annotation.AttrRes
        public static final int behavior_overlapTop = 0x7f040058;
        @android.support.annotation.AttrRes
        public static final int behavior_peekHeight = 0x7f040059;
        @android.support.annotation.AttrRes
        public static final int behavior_skipCollapsed = 0x7f04005a;
        @android.support.annotation.AttrRes
        public static final int blockVerticalPadding = 0x7f04005b;
        /**
         * borderWidth (0x05c) precedes border_color (0x05d) and border_width (0x05e) because 'W'
         * is less than '_'.
         */
        @android.support.annotation.AttrRes
        public static final int borderWidth = 0x7f04005c;
        @android.support.annotation.AttrRes
        public static final int border_color = 0x7f04005d;
        @android.support.annotation.AttrRes
        public static final int border_width = 0x7f04005e;
        @android.support.annotation.AttrRes
        public static final int borderlessButtonStyle = 0x7f04005f;
        @android.support.annotation.AttrRes
        public static final int bottomAppBarStyle = 0x7f040060;
        @android.support.annotation.AttrRes
        public static final int bottomNavigationStyle = 0x7f040061;
        @android.support.annotation.AttrRes
        public static final int bottomSheetDialogTheme = 0x7f040062;
        @android.support.annotation.AttrRes
        public static final int bottomSheetStyle = 0x7f040063;
        /**
         * The box names take 0x064 to 0x06c. The four boxCornerRadius names order BottomEnd,
         * BottomStart, TopEnd, TopStart.
         */
        @android.support.annotation.AttrRes
        public static final int boxBackgroundColor = 0x7f040064;
        @android.support.annotation.AttrRes
        public static final int boxBackgroundMode = 0x7f040065;
        @android.support.annotation.AttrRes
        public static final int boxCollapsedPaddingTop = 0x7f040066;
        @android.support.annotation.AttrRes
        public static final int boxCornerRadiusBottomEnd = 0x7f040067;
        @android.support.annotation.AttrRes
        public static final int boxCornerRadiusBottomStart = 0x7f040068;
        @android.support.annotation.AttrRes
        public static final int boxCornerRadiusTopEnd = 0x7f040069;
        @android.support.annotation.AttrRes
        public static final int boxCornerRadiusTopStart = 0x7f04006a;
        @android.support.annotation.AttrRes
        public static final int boxStrokeColor = 0x7f04006b;
        @android.support.annotation.AttrRes
        public static final int boxStrokeWidth = 0x7f04006c;
        @android.support.annotation.AttrRes
        public static final int brightness = 0x7f04006d;
        @android.support.annotation.AttrRes
        public static final int bulletColor = 0x7f04006e;
        @android.support.annotation.AttrRes
        public static final int bulletMargin = 0x7f04006f;
        @android.support.annotation.AttrRes
        public static final int bulletPadding = 0x7f040070;
        @android.support.annotation.AttrRes
        public static final int bulletWidth = 0x7f040071;
        @android.support.annotation.AttrRes
        public static final int buttonBarButtonStyle = 0x7f040072;
        @android.support.annotation.AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f040073;
        @android.support.annotation.AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f040074;
        @android.support.annotation.AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f040075;
        @android.support.annotation.AttrRes
        public static final int buttonBarStyle = 0x7f040076;
        @android.support.annotation.AttrRes
        public static final int buttonGravity = 0x7f040077;
        @android.support.annotation.AttrRes
        public static final int buttonIconDimen = 0x7f040078;
        @android.support.annotation.AttrRes
        public static final int buttonPanelSideLayout = 0x7f040079;
        /**
         * buttonStyle (0x07a) is a prefix of buttonStyleSmall (0x07b).
         */
        @android.support.annotation.AttrRes
        public static final int buttonStyle = 0x7f04007a;
        @android.support.annotation.AttrRes
        public static final int buttonStyleSmall = 0x7f04007b;
        @android.support.annotation.AttrRes
        public static final int buttonTint = 0x7f04007c;
        @android.support.annotation.AttrRes
        public static final int buttonTintMode = 0x7f04007d;
        /**
         * canSetUpFutureTime (0x07e) and canSetUpPastTime (0x07f) order on 'F' < 'P'.
         */
        @android.support.annotation.AttrRes
        public static final int canSetUpFutureTime = 0x7f04007e;
        @android.support.annotation.AttrRes
        public static final int canSetUpPastTime = 0x7f04007f;
        /**
         * The card names take 0x080 to 0x086, from cardBackgroundColor to cardViewStyle.
         */
        @android.support.annotation.AttrRes
        public static final int cardBackgroundColor = 0x7f040080;
        @android.support.annotation.AttrRes
        public static final int cardCornerRadius = 0x7f040081;
        @android.support.annotation.AttrRes
        public static final int cardElevation = 0x7f040082;
        @android.support.annotation.AttrRes
        public static final int cardMaxElevation = 0x7f040083;
        @android.support.annotation.AttrRes
        public static final int cardPreventCornerOverlap = 0x7f040084;
        @android.support.annotation.AttrRes
        public static final int cardUseCompatPadding = 0x7f040085;
        @android.support.annotation.AttrRes
        public static final int cardViewStyle = 0x7f040086;
        @android.support.annotation.AttrRes
        public static final int chainUseRtl = 0x7f040087;
        @android.support.annotation.AttrRes
        public static final int checkboxStyle = 0x7f040088;
        @android.support.annotation.AttrRes
        public static final int checkedChip = 0x7f040089;
        @android.support.annotation.AttrRes
        public static final int checkedIcon = 0x7f04008a;
        @android.support.annotation.AttrRes
        public static final int checkedIconEnabled = 0x7f04008b;
        @android.support.annotation.AttrRes
        public static final int checkedIconVisible = 0x7f04008c;
        @android.support.annotation.AttrRes
        public static final int checkedTextViewStyle = 0x7f04008d;
        @android.support.annotation.AttrRes
        public static final int chipBackgroundColor = 0x7f04008e;
        @android.support.annotation.AttrRes
        public static final int chipCornerRadius = 0x7f04008f;
        @android.support.annotation.AttrRes
        public static final int chipEndPadding = 0x7f040090;
        @android.support.annotation.AttrRes
        public static final int chipGroupStyle = 0x7f040091;
        /**
         * chipIcon (0x092) is a prefix of chipIconEnabled, chipIconSize, chipIconTint and
         * chipIconVisible (0x093 to 0x096).
         */
        @android.support.annotation.AttrRes
        public static final int chipIcon = 0x7f040092;
        @android.support.annotation.AttrRes
        public static final int chipIconEnabled = 0x7f040093;
        @android.support.annotation.AttrRes
        public static final int chipIconSize = 0x7f040094;
        @android.support.annotation.AttrRes
        public static final int chipIconTint = 0x7f040095;
        @android.support.annotation.AttrRes
        public static final int chipIconVisible = 0x7f040096;
        @android.support.annotation.AttrRes
        public static final int chipMinHeight = 0x7f040097;
        @android.support.annotation.AttrRes
        public static final int chipSpacing = 0x7f040098;
        @android.support.annotation.AttrRes
        public static final int chipSpacingHorizontal = 0x7f040099;
        @android.support.annotation.AttrRes
        public static final int chipSpacingVertical = 0x7f04009a;
        @android.support.annotation.AttrRes
        public static final int chipStandaloneStyle = 0x7f04009b;
        @android.support.annotation.AttrRes
        public static final int chipStartPadding = 0x7f04009c;
        @android.support.annotation.AttrRes
        public static final int chipStrokeColor = 0x7f04009d;
        @android.support.annotation.AttrRes
        public static final int chipStrokeWidth = 0x7f04009e;
        @android.support.annotation.AttrRes
        public static final int chipStyle = 0x7f04009f;
        /**
         * The circle names (0x0a0 to 0x0a5) precede the civ_ names (0x0a6 to 0x0aa) because 'r' is
         * less than 'v' at the third character.
         */
        @android.support.annotation.AttrRes
        public static final int circleBgColor = 0x7f0400a0;
        @android.support.annotation.AttrRes
        public static final int circleBorderColor = 0x7f0400a1;
        @android.support.annotation.AttrRes
        public static final int circleBorderWidth = 0x7f0400a2;
        @android.support.annotation.AttrRes
        public static final int circleChecked = 0x7f0400a3;
        @android.support.annotation.AttrRes
        public static final int circleColor = 0x7f0400a4;
        @android.support.annotation.AttrRes
        public static final int circleRadius = 0x7f0400a5;
        @android.support.annotation.AttrRes
        public static final int civ_border_color = 0x7f0400a6;
        @android.support.annotation.AttrRes
        public static final int civ_border_overlay = 0x7f0400a7;
        @android.support.annotation.AttrRes
        public static final int civ_border_width = 0x7f0400a8;
        @android.support.annotation.AttrRes
        public static final int civ_circle_background_color = 0x7f0400a9;
        @android.support.annotation.AttrRes
        public static final int civ_fill_color = 0x7f0400aa;
        @android.support.annotation.AttrRes
        public static final int clickAction = 0x7f0400ab;
        /**
         * closeIcon (0x0ac) is the prefix of six closeIconX names (0x0ad to 0x0b2).
         * closeItemLayout (0x0b3) follows on 'c' < 't'.
         */
        @android.support.annotation.AttrRes
        public static final int closeIcon = 0x7f0400ac;
        @android.support.annotation.AttrRes
        public static final int closeIconEnabled = 0x7f0400ad;
        @android.support.annotation.AttrRes
        public static final int closeIconEndPadding = 0x7f0400ae;
        @android.support.annotation.AttrRes
        public static final int closeIconSize = 0x7f0400af;
        @android.support.annotation.AttrRes
        public static final int closeIconStartPadding = 0x7f0400b0;
        @android.support.annotation.AttrRes
        public static final int closeIconTint = 0x7f0400b1;
        @android.support.annotation.AttrRes
        public static final int closeIconVisible = 0x7f0400b2;
        @android.support.annotation.AttrRes
        public static final int closeItemLayout = 0x7f0400b3;
        /**
         * codeBackground (0x0b4) is a prefix of codeBackgroundAlpha and codeBackgroundColor
         * (0x0b5, 0x0b6).
         */
        @android.support.annotation.AttrRes
        public static final int codeBackground = 0x7f0400b4;
        @android.support.annotation.AttrRes
        public static final int codeBackgroundAlpha = 0x7f0400b5;
        @android.support.annotation.AttrRes
        public static final int codeBackgroundColor = 0x7f0400b6;
        @android.support.annotation.AttrRes
        public static final int codeColor = 0x7f0400b7;
        @android.support.annotation.AttrRes
        public static final int codeDialog = 0x7f0400b8;
        @android.support.annotation.AttrRes
        public static final int codeTextColor = 0x7f0400b9;
        @android.support.annotation.AttrRes
        public static final int collapseContentDescription = 0x7f0400ba;
        @android.support.annotation.AttrRes
        public static final int collapseIcon = 0x7f0400bb;
        @android.support.annotation.AttrRes
        public static final int collapsedTitleGravity = 0x7f0400bc;
        @android.support.annotation.AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f0400bd;
        /**
         * color (0x0be) is the prefix of the eleven colorX names up to colorSwitchThumbNormal
         * (0x0c9).
         */
        @android.support.annotation.AttrRes
        public static final int color = 0x7f0400be;
        @android.support.annotation.AttrRes
        public static final int colorAccent = 0x7f0400bf;
        @android.support.annotation.AttrRes
        public static final int colorBackgroundFloating = 0x7f0400c0;
        @android.support.annotation.AttrRes
        public static final int colorButtonNormal = 0x7f0400c1;
        @android.support.annotation.AttrRes
        public static final int colorControlActivated = 0x7f0400c2;
        @android.support.annotation.AttrRes
        public static final int colorControlHighlight = 0x7f0400c3;
        @android.support.annotation.AttrRes
        public static final int colorControlNormal = 0x7f0400c4;
        @android.support.annotation.AttrRes
        public static final int colorError = 0x7f0400c5;
        @android.support.annotation.AttrRes
        public static final int colorPrimary = 0x7f0400c6;
        @android.support.annotation.AttrRes
        public static final int colorPrimaryDark = 0x7f0400c7;
        @android.support.annotation.AttrRes
        public static final int colorSecondary = 0x7f0400c8;
        @android.support.annotation.AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0400c9;
        @android.support.annotation.AttrRes
        public static final int commentsVisible = 0x7f0400ca;
        @android.support.annotation.AttrRes
        public static final int commitIcon = 0x7f0400cb;
        /**
         * constraintSet (0x0cc), constraintSetEnd, constraintSetStart, constraint_referenced_ids,
         * constraint_referenced_tags and constraints (0x0d1) follow the order 'S' < '_' < 's' on
         * the character after "constraint".
         */
        @android.support.annotation.AttrRes
        public static final int constraintSet = 0x7f0400cc;
        @android.support.annotation.AttrRes
        public static final int constraintSetEnd = 0x7f0400cd;
        @android.support.annotation.AttrRes
        public static final int constraintSetStart = 0x7f0400ce;
        @android.support.annotation.AttrRes
        public static final int constraint_referenced_ids = 0x7f0400cf;
        @android.support.annotation.AttrRes
        public static final int constraint_referenced_tags = 0x7f0400d0;
        @android.support.annotation.AttrRes
        public static final int constraints = 0x7f0400d1;
        /**
         * content (0x0d2) is the prefix of every contentX name up to contentScrim (0x0df).
         */
        @android.support.annotation.AttrRes
        public static final int content = 0x7f0400d2;
        @android.support.annotation.AttrRes
        public static final int contentDescription = 0x7f0400d3;
        @android.support.annotation.AttrRes
        public static final int contentInsetEnd = 0x7f0400d4;
        @android.support.annotation.AttrRes
        public static final int contentInsetEndWithActions = 0x7f0400d5;
        @android.support.annotation.AttrRes
        public static final int contentInsetLeft = 0x7f0400d6;
        @android.support.annotation.AttrRes
        public static final int contentInsetRight = 0x7f0400d7;
        @android.support.annotation.AttrRes
        public static final int contentInsetStart = 0x7f0400d8;
        @android.support.annotation.AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f0400d9;
        @android.support.annotation.AttrRes
        public static final int contentPadding = 0x7f0400da;
        @android.support.annotation.AttrRes
        public static final int contentPaddingBottom = 0x7f0400db;
        @android.support.annotation.AttrRes
        public static final int contentPaddingLeft = 0x7f0400dc;
        @android.support.annotation.AttrRes
        public static final int contentPaddingRight = 0x7f0400dd;
        @android.support.annotation.AttrRes
        public static final int contentPaddingTop = 0x7f0400de;
        @android.support.annotation.AttrRes
        public static final int contentScrim = 0x7f0400df;
        @android.support.annotation.AttrRes
        public static final int contrast = 0x7f0400e0;
        @android.support.annotation.AttrRes
        public static final int controlBackground = 0x7f0400e1;
        /**
         * controller_layout_id (0x0e2) follows controlBackground (0x0e1) because 'B' is less than
         * 'l'.
         */
        @android.support.annotation.AttrRes
        public static final int controller_layout_id = 0x7f0400e2;
        /**
         * Last attribute value, 0x7f0400e3.
         */
        @android.support.annotation.AttrRes
        public static final int coordinatorLayoutStyle = 0x7f0400e3;
    }

    /**
     * Boolean resource ids form one run of 15 constants, 0x7f050001 to 0x7f05000f.
     */
    public static final class bool {
        /**
         * Lint uses BoolRes to check ints passed where a boolean resource id is expected.
         */
        @android.support.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @android.support.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
        @android.support.annotation.BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
        @android.support.annotation.BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050004;
        /**
         * The abc_config_ names take 0x05 to 0x08, ordered on the letters after "abc_config_".
         */
        @android.support.annotation.BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
        @android.support.annotation.BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
        @android.support.annotation.BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
        @android.support.annotation.BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
        /**
         * comments_visible (0x7f050009) is a boolean id. It is a different constant from the
         * attribute commentsVisible (0x7f0400ca), and the BoolRes and AttrRes annotations let lint
         * flag one used in place of the other.
         */
        @android.support.annotation.BoolRes
        public static final int comments_visible = 0x7f050009;
        @android.support.annotation.BoolRes
        public static final int history_enable = 0x7f05000a;
        @android.support.annotation.BoolRes
        public static final int is_large_tablet_landscape = 0x7f05000b;
        @android.support.annotation.BoolRes
        public static final int link_underline = 0x7f05000c;
        @android.support.annotation.BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 0x7f05000d;
        @android.support.annotation.BoolRes
        public static final int pickerview_customTextSize = 0x7f05000e;
        /**
         * Last boolean value, 0x7f05000f.
         */
        @android.support.annotation.BoolRes
        public static final int show_extra_side_padding = 0x7f05000f;
    }

    /**
     * Color resource ids form one run of 69 constants, 0x7f060214 to 0x7f060258, one apart in
     * ASCII name order.
     */
    public static final class color {
        /**
         * Each field is the id of a color resource, not a packed ARGB value. Lint uses ColorRes to
         * flag one of these ints passed where a ColorInt value is expected.
         */
        @android.support.annotation.ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f060214;
        /**
         * tab_color_false (0x215) and tab_color_true (0x216) order on 'f' < 't'.
         */
        @android.support.annotation.ColorRes
        public static final int tab_color_false = 0x7f060215;
        @android.support.annotation.ColorRes
        public static final int tab_color_true = 0x7f060216;
        /**
         * text (0x217) is a prefix of text_hint (0x218).
         */
        @android.support.annotation.ColorRes
        public static final int text = 0x7f060217;
        @android.support.annotation.ColorRes
        public static final int text_hint = 0x7f060218;
        @android.support.annotation.ColorRes
        public static final int title_background_color = 0x7f060219;
        @android.support.annotation.ColorRes
        public static final int title_color = 0x7f06021a;
        @android.support.annotation.ColorRes
        public static final int tooltip_background_dark = 0x7f06021b;
        @android.support.annotation.ColorRes
        public static final int tooltip_background_light = 0x7f06021c;
        /**
         * tram (0x21d) follows tooltip_background_light (0x21c) because 'r' is greater than 'o'.
         */
        @android.support.annotation.ColorRes
        public static final int tram = 0x7f06021d;
        /**
         * translate_half (0x21e) precedes the translucent_ names because "transla" against
         * "translu" gives 'a' < 'u'.
         */
        @android.support.annotation.ColorRes
        public static final int translate_half = 0x7f06021e;
        @android.support.annotation.ColorRes
        public static final int translucent_background_50 = 0x7f06021f;
        @android.support.annotation.ColorRes
        public static final int translucent_background_75 = 0x7f060220;
        @android.support.annotation.ColorRes
        public static final int translucent_background_80 = 0x7f060221;
        /**
         * transparent (0x222), transparent2 (0x223), transparent80_white (0x224) and
         * transparent_black (0x225) show digits sorting before '_'.
         */
        @android.support.annotation.ColorRes
        public static final int transparent = 0x7f060222;
        @android.support.annotation.ColorRes
        public static final int transparent2 = 0x7f060223;
        @android.support.annotation.ColorRes
        public static final int transparent80_white = 0x7f060224;
        /**
         * transparent_black20 (0x226), _black80 (0x227) and _black95 (0x228) come before
         * transparent_black_30 (0x229), because any digit is less than '_'.
         */
        @android.support.annotation.ColorRes
        public static final int transparent_black = 0x7f060225;
        @android.support.annotation.ColorRes
        public static final int transparent_black20 = 0x7f060226;
        @android.support.annotation.ColorRes
        public static final int transparent_black80 = 0x7f060227;
        @android.support.annotation.ColorRes
        public static final int transparent_black95 = 0x7f060228;
        @android.support.annotation.ColorRes
        public static final int transparent_black_30 = 0x7f060229;
        @android.support.annotation.ColorRes
        public static final int transparent_black_40 = 0x7f06022a;
        @android.support.annotation.ColorRes
        public static final int transparent_black_49 = 0x7f06022b;
        @android.support.annotation.ColorRes
        public static final int transparent_black_85 = 0x7f06022c;
        @android.support.annotation.ColorRes
        public static final int transparent_orange = 0x7f06022d;
        @android.support.annotation.ColorRes
        public static final int transparent_white = 0x7f06022e;
        /**
         * trash_border_color (0x22f) and trim_point_color (0x230) order on 'a' < 'i'.
         */
        @android.support.annotation.ColorRes
        public static final int trash_border_color = 0x7f06022f;
        @android.support.annotation.ColorRes
        public static final int trim_point_color = 0x7f060230;
        @android.support.annotation.ColorRes
        public static final int txtcolor_live_build_connect_tips = 0x7f060231;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_crop_background = 0x7f060232;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_default_crop_frame = 0x7f060233;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_default_crop_grid = 0x7f060234;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_default_dimmed = 0x7f060235;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_default_logo = 0x7f060236;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_progress_wheel_line = 0x7f060237;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_statusbar = 0x7f060238;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_toolbar = 0x7f060239;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_toolbar_widget = 0x7f06023a;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_widget = 0x7f06023b;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_widget_active = 0x7f06023c;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_widget_background = 0x7f06023d;
        @android.support.annotation.ColorRes
        public static final int ucrop_color_widget_text = 0x7f06023e;
        @android.support.annotation.ColorRes
        public static final int ucrop_scale_text_view_selector = 0x7f06023f;
        /**
         * The uvv_ names take 0x240 to 0x243 and follow the u-c names because 'v' is greater than
         * 'c'.
         */
        @android.support.annotation.ColorRes
        public static final int uvv_black = 0x7f060240;
        @android.support.annotation.ColorRes
        public static final int uvv_gray = 0x7f060241;
        @android.support.annotation.ColorRes
        public static final int uvv_light_gray = 0x7f060242;
        @android.support.annotation.ColorRes
        public static final int uvv_titlebar_bg = 0x7f060243;
        /**
         * viewfinder_frame, viewfinder_laser and viewfinder_mask take 0x244 to 0x246, ordered on
         * 'f' < 'l' < 'm'.
         */
        @android.support.annotation.ColorRes
        public static final int viewfinder_frame = 0x7f060244;
        @android.support.annotation.ColorRes
        public static final int viewfinder_laser = 0x7f060245;
        @android.support.annotation.ColorRes
        public static final int viewfinder_mask = 0x7f060246;
        /**
         * voice_progress_p (0x247) precedes voice_progress_secondary (0x248) on 'p' < 's'.
         */
        @android.support.annotation.ColorRes
        public static final int voice_progress_p = 0x7f060247;
        @android.support.annotation.ColorRes
        public static final int voice_progress_secondary = 0x7f060248;
        /**
         * white (0x249), white_80 (0x24a) and white_divider (0x24b) order on prefix first, then
         * '8' before 'd'.
         */
        @android.support.annotation.ColorRes
        public static final int white = 0x7f060249;
        @android.support.annotation.ColorRes
        public static final int white_80 = 0x7f06024a;
        @android.support.annotation.ColorRes
        public static final int white_divider = 0x7f06024b;
        /**
         * wp_blue (0x24c) is a prefix of wp_blue_dark, wp_blue_light and wp_blue_medium (0x24d to
         * 0x24f).
         */
        @android.support.annotation.ColorRes
        public static final int wp_blue = 0x7f06024c;
        @android.support.annotation.ColorRes
        public static final int wp_blue_dark = 0x7f06024d;
        @android.support.annotation.ColorRes
        public static final int wp_blue_light = 0x7f06024e;
        @android.support.annotation.ColorRes
        public static final int wp_blue_medium = 0x7f06024f;
        /**
         * wp_grey (0x250) precedes wp_grey_dark (0x251), and wp_grey_dark precedes
         * wp_grey_darken_10 (0x252) as its prefix.
         */
        @android.support.annotation.ColorRes
        public static final int wp_grey = 0x7f060250;
        @android.support.annotation.ColorRes
        public static final int wp_grey_dark = 0x7f060251;
        @android.support.annotation.ColorRes
        public static final int wp_grey_darken_10 = 0x7f060252;
        @android.support.annotation.ColorRes
        public static final int wp_grey_darken_20 = 0x7f060253;
        @android.support.annotation.ColorRes
        public static final int wp_grey_darken_30 = 0x7f060254;
        @android.support.annotation.ColorRes
        public static final int wp_grey_light = 0x7f060255;
        @android.support.annotation.ColorRes
        public static final int wp_grey_lighten_10 = 0x7f060256;
        @android.support.annotation.ColorRes
        public static final int wp_grey_lighten_20 = 0x7f060257;
        /**
         * Last color value, 0x7f060258, which ends the class.
         */
        @android.support.annotation.ColorRes
        public static final int wp_grey_lighten_30 = 0x7f060258;
    }
}
