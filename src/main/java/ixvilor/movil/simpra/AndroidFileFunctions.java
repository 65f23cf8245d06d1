package ixvilor.movil.simpra;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class AndroidFileFunctions {	
	
	/**
	 * Reads a file from the public Downloads folder, where writeToFile writes, and returns it with
	 * every line ending in "\n", so a file without a final newline gains one. Returns null on any
	 * IOException, including a missing file.
	 */
	public static String getFileValue(String fileName, Context context){
		String result = null;
		try (FileInputStream fIn = new FileInputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName))) {
			StringBuffer outStringBuf = new StringBuffer();
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader inBuff = new BufferedReader(isr);
			String inputLine = null;
			while ((inputLine = inBuff.readLine()) != null) {
				outStringBuf.append(inputLine);
				// append a newline char
				outStringBuf.append("\n");
			}
			inBuff.close();
			return outStringBuf.toString();
		} catch (IOException e) {
		}
		return result;
	}	
	
	public static boolean appendFileValue(String fileName, String Value, Context context){
		return writeToFile(fileName, Value, context, Context.MODE_APPEND);  
	}
	public static boolean setFileValue(String fileName, String Value, Context context){
		return writeToFile(fileName, Value, context, Context.MODE_WORLD_READABLE);  
	}	
	
	/**
	 * Writes to the public Downloads folder on external storage. MODE_WORLD_READABLE and
	 * MODE_WORLD_WRITEABLE truncate the file, MODE_APPEND appends, and any other value, or storage
	 * that is not writable, returns false.
	 */
	public static boolean writeToFile(String fileName, String Value, Context context, int writeOrAppendMode)
	{
		/* Checks if external storage is available for read and write */
		boolean result = false;
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageWriteable = false;
		boolean mExternalStorageAvailable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
				
		if (mExternalStorageAvailable && mExternalStorageWriteable) {
			
			File path = Environment.getExternalStoragePublicDirectory(
		            Environment.DIRECTORY_DOWNLOADS);
		    File file = new File(path, fileName);
			
			if(writeOrAppendMode == Context.MODE_WORLD_READABLE || writeOrAppendMode == Context.MODE_WORLD_WRITEABLE || writeOrAppendMode == Context.MODE_APPEND){
				try (FileOutputStream fos = new FileOutputStream(file, writeOrAppendMode == Context.MODE_APPEND)) {
					// getBytes uses the platform default charset.
					fos.write(Value.getBytes());
					fos.close();
					result = true;
				}catch (IOException e) {
					return result;
				}
			}
			else{
				return result;
			}
		}
		return result;
	}
	
	public static void deleteFile(String fileName, Context context){
		new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).delete();
	}	

}
