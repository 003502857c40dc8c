/*
 * Collects independent device and file helpers: memory class, bitmap size, free disk space,
 * decoding a bitmap file while deleting unreadable ones, the first IPv4 address and an asset-tree
 * copy to disk. It also holds a planar coordinate transform, screen width, an input-length limit
 * and recursive deletion. They share no state; only the asset copy and the deletion call back into
 * this class.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StatFs;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class DeviceUtils {
    public static int getMemoryClassMb(Context context) {
        // "activity" is the value of Context.ACTIVITY_SERVICE; getMemoryClass reports the per-app
        // heap limit in megabytes.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        return activityManager.getMemoryClass();
    }

    public static int getBitmapByteCount(Bitmap bitmap) {
        // Row bytes include any row padding; a 100x50 ARGB_8888 bitmap without padding gives 400 *
        // 50 = 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static long getUsableSpace(File path1) {
        // File.getUsableSpace exists from SDK 9; older systems fall back to StatFs.
        if (Build.VERSION.SDK_INT >= 9) {
            return path1.getUsableSpace();
        }
        StatFs stats = new StatFs(path1.getPath());
        // Casting to long before multiplying keeps block size times block count from overflowing
        // int.
        return (long) stats.getBlockSize() * stats.getAvailableBlocks();
    }

    public static Bitmap decodeValidBitmap(String imageUrl) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The full image is decoded; BitmapFactory sets outWidth and outHeight to -1 when decoding
        // fails, which the check below relies on.
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, opts);
        int bitmapWidth = opts.outWidth;
        int bitmapHeight = opts.outHeight;

        // imageUrl is used as a local file path; a file that cannot be decoded is deleted and null
        // is returned.
        if (bitmapWidth == -1 || bitmapHeight == -1) {
            File file = new File(imageUrl);
            file.delete();
            bitmap = null;
        }
        return bitmap;
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order.
                    // It gives null when there is none or enumeration throws.
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    public static void copyAssetsDir(final Context context, String controlsDir,
                                     String targetDir) {
        try {
            // Files land under targetDir with their asset-relative path: asset a/b.png goes to
            // targetDir/a/b.png.
            File absTargetDir = new File(targetDir + File.separator + controlsDir);
            if (!absTargetDir.exists() && !absTargetDir.isDirectory()) {
                absTargetDir.mkdirs();
            }
            String[] dirs = context.getAssets().list(controlsDir);
            for (int i = 0; i < dirs.length; i++) {
                String fileName = dirs[i];
                String absFileName = controlsDir + File.separator + fileName;
                try {
                    // Opening a directory as an asset throws, so the catch treats the entry as a
                    // directory and recurses. A file opens, is closed at once and is then copied.
                    InputStream is = context.getAssets().open(absFileName);
                    is.close();
                    copyAssetFile(context, absFileName, targetDir);
                } catch (Exception e) {
                    copyAssetsDir(context, absFileName, targetDir);
                }
            }
        } catch (IOException e) {
            // A failed listing is only printed, and that directory's copy stops.
            e.printStackTrace();
        }
    }

    /**
     * Copies in 10 KB chunks and returns false on any IOException, true otherwise; copyAssetsDir
     * ignores the result.
     */
    private static boolean copyAssetFile(Context context, String assetsName,
                                         String targetDir) {
        try {
            InputStream is = context.getAssets().open(assetsName);
            FileOutputStream fos = new FileOutputStream(
                    targetDir + File.separator + assetsName);
            byte[] buffer = new byte[10240];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) > 0) {
                fos.write(buffer, 0, byteCount);
            }
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static final String[] HEX_DIGITS = new String[]{"0", "1", "2",
            "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static final char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Works in place and returns the same array, with index 1 as x input and index 0 as y input.
     * Both are shifted by fixed offsets and turned into radius z and angle theta with small sine
     * and cosine corrections using xPi. The result is written back as z cos theta and z sin theta.
     */
    public static double[] transformCoordinates(double[] arrayOfDouble) {
        double customLng = arrayOfDouble[1];
        double customLat = arrayOfDouble[0];
        double x = customLng - 0.0065D;
        double y = customLat - 0.006D;
        double z = Math.sqrt(x * x + y * y) - 0.00002D
                * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003D
                * Math.cos(x * xPi);
        arrayOfDouble[1] = (z * Math.cos(theta));
        arrayOfDouble[0] = (z * Math.sin(theta));
        return arrayOfDouble;
    }

    public static double pi = 3.141592653589793D;
    public static double xPi = 52.35987755982988D;
    public static double semiMajorAxis = 6378245;
    public static double ee = 0.006693421622965943D;

    public static int getScreenWidth(Context context) {
        // Width in pixels of the default display.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    /**
     * 限制EditText最多输入240个字符
     */
    public static void limitInputLength(EditText editText) {
        // setFilters replaces any filters already on the field, so others must be added to this
        // array.
        InputFilter[] filters = {new InputFilter.LengthFilter(240)};

        editText.setFilters(filters);
    }

    /**
     * 删除文件，或递归删除文件夹及其中的所有文件
     */
    public static void deleteRecursively(String pPath) {
        // Paths that StringUtils.isBlank reports blank are ignored.
        if (StringUtils.isBlank(pPath)) {
            return;
        }
        File dir = new File(pPath);
        if (dir.isDirectory()) {
            // Children are removed depth-first before their directory.
            for (File file : dir.listFiles()) {
                String filePath = file.getAbsolutePath();
                DeviceUtils.deleteRecursively(filePath);
            }
        }
        // A directory is deleted only if empty afterwards, so a child that could not be deleted
        // keeps it and its parents in place.
        if (dir.isDirectory()) {
            int size = dir.listFiles().length;
            if (size == 0) {
                dir.delete();
            }

        } else {
            dir.delete();
        }
    }

}
