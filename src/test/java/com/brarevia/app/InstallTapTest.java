package com.brarevia.app;

import static com.brarevia.app.StartTest.text;
import static com.brarevia.app.TestDialogs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.draretec.lawmgmnvb.dialog.PermissionDialog;
import com.draretec.lawmgmnvb.dialog.SignMismatchDialog;
import com.draretec.lawmgmnvb.dialog.ThemeColors;
import com.draretec.lawmgmnvb.dialog.VersionDialog;
import com.splits.installer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Tapping Install checks the installed copy's signature and version, then the install permission.
@RunWith(RobolectricTestRunner.class)
public class InstallTapTest {
    // The upper-case MD5 of the signature "abcd".
    private static final String SIGN = "E2FC714C4727EE9395F324CD2E7F331F";

    private final InstallApplication app = InstallApplication.instance;
    private MainActivity activity;

    @Before
    public void setUp() {
        // With this sign, a copy signed "abcd" counts as the same key and one signed "abcdef" as
        // another.
        app.config.sign = SIGN;
        // The APK's version is 5, so an installed 4 is older, 5 is the same and 6 is higher.
        app.config.versionCode = 5;
        // Without install permission, a tap that passes every check ends at PermissionDialog.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void anOlderInstalledCopyGoesOnToInstall() {
        assertTrue(tapInstall(4, "abcd") instanceof PermissionDialog);
    }

    @Test
    public void withoutASignTheInstalledVersionStillCounts() {
        // An empty sign skips the signature check but not the version comparison.
        app.config.sign = "";
        assertTrue(tapInstall(6, "abcd") instanceof VersionDialog);
    }

    @Test
    public void withoutPermissionTheDialogOpensTheSetting() {
        // A null signature installs nothing, so there is no copy to compare against.
        Dialog dialog = tapInstall(0, null);
        assertTrue(dialog instanceof PermissionDialog);

        // Sure opens the settings screen for this app's own package.
        clickSure(dialog);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.splits.installer", settings.getDataString());
    }

    @Test
    public void anotherSignatureOffersUninstallAndExit() {
        Dialog dialog = tapInstall(5, "abcdef");
        assertTrue(dialog instanceof SignMismatchDialog);

        // Sure starts the uninstall; cancel is Exit and finishes the activity.
        clickSure(dialog);
        assertUninstallStarted();
        clickCancel(dialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHigherVersionOffersUninstall() {
        Dialog dialog = tapInstall(6, "abcd");
        assertTrue(dialog instanceof VersionDialog);
        Spanned notice = (Spanned) ((TextView) dialog.findViewById(R.id.dlg_version_notice)).getText();
        // The notice highlights its uninstall text in ACCENT, and [0] takes the first
        // ForegroundColorSpan.
        ForegroundColorSpan span = notice.getSpans(0, notice.length(), ForegroundColorSpan.class)[0];
        assertEquals(ThemeColors.ACCENT, span.getForegroundColor());
        assertEquals("Uninstall it", notice.subSequence(notice.getSpanStart(span), notice.getSpanEnd(span)).toString());

        clickSure(dialog);
        assertUninstallStarted();
    }

    @Test
    public void theSameVersionShowsLaunchAndInstallsAgain() {
        Dialog dialog = tapInstall(5, "abcd");
        // The main button reads Launch once an equal version is found installed.
        assertEquals("Launch", text(activity, R.id.activity_installer_layout_install));
        assertEquals("This version of the game is already installed. Install it again?", notice(dialog));

        // Sure dismisses the dialog and goes on to the permission check.
        clickSure(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(latest() instanceof PermissionDialog);
    }

    private Dialog tapInstall(int installedVersion, String signature) {
        if (signature != null) {
            PackageInfo installed = new PackageInfo();
            // The copy uses the configured package name so that the checks find it.
            installed.packageName = app.config.packageName;
            installed.versionCode = installedVersion;
            installed.signatures = new Signature[]{new Signature(signature)};
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        // The install button starts the checks, and latest returns whichever dialog they end on.
        activity.findViewById(R.id.activity_installer_layout_install).performClick();
        return latest();
    }

    private void assertUninstallStarted() {
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstall targets the game package, not this app's com.splits.installer.
        assertEquals("package:com.example.game", uninstall.getDataString());
    }
}
