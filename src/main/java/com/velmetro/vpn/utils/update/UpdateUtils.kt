/*
 * Offers an app update described by an UpdateBean, downloads the APK through DownLoadManager into
 * an app-specific external folder, and installs it only when its package name and signatures match
 * the running app. Construction prepares the notification channel, manager and builder, which the
 * listener callbacks and notifyNotification depend on. update() is the entry point. It shows the
 * dialog and may start a silent Wi-Fi download. Confirming either installs an existing file,
 * re-attaches the progress listener to a running download, or starts a new one. startDownLoad and
 * installAppFromPathOrApk build the same path from dwFilePath plus getFileNameFromDownLoadUrl, so
 * they always look at the same file.
 */
package com.velmetro.vpn.utils.update

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadList
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.R
import com.velmetro.vpn.service.DownLoadManager
import java.io.File

/**
 * 描述　: 对主流库的APK下载封装，只需要传入下载链接即可
 */
class UpdateUtils(var context: Context, private val updateEntity: UpdateBean) {

    /**
     * Assigned only inside showUpdateDialog, and only for updateStatus 1 or 2.
     */
    private lateinit var mAlertDialog: AlertDialog//更新弹窗
    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder
    //下载根目录
    val DOWN_ROOT_NAME = "download"
    //下载路径名称
    private val DRI_DOWN_APK_NAME = "update"
    //下载ID
    var updateDownId = 0

    /**
     * Runs before dwFilePath is initialised, because Kotlin runs initializers in declaration
     * order; it needs only context.
     */
    init {
        initUpdateNotification()
    }

    //下载路径
    var dwFilePath: String = context.getExternalFilesDir(DOWN_ROOT_NAME + File.separator + DRI_DOWN_APK_NAME)!!.path

    /**
     * Handed to the downloader only for downloads that want a notification, or attached later
     * through replaceListener; silent downloads get no callbacks.
     */
    var fileDownloadListener: FileDownloadListener = object : FileDownloadListener() {

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            LogUtils.d("DownLoadManager", "pending")
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            LogUtils.d("DownLoadManager", "progress")
            task?.let {
                // Example: 2,500,000 of 10,000,000 bytes gives 25.0, so notifyNotification
                // receives 25.
                val percent = soFarBytes.toDouble() / totalBytes * 100
                LogUtils.d("DownLoadManager", "percent--$percent---soFarBytes--$soFarBytes--totalBytes--" + totalBytes)
                notifyNotification(percent.toInt())
            }
        }

        override fun completed(task: BaseDownloadTask?) {
            LogUtils.d("DownLoadManager", "completed--needShowNtfcation" + true)
            // Id 112 is the one notifyNotification posts under, so this removes the progress
            // notification.
            notificationManager.cancel(112)
            installAppFromPathOrApk()
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            LogUtils.d("DownLoadManager", "paused")
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            LogUtils.d("DownLoadManager", "error---" + e)
            // Only the notification is cleared; the partial file is left to the downloader.
            notificationManager.cancel(112)
        }

        override fun warn(task: BaseDownloadTask?) {
            LogUtils.d("DownLoadManager", "warn" + task!!.errorCause.message)
        }

    }

    /**
     * 判断是否需要更新
     * 结合实际场景加自己的逻辑
     */
    fun update(isWifiAutoDownLoad: Boolean, needShowUPToast: Boolean) {
        updateEntity.let {
            // 0 means no update. 1 gives a dismissable dialog and 2 a forced one.
            if (it.updateStatus != 0) {
                //弹窗
                showUpdateDialog()
                //如果是wifi状态下，提前下载
                if (isWifiAutoDownLoad) {
                    if (NetworkUtils.isWifiConnected()) {
                        // Silent prefetch without a listener, so it shows no notification and
                        // installs nothing. A later confirm click installs the file if it
                        // finished.
                        startDownLoad(false)
                    }
                }
            } else {
                if (needShowUPToast) ToastUtils.showLong(R.string.no_need_update)
            }
        }
    }

    /**
     * 更新弹窗
     */
    private fun showUpdateDialog() {
        //提示窗
        val mBuilder = AlertDialog.Builder(context)
            .setTitle(R.string.update_set)
            .setMessage(updateEntity.modifyContent)
            .setPositiveButton(R.string.confirm, null)//点击事件后面单独处理
        // Only statuses 1 and 2 assign mAlertDialog.
        when (updateEntity.updateStatus) {
            //弹窗，可取消
            1 -> {
                // Empty handler; the dialog closes itself after a negative click.
                mBuilder.setNegativeButton(R.string.cancel) { _, _ -> }
                mAlertDialog = mBuilder.create()
            }
            //弹窗，不可取消(force update)
            2 -> {
                mAlertDialog = mBuilder.create()
                mAlertDialog.setCancelable(false)
            }
        }
        mAlertDialog.setCanceledOnTouchOutside(false)
        mAlertDialog.show()
        // The button exists only after show(). Replacing its listener stops the automatic dismiss,
        // so a forced dialog stays open after confirming.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            startDownLoad(true)
            if (updateEntity.updateStatus != 2) {
                mAlertDialog.dismiss()
            }
        }
    }

    /**
     * 从下载链接获取apk文件名
     */
    fun getFileNameFromDownLoadUrl():String {
        return try {
            updateEntity.let {
                // The slash is kept, e.g. ".../app-2.1.apk" yields "/app-2.1.apk", which is
                // appended directly to dwFilePath. With no slash, substring(-1) throws and the
                // fallback applies.
                it.downloadUrl.substring(it.downloadUrl.lastIndexOf("/"))
            }
        } catch (e: Exception) {
            // Example: versionName "2.1" and isPatch false give "/2.1.apk".
            File.separator + updateEntity.versionName + if (updateEntity.isPatch) ".patch" else ".apk"
        }
    }


    /**
     * 通过库下载apk
     */
    private fun startDownLoad(isNeedNotification: Boolean) {
        val downLoadFile = dwFilePath + getFileNameFromDownLoadUrl()
        val file = File(downLoadFile)
        // A leftover file that fails the package and signature check is removed, so the existence
        // test below treats it as absent and downloads again.
        if (file.isFile && !isSignedLikeInstalledApp(file)) {
            file.delete()
        }
        // An existing file is installed only on a user-initiated call; a silent call does nothing.
        if (file.exists()) {
            //是否显示通知栏提示
            if (isNeedNotification){
                installAppFromPathOrApk()
            }
        }else{
            if (isNeedNotification) {
                // If the earlier download, such as a Wi-Fi prefetch, is still listed, the listener
                // is attached to it instead of starting a second download of the same file.
                if (updateDownId != 0 && FileDownloadList.getImpl().get(updateDownId) != null) {
                    FileDownloader.getImpl().replaceListener(updateDownId, fileDownloadListener)
                    return
                }
            }
            // The returned id is stored so a later confirm click can find and re-attach to this
            // download.
            val url = updateEntity.downloadUrl
            //downLoadFile下载文件的路径
            updateDownId = downloadFileWithListener(url, downLoadFile, isNeedNotification)
        }

    }

    /**
     * 下载最新应用
     * @param downloadUrl    文件下载地址
     * @param downLoadFile 保存路径
     * @param isNeedNotification 是否需要显示通知栏
     */
    fun downloadFileWithListener(downloadUrl: String, downLoadFile: String, isNeedNotification: Boolean): Int {
        //downLoadFile下载文件的路径
        return DownLoadManager.downloadFileWithListener(downloadUrl, downLoadFile, if (isNeedNotification) fileDownloadListener else null)
    }

    /******  这一块是针对下载进度通知栏的展示*****/

    // Create the notification channel first if running Android O or higher.
    private fun initUpdateNotification() {
        // Notification channels exist only from Android O; on older versions the channel id passed
        // to the builder is ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelId = "update_channel_id"
            val channelName = "update_channel_name"
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        }

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Uses the same channel id as above; the notification is ongoing and starts at 0%.
        notificationBuilder = NotificationCompat.Builder(context, "update_channel_id")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setAutoCancel(false)
            .setContentText(String.format(context.getString(R.string.update_downing), "0%"))
            .setOngoing(true).setProgress(100, 0, false)
    }

    //创建渠道
    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        // Uses the application-wide instance for the manager; the channel belongs to the app
        // regardless of which context creates it.
        val manager = MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    /**
     * 更新下载进度通知
     */
    fun notifyNotification(percent: Int) {
        LogUtils.d("DownLoadManager", "notifyNotification--need--" + true)

        notificationBuilder.setProgress(100, percent, false)
        // update_downing is a format string receiving e.g. "25 %".
        notificationBuilder.setContentText(String.format(context.getString(R.string.update_downing), "$percent %"))
        notificationManager.notify(112, notificationBuilder.build())

    }

    /**
     * 根据下载文件路径安装应用程序
     */
    public fun installAppFromPathOrApk() {
        val downLoadFile = dwFilePath + getFileNameFromDownLoadUrl()
        val file = File(downLoadFile)
        // Installs only after the same check startDownLoad uses, so a mismatched download never
        // reaches the installer.
        if (isSignedLikeInstalledApp(file)) {
            AppUtils.installApp(file)
        } else {
            LogUtils.d("DownLoadManager", "apk package or signature does not match installed app")
            // Deleting the file lets the next startDownLoad fetch it again instead of trying to
            // install it again.
            file.delete()
        }
    }

    /**
     * 校验apk包名及签名与当前已安装应用一致
     */
    private fun isSignedLikeInstalledApp(file: File): Boolean {
        return try {
            val pm = context.packageManager
            @Suppress("DEPRECATION")
            val archive = pm.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES) ?: return false
            if (archive.packageName != context.packageName) return false
            @Suppress("DEPRECATION")
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val archiveSignatures = archive.signatures ?: return false
            val installedSignatures = installed.signatures ?: return false
            // Signatures are compared as sets, so order does not matter. An empty array is
            // rejected, and any exception from the package manager also gives false.
            archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == installedSignatures.toSet()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 合并patch
     */
    fun mergePatch(newApkFile: File, patchFile: File) {
    }

}
