// Stand-in for the Rajawali 3D engine's live wallpaper service (the engine, a renderer, is not
// rebuilt here): its engine has no GL. It hands the surface, visibility and touches to the
// renderer and, while visible, asks it for a frame about 30 times a second on the main looper, as
// the GL thread would.
package rajawali.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.renderer.RajawaliRenderer;

public abstract class Wallpaper extends WallpaperService {
	private static final long FRAME_MILLIS = 33;

	protected class WallpaperEngine extends Engine implements Runnable {
		protected final RajawaliRenderer mRenderer;
		private final Handler mHandler = new Handler(Looper.getMainLooper());

		public WallpaperEngine(RajawaliRenderer renderer) {
			mRenderer = renderer;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mRenderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mHandler.removeCallbacks(this);
			mRenderer.onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mRenderer.onVisibilityChanged(visible);
			mHandler.removeCallbacks(this);
			if (visible)
				mHandler.post(this);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			mRenderer.onTouchEvent(event);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(this);
			super.onDestroy();
		}

		/** One frame, then the next one is due. */
		public void run() {
			mRenderer.onDrawFrame(null);
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	}
}
