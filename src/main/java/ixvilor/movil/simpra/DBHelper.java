/*
 * Manages the local SQLite database that holds the field records table defined in Constants.
 * onCreate builds that table from Constants.CreateQry, and onUpgrade drops and rebuilds it. Each
 * data method opens the writable database itself and reports failure with a value rather than an
 * exception: -1 for an insert, false for booleans, null for cursors and "-1" for lookups. Insert,
 * update and delete close the database afterwards. The cursor-returning methods leave it open, so
 * the caller reads the cursor and must close it.
 */
package ixvilor.movil.simpra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import org.apache.http.NameValuePair;

public class DBHelper extends SQLiteOpenHelper{
	
	Context context;
	/**
	 * Its size comes from Constants.numeroDeCatalogos, currently 0, so every catalog loop in this
	 * class runs zero times.
	 */
	static String DB_CATALOGOS[] = new String[Constants.numeroDeCatalogos];
	/**
	 * index and qry are shared by onCreate and onUpgrade as the loop counter and the text of the
	 * current statement.
	 */
	int index = 0;
	String qry = "";
	
	public DBHelper(Context context, String nombre, CursorFactory factory, int version) {
		super(context, nombre, factory, version);
		this.context = context;
		index = 0;
	}
	
	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet; for an existing
	 * file the schema changes only through onUpgrade.
	 */
	public void onCreate(SQLiteDatabase db) {
		
		qry = Constants.CreateQry;
		db.execSQL(qry);
		for(index = 0;index<DB_CATALOGOS.length;index++){
			qry = "CREATE TABLE IF NOT EXISTS "+DB_CATALOGOS[index]+"  ("+
				  "id integer primary key,"+
				  "name text)";
			db.execSQL(qry);
		}
	}

	/**
	 * Called when Constants.SQLITE_DB_VERSION is higher than the stored version. Every row in the
	 * records table is lost, and the table is then recreated with the same statements as onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnte, int versionNue) {
		//NOTA: Por el momento se opta para actualizar la BD añadiendo nuevas tablas 
		//y eliminando los datos existentes en las existentes
		db.execSQL("drop table if exists "+Constants.table1+";");
		for(index = 0;index<DB_CATALOGOS.length;index++){
			qry = "DROP TABLE IF EXISTS "+DB_CATALOGOS[index]+";";
			db.execSQL(qry);
		}
		qry = Constants.CreateQry;
		
		db.execSQL(qry);
		for(index = 0;index<DB_CATALOGOS.length;index++){
			qry = "CREATE TABLE IF NOT EXISTS "+DB_CATALOGOS[index]+"  ("+
				  "id integer primary key,"+
				  "name text)";
			db.execSQL(qry);
		}
	}
	
	/**
	 * Each pair's name becomes a column and its value is stored as a string. For example, the
	 * pairs trampa_id=15 and status=0 give one row with those columns, and the new row id is
	 * returned. A null value throws inside the loop and yields -1; SQLiteDatabase.insert also
	 * returns -1 on failure.
	 */
	public long insertar(List<NameValuePair> params){
        long lastId = 0;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
		      ContentValues rec = new ContentValues();
		      for(int index = 0;index<params.size();index++){
		    	  rec.put(params.get(index).getName().toString(), params.get(index).getValue().toString());
		      }
		      lastId = bd.insert(Constants.table1, null, rec);
		      bd.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
            lastId = -1;
		}
		return lastId;
    }
	
    public boolean modificar(int id, List<NameValuePair> params){
    	boolean resultado = false;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
		      ContentValues rec = new ContentValues();
		      for(int index = 0;index<params.size();index++){
		    	  rec.put(params.get(index).getName().toString(), params.get(index).getValue().toString());
		      }
		      // The int id is concatenated into the WHERE clause. Because id is the primary key,
		      // the count is 0 or 1, so success means exactly one row changed.
		      int codUpdate = bd.update(Constants.table1, rec," id=" + id, null);
		      bd.close();
		      resultado = (codUpdate == 1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
            resultado = false;
		}
		return resultado;
    }
	
    public boolean regresarTodos(){
		boolean resultado = true;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// There is no WHERE clause, so every record is set to status 2.
			bd.execSQL("UPDATE " + Constants.table1 + " SET status = 2 ");
		}
		catch(Exception e)
		{
			e.printStackTrace();
            resultado = false;
		}
		return resultado;
    }
    
	public boolean eliminar(int id) {
		boolean resultado = true;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// As in modificar, only a delete count of exactly 1 counts as success; an unknown id
			// returns false.
			int codDelete = bd.delete(Constants.table1," id=" + id, null);
			bd.close();
			resultado = (codDelete == 1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
            resultado = false;
		}
		return resultado;
	}
	
	public Cursor selectFromTabla(String t){
    	// Query para obtener una lista de valores de una tabla
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// The table name is concatenated, so it must name an existing table with id and name
			// columns. Results are ordered by the second column, name.
			crs = bd.rawQuery("SELECT id, name from " + t + " order by 2", null);
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }
	
	/**
	 * The clave is the trap's id (trampa_id), the first part of its QR code.
	 */
	public Cursor selectRecordFromClave(String key){
		String t = Constants.table1;
    	// Query para obtener los registros
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// The key is bound as a parameter and matched against trampa_id, so several records of
			// the same trap can come back.
			crs = bd.rawQuery("SELECT * FROM " + t + " WHERE trampa_id = ?", new String[]{String.valueOf(key)});
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }
	
	public Cursor selectRecordFromID(String key){
		String t = Constants.table1;
    	// Query para obtener los registros
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			crs = bd.rawQuery("SELECT * FROM " + t + " WHERE id = ?", new String[]{String.valueOf(key)});
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }
	
	public Cursor selectClavesPorStatus(int key){
		String t = Constants.table1;
    	// Query para obtener los registros
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// The int status is concatenated into the SQL; selectClavesPorStatus(2) returns the
			// rows that regresarTodos marks.
			crs = bd.rawQuery("SELECT * FROM " + t + " WHERE status = " + key, null);
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }
	
	/**
	 * Ids of the records of trap IDCampo (trampa_id) taken on a date.
	 */
	public Cursor getIDFechaCampo(String Fecha, String IDCampo){
		String t = Constants.table1;
    	// Query para obtener una lista de valores de una tabla
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			crs = bd.rawQuery("SELECT id from " + t + " WHERE fecha = ? AND trampa_id = ?",
					new String[]{String.valueOf(Fecha), String.valueOf(IDCampo)});
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }
	
	public Cursor getIDFechaCampo(String Fecha, String IDCampo, String Status){
		String t = Constants.table1;
    	// Query para obtener una lista de valores de una tabla
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// Same as the two-argument overload, with an extra status filter bound as text.
			crs = bd.rawQuery("SELECT id from " + t + " WHERE fecha = ? AND trampa_id = ? AND status = ?",
					new String[]{String.valueOf(Fecha), String.valueOf(IDCampo), String.valueOf(Status)});
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }
	
	public String getIDPorValor(String Tabla, String Valor){
		String ret = "";
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// Because of LIMIT 1 the loop body runs at most once. The result is "" when no name
			// matches and "-1" when SQLite throws.
			Cursor crs = bd.rawQuery("SELECT id from " + Tabla + " WHERE name = ? LIMIT 1 ", new String[]{String.valueOf(Valor)});
            if(crs.moveToFirst()) {
                do{
                	ret = crs.getString(0);
                } while(crs.moveToNext());
            }
            crs.close();
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
			ret = "-1";
		}
    	return ret;
    }
	
	public String getValorPorID(String Tabla, String Valor){
		String ret = "";
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			Cursor crs = bd.rawQuery("SELECT name from " + Tabla + " WHERE id = ? LIMIT 1 ", new String[]{String.valueOf(Valor)});
            if(crs.moveToFirst()) {
                do{
                	ret = crs.getString(0);
                } while(crs.moveToNext());
            }
            crs.close();
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
			ret = "-1";
		}
    	return ret;
    }
	
	/**
	 * Runs any single statement as given and returns false only on an SQLiteException.
	 */
	public boolean execute(String qry)
	{
		boolean resultado = true;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			bd.execSQL(qry);
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
			resultado = false;
		}
		return resultado;
	}
    
    // Query para obtener una lista de valores de una tabla
    public Cursor selectFromTable(String t){
    	Cursor crs = null;
		try {
			SQLiteDatabase bd = this.getWritableDatabase();
			// Runs the same query as selectFromTabla.
			crs = bd.rawQuery("SELECT id, name from " + t + " order by 2", null);
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
    	return crs;
    }

}
