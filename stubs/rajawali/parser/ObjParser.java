// Stand-in for the Rajawali 3D engine's OBJ loader (a renderer, not rebuilt here): it reads the
// vertices ("v") and faces ("f", fanned into triangles) of the raw resource it is given into one
// object; materials and texture coordinates only matter to drawing.
package rajawali.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import android.content.res.Resources;

import rajawali.BaseObject3D;
import rajawali.materials.TextureManager;

public class ObjParser {
	protected Resources mResources;
	protected int mResourceId;
	protected BaseObject3D mRootObject;

	public ObjParser(Resources resources, TextureManager textureManager, int resourceId) {
		mResources = resources;
		mResourceId = resourceId;
	}

	public void parse() {
		List<Float> vertices = new ArrayList<Float>();
		List<Integer> indices = new ArrayList<Integer>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(mResources.openRawResource(mResourceId)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts[0].equals("v")) {
					for (int i = 1; i <= 3; i++)
						vertices.add(Float.parseFloat(parts[i]));
				} else if (parts[0].equals("f")) {
					for (int i = 3; i < parts.length; i++) {
						indices.add(vertexIndex(parts[1]));
						indices.add(vertexIndex(parts[i - 1]));
						indices.add(vertexIndex(parts[i]));
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		float[] vertexArray = new float[vertices.size()];
		for (int i = 0; i < vertexArray.length; i++)
			vertexArray[i] = vertices.get(i);
		int[] indexArray = new int[indices.size()];
		for (int i = 0; i < indexArray.length; i++)
			indexArray[i] = indices.get(i);
		mRootObject = new BaseObject3D(vertexArray, indexArray);
	}

	/** "7", "7/2" or "7/2/5": the vertex part, counted from 1 in the file. */
	private int vertexIndex(String faceVertex) {
		return Integer.parseInt(faceVertex.split("/")[0]) - 1;
	}

	public BaseObject3D getParsedObject() {
		return mRootObject;
	}
}
