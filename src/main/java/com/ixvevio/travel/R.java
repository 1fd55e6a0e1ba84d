package com.ixvevio.travel;

public final class R {
    public static final class anim {
        //pic加载动画
        public static final int pic_loading_2=0x7f040000;
        public static final int pic_loading_3=0x7f040001;
        //Push left in
        public static final int push_left_in=0x7f040002;
        //Push left out
        public static final int push_left_out=0x7f040003;
        //Push right in
        public static final int push_right_in=0x7f040004;
        //Push right out
        public static final int push_right_out=0x7f040005;
        //Push up in
        public static final int push_up_in=0x7f040006;
        //路线加载动画
        public static final int route_loading=0x7f040007;
        //开始图loading动画
        public static final int splash_loading=0x7f040008;
        public static final int zoomin=0x7f040009;
        public static final int zoomout=0x7f04000a;
    }
    public static final class array {
        public static final int send_location_item=0x7f090001;
        public static final int send_share_item=0x7f090000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060002;
        public static final int blue=0x7f060003;
        public static final int grey=0x7f060004;
        public static final int grey_3=0x7f060005;
        public static final int green=0x7f060006;
        public static final int red=0x7f060007;
        public static final int white_n=0x7f060001;
        public static final int white=0x7f060000;
        public static final int mm_btn_text=0x7f060008;
        public static final int mm_style_two_btn_text=0x7f06000a;
        public static final int mm_style_one_btn_text=0x7f060009;
    }
    public static final class dimen {
        /** Basic text size. 
         */
        public static final int BasicTextSize=0x7f070009;
        /** Largest text size. 
         */
        public static final int LargestTextSize=0x7f07000d;
        /** Large text size. 
         */
        public static final int LargeTextSize=0x7f070008;
        /** Small text size. 
         */
        public static final int SmallTextSize=0x7f07000b;
        /** Smaller text size. 
         */
        public static final int SmallerTextSize=0x7f07000c;
        /** Title text size. 
         */
        public static final int TitleTextSize=0x7f07000a;
        /** Text size of chatting message content. 
         */
        public static final int ChattingTextSize=0x7f07000e;
        public static final int ChattingContentMinHeight=0x7f07000f;
        public static final int PreferenceItemHeight=0x7f070010;
        /** Height of Image Text Message Items
         */
        public static final int ConversationItemHeight=0x7f070011;
        /** Large Avatar Size
         */
        public static final int LargeAvatarSize=0x7f070012;
        public static final int dialog_bottom_margin=0x7f070003;
        //dialog_close_button_margin_right
        public static final int dialog_btn_close_right_margin=0x7f070004;
        //dialog_close_button_margin_top
        public static final int dialog_btn_close_top_margin=0x7f070005;
        public static final int dialog_left_margin=0x7f070000;
        public static final int dialog_right_margin=0x7f070002;
        public static final int dialog_title_height=0x7f070007;
        //dialog_title_logo_margin_left
        public static final int dialog_title_logo_left_margin=0x7f070006;
        public static final int dialog_top_margin=0x7f070001;
    }
    public static final class drawable {
        //a1
        public static final int a1=0x7f020000;
        public static final int a10=0x7f020001;
        public static final int a11=0x7f020002;
        public static final int a12=0x7f020003;
        public static final int a2=0x7f020004;
        //a3
        public static final int a3=0x7f020005;
        public static final int a4=0x7f020006;
        public static final int a5=0x7f020007;
        //a6
        public static final int a6=0x7f020008;
        //a7
        public static final int a7=0x7f020009;
        public static final int a8=0x7f02000a;
        //a9
        public static final int a9=0x7f02000b;
        public static final int add_btn_normal=0x7f02000c;
        public static final int ixvevio_login=0x7f02000d;
        //bg_bottom
        public static final int background_bottom=0x7f02000e;
        //bg_cpmpass
        public static final int background_compass=0x7f02000f;
        public static final int background_light=0x7f020010;
        public static final int background_texture=0x7f020011;
        public static final int bar_route_1=0x7f020012;
        public static final int bar_route_2=0x7f020013;
        public static final int bar_route_3=0x7f020014;
        public static final int bar_route_4=0x7f020015;
        public static final int bar_route_5=0x7f020016;
        public static final int bg_01_small=0x7f020017;
        public static final int bg_01_small_checked=0x7f020018;
        public static final int bg_02_small=0x7f020019;
        public static final int bg_02_small_checked=0x7f02001a;
        public static final int bg_03_small=0x7f02001b;
        public static final int bg_03_small_checked=0x7f02001c;
        public static final int bg_04_small=0x7f02001d;
        public static final int bg_04_small_checked=0x7f02001e;
        public static final int bg_05_small=0x7f02001f;
        public static final int bg_05_small_checked=0x7f020020;
        public static final int bg_06_small=0x7f020021;
        public static final int bg_06_small_checked=0x7f020022;
        public static final int bg_07_small=0x7f020023;
        public static final int bg_07_small_checked=0x7f020024;
        public static final int bg_col_line=0x7f020025;
        public static final int bg_foot_selector=0x7f020026;
        public static final int bg_gallery=0x7f020027;
        public static final int bg_gx=0x7f020028;
        public static final int bg_gx_checked=0x7f020029;
        public static final int bg_line=0x7f02002a;
        //bg_search
        public static final int bg_menu_sbox=0x7f02002b;
        public static final int bg_no=0x7f02002c;
        public static final int bg_notes_pic=0x7f02002d;
        public static final int bg_photo=0x7f02002e;
        public static final int bg_photob=0x7f02002f;
        public static final int bg_write=0x7f020030;
        public static final int bj_blue=0x7f020031;
        public static final int bj_hs=0x7f020032;
        public static final int bj_st1=0x7f020033;
        public static final int black_bg_normal=0x7f020034;
        public static final int blue_bar=0x7f020035;
        public static final int btm_tmbj=0x7f020036;
        public static final int btm_tmbj_focus=0x7f020037;
        public static final int btm_tmbj_h=0x7f020038;
        //btn_add
        public static final int btn_add_out=0x7f020039;
        public static final int btn_change=0x7f02003a;
        //btn_jq
        public static final int btn_circle_around=0x7f02003b;
        //btn_jq_hover
        public static final int btn_circle_around_focus=0x7f02003c;
        //btn_jc_bg
        public static final int btn_circle_bg=0x7f02003d;
        //btn_jc_bg_hover
        public static final int btn_circle_bg_focus=0x7f02003e;
        //btn_jc_grhy
        public static final int btn_circle_grhy=0x7f02003f;
        //btn_jc_grhy_hover
        public static final int btn_circle_grhy_focus=0x7f020040;
        //btn_jc_hd
        public static final int btn_circle_hd=0x7f020041;
        //btn_jc_hd_hover
        public static final int btn_circle_hd_focus=0x7f020042;
        //btn_jc_jd
        public static final int btn_circle_jd=0x7f020043;
        //btn_jc_jd_hover
        public static final int btn_circle_jd_focus=0x7f020044;
        //btn_jdym
        public static final int btn_hotel_nb=0x7f020045;
        public static final int btn_jd_nb=0x7f020046;
        //btn_fj
        public static final int btn_local=0x7f020047;
        public static final int btn_local_nb=0x7f020048;
        public static final int btn_next=0x7f020049;
        public static final int btn_next_selector=0x7f02004a;
        public static final int btn_pl_selector=0x7f02004b;
        public static final int btn_prev_selector=0x7f02004c;
        public static final int btn_refresh=0x7f02004d;
        public static final int btn_refresh_focus=0x7f02004e;
        public static final int btn_refresh_over=0x7f02004f;
        public static final int btn_register=0x7f020050;
        public static final int btn_register_focus=0x7f020051;
        public static final int btn_route=0x7f020052;
        public static final int btn_route_focus=0x7f020053;
        public static final int btn_save=0x7f020054;
        public static final int btn_save1=0x7f020055;
        public static final int btn_search=0x7f020056;
        public static final int btn_selector=0x7f020057;
        public static final int btn_selector_big=0x7f020058;
        public static final int btn_style_alert_dialog_background=0x7f020059;
        //btn_style_alert_dialog_normal
        public static final int btn_style_alert_dialog_button=0x7f02005a;
        public static final int btn_style_alert_dialog_button_normal=0x7f02005b;
        public static final int btn_style_alert_dialog_button_pressed=0x7f02005c;
        public static final int btn_style_alert_dialog_cancel=0x7f02005d;
        public static final int btn_style_alert_dialog_cancel_normal=0x7f02005e;
        //btn_style_alert_dialog_special_focused
        public static final int btn_style_alert_dialog_special=0x7f02005f;
        public static final int btn_style_alert_dialog_special_normal=0x7f020060;
        public static final int btn_style_alert_dialog_special_pressed=0x7f020061;
        public static final int btn_style_one=0x7f020062;
        public static final int btn_style_one_disabled=0x7f020063;
        public static final int btn_style_one_focused=0x7f020064;
        public static final int btn_style_one_normal=0x7f020065;
        public static final int btn_style_one_pressed=0x7f020066;
        public static final int calendar_day_bgc=0x7f020067;
        public static final int calendar_gridview_bk=0x7f020068;
        public static final int calendar_icon=0x7f020069;
        public static final int calendar_item=0x7f02006a;
        public static final int calendar_top_day=0x7f02006b;
        public static final int calendar_week_top=0x7f02006c;
        public static final int chat_close_audio=0x7f02006d;
        public static final int chat_open_audio=0x7f02006e;
        public static final int city_01=0x7f02006f;
        public static final int city_02=0x7f020070;
        public static final int city_03=0x7f020071;
        public static final int city_04=0x7f020072;
        public static final int city_05=0x7f020073;
        public static final int city_06=0x7f020074;
        public static final int city_07=0x7f020075;
        public static final int city_08=0x7f020076;
        public static final int city_09=0x7f020077;
        public static final int city_10=0x7f020078;
        public static final int city_12=0x7f020079;
        public static final int city_13=0x7f02007a;
        public static final int city_14=0x7f02007b;
        public static final int city_bank=0x7f02007c;
        //close normal
        public static final int close_normal=0x7f02007d;
        //close hover
        public static final int close_press=0x7f02007e;
        //close bg_1
        public static final int close_selector=0x7f02007f;
        public static final int compass=0x7f020080;
        public static final int compass_background=0x7f020081;
        public static final int compass_cn=0x7f020082;
        public static final int compass_cover=0x7f020083;
        public static final int compass_icon=0x7f020084;
        public static final int day_bg=0x7f020085;
        public static final int degree=0x7f020086;
        public static final int del_detail=0x7f020087;
        public static final int dialog_bg=0x7f020088;
        public static final int dianping_logo=0x7f020089;
        public static final int dibu=0x7f02008a;
        public static final int e=0x7f02008b;
        public static final int e_cn=0x7f02008c;
        //btn_faxian_hover
        public static final int faxian_focus=0x7f02008d;
        //btn_faxian
        public static final int faxian_normal=0x7f02008e;
        //btn_gonglve_hover
        public static final int gonglve_focus=0x7f02008f;
        //btn_gonglve
        public static final int gonglve_normal=0x7f020090;
        //btn_gongyi_hover
        public static final int gongyi_focus=0x7f020091;
        //btn_gongyi
        public static final int gongyi_normal=0x7f020092;
        //btn_gouwu_hover
        public static final int gouwu_focus=0x7f020093;
        //btn_gouwu
        public static final int gouwu_normal=0x7f020094;
        public static final int handle_bar=0x7f020095;
        public static final int handle_bar_up=0x7f020096;
        //btn_haowan_hover
        public static final int haowan_focus=0x7f020097;
        //btn_haowan
        public static final int haowan_normal=0x7f020098;
        public static final int hd_show=0x7f020099;
        public static final int help_01=0x7f02009a;
        public static final int help_02=0x7f02009b;
        public static final int help_04=0x7f02009c;
        public static final int help_05=0x7f02009d;
        public static final int horn_icon=0x7f02009e;
        public static final int hotel_price=0x7f02009f;
        public static final int hotel_price_tj=0x7f0200a0;
        public static final int hotel_price_tran=0x7f0200a1;
        //btn_huwai_hover
        public static final int huwai_focus=0x7f0200a2;
        //btn_huwai
        public static final int huwai_normal=0x7f0200a3;
        public static final int ic_btn_search=0x7f0200a4;
        public static final int ic_dialog_alert=0x7f0200a5;
        public static final int ic_pulltorefresh_arrow=0x7f0200a6;
        public static final int ic_spot_search=0x7f0200a7;
        public static final int ic_spot_search_focused=0x7f0200a8;
        public static final int ic_tab_destination=0x7f0200a9;
        public static final int ic_tab_destination_focused=0x7f0200aa;
        public static final int ic_tab_map=0x7f0200ab;
        public static final int ic_tab_map_focused=0x7f0200ac;
        public static final int ico_msg=0x7f0200ad;
        public static final int icon=0x7f0200ae;
        public static final int icon_about=0x7f0200af;
        //icon_about_user
        public static final int icon_about_us=0x7f0200b0;
        public static final int icon_add_record=0x7f0200b1;
        public static final int icon_add_record_no=0x7f0200b2;
        //icon_gallery
        public static final int icon_album=0x7f0200b3;
        public static final int icon_alter_data=0x7f0200b4;
        public static final int icon_arrow_bg=0x7f0200b5;
        public static final int icon_arrow_down=0x7f0200b6;
        //arrow_line
        public static final int icon_arrow_line=0x7f0200b7;
        public static final int icon_back=0x7f0200b8;
        public static final int icon_boke=0x7f0200b9;
        public static final int icon_checkup=0x7f0200ba;
        //icon_star
        public static final int icon_collect=0x7f0200bb;
        public static final int icon_comment=0x7f0200bc;
        //icon_comment_me
        public static final int icon_comment01=0x7f0200bd;
        //icon_comment_me_hover
        public static final int icon_comment01_focus=0x7f0200be;
        //icon_comment
        public static final int icon_comment02=0x7f0200bf;
        public static final int icon_comment_no=0x7f0200c0;
        public static final int icon_compass=0x7f0200c1;
        public static final int icon_dao=0x7f0200c2;
        public static final int icon_dao_hei=0x7f0200c3;
        //icon_del
        public static final int icon_delete=0x7f0200c4;
        //icon_del_no
        public static final int icon_delete_no=0x7f0200c5;
        public static final int icon_delete_normal=0x7f0200c6;
        public static final int icon_friend=0x7f0200c7;
        //icon_turn
        public static final int icon_hf=0x7f0200c8;
        public static final int icon_led_off=0x7f0200c9;
        public static final int icon_led_on=0x7f0200ca;
        public static final int icon_location=0x7f0200cb;
        //icon_location_no
        public static final int icon_location_no=0x7f0200cc;
        public static final int icon_logout=0x7f0200cd;
        //icon_mapview
        public static final int icon_map_1=0x7f0200ce;
        //icon_jc_mark
        public static final int icon_mark=0x7f0200cf;
        public static final int icon_mark_no=0x7f0200d0;
        public static final int icon_modifi=0x7f0200d1;
        public static final int icon_monery=0x7f0200d2;
        public static final int icon_more=0x7f0200d3;
        public static final int icon_msg=0x7f0200d4;
        //mytrip_photo_m
        public static final int icon_my=0x7f0200d5;
        public static final int icon_mytrip=0x7f0200d6;
        public static final int icon_next=0x7f0200d7;
        //history_disable
        public static final int icon_next_1=0x7f0200d8;
        //history_disable
        public static final int icon_next_grey=0x7f0200d9;
        public static final int icon_pin_red=0x7f0200da;
        public static final int icon_prev=0x7f0200db;
        //history_normal
        public static final int icon_prev_grey=0x7f0200dc;
        public static final int icon_pwd=0x7f0200dd;
        public static final int icon_refresh=0x7f0200de;
        public static final int icon_riji=0x7f0200df;
        public static final int icon_route_pic=0x7f0200e0;
        public static final int icon_sel_arrow=0x7f0200e1;
        public static final int icon_share=0x7f0200e2;
        public static final int icon_share_1=0x7f0200e3;
        //icon_jc_sharebig
        public static final int icon_share_big=0x7f0200e4;
        public static final int icon_store=0x7f0200e5;
        public static final int icon_sun=0x7f0200e6;
        //icon_jc_tag
        public static final int icon_tag=0x7f0200e7;
        public static final int icon_tel=0x7f0200e8;
        public static final int icon_time=0x7f0200e9;
        public static final int icon_transpond=0x7f0200ea;
        //icon_jc_forward_me
        public static final int icon_transpond01=0x7f0200eb;
        //icon_jc_forward_me_no
        public static final int icon_transpond01_no=0x7f0200ec;
        //icon_forward
        public static final int icon_transpond_no=0x7f0200ed;
        public static final int icon_trash=0x7f0200ee;
        public static final int icon_travels=0x7f0200ef;
        public static final int icon_uploading=0x7f0200f0;
        public static final int icon_website=0x7f0200f1;
        public static final int icon_yj=0x7f0200f2;
        public static final int icon_yj_hei=0x7f0200f3;
        public static final int icon_zuji=0x7f0200f4;
        public static final int jd_2=0x7f0200f5;
        public static final int jd_3=0x7f0200f6;
        public static final int jd_4=0x7f0200f7;
        public static final int jd_show=0x7f0200f8;
        //small130
        public static final int jd_show_130=0x7f0200f9;
        //small160
        public static final int jd_show_160=0x7f0200fa;
        //small190
        public static final int jd_show_190=0x7f0200fb;
        //small90
        public static final int jd_show_90=0x7f0200fc;
        //btn_jieban_hover
        public static final int jieban_focus=0x7f0200fd;
        //btn_jieban
        public static final int jieban_normal=0x7f0200fe;
        //btn_jinnang_hover
        public static final int jinnang_focus=0x7f0200ff;
        //btn_jinnang
        public static final int jinnang_normal=0x7f020100;
        public static final int lightled_icon=0x7f020101;
        public static final int loading=0x7f020102;
        public static final int loading_l001=0x7f020103;
        public static final int loading_l002=0x7f020104;
        public static final int loading_l003=0x7f020105;
        public static final int loading_l004=0x7f020106;
        public static final int loading_l005=0x7f020107;
        public static final int loading_l006=0x7f020108;
        public static final int loading_l007=0x7f020109;
        public static final int loading_l008=0x7f02010a;
        public static final int map_chart_focus=0x7f02010b;
        public static final int map_chifan=0x7f02010c;
        public static final int map_dianyinyuan=0x7f02010d;
        public static final int map_female=0x7f02010e;
        public static final int map_haixian=0x7f02010f;
        public static final int map_huoguo=0x7f020110;
        public static final int map_jiayouzhan=0x7f020111;
        public static final int map_jiuba=0x7f020112;
        public static final int map_kafei=0x7f020113;
        public static final int map_ktv=0x7f020114;
        public static final int map_male=0x7f020115;
        public static final int map_mianguan=0x7f020116;
        public static final int map_popwindow=0x7f020117;
        public static final int map_popwindow_jtup=0x7f020118;
        public static final int map_qita=0x7f020119;
        public static final int map_shrink=0x7f02011a;
        //hover
        public static final int map_shrink_focus=0x7f02011b;
        public static final int map_tingchechang=0x7f02011c;
        public static final int map_tushuguan=0x7f02011d;
        public static final int map_unfold=0x7f02011e;
        //hover
        public static final int map_unfold_focus=0x7f02011f;
        public static final int map_user_zb=0x7f020120;
        public static final int map_xican=0x7f020121;
        public static final int map_xuexiao=0x7f020122;
        public static final int map_yinhang=0x7f020123;
        public static final int map_yiwushi=0x7f020124;
        public static final int map_zuyu=0x7f020125;
        public static final int mcdonalds_item_selected=0x7f020126;
        //btn_jiqing_hover
        public static final int meijing_focus=0x7f020127;
        //btn_jiqing
        public static final int meijing_normal=0x7f020128;
        //btn_meishi_hover
        public static final int meishi_focus=0x7f020129;
        //btn_meishi
        public static final int meishi_normal=0x7f02012a;
        public static final int menu_share_disable=0x7f02012b;
        //meren
        public static final int meren_sj=0x7f02012c;
        //btn_moren
        public static final int moren_normal=0x7f02012d;
        public static final int mytrip_focus=0x7f02012e;
        public static final int mytrip_normal=0x7f02012f;
        public static final int n=0x7f020130;
        public static final int n_cn=0x7f020131;
        public static final int nav_bg=0x7f020132;
        public static final int nav_button_focus=0x7f020133;
        public static final int nav_button_friend=0x7f020134;
        public static final int nav_button_middle=0x7f020135;
        public static final int next_year=0x7f020136;
        public static final int no_person=0x7f020137;
        //nopic
        public static final int no_pic=0x7f020138;
        public static final int number_0=0x7f020139;
        public static final int number_1=0x7f02013a;
        public static final int number_2=0x7f02013b;
        public static final int number_3=0x7f02013c;
        public static final int number_4=0x7f02013d;
        public static final int number_5=0x7f02013e;
        public static final int number_6=0x7f02013f;
        public static final int number_7=0x7f020140;
        public static final int number_8=0x7f020141;
        public static final int number_9=0x7f020142;
        //btn_pashan_hover
        public static final int pashan_focus=0x7f020143;
        //btn_pashan
        public static final int pashan_normal=0x7f020144;
        //btn_ganggou_hover
        public static final int plaza_focus=0x7f020145;
        //btn_ganggou
        public static final int plaza_normal=0x7f020146;
        //xc_sj_popxc
        public static final int pop_detail=0x7f020147;
        public static final int pop_down=0x7f020148;
        public static final int popup_pointer_1=0x7f020149;
        public static final int previous_year=0x7f02014a;
        //btn_gerenzhongxin_hover
        public static final int profile_focus=0x7f02014b;
        //btn_gerenzhongxin
        public static final int profile_normal=0x7f02014c;
        public static final int prompt=0x7f02014d;
        public static final int pull_to_refresh_header_background=0x7f02014e;
        //btn_qiandao_hover
        public static final int qiandao_focus=0x7f02014f;
        //btn_qiandao
        public static final int qiandao_normal=0x7f020150;
        //btn_qiujiu_hover
        public static final int qiujiu_focus=0x7f020151;
        //btn_qiujiu
        public static final int qiujiu_normal=0x7f020152;
        //btn_qixing_hover
        public static final int qixing_focus=0x7f020153;
        //btn_qixing
        public static final int qixing_normal=0x7f020154;
        //qq_hover
        public static final int qq_checked=0x7f020155;
        //qq
        public static final int qq_uncheck=0x7f020156;
        public static final int rc_item_bg=0x7f020157;
        //btn_jiyu_hover
        public static final int record_focus=0x7f020158;
        //btn_jiyu
        public static final int record_normal=0x7f020159;
        //renren_hover
        public static final int renren_checked=0x7f02015a;
        //renren
        public static final int renren_uncheck=0x7f02015b;
        public static final int repeat_01_bg=0x7f02015c;
        public static final int repeat_03_bg=0x7f02015d;
        public static final int repeat_04_bg=0x7f02015e;
        public static final int repeat_05_bg=0x7f02015f;
        public static final int repeat_06_bg=0x7f020160;
        public static final int repeat_07_bg=0x7f020161;
        public static final int repeat_main_bg=0x7f020162;
        public static final int repeat_top_bg=0x7f020163;
        public static final int s=0x7f020164;
        public static final int s_cn=0x7f020165;
        public static final int select_poi=0x7f020166;
        //sina_hover
        public static final int sina_checked=0x7f020167;
        //sina
        public static final int sina_uncheck=0x7f020168;
        public static final int slip_btn_handle=0x7f020169;
        public static final int slip_btn_off=0x7f02016a;
        public static final int slip_btn_on=0x7f02016b;
        public static final int splash=0x7f02016c;
        //开始图f1
        public static final int splash_f1=0x7f02016d;
        public static final int splash_f2=0x7f02016e;
        //开始图f3
        public static final int splash_f3=0x7f02016f;
        public static final int splash_f4=0x7f020170;
        public static final int splash_f5=0x7f020171;
        public static final int splash_f6=0x7f020172;
        public static final int splash_f7=0x7f020173;
        public static final int splash_f8=0x7f020174;
        public static final int switch_left=0x7f020175;
        public static final int switch_left_effect=0x7f020176;
        public static final int switch_right=0x7f020177;
        public static final int switch_right_effect=0x7f020178;
        public static final int tab_bj=0x7f020179;
        public static final int tab_selected=0x7f02017a;
        public static final int tab_unread_bg=0x7f02017b;
        public static final int tag_day=0x7f02017c;
        //icon_hot
        public static final int tag_hot=0x7f02017d;
        public static final int tag_uploading=0x7f02017e;
        public static final int tag_uploading_01=0x7f02017f;
        public static final int tag_uploading_02=0x7f020180;
        public static final int tag_uploading_03=0x7f020181;
        public static final int tag_uploading_ful=0x7f020182;
        public static final int title_y_bg=0x7f020183;
        public static final int title_y_bgss=0x7f020184;
        public static final int tlpic_bg=0x7f020185;
        public static final int transitionfristhelp=0x7f020186;
        public static final int travelproduct_menu_bar=0x7f020187;
        public static final int w=0x7f020188;
        public static final int w_cn=0x7f020189;
        public static final int w_d00=0x7f02018a;
        public static final int w_d01=0x7f02018b;
        public static final int w_d02=0x7f02018c;
        public static final int w_d03=0x7f02018d;
        public static final int w_d04=0x7f02018e;
        public static final int w_d05=0x7f02018f;
        public static final int w_d06=0x7f020190;
        public static final int w_d07=0x7f020191;
        public static final int w_d08=0x7f020192;
        public static final int w_d09=0x7f020193;
        public static final int w_d10=0x7f020194;
        public static final int w_d11=0x7f020195;
        public static final int w_d12=0x7f020196;
        public static final int w_d13=0x7f020197;
        public static final int w_d14=0x7f020198;
        public static final int w_d15=0x7f020199;
        public static final int w_d16=0x7f02019a;
        public static final int w_d17=0x7f02019b;
        public static final int w_d18=0x7f02019c;
        public static final int w_d19=0x7f02019d;
        //天气d20
        public static final int w_d20=0x7f02019e;
        //天气d21
        public static final int w_d21=0x7f02019f;
        public static final int w_d22=0x7f0201a0;
        public static final int w_d23=0x7f0201a1;
        public static final int w_d24=0x7f0201a2;
        public static final int w_d25=0x7f0201a3;
        public static final int w_d26=0x7f0201a4;
        public static final int w_d27=0x7f0201a5;
        public static final int w_d28=0x7f0201a6;
        public static final int w_d29=0x7f0201a7;
        public static final int w_d30=0x7f0201a8;
        public static final int w_d31=0x7f0201a9;
        public static final int w_n00=0x7f0201aa;
        public static final int w_n01=0x7f0201ab;
        public static final int w_n02=0x7f0201ac;
        public static final int w_n03=0x7f0201ad;
        public static final int w_n04=0x7f0201ae;
        public static final int w_n05=0x7f0201af;
        public static final int w_n06=0x7f0201b0;
        public static final int w_n07=0x7f0201b1;
        public static final int w_n08=0x7f0201b2;
        public static final int w_n09=0x7f0201b3;
        public static final int w_n10=0x7f0201b4;
        public static final int w_n11=0x7f0201b5;
        public static final int w_n12=0x7f0201b6;
        public static final int w_n13=0x7f0201b7;
        public static final int w_n14=0x7f0201b8;
        public static final int w_n15=0x7f0201b9;
        public static final int w_n16=0x7f0201ba;
        public static final int w_n17=0x7f0201bb;
        public static final int w_n18=0x7f0201bc;
        public static final int w_n19=0x7f0201bd;
        public static final int w_n20=0x7f0201be;
        public static final int w_n21=0x7f0201bf;
        public static final int w_n22=0x7f0201c0;
        public static final int w_n23=0x7f0201c1;
        public static final int w_n24=0x7f0201c2;
        public static final int w_n25=0x7f0201c3;
        public static final int w_n26=0x7f0201c4;
        public static final int w_n27=0x7f0201c5;
        public static final int w_n28=0x7f0201c6;
        public static final int w_n29=0x7f0201c7;
        public static final int w_n30=0x7f0201c8;
        public static final int w_n31=0x7f0201c9;
        public static final int whiterounded_bg=0x7f0201ca;
        public static final int whiterounded_downhalf_bg=0x7f0201cb;
        public static final int whiterounded_uphalf_bg=0x7f0201cc;
        public static final int wx_car=0x7f0201cd;
        public static final int wx_city=0x7f0201ce;
        public static final int wx_gonglve=0x7f0201cf;
        public static final int wx_hotel=0x7f0201d0;
        public static final int wx_huodong=0x7f0201d1;
        public static final int wx_jingdian=0x7f0201d2;
        public static final int wx_lxs=0x7f0201d3;
        public static final int wx_menpiao=0x7f0201d4;
        public static final int wx_subjects=0x7f0201d5;
        public static final int wx_weather=0x7f0201d6;
        public static final int wx_xianlu=0x7f0201d7;
        //btn_liuxuezhu_hover
        public static final int xianju_focus=0x7f0201d8;
        //btn_liuxuezhu
        public static final int xianju_normal=0x7f0201d9;
        //btn_tuansui_hover
        public static final int zhusu_focus=0x7f0201da;
        //btn_tuansui
        public static final int zhusu_normal=0x7f0201db;
        //btn_zijia_hover
        public static final int zijia_focus=0x7f0201dc;
        //btn_zijia
        public static final int zijia_normal=0x7f0201dd;
        //btn_zipai_hover
        public static final int zipai_focus=0x7f0201de;
        //btn_zipai
        public static final int zipai_normal=0x7f0201df;
        //btn_zixun_hover
        public static final int zixun_focus=0x7f0201e0;
        //btn_zixun
        public static final int zixun_normal=0x7f0201e1;
    }
    public static final class id {
        public static final int FLay_m_hintup_show=0x7f0b021e;
        public static final int FLay_m_user_show=0x7f0b0219;
        public static final int Lay_xcmasterlist_top=0x7f0b01f6;
        public static final int Lay_xcmasterlist_up=0x7f0b0220;
        public static final int Lay_xcmasterloclist_top=0x7f0b0216;
        public static final int about_RLayout=0x7f0b0000;
        public static final int androidmap_RLayout=0x7f0b0096;
        public static final int androidmp_weather_more=0x7f0b00ac;
        public static final int androidmap_hint=0x7f0b00a6;
        public static final int androidmap_img_left=0x7f0b00a8;
        public static final int androidmap_img_right=0x7f0b00aa;
        public static final int androidmap_txt_xg=0x7f0b00a9;
        public static final int androidmap_weather=0x7f0b00ab;
        public static final int androidmap_weather_city=0x7f0b00a7;
        public static final int bmap_xcdetaillistmap=0x7f0b01bd;
        public static final int bmapsView=0x7f0b009c;
        public static final int bmapsmapview=0x7f0b00ba;
        public static final int bottom_bar=0x7f0b01a9;
        public static final int btn_about_return=0x7f0b0001;
        public static final int btn_about_sms=0x7f0b0008;
        public static final int btn_calendarmain_next=0x7f0b0013;
        public static final int btn_calendarmain_prev=0x7f0b0011;
        public static final int btn_calendarmain_return=0x7f0b0010;
        public static final int btn_car_framedpsort=0x7f0b0039;
        public static final int btn_car_jyz_framedpsort=0x7f0b003b;
        public static final int btn_car_tcc_framedpsort=0x7f0b003a;
        public static final int btn_cityhome_return=0x7f0b001a;
        public static final int btn_clistlist=0x7f0b001f;
        public static final int btn_compassview_return=0x7f0b0024;
        public static final int btn_detail=0x7f0b00d9;
        public static final int btn_lightled=0x7f0b0090;
        public static final int btn_lightled_return=0x7f0b008f;
        public static final int btn_local=0x7f0b009b;
        public static final int btn_login=0x7f0b0104;
        public static final int btn_m_listuseryj_off=0x7f0b01a0;
        public static final int btn_m_moblogin_return=0x7f0b00c2;
        public static final int btn_m_userlogin_return=0x7f0b0100;
        public static final int btn_m_userreg_return=0x7f0b0136;
        public static final int btn_m_useryjadd_fysort=0x7f0b017f;
        public static final int btn_m_useryjadd_return=0x7f0b0178;
        public static final int btn_m_useryjadd_save=0x7f0b017a;
        public static final int btn_m_yjadd_return=0x7f0b01de;
        public static final int btn_m_yjadd_save=0x7f0b01df;
        public static final int btn_map_send=0x7f0b00a4;
        public static final int btn_mapshow_hotelgl=0x7f0b00a0;
        public static final int btn_mapshow_hotelprice=0x7f0b009e;
        public static final int btn_mapshow_hoteltype=0x7f0b009f;
        public static final int btn_mapview_return=0x7f0b00bb;
        public static final int btn_moblogin=0x7f0b00c5;
        public static final int btn_ms_framedpsort=0x7f0b002e;
        public static final int btn_ms_hg_framedpsort=0x7f0b0030;
        public static final int btn_ms_hx_framedpsort=0x7f0b0031;
        public static final int btn_ms_mg_framedpsort=0x7f0b0032;
        public static final int btn_ms_xc_framedpsort=0x7f0b002f;
        public static final int btn_no_framedpsort=0x7f0b002b;
        public static final int btn_photoview_return=0x7f0b00d0;
        public static final int btn_photoview_share=0x7f0b00d1;
        public static final int btn_qhcs=0x7f0b001c;
        public static final int btn_reg=0x7f0b0142;
        public static final int btn_register=0x7f0b0101;
        public static final int btn_shareweibo_qq=0x7f0b00e9;
        public static final int btn_shareweibo_renren=0x7f0b00ea;
        public static final int btn_shareweibo_return=0x7f0b00df;
        public static final int btn_shareweibo_send=0x7f0b00e1;
        public static final int btn_shareweibo_sina=0x7f0b00e8;
        public static final int btn_shfw_framedpsort=0x7f0b003c;
        public static final int btn_shfw_xx_framedpsort=0x7f0b003f;
        public static final int btn_shfw_yh_framedpsort=0x7f0b003e;
        public static final int btn_shfw_yy_framedpsort=0x7f0b003d;
        public static final int btn_usermain_tj=0x7f0b0108;
        public static final int btn_userupdate_return=0x7f0b0160;
        public static final int btn_userupdate_save=0x7f0b0161;
        public static final int btn_web_share=0x7f0b016d;
        public static final int btn_webmain_qg=0x7f0b016f;
        public static final int btn_webmain_xq=0x7f0b0170;
        public static final int btn_xcdetailadd_save=0x7f0b019b;
        public static final int btn_xcdetaillist_weixin=0x7f0b01b7;
        public static final int btn_xcdetaillistmap_return=0x7f0b01ba;
        public static final int btn_xcmasterlist_return=0x7f0b01f7;
        public static final int btn_xcmasterloclist_return=0x7f0b0217;
        public static final int btn_xcpl_send=0x7f0b023b;
        public static final int btn_xcpllist_down=0x7f0b0237;
        public static final int btn_xcpllist_return=0x7f0b0235;
        public static final int btn_xcpopview_zbbg=0x7f0b0243;
        public static final int btn_xcpopview_zbjd=0x7f0b0244;
        public static final int btn_xcsj_show=0x7f0b022f;
        public static final int btn_xxyl_cg_framedpsort=0x7f0b0036;
        public static final int btn_xxyl_dyy_framedpsort=0x7f0b0038;
        public static final int btn_xxyl_framedpsort=0x7f0b0033;
        public static final int btn_xxyl_jb_framedpsort=0x7f0b0034;
        public static final int btn_xxyl_kf_framedpsort=0x7f0b0035;
        public static final int btn_xxyl_ktv_framedpsort=0x7f0b0037;
        public static final int btn_xxyl_tsg_framedpsort=0x7f0b0040;
        public static final int btn_xxyl_zy_framedpsort=0x7f0b0041;
        public static final int button1=0x7f0b008c;
        public static final int button2=0x7f0b008d;
        public static final int cal_calendarmain_flipper=0x7f0b0014;
        public static final int cal_calendarmain_toptext=0x7f0b0012;
        public static final int calendar_tvtext=0x7f0b000f;
        public static final int chk_usermain_qq=0x7f0b0123;
        public static final int chk_usermain_sina=0x7f0b0121;
        public static final int chk_xcdetailadd_qq=0x7f0b0199;
        public static final int chk_xcdetailadd_sina=0x7f0b0197;
        public static final int chk_xchistorypiclistview=0x7f0b01dc;
        public static final int city_list=0x7f0b0021;
        public static final int citydistrict_list=0x7f0b0017;
        public static final int cityhome_RLayout=0x7f0b0018;
        public static final int cityhome_list=0x7f0b0019;
        public static final int citylistIndex=0x7f0b0022;
        public static final int compass_pointer=0x7f0b0027;
        public static final int content_list=0x7f0b0009;
        public static final int down_framemusic=0x7f0b004e;
        public static final int downprobar_framemusic=0x7f0b004f;
        public static final int downtxt_framemusic=0x7f0b0050;
        public static final int dpsort_frameLay=0x7f0b002a;
        public static final int edt_clistlist=0x7f0b001e;
        public static final int fLay_mapview_maphint=0x7f0b00bd;
        public static final int fLayout_mapshow_dataly=0x7f0b00a1;
        public static final int fLayout_mapshow_hotelwhere=0x7f0b009d;
        public static final int fLayout_photo_xctext=0x7f0b00d7;
        public static final int fLayout_webmain=0x7f0b016e;
        public static final int fLayout_xcdetaillist_weixin=0x7f0b01b6;
        public static final int fLayout_xcdetaillistmap_ruxian=0x7f0b01be;
        public static final int fLayout_xcmasterlist_hot=0x7f0b0209;
        public static final int fLayout_xcmasterlist_litpic=0x7f0b020a;
        public static final int framelistview_RLay=0x7f0b0043;
        public static final int framelistview_frameLay=0x7f0b0042;
        public static final int go_back=0x7f0b00a2;
        public static final int gview_m_xcgz=0x7f0b01f3;
        public static final int gview_xchistorypiclist=0x7f0b01d9;
        public static final int imageView1=0x7f0b01c8;
        public static final int imageView3=0x7f0b01f2;
        public static final int imgBtn_1=0x7f0b000c;
        public static final int imgBtn_2=0x7f0b000d;
        public static final int imgBtn_3=0x7f0b000e;
        public static final int img_about_line=0x7f0b0004;
        public static final int img_d_list_no_xcdata=0x7f0b01b8;
        public static final int img_d_xclistview_addr=0x7f0b01c6;
        public static final int img_d_xclistview_upload=0x7f0b01ca;
        public static final int img_del_framedpsort=0x7f0b002d;
        public static final int img_foot_detaillist_add=0x7f0b01ad;
        public static final int img_foot_detaillist_gc=0x7f0b01ab;
        public static final int img_foot_detaillist_gz=0x7f0b01af;
        public static final int img_foot_detaillist_pl=0x7f0b01b1;
        public static final int img_foot_detaillist_share=0x7f0b01b3;
        public static final int img_foot_detaillist_zf=0x7f0b01b5;
        public static final int img_foot_masterlist_add=0x7f0b0224;
        public static final int img_framelistview=0x7f0b0045;
        public static final int img_framemusic=0x7f0b0049;
        public static final int img_framewebview=0x7f0b0079;
        public static final int img_list_no_xcdata=0x7f0b01ff;
        public static final int img_m_list_refresh=0x7f0b01fd;
        public static final int img_m_list_search=0x7f0b0218;
        public static final int img_m_listuseryj_Rlayout=0x7f0b01c4;
        public static final int img_m_listuseryj_pic=0x7f0b01c5;
        public static final int img_m_listuseryj_return=0x7f0b019e;
        public static final int img_m_listuseryj_userlogo=0x7f0b01a2;
        public static final int img_m_listyj_pic=0x7f0b0208;
        public static final int img_m_listyj_rlayout=0x7f0b0207;
        public static final int img_m_listyj_userlogo=0x7f0b0201;
        public static final int img_m_morelist_return=0x7f0b00c7;
        public static final int img_m_usermain_return=0x7f0b0107;
        public static final int img_m_usershow_return=0x7f0b0144;
        public static final int img_m_useryjadd_pic=0x7f0b017b;
        public static final int img_m_xcdetailist_del=0x7f0b01d3;
        public static final int img_m_xcdetailist_edit=0x7f0b01d2;
        public static final int img_m_xcdetailist_fm=0x7f0b01d1;
        public static final int img_m_xcdetailist_fx=0x7f0b01d0;
        public static final int img_m_xcdetailist_gz=0x7f0b01cc;
        public static final int img_m_xcdetailist_pl=0x7f0b01ce;
        public static final int img_m_xcgz_return=0x7f0b01eb;
        public static final int img_m_xcgz_userlogo=0x7f0b01ee;
        public static final int img_m_xcgzview_userlogo=0x7f0b01f4;
        public static final int img_m_xcmasterlist_del=0x7f0b0213;
        public static final int img_m_xcmasterlist_fx=0x7f0b0212;
        public static final int img_m_xcmasterlist_gz=0x7f0b020e;
        public static final int img_m_xcmasterlist_pl=0x7f0b0210;
        public static final int img_mapshow_bg=0x7f0b00ae;
        public static final int img_mapshow_grhy=0x7f0b00b0;
        public static final int img_mapshow_hd=0x7f0b00b1;
        public static final int img_mapshow_jd=0x7f0b00af;
        public static final int img_mapshow_sj=0x7f0b00b2;
        public static final int img_mapview_jwhy=0x7f0b00b8;
        public static final int img_mapview_userlogo=0x7f0b00b5;
        public static final int img_messageview_image=0x7f0b00bf;
        public static final int img_messageview_text=0x7f0b00c0;
        public static final int img_morelist_line=0x7f0b00ca;
        public static final int img_photo_xcleft=0x7f0b00d5;
        public static final int img_photo_xcright=0x7f0b00d6;
        public static final int img_shareweibo_del=0x7f0b00e7;
        public static final int img_shareweibo_pic=0x7f0b00e6;
        public static final int img_shopinfo_line=0x7f0b00f6;
        public static final int img_shopinfo_pic=0x7f0b00f2;
        public static final int img_shopinfo_return=0x7f0b00ed;
        public static final int img_shopinfo_rlayout=0x7f0b00f1;
        public static final int img_show_pic=0x7f0b00d2;
        public static final int img_uploading_show=0x7f0b021d;
        public static final int img_usermain_arrow=0x7f0b0129;
        public static final int img_usermain_bg_1=0x7f0b0112;
        public static final int img_usermain_bg_2=0x7f0b0113;
        public static final int img_usermain_bg_3=0x7f0b0114;
        public static final int img_usermain_bg_4=0x7f0b0115;
        public static final int img_usermain_bg_5=0x7f0b0116;
        public static final int img_usermain_bg_6=0x7f0b0117;
        public static final int img_usermain_bg_7=0x7f0b0118;
        public static final int img_usermain_bg_gx=0x7f0b0119;
        public static final int img_usermain_line=0x7f0b010e;
        public static final int img_usermain_logo=0x7f0b0127;
        public static final int img_usermain_userlogo=0x7f0b010a;
        public static final int img_userphotoview_pic=0x7f0b012d;
        public static final int img_userpopview=0x7f0b0131;
        public static final int img_usershow_jwhy=0x7f0b0149;
        public static final int img_usershow_line=0x7f0b014b;
        public static final int img_usershow_userlogo=0x7f0b0146;
        public static final int img_userupdate_userpic=0x7f0b0164;
        public static final int img_weather_close=0x7f0b0053;
        public static final int img_xcadd_ico_faxian=0x7f0b0188;
        public static final int img_xcadd_ico_gonglve=0x7f0b0182;
        public static final int img_xcadd_ico_gongyi=0x7f0b0190;
        public static final int img_xcadd_ico_gouwu=0x7f0b0189;
        public static final int img_xcadd_ico_haowan=0x7f0b018d;
        public static final int img_xcadd_ico_huwai=0x7f0b018b;
        public static final int img_xcadd_ico_jieban=0x7f0b0185;
        public static final int img_xcadd_ico_jinnang=0x7f0b0191;
        public static final int img_xcadd_ico_meijing=0x7f0b0184;
        public static final int img_xcadd_ico_meishi=0x7f0b0183;
        public static final int img_xcadd_ico_moren=0x7f0b017c;
        public static final int img_xcadd_ico_pashan=0x7f0b018c;
        public static final int img_xcadd_ico_qiandao=0x7f0b0187;
        public static final int img_xcadd_ico_qiujiu=0x7f0b0193;
        public static final int img_xcadd_ico_xianju=0x7f0b018f;
        public static final int img_xcadd_ico_zhusu=0x7f0b0186;
        public static final int img_xcadd_ico_zijia=0x7f0b018e;
        public static final int img_xcadd_ico_zipai=0x7f0b018a;
        public static final int img_xcadd_ico_zixun=0x7f0b0192;
        public static final int img_xcdetailadd_qh_top=0x7f0b0176;
        public static final int img_xcdetailadd_sj_top=0x7f0b0173;
        public static final int img_xcdetaillist_chart=0x7f0b01a5;
        public static final int img_xcdetaillist_map=0x7f0b01a6;
        public static final int img_xcdetaillist_tag=0x7f0b01c2;
        public static final int img_xcdetaillistmap_ruxian=0x7f0b01bf;
        public static final int img_xchistorypiclist_ok=0x7f0b01d8;
        public static final int img_xchistorypiclist_return=0x7f0b01d6;
        public static final int img_xchistorypiclistview=0x7f0b01da;
        public static final int img_xcmasterlist_litpic=0x7f0b020b;
        public static final int img_xcmasterlist_price=0x7f0b0203;
        public static final int img_xcmasterlist_top_lc=0x7f0b01f9;
        public static final int img_xcmasterlist_top_sj=0x7f0b01fb;
        public static final int img_xcmasterlist_up=0x7f0b0221;
        public static final int img_xcpllistview_userlogo=0x7f0b023c;
        public static final int img_xcpopview_pic=0x7f0b0242;
        public static final int img_xcsj_del=0x7f0b0233;
        public static final int img_xcsj_fx=0x7f0b0232;
        public static final int img_xcsj_pic=0x7f0b022d;
        public static final int img_xcsj_pl=0x7f0b0230;
        public static final int img_xcsj_rlayout=0x7f0b022c;
        public static final int img_xcsj_tag=0x7f0b022b;
        public static final int img_xcsj_userlogo=0x7f0b0226;
        public static final int imgbtn_chataudio=0x7f0b0099;
        public static final int imt_m_useryjadd_chat=0x7f0b017e;
        public static final int imt_m_useryjadd_dw=0x7f0b0195;
        public static final int indexitem=0x7f0b0015;
        public static final int infomap_bmapsView=0x7f0b0089;
        public static final int infomap_btn_gj=0x7f0b0087;
        public static final int infomap_btn_zj=0x7f0b0082;
        public static final int infomap_edt_fo=0x7f0b0081;
        public static final int infomap_edt_to=0x7f0b0086;
        public static final int infomap_frameLay=0x7f0b008b;
        public static final int infomap_go_back=0x7f0b008a;
        public static final int infomap_imgbtn=0x7f0b007c;
        public static final int infomap_imgbtn_dw=0x7f0b0080;
        public static final int infomap_imgbtn_mb=0x7f0b0085;
        public static final int infomap_tablelayout=0x7f0b007d;
        public static final int infomap_tablelrow1=0x7f0b007e;
        public static final int infomap_tablelrow2=0x7f0b0083;
        public static final int infomap_txtV1=0x7f0b007f;
        public static final int infomap_txtV2=0x7f0b0084;
        public static final int infomap_txtvhint=0x7f0b0088;
        public static final int lay_about_logo=0x7f0b0002;
        public static final int lay_down_framemusic=0x7f0b004d;
        public static final int lay_foot_detaillist_add=0x7f0b01ac;
        public static final int lay_foot_detaillist_gz=0x7f0b01ae;
        public static final int lay_foot_detaillist_pl=0x7f0b01b0;
        public static final int lay_foot_detaillist_refresh=0x7f0b01aa;
        public static final int lay_foot_detaillist_share=0x7f0b01b2;
        public static final int lay_foot_detaillist_zf=0x7f0b01b4;
        public static final int lay_foot_masterlist_add=0x7f0b0223;
        public static final int lay_foot_masterlist_refresh=0x7f0b0222;
        public static final int lay_m_gz_xc=0x7f0b01ed;
        public static final int lay_m_gzbt_xc=0x7f0b01f1;
        public static final int lay_m_userreg_top=0x7f0b0135;
        public static final int lay_m_xcgz_top=0x7f0b01ea;
        public static final int lay_main_top=0x7f0b0094;
        public static final int lay_mapshow_bottom=0x7f0b0097;
        public static final int lay_mapshow_mapleft=0x7f0b00ad;
        public static final int lay_mapview_user=0x7f0b00b4;
        public static final int lay_morelist_about=0x7f0b00ce;
        public static final int lay_morelist_more=0x7f0b00cd;
        public static final int lay_morelist_user=0x7f0b00c8;
        public static final int lay_morelist_web=0x7f0b00cc;
        public static final int lay_paly_framemusic=0x7f0b004a;
        public static final int lay_photo_xcleftright=0x7f0b00d4;
        public static final int lay_photoview=0x7f0b00cf;
        public static final int lay_popview_tjly=0x7f0b00dc;
        public static final int lay_shareweibo_txt=0x7f0b00e2;
        public static final int lay_shopinfo_top=0x7f0b00ec;
        public static final int lay_shopinfo_user=0x7f0b00f0;
        public static final int lay_user_show=0x7f0b01e0;
        public static final int lay_usermain_blog=0x7f0b011f;
        public static final int lay_usermain_cleardown=0x7f0b0124;
        public static final int lay_usermain_exit=0x7f0b0126;
        public static final int lay_usermain_qqwb=0x7f0b0122;
        public static final int lay_usermain_trash=0x7f0b0125;
        public static final int lay_usermain_user=0x7f0b0109;
        public static final int lay_usermain_wdhy=0x7f0b011e;
        public static final int lay_usermain_wdtp=0x7f0b011d;
        public static final int lay_usermain_wdwz=0x7f0b011b;
        public static final int lay_usermain_wdyj=0x7f0b011c;
        public static final int lay_usermain_wdzj=0x7f0b011a;
        public static final int lay_usermain_xgmm=0x7f0b0111;
        public static final int lay_usermain_xlwb=0x7f0b0120;
        public static final int lay_usermain_zlwh=0x7f0b0110;
        public static final int lay_userphotoview=0x7f0b012a;
        public static final int lay_userpopview=0x7f0b0130;
        public static final int lay_usershow_blog=0x7f0b015d;
        public static final int lay_usershow_user=0x7f0b0145;
        public static final int lay_usershow_wdgz=0x7f0b0151;
        public static final int lay_usershow_wdhy=0x7f0b015b;
        public static final int lay_usershow_wdpl=0x7f0b0153;
        public static final int lay_usershow_wdtp=0x7f0b0159;
        public static final int lay_usershow_wdwz=0x7f0b0155;
        public static final int lay_usershow_wdxc=0x7f0b014d;
        public static final int lay_usershow_wdyj=0x7f0b0157;
        public static final int lay_usershow_wdzj=0x7f0b014f;
        public static final int lay_userupdate_info=0x7f0b0162;
        public static final int lay_userupdate_pass=0x7f0b0166;
        public static final int lay_xcdetailadd_qh_top=0x7f0b0174;
        public static final int lay_xcdetailadd_qq=0x7f0b0198;
        public static final int lay_xcdetailadd_sina=0x7f0b0196;
        public static final int lay_xcdetailadd_sj_top=0x7f0b0172;
        public static final int lay_xcdetailadd_top=0x7f0b0177;
        public static final int lay_xcdetaillist_view=0x7f0b01a1;
        public static final int lay_xcdetaillistmap_view=0x7f0b01bc;
        public static final int lay_xchistorypiclist_top=0x7f0b01d5;
        public static final int lay_xclist_view=0x7f0b01a7;
        public static final int lay_xcmasteradd_isend=0x7f0b01e2;
        public static final int lay_xcmasterlist_operbtn=0x7f0b020c;
        public static final int lay_xcmasterlist_userinfo=0x7f0b0200;
        public static final int lay_xcpllistview=0x7f0b023d;
        public static final int lay_xcpopview=0x7f0b0241;
        public static final int lay_xcsj_bg=0x7f0b022a;
        public static final int layout_angle=0x7f0b0026;
        public static final int layout_direction=0x7f0b0025;
        public static final int lightled_Rlayout=0x7f0b008e;
        public static final int linearLayout1=0x7f0b0020;
        public static final int listTitle=0x7f0b019f;
        public static final int listuseryj_RLayout=0x7f0b019d;
        public static final int listuseryj_listview=0x7f0b01a8;
        public static final int listV_framelistview=0x7f0b0046;
        public static final int listyj_RLayout=0x7f0b01f5;
        public static final int loadshow_frameLay=0x7f0b0092;
        public static final int loclistyj_RLayout=0x7f0b0215;
        public static final int location_layout=0x7f0b0028;
        public static final int longkey_frameLay=0x7f0b00a5;
        public static final int lview_xcplist=0x7f0b0238;
        public static final int main_RLayout=0x7f0b0093;
        public static final int mainhome_list=0x7f0b0095;
        public static final int mapview_RLayout=0x7f0b00b3;
        public static final int moblogin_RLayout=0x7f0b00c1;
        public static final int morelist_RLayout=0x7f0b00c6;
        public static final int music_frameLay=0x7f0b0047;
        public static final int pBar_xcdetaillistmap_ruxian=0x7f0b01c0;
        public static final int play_framemusic=0x7f0b004b;
        public static final int popup_layout=0x7f0b000a;
        public static final int popup_text=0x7f0b000b;
        public static final int popview_imgbtn_rx=0x7f0b00db;
        public static final int pro_uploading_show=0x7f0b021b;
        public static final int progressBar1=0x7f0b00fe;
        public static final int rdo_reg_group=0x7f0b013c;
        public static final int rdo_reg_nan=0x7f0b013d;
        public static final int rdo_reg_nv=0x7f0b013e;
        public static final int rlay_shareweibo_pic=0x7f0b00e5;
        public static final int sbar_framemusic=0x7f0b004c;
        public static final int scroll_morelist_view=0x7f0b00cb;
        public static final int scroll_shopinfo_view=0x7f0b00ee;
        public static final int scroll_usermain_view=0x7f0b010f;
        public static final int scroll_usershow_view=0x7f0b014c;
        public static final int searchList=0x7f0b01fe;
        public static final int shareweibo_RLayout=0x7f0b00de;
        public static final int shopinfo_RLayout=0x7f0b00eb;
        public static final int show_frame=0x7f0b00fa;
        public static final int sliding_xcmasterlist=0x7f0b021f;
        public static final int slipButton_isend=0x7f0b01e4;
        public static final int slipButton_isopen=0x7f0b01e5;
        public static final int slipButton_iszwtj=0x7f0b01e6;
        public static final int splash_ixvevio=0x7f0b00fc;
        public static final int splash_imgv=0x7f0b00fb;
        public static final int splash_txthint=0x7f0b00fd;
        public static final int textView1=0x7f0b001d;
        public static final int textview_location=0x7f0b0029;
        public static final int txtV_city=0x7f0b001b;
        public static final int txtV_weather_hint=0x7f0b0052;
        public static final int txtView=0x7f0b00da;
        public static final int txt_about_name=0x7f0b0003;
        public static final int txt_about_tel=0x7f0b0007;
        public static final int txt_about_wap=0x7f0b0006;
        public static final int txt_about_web=0x7f0b0005;
        public static final int txt_char_expries=0x7f0b00e3;
        public static final int txt_city=0x7f0b0098;
        public static final int txt_d_xclistview_upload=0x7f0b01cb;
        public static final int txt_detailadd_hint=0x7f0b0179;
        public static final int txt_foot_masterlist_add=0x7f0b0225;
        public static final int txt_list_item_3=0x7f0b0016;
        public static final int txt_list_item_footer=0x7f0b0091;
        public static final int txt_login_pass=0x7f0b0103;
        public static final int txt_login_user=0x7f0b0102;
        public static final int txt_m_gz_title=0x7f0b01ec;
        public static final int txt_m_listuseryj_addr=0x7f0b01c7;
        public static final int txt_m_listuseryj_day=0x7f0b01c1;
        public static final int txt_m_listuseryj_show=0x7f0b01c3;
        public static final int txt_m_listuseryj_time=0x7f0b01c9;
        public static final int txt_m_listuseryj_title=0x7f0b01a3;
        public static final int txt_m_listuseryj_user=0x7f0b01a4;
        public static final int txt_m_listyj_date=0x7f0b0206;
        public static final int txt_m_listyj_title=0x7f0b0202;
        public static final int txt_m_listyj_user=0x7f0b0205;
        public static final int txt_m_useryjadd_addr=0x7f0b019c;
        public static final int txt_m_useryjadd_fynum=0x7f0b0181;
        public static final int txt_m_useryjadd_fyprice=0x7f0b0180;
        public static final int txt_m_useryjadd_lat=0x7f0b019a;
        public static final int txt_m_useryjadd_title=0x7f0b017d;
        public static final int txt_m_useryjadd_wzhint=0x7f0b0194;
        public static final int txt_m_xcadd_addr=0x7f0b01e8;
        public static final int txt_m_xcadd_lat=0x7f0b01e7;
        public static final int txt_m_xcdetailist_gz=0x7f0b01cd;
        public static final int txt_m_xcdetailist_pl=0x7f0b01cf;
        public static final int txt_m_xcgz_title=0x7f0b01ef;
        public static final int txt_m_xcgz_user=0x7f0b01f0;
        public static final int txt_m_xcmasterlist_footer=0x7f0b0214;
        public static final int txt_m_xcmasterlist_gz=0x7f0b020f;
        public static final int txt_m_xcmasterlist_open=0x7f0b020d;
        public static final int txt_m_xcmasterlist_pl=0x7f0b0211;
        public static final int txt_m_yjadd_title=0x7f0b01e1;
        public static final int txt_mapshow_hint=0x7f0b00a3;
        public static final int txt_mapview_areaname=0x7f0b00b7;
        public static final int txt_mapview_hint=0x7f0b00bc;
        public static final int txt_mapview_maphint=0x7f0b00be;
        public static final int txt_mapview_rsgy=0x7f0b00b9;
        public static final int txt_mapview_user=0x7f0b00b6;
        public static final int txt_moblogin_pass=0x7f0b00c4;
        public static final int txt_moblogin_user=0x7f0b00c3;
        public static final int txt_morelist_name=0x7f0b00c9;
        public static final int txt_photo_xctext=0x7f0b00d8;
        public static final int txt_popview_tjly=0x7f0b00dd;
        public static final int txt_reg_area=0x7f0b0140;
        public static final int txt_reg_areaname=0x7f0b0141;
        public static final int txt_reg_email=0x7f0b013f;
        public static final int txt_reg_hint=0x7f0b0105;
        public static final int txt_reg_name=0x7f0b013b;
        public static final int txt_reg_pass=0x7f0b0139;
        public static final int txt_reg_qrpass=0x7f0b013a;
        public static final int txt_reg_user=0x7f0b0137;
        public static final int txt_reg_userhint=0x7f0b0138;
        public static final int txt_searchkey=0x7f0b009a;
        public static final int txt_shareweibo_info=0x7f0b00e4;
        public static final int txt_shareweibo_title=0x7f0b00e0;
        public static final int txt_shopinfo_address=0x7f0b00f8;
        public static final int txt_shopinfo_dist=0x7f0b00f9;
        public static final int txt_shopinfo_price=0x7f0b00f4;
        public static final int txt_shopinfo_service=0x7f0b00f5;
        public static final int txt_shopinfo_star=0x7f0b00f3;
        public static final int txt_shopinfo_tel=0x7f0b00f7;
        public static final int txt_shopinfo_title=0x7f0b00ef;
        public static final int txt_uploading_show=0x7f0b021c;
        public static final int txt_user_show=0x7f0b021a;
        public static final int txt_usermain_areaname=0x7f0b010c;
        public static final int txt_usermain_rsgy=0x7f0b010d;
        public static final int txt_usermain_title=0x7f0b0128;
        public static final int txt_usermain_user=0x7f0b010b;
        public static final int txt_userphotoview_city=0x7f0b012c;
        public static final int txt_userphotoview_context=0x7f0b012f;
        public static final int txt_userphotoview_date=0x7f0b012b;
        public static final int txt_userphotoview_title=0x7f0b012e;
        public static final int txt_userpopview=0x7f0b0132;
        public static final int txt_userpopview_time=0x7f0b0133;
        public static final int txt_usershow_areaname=0x7f0b0148;
        public static final int txt_usershow_blog=0x7f0b015e;
        public static final int txt_usershow_rsgy=0x7f0b014a;
        public static final int txt_usershow_user=0x7f0b0147;
        public static final int txt_usershow_wdgz=0x7f0b0152;
        public static final int txt_usershow_wdhy=0x7f0b015c;
        public static final int txt_usershow_wdpl=0x7f0b0154;
        public static final int txt_usershow_wdtp=0x7f0b015a;
        public static final int txt_usershow_wdwz=0x7f0b0156;
        public static final int txt_usershow_wdxc=0x7f0b014e;
        public static final int txt_usershow_wdyj=0x7f0b0158;
        public static final int txt_usershow_wdzj=0x7f0b0150;
        public static final int txt_userupdate_pass=0x7f0b0167;
        public static final int txt_userupdate_qrmm=0x7f0b0168;
        public static final int txt_userupdate_rsgy=0x7f0b0165;
        public static final int txt_userupdate_username=0x7f0b0163;
        public static final int txt_xcdetailadd_qh_top=0x7f0b0175;
        public static final int txt_xcdetaillistmap=0x7f0b01bb;
        public static final int txt_xchistorypiclist_title=0x7f0b01d7;
        public static final int txt_xchistorypiclistview=0x7f0b01db;
        public static final int txt_xcmasteradd_isend=0x7f0b01e3;
        public static final int txt_xcmasterlist_listTitle=0x7f0b01fa;
        public static final int txt_xcmasterlist_price=0x7f0b0204;
        public static final int txt_xcmasterlist_top_left=0x7f0b01f8;
        public static final int txt_xcmasterlist_top_right=0x7f0b01fc;
        public static final int txt_xcpl_msg=0x7f0b023a;
        public static final int txt_xcpllist_foothint=0x7f0b0239;
        public static final int txt_xcpllist_title=0x7f0b0236;
        public static final int txt_xcpllistview_context=0x7f0b023e;
        public static final int txt_xcpllistview_date=0x7f0b0240;
        public static final int txt_xcpllistview_username=0x7f0b023f;
        public static final int txt_xcpopview_date=0x7f0b0246;
        public static final int txt_xcpopview_title=0x7f0b0245;
        public static final int txt_xcsj_add=0x7f0b0228;
        public static final int txt_xcsj_date=0x7f0b0229;
        public static final int txt_xcsj_pl=0x7f0b0231;
        public static final int txt_xcsj_title=0x7f0b022e;
        public static final int txt_xcsj_user=0x7f0b0227;
        public static final int txtchart_framewebview=0x7f0b007b;
        public static final int txttitle_framedpsort=0x7f0b002c;
        public static final int txttitle_framelistview=0x7f0b0044;
        public static final int txttitle_framemusic=0x7f0b0048;
        public static final int txttitle_framewebview=0x7f0b0078;
        public static final int userlogin_RLayout=0x7f0b00ff;
        public static final int usermain_RLayout=0x7f0b0106;
        public static final int userreg_RLayout=0x7f0b0134;
        public static final int usershow_RLayout=0x7f0b0143;
        public static final int userupdate_RLayout=0x7f0b015f;
        public static final int useryjadd_RLayout=0x7f0b0171;
        public static final int view_compass=0x7f0b0023;
        public static final int weather_a_1=0x7f0b0054;
        public static final int weather_a_2=0x7f0b0059;
        public static final int weather_a_3=0x7f0b005e;
        public static final int weather_a_4=0x7f0b0063;
        public static final int weather_a_5=0x7f0b0068;
        public static final int weather_a_6=0x7f0b006d;
        public static final int weather_a_7=0x7f0b0072;
        public static final int weather_b_1=0x7f0b0055;
        public static final int weather_b_2=0x7f0b005a;
        public static final int weather_b_3=0x7f0b005f;
        public static final int weather_b_4=0x7f0b0064;
        public static final int weather_b_5=0x7f0b0069;
        public static final int weather_b_6=0x7f0b006e;
        public static final int weather_b_7=0x7f0b0073;
        public static final int weather_c_1=0x7f0b0057;
        public static final int weather_c_2=0x7f0b005c;
        public static final int weather_c_3=0x7f0b0061;
        public static final int weather_c_4=0x7f0b0066;
        public static final int weather_c_5=0x7f0b006b;
        public static final int weather_c_6=0x7f0b0070;
        public static final int weather_c_7=0x7f0b0075;
        public static final int weather_d_1=0x7f0b0056;
        public static final int weather_d_2=0x7f0b005b;
        public static final int weather_d_3=0x7f0b0060;
        public static final int weather_d_4=0x7f0b0065;
        public static final int weather_d_5=0x7f0b006a;
        public static final int weather_d_6=0x7f0b006f;
        public static final int weather_d_7=0x7f0b0074;
        public static final int weather_e_1=0x7f0b0058;
        public static final int weather_e_2=0x7f0b005d;
        public static final int weather_e_3=0x7f0b0062;
        public static final int weather_e_4=0x7f0b0067;
        public static final int weather_e_5=0x7f0b006c;
        public static final int weather_e_6=0x7f0b0071;
        public static final int weather_e_7=0x7f0b0076;
        public static final int weather_frameLay=0x7f0b0051;
        public static final int web_framewebview=0x7f0b007a;
        public static final int web_go_back=0x7f0b016c;
        public static final int web_vf=0x7f0b016a;
        public static final int web_wv1=0x7f0b016b;
        public static final int webmain_RLayout=0x7f0b0169;
        public static final int webview_frameLay=0x7f0b0077;
        public static final int xcdetaillistmap_RLayout=0x7f0b01b9;
        public static final int xchistorypiclist_RLayout=0x7f0b01d4;
        public static final int xcmasteradd_RLayout=0x7f0b01dd;
        public static final int xcmastergz_RLayout=0x7f0b01e9;
        public static final int xcpllist_RLayout=0x7f0b0234;
        public static final int zoomCtrl=0x7f0b00d3;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int alert_dialog_menu_layout=0x7f030001;
        public static final int alert_dialog_menu_list_layout=0x7f030002;
        public static final int alert_dialog_menu_list_layout_cancel=0x7f030003;
        public static final int alert_dialog_menu_list_layout_special=0x7f030004;
        public static final int alert_dialog_menu_list_layout_title=0x7f030005;
        public static final int btnhomelist=0x7f030006;
        public static final int calendar=0x7f030007;
        public static final int calendarmain=0x7f030008;
        public static final int city_list_item_1=0x7f030009;
        public static final int city_list_item_2=0x7f03000a;
        public static final int city_list_item_3=0x7f03000b;
        public static final int citydistrict=0x7f03000c;
        public static final int cityhome=0x7f03000d;
        public static final int citylist=0x7f03000e;
        public static final int compassview=0x7f03000f;
        public static final int framedpsort=0x7f030010;
        public static final int framelistview=0x7f030011;
        public static final int framemusic=0x7f030012;
        public static final int frameweather=0x7f030013;
        public static final int framewebview=0x7f030014;
        //具体路线的布局
        public static final int infomap=0x7f030015;
        public static final int lightledmain=0x7f030016;
        public static final int list_item_footer=0x7f030017;
        public static final int loadshow=0x7f030018;
        public static final int main=0x7f030019;
        public static final int mapshow=0x7f03001a;
        public static final int mapview=0x7f03001b;
        public static final int messageview=0x7f03001c;
        public static final int moblogin=0x7f03001d;
        public static final int morelist=0x7f03001e;
        public static final int photoview=0x7f03001f;
        public static final int popview=0x7f030020;
        public static final int shareweibo=0x7f030021;
        public static final int shopinfo=0x7f030022;
        public static final int splash=0x7f030023;
        public static final int userlogin=0x7f030024;
        public static final int usermain=0x7f030025;
        public static final int usermainview=0x7f030026;
        public static final int userphotoview=0x7f030027;
        public static final int userpopview=0x7f030028;
        public static final int userreg=0x7f030029;
        public static final int usershow=0x7f03002a;
        public static final int userupdate=0x7f03002b;
        public static final int webmain=0x7f03002c;
        public static final int xcdetailadd=0x7f03002d;
        public static final int xcdetaillist=0x7f03002e;
        public static final int xcdetaillistmap=0x7f03002f;
        public static final int xcdetaillistview=0x7f030030;
        public static final int xchistorypiclist=0x7f030031;
        public static final int xchistorypiclistview=0x7f030032;
        public static final int xcmasteradd=0x7f030033;
        public static final int xcmastergz=0x7f030034;
        public static final int xcmastergzview=0x7f030035;
        public static final int xcmasterlist=0x7f030036;
        public static final int xcmasterlistview=0x7f030037;
        public static final int xcmasterloclist=0x7f030038;
        public static final int xcmastersjlistview=0x7f030039;
        public static final int xcpinglunlist=0x7f03003a;
        public static final int xcpinglunlistview=0x7f03003b;
        public static final int xcpopview=0x7f03003c;
    }
    public static final class raw {
        //数据库文件
        public static final int auyoudata=0x7f050000;
        public static final int update=0x7f050001;
    }
    public static final class string {
        public static final int about_comp=0x7f08005c;
        public static final int about_company=0x7f080056;
        public static final int about_gywm=0x7f080055;
        public static final int about_mob=0x7f080058;
        public static final int about_qq=0x7f08005a;
        public static final int about_sendfriend=0x7f08005b;
        public static final int about_tel=0x7f080059;
        public static final int about_web=0x7f080057;
        public static final int app_name=0x7f080001;
        public static final int app_send=0x7f08000b;
        public static final int app_share=0x7f08000c;
        public static final int ixvevio_1234=0x7f080061;
        public static final int ixvevio_abouttext=0x7f080060;
        public static final int ixvevio_apptext=0x7f08005f;
        public static final int back_title=0x7f08000a;
        public static final int begin_t_hint=0x7f080018;
        public static final int btn_delhint=0x7f080040;
        public static final int btn_fmhint=0x7f080041;
        public static final int btn_zfyjhint=0x7f080042;
        public static final int cal_title=0x7f080015;
        public static final int cannot_get_location=0x7f080046;
        public static final int choose_upload=0x7f080030;
        public static final int compass=0x7f08004b;
        public static final int data_message=0x7f080027;
        public static final int dianping_hint=0x7f08002f;
        public static final int dist_message=0x7f080026;
        public static final int down_ismessage=0x7f08002c;
        public static final int dw_message=0x7f080023;
        public static final int dw_title=0x7f080012;
        public static final int end_t_hint=0x7f080019;
        public static final int errcode_cancel=0x7f080063;
        public static final int errcode_deny=0x7f080064;
        public static final int errcode_success=0x7f080062;
        public static final int errcode_unknown=0x7f080065;
        public static final int exit_message=0x7f08002e;
        public static final int exit_title=0x7f080013;
        public static final int getting_location=0x7f080045;
        public static final int gj_nav=0x7f080017;
        public static final int hello=0x7f080000;
        public static final int hint_title=0x7f080009;
        public static final int home_title=0x7f080011;
        public static final int img_show=0x7f080014;
        public static final int input_t_hint=0x7f08001d;
        public static final int lightled=0x7f08004c;
        public static final int load_refresh=0x7f08002a;
        public static final int location_east=0x7f080049;
        public static final int location_north=0x7f080047;
        public static final int location_south=0x7f080048;
        public static final int location_west=0x7f08004a;
        public static final int login_hint=0x7f08005d;
        public static final int mapca_hint=0x7f080021;
        public static final int mob_id=0x7f08004e;
        public static final int mob_pass=0x7f08004f;
        public static final int moblogin=0x7f08004d;
        public static final int moblogin_hint=0x7f08005e;
        public static final int net_message=0x7f080029;
        public static final int net_wifimessage=0x7f08002b;
        public static final int newbb_message=0x7f080028;
        public static final int next_btn=0x7f080008;
        public static final int no_btn=0x7f080004;
        public static final int nodata_message=0x7f08002d;
        public static final int ok_btn=0x7f080003;
        public static final int queren_btn=0x7f080005;
        public static final int quxiao_btn=0x7f080006;
        public static final int search_message=0x7f080025;
        public static final int sel_zbpt=0x7f080020;
        public static final int send_location=0x7f080067;
        public static final int send_share=0x7f080066;
        public static final int share_limit=0x7f08000f;
        public static final int share_qq=0x7f08000d;
        public static final int share_text=0x7f08000e;
        public static final int show_end=0x7f080032;
        public static final int show_more=0x7f080031;
        public static final int t_beijin=0x7f08001a;
        public static final int txt_cl_hint=0x7f080044;
        public static final int txt_clear=0x7f08003c;
        public static final int txt_cs_hint=0x7f08001f;
        public static final int txt_hangzhou=0x7f080033;
        public static final int txt_hint_map=0x7f08003a;
        public static final int txt_hint_wifi=0x7f08003b;
        public static final int txt_jd_hint=0x7f08001e;
        public static final int txt_key=0x7f08001c;
        public static final int txt_message=0x7f080024;
        public static final int txt_plhint=0x7f080043;
        public static final int txt_search=0x7f08001b;
        public static final int txt_set_hint=0x7f080010;
        public static final int txt_tab_gg=0x7f08003f;
        public static final int txt_tab_history=0x7f080038;
        public static final int txt_tab_lxs=0x7f08003d;
        public static final int txt_tab_map=0x7f080039;
        public static final int txt_tab_mdd=0x7f080035;
        public static final int txt_tab_my=0x7f08003e;
        public static final int txt_tab_searchcs=0x7f080037;
        public static final int txt_tab_searchjd=0x7f080036;
        public static final int update_btn=0x7f080007;
        public static final int user_id=0x7f080052;
        public static final int user_login=0x7f080054;
        public static final int user_pass=0x7f080053;
        public static final int user_reg=0x7f080051;
        public static final int userlogin=0x7f080050;
        public static final int version=0x7f080002;
        public static final int wait_message=0x7f080022;
        public static final int weather_hangzhou=0x7f080034;
        public static final int zj_nav=0x7f080016;
    }
    public static final class style {
        public static final int ContentOverlay=0x7f0a0006;
        public static final int DataSheetAnimation=0x7f0a0007;
        public static final int MMButton=0x7f0a0003;
        public static final int MMLineActionButton=0x7f0a0005;
        public static final int MMLineButton=0x7f0a0004;
        public static final int MMTheme_DataSheet=0x7f0a0008;
        //picAnimStyle2
        public static final int picAnimStyle2=0x7f0a0001;
        //AnimStyle
        public static final int route_AnimStyle=0x7f0a0002;
        //AnimStyle
        public static final int splashAnimStyle=0x7f0a0000;
    }
}
