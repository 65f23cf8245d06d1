/*
 * Central store of the app's shared settings: the server endpoints, the SQLite database name and
 * version, the schema of the records table, and location defaults. DBHelper reads the schema,
 * table name and catalog count from here. The constants are compile-time values, but the arrays'
 * elements and the non-final location fields can be changed at runtime by any code, so they act as
 * process-wide shared state.
 */
package ixvilor.movil.simpra;

import android.location.LocationManager;

public final class Constants {

	/**
	 * constants for use in the app
	 */
	
    // App Global declarations.===================================================	
    public static final String SYS_APP_NAME = "SIMPRA";
    public static final String SYS_CONTROLLER_NAME = "simpra";
    public static final String HOST = 					"fieldsync.example";
    /**
     * All three endpoints join the same host and controller path and differ only in the final
     * action segment, so changing HOST or SYS_CONTROLLER_NAME moves all of them together.
     */
    public static final String SYS_URL = 				"http://" + HOST + "/android.php/" + SYS_CONTROLLER_NAME + "/guardaRegistro";
    public static final String SYS_URL_UF = 			"http://" + HOST + "/android.php/" + SYS_CONTROLLER_NAME + "/uploadFile";
    public static final String SYS_URL_UPDTABLE = 		"http://" + HOST + "/android.php/" + SYS_CONTROLLER_NAME + "/updateTable";
    public static final int SYS_PARAM_NUMBER = 13;
    public static final int SYS_PARAM_DEFAULT_NUMBER = 9;
    /**
     * These arrays are final, but their 13 elements are not; each starts as null until filled.
     */
    public static final String SYS_FIELDS[] = new String[SYS_PARAM_NUMBER];
    public static final String SYS_VALUES[] = new String[SYS_PARAM_NUMBER];
    
    // Database Global declarations.==============================================
    public static final String SQLITE_DB_NAME = 			"db_" + SYS_APP_NAME;
    
    /**
     * Raising this number makes DBHelper.onUpgrade drop and recreate the records table, discarding
     * every stored row.
     */
    public static final int SQLITE_DB_VERSION = 			4;
    /**
     * At zero, DB_CATALOGOS is empty, so DBHelper's catalog create and drop loops run no
     * iterations.
     */
    public static final int numeroDeCatalogos = 			0;
    public static final String DB_CATALOGOS[] = 			new String[numeroDeCatalogos];
    public static final String table1 			= "registros";
    public static final String CreateQry = 
                  "CREATE TABLE IF NOT EXISTS "+table1+"(" +
                  "id integer primary key autoincrement," +
                  "imei text," +
                  "fecha text," +
                  "fechaHora text," +
                  "longitud real," +
                  "latitud real," +
                  "accuracy real," +
                  "updated text," +
                  "status int," +
                  "trampa_id int," +
                  "capturas int," +
                  "recebado int," +
                  "feromona int)";
    
    // Location Values Global declarations.==============================================
    public static final Float MIN_ACCURACY = 16.0f;
    
    public static final String GPSProv = LocationManager.GPS_PROVIDER;
    /**
     * Not final, so any code can change this interval at runtime.
     */
    public static long mTimeInterval = 10000; // 10 seconds by default, can be changed later
    /**
     * -9999 lies outside every valid latitude (±90) and longitude (±180), and accuracy is a
     * distance, which is never negative.
     */
    public static double lastLatitud = -9999; 
    public static double lastLongitud = -9999;
    public static double lastAccuracy = -9999;
    
    public static final int qrIDPosition = 0;
    public static final int qrIDPosition2 = 3;
	public static final int qrVal1Position = 2;
	public static final int qrVal2Position = 2;

    private Constants() {}
  
}
