/*
 * Builds base-station and field records as comma-separated rows under a fixed header and checks
 * the diurnal services through their written files. DailyVarService output feeds the other two
 * services. reference() smooths the base record and hands its data list and a smoothing code to a
 * DailyVarFixCfg. DailyVarFixService and DailyVarPointService then use that config to correct the
 * field readings. Values are checked by reading one tab-separated column of the output.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garmevio.adlib.po.config.DailyVarCfg;
import com.garmevio.adlib.po.config.DailyVarFixCfg;
import com.garmevio.adlib.po.wrap.DailyVarDtoWrap;
import com.garmevio.adlib.service.DailyVarFixService;
import com.garmevio.adlib.service.DailyVarPointService;
import com.garmevio.adlib.service.DailyVarService;

import org.junit.Test;

import java.io.File;
import java.util.List;

/**
 * Diurnal variation: DailyVarService smooths a base-station record, DailyVarFixService and
 * DailyVarPointService correct field readings against it by measuring time.
 */
public class DailyVarServicesTest extends AdlibFileTest {

    private static final String HEADER = "文件号,测点增量,数据,标记,测量时间,坐标纬度,坐标经度,仪器号,测区号,操作员,方向,线距,点距,配谐,模式,预置场,采样间隔";

    private final DailyVarService daily = new DailyVarService();

    /**
     * Only file id, point, data and time of day vary; the date, coordinates and other fields are
     * the same in every row.
     */
    private static String row(String fileId, int point, String data, String time) {
        return fileId + "," + point + "," + data + ",0,2023-05-01 " + time + ",30.5 N,114.2 E,M01,A1,op,E,10,5,0,1,0,1000";
    }

    /**
     * Four base readings ten seconds apart, starting at 10:00:00.
     */
    private File base() throws Exception {
        return file("base.txt", HEADER, row("9", 0, "100", "10:00:00"), row("9", 1, "103", "10:00:10"),
                row("9", 2, "106", "10:00:20"), row("9", 3, "100", "10:00:30"));
    }

    /**
     * Two field files, ids 1 and 2, each with two readings timed between the base readings.
     */
    private File field() throws Exception {
        return file("field.txt", HEADER, row("1", 0, "50", "10:00:01"), row("1", 1, "60", "10:00:12"),
                row("2", 0, "70", "10:00:19"), row("2", 1, "80", "10:00:30"));
    }

    private static DailyVarCfg cfg(String code, int magnetism) {
        DailyVarCfg cfg = new DailyVarCfg();
        cfg.setCode(code);
        cfg.setMagnetism(magnetism);
        return cfg;
    }

    /** Base record smoothed with 3 points: 100, 103, 103, 101.5. */
    private DailyVarFixCfg reference() throws Exception {
        DailyVarFixCfg cfg = new DailyVarFixCfg();
        // The data list comes from handleData's result, so the reference holds the smoothed values
        // rather than the raw ones.
        cfg.setDataList(daily.handleData(daily.readFile(base()), cfg("3", 1)).getDataList());
        cfg.setSmoothCode("3");
        return cfg;
    }

    private static float[] column(List<String> lines, int idx) {
        float[] values = new float[lines.size() - 1];
        for (int i = 1; i < lines.size(); i++) {
            values[i - 1] = Float.parseFloat(lines.get(i).split("\t")[idx]);
        }
        return values;
    }

    /**
     * Writes and reads back the output on each call, so one wrapped input can be smoothed with
     * several codes.
     */
    private float[] smooth(DailyVarDtoWrap in, String code, int magnetism) throws Exception {
        File out = out("smooth.txt");
        daily.writeFile(out, daily.handleData(in, cfg(code, magnetism)));
        return column(lines(out), 2);
    }

    @Test
    public void dailyVarSmoothsBaseRecord() throws Exception {
        File out = out("daily.txt");
        daily.writeFile(out, daily.handleData(daily.readFile(base()), cfg("3", 1)));
        List<String> lines = lines(out);
        assertEquals("survey-point\tdepth\tdata\tproject\tline\tgps\ttime", lines.get(0));
        // ends (5a + 2b - c) / 6, middle mean of three: 600/6, 309/3, 309/3, 609/6
        assertArrayEquals(new float[]{100f, 103f, 103f, 101.5f}, column(lines, 2), 1e-4f);
        // Third data row: point 2, the depth column printed as null, and the smoothed value 103.0.
        assertEquals("2\tnull\t103.0", lines.get(3).substring(0, 12));
        // The time column keeps the base reading's measuring time.
        assertEquals("2023-05-01 10:00:20", lines.get(3).split("\t")[6]);
    }

    @Test
    public void smoothTypesOnASpike() throws Exception {
        File spike = file("spike.txt", HEADER, row("9", 0, "0", "10:00:00"), row("9", 1, "0", "10:00:10"),
                row("9", 2, "0", "10:00:20"), row("9", 3, "42", "10:00:30"), row("9", 4, "0", "10:00:40"),
                row("9", 5, "0", "10:00:50"), row("9", 6, "0", "10:01:00"));
        DailyVarDtoWrap in = daily.readFile(spike);
        // Code 0 leaves the record as read.
        assertArrayEquals(new float[]{0, 0, 0, 42, 0, 0, 0}, smooth(in, "0", 1), 1e-4f);
        // Code 3: the spike of 42 is shared out as 42 / 3 = 14 over the three windows that contain
        // it.
        assertArrayEquals(new float[]{0, 0, 14, 14, 14, 0, 0}, smooth(in, "3", 1), 1e-4f);
        assertArrayEquals(new float[]{0, 4.2f, 8.4f, 8.4f, 8.4f, 4.2f, 0}, smooth(in, "5", 1), 1e-4f);
        // All seven points under code 7 get 42 / 7 = 6.
        assertArrayEquals(new float[]{6, 6, 6, 6, 6, 6, 6}, smooth(in, "7", 1), 1e-4f);
        assertArrayEquals(new float[]{2.4f, -9.6f, 14.4f, 20.4f, 14.4f, -9.6f, 2.4f}, smooth(in, "35", 1), 1e-4f);
        assertArrayEquals(new float[]{-4, 6, 12, 14, 12, 6, -4}, smooth(in, "37", 1), 1e-4f);
        // magnetism 0 clamps negatives to 0
        assertArrayEquals(new float[]{0, 6, 12, 14, 12, 6, 0}, smooth(in, "37", 0), 1e-4f);
        // An unknown code and an empty code are both rejected with a RuntimeException.
        assertThrows(RuntimeException.class, () -> smooth(in, "9", 1));
        assertThrows(RuntimeException.class, () -> smooth(in, "", 1));
    }

    @Test
    public void recordShorterThanWindowIsKept() throws Exception {
        // With 4 points and a window of 7, the values come back unchanged.
        assertArrayEquals(new float[]{100, 103, 106, 100}, smooth(daily.readFile(base()), "7", 1), 1e-4f);
    }

    @Test
    public void fixCorrectsEachFileAgainstNearestReferenceTime() throws Exception {
        DailyVarFixService service = new DailyVarFixService();
        File out = out("fixed.txt");
        // The field readings are corrected against the smoothed base record that reference()
        // supplies.
        service.writeFile(out, service.handleData(service.readFile(field()), reference()));
        List<String> lines = lines(out);
        assertEquals(HEADER.replace(',', '\t'), lines.get(0));
        // file 1: refs 100 (1 s off), 103 (2 s off), offset from 100; file 2: refs 103, 101.5, offset from 103
        assertArrayEquals(new float[]{50, 57, 70, 81.5f}, column(lines, 2), 1e-4f);
        // Apart from the data, each output row repeats the input row's columns, tab-separated.
        assertEquals("2\t1\t81.5\t0\t2023-05-01 10:00:30\t30.5 N\t114.2 E\tM01\tA1\top\tE\t10\t5\t0\t1\t0\t1000",
                lines.get(4));
    }

    @Test
    public void fixWithOriginalCodeKeepsReadings() throws Exception {
        DailyVarFixService service = new DailyVarFixService();
        DailyVarFixCfg cfg = reference();
        // Code 0 leaves every field reading as it was, even with a reference data list set.
        cfg.setSmoothCode("0");
        File out = out("fixed.txt");
        service.writeFile(out, service.handleData(service.readFile(field()), cfg));
        assertArrayEquals(new float[]{50, 60, 70, 80}, column(lines(out), 2), 1e-4f);
    }

    @Test
    public void pointCorrectsAllRowsAndTakesReferencePoints() throws Exception {
        DailyVarPointService service = new DailyVarPointService();
        File out = out("points.txt");
        service.writeFile(out, service.handleData(service.readFile(field()), reference()));
        List<String> lines = lines(out);
        // refs 100, 103, 103, 101.5, offset from the first: 50, 60-3, 70-3, 80-1.5
        assertArrayEquals(new float[]{50, 57, 67, 78.5f}, column(lines, 2), 1e-4f);
        // The first column is renumbered from 0 across all rows.
        assertArrayEquals(new float[]{0, 1, 2, 3}, column(lines, 0), 0f);
        // The fourth column holds today's date.
        assertEquals(today(), lines.get(1).split("\t")[3]);
    }
}
