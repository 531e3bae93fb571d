package com.brarevia.app;

import static com.brarevia.app.TestDialogs.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.brarevia.app.config.GameConfig;
import com.draretec.lawmgmnvb.dialog.AbiErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The device checks of MainActivity.onCreate; Robolectric's device supports only armeabi-v7a.
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {

    private final GameConfig config = InstallApplication.instance.config;

    @Test
    public void abiMismatchShowsNotSupportAbiAndExitCloses() {
        // Neither ABI is armeabi-v7a, so the ABI dialog appears with the text of notSupportAbi.
        config.supportAbis = "x86,x86_64";
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Dialog dialog = latest();
        assertTrue(dialog instanceof AbiErrorDialog);
        // This must equal the config's notSupportAbi, which AbiErrorDialog shows as it stands.
        assertEquals("This game does not run on this device's processor.", notice(dialog));
        clickCancel(dialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMatchingOrEmptySupportAbisShowsNoDialog() {
        // One matching ABI is enough, and an empty list skips the check, so neither launch shows a
        // dialog.
        config.supportAbis = "arm64-v8a,armeabi-v7a";
        Robolectric.setupActivity(MainActivity.class);
        config.supportAbis = "";
        Robolectric.setupActivity(MainActivity.class);

        // latest is null only if neither launch showed a dialog.
        assertNull(latest());
    }

    @Test
    public void legacyAndroidShowsTooOldUntilTheActivityIsDestroyed() {
        // setup runs the activity through create, start and resume, and isLegacySdk forces the
        // old-Android path.
        ActivityController<LegacyMainActivity> controller = Robolectric.buildActivity(LegacyMainActivity.class).setup();

        Dialog dialog = latest();
        assertTrue(dialog instanceof AbiErrorDialog);
        assertEquals("Your Android version is too old to run this game.", notice(dialog));
        // Destroying the activity must dismiss its dialogs, as ActivityCallbacks does through
        // DialogManager.
        controller.destroy();
        assertFalse(dialog.isShowing());
    }

    // MainActivity as it runs on Android older than 5.0.
    public static class LegacyMainActivity extends MainActivity {
        /**
         * Overriding this lets the test take the too-old path on any Robolectric SDK.
         */
        @Override
        public boolean isLegacySdk() {
            return true;
        }
    }
}
