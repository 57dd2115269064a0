// Stand-in for the Rajawali 3D engine's vector (the engine, a renderer, is not part of this
// project): only the members that the app and the engine stand-in call.
package rajawali.math;

public class Number3D {
	public float x, y, z;

	public Number3D() {
	}

	public Number3D(float x, float y, float z) {
		setAll(x, y, z);
	}

	public void setAll(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void subtract(Number3D other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
	}

	public void normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length != 0) {
			x /= length;
			y /= length;
			z /= length;
		}
	}
}
