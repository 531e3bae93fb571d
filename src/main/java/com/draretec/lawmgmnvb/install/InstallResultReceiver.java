/*
 * Receives PackageInstaller session result broadcasts and forwards each status to static
 * MainActivity methods. A pending user action hands over the confirmation intent, success is
 * reported on its own, and every other status goes to onInstallStatus with a label.
 * getInstallIntentSender builds the IntentSender a session commits with, and registerReceiver
 * filters on the same action string, so both must keep building that string the same way.
 */
package com.draretec.lawmgmnvb.install;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Bundle;

import com.brarevia.app.InstallApplication;
import com.brarevia.app.MainActivity;
import com.brarevia.app.util.Logger;

public class InstallResultReceiver extends BroadcastReceiver {
    private static final String simpleName = InstallResultReceiver.class.getSimpleName();
    private static final String className = InstallResultReceiver.class.getName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(simpleName, "onReceive");
        // -999 is the fallback when the extra is missing; it matches no case and ends in the
        // default branch with an empty label.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -999);
        Bundle extras = intent.getExtras();
        switch (status) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION:
                Logger.log(simpleName, "STATUS_PENDING_USER_ACTION");
                // The system places the intent that asks the user to confirm the install in
                // EXTRA_INTENT; with no extras this status is only logged.
                if (extras != null) {
                    Intent targetIntent = (Intent) extras.get(Intent.EXTRA_INTENT);
                    Logger.log(simpleName, "targetIntent", targetIntent);
                    MainActivity.launchInstaller(targetIntent);
                }
                break;
            case PackageInstaller.STATUS_SUCCESS:
                Logger.log(simpleName, "STATUS_SUCCESS");
                MainActivity.notifyInstallSuccess();
                break;
            case PackageInstaller.STATUS_FAILURE:
                Logger.log(simpleName, "STATUS_FAILURE");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE");
                break;
            case PackageInstaller.STATUS_FAILURE_BLOCKED:
                Logger.log(simpleName, "STATUS_FAILURE_BLOCKED");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE_BLOCKED");
                break;
            case PackageInstaller.STATUS_FAILURE_ABORTED:
                Logger.log(simpleName, "STATUS_FAILURE_ABORTED");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE_ABORTED");
                break;
            case PackageInstaller.STATUS_FAILURE_INVALID:
                Logger.log(simpleName, "STATUS_FAILURE_INVALID");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE_INVALID");
                break;
            case PackageInstaller.STATUS_FAILURE_CONFLICT:
                Logger.log(simpleName, "STATUS_FAILURE_CONFLICT");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE_CONFLICT");
                break;
            case PackageInstaller.STATUS_FAILURE_STORAGE:
                Logger.log(simpleName, "STATUS_FAILURE_STORAGE");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE_STORAGE");
                break;
            case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                Logger.log(simpleName, "STATUS_FAILURE_INCOMPATIBLE");
                MainActivity.onInstallStatus(status, "STATUS_FAILURE_INCOMPATIBLE");
                break;
            // Catches any status without its own case, including the -999 fallback, and reports it
            // with an empty label and no log line.
            default:
                MainActivity.onInstallStatus(status, "");
                break;
        }
    }

    public static IntentSender getInstallIntentSender(int sessionId) {
        // The action is the package name plus the fully qualified class name, the same string
        // registerReceiver adds to its filter.
        Intent intent = new Intent(InstallApplication.instance.getPackageName() + "." + className);
        // Using the session id as the request code gives each session its own PendingIntent.
        // FLAG_UPDATE_CURRENT lets a repeat call for the same id reuse that PendingIntent with the
        // new intent's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(InstallApplication.instance, sessionId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent.getIntentSender();
    }

    public static void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(InstallApplication.instance.getPackageName() + "." + className);
        // Only this app's own PendingIntent may reach the receiver: it launches the intent it is handed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            InstallApplication.instance.registerReceiver(new InstallResultReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // RECEIVER_NOT_EXPORTED only exists from Android 13, so older versions limit delivery
            // by requiring senders to hold the package's INSTALL_RESULT permission.
            InstallApplication.instance.registerReceiver(new InstallResultReceiver(), filter, InstallApplication.instance.getPackageName() + ".permission.INSTALL_RESULT", null);
        }
    }
}
