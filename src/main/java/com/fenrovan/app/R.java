package com.fenrovan.app;

public final class R {

    public static final class color {
        public static int colorAccent = 2130968617;
        public static int colorPrimary = 2130968618;
        public static int colorPrimaryDark = 2130968619;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2131099830;
        public static int splash = 2131099914;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131296289;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131558443;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131623944;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131755010;
        public static int network_security_confi = 2131755011;

        private xml() {
        }
    }

    private R() {
    }
}
