package com.jalrirex.protollib;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 2131231874;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131165265;
		public static final int activity_vertical_margin = 2131165268;
	}
	public static final class layout {
		public static final int activity_main = 2131492924;
	}
	public static final class string {
		public static final int action_settings = 2131755081;
		public static final int app_name = 2131755136;
		public static final int hello_world = 2131755507;
	}
}
