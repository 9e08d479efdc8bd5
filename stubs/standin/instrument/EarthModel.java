// Stand-in for the field instrument: the ground it measures. The instruments can't be had here, so
// the simulated instrument reads this model instead of real electrodes: a layered half-space whose
// layers thicken along the line (a dip), cut below the topsoil by a vertical conductive zone (a
// water-bearing fracture).
package standin.instrument;

/**
 * Plane-wave (natural field) response of a layered earth. Each point x along the survey line has
 * its own column of layers: thicknesses grow by the factor 1 + dip x, and the conductive zone mixes
 * into every layer but the first with weight exp(-((x - zoneX) / zoneWidth)^2).
 */
public class EarthModel {
    static final double MU0 = 4e-7 * Math.PI;
    /** Source field of the natural spectrum, H(f) = H0 / sqrt(f), in A/m. */
    static final double H0 = 1e-3;
    /** Radius of a hemispherical electrode, for its grounding resistance. */
    static final double ELECTRODE_RADIUS = 0.05;

    private final double[] rho;
    private final double[] thick;
    private final double dip;
    private final double zoneX;
    private final double zoneWidth;
    private final double zoneRho;

    /**
     * @param rho   layer resistivities in ohm·m, top first; the last one is the half-space
     * @param thick thicknesses in m of all layers but the last, at x = 0
     * @param dip   relative growth of the thicknesses per m along the line
     */
    public EarthModel(double[] rho, double[] thick, double dip, double zoneX, double zoneWidth, double zoneRho) {
        if (rho.length != thick.length + 1) {
            throw new IllegalArgumentException("one thickness per layer above the half-space");
        }
        this.rho = rho.clone();
        this.thick = thick.clone();
        this.dip = dip;
        this.zoneX = zoneX;
        this.zoneWidth = zoneWidth;
        this.zoneRho = zoneRho;
    }

    /**
     * Topsoil 80 ohm·m over dry rock, a 30 ohm·m aquifer and resistive bedrock, thickening by 0.2 %
     * per m; a 15 ohm·m zone 20 m wide at x = 60 m.
     */
    public static EarthModel standard() {
        return new EarthModel(new double[]{80, 300, 30, 1000}, new double[]{3, 20, 40}, 0.002, 60, 20, 15);
    }

    double layerRho(int layer, double x) {
        if (layer == 0) {
            return rho[0];
        }
        double d = (x - zoneX) / zoneWidth;
        double weight = Math.exp(-d * d);
        return Math.exp((1 - weight) * Math.log(rho[layer]) + weight * Math.log(zoneRho));
    }

    /** Apparent resistivity at frequency f (Hz) over point x (m), from the impedance recursion. */
    public double apparentResistivity(double x, double f) {
        double w = 2 * Math.PI * f * MU0;
        int n = rho.length;
        double[] z = intrinsic(w, layerRho(n - 1, x));
        for (int j = n - 2; j >= 0; j--) {
            double r = layerRho(j, x);
            double[] zj = intrinsic(w, r);
            // gamma = sqrt(i w / rho) = sqrt(w / rho) e^(i pi/4)
            double g = Math.sqrt(w / r) * thick[j] * (1 + dip * x) / Math.sqrt(2);
            double[] t = tanh(g, g);
            double[] num = add(z, mul(zj, t));
            double[] den = add(zj, mul(z, t));
            z = mul(zj, div(num, den));
        }
        return (z[0] * z[0] + z[1] * z[1]) / w;
    }

    /** Potential difference in mV across electrodes mn metres apart: |E| = |Z| H(f). */
    public double voltage(double x, double f, double mn) {
        double z = Math.sqrt(2 * Math.PI * f * MU0 * apparentResistivity(x, f));
        return 1000 * z * H0 / Math.sqrt(f) * mn;
    }

    /** Grounding resistance in ohm of one electrode at point x, set by the topsoil. */
    public double contactResistance(double x) {
        return layerRho(0, x) / (2 * Math.PI * ELECTRODE_RADIUS);
    }

    private static double[] intrinsic(double w, double r) {
        double m = Math.sqrt(w * r / 2);
        return new double[]{m, m};
    }

    private static double[] add(double[] a, double[] b) {
        return new double[]{a[0] + b[0], a[1] + b[1]};
    }

    private static double[] mul(double[] a, double[] b) {
        return new double[]{a[0] * b[0] - a[1] * b[1], a[0] * b[1] + a[1] * b[0]};
    }

    private static double[] div(double[] a, double[] b) {
        double d = b[0] * b[0] + b[1] * b[1];
        return new double[]{(a[0] * b[0] + a[1] * b[1]) / d, (a[1] * b[0] - a[0] * b[1]) / d};
    }

    private static double[] tanh(double re, double im) {
        if (re > 20) {
            return new double[]{1, 0};
        }
        double d = Math.cosh(2 * re) + Math.cos(2 * im);
        return new double[]{Math.sinh(2 * re) / d, Math.sin(2 * im) / d};
    }
}
