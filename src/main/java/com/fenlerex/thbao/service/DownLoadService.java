/*
 * Runs each download on its own thread and routes every progress step back to the main thread
 * through one Handler. The notification update, the event post, and the final install and stopSelf
 * all happen there. download reports 100 only after its streams close. A failure anywhere in the
 * transfer cancels the notification and ends this start instead.
 */
package com.fenlerex.thbao.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.event.EventManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update at "UpdateUrl" into "name", shows the progress in a notification, posts
 * it as a DownLoadBean under the "update_type" tag, and at 100 hands the file to the installer.
 */
public class DownLoadService extends Service {

    public static final String AUTHORITY = "com.stars.trip.FileProvider";
    private static final String CHANNEL = "download";
    /**
     * Bound to the main looper, so runnables posted from the download thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static class DownLoadBean {
        public boolean isMust;
        public int progress;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there are no extras to read, so this start ends at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        int notificationId = intent.getIntExtra("notificationId", 1);
        String url = intent.getStringExtra("UpdateUrl");
        File file = new File(getExternalFilesDir(null), intent.getStringExtra("name"));
        int tag = intent.getIntExtra("update_type", 0);
        boolean must = intent.getBooleanExtra("must", false);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on every start does no harm.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.app_name));
        new Thread(() -> {
            try {
                download(url, file, progress -> handler.post(() -> {
                    builder.setProgress(100, progress, false);
                    manager.notify(notificationId, builder.build());
                    DownLoadBean bean = new DownLoadBean();
                    bean.isMust = must;
                    bean.progress = progress;
                    EventManager.post(bean, tag);
                    if (progress == 100) {
                        manager.cancel(notificationId);
                        install(file);
                        // stopSelf with this startId stops the service only if no later start has
                        // arrived, so a second download that is still running keeps it alive.
                        stopSelf(startId);
                    }
                }));
            } catch (Exception e) {
                // Posted like the progress updates, so it runs only after any updates already
                // queued on the main thread.
                handler.post(() -> {
                    manager.cancel(notificationId);
                    stopSelf(startId);
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    interface Progress {
        void on(int percent);
    }

    private static void download(String url, File file, Progress progress) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            long total = connection.getContentLengthLong();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                // Scaled by 99, not 100, so the loop tops out at 99 for a correct length. With a
                // total of 1000 and 500 bytes done this gives 49, and 99 is reached only at 1000.
                // An unknown length (-1) keeps it at 0.
                int percent = total > 0 ? (int) (done * 99 / total) : 0;
                // Reports only when the whole percentage changes, giving about one main-thread
                // update per percent rather than one per 8 KB read.
                if (percent != last) {
                    progress.on(percent);
                    last = percent;
                }
            }
        } finally {
            connection.disconnect();
        }
        // Reached only after try-with-resources has closed the output, so the file is complete
        // when the 100 handler installs it.
        progress.on(100);
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
