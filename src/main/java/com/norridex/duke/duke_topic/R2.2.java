package com.norridex.duke.duke_topic;

/**
 * Resource-ID class holding the drawable resource IDs, each bound to a fixed
 * integer constant.
 */
public final class R2 {
  /**
   * Each field here is a static final int set from a literal, so it is a compile-time constant.
   * Java copies the number into every class that reads it at compile time. Code compiled against
   * an old value keeps that old number until it is recompiled. Because the fields are constants,
   * they can also be used as switch case labels and as annotation element values, which a
   * non-final field could not.
   */
  public static final class drawable {
    /**
     * Every field is marked DrawableRes so that Android lint flags any place where one of these
     * ints is passed where a different resource type is expected, or the reverse. Lint can only
     * check a raw int literal at a call site if the literal is annotated the same way. Using the
     * field rather than the literal keeps that check in force.
     */
    @android.support.annotation.DrawableRes
    public static final int icon_slxs=2131297175;

    @android.support.annotation.DrawableRes
    public static final int icon_tijiao=2131297176;

    @android.support.annotation.DrawableRes
    public static final int icon_tixing=2131297177;

    @android.support.annotation.DrawableRes
    public static final int icon_tongguo=2131297178;

    @android.support.annotation.DrawableRes
    public static final int icon_tongguo1=2131297179;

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

    @android.support.annotation.DrawableRes
    public static final int icon_yasuo=2131297190;

    @android.support.annotation.DrawableRes
    public static final int icon_zhanka1=2131297191;

    @android.support.annotation.DrawableRes
    public static final int icon_zhankai=2131297192;

    /**
     * From here on the IDs keep rising by exactly one per field in name order.
     * image_duration_applytoall is 2131297193, directly after icon_zhankai at 2131297192. The same
     * pattern holds for the _n, _p and _textcolor variants that follow. Renaming a field moves it
     * in that order, which shifts the values of every field between its old and new position.
     */
    @android.support.annotation.DrawableRes
    public static final int image_duration_applytoall=2131297193;

    @android.support.annotation.DrawableRes
    public static final int image_duration_applytoall_n=2131297194;

    @android.support.annotation.DrawableRes
    public static final int image_duration_applytoall_p=2131297195;

    @android.support.annotation.DrawableRes
    public static final int image_duration_applytoall_textcolor=2131297196;

    @android.support.annotation.DrawableRes
    public static final int image_placeholder=2131297197;

    @android.support.annotation.DrawableRes
    public static final int img_hr=2131297198;

    @android.support.annotation.DrawableRes
    public static final int img_more=2131297199;

    @android.support.annotation.DrawableRes
    public static final int img_page=2131297200;

    @android.support.annotation.DrawableRes
    public static final int img_video_new_delete=2131297201;

    @android.support.annotation.DrawableRes
    public static final int import_btn_sure=2131297202;

    @android.support.annotation.DrawableRes
    public static final int import_sure_n=2131297203;

    @android.support.annotation.DrawableRes
    public static final int import_sure_p=2131297204;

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

    @android.support.annotation.DrawableRes
    public static final int item_edit_add_normal=2131297210;

    @android.support.annotation.DrawableRes
    public static final int item_edit_add_press=2131297211;

    @android.support.annotation.DrawableRes
    public static final int item_fliter_underline=2131297212;

    /**
     * item_mode_text_color, like image_duration_applytoall_textcolor above it, is still a drawable
     * ID under DrawableRes. Pass it only where a drawable resource is accepted.
     */
    @android.support.annotation.DrawableRes
    public static final int item_mode_text_color=2131297213;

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

    @android.support.annotation.DrawableRes
    public static final int item_selected_flag_hide=2131297219;

    @android.support.annotation.DrawableRes
    public static final int item_selected_flag_show=2131297220;

    @android.support.annotation.DrawableRes
    public static final int item_sticker_underline=2131297221;

    @android.support.annotation.DrawableRes
    public static final int item_subtitle_underline=2131297222;

    @android.support.annotation.DrawableRes
    public static final int item_underline=2131297223;

    @android.support.annotation.DrawableRes
    public static final int item_underline_ext=2131297224;

    /**
     * iving_cameramore_bar_bg1 sorts under i, not l, because the names are ordered by their
     * literal spelling. It therefore takes 2131297225, between item_underline_ext and
     * jlu_res_selected.
     */
    @android.support.annotation.DrawableRes
    public static final int iving_cameramore_bar_bg1=2131297225;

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

    @android.support.annotation.DrawableRes
    public static final int l_ic_con=2131297233;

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

    @android.support.annotation.DrawableRes
    public static final int legacy_dashicon_format_image_big_grey=2131297255;

    @android.support.annotation.DrawableRes
    public static final int legacy_dashicon_format_quote=2131297256;

    @android.support.annotation.DrawableRes
    public static final int legacy_dashicon_format_quote_grey=2131297257;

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

    @android.support.annotation.DrawableRes
    public static final int legacy_icon_mediagallery_placeholder=2131297274;

    /**
     * lengdiao_0..lengdiao_4 are the contiguous IDs 2131297275..2131297279. Their single-digit
     * suffixes only sort in numeric order because there are fewer than ten of them. A lengdiao_10
     * would sort straight after lengdiao_1.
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

    @android.support.annotation.DrawableRes
    public static final int line_hand=2131297280;

    /**
     * list__00 through list__29 form the unbroken run 2131297281..2131297310, which is 30 IDs. For
     * example, list__00 + 17 = 2131297298 = list__17. Inserting another drawable whose name sorts
     * between two of these would shift every later value in the run.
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

    @android.support.annotation.DrawableRes
    public static final int list__29=2131297310;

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

    @android.support.annotation.DrawableRes
    public static final int listview_divider_line=2131297323;

    /**
     * living_waiting and the living_watting_n / living_watting_p pair are spelled differently, so
     * they sort and resolve as unrelated names. The pair takes 2131297328 and 2131297329, right
     * after living_waiting at 2131297327. Any reference must match the spelling exactly.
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
     * loading__00 through loading__59 hold the unbroken run 2131297330..2131297389, which is 60
     * IDs. loading__00 + n equals loading__n for every n from 0 to 59. The two-digit zero padding
     * is what keeps string order and numeric order the same here. An unpadded name such as
     * loading__5 would sort after loading__49 and break the run.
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

    @android.support.annotation.DrawableRes
    public static final int loading__59=2131297389;

    /**
     * loading_scan_img sorts after loading__59 because "_" followed by a letter comes after "__".
     * It takes 2131297390, the value just past the end of the 60-frame run. Code that counts
     * frames from loading__00 must stop at index 59, or it reads this unrelated drawable.
     */
    @android.support.annotation.DrawableRes
    public static final int loading_scan_img=2131297390;

    @android.support.annotation.DrawableRes
    public static final int loading_waiting_progress=2131297391;

    @android.support.annotation.DrawableRes
    public static final int loading_waiting_progress_img=2131297392;

    /**
     * lomo_0..lomo_6 are the contiguous IDs 2131297393..2131297399. As with lengdiao, single
     * digits keep string order and numeric order the same only while there are at most ten
     * entries.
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
     * The lookup IDs run 2131297400 through 2131297409 with no gap. That is ten fields, but their
     * order follows the string order of the names, not the numeric suffix. Use each name directly
     * instead of counting from lookup1.
     */
    @android.support.annotation.DrawableRes
    public static final int lookup1=2131297400;

    /**
     * Names sort as strings, so lookup10 sits between lookup1 and lookup2 and takes the ID after
     * lookup1. lookup10 is 2131297401 and lookup2 is 2131297402. Anything that reaches
     * lookup1..lookup10 by adding an offset to lookup1 gets the wrong image for every suffix from
     * 2 up. Offset 1 gives lookup10, not lookup2.
     */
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
     * main_button_text_color lives in the drawable group even though its name suggests a color.
     * The DrawableRes annotation and its place in this numbering are what decide how it may be
     * passed, not the name.
     */
    @android.support.annotation.DrawableRes
    public static final int main_button_text_color=2131297410;

    @android.support.annotation.DrawableRes
    public static final int main_camera_blackscreen_btn_back=2131297411;

    @android.support.annotation.DrawableRes
    public static final int main_camera_blackscreen_btn_back_n=2131297412;

    @android.support.annotation.DrawableRes
    public static final int main_camera_blackscreen_btn_back_p=2131297413;

    @android.support.annotation.DrawableRes
    public static final int main_camera_blackscreen_btn_back_un=2131297414;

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

    @android.support.annotation.DrawableRes
    public static final int main_entry_capture_bottom_back=2131297421;

    @android.support.annotation.DrawableRes
    public static final int main_orange_button=2131297422;

    @android.support.annotation.DrawableRes
    public static final int main_video_list_view_item_more=2131297423;

    @android.support.annotation.DrawableRes
    public static final int map_operate_bg=2131297424;

    @android.support.annotation.DrawableRes
    public static final int map_pop_bg=2131297425;

    @android.support.annotation.DrawableRes
    public static final int mark_icon_bg=2131297426;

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

    @android.support.annotation.DrawableRes
    public static final int message_oval=2131297455;

    @android.support.annotation.DrawableRes
    public static final int message_oval_blue=2131297456;

    @android.support.annotation.DrawableRes
    public static final int mix_add=2131297457;

    @android.support.annotation.DrawableRes
    public static final int mix_add_n=2131297458;

    @android.support.annotation.DrawableRes
    public static final int mix_add_p=2131297459;

    @android.support.annotation.DrawableRes
    public static final int mix_btn=2131297460;

    @android.support.annotation.DrawableRes
    public static final int more_1x=2131297461;

    @android.support.annotation.DrawableRes
    public static final int more_music_menu_bg=2131297462;

    @android.support.annotation.DrawableRes
    public static final int more_music_menu_bg_selected=2131297463;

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
     * The mtrl_ entries continue the same numbering as every other field, at 2131297476 and
     * 2131297477. A prefix does not give a field its own range, so it shifts along with everything
     * else when names are added or removed earlier in the order.
     */
    @android.support.annotation.DrawableRes
    public static final int mtrl_snackbar_background=2131297476;

    @android.support.annotation.DrawableRes
    public static final int mtrl_tabs_default_indicator=2131297477;

    /**
     * This is the last entry, and the values run without a gap from icon_slxs at 2131297175 to
     * here at 2131297478. That is 2131297478 - 2131297175 + 1 = 304 fields, one every three lines.
     * No two fields share a value. The largest value is still 16186169 below Integer.MAX_VALUE
     * (2147483647), so every literal fits in an int without an L suffix.
     */
    @android.support.annotation.DrawableRes
    public static final int musci_item_selected_flag=2131297478;

  }
}
