package com.dornetro.billing;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int btn_buy_vpro = 2131361948;
        public static final int vpro_desc = 2131362750;
        public static final int vpro_title = 2131362751;
        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_vpro = 2131624032;
        private layout() {
        }
    }

    public static final class string {
        public static final int get_the_pro_version = 2132017373;
        public static final int vpro_desc = 2132017604;
        public static final int vpro_title = 2132017605;
        private string() {
        }
    }
}
