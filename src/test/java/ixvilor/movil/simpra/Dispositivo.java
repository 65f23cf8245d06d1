package ixvilor.movil.simpra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Sets the Robolectric device up as a field phone: permissions granted, an IMEI, GPS on, storage
 * mounted and, when asked, a connected network.
 */
class Dispositivo {

	static void preparar(boolean enLinea) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		conexion(enLinea);
		// The last saved position is static and outlives each test.
		Constants.lastLatitud = Constants.lastLongitud = Constants.lastAccuracy = -9999;
	}

	static void conexion(boolean enLinea) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(enLinea ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static LocationManager gps() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Delivers a GPS fix to the registered listeners. */
	static void fijar(double latitud, double longitud, float precision) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(latitud);
		loc.setLongitude(longitud);
		loc.setAccuracy(precision);
		loc.setTime(System.currentTimeMillis());
		shadowOf(gps()).simulateLocation(loc);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many records the phone holds with this status. */
	static int filas(int status) {
		Cursor c = new DBHelper(RuntimeEnvironment.getApplication(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION).selectClavesPorStatus(status);
		int n = c.getCount();
		c.close();
		return n;
	}
}
