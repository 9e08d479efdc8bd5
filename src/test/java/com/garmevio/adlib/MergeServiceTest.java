/*
 * Merges two adxyz files with MergeService in its two modes and checks the written table. merge
 * builds the same inputs each time: file a has four points and b has three, over two depths. It
 * also sets numbering to start at 100 with step 10, and the first line to 5 with line spacing 2.
 * today() gives the date each merged row carries.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garmevio.adlib.enums.MergeType;
import com.garmevio.adlib.po.config.MergeCfg;
import com.garmevio.adlib.service.MergeService;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** MergeService: profile merge and survey-area merge of several adxyz files. */
public class MergeServiceTest extends AdlibFileTest {

    private final MergeService service = new MergeService();

    private List<String> merge(int type) throws Exception {
        File a = adxyz("a.txt", "0 -1 10 p 1", "1 -1 11 p 1", "0 -2 20 p 1", "1 -2 21 p 1");
        File b = adxyz("b.txt", "0 -1 30 q 1", "1 -1 31 q 1", "0 -2 40 q 1");
        MergeCfg cfg = new MergeCfg();
        cfg.setMergeType(type);
        // Points are renumbered, so the n-th point along a row (counting from 0) becomes 100 +
        // 10n.
        cfg.setStartPoint(100);
        cfg.setPointIncrement(10);
        cfg.setFirstLineVal(5);
        cfg.setLineSpacing(2);
        File out = out("merged.txt");
        service.writeFile(out, service.handleData(service.readFile(Arrays.asList(a, b)), cfg));
        return lines(out);
    }

    @Test
    public void profileMergeJoinsFilesAlongEachDepth() throws Exception {
        String d = today();
        assertEquals(tabs("survey-point depth data project line gps time",
                "100 -1 10 " + d + " 0", "110 -1 11 " + d + " 0", "120 -1 30 " + d + " 0", "130 -1 31 " + d + " 0",
                "100 -2 20 " + d + " 0", "110 -2 21 " + d + " 0", "120 -2 40 " + d + " 0"),
                merge(MergeType.TYPE_VERTICAL.getCode()));
    }

    @Test
    public void areaMergeMakesEachFileALine() throws Exception {
        String d = today();
        assertEquals(tabs("survey-point depth data project line gps time",
                "100 -1 10 " + d + " 5", "110 -1 11 " + d + " 5", "100 -2 20 " + d + " 5", "110 -2 21 " + d + " 5",
                "100 -1 30 " + d + " 7", "110 -1 31 " + d + " 7", "100 -2 40 " + d + " 7"),
                merge(MergeType.TYPE_PLANE.getCode()));
    }

    @Test
    public void unknownMergeTypeIsRejected() {
        // Code 3 matches neither merge type, so handleData throws.
        assertThrows(RuntimeException.class, () -> merge(3));
    }
}
