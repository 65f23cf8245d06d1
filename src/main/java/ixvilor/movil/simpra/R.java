package ixvilor.movil.simpra;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040000;
        public static final int darkGray=0x7f040001;
        public static final int white=0x7f040002;
        public static final int yellow=0x7f040003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int btn_black=0x7f020001;
        public static final int btn_blue=0x7f020002;
        public static final int btn_green=0x7f020003;
        public static final int btn_green2=0x7f020004;
        public static final int btn_red=0x7f020005;
        public static final int btn_yellow=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int otro=0x7f020008;
        public static final int otro2=0x7f020009;
        public static final int otroa=0x7f02000a;
    }
    public static final class id {
        public static final int TableLayout1=0x7f090015;
        public static final int btnGlobal=0x7f090014;
        public static final int btnLeerQR=0x7f090002;
        public static final int chkFeromona=0x7f090012;
        public static final int chkRecebado=0x7f090013;
        public static final int container=0x7f090000;
        public static final int divInfoCampo2=0x7f090003;
        public static final int divInfoCaptura=0x7f090010;
        public static final int divLblGPS=0x7f090007;
        public static final int divValGPS=0x7f09000b;
        public static final int hr1=0x7f090006;
        public static final int hr2=0x7f09000f;
        public static final int lblAcc=0x7f09000a;
        public static final int lblConteo=0x7f090016;
        public static final int lblInfoTop=0x7f090001;
        public static final int lblLat=0x7f090009;
        public static final int lblLon=0x7f090008;
        public static final int lblTrampa=0x7f090004;
        public static final int optSalir=0x7f09001a;
        public static final int optSubir=0x7f090019;
        public static final int optSubirArchivo=0x7f09001b;
        public static final int toast_layout_root=0x7f090017;
        public static final int txtAcc=0x7f09000e;
        public static final int txtCapturas=0x7f090011;
        public static final int txtLat=0x7f09000d;
        public static final int txtLon=0x7f09000c;
        public static final int txtToast=0x7f090018;
        public static final int txtVal2=0x7f090005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int fragment_main=0x7f030001;
        public static final int main_sd=0x7f030002;
        public static final int toast_layout=0x7f030003;
    }
    public static final class menu {
        public static final int registro=0x7f080000;
        public static final int sd_menu=0x7f080001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int cambioFeromona=0x7f060001;
        public static final int edo_esperando_precision=0x7f060002;
        public static final int edo_esperando_qr=0x7f060003;
        public static final int edo_listo=0x7f060004;
        public static final int enviar=0x7f060005;
        public static final int latitud=0x7f060006;
        public static final int lblBorrarTodos=0x7f060007;
        public static final int lblCBiologico=0x7f060008;
        public static final int lblCapturas=0x7f060009;
        public static final int lblClave=0x7f06000a;
        public static final int lblDosis=0x7f06000b;
        public static final int lblEspecie=0x7f06000c;
        public static final int lblFecha=0x7f06000d;
        public static final int lblFechaSiembra=0x7f06000e;
        public static final int lblHintAno=0x7f06000f;
        public static final int lblHintDia=0x7f060010;
        public static final int lblHintMes=0x7f060011;
        public static final int lblInfo1=0x7f060012;
        public static final int lblInfo2=0x7f060013;
        public static final int lblInfo3=0x7f060014;
        public static final int lblInfo4=0x7f060015;
        public static final int lblInfo5=0x7f060016;
        public static final int lblIngrediente=0x7f060017;
        public static final int lblMedida=0x7f060018;
        public static final int lblNoAplicacion=0x7f060019;
        public static final int lblObservacion=0x7f06001a;
        public static final int lblOptAbrir=0x7f06001b;
        public static final int lblOptActualizar=0x7f06001c;
        public static final int lblOptCrear=0x7f06001d;
        public static final int lblOptGuardarPunto=0x7f06001e;
        public static final int lblOptGuardarRegistro=0x7f06001f;
        public static final int lblOptRegresar=0x7f060020;
        public static final int lblOptResponsables=0x7f060021;
        public static final int lblOptSalir=0x7f060022;
        public static final int lblOptSubir=0x7f060023;
        public static final int lblOptSubirArchivo=0x7f060024;
        public static final int lblOptTipos=0x7f060025;
        public static final int lblPlantas=0x7f060026;
        public static final int lblPlantasLim=0x7f060027;
        public static final int lblPredio=0x7f060028;
        public static final int lblProducto=0x7f060029;
        public static final int lblReferencia=0x7f06002a;
        public static final int lblTipo=0x7f06002b;
        public static final int lblTipoControl=0x7f06002c;
        public static final int lblTrampa=0x7f06002d;
        public static final int lblVerificarNoAplicacion=0x7f06002e;
        public static final int lblVerificarVal1=0x7f06002f;
        public static final int lbl_no=0x7f060030;
        public static final int lbl_si=0x7f060031;
        public static final int leer=0x7f060032;
        public static final int longitud=0x7f060033;
        public static final int msg_GPS_activado=0x7f060034;
        public static final int msg_actualizado=0x7f060035;
        public static final int msg_error_QR=0x7f060036;
        public static final int msg_error_act_status=0x7f060037;
        public static final int msg_error_cero_registros=0x7f060038;
        public static final int msg_error_clave=0x7f060039;
        public static final int msg_error_completo=0x7f06003a;
        public static final int msg_error_file_upload=0x7f06003b;
        public static final int msg_error_hojas=0x7f06003c;
        public static final int msg_error_insertar=0x7f06003d;
        public static final int msg_error_no_QR=0x7f06003e;
        public static final int msg_error_no_connection=0x7f06003f;
        public static final int msg_error_no_datos_cargar=0x7f060040;
        public static final int msg_error_no_lector=0x7f060041;
        public static final int msg_error_no_linea=0x7f060042;
        public static final int msg_error_no_valor_organo=0x7f060043;
        public static final int msg_error_not_enough=0x7f060044;
        public static final int msg_error_obtener_datos=0x7f060045;
        public static final int msg_error_puntos=0x7f060046;
        public static final int msg_error_subir_registros=0x7f060047;
        public static final int msg_error_superficie=0x7f060048;
        public static final int msg_error_update_table=0x7f060049;
        public static final int msg_error_validar_ano=0x7f06004a;
        public static final int msg_error_validar_dia=0x7f06004b;
        public static final int msg_error_validar_fecha=0x7f06004c;
        public static final int msg_error_validar_mes=0x7f06004d;
        public static final int msg_esperando_cambios=0x7f06004e;
        public static final int msg_esperando_lectura_QR=0x7f06004f;
        public static final int msg_establezca_clave=0x7f060050;
        public static final int msg_habilitar_GPS=0x7f060051;
        public static final int msg_insertado=0x7f060052;
        public static final int msg_insertado_linea=0x7f060053;
        public static final int msg_insertado_local=0x7f060054;
        public static final int msg_listo=0x7f060055;
        public static final int msg_ok_file_upload=0x7f060056;
        public static final int msg_precision=0x7f060057;
        public static final int msg_registros_insertados=0x7f060058;
        public static final int msg_registros_pendientes=0x7f060059;
        public static final int msg_sitio=0x7f06005a;
        public static final int msg_tabla_actualizada=0x7f06005b;
        public static final int precision=0x7f06005c;
        public static final int preg_borrar=0x7f06005d;
        public static final int recebado=0x7f06005e;
        public static final int start=0x7f06005f;
        public static final int stop=0x7f060060;
        public static final int title_activity_abrir_archivo=0x7f060061;
        public static final int title_activity_cargar_archivo=0x7f060062;
        public static final int title_activity_lista_pendientes=0x7f060063;
        public static final int title_activity_subir_datos=0x7f060064;
    }
    public static final class style {
        public static final int btnText=0x7f070000;
        public static final int lbl=0x7f070001;
        public static final int lbl_Check=0x7f070002;
        public static final int lbl_big=0x7f070003;
        public static final int lbl_medium=0x7f070004;
        public static final int lbl_small=0x7f070005;
    }
}
