// Stand-in for the Rajawali 3D engine's material (a renderer, not rebuilt here): no shader, only
// the setting the code makes.
package rajawali.materials;

public abstract class AMaterial {
	protected boolean mUseColor;

	public void setUseColor(boolean useColor) {
		mUseColor = useColor;
	}
}
