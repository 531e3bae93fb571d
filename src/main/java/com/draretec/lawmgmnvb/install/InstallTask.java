package com.draretec.lawmgmnvb.install;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.content.res.AssetManager;

import com.brarevia.app.MainActivity;
import com.brarevia.app.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Writes every .apk asset into one PackageInstaller session and commits it; runs off the main thread.
// The system answers through InstallResultReceiver.
public class InstallTask implements Runnable {
    final Context context;

    public InstallTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Declared outside the try, so a failure after openSession can abandon the session.
        PackageInstaller.Session session = null;
        try {
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            int sessionId = packageInstaller.createSession(params);
            session = packageInstaller.openSession(sessionId);
            AssetManager assets = context.getAssets();
            // Only the top level of the assets is listed. Every .apk there goes into the one
            // session, and other assets are skipped.
            for (String name : assets.list("")) {
                if (name.endsWith(".apk")) {
                    write(session, name, assets.open(name));
                }
            }
            // The result arrives later through the IntentSender, so returning from commit does not
            // mean the game is installed.
            session.commit(InstallResultReceiver.getInstallIntentSender(sessionId));
            session.close();
        } catch (IOException e) {
            Logger.log("InstallTask", e);
            if (session != null) {
                session.abandon();
            }
            // Reports failure with the exception's message, which may be null.
            MainActivity.onInstallStatus(PackageInstaller.STATUS_FAILURE, e.getMessage());
        }
    }

    private static void write(PackageInstaller.Session session, String name, InputStream in) throws IOException {
        // Offset 0 and length -1 mean the size is unknown, so the whole stream is written.
        OutputStream out = session.openWrite(name, 0, -1);
        try {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // fsync runs before close, so the bytes are on disk before the commit.
            session.fsync(out);
        } finally {
            // Both streams are closed even when the copy fails, the output first.
            out.close();
            in.close();
        }
    }
}
