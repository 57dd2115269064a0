/*
 * Starts the wallpaper through RunningWallpaper and checks how the Renderer answers time, touch,
 * tilt and settings. The checks cover default scene counts, asteroid drift and wrap-around, drag
 * limits for the camera in both orientations, the camera setting that recentres it, pinch zoom on
 * the field of view, accelerometer tilt, and centre taps that start and stop music. Settings are
 * committed to the default shared preferences before the wallpaper is built, so that its first
 * frame reads them. Checks on camera and field of view run hundreds of 33 ms frames first, so that
 * values which change gradually have settled.
 */
package fenvarel.cosmos3dlivewallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import rajawali.math.Number3D;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Set by the ShadowMediaPlayer create listener, and stays null until the wallpaper creates a
     * player.
     */
    private MediaPlayer player;

    /** Settings saved before the wallpaper starts; its first frame applies them. */
    private static SharedPreferences.Editor settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /**
     * Compares x and y only, within 0.01; z is left unchecked.
     */
    private static void assertCamera(RunningWallpaper wallpaper, float x, float y) {
        Number3D position = wallpaper.renderer.getCamera().getPosition();
        assertEquals(x, position.x, 0.01f);
        assertEquals(y, position.y, 0.01f);
    }

    @Test
    public void sceneIsBuiltAndTheFirstFrameAppliesTheDefaultSettings() {
        Renderer renderer = new RunningWallpaper(1080, 1920).renderer;
        // With default settings the scene shows 3 comets and 24 asteroids.
        assertEquals(3, RunningWallpaper.visible(renderer.mCometas));
        assertEquals(24, RunningWallpaper.visible(renderer.mAsteroides));
    }

    @Test
    public void asteroidsDriftAlongXAndOnePastTheEdgeComesBackOnTheLeft() throws Exception {
        RunningWallpaper wallpaper = new RunningWallpaper(1080, 1920);
        Renderer renderer = wallpaper.renderer;
        // At the default speed, the 300 ms pause is capped at 250 ms, so each asteroid moves by a
        // quarter second of its speed.
        wallpaper.assertAsteroidsDriftFor(0.25f);

        // 75.5 lies past the right edge. The next frame must put it at -75 within 0.01, so neither
        // the overshoot nor that frame's drift carries over.
        renderer.asteroidX[7] = 75.5f;
        wallpaper.frames(1);
        assertEquals(-75, renderer.asteroidX[7], 0.01f);
    }

    @Test
    public void dragMovesTheCameraWithinPortraitAndLandscapeLimits() {
        RunningWallpaper portrait = new RunningWallpaper(1080, 1920);
        portrait.touch(MotionEvent.ACTION_DOWN, 540, 960);
        // A 5000 px drag is far past any limit, so the camera ends at its clamp.
        portrait.touch(MotionEvent.ACTION_MOVE, 5540, 5960);
        portrait.frames(300);
        // Portrait clamps at -600 on x and 150 on y, each scaled by 0.04 and then 0.26 or 0.4:
        // -600·0.04·0.26 = -6.24 and 150·0.04·0.4 = 2.4.
        assertCamera(portrait, -600 * 0.04f * 0.26f, 150 * 0.04f * 0.4f);

        RunningWallpaper landscape = new RunningWallpaper(1920, 1080);
        landscape.touch(MotionEvent.ACTION_DOWN, 960, 540);
        landscape.touch(MotionEvent.ACTION_MOVE, -4040, -4460);
        landscape.frames(300);
        // Landscape has other limits: 100·0.04·0.26 = 1.04 on x and -400·0.04·0.4 = -6.4 on y,
        // reached by dragging the other way.
        assertCamera(landscape, 100 * 0.04f * 0.26f, -400 * 0.04f * 0.4f);
    }

    @Test
    public void cameraSettingOneDrawsTheViewBackToTheCentre() {
        // The default is "2", under which the drag test shows the camera staying at its clamp.
        settings().putString("camera", "1").commit();
        RunningWallpaper wallpaper = new RunningWallpaper(1080, 1920);
        wallpaper.touch(MotionEvent.ACTION_DOWN, 540, 960);
        wallpaper.touch(MotionEvent.ACTION_MOVE, 5540, 5960);
        // 1500 frames is about 50 s of looper time, enough for the camera to get back to (0, 0).
        wallpaper.frames(1500);
        assertCamera(wallpaper, 0, 0);
    }

    /**
     * The second finger's index is shifted into the action so it reads as ACTION_POINTER_DOWN for
     * pointer 1. The gap between the fingers grows from 300 to 500 to 800 px.
     */
    private static float fieldOfViewAfterPinch(RunningWallpaper wallpaper) {
        wallpaper.touch(MotionEvent.ACTION_DOWN, 390, 960);
        wallpaper.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 390, 960, 690, 960);
        wallpaper.touch(MotionEvent.ACTION_MOVE, 290, 960, 790, 960);
        wallpaper.touch(MotionEvent.ACTION_MOVE, 140, 960, 940, 960);
        wallpaper.frames(20);
        return wallpaper.renderer.getCamera().getFieldOfView();
    }

    @Test
    public void pinchNarrowsTheFieldOfViewDownToHalfThenRelaxes() {
        RunningWallpaper wallpaper = new RunningWallpaper(1080, 1920);
        float zoomed = fieldOfViewAfterPinch(wallpaper);
        // From the default of 40, as the zoom-off test shows, the pinch must bring the field of
        // view to about half: at least 20 and under 22.
        assertTrue("zoomed " + zoomed, zoomed >= 20 && zoomed < 22);
        wallpaper.frames(200);
        // With no fingers down, 200 more frames must widen it by over 5 degrees.
        assertTrue(wallpaper.renderer.getCamera().getFieldOfView() > zoomed + 5);
    }

    @Test
    public void pinchLeavesTheFieldOfViewWithZoomOff() {
        settings().putBoolean("usezoom", false).commit();
        // Delta 0: with zoom off the field of view must stay exactly at 40.
        assertEquals(40, fieldOfViewAfterPinch(new RunningWallpaper(1080, 1920)), 0);
    }

    /** Starts the wallpaper on a phone with an accelerometer and tilts the phone by (2, 3, 0). */
    private static RunningWallpaper tilted(int width, int height) {
        // The sensor is added before the wallpaper starts. The reading is sent only afterwards, to
        // whatever listeners have registered by then.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        RunningWallpaper wallpaper = new RunningWallpaper(width, height);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{2, 3, 0}).setTimestamp(1).build());
        wallpaper.frames(300);
        return wallpaper;
    }

    @Test
    public void accelerometerTiltsTheViewWithAxesSwappedInLandscape() {
        // In portrait the reading x = 2 gives camera x = -0.26 and y = 3 gives 0.6. At ROTATION_90
        // they swap: 3 gives x = 0.39 and 2 gives y = 0.4.
        assertCamera(tilted(1080, 1920), -0.26f, 0.6f);

        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertCamera(tilted(1920, 1080), 0.39f, 0.4f);
    }

    @Test
    public void accelerometerOffGivesNoTilt() {
        settings().putBoolean("accelerometer", false).commit();
        // With the accelerometer setting off, the same tilt leaves the camera at (0, 0).
        assertCamera(tilted(1080, 1920), 0, 0);
    }

    /**
     * A down and an up at the same point, the centre of the 1080×1920 surface.
     */
    private static void tap(RunningWallpaper wallpaper) {
        wallpaper.touch(MotionEvent.ACTION_DOWN, 540, 960);
        wallpaper.touch(MotionEvent.ACTION_UP, 540, 960);
    }

    @Test
    public void tapInTheCentreTogglesTheMusicAndHidingStopsIt() {
        // Registers a 1000 ms track under the resource URI of R.raw.musica2, the track this test
        // expects with music2 set to "2", so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.musica2), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        settings().putString("music2", "2").commit();
        RunningWallpaper wallpaper = new RunningWallpaper(1080, 1920);

        wallpaper.touch(MotionEvent.ACTION_DOWN, 540, 960);
        wallpaper.touch(MotionEvent.ACTION_MOVE, 560, 960);
        wallpaper.touch(MotionEvent.ACTION_UP, 560, 960);
        // A 20 px move between down and up does not count as a tap, so no player is made.
        assertNull(player);

        tap(wallpaper);
        assertTrue(player.isPlaying());
        tap(wallpaper);
        // State END means the player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        tap(wallpaper);
        // player holds whichever player was created last, so this checks the player made by the
        // third tap.
        assertTrue(player.isPlaying());
        wallpaper.engine.onVisibilityChanged(false);
        // Hiding the wallpaper must release the playing player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
