/*
 * Stores report content as text files in a "mwsdk_cache_tag" folder under the app cache directory,
 * one file per SdkConfig start-time value, and hands that content back for upload. Writes append
 * to the current start-time file. readOfflineData joins the other files and prunes old and
 * oversized ones, while readCurrentTimeLineData returns the current file and deletes it. The work
 * runs on AsyncExecutor threads, and results arrive through OfflineDataCallback. Writes and
 * current-file reads lock on the class; offline listing, reading and deleting do not.
 */
package com.mirovo.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mirovo.api.SdkConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public class CacheFileStore {
    static final String logTag = CacheFileStore.class.getSimpleName();

    public static void writeCacheContent(final String content,
                                         final String fileName) {
        AsyncExecutor.execute(new Runnable() {

            public void run() {
                // The class lock keeps the length check and the append together, and stops
                // readCurrentTimeLineData from reading and deleting the file between them.
                synchronized (CacheFileStore.class) {
                    try {
                        Context ctx = SdkConfig.getContext();
                        String existingContent = readCacheFile(ctx,
                                fileName);

                        // The whole new content is dropped when existing plus new length would
                        // pass 5000 characters. For example, 4800 existing and 300 new gives 5100,
                        // so nothing is written. A missing file reads as null and always passes.
                        if (existingContent != null
                                && (existingContent.length() + content
                                .length()) > 5000) {

                            Logger.logDebug(
                                    logTag,
                                    "RWUtils write content length beyond MAX_CONTENT_LENGTH");
                            return;
                        }
                        // The size check above reads the file named by fileName, while
                        // appendToCacheFile writes to the file named by the current start time.
                        boolean state = CacheFileStore.appendToCacheFile(ctx,
                                content, fileName);
                        Logger.logDebug(logTag, "RWUtils write content:"
                                + content);
                        Logger.logDebug(logTag, "RWUtils write status:" + state);
                    } catch (Exception e) {
                        Logger.logDebug(logTag, "RWUtils write error:" + e);
                    }

                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread; a missing context or a missing file only produces
     * a log line.
     */
    public static void deleteCacheFile(String fileName) {
        Context ctx = SdkConfig.getContext();
        if (ctx == null) {
            Logger.logError(logTag, "delete File: ctx null");
            return;
        }

        String filePath = getCacheDirPath(ctx) + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            boolean state = file.delete();
            Logger.logDebug(logTag, "delete File:" + filePath
                    + ", delete: " + state);
        } else {
            Logger.logDebug(logTag, "delete File: not exists "
                    + filePath);
        }
    }

    /**
     * fileName is the name to leave out, normally the current start time, so only the other files
     * are merged. The callback also runs when nothing was found and receives null or an empty
     * string.
     */
    public static void readOfflineData(final String fileName,
                                       final OfflineDataCallback callback) {
        AsyncExecutor.execute(new Runnable() {

            public void run() {
                try {
                    String[] fileList = listCacheFiles(fileName);

                    String content = concatCacheContents(fileList);
                    if (TextUtils.isEmpty(content)) {
                        Logger.logDebug(logTag,
                                "readOfflineData no data");
                    }
                    if (callback != null) {
                        callback.onDataLoaded(content);
                    }
                } catch (Exception ex) {
                    // When an exception occurs the callback is not invoked, so the caller's
                    // follow-up step does not run either.
                    Logger.logError(
                            logTag,
                            "readOfflineData error:"
                                    + ex.getMessage());
                }
            }
        });
    }

    public static void readCurrentTimeLineData(
            final OfflineDataCallback callback) {
        AsyncExecutor.execute(new Runnable() {

            public void run() {
                String content = null;
                // Reading and deleting under the class lock means an append from writeCacheContent
                // cannot land between them and vanish with the deleted file.
                synchronized (CacheFileStore.class) {
                    Context ctx = SdkConfig.getContext();
                    String filePath = getCacheDirPath(ctx)
                            + SdkConfig.getInstance().getStartTime();
                    File file = new File(filePath);
                    if (file.exists()) {
                        content = FileUtils.readTextFile(filePath);
                        // The file is deleted as soon as it has been read, before the callback
                        // sees the content, so the handed-out content no longer exists on disk.
                        boolean state = file.delete();
                        Logger.logDebug(logTag,
                                "readCurrentTimeLineData file deleted:"
                                        + state);
                    } else {
                        Logger.logDebug(logTag,
                                "readCurrentTimeLineData file no exists:"
                                        + filePath);
                    }
                }
                // Called outside the lock, so a slow callback does not hold up writers.
                if (callback != null)
                    callback.onDataLoaded(content);
            }
        });
    }

    /**
     * Deletes every file in the folder except the one named fileName. An empty fileName makes the
     * filter reject every name, so nothing is deleted.
     */
    public static void deleteAllCacheFiles(final String fileName) {
        AsyncExecutor.execute(new Runnable() {

            public void run() {
                try {
                    String[] cacheFileList = listCacheFiles(fileName);
                    if (cacheFileList == null || cacheFileList.length == 0) {
                        return;
                    }

                    for (String cacheFile : cacheFileList) {
                        deleteCacheFile(cacheFile);
                    }
                } catch (Exception ex) {
                    Logger.logError(
                            logTag,
                            "deleteAllCacheFile error:"
                                    + ex.getMessage());
                }
            }
        });
    }

    private static String concatCacheContents(String[] fileList) {
        if (fileList == null || fileList.length == 0) {
            return null;
        }

        Context ctx = SdkConfig.getContext();
        if (ctx == null) {
            return null;
        }
        // The name order decides which files count as the oldest to delete and the order in which
        // contents are joined.
        Arrays.sort(fileList);
        Logger.logDebug(logTag,
                "offline file list:" + Arrays.toString(fileList));
        StringBuilder content = new StringBuilder();
        int count = 0;
        // keep at most 3 cache files, the oldest beyond that are deleted
        int deleteCount = fileList.length
                - 3;
        // With three or fewer files deleteCount is zero or negative, so the delete branch never
        // runs.
        for (int i = 0; i < fileList.length; i++) {
            String cacheFile = fileList[i];

            // With 5 files deleteCount is 2, so indexes 0 and 1 are deleted and 2, 3 and 4 are
            // read.
            if (count < deleteCount) {
                Logger.logDebug(logTag,
                        "offline beyond MAX_CACHE_COUNT delete file");
                deleteCacheFile(cacheFile);
                count++;
                continue;
            }

            String fileContent = readCacheFile(ctx, cacheFile);
            // Empty files are skipped here but are not deleted, and they do not raise count.
            if (TextUtils.isEmpty(fileContent)) {
                continue;
            }

            // Oversized files are deleted too.
            if (fileContent.length() > 5000) {
                Logger.logDebug(logTag,
                        "offline beyond MAX_CONTENT_LENGTH delete file");
                deleteCacheFile(cacheFile);
                count++;
                continue;
            }

            // Contents are joined with commas. For example, files holding "a" and "b,c" give
            // "a,b,c", matching the comma-separated form that writeTextFile builds inside each
            // file.
            if (content.length() > 0) {
                content.append(",");
                content.append(fileContent);
            } else {
                content.append(fileContent);
            }
        }
        return content.toString();

    }

    /**
     * Returns null when the context is missing or the folder does not exist; otherwise returns the
     * names in the folder other than fileName. An empty fileName yields an empty array.
     */
    static String[] listCacheFiles(final String fileName) {
        Context ctx = SdkConfig.getContext();
        String[] cacheFileList = null;
        if (ctx != null) {
            String cacheDirPath = ctx.getCacheDir() + File.separator
                    + "mwsdk_cache_tag";
            File cacheDir = new File(cacheDirPath);

            if (cacheDir.exists() && cacheDir.isDirectory()) {
                cacheFileList = cacheDir.list(new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        return !TextUtils.isEmpty(fileName)
                                && !fileName.equals(name);
                    }
                });
            }
        }
        return cacheFileList;
    }

    static boolean appendToCacheFile(Context ctx, String content,
                                     String fileName) {

        if (ctx == null) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // The target is the file named by SdkConfig's start time. writeTextFile puts a comma
        // before the new text when the file already has content, so repeated appends build a
        // comma-separated list.
        String filePath = getCacheDirPath(ctx)
                + SdkConfig.getInstance().getStartTime();
        return FileUtils.writeTextFile(filePath, content, true);
    }

    static String readCacheFile(Context ctx, String fileName) {
        if (ctx == null) {
            return null;
        }
        // Returns null without a context or when the file is missing; readTextFile drops line
        // breaks from what it returns.
        String filePath = getCacheDirPath(ctx) + fileName;
        return FileUtils.readTextFile(filePath);
    }

    /**
     * Ends with a separator so that callers can append a bare file name.
     */
    private static String getCacheDirPath(Context ctx) {
        return ctx.getCacheDir() + File.separator
                + "mwsdk_cache_tag" + File.separator;
    }
}
