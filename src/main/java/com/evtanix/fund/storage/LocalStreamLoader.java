/*
 * Reads and writes files by name in the app's cache directory, and opens assets and local paths.
 * openFile, loadBytes and writeFile resolve names against getCacheDir, so the system may delete
 * these files when storage runs low. Failures come back as null or false instead of exceptions;
 * stack traces are printed for read, write and asset errors but not for a file that does not
 * exist.
 */
package com.evtanix.fund.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地文件读写：私有文件保存在应用的缓存目录（退出登录时从该目录删除 userinfo.txt），
 * 另可打开 assets 中的文件和本地路径形式的地址。
 */
public final class LocalStreamLoader {

	private LocalStreamLoader() {
	}

	/**
	 * 打开私有文件
	 * 
	 * @return 文件不存在时返回 null
	 */
	public static InputStream openFile(Context context, String name) {
		try {
			// The caller owns the returned stream and has to close it.
			return new FileInputStream(new File(context.getCacheDir(), name));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * 读取私有文件的全部内容
	 * 
	 * @return 文件不存在或读取失败时返回 null
	 */
	public static byte[] loadBytes(Context context, String name) {
		InputStream in = openFile(context, name);
		if (in == null) {
			return null;
		}
		try {
			// The finally block closes the stream whether readAll succeeds or fails.
			return readAll(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 写入（覆盖）私有文件
	 * 
	 * @return 是否写入成功
	 */
	public static boolean writeFile(Context context, String name, byte[] data) {
		if (data == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so the old content is replaced; a name
			// that contains directories needs those directories to exist already.
			out = new FileOutputStream(new File(context.getCacheDir(), name));
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * 打开 assets 中的文件
	 * 
	 * @return 打开失败时返回 null
	 */
	public static InputStream openStream(Context context, String assetName) {
		try {
			return context.getAssets().open(assetName);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 打开本地路径（或 file:// 地址）指向的文件
	 * 
	 * @return 文件不存在时返回 null
	 */
	public static InputStream load(String url) {
		if (url == null) {
			return null;
		}
		String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
		try {
			return new FileInputStream(path);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	/**
	 * Close errors are printed rather than thrown, so they do not replace the result of the
	 * calling method.
	 */
	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
