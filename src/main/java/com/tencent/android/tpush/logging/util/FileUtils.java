/*
 * Zips files and directories, and deletes files or directory trees. zipFiles opens a
 * ZipOutputStream over the target file and hands each input to addToZip. addToZip recurses through
 * directories, building entry paths from the parent path plus each name. All of them share one
 * 4096-byte copy buffer. deleteRecursively empties a directory depth-first before deleting the
 * directory itself.
 */
package com.tencent.android.tpush.logging.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
	/**
	 * Recursively add file to a ZipOutputStream.
	 * 
	 * @throws IOException
	 */
	public static void addToZip(ZipOutputStream zos, File sourceFile,
			String tempPath, byte[] tmpBuf) throws IOException {
		if (zos != null && sourceFile != null) {
			if (!sourceFile.exists()) {
				throw new FileNotFoundException("Target File is missing");
			}

			// Nests the entry under the parent's path, so file a.log inside directory 20131108
			// becomes entry 20131108/a.log. A top-level input uses just its own name.
			String newPath = tempPath != null && !tempPath.isEmpty() ? tempPath
					+ File.separator + sourceFile.getName() : sourceFile
					.getName();

			// Anything that is neither a file nor a directory adds no entry.
			if (sourceFile.isFile()) {
				BufferedInputStream biffer = null;
				try {
					biffer = new BufferedInputStream(
							new FileInputStream(sourceFile));
					zos.putNextEntry(new ZipEntry(newPath));
					int bytesRead = -1;
					while (-1 != (bytesRead = biffer.read(tmpBuf, 0,
							tmpBuf.length))) {
						zos.write(tmpBuf, 0, bytesRead);
					}
				} finally {
					IoUtils.closeQuietly(biffer);
				}
			} else {
				if (sourceFile.isDirectory()) {
					File[] subFiles = sourceFile.listFiles();
					// A directory that can't be listed aborts the whole zip with an IOException.
					if (subFiles == null) {
						throw new IOException("Cannot list directory");
					}
					for (File sub : subFiles) {
						addToZip(zos, sub, newPath, tmpBuf);
					}
				}
			}
		} else {
			// Null stream or source is reported as an IOException so that zipFiles's catch handles
			// it too.
			throw new IOException("I/O Object got NullPointerException");
		}
	}

	/**
	 * Deletes the specified file.
	 * 
	 * @return the {@code true} if file was deleted successfully, otherwise
	 *         returns {@code false}.
	 */
	public static boolean deleteRecursively(File targetFile) {
		boolean result = false;
		if (targetFile != null) {
			if (targetFile.isFile()) {
				result = targetFile.delete();
				// A file that can't be deleted now is scheduled for deletion when the VM exits,
				// but the method still returns false.
				if (!result) {
					targetFile.deleteOnExit();
				} else {
					result = true;
				}
			} else {
				if (targetFile.isDirectory()) {
					File[] subFiles = targetFile.listFiles();
					if (subFiles != null) {
						for (File file : subFiles) {
							deleteRecursively(file);
						}
					}
					// The result reflects only the directory itself, and deletion fails while any
					// child is left.
					result = targetFile.delete();
				}
			}
		}
		return result;
	}

	public static boolean zipFiles(final File[] filesToZip,
			final File resultingZip) {
		boolean result = false;
		if (filesToZip != null && filesToZip.length > 0) {
			if (resultingZip != null) {
				ZipOutputStream zipper = null;
				try {
					byte[] tmpBuf = new byte[4096];
					zipper = new ZipOutputStream(new BufferedOutputStream(
							new FileOutputStream(resultingZip, false)));
					for (File f : filesToZip) {
						addToZip(zipper, f, null, tmpBuf);
					}
					zipper.flush();
					zipper.closeEntry();
					result = true;
				} catch (IOException iox) {
					result = false;
				} finally {
					IoUtils.closeQuietly(zipper);
				}
			}
		}
		return result;
	}
}
