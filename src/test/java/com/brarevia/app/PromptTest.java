package com.brarevia.app;

import static com.brarevia.app.TestDialogs.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.draretec.lawmgmnvb.dialog.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

// The first-run prompt, asked where the default locale is Simplified Chinese.
@RunWith(RobolectricTestRunner.class)
public class PromptTest {

    /**
     * The file name and the "ready" key must match what the app uses.
     */
    private final SharedPreferences preferences =
            InstallApplication.instance.getSharedPreferences("installer", Context.MODE_PRIVATE);

    @Test
    @Config(qualifiers = "zh-rCN")
    public void agreeingStoresConsentAndRegistersTheActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog prompt = latest();
        assertTrue(prompt instanceof PromptDialog);
        // In zh-rCN the activity registers as a preference listener only after consent.
        assertFalse(isRegistered(activity));

        clickSure(prompt);
        assertFalse(prompt.isShowing());
        assertTrue(preferences.getBoolean("ready", false));
        assertTrue(isRegistered(activity));

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        // With consent stored, the next activity opens no prompt, so the latest dialog is still
        // the first one.
        assertSame(prompt, latest());
        assertTrue(isRegistered(next));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void exitClosesTheActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        clickCancel(latest());
        assertTrue(activity.isFinishing());
        // Exit finishes the activity without storing consent.
        assertFalse(preferences.getBoolean("ready", false));
    }

    @Test
    public void elsewhereNoPromptAndTheActivityIsRegistered() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNull(latest());
        assertTrue(isRegistered(activity));
    }

    private boolean isRegistered(MainActivity activity) {
        // mListeners is a private framework field whose keys are the registered listeners. This
        // depends on that implementation.
        Map<?, ?> listeners = ReflectionHelpers.getField(preferences, "mListeners");
        return listeners.containsKey(activity);
    }
}
