package com.brarevia.app;

import static com.brarevia.app.StartTest.text;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;

import com.brarevia.app.config.GameConfig;
import com.splits.installer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The promo section, by type and is_add_tg (MainActivity.refreshAdViews).
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    private final GameConfig config = InstallApplication.instance.config;

    @Test
    public void type1ShowsTheAdApp() {
        // init.json gives type 1.
        assertAdShown(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseShowsTheAdAppForType2AndHidesItForType3() {
        config.type = 2;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertAdShown(activity);
        // Under zh-rCN the game name comes from the localized resources.
        assertEquals("示例游戏", text(activity, R.id.activity_installer_layout_game_name));

        config.type = 3;
        // The activity reads type when it is set up, so a new activity is needed after the change.
        assertAdHidden(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void type2And3ShowThePmLayoutElsewhere() {
        config.type = 2;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With type 2 or 3, the ad text fields show the market entries and the pm layout becomes
        // visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pm).getVisibility());
        assertEquals("Sample Market", text(activity, R.id.activity_installer_game_ad_txt));
        assertEquals("Get more games", text(activity, R.id.tv_pm_str_1));
        assertEquals("From the sample market", text(activity, R.id.tv_pm_str_2));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_pm_apk_icon)).getDrawable());

        config.type = 3;
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pm).getVisibility());
    }

    @Test
    public void isAddTgFalseHidesThePromotion() {
        config.type = 2;
        // addTg false hides the promotion even for a type that would show it.
        config.addTg = false;
        assertAdHidden(Robolectric.setupActivity(MainActivity.class));
    }

    private static void assertAdShown(MainActivity activity) {
        assertEquals("Sample App", text(activity, R.id.activity_installer_game_ad_txt));
        assertEquals("A sample promoted app", text(activity, R.id.ad_str_1));
        assertEquals("Free to play", text(activity, R.id.ad_str_2));
        ImageView adIcon = activity.findViewById(R.id.ad_apk_icon);
        assertNotNull(adIcon.getDrawable());
        assertEquals(View.VISIBLE, adIcon.getVisibility());
        // Showing the ad app always keeps the pm layout gone.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_pm).getVisibility());
    }

    private static void assertAdHidden(MainActivity activity) {
        // Hidden means every promo view is gone, including the pm layout.
        int[] adViews = {R.id.activity_installer_game_ad_txt, R.id.ad_str_1, R.id.ad_str_2, R.id.ad_apk_icon, R.id.layout_pm};
        for (int id : adViews) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }
}
