/*
 * Supplies a ShapeDrawable's gradient shader, rebuilt by resize whenever the drawable's size
 * changes. It uses the type ("Linear", "Radial" or "Sweep"), the orientation for linear gradients,
 * the colour array and the tile mode.
 */
package app.ads;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ShapeDrawable;

public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final String gradientType;
    public final String orientation;
    public final int[] colors;
    public final Shader.TileMode tileMode;

    public GradientShaderFactory(String gradientType, String orientation, int[] colors, Shader.TileMode tileMode) {
        this.gradientType = gradientType;
        this.orientation = orientation;
        this.colors = colors;
        this.tileMode = tileMode;
    }

    @Override
    public Shader resize(int width, int height) {
        if (gradientType.equals("Linear")) {
            if (orientation.equals("Horizontal")) {
                return new LinearGradient(0, 0, width, 0, colors, null, tileMode);
            } else if (orientation.equals("Vertical")) {
                return new LinearGradient(0, 0, 0, height, colors, null, tileMode);
            }
        } else if (gradientType.equals("Radial")) {
            // The radius is the full width, so for a 200x100 shape centred at (100,50) the last
            // colour is reached 200 px from the centre, beyond every edge.
            return new RadialGradient(width / 2, height / 2, width, colors, null, tileMode);
        } else if (gradientType.equals("Sweep")) {
            // SweepGradient takes no tile mode, so tileMode has no effect on this branch.
            return new SweepGradient(width / 2, height / 2, colors, null);
        }
        // Reached for an unknown type, or for "Linear" with an orientation other than "Horizontal"
        // or "Vertical".
        return null;
    }
}
