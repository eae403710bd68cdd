package com.normerix.hlw;

public final class R {

    public static final class drawable {
        public static final int ic_launcher_common = 2130837584;
    }

    public static final class string {
        public static final int app_name = 2131230720;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165192;
        public static final int AppTheme = 2131165193;
    }
}
