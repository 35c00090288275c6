package com.talvovex.spaceinvaders.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int controller=0x7f040002;
        public static final int controller_values=0x7f040003;
        public static final int orientations=0x7f040000;
        public static final int orientations_values=0x7f040001;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int adSize=0x7f010005;
        public static final int adUnitId=0x7f010006;
    }
    public static final class color {
        public static final int menu_text=0x7f070000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int BANNER=0x7f050000;
        public static final int IAB_MRECT=0x7f050001;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int adv_layout=0x7f050004;
        public static final int ad=0x7f050005;
        public static final int render_view=0x7f050006;
        public static final int btnStartGame=0x7f050007;
        public static final int btnHighscore=0x7f050008;
        public static final int btnOptions=0x7f050009;
        public static final int btnAbout=0x7f05000a;
        public static final int btnExit=0x7f05000b;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int options=0x7f030001;
        public static final int start_menu=0x7f030002;
    }
    public static final class string {
        public static final int hello=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int start_game=0x7f060002;
        public static final int options=0x7f060003;
        public static final int high_score=0x7f060004;
        public static final int exit=0x7f060005;
        public static final int about=0x7f060006;
        public static final int sure_quit_game=0x7f060007;
        public static final int about_message=0x7f060008;
        public static final int yes=0x7f060009;
        public static final int no=0x7f06000a;
        public static final int enter_your_name=0x7f06000b;
        public static final int cancel=0x7f06000c;
        public static final int ok=0x7f06000d;
        public static final int close=0x7f06000e;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int[] com_google_ads_AdView={
            0x7f010005, 0x7f010006
        };
        public static final int com_google_ads_AdView_adSize=0;
        public static final int com_google_ads_AdView_adUnitId=1;
    }
}
