/*
 * Robolectric checks of the registro screen, each on a freshly built activity with the device
 * prepared online. Helpers drive it as a user would: a QR read through the scanner intent's
 * result, a GPS fix through the shadow location manager and a typed capture count. Tests then read
 * labels, the save button's state, toasts and how many local rows hold each status.
 */
package ixvilor.movil.simpra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

	ActivityController<registro> control;
	registro a;

	@Before
	public void abrir() {
		// Runs before the activity is built, so permissions, GPS, network and storage already hold
		// during onCreate.
		Dispositivo.preparar(true);
		control = Robolectric.buildActivity(registro.class).setup();
		a = control.get();
	}

	private String texto(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String valor(String campo) {
		// SYS_FIELDS and SYS_VALUES are parallel arrays: a field's index in one picks its value in
		// the other.
		return Constants.SYS_VALUES[Arrays.asList(Constants.SYS_FIELDS).indexOf(campo)];
	}

	/** Scans a QR code through the scanner intent that the QR button starts. */
	private void leerQR(String resultado) {
		a.findViewById(R.id.btnLeerQR).performClick();
		// Takes the scan request instead of launching a scanner, then feeds a result back as if
		// the user scanned.
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", resultado));
	}

	/** A trap read and a good fix, ready to save. */
	private void listo(String capturas) {
		// With 125&a&Trampa B, 125 becomes trampa_id and Trampa B the shown label.
		leerQR("125&a&Trampa B");
		Dispositivo.fijar(24.8091234, -107.3941, 5f);
		((EditText) a.findViewById(R.id.txtCapturas)).setText(capturas);
	}


	@Test
	public void arrancaConElFormularioEnBlanco() {
		assertEquals(a.getString(R.string.msg_precision), texto(R.id.lblInfoTop));
		assertEquals("---", texto(R.id.txtVal2));
		assertEquals("", texto(R.id.txtLat));
		assertEquals("0", texto(R.id.txtCapturas));
		assertFalse(((CheckBox) a.findViewById(R.id.chkFeromona)).isChecked());
		assertFalse(((CheckBox) a.findViewById(R.id.chkRecebado)).isChecked());
		assertFalse(a.findViewById(R.id.btnGlobal).isEnabled());
	}

	@Test
	public void leeElQRDeLaTrampa() {
		leerQR("125&a&Trampa B");
		assertEquals("125", valor("trampa_id"));
		assertEquals("Trampa B", texto(R.id.txtVal2));

		// A non-numeric first part clears the trap id and brings back the --- placeholder.
		leerQR("xyz&a&Trampa C");
		assertEquals("", valor("trampa_id"));
		assertEquals("---", texto(R.id.txtVal2));
	}

	@Test
	public void unSoloOyenteDelGPSHastaCerrar() {
		leerQR("125&a&Trampa B");
		leerQR("126&a&Trampa C");
		// A second QR read must not add a second GPS listener, and destroying the activity removes
		// the one there is.
		assertEquals(1, shadowOf(Dispositivo.gps()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

		control.pause().stop().destroy();
		assertTrue(shadowOf(Dispositivo.gps()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void sinLectorAbreLaTienda() {
		Intent tienda = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=barcode%20scanner%20zxing%20team"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "tienda";
		info.activityInfo.name = "Tienda";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(tienda, info);
		// With activity checking on, only intents that resolve can start; only the store search is
		// registered, so the scanner intent fails and the store opens instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		a.findViewById(R.id.btnLeerQR).performClick();
		assertEquals(a.getString(R.string.msg_error_no_lector), ShadowToast.getTextOfLatestToast());
		assertEquals(tienda.getData(), shadowOf(a).getNextStartedActivity().getData());
	}

	@Test
	public void elGPSHabilitaGuardar() {
		Dispositivo.fijar(24.8, -107.3, 5f);
		// A fix alone does not enable saving; a trap must also have been read.
		assertFalse("sin QR no se guarda", a.findViewById(R.id.btnGlobal).isEnabled());

		listo("3");
		// 24.8091234 shows with five decimals and accuracy 5.0 shows as 5.
		assertEquals("24.80912", texto(R.id.txtLat));
		assertEquals("5", texto(R.id.txtAcc));
		assertTrue(a.findViewById(R.id.btnGlobal).isEnabled());
		assertEquals(a.getString(R.string.msg_listo), texto(R.id.lblInfoTop));

		Dispositivo.fijar(24.9, -107.4, 30f);
		// A fix with accuracy 30 disables saving again and restores the precision message.
		assertFalse(a.findViewById(R.id.btnGlobal).isEnabled());
		assertEquals(a.getString(R.string.msg_precision), texto(R.id.lblInfoTop));

		shadowOf(Dispositivo.gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// Idling the main looper delivers the provider change to the activity's listener.
		shadowOf(a.getMainLooper()).idle();
		assertEquals(a.getString(R.string.msg_habilitar_GPS), texto(R.id.lblInfoTop));
		shadowOf(Dispositivo.gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(a.getMainLooper()).idle();
		assertEquals(a.getString(R.string.msg_GPS_activado), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guardaEnLineaConStatus1() {
		listo("7");
		a.findViewById(R.id.btnGlobal).performClick();
		// Online, the record is stored as sent (status 1) and none stays pending.
		assertEquals(1, Dispositivo.filas(1));
		assertEquals(0, Dispositivo.filas(2));
		assertEquals(a.getString(R.string.msg_insertado_linea), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sinConexionQuedaPendiente() {
		Dispositivo.conexion(false);
		listo("7");
		a.findViewById(R.id.btnGlobal).performClick();
		// Offline, the record is still saved, as pending (status 2) for SubirDatos.
		assertEquals(1, Dispositivo.filas(2));
		assertEquals(a.getString(R.string.msg_insertado_local), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechazaCapturasInvalidas() {
		listo("");
		a.findViewById(R.id.btnGlobal).performClick();
		assertEquals(a.getString(R.string.lblVerificarVal1), ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.txtCapturas)).setText("-2");
		// Cleared so the next assertion sees the toast from the second click, not the first.
		ShadowToast.reset();
		a.findViewById(R.id.btnGlobal).performClick();
		assertEquals(a.getString(R.string.lblVerificarVal1), ShadowToast.getTextOfLatestToast());
		// Neither an empty nor a negative count creates a row.
		assertEquals(0, Dispositivo.filas(2) + Dispositivo.filas(1));
	}

	@Test
	public void elMenuAbreSubirDatosYSale() {
		shadowOf(a).clickMenuItem(R.id.optSubir);
		assertEquals(SubirDatos.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		shadowOf(a).clickMenuItem(R.id.optSalir);
		assertTrue(a.isFinishing());
	}

	@Test
	public void elFragmentoInflaElFormulario() {
		// Calls onCreateView directly with no container, only to check that the layout inflates.
		View v = new registro.PlaceholderFragment().onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
		assertNotNull(v.findViewById(R.id.btnGlobal));
	}
}
