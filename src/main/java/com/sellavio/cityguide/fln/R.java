package com.sellavio.cityguide.fln;

public final class R {
	
	public static final class attr {
		/** <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		*/
		public static final int actionbarCompatItemHomeStyle=0x7f010002;
		/** <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		*/
		public static final int actionbarCompatItemStyle=0x7f010001;
		/** <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		*/
		public static final int actionbarCompatProgressIndicatorStyle=0x7f010003;
		/** <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		*/
		public static final int actionbarCompatTitleStyle=0x7f010000;
	}
	public static final class color {
		public static final int actionbar_title_color=0x7f040008;
		public static final int azul=0x7f040002;
		public static final int black=0x7f040004;
		public static final int green=0x7f040001;
		public static final int gris_sel=0x7f040005;
		public static final int gris_texto=0x7f040007;
		public static final int gris_unsel=0x7f040006;
		public static final int red=0x7f040000;
		public static final int white=0x7f040003;
	}
	public static final class dimen {
		public static final int actionbar_compat_height=0x7f050000;
		public static final int default_padding=0x7f050001;
		public static final int img_size=0x7f050002;
	}
	public static final class drawable {
		public static final int ab_background=0x7f020000;
		public static final int actionbar_compat_item=0x7f020001;
		public static final int actionbar_compat_item_focused=0x7f020002;
		public static final int actionbar_compat_item_pressed=0x7f020003;
		public static final int blue_buttom_background=0x7f020004;
		public static final int btn_check=0x7f020005;
		public static final int btn_check_off=0x7f020006;
		public static final int btn_check_off_disable=0x7f020007;
		public static final int btn_check_off_disable_focused=0x7f020008;
		public static final int btn_check_off_disabled=0x7f020009;
		public static final int btn_check_off_normal=0x7f02000a;
		public static final int btn_check_off_pressed=0x7f02000b;
		public static final int btn_check_off_selected=0x7f02000c;
		public static final int btn_check_on=0x7f02000d;
		public static final int btn_check_on_disable=0x7f02000e;
		public static final int btn_check_on_disable_focused=0x7f02000f;
		public static final int btn_check_on_disabled=0x7f020010;
		public static final int btn_check_on_pressed=0x7f020011;
		public static final int btn_check_on_selected=0x7f020012;
		public static final int chevron_down=0x7f020013;
		public static final int chevron_up=0x7f020014;
		public static final int click_expand=0x7f020015;
		public static final int click_unexpand=0x7f020016;
		public static final int enchufe_a=0x7f020017;
		public static final int enchufe_b=0x7f020018;
		public static final int enchufe_c=0x7f020019;
		public static final int enchufe_d=0x7f02001a;
		public static final int enchufe_e=0x7f02001b;
		public static final int enchufe_f=0x7f02001c;
		public static final int enchufe_g=0x7f02001d;
		public static final int enchufe_h=0x7f02001e;
		public static final int enchufe_i=0x7f02001f;
		public static final int enchufe_j=0x7f020020;
		public static final int enchufe_k=0x7f020021;
		public static final int enchufe_l=0x7f020022;
		public static final int enchufe_m=0x7f020023;
		public static final int estrellita=0x7f020024;
		public static final int fav_row=0x7f020025;
		public static final int filter_item_background=0x7f020026;
		public static final int flechita=0x7f020027;
		public static final int gran_campanazo=0x7f020028;
		public static final int gran_corazon=0x7f020029;
		public static final int home=0x7f02002a;
		public static final int home_icon=0x7f02002b;
		public static final int home_logo=0x7f02002c;
		public static final int home_logoviejo=0x7f02002d;
		public static final int home_pinche=0x7f02002e;
		public static final int ic_checkmark=0x7f02002f;
		public static final int ic_launcher=0x7f020030;
		public static final int ic_launcher_bue=0x7f020031;
		public static final int ic_menu_moreoverflow_normal_holo_light=0x7f020032;
		public static final int ic_menu_sort_by_size=0x7f020033;
		public static final int ico_amenity_acl=0x7f020034;
		public static final int ico_amenity_ael=0x7f020035;
		public static final int ico_amenity_air=0x7f020036;
		public static final int ico_amenity_airroom=0x7f020037;
		public static final int ico_amenity_aki=0x7f020038;
		public static final int ico_amenity_babysit=0x7f020039;
		public static final int ico_amenity_bac=0x7f02003a;
		public static final int ico_amenity_bag=0x7f02003b;
		public static final int ico_amenity_bal=0x7f02003c;
		public static final int ico_amenity_ban=0x7f02003d;
		public static final int ico_amenity_bar=0x7f02003e;
		public static final int ico_amenity_barrom=0x7f02003f;
		public static final int ico_amenity_barroom=0x7f020040;
		public static final int ico_amenity_beach=0x7f020041;
		public static final int ico_amenity_breakfst=0x7f020042;
		public static final int ico_amenity_bsnsc=0x7f020043;
		public static final int ico_amenity_bus=0x7f020044;
		public static final int ico_amenity_car=0x7f020045;
		public static final int ico_amenity_cas=0x7f020046;
		public static final int ico_amenity_cbt=0x7f020047;
		public static final int ico_amenity_cdr=0x7f020048;
		public static final int ico_amenity_cof=0x7f020049;
		public static final int ico_amenity_cra=0x7f02004a;
		public static final int ico_amenity_ddi=0x7f02004b;
		public static final int ico_amenity_default=0x7f02004c;
		public static final int ico_amenity_dgo=0x7f02004d;
		public static final int ico_amenity_dis=0x7f02004e;
		public static final int ico_amenity_disc=0x7f02004f;
		public static final int ico_amenity_drr=0x7f020050;
		public static final int ico_amenity_dryclean=0x7f020051;
		public static final int ico_amenity_dsk=0x7f020052;
		public static final int ico_amenity_duc=0x7f020053;
		public static final int ico_amenity_dvd=0x7f020054;
		public static final int ico_amenity_eke=0x7f020055;
		public static final int ico_amenity_elb=0x7f020056;
		public static final int ico_amenity_elev=0x7f020057;
		public static final int ico_amenity_fan=0x7f020058;
		public static final int ico_amenity_fax=0x7f020059;
		public static final int ico_amenity_fpl=0x7f02005a;
		public static final int ico_amenity_freepark=0x7f02005b;
		public static final int ico_amenity_freetime=0x7f02005c;
		public static final int ico_amenity_freshair=0x7f02005d;
		public static final int ico_amenity_fri=0x7f02005e;
		public static final int ico_amenity_games=0x7f02005f;
		public static final int ico_amenity_gim=0x7f020060;
		public static final int ico_amenity_golf=0x7f020061;
		public static final int ico_amenity_hairroom=0x7f020062;
		public static final int ico_amenity_health=0x7f020063;
		public static final int ico_amenity_hid=0x7f020064;
		public static final int ico_amenity_hot=0x7f020065;
		public static final int ico_amenity_hotroom=0x7f020066;
		public static final int ico_amenity_intrnt=0x7f020067;
		public static final int ico_amenity_intrroom=0x7f020068;
		public static final int ico_amenity_inv=0x7f020069;
		public static final int ico_amenity_ipo=0x7f02006a;
		public static final int ico_amenity_iro=0x7f02006b;
		public static final int ico_amenity_irontable=0x7f02006c;
		public static final int ico_amenity_isv=0x7f02006d;
		public static final int ico_amenity_jacz=0x7f02006e;
		public static final int ico_amenity_kac=0x7f02006f;
		public static final int ico_amenity_key=0x7f020070;
		public static final int ico_amenity_kit=0x7f020071;
		public static final int ico_amenity_laundry=0x7f020072;
		public static final int ico_amenity_lcd=0x7f020073;
		public static final int ico_amenity_massage=0x7f020074;
		public static final int ico_amenity_meetroom=0x7f020075;
		public static final int ico_amenity_meetrooms=0x7f020076;
		public static final int ico_amenity_mfl=0x7f020077;
		public static final int ico_amenity_micr=0x7f020078;
		public static final int ico_amenity_nurs=0x7f020079;
		public static final int ico_amenity_parking=0x7f02007a;
		public static final int ico_amenity_pet=0x7f02007b;
		public static final int ico_amenity_pisc=0x7f02007c;
		public static final int ico_amenity_piscinf=0x7f02007d;
		public static final int ico_amenity_pisdesc=0x7f02007e;
		public static final int ico_amenity_pre=0x7f02007f;
		public static final int ico_amenity_rad=0x7f020080;
		public static final int ico_amenity_rar=0x7f020081;
		public static final int ico_amenity_resto=0x7f020082;
		public static final int ico_amenity_roomsvc=0x7f020083;
		public static final int ico_amenity_sau=0x7f020084;
		public static final int ico_amenity_saun=0x7f020085;
		public static final int ico_amenity_sbc=0x7f020086;
		public static final int ico_amenity_sec24=0x7f020087;
		public static final int ico_amenity_secrty=0x7f020088;
		public static final int ico_amenity_sfc=0x7f020089;
		public static final int ico_amenity_sli=0x7f02008a;
		public static final int ico_amenity_sof=0x7f02008b;
		public static final int ico_amenity_sou=0x7f02008c;
		public static final int ico_amenity_spa=0x7f02008d;
		public static final int ico_amenity_store=0x7f02008e;
		public static final int ico_amenity_stv=0x7f02008f;
		public static final int ico_amenity_swim=0x7f020090;
		public static final int ico_amenity_tcs=0x7f020091;
		public static final int ico_amenity_tenis=0x7f020092;
		public static final int ico_amenity_ter=0x7f020093;
		public static final int ico_amenity_transair=0x7f020094;
		public static final int ico_amenity_transf=0x7f020095;
		public static final int ico_amenity_transfree=0x7f020096;
		public static final int ico_amenity_tv=0x7f020097;
		public static final int ico_amenity_tvinroom=0x7f020098;
		public static final int ico_amenity_tvroom=0x7f020099;
		public static final int ico_amenity_unknown=0x7f02009a;
		public static final int ico_amenity_valetprk=0x7f02009b;
		public static final int ico_amenity_vcmail=0x7f02009c;
		public static final int ico_amenity_vgm=0x7f02009d;
		public static final int ico_amenity_vid=0x7f02009e;
		public static final int ico_amenity_wakeup=0x7f02009f;
		public static final int ico_amenity_wcl=0x7f0200a0;
		public static final int ico_amenity_wfl=0x7f0200a1;
		public static final int ico_amenity_wifi=0x7f0200a2;
		public static final int ico_amenity_wifiroom=0x7f0200a3;
		public static final int ico_amenity_wma=0x7f0200a4;
		public static final int ico_amenity_wus=0x7f0200a5;
		public static final int ico_amenity_yar=0x7f0200a6;
		public static final int ico_fav=0x7f0200a7;
		public static final int ico_fav_on=0x7f0200a8;
		public static final int ico_filter=0x7f0200a9;
		public static final int ico_filter_on=0x7f0200aa;
		public static final int ico_info_aeropuerto=0x7f0200ab;
		public static final int ico_info_ciudad=0x7f0200ac;
		public static final int ico_info_clima=0x7f0200ad;
		public static final int ico_info_enchufes=0x7f0200ae;
		public static final int ico_info_transporte=0x7f0200af;
		public static final int ico_map=0x7f0200b0;
		public static final int ico_ordenar=0x7f0200b1;
		public static final int list_divider=0x7f0200b2;
		public static final int marker_default=0x7f0200b3;
		public static final int marker_default_focused_base=0x7f0200b4;
		public static final int pager_index_background=0x7f0200b5;
		public static final int pager_left=0x7f0200b6;
		public static final int pager_right=0x7f0200b7;
		public static final int person=0x7f0200b8;
		public static final int selector_item_background=0x7f0200b9;
		public static final int sin_imagen=0x7f0200ba;
		public static final int tab_background=0x7f0200bb;
		public static final int tab_bottom_holo=0x7f0200bc;
		public static final int tab_pressed_holo=0x7f0200bd;
		public static final int tab_selected_focused_holo=0x7f0200be;
		public static final int tab_selected_holo=0x7f0200bf;
		public static final int tab_selected_pressed_holo=0x7f0200c0;
		public static final int tab_unselected_focused_holo=0x7f0200c1;
		public static final int tab_unselected_holo=0x7f0200c2;
		public static final int tab_unselected_pressed_holo=0x7f0200c3;
		public static final int tabs_background=0x7f0200c4;
		public static final int tabs_gradient=0x7f0200c5;
	}
	public static final class id {
		public static final int about=0x7f060032;
		public static final int actionbar_compat=0x7f060000;
		public static final int actionbar_compat_item_refresh=0x7f060003;
		public static final int actionbar_compat_item_refresh_progress=0x7f060002;
		public static final int actionbar_compat_title=0x7f060001;
		public static final int amenities=0x7f06000f;
		public static final int book=0x7f060011;
		public static final int cat=0x7f06002f;
		public static final int check=0x7f060009;
		public static final int chiche=0x7f060023;
		public static final int ciudad=0x7f060024;
		public static final int ciudad_detallado=0x7f060022;
		public static final int ciudad_resumen=0x7f060021;
		public static final int cmFav=0x7f060033;
		public static final int cmFiltrar=0x7f060037;
		public static final int cmMap=0x7f060034;
		public static final int cmOk=0x7f060035;
		public static final int cmSort=0x7f060036;
		public static final int desc=0x7f060006;
		public static final int descExpandable=0x7f06000b;
		public static final int details=0x7f060029;
		public static final int dir=0x7f06001d;
		public static final int estrellas=0x7f060012;
		public static final int estrellitas=0x7f06001e;
		public static final int expandable=0x7f06000c;
		public static final int expandable_contents=0x7f060010;
		public static final int expandable_indicator=0x7f06000d;
		public static final int expandable_text=0x7f06000e;
		public static final int fav=0x7f060020;
		public static final int flechita=0x7f060008;
		public static final int icon=0x7f060005;
		public static final int label=0x7f060007;
		public static final int left=0x7f06001a;
		public static final int manija=0x7f06002d;
		public static final int mapview=0x7f060028;
		public static final int menu_refresh=0x7f060004;
		public static final int msg=0x7f060031;
		public static final int overall=0x7f06001f;
		public static final int pageIndex=0x7f06001c;
		public static final int pager=0x7f060019;
		public static final int pais=0x7f060025;
		public static final int pic=0x7f060017;
		public static final int picFrame=0x7f060018;
		public static final int pics=0x7f06000a;
		public static final int progressContainer=0x7f060030;
		public static final int realtabcontent=0x01010000;
		public static final int right=0x7f06001b;
		public static final int row=0x7f060014;
		public static final int rows=0x7f060027;
		public static final int state=0x7f060016;
		public static final int texto=0x7f060026;
		public static final int tipo=0x7f060013;
		public static final int tit=0x7f06002e;
		public static final int title=0x7f060015;
		public static final int title1=0x7f06002a;
		public static final int title2=0x7f06002b;
		public static final int title3=0x7f06002c;
	}
	public static final class layout {
		public static final int actionbar_compat=0x7f030000;
		public static final int amenity_row=0x7f030001;
		public static final int dialog_item=0x7f030002;
		public static final int dialog_item_radio=0x7f030003;
		public static final int enchufe_item=0x7f030004;
		public static final int enchufes_row=0x7f030005;
		public static final int fav_list=0x7f030006;
		public static final int fragment_tabs=0x7f030007;
		public static final int hotel_detail=0x7f030008;
		public static final int hotel_filters=0x7f030009;
		public static final int hotel_filters_item=0x7f03000a;
		public static final int hotel_pic=0x7f03000b;
		public static final int hotel_pics_pager=0x7f03000c;
		public static final int hotel_thumb=0x7f03000d;
		public static final int hotels_item=0x7f03000e;
		public static final int info_ciudad=0x7f03000f;
		public static final int info_ciudad_selector=0x7f030010;
		public static final int info_enchufes=0x7f030011;
		public static final int info_gen=0x7f030012;
		public static final int info_header=0x7f030013;
		public static final int offline_map=0x7f030014;
		public static final int osm_test=0x7f030015;
		public static final int quehacer_cat_item=0x7f030016;
		public static final int quehacer_detail=0x7f030017;
		public static final int quehacer_item2=0x7f030018;
		public static final int quehacer_list=0x7f030019;
		public static final int selector_item=0x7f03001a;
		public static final int selector_list=0x7f03001b;
		public static final int splash=0x7f03001c;
		public static final int tab_indicator_holo=0x7f03001d;
	}
	public static final class menu {
		public static final int home_menu=0x7f090000;
		public static final int hotel_details_menu=0x7f090001;
		public static final int hotel_filter_menu=0x7f090002;
		public static final int hotel_list_menu=0x7f090003;
		public static final int quehacer_check_menu=0x7f090004;
		public static final int quehacer_details_menu=0x7f090005;
		public static final int quehacerlist_menu=0x7f090006;
	}
	public static final class string {
		public static final int about=0x7f070026;
		public static final int alfab_tico=0x7f070009;
		public static final int app_name=0x7f070000;
		public static final int aun_no_has_agregado_ningun_favorito=0x7f070015;
		public static final int buscar_disponibilidad=0x7f070014;
		public static final int cancelar=0x7f070021;
		public static final int cargando=0x7f07001d;
		public static final int categor_as=0x7f07001f;
		public static final int clima=0x7f070006;
		public static final int comodidades=0x7f070017;
		public static final int completando_instalacion=0x7f070025;
		public static final int del_aeropuerto_a_la_ciudad=0x7f070004;
		public static final int enchufe=0x7f070002;
		public static final int enchufes=0x7f070001;
		public static final int estrellas=0x7f070018;
		public static final int favoritos=0x7f07001c;
		public static final int hoteles=0x7f07001b;
		public static final int indistinto=0x7f070022;
		public static final int informacion=0x7f070019;
		public static final int la_ciudad=0x7f070003;
		public static final int noSdFoundError=0x7f070027;
		public static final int no_se_encontraron_resultados_por_favor_cambia_el_criterio_de_selecci_n_de_filtros=0x7f070024;
		public static final int not_support_gps=0x7f07000a;
		public static final int not_support_network=0x7f07000b;
		public static final int ok=0x7f070020;
		public static final int ordernar_por=0x7f07001e;
		public static final int points=0x7f070013;
		public static final int popularidad=0x7f070007;
		public static final int proximidad=0x7f070008;
		public static final int que_hacer=0x7f07001a;
		public static final int review_tag_10=0x7f070012;
		public static final int review_tag_4=0x7f07000c;
		public static final int review_tag_5=0x7f07000d;
		public static final int review_tag_6=0x7f07000e;
		public static final int review_tag_7=0x7f07000f;
		public static final int review_tag_8=0x7f070010;
		public static final int review_tag_9=0x7f070011;
		public static final int servicios=0x7f070023;
		public static final int tipo_de_alojamiento=0x7f070016;
		public static final int transporte=0x7f070005;
	}
	public static final class style {
		public static final int ActionBar=0x7f08000a;
		public static final int ActionBarCompat=0x7f080002;
		public static final int ActionBarCompatHomeItem=0x7f080009;
		public static final int ActionBarCompatItem=0x7f080008;
		public static final int ActionBarCompatItemBase=0x7f080003;
		public static final int ActionBarCompatProgressIndicator=0x7f080004;
		public static final int ActionBarCompatTitle=0x7f080006;
		public static final int ActionBarCompatTitleBase=0x7f080005;
		public static final int ActionBarTitle=0x7f08000c;
		public static final int ActionButtonStyle=0x7f08000b;
		public static final int AppTheme=0x7f080001;
		public static final int Info=0x7f080007;
		public static final int LightThemeSelector=0x7f080000;
	}
	public static final class styleable {
		/** Attributes that can be used with a AppTheme.
		<p>Includes the following attributes:</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Attribute</th><th>Description</th></tr>
		<tr><td><code>{@link #AppTheme_actionbarCompatItemHomeStyle com.sellavio.cityguide.fln:actionbarCompatItemHomeStyle}</code></td><td></td></tr>
		<tr><td><code>{@link #AppTheme_actionbarCompatItemStyle com.sellavio.cityguide.fln:actionbarCompatItemStyle}</code></td><td></td></tr>
		<tr><td><code>{@link #AppTheme_actionbarCompatProgressIndicatorStyle com.sellavio.cityguide.fln:actionbarCompatProgressIndicatorStyle}</code></td><td></td></tr>
		<tr><td><code>{@link #AppTheme_actionbarCompatTitleStyle com.sellavio.cityguide.fln:actionbarCompatTitleStyle}</code></td><td></td></tr>
		</table>
		@see #AppTheme_actionbarCompatItemHomeStyle
		@see #AppTheme_actionbarCompatItemStyle
		@see #AppTheme_actionbarCompatProgressIndicatorStyle
		@see #AppTheme_actionbarCompatTitleStyle
		*/
		public static final int[] AppTheme={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
		};
		/**
		  <p>This symbol is the offset where the {@link com.sellavio.cityguide.fln.R.attr#actionbarCompatItemHomeStyle}
		  attribute's value can be found in the {@link #AppTheme} array.


		  <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		  <p>This may also be a reference to a resource (in the form
		"<code>@[+][package:]type:name</code>") or
		theme attribute (in the form
		"<code>?[package:][type:]name</code>")
		containing a value of this type.
		  @attr name com.sellavio.cityguide.fln:actionbarCompatItemHomeStyle
		*/
		public static final int AppTheme_actionbarCompatItemHomeStyle = 2;
		/**
		  <p>This symbol is the offset where the {@link com.sellavio.cityguide.fln.R.attr#actionbarCompatItemStyle}
		  attribute's value can be found in the {@link #AppTheme} array.


		  <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		  <p>This may also be a reference to a resource (in the form
		"<code>@[+][package:]type:name</code>") or
		theme attribute (in the form
		"<code>?[package:][type:]name</code>")
		containing a value of this type.
		  @attr name com.sellavio.cityguide.fln:actionbarCompatItemStyle
		*/
		public static final int AppTheme_actionbarCompatItemStyle = 1;
		/**
		  <p>This symbol is the offset where the {@link com.sellavio.cityguide.fln.R.attr#actionbarCompatProgressIndicatorStyle}
		  attribute's value can be found in the {@link #AppTheme} array.


		  <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		  <p>This may also be a reference to a resource (in the form
		"<code>@[+][package:]type:name</code>") or
		theme attribute (in the form
		"<code>?[package:][type:]name</code>")
		containing a value of this type.
		  @attr name com.sellavio.cityguide.fln:actionbarCompatProgressIndicatorStyle
		*/
		public static final int AppTheme_actionbarCompatProgressIndicatorStyle = 3;
		/**
		  <p>This symbol is the offset where the {@link com.sellavio.cityguide.fln.R.attr#actionbarCompatTitleStyle}
		  attribute's value can be found in the {@link #AppTheme} array.


		  <p>Must be a reference to another resuorce, in the form "<code>@[+][package:]type:name</code>"
		or to a theme attribute in the form "<code>?[package:][type:]name</code>"
		or a string value, in the form "<code>"string"</code>".
		  <p>This may also be a reference to a resource (in the form
		"<code>@[+][package:]type:name</code>") or
		theme attribute (in the form
		"<code>?[package:][type:]name</code>")
		containing a value of this type.
		  @attr name com.sellavio.cityguide.fln:actionbarCompatTitleStyle
		*/
		public static final int AppTheme_actionbarCompatTitleStyle = 0;
	};
}
