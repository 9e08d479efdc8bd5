package com.garmevio.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garmevio.adlib.po.config.PlaneCfg;
import com.garmevio.adlib.po.config.VerticalCfg;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.PlaneDtoWrap;
import com.garmevio.adlib.service.PlaneService;
import com.garmevio.adlib.service.VerticalService;

import org.junit.Test;

import java.io.File;

/** PlaneService (one depth across lines) and VerticalService (one line across depths). */
public class PlaneVerticalServiceTest extends AdlibFileTest {

    private final PlaneService plane = new PlaneService();
    private final VerticalService vertical = new VerticalService();

    private File survey() throws Exception {
        return adxyz("survey.txt", "5 -1 11 p 2", "0 -1 10 p 2", "0 -2 20 p 2",
                "5 -1 31 p 1", "0 -1 30 p 1", "0 -2 40 p 1");
    }

    @Test
    public void planeTakesOneDepthSortedByLineAndPoint() throws Exception {
        PlaneCfg cfg = new PlaneCfg();
        // The depth is given as text matching the file's depth column.
        cfg.setDepth("-1");
        File out = out("plane.txt");
        plane.writeFile(out, plane.handleData(plane.readFile(survey()), cfg));
        assertEquals(tabs("survey-point line data project depth", "0 1 30.0 p -1", "5 1 31.0 p -1",
                "0 2 10.0 p -1", "5 2 11.0 p -1"), lines(out));
    }

    @Test
    public void planeNeedsDepthOnlyWhenFileHasSeveral() throws Exception {
        PlaneDtoWrap several = plane.readFile(survey());
        // The file has two depths and this config sets none, so handleData throws.
        assertThrows(RuntimeException.class, () -> plane.handleData(several, new PlaneCfg()));
        File single = adxyz("single.txt", "5 -3 11 p 2", "0 -3 10 p 1");
        File out = out("plane.txt");
        plane.writeFile(out, plane.handleData(plane.readFile(single), null));
        assertEquals(tabs("survey-point line data project depth", "5 2 11.0 p -3", "0 1 10.0 p -3"), lines(out));
    }

    @Test
    public void verticalTakesConfiguredLine() throws Exception {
        VerticalCfg cfg = new VerticalCfg();
        cfg.setLineNum(2);
        File out = out("vertical.txt");
        vertical.writeFile(out, vertical.handleData(vertical.readFile(survey()), cfg));
        // Vertical output keeps the file's row order, so point 5 comes before point 0.
        assertEquals(tabs("survey-point depth data project line", "5 -1 11.0 p 2", "0 -1 10.0 p 2",
                "0 -2 20.0 p 2"), lines(out));
    }

    @Test
    public void verticalDefaultsToLowestLineAndRejectsMissingLine() throws Exception {
        AdxyzDtoWrap in = vertical.readFile(survey());
        File out = out("vertical.txt");
        vertical.writeFile(out, vertical.handleData(in, new VerticalCfg()));
        assertEquals(tabs("survey-point depth data project line", "5 -1 31.0 p 1", "0 -1 30.0 p 1",
                "0 -2 40.0 p 1"), lines(out));
        VerticalCfg cfg = new VerticalCfg();
        cfg.setLineNum(9);
        assertThrows(RuntimeException.class, () -> vertical.handleData(in, cfg));
    }
}
