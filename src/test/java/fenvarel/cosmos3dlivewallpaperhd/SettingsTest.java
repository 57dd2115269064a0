/*
 * Opens the Settings screen the way a user would, through Preview's settings button. It checks
 * each preference against the default the Renderer uses. It checks that a change is saved to the
 * default shared preferences and moves Settings.actualizarPreferencias. It also checks that a
 * wallpaper already running applies several changes on its very next frame.
 */
package fenvarel.cosmos3dlivewallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Each list that Renderer reads, with the default it falls back to. */
    private static final String[][] LISTS = {{"nebula1", "4"}, {"planet1", "2"}, {"planet2", "9"}, {"asteroides", "3"},
            {"asteroidessize", "2"}, {"speed", "2"}, {"luz", "3"}, {"camera", "2"}, {"music2", "1"},
            {"comets_cantidad", "2"}, {"comets_color", "1"}, {"comets_size", "2"}, {"comets_speed", "2"}};
    /**
     * All are expected checked by default. With the 13 lists they make up the 16 preferences on
     * the screen.
     */
    private static final String[] CHECK_BOXES = {"accelerometer", "spacestars2", "usezoom"};

    private static Settings openFromPreview() {
        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
        preview.findViewById(R.id.botonsettings).performClick();
        Intent started = shadowOf(preview).getNextStartedActivity();
        // Builds Settings from the intent Preview actually sent, so the test follows the user's
        // path.
        return Robolectric.buildActivity(Settings.class, started).setup().get();
    }

    private static ListPreference list(Settings settings, String key) {
        return (ListPreference) settings.findPreference(key);
    }

    private static CheckBoxPreference checkBox(Settings settings, String key) {
        return (CheckBoxPreference) settings.findPreference(key);
    }

    @Test
    public void screenOpensFromPreviewWithEverySettingAtTheRendererDefault() {
        Settings settings = openFromPreview();
        // 13 lists plus 3 check boxes gives 16.
        assertEquals(16, settings.getPreferenceScreen().getPreferenceCount());
        for (String[] keyAndDefault : LISTS)
            assertEquals(keyAndDefault[0], keyAndDefault[1], list(settings, keyAndDefault[0]).getValue());
        for (String key : CHECK_BOXES)
            assertTrue(key, checkBox(settings, key).isChecked());
    }

    @Test
    public void choicesAreSavedAndSignalled() {
        Settings settings = openFromPreview();
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(settings);
        // The counter is static and shared by every test and every Settings instance, so the test
        // compares it before and after instead of with a fixed value.
        int before = Settings.actualizarPreferencias;
        list(settings, "comets_cantidad").setValue("4");
        assertEquals("4", saved.getString("comets_cantidad", null));
        // Only checks that it changed, not by how much.
        assertNotEquals(before, Settings.actualizarPreferencias);

        before = Settings.actualizarPreferencias;
        checkBox(settings, "usezoom").setChecked(false);
        assertFalse(saved.getBoolean("usezoom", true));
        assertNotEquals(before, Settings.actualizarPreferencias);
    }

    @Test
    public void theRunningWallpaperAppliesAChangeOnItsNextFrame() throws Exception {
        RunningWallpaper wallpaper = new RunningWallpaper(1080, 1920);
        Renderer renderer = wallpaper.renderer;
        // The wallpaper is already running when the screen opens, so every change below lands
        // while it is running.
        Settings settings = openFromPreview();

        list(settings, "comets_cantidad").setValue("4");
        list(settings, "asteroides").setValue("5");
        checkBox(settings, "spacestars2").setChecked(false);
        list(settings, "nebula1").setValue("99");
        list(settings, "planet2").setValue("2");
        list(settings, "luz").setValue("5");
        // Nothing is applied before a frame: under the default planet2 of "9", mPlaneta2B is still
        // hidden.
        assertFalse(renderer.mPlaneta2B.isVisible());
        wallpaper.frames(1);
        // comets_cantidad "4" shows 12 comets against 3 by default. asteroides "5" shows 88
        // against 24. spacestars2 off hides all of starsGroup2. nebula1 "99" hides mNebula1.
        assertEquals(12, RunningWallpaper.visible(renderer.mCometas));
        assertEquals(88, RunningWallpaper.visible(renderer.mAsteroides));
        assertEquals(0, RunningWallpaper.visible(renderer.starsGroup2));
        assertFalse(renderer.mNebula1.isVisible());
        assertTrue(renderer.mPlaneta2B.isVisible());
        // luz "5" sets the first light to (1.0, 0.7, 0.4) and the second to power 0.2 and pure
        // blue.
        assertArrayEquals(new float[]{1.0f, 0.7f, 0.4f}, renderer.light.getColor(), 0);
        assertEquals(0.2f, renderer.light2.getPower(), 0);
        assertArrayEquals(new float[]{0, 0, 1}, renderer.light2.getColor(), 0);

        list(settings, "speed").setValue("1");
        // This frame applies the new speed before the measured frame. Speed "1" halves the drift
        // to 0.125 s against 0.25 s at the default "2".
        wallpaper.frames(1);
        wallpaper.assertAsteroidsDriftFor(0.125f);
    }
}
