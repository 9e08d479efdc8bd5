/*
 * Runs an eight-point adxyz survey through RToDService and VoxlerService and compares the written
 * files line by line. The survey has two lines, two depths and two points each. Each service is
 * used in the order readFile, then handleData, then writeFile. The inherited helpers adxyz, file,
 * out, lines and tabs build the inputs and read back the outputs.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garmevio.adlib.po.config.RToDCfg;
import com.garmevio.adlib.service.RToDService;
import com.garmevio.adlib.service.VoxlerService;

import org.junit.Test;

import java.io.File;

/** RToDService and VoxlerService: adxyz to the R2D and Voxler tables. */
public class ExportServicesTest extends AdlibFileTest {

    private File twoLines() throws Exception {
        return adxyz("survey.txt", "0 -1 10.5 p 1", "5 -1 11 p 1", "0 -2 20 p 1", "5 -2 21 p 1",
                "0 -1 30 p 2", "5 -1 31 p 2", "0 -2 40 p 2", "5 -2 41 p 2");
    }

    @Test
    public void rToDWritesNameHeaderDepthRowsAndTrailer() throws Exception {
        RToDService service = new RToDService();
        RToDCfg cfg = new RToDCfg();
        // From the expected rows, each row echoes B as 2.0, and the second depth's level is 1 + B
        // = 3. The first column starts at C = 3 and runs 3 to 6 within each depth.
        cfg.setBVal(2f);
        cfg.setCVal(3);
        File out = out("line1.dat");
        service.writeFile(out, service.handleData(service.readFile(twoLines()), cfg));
        // rows: c + index in depth, B, level (1, then 1 + B), data; depth -1 before -2
        assertEquals(tabs("line1", "2.0", "6", "8", "1", "0",
                "3 2.0 1 10.5", "4 2.0 1 11.0", "5 2.0 1 30.0", "6 2.0 1 31.0",
                "3 2.0 3 20.0", "4 2.0 3 21.0", "5 2.0 3 40.0", "6 2.0 3 41.0",
                "0", "0", "0", "0"), lines(out));
    }

    @Test
    public void voxlerOrdersByDepthThenLine() throws Exception {
        VoxlerService service = new VoxlerService();
        File out = out("voxler.txt");
        // Voxler output takes no config, so null is passed.
        service.writeFile(out, service.handleData(service.readFile(twoLines()), null));
        assertEquals(tabs("X Y H Z", "0 1 -1 10.5", "5 1 -1 11.0", "0 2 -1 30.0", "5 2 -1 31.0",
                "0 1 -2 20.0", "5 1 -2 21.0", "0 2 -2 40.0", "5 2 -2 41.0"), lines(out));
    }

    @Test
    public void voxlerNeedsLineNumbers() throws Exception {
        VoxlerService service = new VoxlerService();
        // These rows have four columns and no line number, so handleData must throw.
        File in = file("noline.txt", "0\t-1\t10\tp", "5\t-1\t11\tp");
        assertThrows(RuntimeException.class, () -> service.handleData(service.readFile(in), null));
    }
}
