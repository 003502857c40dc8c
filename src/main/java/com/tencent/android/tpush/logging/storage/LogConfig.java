/*
 * Holds the relative log directory path and an upload address built from a shared domain constant.
 */
package com.tencent.android.tpush.logging.storage;

import com.tencent.android.tpush.service.config.Constants;

import java.io.File;

public interface LogConfig {
    String logDirPath = "tencent" + File.separator + "TPush" + File.separator + "Logs";
    String uploadUrl = "http://" + Constants.DOMAIN + "/uploadTpnsLog.php";
}
