package com.brarevia.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.draretec.lawmgmnvb.install.InstallResultReceiver;
import com.splits.installer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The start: Robolectric launches InstallApplication and MainActivity as the manifest declares them,
// with the shipped assets (src/main/assets/init.json and the icons).
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheGameFromInitJson() {
        InstallApplication app = (InstallApplication) RuntimeEnvironment.getApplication();
        assertEquals(1, app.config.versionCode);
        assertEquals("com.example.game", app.config.packageName);
        assertEquals(1, app.config.type);
        // The receiver is found by this action, so the action has to match what the app registers.
        Intent result = new Intent(app.getPackageName() + "." + InstallResultReceiver.class.getName());
        assertTrue(shadowOf(app).getReceiversForIntent(result).get(0) instanceof InstallResultReceiver);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNotNull(((ImageView) activity.findViewById(R.id.activity_installer_game_icon)).getDrawable());
        assertEquals("Sample Game", text(activity, R.id.activity_installer_layout_game_name));
        assertEquals("V1.0.0", text(activity, R.id.activity_installer_layout_game_version));
        TextView install = activity.findViewById(R.id.activity_installer_layout_install);
        // getCurrent gives the drawable for the button's present state.
        GradientDrawable background = (GradientDrawable) install.getBackground().getCurrent();
        assertEquals(Color.parseColor("#FF6A00"), background.getColor().getDefaultColor());
        // Outside zh-rCN, with no permission dialog either, the start shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
