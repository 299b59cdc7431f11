package com.evlaria.frameworks.common;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131297380;

        public string() {
        }
    }
}
