// Stand-in for the Rajawali 3D engine's renderer (the engine, a renderer, is not rebuilt here): it
// holds the scene, camera, textures, settings and viewport that the app's renderer works on, and
// builds the scene once when the surface is first created. Nothing is drawn.
package rajawali.renderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

public abstract class RajawaliRenderer implements GLSurfaceView.Renderer {
	private final Context mContext;
	protected SharedPreferences preferences;
	protected Camera mCamera = new Camera();
	protected TextureManager mTextureManager = new TextureManager();
	protected List<BaseObject3D> mChildren = new ArrayList<BaseObject3D>();
	protected int mBackgroundColor;
	protected int mViewportWidth, mViewportHeight;
	protected boolean mSceneInitialized;

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setSharedPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/** Builds the scene: children, camera, lights and textures. */
	protected abstract void initScene();

	public void addChild(BaseObject3D child) {
		mChildren.add(child);
	}

	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!mSceneInitialized) {
			mSceneInitialized = true;
			initScene();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mViewportWidth = width;
		mViewportHeight = height;
	}

	public void onDrawFrame(GL10 gl) {
	}

	public void onSurfaceDestroyed() {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public int getViewportWidth() {
		return mViewportWidth;
	}

	public int getViewportHeight() {
		return mViewportHeight;
	}
}
