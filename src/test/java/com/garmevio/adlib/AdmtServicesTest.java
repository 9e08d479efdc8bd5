/*
 * Checks the ADMT correction services end to end. Each test writes an adxyz file, runs readFile,
 * handleData and writeFile in that order, and compares the data column of the output with values
 * traced by hand. AdmtService takes its settings from an AdmtCfg made with AdmtCfgBuilder, while
 * AdmtOldService is given null.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garmevio.adlib.po.builder.AdmtCfgBuilder;
import com.garmevio.adlib.po.config.AdmtCfg;
import com.garmevio.adlib.service.AdmtOldService;
import com.garmevio.adlib.service.AdmtService;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** AdmtService (configured correction) and AdmtOldService (fixed correction) on adxyz files. */
public class AdmtServicesTest extends AdlibFileTest {

    /**
     * Skips the header row and parses the data column (index 2) of each tab-separated row.
     */
    private static float[] data(List<String> lines) {
        float[] values = new float[lines.size() - 1];
        for (int i = 1; i < lines.size(); i++) {
            values[i - 1] = Float.parseFloat(lines.get(i).split("\t")[2]);
        }
        return values;
    }

    private List<String> run(AdmtCfg cfg, File in) throws Exception {
        AdmtService service = new AdmtService();
        File out = out("admt.txt");
        // The result of readFile feeds handleData with the config, and that result is written out;
        // lines reads it back as GBK.
        service.writeFile(out, service.handleData(service.readFile(in), cfg));
        return lines(out);
    }

    @Test
    public void admtCorrectsEachLineAndScalesToDepth() throws Exception {
        File in = adxyz("measure.txt", "0 -10 3 p 1", "1 -10 30 p 1", "2 -10 1 p 1", "3 -10 7 p 1", "4 -10 2 p 1",
                "0 -10 2 p 2", "1 -10 2 p 2", "2 -10 4 p 2", "3 -10 2 p 2", "4 -10 2 p 2");
        List<String> lines = run(AdmtCfgBuilder.init().zAmp(0.5f).zThr(1.5f).build(), in);
        assertEquals("survey-point\tdepth\tdata\tproject\tline", lines.get(0));
        // Fourth data row: 7 is corrected to 6 and scaled by 4.5 / 9 = 0.5, so it prints as 3.0,
        // with the other columns unchanged.
        assertEquals("3\t-10\t3.0\tp\t1", lines.get(4));
        // line 1 sorted 1,2,3,7,30: trimmed mean 4, base 6 -> 7 becomes 6, 30 becomes (1*0.5+1)*6 = 9;
        // then scaled so the line maximum 9 equals 0.45 * depth 10
        // line 2 sorted 2,2,2,2,4: mean 2, base 3 -> 4 becomes 3, maximum 3 -> 4.5
        assertArrayEquals(new float[]{1.5f, 4.5f, 0.5f, 3f, 1f, 3f, 3f, 4.5f, 3f, 3f}, data(lines), 1e-4f);
    }

    @Test
    public void admtSmoothingKeepsValuesAboveTwoThousand() throws Exception {
        File in = adxyz("measure.txt", "0 -10 1000 p 1", "1 -10 2000 p 1", "2 -10 3000 p 1", "3 -10 4000 p 1", "4 -10 5000 p 1");
        // Input rises 1000 per point, and the scale factor 4.5 / 5000 turns 1000 into 0.9.
        List<String> lines = run(AdmtCfgBuilder.init().zSmo(3).build(), in);
        // a straight line stays straight, then 5000 is scaled to 0.45 * depth 10
        assertArrayEquals(new float[]{0.9f, 1.8f, 2.7f, 3.6f, 4.5f}, data(lines), 1e-4f);
    }

    @Test
    public void admtOnAFileWithoutDataWritesTheHeaderOnly() throws Exception {
        // An adxyz file holding only the header row.
        List<String> lines = run(AdmtCfgBuilder.init().build(), adxyz("empty.txt"));
        // The expected header has four columns here, without line.
        assertEquals(java.util.Collections.singletonList("survey-point\tdepth\tdata\tproject"), lines);
    }

    @Test
    public void admtInversionAddsDepthRampPerSurveyPoint() throws Exception {
        File in = adxyz("sounding.txt", "0 -1 1 p 1", "0 -2 2 p 1", "0 -3 3 p 1", "0 -4 4 p 1", "0 -5 5 p 1");
        // All five rows share survey point 0, so i runs 0 to 4 down the depths; the scale factor
        // 2.25 / 3.0 = 0.75 turns 0.6 into 0.45.
        List<String> lines = run(AdmtCfgBuilder.init().tranModel(5f).modelCoe(0.5f).build(), in);
        // (d / 5 + (i + 1)) * 0.5 = 0.6 .. 3.0, then scaled so 3.0 equals 0.45 * 5
        assertArrayEquals(new float[]{0.45f, 0.9f, 1.35f, 1.8f, 2.25f}, data(lines), 1e-4f);
    }

    @Test
    public void admtOldCapsPeaksAndMatchesDepthMaxima() throws Exception {
        File in = adxyz("measure.txt", "0 -1 0 p 1", "1 -1 0 p 1", "2 -1 0 p 1", "3 -1 5 p 1", "4 -1 7 p 1",
                "0 -2 1 p 1", "1 -2 2 p 1", "2 -2 3 p 1", "3 -2 4 p 1", "4 -2 12 p 1");
        AdmtOldService service = new AdmtOldService();
        File out = out("admt.txt");
        // AdmtOldService takes no configuration, so null is passed.
        service.writeFile(out, service.handleData(service.readFile(in), null));
        // depth -1: trimmed mean 5/3, base 5 -> 5 stays, 7 becomes 1 * 1.2 * 5 = 6
        // depth -2: mean 3, base 9 -> 12 becomes 9; depth -1 then scaled by 9/6
        assertArrayEquals(new float[]{0, 0, 0, 7.5f, 9f, 1f, 2f, 3f, 4f, 9f}, data(lines(out)), 1e-4f);
    }
}
