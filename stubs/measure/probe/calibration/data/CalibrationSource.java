// Stand-in for the probe library's CalibrationSource (measure.probe.calibration.data), which is not
// in the tree nor served; written from its caller: a probe's primary and secondary calibration.
package measure.probe.calibration.data;

public class CalibrationSource {
    private final double primaryValue;
    private final double secondaryValue;

    public CalibrationSource(double primaryValue, double secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public double getPrimaryValue() {
        return primaryValue;
    }

    public double getSecondaryValue() {
        return secondaryValue;
    }
}
