package fenvarel.cosmos3dlivewallpaperhd;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rajawali.math.Number3D;

/**
 * Starts the app in Robolectric as a device would: the launcher opens Preview, then the live
 * wallpaper picker runs the wallpaper for three seconds, with a finger drag after one. It prints
 * what it sees and asserts nothing; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Preview preview = Robolectric.buildActivity(Preview.class).setup().get();
        int[] buttons = {R.id.botonset, R.id.botonsettings, R.id.botonprivacy, R.id.botonyour};
        StringBuilder shown = new StringBuilder("Preview shows:");
        for (int id : buttons)
            if (preview.findViewById(id).getVisibility() == View.VISIBLE)
                shown.append(' ').append(preview.getResources().getResourceEntryName(id));
        System.out.println(shown);

        RunningWallpaper wallpaper = new RunningWallpaper(1080, 1920);
        Renderer renderer = wallpaper.renderer;
        for (int frame = 1; frame <= 90; frame++) {
            Thread.sleep(33);
            wallpaper.frames(1);
            if (frame == 30) {
                wallpaper.touch(MotionEvent.ACTION_DOWN, 540, 960);
                wallpaper.touch(MotionEvent.ACTION_MOVE, 840, 1060);
            }
            if (frame % 15 == 0) {
                Number3D camera = renderer.getCamera().getPosition();
                System.out.printf("frame %d: %d comets, %d asteroids, %d stars shown; asteroid 1 at x %.2f;"
                                + " camera at (%.2f, %.2f, %.2f)%n", frame, RunningWallpaper.visible(renderer.mCometas),
                        RunningWallpaper.visible(renderer.mAsteroides), RunningWallpaper.visible(renderer.starsGroup2),
                        renderer.asteroidX[1], camera.x, camera.y, camera.z);
            }
        }
    }
}
