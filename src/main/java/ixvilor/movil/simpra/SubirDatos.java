/*
 * Upload screen: onCreate shows how many local rows have status 2, and fnEnviar posts each of them
 * to the server and marks accepted ones status 1. Sending is refused with a message in lblConteo
 * when nothing is pending, the phone is offline or the server root does not answer 200, checked in
 * that order. The final label gives rows sent and rows still pending, the latter recounted from
 * the database.
 */
package ixvilor.movil.simpra;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the records still pending (status 2) to the server, as insertaLocal does for one.
 */
public class SubirDatos extends Activity {
	
	FuncionesGenerales func;
	DBHelper dbH;
	TextView lblConteo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in registro, the server calls run on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_sd);
		func = new FuncionesGenerales(this);
		dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
		lblConteo = (TextView) findViewById(R.id.lblConteo);
		// The pending count is read once here and refreshed only at the end of fnEnviar.
		func.setMsg(getString(R.string.msg_registros_pendientes, pendientes()), lblConteo);
	}
	
	/**
	 * Counts rows with status 2, the value this screen treats as not yet sent, and closes the
	 * cursor before returning.
	 */
	private int pendientes(){
		Cursor c = dbH.selectClavesPorStatus(2);
		int n = c.getCount();
		c.close();
		return n;
	}
	
	public void fnEnviar(View v){
		// Pending is checked first, so with no rows the network checks never run.
		if (pendientes() == 0){
			func.setMsg(getString(R.string.msg_error_cero_registros), lblConteo);
		}
		else if (!func.isOnline()){
			func.setMsg(getString(R.string.msg_error_no_connection), lblConteo);
		}
		else if (!func.isURLReachable()){
			func.setMsg(getString(R.string.msg_sitio), lblConteo);
		}
		else{
			// Reads every pending row before sending, since modificar closes the database.
			List<List<NameValuePair>> registros = new ArrayList<List<NameValuePair>>();
			Cursor c = dbH.selectClavesPorStatus(2);
			while (c.moveToNext()){
				// Every column but id, plus id_bd_cel, as insertaLocal sends them.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				for (String col : c.getColumnNames()){
					if (!col.equals("id")){
						params.add(new BasicNameValuePair(col, c.getString(c.getColumnIndex(col))));
					}
				}
				// Must stay the last pair: the send loop takes the row id back from the end of the
				// list.
				params.add(new BasicNameValuePair("id_bd_cel", c.getString(c.getColumnIndex("id"))));
				registros.add(params);
			}
			c.close();
			
			int enviados = 0;
			for (List<NameValuePair> params : registros){
				JSONObject res = func.getJSONFromUrl(Constants.SYS_URL, params);
				// Only success 1 with msg exactly "Insertado" counts as accepted; a null reply or
				// any other answer keeps the row at status 2 for a later try.
				if (res != null && res.optInt("success") == 1 && "Insertado".equals(res.optString("msg"))){
					List<NameValuePair> params2 = new ArrayList<NameValuePair>();
					params2.add(new BasicNameValuePair("status", "1"));
					// The last pair, id_bd_cel, is the row's id.
					if (dbH.modificar(Integer.valueOf(params.get(params.size() - 1).getValue()), params2)){
						// Counts rows both accepted and updated locally; a failed modificar leaves
						// the row pending and uncounted.
						enviados++;
					}
				}
			}
			// Recounted rather than subtracted: 2 pending, both accepted, gives enviados 2 and
			// quedan 0; if one fails, 1 and 1 plus the alert.
			int quedan = pendientes();
			if (quedan > 0){
				func.alert(getString(R.string.msg_error_subir_registros));
			}
			func.setMsg(getString(R.string.msg_registros_insertados, enviados, quedan), lblConteo);
		}
	}
}
