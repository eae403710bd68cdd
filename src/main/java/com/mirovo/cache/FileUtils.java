/*
 * Plain-text file helpers for the cache store and the device identity code. They read a UTF-8 file
 * into one trimmed string, write or append text with comma separation, and keep a per-app device
 * identifier file in a ".com.mwsdk.device" folder on external storage. The device-file calls need
 * mounted storage and the WRITE_EXTERNAL_STORAGE permission, and otherwise read or write nothing.
 * Most failures are logged or swallowed.
 */
package com.mirovo.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
	private static final String logTag = FileUtils.class.getSimpleName();

	/**
	 * Parents are created only when the target is missing; a mkdirs failure is ignored and
	 * surfaces later when the file itself is created.
	 */
	public static void ensureParentDir(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (!file.exists()) {
				File parentFile = file.getParentFile();
				if (parentFile != null)
					parentFile.mkdirs();
			}
		}
	}

	public static String readTextFile(String path) {
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		StringBuilder builder = null;
		try {
			File file = new File(path);
			// Lines are joined without their breaks and the result is trimmed, so "a\nb" reads
			// back as "ab". A missing path gives null, and an error part-way through returns what
			// was read so far.
			if (file.isFile() && file.exists()) {
				inputStreamReader = new InputStreamReader(
						new FileInputStream(file), "UTF-8");
				bufferedReader = new BufferedReader(inputStreamReader);
				String line;
				builder = new StringBuilder();
				while ((line = bufferedReader.readLine()) != null) {
					builder.append(line);
				}
				bufferedReader.close();
				inputStreamReader.close();
			}
		} catch (Exception e) {
			Logger.logError(logTag, "readTxtFile error:" + e.getMessage());
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException ex) {
					// ignore
				}
			}
		}
		return builder != null ? builder.toString().trim() : null;
	}

	public static boolean writeTextFile(String path, String content,
			boolean append) {

		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
			return false;
		}

		File file = new File(path);
		FileOutputStream fos = null;
		try {
			ensureParentDir(path);
			if (file.exists() || file.createNewFile()) {
				long len = file.length();
                // A comma is added whenever the file is non-empty, so appending "x" to a file
                // holding "a" leaves "a,x".
                if(len>0){
                    content = "," + content;
                }
				fos = new FileOutputStream(file, append);
				fos.write(content.getBytes());
				fos.flush();
				return true;
			}
		} catch (IOException e) {
			Logger.logError(logTag, "writeFile error:" + e.getMessage());
			// On an I/O error the whole file is deleted, including any content it held before this
			// write.
			file.delete();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
					// ignore
				}
			}
		}

		return false;
	}

	public static String readDeviceFile(Context context, int appId) {
		String result = null;

		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState()) && hasStoragePermission(context)) {
				// 得到存储卡目录 文件夹
				File dir = new File(Environment.getExternalStorageDirectory(),
						".com.mwsdk.device");
				String[] fileList = dir.list();

				if (fileList != null && fileList.length > 0) {
					for (String file : fileList) {
						// An entry containing "<appId>_device" triggers a read of
						// "<appId>_device.dat"; for example, app id 7 reads "7_device.dat". The
						// result stays null when storage, permission or a matching entry is
						// missing.
						if (file.contains("" + appId + "_device")) {
							String path = dir.getAbsolutePath() + File.separator
									+ appId + "_" + "device.dat";
							result = readTextFile(path);
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			// ignore
		}
		return result;
	}

	public static void writeDeviceFile(Context context, String imei, int appId) {
		// A null or empty identifier writes nothing.
		if (!TextUtils.isEmpty(imei)) {
			try {
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState()) && hasStoragePermission(context)) {

					File dir = new File(Environment.getExternalStorageDirectory(),
							".com.mwsdk.device");
					String path = dir.getAbsolutePath() + File.separator + appId
							+ "_" + "device.dat";
					if (!dir.exists()) {

						// The file is written only when the folder was created here; if mkdirs
						// fails, nothing is written.
						if (dir.mkdirs()) {
							writeTextFile(path, imei, false);
						}
					} else {

						File f = new File(path);

						// An existing file is left alone, so the first stored identifier is not
						// replaced by this method.
						if (!f.exists()) {
							writeTextFile(path, imei, false);
						}
					}
				}
			} catch (Exception ex) {

			}
		}
	}
	
	private static boolean hasStoragePermission(Context context) {
		return context.checkCallingOrSelfPermission(
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
	}
}
