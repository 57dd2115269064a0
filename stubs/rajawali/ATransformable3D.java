// Stand-in for the Rajawali 3D engine (a renderer, not rebuilt here): the place and aim shared by
// scene objects, the camera and lights. It keeps what the code sets and draws nothing.
package rajawali;

import rajawali.math.Number3D;

public abstract class ATransformable3D {
	protected Number3D mPosition = new Number3D();
	protected Number3D mLookAt = new Number3D();

	public void setPosition(float x, float y, float z) {
		mPosition.setAll(x, y, z);
	}

	public Number3D getPosition() {
		return mPosition;
	}

	public void setLookAt(float x, float y, float z) {
		mLookAt.setAll(x, y, z);
	}
}
