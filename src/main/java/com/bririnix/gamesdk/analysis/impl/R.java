package com.bririnix.gamesdk.analysis.impl;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int com_bririnix_gamesdk_game_activity_fragment_container = 2131099665;
    }

    public static final class anim {
        private anim() {
        }

        public static final int com_bririnix_gamesdk_component_anim_loading_progress = 2130771968;
    }

    public static final class layout {
        private layout() {
        }

        public static final int com_bririnix_gamesdk_component_fragment_loading = 2131230720;
        public static final int com_bririnix_gamesdk_component_game_fragment_container_layout = 2131230721;
    }

    public static final class style {
        private style() {
        }

        public static final int com_bririnix_gamesdk_theme_Logo = 2131361808;
        public static final int com_bririnix_gamesdk_theme_activity_translucent_fullscreen = 2131361809;
        public static final int com_bririnix_gamesdk_theme_dialog_fragment = 2131361810;
        public static final int com_bririnix_gamesdk_theme_edt = 2131361811;
        public static final int com_bririnix_gamesdk_theme_view_line = 2131361812;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int com_bririnix_gamesdk_component_ic_progress = 2131034113;
        public static final int com_bririnix_gamesdk_ic_logo = 2131034120;
    }
}
