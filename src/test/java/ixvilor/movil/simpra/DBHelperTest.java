/*
 * Robolectric checks of DBHelper: inserting, editing, status counts, resetting to pending,
 * deleting and upgrading records, lookups by date and trap, and raw SQL on catalog tables.
 * Robolectric gives each test a fresh application, so each starts from an empty database.
 */
package ixvilor.movil.simpra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	DBHelper dbH = new DBHelper(RuntimeEnvironment.getApplication(), Constants.SQLITE_DB_NAME, null, Constants.SQLITE_DB_VERSION);

	/**
	 * Takes alternating name and value strings; an odd count throws on the missing value.
	 */
	private static List<NameValuePair> valores(String... nombresYValores) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		for (int i = 0; i < nombresYValores.length; i += 2) {
			p.add(new BasicNameValuePair(nombresYValores[i], nombresYValores[i + 1]));
		}
		return p;
	}

	/**
	 * Counts a cursor's rows and closes it, so queries can be passed inline.
	 */
	private int cuenta(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void registros() {
		// insertar returns the new row id, positive on success.
		long id = dbH.insertar(valores("trampa_id", "125", "capturas", "3", "status", "2"));
		dbH.insertar(valores("trampa_id", "126", "capturas", "0", "status", "1"));
		assertTrue(id > 0);

		assertTrue(dbH.modificar((int) id, valores("capturas", "9")));
		// An id with no row gives false rather than throwing.
		assertFalse(dbH.modificar(999, valores("capturas", "9")));
		Cursor c = dbH.selectRecordFromID(String.valueOf(id));
		assertTrue(c.moveToFirst());
		assertEquals(9, c.getInt(c.getColumnIndex("capturas")));
		c.close();

		assertEquals(1, cuenta(dbH.selectClavesPorStatus(2)));
		// regresarTodos puts every row back to status 2: one pending plus one sent makes two
		// pending.
		assertTrue(dbH.regresarTodos());
		assertEquals(2, cuenta(dbH.selectClavesPorStatus(2)));

		assertTrue(dbH.eliminar((int) id));
		// Deleting twice fails the second time, since the row is gone.
		assertFalse(dbH.eliminar((int) id));
		assertEquals(1, cuenta(dbH.selectClavesPorStatus(2)));

		// After an upgrade no pending rows remain from before it.
		dbH.onUpgrade(dbH.getWritableDatabase(), Constants.SQLITE_DB_VERSION, Constants.SQLITE_DB_VERSION + 1);
		assertEquals(0, cuenta(dbH.selectClavesPorStatus(2)));
	}

	@Test
	public void consultasPorTrampa() {
		long id = dbH.insertar(valores("trampa_id", "125", "fecha", "2026-12-18", "status", "2"));
		dbH.insertar(valores("trampa_id", "126", "fecha", "2026-12-18", "status", "2"));

		// The two-argument form matches date and trap only and returns the id in column 0; the 126
		// row is left out.
		Cursor c = dbH.getIDFechaCampo("2026-12-18", "125");
		assertTrue(c.moveToFirst());
		assertEquals(id, c.getLong(0));
		assertEquals(1, c.getCount());
		c.close();
		// The third argument adds a status filter, given as text.
		assertEquals(1, cuenta(dbH.getIDFechaCampo("2026-12-18", "125", "2")));
		assertEquals(0, cuenta(dbH.getIDFechaCampo("2026-12-18", "125", "1")));
		assertEquals(1, cuenta(dbH.selectRecordFromClave("126")));
	}

	@Test
	public void catalogos() {
		assertTrue(dbH.execute("CREATE TABLE especies (id integer primary key, name text)"));
		dbH.execute("INSERT INTO especies VALUES (1, 'Anastrepha ludens')");
		dbH.execute("INSERT INTO especies VALUES (2, 'Anastrepha obliqua')");
		dbH.execute("INSERT INTO especies VALUES (3, 'Ceratitis capitata')");
		// execute reports an SQL failure as false instead of throwing.
		assertFalse(dbH.execute("INSERT INTO noexiste VALUES (1, 'x')"));

		Cursor c = dbH.selectFromTable("especies");
		assertEquals(3, c.getCount());
		assertTrue(c.moveToFirst());
		assertEquals("Anastrepha ludens", c.getString(1));
		c.close();
		assertEquals(3, cuenta(dbH.selectFromTabla("especies")));

		// Lookups return strings: the id for a name, "" when no row matches, "-1" when the query
		// fails, as on a missing table.
		assertEquals("2", dbH.getIDPorValor("especies", "Anastrepha obliqua"));
		assertEquals("Ceratitis capitata", dbH.getValorPorID("especies", "3"));
		assertEquals("", dbH.getIDPorValor("especies", "Toxotrypana"));
		assertEquals("-1", dbH.getIDPorValor("noexiste", "x"));
	}
}
