/*
 * Converts two table formats into adxyz rows and compares whole output files. DatToAdxyzService
 * turns each MHz column of a comma file into rows at a depth derived from the frequency.
 * XyzToAdxyzService takes point, depth, data and line from configured columns. In every test the
 * project column holds today's date.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garmevio.adlib.po.config.DatCfg;
import com.garmevio.adlib.po.config.XyzCfg;
import com.garmevio.adlib.service.DatToAdxyzService;
import com.garmevio.adlib.service.XyzToAdxyzService;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** DatToAdxyzService and XyzToAdxyzService: tables to adxyz rows. */
public class ConvertServicesTest extends AdlibFileTest {

    private final DatToAdxyzService dat = new DatToAdxyzService();
    private final XyzToAdxyzService xyz = new XyzToAdxyzService();

    @Test
    public void datFrequencyColumnsBecomeDepthRows() throws Exception {
        // The columns named with MHz hold the data; each of them becomes one depth.
        File in = file("scan.dat", "No,Dist,100MHz,400MHz", "1,0,12.5,13", "2,5,14,15.5", "3,10,16,17");
        DatCfg cfg = new DatCfg();
        // Line number 2 and points numbered from 10 in steps of 5 replace the Dist values 0, 5 and
        // 10.
        cfg.setLineNum(2);
        cfg.setPointStart(10);
        cfg.setPointAdd(5);
        cfg.setPVal(4f);
        cfg.setConstantVal(-20f);
        File out = out("scan.txt");
        dat.writeFile(out, dat.handleData(dat.readFile(in), cfg));
        // depth = V * sqrt(P / f): -20 * sqrt(4/100) = -4, -20 * sqrt(4/400) = -2
        String d = today();
        // All rows of the 100 MHz column come before those of the 400 MHz column; data prints with
        // a decimal point, depths without one.
        assertEquals(tabs("survey-point depth data project line",
                "10 -4 12.5 " + d + " 2", "15 -4 14.0 " + d + " 2", "20 -4 16.0 " + d + " 2",
                "10 -2 13.0 " + d + " 2", "15 -2 15.5 " + d + " 2", "20 -2 17.0 " + d + " 2"), lines(out));
    }

    @Test
    public void datDefaultsKeepDistanceColumnAndQuotedHeader() throws Exception {
        File in = file("scan.dat", "\"No\",\"Dist\",\"100MHz\",\"400MHz\"", "1,0,12.5,13", "2,5,14,15.5");
        File out = out("scan.txt");
        // With a default DatCfg the survey points are the Dist values 0 and 5. The quotes around
        // the header names are stripped before the MHz check.
        dat.writeFile(out, dat.handleData(dat.readFile(in), new DatCfg()));
        // P 20, V -352.45: -352.45 * sqrt(0.2) = -157.62, -352.45 * sqrt(0.05) = -78.81; line 0
        List<String> lines = lines(out);
        // Index 1 is the first 100 MHz row; its depth is rounded to one decimal.
        assertEquals(tabs("0 -157.6 12.5 " + today() + " 0"), lines.subList(1, 2));
        // Index 4 is the second 400 MHz row, after the two 100 MHz rows at indexes 1 and 2.
        assertEquals(tabs("5 -78.8 15.5 " + today() + " 0"), lines.subList(4, 5));
    }

    @Test
    public void datWithoutMhzHeaderIsRejected() throws Exception {
        File in = file("scan.dat", "No,Dist,100,400", "1,0,12.5,13");
        // readFile itself rejects the file, before any config is used.
        RuntimeException e = assertThrows(RuntimeException.class, () -> dat.readFile(in));
        assertEquals("Data format error", e.getMessage());
    }

    @Test
    public void xyzColumnsReorderedAndGroupedByLine() throws Exception {
        File in = file("grid.csv", "line,x,y,z", "2,0,-1,200", "1,0,-1,100", "1,2,-1,110", "2,4,-1,210", "1,0,-2,120");
        XyzCfg cfg = new XyzCfg();
        cfg.setFirstIdx(1);
        cfg.setSecondIdx(2);
        cfg.setThirdIdx(3);
        // Columns 1, 2 and 3 give point, depth and data, and column 0 gives the line; the header
        // row does not appear in the output.
        cfg.setLineIdx(0);
        File out = out("grid.txt");
        xyz.writeFile(out, xyz.handleData(xyz.readFile(in), cfg));
        String d = today();
        // Rows are grouped by ascending line and keep their input order within each line. Data
        // prints as given, without a decimal point, and this header has extra gps and time
        // columns.
        assertEquals(tabs("survey-point depth data project line gps time",
                "0 -1 100 " + d + " 1", "2 -1 110 " + d + " 1", "0 -2 120 " + d + " 1",
                "0 -1 200 " + d + " 2", "4 -1 210 " + d + " 2"), lines(out));
    }

    @Test
    public void xyzRangeFilterAndPointNumbersPerDepth() throws Exception {
        // No header row, and the columns are separated by spaces.
        File in = file("grid.xyz", "0 -1 100", "2 -1 110", "0 -2 120", "9 -1 130", "4 -1 140");
        XyzCfg cfg = new XyzCfg();
        cfg.setFirstIdx(0);
        cfg.setSecondIdx(1);
        cfg.setThirdIdx(2);
        cfg.setLineNum(7);
        // The bounds are given as strings and are applied to the first column.
        cfg.setFirstMin("0");
        cfg.setFirstMax("4");
        cfg.setPointStart(1);
        cfg.setPointAdd(2);
        File out = out("grid.txt");
        xyz.writeFile(out, xyz.handleData(xyz.readFile(in), cfg));
        // x = 9 is outside [0, 4]; points restart at 1 for each depth, shallowest depth first
        String d = today();
        // The original x values 0, 2 and 4 become 1, 3 and 5.
        assertEquals(tabs("survey-point depth data project line gps time",
                "1 -1 100 " + d + " 7", "3 -1 110 " + d + " 7", "5 -1 140 " + d + " 7",
                "1 -2 120 " + d + " 7"), lines(out));
    }
}
