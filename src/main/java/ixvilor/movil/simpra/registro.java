/*
 * Runs a field data-entry screen. A QR scan picks a trap, GPS fixes supply position and accuracy,
 * the user enters a capture count and two check boxes, and a save stores the record in SQLite and
 * then posts it to a web service. All record data lives in the shared Constants arrays: SYS_FIELDS
 * holds column names and SYS_VALUES holds the string value at the same index. setDefaults rebuilds
 * and clears these arrays, and the scan handler, the location listener and validateAndSetValues
 * fill them in. The flags qrRead, hasGPS and hasAccuracy carry state between callbacks and decide
 * whether the save button is enabled. validateAndSetValues checks them again before anything is
 * stored.
 */
package ixvilor.movil.simpra;

import static ixvilor.movil.simpra.Constants.MIN_ACCURACY;
import static ixvilor.movil.simpra.Constants.SYS_FIELDS;
import static ixvilor.movil.simpra.Constants.SYS_VALUES;
import static ixvilor.movil.simpra.Constants.lastAccuracy;
import static ixvilor.movil.simpra.Constants.lastLatitud;
import static ixvilor.movil.simpra.Constants.lastLongitud;
import static ixvilor.movil.simpra.Constants.qrIDPosition;
import static ixvilor.movil.simpra.Constants.qrVal2Position;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class registro extends Activity {
	
	Spinner cbo;
	
	Context cntxt;
	CheckBox check;
	Button btnGlobal;	
	
	EditText edit;
	RelativeLayout RL;
	
	
	FuncionesGenerales func;
	DBHelper dbH;
	
	
	//location
	  LocationManager mlocManager;
	  MyLocationListener mlocListener;
	  /**
	   * Shows coordinates with at most five decimals. For example, 19.4326077 is displayed as
	   * 19.43261.
	   */
	  DecimalFormat format = new DecimalFormat("#.#####");

	

	/////////////variables globales
	  
	boolean qrRead = false;
	boolean hasGPS = false;
	/**
	 * Starts as a large value so no accuracy is assumed before the first fix arrives. setDefaults
	 * restores it.
	 */
	float accuracy = 10000;
	boolean hasAccuracy = false;
	/**
	 * Keys looked up in SYS_FIELDS. They must match the names setDefaults writes there, or indexOf
	 * returns -1 and the array access throws.
	 */
	String nomLatitud = "latitud", nomLongitud = "longitud";
	String nomAccuracy = "accuracy";	
	/**
	 * Key under which a scanned trap id is stored.
	 */
	String id_principal = "trampa_id";
	
	//text boxes
	TextView lblInfoBottom;
	TextView lblInfoTop;
	TextView txtVal1;
	TextView txtVal2;
	TextView txtVal3;
	TextView txtVal4;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
        {
			// Permits everything on the UI thread. This lets insertaLocal and fillComboFromTable
			// make their network calls directly from click handlers.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
        
			super.onCreate(savedInstanceState);
			cntxt=this;
			setContentView(R.layout.fragment_main);
			// Creates func, dbH and the location listener. The listener updates start here.
			setDefaults();
        }
		catch (Exception e)
        {
            func.alert(e.getMessage());
            e.printStackTrace();
        }
	}

	@Override
	protected void onDestroy() {
		// Stops the GPS updates that setDefaults asked for.
		if (mlocListener != null){
			mlocManager.removeUpdates(mlocListener);
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.registro, menu);
		return true;
	}

	public void insertaLocal(){
		long lastID = 0;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.clear();
			
			// Date and status columns are filled at save time rather than at scan time. Status 2
			// marks a row stored locally but not yet confirmed by the server.
			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("fecha")] = DateFormat.format("yyyy-MM-dd", new Date()).toString();
			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("fechaHora")] = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date()).toString();
			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("updated")] = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date()).toString();
			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("status")] ="2";
						
			
			// Starts at 1 because setDefaults puts "id" at index 0, so the local row id is never
			// sent as a column value.
			for (int i=1;i<SYS_FIELDS.length;i++){
				params.add(new BasicNameValuePair(SYS_FIELDS[i],SYS_VALUES[i]));
			}
			
			
			// An id of -1, set by setDefaults and by a scan, means a new row is inserted. Any
			// other id updates the existing row, and that id becomes lastID.
			if (Integer.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("id")]) < 0){
				lastID = dbH.insertar(params);
			}
			else{
				lastID = Integer.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("id")]);
				dbH.modificar((int)lastID, params);
			}
						
			// A non-positive id from insertar is treated as a failed local save. The form is then
			// left as it is so the user can retry.
			if (lastID > 0){
				func.alert(getString(R.string.msg_insertado_local));
				setMsg(getString(R.string.msg_insertado_local));
				// Saves this position as the last one. The next record must come from a different
				// fix to pass checkPosition.
				setLastValues();
				
				if (func.isOnline()){
					if (func.isURLReachable()){
						// Sends the local row id along so the server reply can be matched to this
						// row.
						params.add(new BasicNameValuePair("id_bd_cel", String.valueOf(lastID)));
						try {
							JSONObject res = null;
							
							if (func.isOnline() && func.isURLReachable()){
								res = func.getJSONFromUrl("http://registros.example/android.php/simpra/guardaRegistro", params);
							}
							
							//verifica si tuvo exito la insercion y la actualizacion 
							if (res!= null){
								if (res.has("success") && !res.isNull("success")){
									if (res.getInt("success") == 1){
										if (res.has("msg") && !res.isNull("success")){
											// The server counts as confirming only when it returns
											// success 1 and the message "Insertado". Every other
											// reply leaves the local status at 2 and resets the
											// form.
											if (res.getString("msg").compareTo("Insertado")==0){
												//actualiza la variable status de la tabla a 1
												dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
												List<NameValuePair> params2 = new ArrayList<NameValuePair>();
												params2.add(new BasicNameValuePair("status", "1"));
												// Marks the row as uploaded by setting status to 1.
												// Only this column is changed.
												if (dbH.modificar((int)lastID, params2)){
													func.alert(getString(R.string.msg_insertado_linea));
													setMsg(getString(R.string.msg_insertado_linea));
													setDefaults();
												}
												else{
													func.alert(getString(R.string.msg_error_act_status));
													setMsg(getString(R.string.msg_error_act_status));													
												}
											}
											else{
												func.alert(getString(R.string.msg_error_no_linea));
												setMsg(getString(R.string.msg_error_no_linea));
												setDefaults();
											}
										}
										else{
											func.alert(getString(R.string.msg_error_no_linea));
											setMsg(getString(R.string.msg_error_no_linea));
											setDefaults();
										}
									}
									else{
										func.alert(getString(R.string.msg_error_no_linea));
										setMsg(getString(R.string.msg_error_no_linea));
										setDefaults();
									}
								}
								else{
									func.alert(getString(R.string.msg_error_no_linea));
									setMsg(getString(R.string.msg_error_no_linea));
									setDefaults();
								}
							}
							else{
								func.alert(getString(R.string.msg_error_no_linea));
								setMsg(getString(R.string.msg_error_no_linea));
								setDefaults();
							}
						
						} catch (JSONException e) {							
							e.printStackTrace();
						} 
					}
					else{
						func.alert(getString(R.string.msg_sitio));
						setMsg(getString(R.string.msg_sitio));
						setDefaults();
					}		
				}
				else{
					// Offline saves stay local with status 2 and the form is reset for the next
					// record.
					setMsg(getString(R.string.msg_insertado_local));
					setDefaults();
				}
			}
			else{
				func.alert(getString(R.string.msg_error_insertar));
				setMsg(getString(R.string.msg_error_insertar));
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Parsing an empty value throws NumberFormatException. The exception is printed and the
	 * earlier last values are kept.
	 */
	private void setLastValues(){
		try {
			lastLatitud = Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLatitud)]);
			lastLongitud = Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLongitud)]);
			lastAccuracy = Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomAccuracy)]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns true only when latitude, longitude and accuracy are each nonzero and each differs
	 * from the value last saved. For example, a new latitude equal to lastLatitud makes the result
	 * false. An empty value makes parsing throw, which also gives false.
	 */
	public boolean checkPosition(){
		boolean res = false;
		try {
			if(Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLatitud)]) != 0){
				if(!Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLatitud)]).equals(Double.valueOf(lastLatitud))){
					if(Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLongitud)]) != 0){
						if(!Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLongitud)]).equals(Double.valueOf(lastLongitud))){
							if(Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomAccuracy)]) != 0){
								if(!Double.valueOf(SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomAccuracy)]).equals(Double.valueOf(lastAccuracy))){
									res = true;
								}
							}
						}
					}
				}			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	
	/**
	 * Button handler. It saves only when every check in validateAndSetValues passes.
	 */
	public void fnGuardar(View v){
		if (validateAndSetValues()){
			insertaLocal();
		}
	}
	

	
	public void setMsg(String msg) {
		lblInfoTop = (TextView) findViewById(R.id.lblInfoTop);
		lblInfoTop.setText(msg);
	}
	

	public void fnLeerQR(View view) {
		Intent viewIntent;
		
		// Asks an external scanner app for a scan with request code 1, which onActivityResult
		// handles. If no app accepts the intent, the user is sent to the store to search for one.
		viewIntent = new Intent("com.google.zxing.client.android.SCAN");
		try {
			startActivityForResult(viewIntent, 1);
		}
		catch (Exception e) {
			func.alert(getString(R.string.msg_error_no_lector));
			String url = "market://search?q=barcode%20scanner%20zxing%20team";
			Intent viewIntent1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
			startActivity(viewIntent1);
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		lblInfoTop =  (TextView) findViewById(R.id.lblInfoTop);
				
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) 
		{
			case 1:
				if (resultCode == RESULT_OK) 
				{
					// Resets the whole form before storing the new scan, so values from a previous
					// trap do not carry over.
					setDefaults();
					String actualResult = ""+ data.getStringExtra("SCAN_RESULT");
					try {
						// The result is split on "&". Part 0 must be numeric and becomes
						// trampa_id, and part 2 is shown. "125&a&B" gives trampa_id "125" and
						// shows "B". Fewer than three parts throws, the error is shown in an alert
						// and the code does not count as read.
						String[] Arr = actualResult.split("&");
						if (func.isNumeric(Arr[qrIDPosition])){
							// The save button is enabled here only when GPS is on and accuracy is
							// already good enough. Otherwise a message tells the user what is
							// still missing.
							if (Arr[qrIDPosition].compareTo("")!=0){
								SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(id_principal)] = Arr[qrIDPosition];
								SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("fecha")] = DateFormat.format("yyyy-MM-dd", new Date()).toString();
								SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("id")] = "-1";
								qrRead = true;
								txtVal2 =   (TextView) findViewById(R.id.txtVal2);
								txtVal2.setText(Arr[qrVal2Position]);
								if (hasGPS){
									if (hasAccuracy){
										habilitar(true);
										func.setMsg(getString(R.string.msg_listo),lblInfoTop);
									}
									else{
										habilitar(false);
										func.setMsg(getString(R.string.msg_precision),lblInfoTop);
									}
								}
								else{
									habilitar(false);
									func.setMsg(getString(R.string.msg_habilitar_GPS),lblInfoTop);
								}
							}
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						qrRead = false;
						func.alert(e.getMessage());
					}
				}   
			default:
		}
		
		
	}
	
	
    /**
     * Receives GPS updates registered in setDefaults. It writes each fix both to the screen and
     * into SYS_VALUES.
     */
    public class MyLocationListener implements LocationListener {
        
  		@Override
  		public void onLocationChanged(Location loc) {
  			try {
  			TextView txtLat = (TextView) findViewById(R.id.txtLat);
  			TextView txtLon = (TextView) findViewById(R.id.txtLon);
  			TextView txtPrec = (TextView) findViewById(R.id.txtAcc);
  				txtLat.setText(format.format(loc.getLatitude()));
  				txtLon.setText(format.format(loc.getLongitude()));
  				txtPrec.setText(format.format(loc.getAccuracy()));
  				
  				// Accuracy is checked before the coordinates are stored, so the button state
  				// always follows the most recent fix.
  				accuracy = loc.getAccuracy();
  				checkAccuracy();
  			
  				SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLatitud)] = String.valueOf(loc.getLatitude());
  				SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomLongitud)] = String.valueOf(loc.getLongitude());
  				SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(nomAccuracy)] = String.valueOf(loc.getAccuracy());
  			}
  			catch (Exception e){
  				e.printStackTrace();
  			}
  		}
  		
  		@Override
  		public void onProviderDisabled(String provider) {
  			func.alert(getString(R.string.msg_habilitar_GPS));
  			func.setMsg(getString(R.string.msg_habilitar_GPS),lblInfoTop);
  			// Clears both flags and disables saving until GPS is turned on again and a new fix
  			// arrives.
  			hasGPS = false;
  			hasAccuracy = false;
  			habilitar(false);			
  		}
  		
  		@Override
  		public void onProviderEnabled(String provider) {
  			hasGPS = true;
  			
  			func.alert(getString(R.string.msg_GPS_activado));
  			
  			//limpio el mensaje para que no se lea el anterior
  			if (qrRead){
  				func.setMsg("",lblInfoTop);
  				habilitar(true);
  			}
  			else{
  				func.setMsg(getString(R.string.msg_esperando_lectura_QR),lblInfoTop);
  				habilitar(false);
  			}
  			// An accuracy reported before GPS was disabled no longer counts, so a new fix must
  			// pass checkAccuracy.
  			hasAccuracy = false;
  		}

  		@Override
  		public void onStatusChanged(String provider, int status, Bundle extras) {
  		}
  	}  	
    
    /**
     * Sets hasAccuracy when the last fix is within MIN_ACCURACY. The button is enabled only if a
     * QR code has also been read, and lblInfoTop must already be looked up because the message is
     * written there.
     */
    private void checkAccuracy(){
    	btnGlobal = (Button) findViewById(R.id.btnGlobal);
		
		
		if (accuracy <= MIN_ACCURACY){
			hasAccuracy = true;
			if (qrRead){
				habilitar(true);
				func.setMsg(getString(R.string.msg_listo),lblInfoTop);
			}
			else{
				func.setMsg(getString(R.string.msg_esperando_lectura_QR),lblInfoTop);
				habilitar(false);
			}
		}
		else{
			hasAccuracy = false;
			habilitar(false);
			func.setMsg(getString(R.string.msg_precision),lblInfoTop);
		}
    	
    }
       

    
    /**
     * Fills the spinner from a local table. Only when the table is empty does it try to download
     * it with func.updateTable, and then it reads the table again. If the device is offline or the
     * site cannot be reached, it alerts and leaves the spinner unfilled.
     */
    private void fillComboFromTable(String t, Spinner cbo){
		Cursor c;
		
		try{			
			c = dbH.selectFromTable(t);
			if (c.getCount() == 0){
				if (func.isOnline()){
					if (func.isURLReachable()){
						func.updateTable(t);
						c=dbH.selectFromTable(t);
						func.fillCombo(cbo, c);
					}
					else{
						func.alert(getString(R.string.msg_sitio));
					}
				}
				else{
					func.alert(String.format(getString(R.string.msg_error_update_table), t));
				}				
			}
			else{
				func.fillCombo(cbo, c);
			}
		}		
		catch( Exception e ){
			e.printStackTrace();
		}
	}
    
    private void subirDatos(){
    	Intent viewIntent;
    	
    	viewIntent = new Intent(getApplicationContext(), SubirDatos.class);
		// Request code 2 has no case in onActivityResult, so the result of the upload screen only
		// reaches super.
		startActivityForResult(viewIntent, 2);
		
    }
	

    /**
     * The checks run in a fixed order: GPS, then scan, then changed position, then accuracy, then
     * the capture count. Only the first failing check is reported. The capture count must be
     * non-empty, numeric and pass validaMin with minimum 0 before any value is written. Each check
     * box is stored as "1" or "0".
     */
    private boolean validateAndSetValues(){
    	String msg;
    	boolean result=false;
    	String cont="", index="";
    	EditText txtBox;
    	
	    try {
	      	if (!hasGPS){
	      		func.alert(getString(R.string.msg_habilitar_GPS));
	    		result = false;
	    	}
	      	else if(!qrRead){
	      		func.alert(getString(R.string.msg_error_no_QR));
	    		result = false;
	    	}
	      	else if(!checkPosition()){
	      		func.alert(getString(R.string.msg_esperando_cambios));
	    		result = false;
	    	}
	    	else if(!hasAccuracy){
	    		func.alert(getString(R.string.msg_precision));
	    		result = false;
	    		
	    	}	    		    	
	    	else{
	    			    		
	    		index = "capturas";
	    		msg = getString(R.string.lblVerificarVal1);
		    	txtBox = (EditText) findViewById(R.id.txtCapturas); 
				cont = txtBox.getText().toString();    		
				result  = func.isNotEmpty(cont,msg);
		    	if (!result){
		    		txtBox.requestFocus();
		    	}
		    	else{
		    		result = func.isNumeric(cont);
		    		if (!result){
		    			func.alert(msg);
		    		}
		    		else{
		    			result = func.validaMin(Float.valueOf(cont), msg, 0);
				    	if(!result){
				    		txtBox.requestFocus();
				    	}
				    	else{
				    		SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(index)] = cont;
				    		
				    		index = "feromona";
				    		// The default "0" is written first, so an unchecked box always
				    		// overwrites the value from a previous record.
				    		SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(index)] = "0";				    		
				    		check = (CheckBox) findViewById(R.id.chkFeromona);
				    		if (check.isChecked()){
				    			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(index)] = "1";
				    		}
				    		
				    		
				    		index = "recebado";
				    		SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(index)] = "0";				    		
				    		check = (CheckBox) findViewById(R.id.chkRecebado);
				    		if (check.isChecked()){
				    			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf(index)] = "1";
				    		}
				    		
				    	}    				
		    		}
		    		
		    	}
		    	
	    	}    			    	
	    	 
     } catch (Exception e) {
    	 func.alert(e.getMessage());
    	 result = false;
     }
     return result;
    }
    
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		
		try 
		{									
			switch (item.getItemId()) {
				case R.id.optSubir:
					subirDatos();
					res = true;
					break;
				case R.id.optSalir:
					finish();
			        // Ends the whole process, not just this screen. Any pending work in this
			        // process stops.
			        android.os.Process.killProcess(android.os.Process.myPid());
					
					res = true;
					break;				
				default:
					res = super.onOptionsItemSelected(item);
					break;
			}
		}
		catch (Exception e)
		{
			res = super.onOptionsItemSelected(item);
			e.printStackTrace();
		}

		return res;
	}
    
	/**
	 * Sets the enabled state of the save button. The view is looked up on each call, so the
	 * btnGlobal field is not needed here.
	 */
	public void habilitar(boolean ac){
		View v;		
		try{			
			v = findViewById(R.id.btnGlobal); 
			v.setClickable(ac);
			v.setEnabled(ac);
		} catch( Exception e ){
			e.printStackTrace();
		}
        
    }
	
	private void setDefaults(){
		int c = 0;
		
		 try{
			 
			 cntxt=this;
			 // Creates new helper objects on every reset, including after a successful upload.
			 func = new FuncionesGenerales(cntxt);
			 dbH = new DBHelper(getApplicationContext(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
			 		 
			 //Creo el manejador de localizacion general
			 mlocManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			 //Creo el listener para cambios de localizacion, uno solo: registrarlo otra vez
			 //reemplaza su peticion anterior en lugar de sumar otra
			 if (mlocListener == null){
				 mlocListener = new MyLocationListener();
			 }
			 // Uses a minimum time and distance of 0, so every GPS fix triggers onLocationChanged.
			 mlocManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, mlocListener);
			 
			 //Verifico que este encendido el GPS
			 if(mlocManager.isProviderEnabled( LocationManager.GPS_PROVIDER )){
				 hasGPS = true;
			 }
			 else{
				 hasGPS = false;
			 }
			 
			 //llenar la estructura del registro
			c=0;
			// The order defines the column index of every SYS_VALUES entry. "id" must stay first
			// because insertaLocal skips index 0.
			SYS_FIELDS[c++] = "id";
			SYS_FIELDS[c++] = "imei";
			SYS_FIELDS[c++] = "fecha";
			SYS_FIELDS[c++] = "fechaHora";
			SYS_FIELDS[c++] = nomLongitud;
			SYS_FIELDS[c++] = nomLatitud;
			SYS_FIELDS[c++] = nomAccuracy;
			SYS_FIELDS[c++] = "updated";
			SYS_FIELDS[c++] = "status";
			
			SYS_FIELDS[c++] = "trampa_id";
			SYS_FIELDS[c++] = "capturas";
			SYS_FIELDS[c++] = "recebado";
			SYS_FIELDS[c++] = "feromona";
			
			c = c-1;
			
			// Must be looked up before checkAccuracy, which writes its message to this label.
			lblInfoTop = (TextView) findViewById(R.id.lblInfoTop);
			
			hasAccuracy = false;
			accuracy = 10000;
			
			checkAccuracy();
			
			// Clears every value so nothing from the last record is saved again. SYS_VALUES must
			// be at least as long as SYS_FIELDS.
			for (int i=0;i<SYS_FIELDS.length;i++){
				SYS_VALUES[i]="";
			}
			
			TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			String imei =telephonyManager.getDeviceId();
			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("imei")] = imei;
			// -1 makes the next save insert a new row.
			SYS_VALUES[Arrays.asList(SYS_FIELDS).indexOf("id")] = "-1";
			
			TextView txtLat = (TextView) findViewById(R.id.txtLat);
			TextView txtLon = (TextView) findViewById(R.id.txtLon);
			TextView txtAcc = (TextView) findViewById(R.id.txtAcc);
			
			txtLat.setText("");
			txtLon.setText("");
			txtAcc.setText("");
			
			btnGlobal = (Button) findViewById(R.id.btnGlobal);				
			
			txtVal2 =   (TextView) findViewById(R.id.txtVal2);
			txtVal2.setText("---");
			
			edit = (EditText) findViewById(R.id.txtCapturas);
			edit.setText("0");
			
			check = (CheckBox) findViewById(R.id.chkFeromona);
			check.setChecked(false);
			
			check = (CheckBox) findViewById(R.id.chkRecebado);
			check.setChecked(false);
			
			// With qrRead set to false, the final checkAccuracy call disables the button in both
			// of its branches. After every reset, saving waits for a new scan.
			qrRead = false;
			if (!qrRead){
				habilitar(false);						
				func.setMsg(getString(R.string.msg_esperando_lectura_QR),lblInfoTop);
			}
			
			checkAccuracy();
			
			 
		 }
		 catch(Exception e){
			 func.alert(e.getMessage());
			 e.printStackTrace();
		 }
	}

	
			
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Inflates the same layout that onCreate sets directly on the activity.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container, false);
			
			
			return rootView;
		}
	}

}
