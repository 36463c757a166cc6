package com.norridex.duke.duke_topic;

/**
 * Holds int constants for resource ids, one nested class per resource type. Every field is static
 * final with a constant initializer, so each is a compile-time constant. Java accepts such fields
 * in annotation arguments and switch case labels, where a non-constant field would not compile.
 * Java also copies a constant's value into every class that uses it, so code compiled against an
 * older value keeps that value until it is compiled again.
 */
public final class R2 {
    /**
     * Ids for attributes, all with 0x7f in the top byte and type byte 0x04. For example,
     * 0x7f040001 splits into package 0x7f, type 0x04 and entry 0x0001, and equals 2130968577 in
     * decimal. It is positive because 0x7f leaves the sign bit clear. Entries run without gaps
     * from 0x0001 to 0x00e3, which makes 227 fields. Names go in ASCII order, with uppercase
     * before lowercase and '_' after uppercase, and values rise by one with each name. A
     * duplicated or skipped value breaks that pattern.
     */
    public static final class attr {
        @android.support.annotation.AttrRes
        public static final int DialogSpotColor = 0x7f040001;
        @android.support.annotation.AttrRes
        public static final int DialogSpotCount = 0x7f040002;
        @android.support.annotation.AttrRes
        public static final int DialogTitleAppearance = 0x7f040003;
        @android.support.annotation.AttrRes
        public static final int DialogTitleText = 0x7f040004;
        @android.support.annotation.AttrRes
        public static final int VerProgressDrawable = 0x7f040005;
        @android.support.annotation.AttrRes
        public static final int actionBarDivider = 0x7f040006;
        @android.support.annotation.AttrRes
        public static final int actionBarItemBackground = 0x7f040007;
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
        @android.support.annotation.AttrRes
        public static final int actionProviderClass = 0x7f040025;
        @android.support.annotation.AttrRes
        public static final int actionViewClass = 0x7f040026;
        @android.support.annotation.AttrRes
        public static final int activityChooserViewStyle = 0x7f040027;
        @android.support.annotation.AttrRes
        public static final int actualImageResource = 0x7f040028;
        @android.support.annotation.AttrRes
        public static final int actualImageScaleType = 0x7f040029;
        @android.support.annotation.AttrRes
        public static final int actualImageUri = 0x7f04002a;
        @android.support.annotation.AttrRes
        public static final int addZeroIfSmallThanTen = 0x7f04002b;
        /**
         * This entry, 0x7f04002c, is only an id. The name says nothing about what the attribute
         * enables, and its meaning comes from the view that reads it.
         */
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
        @android.support.annotation.AttrRes
        public static final int alpha = 0x7f040032;
        @android.support.annotation.AttrRes
        public static final int alphabeticModifiers = 0x7f040033;
        @android.support.annotation.AttrRes
        public static final int altSrc = 0x7f040034;
        @android.support.annotation.AttrRes
        public static final int alwaysShowTwoWheel = 0x7f040035;
        @android.support.annotation.AttrRes
        public static final int animate_relativeTo = 0x7f040036;
        @android.support.annotation.AttrRes
        public static final int animation_duration = 0x7f040037;
        @android.support.annotation.AttrRes
        public static final int applyMotionScene = 0x7f040038;
        @android.support.annotation.AttrRes
        public static final int arcMode = 0x7f040039;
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
        @android.support.annotation.AttrRes
        public static final int barLength = 0x7f04004f;
        @android.support.annotation.AttrRes
        public static final int barLength_wheel = 0x7f040050;
        @android.support.annotation.AttrRes
        public static final int barWidth = 0x7f040051;
        @android.support.annotation.AttrRes
        public static final int barrierAllowsGoneWidgets = 0x7f040052;
        @android.support.annotation.AttrRes
        public static final int barrierDirection = 0x7f040053;
        @android.support.annotation.AttrRes
        public static final int barrierMargin = 0x7f040054;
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
        @android.support.annotation.AttrRes
        public static final int borderWidth = 0x7f04005c;
        /**
         * border_color, circleBorderColor and civ_border_color each have their own entry and their
         * own number. Code that reads one of them gets nothing from a value set under another
         * name.
         */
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
        @android.support.annotation.AttrRes
        public static final int buttonStyle = 0x7f04007a;
        @android.support.annotation.AttrRes
        public static final int buttonStyleSmall = 0x7f04007b;
        @android.support.annotation.AttrRes
        public static final int buttonTint = 0x7f04007c;
        @android.support.annotation.AttrRes
        public static final int buttonTintMode = 0x7f04007d;
        @android.support.annotation.AttrRes
        public static final int canSetUpFutureTime = 0x7f04007e;
        @android.support.annotation.AttrRes
        public static final int canSetUpPastTime = 0x7f04007f;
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
         * R2.attr.color is the attribute id 0x7f0400be. It is a different thing from the nested
         * class R2.color below, which holds color resource ids. The shared simple name does not
         * link them, and neither can stand in for the other.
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
        @android.support.annotation.AttrRes
        public static final int controller_layout_id = 0x7f0400e2;
        /**
         * Highest attr entry in this class: 0x00e3 = 227. It matches the count of attr fields
         * because numbering starts at 0x0001, not 0x0000.
         */
        @android.support.annotation.AttrRes
        public static final int coordinatorLayoutStyle = 0x7f0400e3;
    }

    /**
     * Ids for boolean resources, with type byte 0x05. The 15 entries run from 0x7f050001 to
     * 0x7f05000f in name order. The id is fixed, but the boolean it names is looked up at run time
     * through Resources.getBoolean. Under Android's resource rules, one id can therefore yield
     * different values in different device configurations. Treating the int id itself as true or
     * false says nothing about the resource.
     */
    public static final class bool {
        @android.support.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @android.support.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
        @android.support.annotation.BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
        @android.support.annotation.BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050004;
        @android.support.annotation.BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
        @android.support.annotation.BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
        @android.support.annotation.BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
        @android.support.annotation.BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
        @android.support.annotation.BoolRes
        public static final int comments_visible = 0x7f050009;
        @android.support.annotation.BoolRes
        public static final int history_enable = 0x7f05000a;
        /**
         * The name reads like a screen condition, but this constant is only an id. Any true or
         * false answer comes from the resource lookup at run time.
         */
        @android.support.annotation.BoolRes
        public static final int is_large_tablet_landscape = 0x7f05000b;
        @android.support.annotation.BoolRes
        public static final int link_underline = 0x7f05000c;
        @android.support.annotation.BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 0x7f05000d;
        @android.support.annotation.BoolRes
        public static final int pickerview_customTextSize = 0x7f05000e;
        @android.support.annotation.BoolRes
        public static final int show_extra_side_padding = 0x7f05000f;
    }

    /**
     * Ids for color resources, with type byte 0x06. The lowest entry here is 0x0214 (532) and the
     * highest is 0x0258 (600), so the class has 69 fields in an unbroken run. Unlike attr and
     * bool, numbering in this class does not start at 0x0001. The entry part must not be treated
     * as a zero-based index into the list. For example, 0x7f060214 is 2130706432 + 393748 =
     * 2131100180 in decimal.
     */
    public static final class color {
        @android.support.annotation.ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f060214;
        @android.support.annotation.ColorRes
        public static final int tab_color_false = 0x7f060215;
        @android.support.annotation.ColorRes
        public static final int tab_color_true = 0x7f060216;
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
         * Names in this class are kept exactly as they stand, including short or unusual ones such
         * as this. Renaming a field changes its Java identifier but not its value. Every reference
         * to the old name would then fail to compile.
         */
        @android.support.annotation.ColorRes
        public static final int tram = 0x7f06021d;
        @android.support.annotation.ColorRes
        public static final int translate_half = 0x7f06021e;
        @android.support.annotation.ColorRes
        public static final int translucent_background_50 = 0x7f06021f;
        @android.support.annotation.ColorRes
        public static final int translucent_background_75 = 0x7f060220;
        @android.support.annotation.ColorRes
        public static final int translucent_background_80 = 0x7f060221;
        /**
         * transparent and transparent2 are different ids: 0x7f060222 and 0x7f060223. Two ids being
         * unequal says nothing about whether the colors they name differ. Compare the resolved
         * color ints, not the ids, when the color itself matters.
         */
        @android.support.annotation.ColorRes
        public static final int transparent = 0x7f060222;
        @android.support.annotation.ColorRes
        public static final int transparent2 = 0x7f060223;
        @android.support.annotation.ColorRes
        public static final int transparent80_white = 0x7f060224;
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
        @android.support.annotation.ColorRes
        public static final int trash_border_color = 0x7f06022f;
        @android.support.annotation.ColorRes
        public static final int trim_point_color = 0x7f060230;
        @android.support.annotation.ColorRes
        public static final int txtcolor_live_build_connect_tips = 0x7f060231;
        /**
         * The ucrop_ entries run from 0x7f060232 to 0x7f06023f, fourteen ids in a row. The shared
         * prefix only groups them by name and gives them no shared value.
         */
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
         * The uvv_ entries are four consecutive ids, 0x7f060240 to 0x7f060243. Only the names tie
         * them together.
         */
        @android.support.annotation.ColorRes
        public static final int uvv_black = 0x7f060240;
        @android.support.annotation.ColorRes
        public static final int uvv_gray = 0x7f060241;
        @android.support.annotation.ColorRes
        public static final int uvv_light_gray = 0x7f060242;
        @android.support.annotation.ColorRes
        public static final int uvv_titlebar_bg = 0x7f060243;
        @android.support.annotation.ColorRes
        public static final int viewfinder_frame = 0x7f060244;
        @android.support.annotation.ColorRes
        public static final int viewfinder_laser = 0x7f060245;
        @android.support.annotation.ColorRes
        public static final int viewfinder_mask = 0x7f060246;
        @android.support.annotation.ColorRes
        public static final int voice_progress_p = 0x7f060247;
        @android.support.annotation.ColorRes
        public static final int voice_progress_secondary = 0x7f060248;
        @android.support.annotation.ColorRes
        public static final int white = 0x7f060249;
        @android.support.annotation.ColorRes
        public static final int white_80 = 0x7f06024a;
        @android.support.annotation.ColorRes
        public static final int white_divider = 0x7f06024b;
        /**
         * wp_blue through wp_grey_lighten_30 fill 0x7f06024c to 0x7f060258. This class sorts names
         * like wp_grey_darken_10 by character, so the names do not follow any lighter-to-darker
         * order of the colors.
         */
        @android.support.annotation.ColorRes
        public static final int wp_blue = 0x7f06024c;
        @android.support.annotation.ColorRes
        public static final int wp_blue_dark = 0x7f06024d;
        @android.support.annotation.ColorRes
        public static final int wp_blue_light = 0x7f06024e;
        @android.support.annotation.ColorRes
        public static final int wp_blue_medium = 0x7f06024f;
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
         * Last color entry: 0x0258 = 512 + 80 + 8 = 600. With the first entry at 532, that gives
         * 600 - 532 + 1 = 69 ids. A new constant placed in this run must not reuse any of these
         * values. Reuse would make two names equal, and two case labels holding the same constant
         * in one switch do not compile.
         */
        @android.support.annotation.ColorRes
        public static final int wp_grey_lighten_30 = 0x7f060258;
    }
}
