// Stand-in for the Rajawali 3D engine's directional light (a renderer, not rebuilt here).
package rajawali.lights;

public class DirectionalLight extends ALight {
	protected float[] mDirection = new float[3];

	public DirectionalLight(float directionX, float directionY, float directionZ) {
		super(1);
		setDirection(directionX, directionY, directionZ);
	}

	public void setDirection(float directionX, float directionY, float directionZ) {
		mDirection[0] = directionX;
		mDirection[1] = directionY;
		mDirection[2] = directionZ;
	}
}
