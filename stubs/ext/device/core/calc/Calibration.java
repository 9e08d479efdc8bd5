// Stand-in for the device library's Calibration (ext.device.core.calc), which is not in the tree
// nor served; written from its caller: the two calibration values of a device.
package ext.device.core.calc;

public class Calibration {
    private final double valueI;
    private final double valueH;

    public Calibration(double valueI, double valueH) {
        this.valueI = valueI;
        this.valueH = valueH;
    }

    public double getValueI() {
        return valueI;
    }

    public double getValueH() {
        return valueH;
    }
}
