// Stand-in glue for the RS-485 line under Robolectric: XrdSerialPort loads a native library
// (native-xrd-lib) that doesn't exist here. This shadow skips the loading and makes the driver-enable
// switch a no-op (the simulated instrument's line needs none). Use with
// @Config(shadows = ShadowXrdSerialPort.class, instrumentedPackages = "...serialport").
package standin.instrument;

import com.lantevik.app.measurecontrol.serialport.XrdSerialPort;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XrdSerialPort.class)
public class ShadowXrdSerialPort {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void setRS485ttyS3(int onOff) {
    }
}
