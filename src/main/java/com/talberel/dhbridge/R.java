package com.talberel.dhbridge;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int webview = 0x7f0901ba;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_dhbridge_web_view = 0x7f0c0020;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f10001d;
    }
}
