/*
 * Helpers that screens build with their Context: toasts and label text, input checks that toast a
 * message on failure, connectivity and server probes, a form-encoded POST that returns the parsed
 * JSON reply or null, and catalog sync. updateTable feeds getJSONFromUrl's reply into one SQLite
 * transaction through DBHelper, and fillCombo turns a catalog cursor into spinner items. The
 * network methods block the calling thread until their timeouts, so main-thread callers need a
 * permissive StrictMode policy, as SubirDatos sets.
 */
package ixvilor.movil.simpra;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks, messages and server calls shared by the screens.
 */
public class FuncionesGenerales {
	
	/**
	 * The only state; it supplies toasts, system services, the database helper and spinner
	 * adapters.
	 */
	Context context;
	
	public FuncionesGenerales(Context context) {
		this.context = context;
	}
	
	public void alert(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	
	public void setMsg(String msg, TextView lbl){
		lbl.setText(msg);
	}
	
	/**
	 * True only when an active network exists and reports connected; no active network gives null
	 * and so false. Whether the server answers is left to isURLReachable.
	 */
	public boolean isOnline(){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
	
	/**
	 * True when the server answers 200 to a GET of its root.
	 */
	public boolean isURLReachable(){
		try {
			// The default method is GET with 5 s for each timeout, so an unreachable host can take
			// about 10 s to give false. Any status but 200, even 204, also gives false.
			HttpURLConnection con = (HttpURLConnection) new URL("http://" + Constants.HOST + "/").openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			int code = con.getResponseCode();
			con.disconnect();
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Posts the params form-encoded and parses the reply. Returns null on any failure.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params){
		try {
			StringBuilder body = new StringBuilder();
			// Joins name=value pairs with '&', each side percent-encoded as UTF-8, e.g.
			// tabla/especies gives tabla=especies. An empty list sends an empty body; a null name
			// or value makes encode throw, which ends in null.
			for (NameValuePair p : params){
				if (body.length() > 0){
					body.append('&');
				}
				body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(10000);
			// Output and method must be set before getOutputStream, which opens the connection.
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws on an HTTP error status, so such replies also give null.
			InputStream in = con.getInputStream();
			String res = new String(in.readAllBytes(), "UTF-8");
			in.close();
			con.disconnect();
			// A reply that is not one JSON object, such as an array or HTML, throws here and gives
			// null.
			return new JSONObject(res);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public boolean isNumeric(String value){
		// Matches the whole string: optional minus, digits, optional fraction with digits on both
		// sides. "-2" and "3.5" pass; ".5", "3.", "" and null fail.
		return value != null && value.matches("-?\\d+(\\.\\d+)?");
	}
	
	public boolean isNotEmpty(String value, String msg){
		// Whitespace-only text counts as empty; the toast shows before false is returned.
		if (value == null || value.trim().length() == 0){
			alert(msg);
			return false;
		}
		return true;
	}
	
	public boolean validaMin(Float value, String msg, int min){
		// A value equal to min passes: with min 0, 0 is accepted and -2 rejected.
		if (value < min){
			alert(msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Replaces the rows of catalog table t with the server's. When the server does not answer
	 * success 1, the local table is left as it was.
	 */
	public void updateTable(String t){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tabla", t));
		JSONObject res = getJSONFromUrl(Constants.SYS_URL_UPDTABLE, params);
		try {
			// A null reply or any success other than 1 never touches the database, so the old rows
			// survive.
			if (res != null && res.optInt("success") == 1){
				// Read before the transaction starts: a missing rows array throws here and nothing
				// changes.
				JSONArray rows = res.getJSONArray("rows");
				DBHelper dbH = new DBHelper(context, Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
				SQLiteDatabase bd = dbH.getWritableDatabase();
				bd.beginTransaction();
				try {
					// Delete and inserts share one transaction; if a row lacks id or name,
					// setTransactionSuccessful is skipped and endTransaction rolls the delete
					// back. Success 1 with an empty rows array leaves the table empty.
					bd.execSQL("DELETE FROM " + t);
					for (int i = 0; i < rows.length(); i++){
						JSONObject row = rows.getJSONObject(i);
						bd.execSQL("INSERT INTO " + t + " (id, name) VALUES (?, ?)",
								new Object[]{row.getInt("id"), row.getString("name")});
					}
					bd.setTransactionSuccessful();
				} finally {
					bd.endTransaction();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the names (column 2) of a catalog cursor in the spinner.
	 */
	public void fillCombo(Spinner cbo, Cursor c){
		List<String> names = new ArrayList<String>();
		// Reads from the cursor's current position onward and closes it, so the caller must not
		// reuse it; an empty cursor gives an empty spinner.
		while (c.moveToNext()){
			// Index 1 is the second column, the name in id,name catalog tables; items keep cursor
			// order.
			names.add(c.getString(1));
		}
		c.close();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cbo.setAdapter(adapter);
	}
}
