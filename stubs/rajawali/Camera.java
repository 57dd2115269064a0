// Stand-in for the Rajawali 3D engine's camera (a renderer, not rebuilt here): it keeps what the
// code sets and projects nothing.
package rajawali;

public class Camera extends ATransformable3D {
	protected float mNearPlane, mFarPlane, mFieldOfView = 45;
	protected int mProjectionWidth, mProjectionHeight;

	public void setNearPlane(float nearPlane) {
		mNearPlane = nearPlane;
	}

	public void setFarPlane(float farPlane) {
		mFarPlane = farPlane;
	}

	public void setFieldOfView(float fieldOfView) {
		mFieldOfView = fieldOfView;
	}

	public float getFieldOfView() {
		return mFieldOfView;
	}

	public void setProjectionMatrix(int width, int height) {
		mProjectionWidth = width;
		mProjectionHeight = height;
	}
}
