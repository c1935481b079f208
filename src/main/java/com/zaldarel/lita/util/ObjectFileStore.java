package com.zaldarel.lita.util;

import android.content.Context;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.zaldarel.lita.application.LTApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileStore {
	
	
	/**
	 * To load an object from a File, using InputStream to read.
	 * Use {@link ObjectFileStore#saveObject(Context, String, Object)} method with the same name.
	 * @param context
	 * @param fileName
	 */
	public static Object loadObject(Context context, String fileName) {
		Object rtn = null;
		
		// context must not be null because it will be used in getting file.
		context = (context==null?LTApplication.appContext:context);
		
		File srcFile = new File(context.getFilesDir(), fileName);
		if (srcFile.exists()) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			try {
				fis = new FileInputStream(srcFile);
				ois = new ObjectInputStream(fis);
				rtn = ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.closeSilently(fis);
				IoUtils.closeSilently(ois);
			}
		}
		
		return rtn;
	}
	
	/**
	 * To save a certain object with a File format to internal storage.<br>
	 * Use {@link ObjectFileStore#loadObject(Context, String)} method to load it back.
	 * @param fileName
	 * @param obj
	 */
	public static void saveObject(Context context, String fileName, Object obj) {
		// A null object writes nothing and leaves any existing file as it is.
		if (obj!=null) {
			// context must not be null
			context = (context==null ? LTApplication.appContext : context);
			File file = new File(context.getFilesDir(), fileName);
			File folder = file.getParentFile();
			
			// fileName may hold subfolders, so parent folders are created first.
			if (!folder.exists()) {
				folder.mkdirs();
			}
			
			File tmpFile = new File(folder, file.getName() + ".tmp");
			boolean written = false;
			FileOutputStream fos = null;
			ObjectOutputStream oos = null;
			try {
				tmpFile.createNewFile();
				fos = new FileOutputStream(tmpFile);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(obj);
				oos.close();
				written = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.closeSilently(fos);
				IoUtils.closeSilently(oos);
			}
			// The existing file is replaced only after a complete write.
			if (!written || !tmpFile.renameTo(file)) {
				tmpFile.delete();
			}
		}
	}
	
	
	/**
	 * A missing file is a no-op. The result of delete is ignored.
	 */
	public static void deleteObject(Context context, String fileName) {
		
		// context must not be null
		context = (context==null ? LTApplication.appContext : context);
		File file = new File(context.getFilesDir(), fileName);
		
		if (file.exists()) {
			file.delete();
		}
	}
}
