// Stand-in for the Rajawali 3D engine's light (a renderer, not rebuilt here): type, power and
// colour as the code sets them, plus the place and aim of every scene element.
package rajawali.lights;

import rajawali.ATransformable3D;

public abstract class ALight extends ATransformable3D {
	protected int mLightType;
	protected float mPower = .5f;
	protected float[] mColor = new float[] { 1, 1, 1 };

	public ALight(int lightType) {
		mLightType = lightType;
	}

	public void setPower(float power) {
		mPower = power;
	}

	public float getPower() {
		return mPower;
	}

	public void setColor(float r, float g, float b) {
		mColor[0] = r;
		mColor[1] = g;
		mColor[2] = b;
	}

	public float[] getColor() {
		return mColor;
	}
}
