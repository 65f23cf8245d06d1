/*
 * Robolectric checks of SubirDatos: records are stored locally as insertaLocal would, the screen
 * is opened and its send control pressed, and the label before and after plus the status counts
 * are compared. Online sends rely on the server accepting each record.
 */
package ixvilor.movil.simpra;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubirDatosTest {

	DBHelper dbH;

	@Before
	public void preparar() {
		Dispositivo.preparar(true);
		dbH = new DBHelper(RuntimeEnvironment.getApplication(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);
	}

	/** A record as insertaLocal stores it. */
	private void registro(String trampa, String status) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		// Fills every column; only trampa_id and status vary between calls.
		String[][] campos = {{"imei", "356938035643809"}, {"fecha", "2026-12-18"}, {"fechaHora", "2026-12-18 09:30:00"},
				{"longitud", "-107.3941"}, {"latitud", "24.8091"}, {"accuracy", "5.0"}, {"updated", "2026-12-18 09:30:00"},
				{"status", status}, {"trampa_id", trampa}, {"capturas", "4"}, {"recebado", "0"}, {"feromona", "1"}};
		for (String[] c : campos) {
			p.add(new BasicNameValuePair(c[0], c[1]));
		}
		dbH.insertar(p);
	}


	/** Opens SubirDatos, presses its send button and returns what lblConteo said before and after. */
	private String[] enviar() {
		SubirDatos s = Robolectric.buildActivity(SubirDatos.class).setup().get();
		TextView conteo = s.findViewById(R.id.lblConteo);
		String antes = conteo.getText().toString();
		((ViewGroup) conteo.getParent()).getChildAt(1).performClick();
		return new String[]{antes, conteo.getText().toString()};
	}

	@Test
	public void enviaLosPendientes() {
		registro("125", "2");
		registro("126", "2");
		registro("127", "1");
		String[] conteo = enviar();
		// Only the two status-2 rows are counted; the status-1 row is not resent.
		assertEquals("Registros pendientes: 2", conteo[0]);
		assertEquals("Registros enviados: 2. Pendientes: 0", conteo[1]);
		// Both pending rows are now status 1, beside the one already sent.
		assertEquals(3, Dispositivo.filas(1));
	}

	@Test
	public void sinPendientesNoEnvia() {
		registro("127", "1");
		// With nothing pending, the zero-records message comes before any network check, and the
		// sent row stays as it was.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_error_cero_registros), enviar()[1]);
		assertEquals(1, Dispositivo.filas(1));
	}

	@Test
	public void sinConexionQuedanPendientes() {
		Dispositivo.conexion(false);
		registro("125", "2");
		// Offline, the row is not sent and stays pending.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_error_no_connection), enviar()[1]);
		assertEquals(1, Dispositivo.filas(2));
	}
}
