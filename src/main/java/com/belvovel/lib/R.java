package com.belvovel.lib;

public final class R {
    public static final class color {
        public static final int cwzx_black = 0x7f06011c;
        public static final int cwzx_dark_green = 0x7f06011d;
        public static final int cwzx_gray = 0x7f06011e;
        public static final int cwzx_green = 0x7f06011f;
        public static final int cwzx_read = 0x7f060120;
        public static final int cwzx_white = 0x7f060121;
    }
    public static final class drawable {
        public static final int cwzx_white = 0x7f08019b;
        public static final int ic_launcher = 0x7f080482;
        public static final int ic_pulltorefresh_arrow = 0x7f080491;
        public static final int ic_pulltorefresh_arrow_up = 0x7f080492;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int activity_vertical_margin = 0x7f070054;
    }
    public static final class id {
        public static final int action_settings = 0x7f090069;
    }
    public static final class layout {
        public static final int activity_main = 0x7f0c003c;
    }
    public static final class menu {
        public static final int main = 0x7f0d0002;
    }
    public static final class string {
        public static final int action_settings = 0x7f100049;
        public static final int app_name = 0x7f100080;
        public static final int hello_world = 0x7f1001f3;
        public static final int pull_to_refresh_footer_pull_label = 0x7f100352;
        public static final int pull_to_refresh_footer_refreshing_label = 0x7f100353;
        public static final int pull_to_refresh_footer_release_label = 0x7f100354;
        public static final int pull_to_refresh_pull_label = 0x7f100355;
        public static final int pull_to_refresh_refreshing_label = 0x7f100356;
        public static final int pull_to_refresh_release_label = 0x7f100357;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f110009;
        public static final int AppTheme = 0x7f11000a;
    }
}
