package fenvarel.cosmos3dlivewallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;

import rajawali.BaseObject3D;

/** The wallpaper as the live wallpaper picker runs it: Service, its engine, a surface, visible. */
class RunningWallpaper {
    final WallpaperService.Engine engine;
    final Renderer renderer;

    RunningWallpaper(int width, int height) {
        Service service = Robolectric.setupService(Service.class);
        engine = service.onCreateEngine();
        renderer = service.renderer;
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        frames(1);
    }

    /** Lets the engine's frame loop run for about this many frames. */
    void frames(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * count));
    }

    /** After a pause, one frame moves each asteroid short of the edge by its speed for this long. */
    void assertAsteroidsDriftFor(float seconds) throws InterruptedException {
        float[] before = renderer.asteroidX.clone();
        Thread.sleep(300); // a frame moves by at most 250 ms
        frames(1);
        for (int a = 0; a < renderer.nAsteroides; a++)
            if (before[a] < 70)
                assertEquals(before[a] + renderer.asteroidVelX[a] * seconds, renderer.asteroidX[a], 0.02f);
    }

    /** A touch event with one pointer per (x, y) pair. */
    void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        engine.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** How many of these scene objects are shown. */
    static int visible(BaseObject3D[] objects) {
        int shown = 0;
        for (BaseObject3D object : objects)
            if (object != null && object.isVisible()) shown++;
        return shown;
    }
}
