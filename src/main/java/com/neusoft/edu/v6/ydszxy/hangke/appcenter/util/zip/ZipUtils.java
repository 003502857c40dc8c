package com.neusoft.edu.v6.ydszxy.hangke.appcenter.util.zip;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded zip file, or an asset folder of the app, into a directory on the device.
 */
public final class ZipUtils {

	private ZipUtils() {
	}

	/**
	 * Unpacks every entry of the zip file under destDir, keeping the entries' paths.
	 */
	public static void unzip(File zipFile, String destDir) throws IOException {
		File dest = new File(destDir);
		ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(dest, entry.getName());
				String destPath = dest.getCanonicalPath();
				String targetPath = target.getCanonicalPath();
				if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
					throw new IOException("Zip entry outside destination: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					target.getParentFile().mkdirs();
					copy(in, target);
				}
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Unpacks the asset folder (or file) assetPath, with all it holds, into destDir: "htmlBase"
	 * becomes destDir/htmlBase. A failure is logged.
	 */
	public static void unzipAsset(Context context, String assetPath, String destDir) {
		try {
			copyAsset(context.getAssets(), assetPath, new File(destDir, assetPath));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copyAsset(AssetManager assets, String path, File target) throws IOException {
		String[] children = assets.list(path);
		if (children != null && children.length > 0) {
			target.mkdirs();
			for (String child : children) {
				copyAsset(assets, path + "/" + child, new File(target, child));
			}
		} else {
			target.getParentFile().mkdirs();
			InputStream in = assets.open(path);
			try {
				copy(in, target);
			} finally {
				in.close();
			}
		}
	}

	private static void copy(InputStream in, File target) throws IOException {
		FileOutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			out.close();
		}
	}
}
