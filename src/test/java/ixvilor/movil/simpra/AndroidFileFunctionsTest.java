/*
 * Robolectric checks of AndroidFileFunctions on trampas.txt: write, append, read back, overwrite
 * and delete with storage mounted, and a refused write with storage removed.
 */
package ixvilor.movil.simpra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidFileFunctionsTest {

	Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void escribeLeeYBorraEnDescargas() {
		// Writes need external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		assertTrue(AndroidFileFunctions.setFileValue("trampas.txt", "125", ctx));
		assertTrue(AndroidFileFunctions.appendFileValue("trampas.txt", "\n126", ctx));
		// The read-back holds each line followed by a newline, so "125" plus "\n126" reads as
		// "125\n126\n".
		assertEquals("125\n126\n", AndroidFileFunctions.getFileValue("trampas.txt", ctx));

		// setFileValue replaces the content rather than appending.
		assertTrue(AndroidFileFunctions.setFileValue("trampas.txt", "127", ctx));
		assertEquals("127\n", AndroidFileFunctions.getFileValue("trampas.txt", ctx));

		AndroidFileFunctions.deleteFile("trampas.txt", ctx);
		// A deleted file reads as null, not as an empty string.
		assertNull(AndroidFileFunctions.getFileValue("trampas.txt", ctx));
	}

	@Test
	public void sinAlmacenamientoNoEscribe() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(AndroidFileFunctions.setFileValue("trampas.txt", "125", ctx));
	}
}
