package com.minonia.android.applogs

import android.content.Context
import com.bridato.syncdrive.android.model.util.ZipCompressor
import com.minonia.android.logging.Logger
import java.io.File

/**
 * This manager handles creating, storing, and removing log files on the local device.
 *
 * Several of its methods are just wrappers of the getLogFile method,
 * one for each log file type (txt, key, zip).
 */
class AppLogFileManager(
    private val log: Logger,
    private val context: Context,
    private val zipUtils: ZipCompressor
) {

    /**
     * This method deletes the specified file.
     * @param file the file to delete
     */
    private fun deleteFile(file: File) {
        // Missing files are skipped; only an exception from delete is logged.
        if (file.exists()) {
            try {
                file.delete()
            } catch (e: Exception) {
                log.error("LogIOUtils", "Exception at:", e)
            }
        }
    }

    /**
     * This method gets the specified log file, creating the log directory if needed.
     * @param name The name of the file to get.
     * @return The corresponding file.
     */
    private fun getLogFile(name: String): File {
        // Log files live in an "applog" folder under the app's external files directory, e.g.
        // applog/report.txt.
        val dir = File(context.getExternalFilesDir(null), "applog")
        if (!dir.exists()) {
            // mkdir makes only this last level; getExternalFilesDir creates its own directory when
            // it returns one.
            dir.mkdir()
        }
        return File(dir, name)
    }

    /**
     * This method can be used to delete all 3 files used for the log
     * it takes in a filename and then appends the extension to generate the file names.
     *
     * @param fileName name of the log to delete
     */
    fun deleteLogFiles(fileName: String) {
        // All three share one base name, e.g. "log1" removes log1.txt, log1.key and log1.zip.
        deleteFile(getTextFile(fileName))
        deleteFile(getKeyFile(fileName))
        deleteFile(getZipFile(fileName))
    }

    /**
     * This method fetches the key file (extension: .key).
     * @param fileName name of the log file without any extensions
     */
    fun getKeyFile(fileName: String): File {
        return getLogFile("$fileName.key")
    }

    /**
     * This method fetches the log file (extension: .txt).
     * @param fileName name of the log file without any extensions
     */
    fun getTextFile(fileName: String): File {
        return getLogFile("$fileName.txt")
    }

    /**
     * Get the zipped log file.
     * @param fileName name of the log file without any extensions
     */
    fun getZipFile(fileName: String): File {
        return getLogFile("$fileName.zip")
    }

    /**
     * This method creates the zip file from the text file of the log and,
     * if requested, its key file, and returns the zipped file.
     * @return <File> The log file compressed into a zip, or null if zipping failed.
     */
    fun buildLogZip(fileName: String, addKey: Boolean): File? {
        val zipFile: File = getZipFile(fileName)
        // Removing the old zip first means a failed zip leaves no stale archive behind from an
        // earlier run.
        deleteFile(zipFile)
        // Zip the log, adding the key file if requested
        try {
            if (addKey) {
                // The key file goes into the same archive as the text file.
                zipUtils.zipFiles(zipFile, getTextFile(fileName), getKeyFile(fileName))
            } else {
                zipUtils.zipFiles(zipFile, getTextFile(fileName))
            }
        } catch (e: Exception) {
            log.error("LogIOUtils", "Exception at getLogZipFile:", e)
            // Callers get null instead of the zip file when zipping throws.
            return null
        }
        return zipFile
    }
}
