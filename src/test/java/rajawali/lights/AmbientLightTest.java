/*
 * Checks the direction an ambient light reports after setLookAt.
 */
package rajawali.lights;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AmbientLightTest {
    @Test
    public void lookAtPointsFromThePositionWithXMirrored() {
        AmbientLight light = new AmbientLight();
        light.setLookAt(3, 0, 4);
        // (3, 0, 4) has length 5, so its unit vector is (0.6, 0, 0.8), with x then negated.
        assertArrayEquals(new float[]{-0.6f, 0, 0.8f}, light.getDirection(), 1e-6f);
    }
}
