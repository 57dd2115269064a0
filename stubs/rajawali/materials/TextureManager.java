// Stand-in for the Rajawali 3D engine's texture manager (a renderer, not rebuilt here): it keeps
// the textures in use and uploads nothing.
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

public class TextureManager {
	protected List<TextureInfo> mTextureInfoList = new ArrayList<TextureInfo>();

	public TextureInfo addTexture(Bitmap texture) {
		TextureInfo textureInfo = new TextureInfo(texture);
		mTextureInfoList.add(textureInfo);
		return textureInfo;
	}

	public void removeTexture(TextureInfo textureInfo) {
		mTextureInfoList.remove(textureInfo);
	}
}
