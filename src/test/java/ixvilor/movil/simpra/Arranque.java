package ixvilor.movil.simpra;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: opens registro under Robolectric on a phone set up as in the field and
 * prints its screen. Run with: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void abrir() {
		Dispositivo.preparar(true);
		registro a = Robolectric.buildActivity(registro.class).setup().get();
		System.out.println("SIMPRA - registro");
		System.out.println("mensaje:   " + texto(a, R.id.lblInfoTop));
		System.out.println("trampa:    " + texto(a, R.id.txtVal2));
		System.out.println("latitud:   " + texto(a, R.id.txtLat));
		System.out.println("longitud:  " + texto(a, R.id.txtLon));
		System.out.println("precision: " + texto(a, R.id.txtAcc));
		System.out.println("capturas:  " + texto(a, R.id.txtCapturas));
		System.out.println("feromona:  " + ((CheckBox) a.findViewById(R.id.chkFeromona)).isChecked());
		System.out.println("recebado:  " + ((CheckBox) a.findViewById(R.id.chkRecebado)).isChecked());
		System.out.println("guardar:   " + (a.findViewById(R.id.btnGlobal).isEnabled() ? "habilitado" : "deshabilitado"));
	}

	private static String texto(registro a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
