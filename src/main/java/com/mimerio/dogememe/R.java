package com.mimerio.dogememe;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int content_discard_doge=0x7f020000;
        public static final int content_new_picture_doge=0x7f020001;
        public static final int content_save_doge=0x7f020002;
        public static final int device_access_screen_locked_to_landscape=0x7f020003;
        public static final int device_access_screen_locked_to_portrait=0x7f020004;
        public static final int device_access_screen_rotation=0x7f020005;
        public static final int doge_bark=0x7f020006;
        public static final int doge_coin=0x7f020007;
        public static final int doge_face=0x7f020008;
        public static final int doge_head=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int images_crop=0x7f02000b;
        public static final int navigation_refresh=0x7f02000c;
        public static final int social_share_doge=0x7f02000d;
        public static final int very_image=0x7f02000e;
    }
    public static final class id {
        public static final int DogeTextViewLayout=0x7f08000c;
        public static final int action_add_head=0x7f080017;
        public static final int action_clear=0x7f080013;
        public static final int action_landscape=0x7f080019;
        public static final int action_pick_image=0x7f080016;
        public static final int action_portrait=0x7f080018;
        public static final int action_save=0x7f080015;
        public static final int action_share=0x7f080014;
        public static final int ad=0x7f080000;
        public static final int del=0x7f080011;
        public static final int doge_bark=0x7f080009;
        public static final int doge_coin=0x7f08000b;
        public static final int doge_face=0x7f08000a;
        public static final int doge_normal=0x7f080008;
        public static final int inflateHere=0x7f08000d;
        public static final int ivDeleteButton=0x7f080005;
        public static final int ivDoge=0x7f080002;
        public static final int ivDogeHead=0x7f080004;
        public static final int ivTransformButton=0x7f080006;
        public static final int min=0x7f08000f;
        public static final int ok=0x7f080012;
        public static final int plus=0x7f080010;
        public static final int rlDummy=0x7f080001;
        public static final int rlMainLayout=0x7f080003;
        public static final int svContent=0x7f080007;
        public static final int tvText=0x7f08000e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int image=0x7f030001;
        public static final int pick_face_activity=0x7f030002;
        public static final int text=0x7f030003;
        public static final int tv_menu=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_clear=0x7f050001;
        public static final int action_pick_image=0x7f050004;
        public static final int action_save=0x7f050003;
        public static final int action_share=0x7f050002;
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
