// Stand-in for the Rajawali 3D engine's scene object (a renderer, not rebuilt here): it keeps the
// geometry, transforms, visibility, material, textures and lights that the code gives it, and
// draws nothing.
package rajawali;

import java.util.ArrayList;
import java.util.List;

import rajawali.lights.ALight;
import rajawali.materials.AMaterial;
import rajawali.materials.TextureInfo;
import rajawali.math.Number3D;

public class BaseObject3D extends ATransformable3D {
	protected float[] mVertices;
	protected int[] mIndices;
	protected Number3D mRotation = new Number3D();
	protected Number3D mScale = new Number3D(1, 1, 1);
	protected boolean mIsVisible = true;
	protected AMaterial mMaterial;
	protected List<TextureInfo> mTextures = new ArrayList<TextureInfo>();
	protected List<ALight> mLights = new ArrayList<ALight>();

	public BaseObject3D() {
	}

	public BaseObject3D(float[] vertices, int[] indices) {
		mVertices = vertices;
		mIndices = indices;
	}

	public void setRotation(float x, float y, float z) {
		mRotation.setAll(x, y, z);
	}

	public void setScale(float scale) {
		setScale(scale, scale, scale);
	}

	public void setScale(float x, float y, float z) {
		mScale.setAll(x, y, z);
	}

	public void setScaleX(float x) {
		mScale.x = x;
	}

	public void setScaleY(float y) {
		mScale.y = y;
	}

	public void setY(float y) {
		mPosition.y = y;
	}

	public void setVisible(boolean visible) {
		mIsVisible = visible;
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void setMaterial(AMaterial material) {
		mMaterial = material;
	}

	public void addTexture(TextureInfo textureInfo) {
		mTextures.add(textureInfo);
	}

	public void removeTexture(TextureInfo textureInfo) {
		mTextures.remove(textureInfo);
	}

	public void addLight(ALight light) {
		mLights.add(light);
	}

	// Blending and depth writes only matter to drawing, which this stand-in does not do.
	public void setDepthMaskEnabled(boolean enabled) {
	}

	public void setBlendingEnabled(boolean enabled) {
	}

	public void setBlendFunc(int sourceFactor, int destinationFactor) {
	}

	public void setConstantBlend(float red, float green, float blue, float alpha) {
	}

	/** A copy that shares the geometry, material, textures and lights, placed where this one is. */
	public BaseObject3D clone() {
		BaseObject3D clone = new BaseObject3D(mVertices, mIndices);
		clone.setMaterial(mMaterial);
		clone.mTextures.addAll(mTextures);
		clone.mLights.addAll(mLights);
		clone.setPosition(mPosition.x, mPosition.y, mPosition.z);
		clone.setRotation(mRotation.x, mRotation.y, mRotation.z);
		clone.setScale(mScale.x, mScale.y, mScale.z);
		clone.setVisible(mIsVisible);
		return clone;
	}
}
