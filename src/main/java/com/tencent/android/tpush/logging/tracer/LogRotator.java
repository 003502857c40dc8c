/*
 * Picks the file to write now and prunes old logs under one root directory. getCurrentFile
 * resolves today's date directory through getDirForDate, then selectCurrentFile lists that hour's
 * files through LogFileFilter and orders them with the comparator. It then decides whether to keep
 * the newest file or move to the next sequence number, deleting surplus files as it goes.
 * deleteExpiredFiles runs separately, removing whole date directories older than maxAge. The
 * remaining fields are plain settings held for callers.
 */
package com.tencent.android.tpush.logging.tracer;

import android.text.format.Time;

import com.tencent.android.tpush.logging.util.DateFormats;
import com.tencent.android.tpush.logging.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 循环删除过期日志.
 * <p/>
 * 文件夹命名规则: 年月日: yyyyMMdd, 位数: 8.
 * 文件命名规则:   时.序号.log
 * <p/>
 * 比如 20131108 这一天的第19小时的第一个文件为: 20131108/19.1.log
 * 20131108 这一天的第ＸＸ小时的第一个文件为: 20131108/XX.1.log
 */
public class LogRotator {
    private static FileFilter dirFilter = new DateDirFilter();

    private FileFilter logFileFilter = new LogFileFilter(this);

    private Comparator fileComparator = new LogFileComparator(this);

    /**
     * The MAX_VALUE defaults mean no size, count or age limit, though the constructor overwrites
     * all three.
     */
    private int maxFileSize = Integer.MAX_VALUE;

    private int maxFileCount = Integer.MAX_VALUE;

    private int bufferSize = 4096;

    private long checkInterval = 10000;

    private File logDir;

    private String fileNamePrefix = "Tracer.File";


    private int bucketCount = 10;

    private String fileSuffix = ".log";

    private long maxAge = Long.MAX_VALUE;

    /**
     * fileFlushInterval is stored as checkInterval, examineInterval as maxAge and syncBuckets as
     * bucketCount.
     */
    public LogRotator(File logDir, int maxFileCount, int maxFileSize, int fileBufferSize, String filePrefix, long fileFlushInterval, int syncBuckets, String fileNameSuffix, long examineInterval) {
        super();
        setLogDir(logDir);
        setMaxFileCount(maxFileCount);
        setMaxFileSize(maxFileSize);
        setBufferSize(fileBufferSize);
        setFileNamePrefix(filePrefix);
        setCheckInterval(fileFlushInterval);
        setBucketCount(syncBuckets);
        setFileSuffix(fileNameSuffix);
        setMaxAge(examineInterval);
    }

    /**
     * Returns local midnight of the directory's date in epoch milliseconds, or -1 when the name
     * doesn't parse.
     */
    public static long parseFileDate(File file) {
        long result = -1l;
        try {
            result = DateFormats.newDateFormat("yyyyMMdd").parse(file.getName()).getTime();
        } catch (Exception e) {
            result = -1l;
        }
        return result;
    }

    private File getFileForTime(long millis) {
        File dir = getDirForDate(millis);
        File result = selectCurrentFile(dir);
        return result;
    }

    private File selectCurrentFile(File dir) {
        File result = null;
        Time td = new Time();
        td.set(System.currentTimeMillis());
        File[] files = listLogFiles(dir);
        // Starts at sequence 1 when the hour has no files yet, e.g. 19.1.log at 19:xx.
        if (files == null || files.length == 0 || !files[0].getName().startsWith(String.valueOf(td.hour))) {
            int seq = 1;
            result = new File(dir, td.hour + "." + seq + getFileSuffix());
        } else {
            sortFiles(files);
            result = files[files.length - 1];
            // With maxFileCount 3 and 5 files, the first 2 in comparator order are deleted.
            int toDeleteCount = files.length - getMaxFileCount();
            // An oversized last file, e.g. 19.3.log, moves writing to 19.4.log, which is only
            // named here and not created. One extra old file is then deleted so the count stays
            // within the limit.
            if ((int) result.length() > getMaxFileSize()) {
                int index = parseFileIndex(result);
                result = new File(dir, td.hour + "." + (index + 1) + getFileSuffix());
                toDeleteCount ++;
            }
            for (int i = 0; i < toDeleteCount; i++) {
                files[i].delete();
            }
        }
        return result;
    }

    /**
     * Reads the sequence from the second dot-separated segment, so 19.3.log gives 3. It returns -1
     * when the segment is missing or not numeric.
     */
    static int parseFileIndex(File file) {
        int result = -1;
        try {
            String[] fileNameSegs = file.getName().split("\\.");
            result = Integer.parseInt(fileNameSegs[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public File getCurrentFile() {
        File result = getFileForTime(System.currentTimeMillis());
        return result;
    }

    /**
     * mkdirs returns false when the directory already exists, and the directory is returned either
     * way.
     */
    public File getDirForDate(long millis) {
        File dir = new File(getLogDir(), DateFormats.formatDate(millis));
        if (!dir.mkdirs()) {
            dir.isDirectory();
        }
        return dir;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setFileNamePrefix(String prefix) {
        this.fileNamePrefix = prefix;
    }

    public File[] sortFiles(File[] files) {
        Arrays.sort(files, fileComparator);
        return files;
    }

    /**
     * Age is measured from the directory date's midnight, so with maxAge of one day the directory
     * 20131108 is removed once 20131109 00:00 has passed.
     */
    public void deleteExpiredFiles() {
        if (getLogDir() != null) {
            File[] files = getLogDir().listFiles(dirFilter);
            if (files != null) {
                for (File file : files) {
                    long time = parseFileDate(file);
                    if (System.currentTimeMillis() - time > getMaxAge()) {
                        FileUtils.deleteRecursively(file);
                    }
                }
            }
        }
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public void setCheckInterval(long fileFlushInterval) {
        this.checkInterval = fileFlushInterval;
    }

    public void setFileSuffix(String fileNameSuffix) {
        this.fileSuffix = fileNameSuffix;
    }

    /**
     * listFiles returns null when parentDir can't be listed, and selectCurrentFile treats that
     * like an empty directory.
     */
    public File[] listLogFiles(File parentDir) {
        File[] _files = null;
        _files = parentDir.listFiles(logFileFilter);
        return _files;
    }

    public String getFileNamePrefix() {
        return this.fileNamePrefix;
    }

    public void setBufferSize(int filebufferSize) {
        this.bufferSize = filebufferSize;
    }

    public void setMaxAge(long examineInterval) {
        this.maxAge = examineInterval;
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    public int getMaxFileSize() {
        return this.maxFileSize;
    }

    public void setBucketCount(int syncBuckets) {
        this.bucketCount = syncBuckets;
    }

    public int getMaxFileCount() {
        return this.maxFileCount;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public long getCheckInterval() {
        return this.checkInterval;
    }

    public File getLogDir() {
        return this.logDir;
    }

    public int getBucketCount() {
        return this.bucketCount;
    }

    public String getFileSuffix() {
        return this.fileSuffix;
    }

    public long getMaxAge() {
        return this.maxAge;
    }


}
