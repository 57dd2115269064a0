// Stand-in for the Rajawali 3D engine's lit (diffuse) material (a renderer, not rebuilt here).
package rajawali.materials;

public class DiffuseMaterial extends AMaterial {
}
