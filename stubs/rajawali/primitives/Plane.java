// Stand-in for the Rajawali 3D engine's flat quad (a renderer, not rebuilt here): a
// width x height rectangle in the XY plane as two triangles, drawn by nothing; segments and
// texture tiles only matter to drawing.
package rajawali.primitives;

import rajawali.BaseObject3D;

public class Plane extends BaseObject3D {
	public Plane(float width, float height, int segmentsW, int segmentsH, int numTextureTiles) {
		super(new float[] { -width / 2, -height / 2, 0, width / 2, -height / 2, 0, width / 2, height / 2, 0,
				-width / 2, height / 2, 0 }, new int[] { 0, 1, 2, 0, 2, 3 });
	}
}
