// Stand-in glue for the field instrument under Robolectric: the app opens its Bluetooth link with
// createInsecureRfcommSocketToServiceRecord, which Robolectric's device shadow lacks. This shadow
// gives each call a fresh socket whose streams the simulated instrument registered for the
// device's address serves. Use with @Config(shadows = ShadowInstrumentDevice.class).
package standin.instrument;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@Implements(BluetoothDevice.class)
public class ShadowInstrumentDevice extends ShadowBluetoothDevice {
    private static final Map<String, Instrument> INSTRUMENTS = new ConcurrentHashMap<>();
    private static final Map<String, StreamLink> LINKS = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice device;

    /** Makes the instrument a bonded device of the default adapter, named as it advertises. */
    public static void register(Instrument instrument) {
        register(instrument, instrument.getBluetoothName(), true);
    }

    /** Makes the instrument a device of the default adapter under the name given, paired or not. */
    public static void register(Instrument instrument, String name, boolean bonded) {
        INSTRUMENTS.put(instrument.getAddress(), instrument);
        ShadowBluetoothDevice d = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(instrument.getAddress()));
        d.setName(name);
        d.setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
    }

    /** The addresses of the registered instruments, which a discovery finds. */
    static Iterable<String> addresses() {
        return INSTRUMENTS.keySet();
    }

    /** An instrument accepts pairing: bonded at once, told by ACTION_BOND_STATE_CHANGED. */
    @Implementation
    @Override
    protected boolean createBond() {
        if (!INSTRUMENTS.containsKey(device.getAddress())) {
            return super.createBond();
        }
        setBondState(BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        return true;
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        Instrument instrument = INSTRUMENTS.get(device.getAddress());
        if (instrument == null) {
            throw new IOException("no instrument at " + device.getAddress());
        }
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket s = Shadow.extract(socket);
        StreamLink old = LINKS.put(device.getAddress(), StreamLink.bluetooth(instrument, s.getOutputStreamSink(), s.getInputStreamFeeder()));
        if (old != null) {
            old.close();
        }
        return socket;
    }

    @Resetter
    public static void reset() {
        for (StreamLink link : LINKS.values()) {
            try {
                link.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
        LINKS.clear();
        INSTRUMENTS.clear();
        ShadowBluetoothDevice.reset();
    }
}
