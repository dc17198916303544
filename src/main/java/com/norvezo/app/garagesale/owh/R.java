package com.norvezo.app.garagesale.owh;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class string {
        public static final int Alerts_desc=2131230791;
        public static final int auth_client_needs_enabling_title=2131230741;
        public static final int auth_client_needs_installation_title=2131230742;
        public static final int auth_client_needs_update_title=2131230743;
        public static final int auth_client_play_services_err_notification_msg=2131230744;
        public static final int auth_client_requested_by_msg=2131230745;
        public static final int auth_client_using_bad_version_title=2131230740;
        public static final int common_google_play_services_enable_button=2131230726;
        public static final int common_google_play_services_enable_text=2131230725;
        public static final int common_google_play_services_enable_title=2131230724;
        public static final int common_google_play_services_install_button=2131230723;
        public static final int common_google_play_services_install_text_phone=2131230721;
        public static final int common_google_play_services_install_text_tablet=2131230722;
        public static final int common_google_play_services_install_title=2131230720;
        public static final int common_google_play_services_invalid_account_text=2131230732;
        public static final int common_google_play_services_invalid_account_title=2131230731;
        public static final int common_google_play_services_network_error_text=2131230730;
        public static final int common_google_play_services_network_error_title=2131230729;
        public static final int common_google_play_services_unknown_issue=2131230733;
        public static final int common_google_play_services_unsupported_date_text=2131230736;
        public static final int common_google_play_services_unsupported_text=2131230735;
        public static final int common_google_play_services_unsupported_title=2131230734;
        public static final int common_google_play_services_update_button=2131230737;
        public static final int common_google_play_services_update_text=2131230728;
        public static final int common_google_play_services_update_title=2131230727;
        public static final int common_signin_button_text=2131230738;
        public static final int common_signin_button_text_long=2131230739;
        public static final int Alerts=2131230790;
        public static final int Average_Rating=2131230803;
        public static final int Clear_Search=2131230802;
        public static final int Email_Address=2131230788;
        public static final int Email_Address_desc=2131230789;
        public static final int Home_Address=2131230786;
        public static final int Home_Address_desc=2131230787;
        public static final int Loading=2131230749;
        public static final int Save_Search=2131230799;
        public static final int Search=2131230798;
        public static final int Search_List=2131230800;
        public static final int Settings=2131230785;
        public static final int Your_Email_Address=2131230792;
        public static final int Your_Rating=2131230804;
        public static final int Your_listing_info=2131230805;
        public static final int ad_url=2131230757;
        public static final int alert_me=2131230773;
        public static final int alert_setter_url=2131230766;
        public static final int alerts_successful_in=2131230780;
        public static final int alerts_successful_out=2131230781;
        public static final int alerts_unsuccessful=2131230782;
        public static final int app_name=2131230750;
        public static final int client_code=2131230751;
        public static final int client_info_url=2131230760;
        public static final int connection_error=2131230767;
        public static final int data_url=2131230759;
        public static final int default_home_address=2131230753;
        public static final int default_latitude=2131230754;
        public static final int default_longitude=2131230755;
        public static final int enter_keyword=2131230777;
        public static final int geocode_fail=2131230784;
        public static final int google_analytics_acct_id=2131230746;
        public static final int google_analytics_client_id=2131230752;
        public static final int google_maps_api_key=2131230747;
        public static final int google_maps_geocode_api_url=2131230748;
        public static final int help_url=2131230756;
        public static final int my_email_address=2131230774;
        public static final int my_home_address=2131230772;
        public static final int new_sales_detail=2131230795;
        public static final int new_sales_ticker=2131230796;
        public static final int new_sales_title=2131230794;
        public static final int no_items=2131230769;
        public static final int no_location_provider=2131230779;
        public static final int no_saved_items=2131230768;
        public static final int no_search_hits=2131230778;
        public static final int notification_instructions=2131230775;
        public static final int notification_options=2131230776;
        public static final int omniture_url=2131230758;
        public static final int pref_key_address=2131230763;
        public static final int pref_key_alerts=2131230761;
        public static final int pref_key_email=2131230762;
        public static final int pref_key_imported_date=2131230765;
        public static final int pref_key_search_term=2131230764;
        public static final int rate_fail=2131230783;
        public static final int sale_removed=2131230771;
        public static final int sale_saved=2131230770;
        public static final int saved_your_search=2131230801;
        public static final int see_menu=2131230797;
        public static final int set_your_email_settings=2131230793;
    }
    public static final class xml {
        public static final int preferences=0x7f050000;
    }
    public static final class array {
        public static final int special_types=0x7f0b0000;
    }
    public static final class drawable {
        public static final int blue_button=0x7f020000;
        public static final int blue_button_active=0x7f020001;
        public static final int brand_banner=0x7f020002;
        public static final int btn_zoom_down=0x7f020003;
        public static final int btn_zoom_down_disabled=0x7f020004;
        public static final int btn_zoom_down_disabled_focused=0x7f020005;
        public static final int btn_zoom_down_normal=0x7f020006;
        public static final int btn_zoom_down_pressed=0x7f020007;
        public static final int btn_zoom_down_selected=0x7f020008;
        public static final int btn_zoom_up=0x7f020009;
        public static final int btn_zoom_up_disabled=0x7f02000a;
        public static final int btn_zoom_up_disabled_focused=0x7f02000b;
        public static final int btn_zoom_up_normal=0x7f02000c;
        public static final int btn_zoom_up_pressed=0x7f02000d;
        public static final int btn_zoom_up_selected=0x7f02000e;
        public static final int button_inactive=0x7f02000f;
        public static final int camera_1=0x7f020010;
        public static final int camera_2=0x7f020011;
        public static final int common_signin_btn_icon_dark=0x7f020012;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020013;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020014;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020015;
        public static final int common_signin_btn_icon_disabled_light=0x7f020016;
        public static final int common_signin_btn_icon_focus_dark=0x7f020017;
        public static final int common_signin_btn_icon_focus_light=0x7f020018;
        public static final int common_signin_btn_icon_light=0x7f020019;
        public static final int common_signin_btn_icon_normal_dark=0x7f02001a;
        public static final int common_signin_btn_icon_normal_light=0x7f02001b;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02001c;
        public static final int common_signin_btn_icon_pressed_light=0x7f02001d;
        public static final int common_signin_btn_text_dark=0x7f02001e;
        public static final int common_signin_btn_text_disabled_dark=0x7f02001f;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020020;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020021;
        public static final int common_signin_btn_text_disabled_light=0x7f020022;
        public static final int common_signin_btn_text_focus_dark=0x7f020023;
        public static final int common_signin_btn_text_focus_light=0x7f020024;
        public static final int common_signin_btn_text_light=0x7f020025;
        public static final int common_signin_btn_text_normal_dark=0x7f020026;
        public static final int common_signin_btn_text_normal_light=0x7f020027;
        public static final int common_signin_btn_text_pressed_dark=0x7f020028;
        public static final int common_signin_btn_text_pressed_light=0x7f020029;
        public static final int featured_icon=0x7f02002a;
        public static final int green_button=0x7f02002b;
        public static final int green_button_active=0x7f02002c;
        public static final int green_pin=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        public static final int ic_maps_indicator_current_position=0x7f02002f;
        public static final int ic_maps_indicator_current_position_anim1=0x7f020030;
        public static final int ic_maps_indicator_current_position_anim2=0x7f020031;
        public static final int ic_maps_indicator_current_position_anim3=0x7f020032;
        public static final int ic_plusone_medium_off_client=0x7f020033;
        public static final int ic_plusone_small_off_client=0x7f020034;
        public static final int ic_plusone_standard_off_client=0x7f020035;
        public static final int ic_plusone_tall_off_client=0x7f020036;
        public static final int ic_stat_notify_sale=0x7f020037;
        public static final int icon=0x7f020038;
        public static final int pin_baloon=0x7f020039;
        public static final int purple_button=0x7f02003a;
        public static final int purple_button_active=0x7f02003b;
        public static final int red_button=0x7f02003c;
        public static final int red_button_active=0x7f02003d;
        public static final int red_pin=0x7f02003e;
        public static final int splash_screen=0x7f02003f;
        public static final int unknown_pin=0x7f020040;
        public static final int view_sale=0x7f020041;
    }
    public static final class color {
        public static final int black=0x7f060015;
        public static final int blue_btn_1=0x7f06001b;
        public static final int blue_btn_2=0x7f06001c;
        public static final int business_item_color=0x7f060010;
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f060022;
        public static final int common_signin_btn_text_light=0x7f060023;
        public static final int event_item_color=0x7f060011;
        public static final int green_btn_1=0x7f060017;
        public static final int green_btn_2=0x7f060018;
        public static final int grey_btn_1=0x7f06001f;
        public static final int grey_btn_2=0x7f060020;
        public static final int house_item_color=0x7f06000b;
        public static final int polyline_overlay_track=0x7f06000a;
        public static final int purple_btn_1=0x7f06001d;
        public static final int purple_btn_2=0x7f06001e;
        public static final int red=0x7f060013;
        public static final int red_btn_1=0x7f060019;
        public static final int red_btn_2=0x7f06001a;
        public static final int text_light=0x7f060021;
        public static final int transparentBlack=0x7f060016;
        public static final int type1_pastel_color=0x7f06000c;
        public static final int type2_pastel_color=0x7f06000d;
        public static final int type3_pastel_color=0x7f06000e;
        public static final int type4_pastel_color=0x7f06000f;
        public static final int unknown_item_color=0x7f060012;
        public static final int white=0x7f060014;
    }
    public static final class style {
        public static final int ButtonText=0x7f0a0002;
        public static final int DeviceNativeTheme=0x7f0a0001;
        public static final int GoogleNativeThemeDark=0x7f0a0000;
    }
    public static final class id {
        public static final int ad=0x7f070008;
        public static final int address_field=0x7f070012;
        public static final int all_sales_menu_item=0x7f070021;
        public static final int brand_banner=0x7f07001c;
        public static final int business_hours_field=0x7f07000d;
        public static final int byline_field=0x7f070011;
        public static final int camera_icon=0x7f07000a;
        public static final int city_field=0x7f07000c;
        public static final int clear_search=0x7f07001b;
        public static final int description_field=0x7f070014;
        public static final int directions_menu_item=0x7f070028;
        public static final int email_menu_item=0x7f070027;
        public static final int featured_icon=0x7f070009;
        public static final int help_menu_item=0x7f070023;
        public static final int help_webview=0x7f070007;
        public static final int hybrid=0x7f070004;
        public static final int imagesHtml=0x7f070015;
        public static final int list_menu_item=0x7f07001f;
        public static final int map_menu_item=0x7f07001e;
        public static final int map_view=0x7f07000e;
        public static final int my_location_menu_item=0x7f070024;
        public static final int name_field=0x7f07000b;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int od=0x7f07000f;
        public static final int phone_field=0x7f070013;
        public static final int remove_menu_item=0x7f070026;
        public static final int sales_listview=0x7f070017;
        public static final int satellite=0x7f070002;
        public static final int save_menu_item=0x7f070025;
        public static final int save_search=0x7f07001a;
        public static final int saved_menu_item=0x7f070020;
        public static final int search=0x7f070019;
        public static final int search_button=0x7f07001d;
        public static final int search_term=0x7f070018;
        public static final int settings_menu_item=0x7f070022;
        public static final int snippet=0x7f070006;
        public static final int terrain=0x7f070003;
        public static final int title=0x7f070005;
        public static final int view_map=0x7f070016;
        public static final int view_sale=0x7f070010;
    }
    public static final class anim {
        public static final int ic_maps_indicator_current_position_anim=0x7f040000;
        public static final int rotate_forever=0x7f040001;
        public static final int rotate_forever_b=0x7f040002;
    }
    public static final class menu {
        public static final int options_menu=0x7f0c0000;
        public static final int present_sale_menu=0x7f0c0001;
        public static final int sale_menu=0x7f0c0002;
        public static final int sales_list_menu=0x7f0c0003;
        public static final int sales_search_menu=0x7f0c0004;
        public static final int saved_sales_list_menu=0x7f0c0005;
    }
    public static final class layout {
        public static final int detail_info_window=0x7f030000;
        public static final int help=0x7f030001;
        public static final int item_list=0x7f030002;
        public static final int item_list_row=0x7f030003;
        public static final int main=0x7f030004;
        public static final int map=0x7f030005;
        public static final int map_pin_info=0x7f030006;
        public static final int sale=0x7f030007;
        public static final int sales_list=0x7f030008;
        public static final int search_form=0x7f030009;
        public static final int splash_screen=0x7f03000a;
        public static final int title_bar=0x7f03000b;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        /** 
          @attr name com.norvezo.app.garagesale.owh:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /** 
          @attr name com.norvezo.app.garagesale.owh:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /** 
          @attr name com.norvezo.app.garagesale.owh:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        /** 
          @attr name com.norvezo.app.garagesale.owh:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /** 
          @attr name com.norvezo.app.garagesale.owh:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /** 
          @attr name com.norvezo.app.garagesale.owh:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /** 
          @attr name com.norvezo.app.garagesale.owh:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /** 
          @attr name com.norvezo.app.garagesale.owh:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /** 
          @attr name com.norvezo.app.garagesale.owh:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /** 
          @attr name com.norvezo.app.garagesale.owh:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /** 
          @attr name com.norvezo.app.garagesale.owh:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /** 
          @attr name com.norvezo.app.garagesale.owh:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /** 
          @attr name com.norvezo.app.garagesale.owh:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /** 
          @attr name com.norvezo.app.garagesale.owh:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /** 
          @attr name com.norvezo.app.garagesale.owh:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /** 
          @attr name com.norvezo.app.garagesale.owh:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /** 
          @attr name com.norvezo.app.garagesale.owh:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
