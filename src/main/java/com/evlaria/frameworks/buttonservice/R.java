package com.evlaria.frameworks.buttonservice;

public final class R {
    public static final class attr {
        public static final int circleCrop = 0x7f0101ff;
        public static final int font = 0x7f0101de;
        public static final int fontProviderAuthority = 0x7f0101d7;
        public static final int fontProviderCerts = 0x7f0101da;
        public static final int fontProviderFetchStrategy = 0x7f0101db;
        public static final int fontProviderFetchTimeout = 0x7f0101dc;
        public static final int fontProviderPackage = 0x7f0101d8;
        public static final int fontProviderQuery = 0x7f0101d9;
        public static final int fontStyle = 0x7f0101dd;
        public static final int fontWeight = 0x7f0101df;
        public static final int imageAspectRatio = 0x7f0101fe;
        public static final int imageAspectRatioAdjust = 0x7f0101fd;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0e0000;
        public static final int notification_icon_bg_color = 0x7f0e0223;
        public static final int notification_material_background_media_default_color = 0x7f0e0224;
        public static final int primary_text_default_material_dark = 0x7f0e023d;
        public static final int ripple_material_light = 0x7f0e024f;
        public static final int secondary_text_default_material_dark = 0x7f0e025d;
        public static final int secondary_text_default_material_light = 0x7f0e025e;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0a01d9;
        public static final int compat_button_inset_vertical_material = 0x7f0a01da;
        public static final int compat_button_padding_horizontal_material = 0x7f0a01db;
        public static final int compat_button_padding_vertical_material = 0x7f0a01dc;
        public static final int compat_control_corner_material = 0x7f0a01dd;
        public static final int notification_100dp = 0x7f0a0007;
        public static final int notification_10dp = 0x7f0a0008;
        public static final int notification_10sp = 0x7f0a0009;
        public static final int notification_120dp = 0x7f0a000a;
        public static final int notification_12sp = 0x7f0a000b;
        public static final int notification_16sp = 0x7f0a000c;
        public static final int notification_2dp = 0x7f0a000d;
        public static final int notification_4dp = 0x7f0a000e;
        public static final int notification_action_icon_size = 0x7f0a0239;
        public static final int notification_action_text_size = 0x7f0a023a;
        public static final int notification_big_circle_margin = 0x7f0a023b;
        public static final int notification_content_margin_start = 0x7f0a016f;
        public static final int notification_large_icon_height = 0x7f0a023c;
        public static final int notification_large_icon_width = 0x7f0a023d;
        public static final int notification_main_column_padding_top = 0x7f0a0170;
        public static final int notification_media_narrow_margin = 0x7f0a0171;
        public static final int notification_right_icon_size = 0x7f0a023f;
        public static final int notification_right_side_padding_top = 0x7f0a016d;
        public static final int notification_small_icon_background_padding = 0x7f0a0240;
        public static final int notification_small_icon_size_as_large = 0x7f0a0241;
        public static final int notification_subtext_size = 0x7f0a0242;
        public static final int notification_top_pad = 0x7f0a0243;
        public static final int notification_top_pad_large_text = 0x7f0a0244;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0201ac;
        public static final int ic_refresh = 0x7f0201c0;
        public static final int notification_action_background = 0x7f02021e;
        public static final int notification_bg = 0x7f02021f;
        public static final int notification_bg_low = 0x7f020220;
        public static final int notification_bg_low_normal = 0x7f020221;
        public static final int notification_bg_low_pressed = 0x7f020222;
        public static final int notification_bg_normal = 0x7f020223;
        public static final int notification_bg_normal_pressed = 0x7f020224;
        public static final int notification_icon_background = 0x7f020227;
        public static final int notification_progress_sleep = 0x7f020228;
        public static final int notification_progress_sleep_large = 0x7f020229;
        public static final int notification_progress_steps = 0x7f02022a;
        public static final int notification_progress_steps_large = 0x7f02022b;
        public static final int notification_template_icon_bg = 0x7f02032f;
        public static final int notification_template_icon_low_bg = 0x7f020330;
        public static final int notification_tile_bg = 0x7f02022c;
        public static final int notify_panel_notification_icon_bg = 0x7f02022e;
    }

    public static final class id {
        public static final int action0 = 0x7f100521;
        public static final int action_container = 0x7f10050e;
        public static final int action_divider = 0x7f100525;
        public static final int action_image = 0x7f10050f;
        public static final int action_text = 0x7f100510;
        public static final int actions = 0x7f10052c;
        public static final int adjust_height = 0x7f10006b;
        public static final int adjust_width = 0x7f10006c;
        public static final int async = 0x7f100065;
        public static final int blocking = 0x7f100066;
        public static final int cancel_action = 0x7f100522;
        public static final int chronometer = 0x7f100529;
        public static final int end_padder = 0x7f10052e;
        public static final int forever = 0x7f100067;
        public static final int icon = 0x7f1000a6;
        public static final int icon_group = 0x7f10052d;
        public static final int info = 0x7f10052a;
        public static final int italic = 0x7f100068;
        public static final int line1 = 0x7f10000b;
        public static final int line3 = 0x7f10000c;
        public static final int llContainer = 0x7f10045d;
        public static final int media_actions = 0x7f100524;
        public static final int none = 0x7f100030;
        public static final int normal = 0x7f100035;
        public static final int notification_background = 0x7f10052b;
        public static final int notification_main_column = 0x7f100527;
        public static final int notification_main_column_container = 0x7f100526;
        public static final int pbSleep = 0x7f100467;
        public static final int pbSteps = 0x7f10045f;
        public static final int right_icon = 0x7f10048d;
        public static final int right_side = 0x7f100528;
        public static final int rlContent = 0x7f10046f;
        public static final int rlSleep = 0x7f100466;
        public static final int rlSteps = 0x7f10045e;
        public static final int status_bar_latest_event_content = 0x7f100523;
        public static final int text = 0x7f100016;
        public static final int text2 = 0x7f100017;
        public static final int time = 0x7f1002b3;
        public static final int title = 0x7f10001a;
        public static final int tvAsleep = 0x7f10046c;
        public static final int tvAsleepUnit = 0x7f10046d;
        public static final int tvAwake = 0x7f10046a;
        public static final int tvAwakeUnit = 0x7f10046b;
        public static final int tvCalories = 0x7f100464;
        public static final int tvCaloriesUnit = 0x7f100465;
        public static final int tvContent = 0x7f10046e;
        public static final int tvDistance = 0x7f100462;
        public static final int tvDistanceUnit = 0x7f100463;
        public static final int tvSleep = 0x7f100468;
        public static final int tvSleepGoal = 0x7f100469;
        public static final int tvSteps = 0x7f100460;
        public static final int tvStepsGoal = 0x7f100461;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0d0006;
        public static final int google_play_services_version = 0x7f0d0009;
        public static final int status_bar_notification_info_maxnum = 0x7f0d000c;
    }

    public static final class layout {
        public static final int layout_notification_large = 0x7f040118;
        public static final int layout_notification_small = 0x7f040119;
        public static final int notification_action = 0x7f04016a;
        public static final int notification_action_tombstone = 0x7f04016b;
        public static final int notification_media_action = 0x7f04016f;
        public static final int notification_media_cancel_action = 0x7f040170;
        public static final int notification_template_big_media = 0x7f040171;
        public static final int notification_template_big_media_custom = 0x7f040172;
        public static final int notification_template_big_media_narrow = 0x7f040173;
        public static final int notification_template_big_media_narrow_custom = 0x7f040174;
        public static final int notification_template_custom_big = 0x7f040175;
        public static final int notification_template_icon_group = 0x7f040176;
        public static final int notification_template_lines_media = 0x7f040177;
        public static final int notification_template_media = 0x7f040178;
        public static final int notification_template_media_custom = 0x7f040179;
        public static final int notification_template_part_chronometer = 0x7f04017a;
        public static final int notification_template_part_time = 0x7f04017b;
    }

    public static final class raw {
        public static final int flash_2_2_10 = 0x7f080000;
        public static final int flash_firmware = 0x7f080001;
    }

    public static final class string {
        public static final int app_name = 0x7f090464;
        public static final int common_google_play_services_unknown_issue = 0x7f090037;
        public static final int status_bar_notification_info_overflow = 0x7f090047;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0b0094;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0095;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b0096;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0294;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b0295;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0b0097;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0098;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b0099;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b009a;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b009b;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b009c;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b009d;
    }

    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0101d7, 0x7f0101d8, 0x7f0101d9, 0x7f0101da, 0x7f0101db, 0x7f0101dc };
        public static final int[] FontFamilyFont = { 0x7f0101dd, 0x7f0101de, 0x7f0101df };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] LoadingImageView = { 0x7f0101fd, 0x7f0101fe, 0x7f0101ff };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
