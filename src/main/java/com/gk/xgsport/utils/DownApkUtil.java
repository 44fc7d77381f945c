/*
 * Runs one APK download at a time. Callers configure the shared instance through setters, then
 * startDown fetches the URL on OkHttp's background thread and writes the file. Progress and the
 * finish are posted to a main-looper handler, where the views are touched and isDowning is
 * cleared. The progress bar and text are read again at each post, so replacing them mid-download
 * redirects the progress. On success or failure the text is reset, and any given service is
 * stopped and forgotten.
 */
package com.gk.xgsport.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK into the app's files folder, showing the progress on the given progress
 * bar and text, then opens the system installer. Given a service (an optional update), it keeps
 * that service in the foreground while downloading and stops it afterwards.
 */
public class DownApkUtil {

    /**
     * Channel and notification id for the foreground notice; creating the channel again on a later
     * start does not add a second one.
     */
    private static final String CHANNEL_ID = "down_apk";
    private static final int NOTIFY_ID = 0x5A;

    /**
     * Shared by every caller, so a service, views or name set by one caller stay for the next
     * unless overwritten.
     */
    private static DownApkUtil instance;

    private Context mContext;
    private Service downService;
    private String apkName = "app";
    private ProgressBar progressBar;
    private TextView tvOk;
    /**
     * Set in startDown on the calling thread and cleared on the main thread in onDownFinish, so
     * downloads never overlap.
     */
    private boolean isDowning = false;
    /**
     * Bound to the main looper so that results from OkHttp's background thread can touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One downloader for the app; a forced update (isForce) and an optional one download the same
     * way, only the caller differs (the dialog itself or DownAppService).
     */
    public static DownApkUtil getInstance(Context context, boolean isForce) {
        if (instance == null) {
            instance = new DownApkUtil();
        }
        // Replaced on every call with the application context, so the singleton never holds an
        // Activity or a dialog's context.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    public void setDownService(Service downService) {
        this.downService = downService;
    }

    public void setAPKName(String apkName) {
        this.apkName = apkName;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTvOk(TextView tvOk) {
        this.tvOk = tvOk;
    }

    /**
     * A second call while a download runs is ignored.
     */
    public void startDown(String url) {
        if (isDowning) {
            return;
        }
        isDowning = true;
        if (downService != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started with startForegroundService must enter the foreground quickly.
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.down_apk_channel_name), NotificationManager.IMPORTANCE_LOW));
            downService.startForeground(NOTIFY_ID, new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(mContext.getString(R.string.down_apk_loading))
                    .build());
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }
        // Internal storage under apkName; writing truncates any earlier file of that name, and the
        // installer reaches it through the FileProvider below.
        final File apkFile = new File(mContext.getFilesDir(), apkName + ".apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownFinish(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        onDownFinish(null);
                        return;
                    }
                    // contentLength is -1 when the server sends no length; percent then stays 0
                    // for the whole download.
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int len;
                    int lastPercent = -1;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        // Example: 3,000,000 of 6,000,000 bytes gives 50; the long product read *
                        // 100 cannot overflow for large files.
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        // Posting only when the whole percent changes means at most 101 posts to
                        // the main thread, not one per 8 KB chunk.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(percent);
                        }
                    }
                    out.close();
                    // Called only after close, so the installer opens a complete file.
                    onDownFinish(apkFile);
                } catch (IOException e) {
                    onDownFinish(null);
                } finally {
                    // Runs for every path, including the early return on a failed status, so the
                    // connection is always released.
                    response.close();
                }
            }
        });
    }

    private void postProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(percent);
                }
                if (tvOk != null) {
                    tvOk.setText(percent + "%");
                }
            }
        });
    }

    /**
     * apkFile is null when the download failed.
     */
    private void onDownFinish(final File apkFile) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a new startDown is accepted from this point on.
                isDowning = false;
                if (apkFile != null) {
                    if (tvOk != null) {
                        tvOk.setText(R.string.dialog_update_ok_txt);
                    }
                    installApk(apkFile);
                } else {
                    T.showShort(R.string.down_apk_fail);
                    if (tvOk != null) {
                        tvOk.setText(R.string.dialog_update_ok_txt);
                    }
                }
                // Stopping the service also ends its foreground notice; nulling it keeps a later
                // download started by the dialog from stopping a service it did not start.
                if (downService != null) {
                    downService.stopSelf();
                    downService = null;
                }
            }
        });
    }

    /**
     * From Android N a file is handed to the installer through the app's FileProvider.
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must equal the provider's declared one, and FileProvider throws if the
            // files folder is not among the paths it shares.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
            // The installer gets read access to this one URI only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
