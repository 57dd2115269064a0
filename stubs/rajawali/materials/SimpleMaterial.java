// Stand-in for the Rajawali 3D engine's unlit textured material (a renderer, not rebuilt here).
package rajawali.materials;

public class SimpleMaterial extends AMaterial {
}
