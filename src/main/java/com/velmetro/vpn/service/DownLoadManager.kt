/*
 * Builds and starts a FileDownloader task that saves one URL to the given path, tags it with that
 * URL, attaches the listener only when one is passed, and returns the id from start().
 */
package com.velmetro.vpn.service

import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

class DownLoadManager {
    companion object {
        fun downloadFileWithListener(
            downLoadUrl: String,
            downLoadFilePath: String,
            downloadListener: FileDownloadListener?
        ): Int {
            val task = FileDownloader.getImpl().create(downLoadUrl)
                .setTag(downLoadUrl)
                .setPath(downLoadFilePath)
            if (downloadListener != null) {
                task.setListener(downloadListener)
            }
            //强制下载
            task.setWifiRequired(false)
            // A failed transfer is retried automatically up to three times.
            task.setAutoRetryTimes(3)
            // Progress callbacks come at most every 500 ms, so a listener is not flooded on fast
            // downloads.
            task.setCallbackProgressMinInterval(500)
            return task.start()
        }

    }


}
