/*
 * Robolectric checks of updateTable and fillCombo on catalog tables that @Before creates; they
 * rely on the server answering three especies rows and not answering success 1 for cultivos.
 */
package ixvilor.movil.simpra;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuncionesGeneralesTest {

	Context ctx = RuntimeEnvironment.getApplication();
	FuncionesGenerales func = new FuncionesGenerales(ctx);
	DBHelper dbH = new DBHelper(ctx, Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);

	@Before
	public void tablas() {
		dbH.execute("CREATE TABLE especies (id integer primary key, name text)");
		dbH.execute("CREATE TABLE cultivos (id integer primary key, name text)");
		dbH.execute("INSERT INTO cultivos VALUES (1, 'Mango')");
	}

	@Test
	public void actualizaLaTablaYLlenaElCombo() {
		func.updateTable("especies");
		assertEquals("2", dbH.getIDPorValor("especies", "Anastrepha obliqua"));

		Spinner cbo = new Spinner(ctx);
		// The spinner gets one name per row, in row order.
		func.fillCombo(cbo, dbH.selectFromTable("especies"));
		assertEquals(3, cbo.getCount());
		assertEquals("Anastrepha ludens", cbo.getItemAtPosition(0));
	}

	@Test
	public void unaTablaDesconocidaQuedaComoEstaba() {
		// Without success 1 the existing Mango row must survive untouched.
		func.updateTable("cultivos");
		assertEquals("Mango", dbH.getValorPorID("cultivos", "1"));
	}
}
