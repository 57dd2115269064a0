// Stand-in for the Rajawali 3D engine's texture handle (a renderer, not rebuilt here): it holds
// the bitmap that would be uploaded.
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureInfo {
	protected Bitmap mTexture;

	public TextureInfo(Bitmap texture) {
		mTexture = texture;
	}
}
