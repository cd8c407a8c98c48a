package com.selvivex.tamt;

public final class R {
    public static final class attr {
        public static final int fillColor = 0x7f010001;
        public static final int footerColor = 0x7f010009;
        public static final int footerLineHeight = 0x7f010008;
        public static final int footerTriangleHeight = 0x7f01000a;
        public static final int radius = 0x7f010003;
        public static final int selectedColor = 0x7f010005;
        public static final int sidebuffer = 0x7f010000;
        public static final int strokeColor = 0x7f010002;
        public static final int textColor = 0x7f010006;
        public static final int textSize = 0x7f010007;
        public static final int titlePadding = 0x7f010004;
    }
    public static final class color {
        public static final int seperatorBackground = 0x7f070009;
        public static final int tabBackground = 0x7f070007;
        public static final int tabForeground = 0x7f070008;
        public static final int tamtButtonColor = 0x7f070002;
        public static final int tamtButtonColor2 = 0x7f070003;
        public static final int tamtButtonColorStroke = 0x7f070004;
        public static final int tamtButtonPressedColor = 0x7f070005;
        public static final int tamtItemDateColor = 0x7f07000f;
        public static final int tamtItemDescColor = 0x7f07000e;
        public static final int tamtItemTitleColor = 0x7f07000d;
        public static final int tamtMainButtonColor = 0x7f070011;
        public static final int tamtMatchButtonColor = 0x7f070010;
        public static final int tamtSectionColorEnd = 0x7f070001;
        public static final int tamtSectionColorStart = 0x7f070000;
        public static final int tamtSectionTitleColor = 0x7f07000c;
        public static final int tamtSwipeTextColor = 0x7f07000a;
        public static final int tamtSwipeTextShadowColor = 0x7f07000b;
        public static final int white = 0x7f070006;
    }
    public static final class dimen {
        public static final int taBannerHeight = 0x7f080003;
        public static final int taBannerWidth = 0x7f080002;
        public static final int tamtButtonHeight = 0x7f080000;
        public static final int tamtMainButtonFontSize = 0x7f080001;
    }
    public static final class drawable {
        public static final int button_background = 0x7f020000;
        public static final int button_background_shape = 0x7f020001;
        public static final int button_background_shape_first = 0x7f020002;
        public static final int button_background_shape_last = 0x7f020003;
        public static final int button_background_shape_pressed = 0x7f020004;
        public static final int button_background_shape_pressed_first = 0x7f020005;
        public static final int button_background_shape_pressed_last = 0x7f020006;
        public static final int button_selected = 0x7f020007;
        public static final int button_unselected = 0x7f020008;
        public static final int gallery_status_bar = 0x7f020009;
        public static final int home_basketball_pressed = 0x7f02000a;
        public static final int ic_menu_info_details = 0x7f02000b;
        public static final int ic_share = 0x7f02000c;
        public static final int ic_tab_grey = 0x7f02000d;
        public static final int ic_tab_white = 0x7f02000e;
        public static final int icon = 0x7f02000f;
        public static final int icon_cal = 0x7f020010;
        public static final int icon_cal_w = 0x7f020011;
        public static final int icon_community = 0x7f020012;
        public static final int icon_community_w = 0x7f020013;
        public static final int icon_gallery = 0x7f020014;
        public static final int icon_gallery_w = 0x7f020015;
        public static final int icon_map = 0x7f020016;
        public static final int icon_map_w = 0x7f020017;
        public static final int icon_match = 0x7f020018;
        public static final int icon_match_basketball = 0x7f020019;
        public static final int icon_match_handball = 0x7f02001a;
        public static final int icon_match_soccer = 0x7f02001b;
        public static final int icon_match_soccer_w = 0x7f02001c;
        public static final int icon_match_w = 0x7f02001d;
        public static final int icon_microphone = 0x7f02001e;
        public static final int icon_microphone_w = 0x7f02001f;
        public static final int icon_news = 0x7f020020;
        public static final int icon_news_w = 0x7f020021;
        public static final int icon_table_w = 0x7f020022;
        public static final int icon_team = 0x7f020023;
        public static final int icon_team_w = 0x7f020024;
        public static final int logo = 0x7f020025;
        public static final int no_image = 0x7f020026;
        public static final int tamt_mainbutton_background = 0x7f020027;
        public static final int tamt_mainbutton_background_first = 0x7f020028;
        public static final int tamt_mainbutton_background_last = 0x7f020029;
        public static final int tamt_mainscreen_background = 0x7f02002a;
        public static final int tamt_placeholder = 0x7f02002b;
        public static final int tamt_section_header = 0x7f02002c;
        public static final int tamt_section_header_bg = 0x7f02002d;
        public static final int tamt_section_header_reverse = 0x7f02002e;
        public static final int tamt_swipe_status_bar_item = 0x7f02002f;
        public static final int tamt_swipe_status_bar_item_active = 0x7f020030;
        public static final int tamt_tab_selector = 0x7f020031;
        public static final int tamt_titlebar_background = 0x7f020032;
        public static final int xhome_basketball = 0x7f020033;
        public static final int xtamt_topbutton_background = 0x7f020034;
    }
    public static final class anim {
        public static final int right_slide_in = 0x7f040000;
        public static final int right_slide_out = 0x7f040001;
    }
    public static final class layout {
        public static final int gallery_item = 0x7f030000;
        public static final int grid_item = 0x7f030001;
        public static final int tamt_adview = 0x7f030002;
        public static final int tamt_button = 0x7f030003;
        public static final int tamt_gallery = 0x7f030004;
        public static final int tamt_header = 0x7f030005;
        public static final int tamt_list_item = 0x7f030006;
        public static final int tamt_list_item_only_title = 0x7f030007;
        public static final int tamt_listview = 0x7f030008;
        public static final int tamt_main = 0x7f030009;
        public static final int tamt_match = 0x7f03000a;
        public static final int tamt_swipe_framelayout = 0x7f03000b;
        public static final int tamt_swipe_item = 0x7f03000c;
        public static final int tamt_swipe_status = 0x7f03000d;
        public static final int tamt_swipe_status_active = 0x7f03000e;
        public static final int tamt_swipelistview = 0x7f03000f;
        public static final int tamt_tab_layout = 0x7f030010;
        public static final int tamt_tabhost = 0x7f030011;
        public static final int tamt_titlebar = 0x7f030012;
        public static final int tamt_topbutton = 0x7f030013;
        public static final int tamt_webview = 0x7f030014;
    }
    public static final class id {
        public static final int Gallery = 0x7f0a000d;
        public static final int GalleryImageView = 0x7f0a000e;
        public static final int TamtSwipeImageView = 0x7f0a0020;
        public static final int TamtSwipeOverlay = 0x7f0a001f;
        public static final int TamtSwipeStatusBar = 0x7f0a001e;
        public static final int TamtSwipeText = 0x7f0a0021;
        public static final int button_liveticker = 0x7f0a001b;
        public static final int button_spielplan = 0x7f0a001a;
        public static final int button_tabelle = 0x7f0a0019;
        public static final int frameLayout1 = 0x7f0a0000;
        public static final int frameLayout1_ref = 0x7f0a0023;
        public static final int gallery_image = 0x7f0a0001;
        public static final int gallery_progress = 0x7f0a0002;
        public static final int grid_grey_frame = 0x7f0a0004;
        public static final int grid_image = 0x7f0a0005;
        public static final int grid_image_frame = 0x7f0a0003;
        public static final int grid_progress = 0x7f0a0006;
        public static final int grid_text = 0x7f0a0007;
        public static final int navigatorlabel = 0x7f0a0017;
        public static final int status_bar_item = 0x7f0a0022;
        public static final int tamtAdView = 0x7f0a0008;
        public static final int tamtButtonImageView = 0x7f0a0009;
        public static final int tamtButtonTextView = 0x7f0a000a;
        public static final int tamtDate = 0x7f0a0013;
        public static final int tamtExitButton = 0x7f0a0016;
        public static final int tamtListItem = 0x7f0a000f;
        public static final int tamtMatchView = 0x7f0a0018;
        public static final int tamtName = 0x7f0a0011;
        public static final int tamtStartScreenLayout = 0x7f0a0015;
        public static final int tamtStartScreenTopLayout = 0x7f0a0014;
        public static final int tamtSwipe = 0x7f0a001d;
        public static final int tamtSwipeFrameLayout = 0x7f0a001c;
        public static final int tamtText = 0x7f0a0012;
        public static final int tamtThumbnail = 0x7f0a0010;
        public static final int tamtTitlebar = 0x7f0a000c;
        public static final int tamt_layout = 0x7f0a000b;
        public static final int tamt_titlebar_info = 0x7f0a0026;
        public static final int tamt_titlebar_share = 0x7f0a0027;
        public static final int tamt_webview = 0x7f0a0028;
        public static final int title = 0x7f0a0024;
        public static final int titlebar_logo = 0x7f0a0025;
    }
    public static final class string {
        public static final int alert_title = 0x7f060004;
        public static final int app_name = 0x7f060001;
        public static final int build = 0x7f060007;
        public static final int error_class_not_found = 0x7f060009;
        public static final int error_no_connection = 0x7f06000b;
        public static final int exit = 0x7f06000a;
        public static final int hello = 0x7f060000;
        public static final int info = 0x7f060008;
        public static final int liveticker = 0x7f060010;
        public static final int progress_text = 0x7f060003;
        public static final int progress_title = 0x7f060002;
        public static final int send = 0x7f06000c;
        public static final int share = 0x7f06000d;
        public static final int spielplan = 0x7f06000f;
        public static final int taBannerUrl = 0x7f060011;
        public static final int tabelle = 0x7f06000e;
        public static final int version = 0x7f060006;
        public static final int versionsinfo = 0x7f060005;
    }
    public static final class style {
        public static final int GalleryItem = 0x7f09000b;
        public static final int mainButtonViewGroup = 0x7f09000f;
        public static final int mainButtonViewGroupTop = 0x7f09000e;
        public static final int tamtDate = 0x7f090003;
        public static final int tamtItemName = 0x7f090001;
        public static final int tamtItemText = 0x7f090002;
        public static final int tamtLogo = 0x7f090007;
        public static final int tamtMainScreenButton = 0x7f090008;
        public static final int tamtMainScreenText = 0x7f09000a;
        public static final int tamtMainScreenTopButton = 0x7f090009;
        public static final int tamtMatchButton = 0x7f090006;
        public static final int tamtSectionHeader = 0x7f09000d;
        public static final int tamtSwipeTextStyle = 0x7f09000c;
        public static final int tamtTheme = 0x7f090000;
        public static final int tamttab = 0x7f090004;
        public static final int topColor = 0x7f090005;
    }
    public static final class styleable {
        public static final int[] CircleFlowIndicator = { 0x7f010001, 0x7f010002, 0x7f010003 };
        public static final int CircleFlowIndicator_fillColor = 0;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int CircleFlowIndicator_strokeColor = 1;
        public static final int[] GalleryTheme = { 0x0101004c };
        public static final int GalleryTheme_android_galleryItemBackground = 0;
        public static final int[] TitleFlowIndicator = { 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a };
        public static final int TitleFlowIndicator_footerColor = 5;
        public static final int TitleFlowIndicator_footerLineHeight = 4;
        public static final int TitleFlowIndicator_footerTriangleHeight = 6;
        public static final int TitleFlowIndicator_selectedColor = 1;
        public static final int TitleFlowIndicator_textColor = 2;
        public static final int TitleFlowIndicator_textSize = 3;
        public static final int TitleFlowIndicator_titlePadding = 0;
        public static final int[] ViewFlow = { 0x7f010000 };
        public static final int ViewFlow_sidebuffer = 0;
    }
    public static final class xml {
        public static final int empty_settings = 0x7f050000;
    }
}
