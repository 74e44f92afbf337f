/*
 * Finds and creates sticker folders under the app's files directory. getAppFilesDir caches the
 * first context's filesDir, and getStickerFolder uses it to make sure MBSticker/<name> exists.
 * ensureFolder returns null whenever a directory is missing and cannot be created, so callers must
 * handle a null folder.
 */
package app.sticker.util

import android.content.Context
import java.io.File

object StickerStorage {
    private var cachedFilesDir: File? = null

    private fun ensureFolder(filesDir: File, folderName: String? = null): File? {
        val mbStickerDir = File(filesDir, "MBSticker")
        if (!mbStickerDir.exists() && !mbStickerDir.mkdirs()) {
            return null
        }
        if (folderName == null) {
            return mbStickerDir
        }

        val folder = File(filesDir, "MBSticker" + File.separator + folderName)
        if (!folder.exists() && !folder.mkdirs()) {
            "createFolder : MBSticker/" +folderName + " not exist"
            return null
        }
        return folder
    }

    fun getStickerFolder(context: Context, stickersFolderName: String): File? {
        val filesDir = getAppFilesDir(context)
        return ensureFolder(filesDir!!, stickersFolderName)
    }

    /**
     * Returns the app's files directory, looked up once and then cached.
     */
    @JvmStatic
    @Synchronized
    fun getAppFilesDir(context: Context): File? {
        // Only the first call reads context.filesDir; later calls return the cached directory
        // whatever context they pass.
        if (cachedFilesDir == null)
            cachedFilesDir = context.filesDir
        val filesDir = cachedFilesDir
        return filesDir
    }

}
