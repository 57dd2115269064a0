/*
 * Holds a light direction as a three-float array that can be set from components, from a Number3D,
 * or from a look-at target relative to the light's position.
 */
package rajawali.lights;

import rajawali.math.Number3D;

public class AmbientLight extends ALight {
	protected float[] mDirection;
	
	public AmbientLight(float directionX, float directionY, float directionZ) {
		super(2);
		mDirection = new float[3];
		setDirection(directionX, directionY, directionZ);
	}
	
	public AmbientLight() {
		// The default (0, -1, 1) is not unit length, unlike directions derived in setLookAt.
		this(0, -1, 1);
	}
	
	public void setDirection(float directionX, float directionY, float directionZ) {
		mDirection[0] = directionX;
		mDirection[1] = directionY;
		mDirection[2] = directionZ;
	}
	
	public void setDirection(Number3D direction) {
		setDirection(direction.x, direction.y, direction.z);
	}
	
	/**
	 * Returns the internal array itself, so writes by the caller change this light.
	 */
	public float[] getDirection() {
		return mDirection;
	}
	
	@Override
	public void setLookAt(float lookX, float lookY, float lookZ) {
		super.setLookAt(lookX, lookY, lookZ);
		
		// With the position at the origin and a target of (3, 0, 4), subtracting gives (3, 0, 4),
		// flipping x gives (-3, 0, 4), and normalizing yields (-0.6, 0, 0.8).
		Number3D direction = new Number3D(lookX, lookY, lookZ);
		direction.subtract(mPosition);
		direction.x = -direction.x;
		direction.normalize();
		setDirection(direction);
	}
}
