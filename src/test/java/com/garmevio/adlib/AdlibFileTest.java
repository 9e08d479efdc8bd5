package com.garmevio.adlib;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Temp files for the service tests: inputs are written as UTF-8, outputs read back as GBK (what
 * IoUtils writes).
 */
public abstract class AdlibFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected File file(String name, String... lines) throws IOException {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** An adxyz file: the usual header row, then rows written with spaces for tabs. */
    protected File adxyz(String name, String... rows) throws IOException {
        List<String> lines = tabs(rows);
        lines.add(0, "survey-point\tdepth\tdata\tproject\tline");
        return file(name, lines.toArray(new String[0]));
    }

    protected File out(String name) {
        return new File(tmp.getRoot(), name);
    }

    protected static List<String> lines(File f) throws IOException {
        return Files.readAllLines(f.toPath(), Charset.forName("GBK"));
    }

    protected static List<String> tabs(String... rows) {
        List<String> list = new ArrayList<>();
        for (String row : rows) {
            list.add(row.replace(' ', '\t'));
        }
        return list;
    }

    protected static String today() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
