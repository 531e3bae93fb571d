package com.brarevia.app;

import static com.brarevia.app.StartTest.text;
import static com.brarevia.app.TestDialogs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.widget.TextView;

import com.draretec.lawmgmnvb.dialog.InstallCompleteDialog;
import com.draretec.lawmgmnvb.dialog.InstallDialog;
import com.draretec.lawmgmnvb.dialog.PermissionDialog;
import com.draretec.lawmgmnvb.dialog.RetryDialog;
import com.draretec.lawmgmnvb.install.InstallResultReceiver;
import com.splits.installer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The install through PackageInstaller and the answers the system sends back.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstallTest.RecordingSession.class)
public class InstallTest {
    /**
     * Tests change this shared config before they set up the activity.
     */
    private final InstallApplication app = InstallApplication.instance;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The recorder's fields are static and outlive a test. Clearing them stops a previous
        // commit from ending awaitCommit at once, and stops failing from carrying over.
        RecordingSession.written.clear();
        RecordingSession.committed = null;
        RecordingSession.failing = false;
        // With install permission granted, tapping Install goes on to the install dialog. Without
        // it, the PermissionDialog shows, as the retry test relies on.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @Test
    public void installWritesEveryApkAssetIntoOneCommittedSession() throws Exception {
        Dialog dialog = tapInstall();
        assertTrue(dialog instanceof InstallDialog);
        assertTrue(spinning(dialog));

        int sessionId = awaitCommit();
        // One tap opens exactly one session.
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
        // One entry means one APK asset was written, and it is base.apk.
        assertEquals(1, RecordingSession.written.size());
        byte[] apk = app.getAssets().open("base.apk").readAllBytes();
        assertArrayEquals(apk, RecordingSession.written.get("base.apk").toByteArray());
        // resultIntent uses FLAG_NO_CREATE, so this only passes if the install made a broadcast
        // with the session id as its request code.
        assertEquals(resultIntent(sessionId).getIntentSender(), RecordingSession.committed);
    }

    @Test
    public void aFailedWriteShowsRetry() {
        RecordingSession.failing = true;
        tapInstall();

        // The failure comes back from the install thread through the main looper. This gives it up
        // to 100 × 50 ms of looper time.
        for (int i = 0; i < 100 && !(latest() instanceof RetryDialog); i++) {
            idle(50);
        }
        // Status 1 is PackageInstaller.STATUS_FAILURE, which is the status used when the write
        // itself fails.
        assertEquals("The installation failed (status 1).", notice(latest()));
    }

    @Test
    public void successShowsLaunchAndOpensTheGame() throws Exception {
        Dialog installDialog = tapInstall();
        answer(awaitCommit(), new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));

        assertFalse(spinning(installDialog));
        assertFalse(installDialog.isShowing());
        assertEquals("Launch", text(activity, R.id.activity_installer_layout_install));
        Dialog complete = latest();
        assertTrue(complete instanceof InstallCompleteDialog);
        assertEquals("The game is installed. Have fun!", notice(complete));

        // Registers a launcher activity for the configured package so that Sure has something to
        // start.
        ComponentName game = new ComponentName("com.example.game", "com.example.game.GameActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        clickSure(complete);
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        clickCancel(complete);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureShowsRetryWithContactsAndRetryChecksAgain() throws Exception {
        // These contacts are appended to the retry notice, one per line.
        app.config.qq = "12345";
        app.config.email = "help@example.com";
        Dialog installDialog = tapInstall();
        answer(awaitCommit(), new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_STORAGE));

        assertFalse(spinning(installDialog));
        Dialog retry = latest();
        assertTrue(retry instanceof RetryDialog);
        // Status 6 is PackageInstaller.STATUS_FAILURE_STORAGE.
        assertEquals("The installation failed (status 6).\nQQ: 12345\nEmail: help@example.com", notice(retry));

        // Revoking the permission first proves that Retry checks it again rather than going
        // straight to install.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        clickSure(retry);
        assertFalse(retry.isShowing());
        assertTrue(latest() instanceof PermissionDialog);
    }

    @Test
    public void pendingUserActionStartsTheConfirmation() throws Exception {
        // Other apps can't reach the receiver that starts the intent it is handed.
        ShadowApplication.Wrapper receiver = shadowOf(app).getRegisteredReceivers().get(0);
        // Index 0 assumes the result receiver is the first one registered at start.
        assertTrue(receiver.broadcastReceiver instanceof InstallResultReceiver);
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags);

        tapInstall();
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        answer(awaitCommit(), new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));

        // The confirmation is started for a result, not with a plain start.
        assertEquals(confirm.getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Each call sets up a fresh activity, so a test can tap only once.
     */
    private Dialog tapInstall() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.activity_installer_layout_install).performClick();
        return latest();
    }

    // Whether the install dialog's spinner is still turning 100 ms later.
    private static boolean spinning(Dialog installDialog) {
        TextView notice = installDialog.findViewById(R.id.dlg_version_notice);
        // Index 1 is the top drawable, in the order left, top, right, bottom.
        Object spinner = notice.getCompoundDrawables()[1];
        idle(100);
        // Reads the spinner's private rotation field. Any nonzero angle counts as turning, so a
        // stopped spinner must sit at 0.
        return (int) ReflectionHelpers.getField(spinner, "rotation") != 0;
    }

    // Waits for the install thread to commit its session; gives the session's id.
    private int awaitCommit() throws InterruptedException {
        // Real sleeps, because the commit happens on the install thread and not on the main
        // looper. The wait is at most 5 s.
        for (int i = 0; i < 100 && RecordingSession.committed == null; i++) {
            Thread.sleep(50);
        }
        return app.getPackageManager().getPackageInstaller().getAllSessions().get(0).getSessionId();
    }

    private PendingIntent resultIntent(int sessionId) {
        // The action must match the app's exactly, or FLAG_NO_CREATE finds nothing and gives null.
        Intent intent = new Intent(app.getPackageName() + "." + InstallResultReceiver.class.getName());
        return PendingIntent.getBroadcast(app, sessionId, intent, PendingIntent.FLAG_NO_CREATE);
    }

    // Sends the session's result as the system does.
    private void answer(int sessionId, Intent result) throws PendingIntent.CanceledException {
        // The extras of result are filled into the broadcast the install registered.
        resultIntent(sessionId).send(app, 0, result);
        // Runs the queued main-looper work so the receiver and its dialogs have run before the
        // asserts.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Keeps what the install writes into its session and what it commits with.
    @Implements(PackageInstaller.Session.class)
    public static class RecordingSession extends ShadowPackageInstaller.ShadowSession {
        /**
         * The install thread writes these while the test thread reads them, hence a concurrent map
         * and volatile fields.
         */
        static final Map<String, ByteArrayOutputStream> written = new ConcurrentHashMap<>();
        static volatile IntentSender committed;
        static volatile boolean failing;

        @Implementation
        protected OutputStream openWrite(String name, long offsetBytes, long lengthBytes) throws IOException {
            // Throws before any stream is recorded, so written stays empty.
            if (failing) {
                throw new IOException("No space left on device");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A name written twice keeps only its last stream.
            written.put(name, out);
            return out;
        }

        @Implementation
        protected void commit(IntentSender statusReceiver) {
            // Only records the receiver. No status is ever delivered, and tests send one with
            // answer.
            committed = statusReceiver;
        }
    }
}
