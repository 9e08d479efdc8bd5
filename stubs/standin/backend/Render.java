// Stand-in for the maker's backend: draws the images it returns — the AI section image of an
// uploaded measure file, the dam drawing of an uploaded file, and a plain avatar — as PNG.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Render {

    /** The numbers of a data file as rows, with their sorted values. */
    static final class Grid {
        final List<double[]> rows = new ArrayList<>();
        double[] sorted = new double[0];

        int columns() {
            int n = 0;
            for (double[] r : rows) {
                n = Math.max(n, r.length);
            }
            return n;
        }

        /** The value at fraction p (0..1) of the sorted values. */
        double percentile(double p) {
            if (sorted.length == 0) {
                return 0;
            }
            int i = (int) Math.round(Math.max(0, Math.min(1, p)) * (sorted.length - 1));
            return sorted[i];
        }
    }

    private Render() {
    }

    /**
     * Reads every line of numbers; text lines (headers) are skipped. Lines of three numbers (and
     * the measure files' fourth, project column) are read as x, depth, value points and laid on a
     * grid; other lines are rows of values.
     */
    static Grid parse(byte[] data) {
        List<double[]> lines = new ArrayList<>();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\\r?\\n")) {
            String[] tokens = line.trim().split("[\\s,;]+");
            double[] v = new double[tokens.length];
            int n = 0;
            for (String t : tokens) {
                try {
                    v[n++] = Double.parseDouble(t);
                } catch (NumberFormatException e) {
                    n = n - 1 >= 3 ? n - 1 : 0;
                    break;
                }
            }
            if (n > 0) {
                lines.add(Arrays.copyOf(v, n));
            }
        }
        Grid g = new Grid();
        boolean xyz = !lines.isEmpty() && lines.stream().allMatch(l -> l.length == 3 || l.length == 4);
        if (xyz) {
            double[] xs = lines.stream().mapToDouble(l -> l[0]).distinct().sorted().toArray();
            double[] ys = lines.stream().mapToDouble(l -> l[1]).distinct().sorted().toArray();
            for (int r = 0; r < ys.length; r++) {
                double[] row = new double[xs.length];
                Arrays.fill(row, Double.NaN);
                g.rows.add(row);
            }
            for (double[] l : lines) {
                g.rows.get(Arrays.binarySearch(ys, l[1]))[Arrays.binarySearch(xs, l[0])] = l[2];
            }
        } else {
            g.rows.addAll(lines);
        }
        g.sorted = g.rows.stream().flatMapToDouble(Arrays::stream).filter(d -> !Double.isNaN(d)).sorted().toArray();
        return g;
    }

    /** The cells (row, col, value) of a measure record as a grid; an empty grid for no record. */
    static Grid cells(JsonObject measure) {
        Grid g = new Grid();
        JsonArray cells = measure != null && measure.has("cells") && measure.get("cells").isJsonArray()
                ? measure.getAsJsonArray("cells") : new JsonArray();
        for (JsonElement e : cells) {
            JsonObject cell = e.getAsJsonObject();
            int r = cell.get("row").getAsInt();
            int c = cell.get("col").getAsInt();
            while (g.rows.size() <= r) {
                g.rows.add(new double[0]);
            }
            double[] row = g.rows.get(r);
            if (row.length <= c) {
                int old = row.length;
                row = Arrays.copyOf(row, c + 1);
                Arrays.fill(row, old, c + 1, Double.NaN);
                g.rows.set(r, row);
            }
            row[c] = cell.get("value").getAsDouble();
        }
        g.sorted = g.rows.stream().flatMapToDouble(Arrays::stream).filter(d -> !Double.isNaN(d)).sorted().toArray();
        return g;
    }

    /**
     * The AI section image: values between the minPer and maxPer percentiles are coloured blue (low)
     * to red (high) in `bands` steps (0 or 1 = continuous); cells outside are clipped.
     */
    static byte[] section(Grid g, int width, int height, float minPer, float maxPer, int bands) throws IOException {
        double lo = g.percentile(minPer);
        double hi = g.percentile(maxPer <= minPer ? 1 : maxPer);
        BufferedImage img = canvas(width, height);
        Graphics2D gr = img.createGraphics();
        paint(gr, g, img.getWidth(), img.getHeight(), v -> {
            double t = hi > lo ? (Math.max(lo, Math.min(hi, v)) - lo) / (hi - lo) : 0.5;
            if (bands > 1) {
                t = Math.min(bands - 1, Math.floor(t * bands)) / (bands - 1);
            }
            return Color.getHSBColor((float) (0.66 * (1 - t)), 0.85f, 0.95f);
        });
        gr.dispose();
        return png(img);
    }

    /** The low areas: connected cells at or under the minPer percentile, counted. */
    static int lowAreas(Grid g, float minPer) {
        double lo = g.percentile(minPer);
        int cols = g.columns();
        boolean[][] seen = new boolean[g.rows.size()][cols];
        int areas = 0;
        for (int r = 0; r < g.rows.size(); r++) {
            for (int c = 0; c < cols; c++) {
                if (low(g, r, c, lo) && !seen[r][c]) {
                    areas++;
                    List<int[]> stack = new ArrayList<>();
                    stack.add(new int[]{r, c});
                    seen[r][c] = true;
                    while (!stack.isEmpty()) {
                        int[] p = stack.remove(stack.size() - 1);
                        int[][] next = {{p[0] + 1, p[1]}, {p[0] - 1, p[1]}, {p[0], p[1] + 1}, {p[0], p[1] - 1}};
                        for (int[] q : next) {
                            if (q[0] >= 0 && q[0] < seen.length && q[1] >= 0 && q[1] < cols && !seen[q[0]][q[1]] && low(g, q[0], q[1], lo)) {
                                seen[q[0]][q[1]] = true;
                                stack.add(q);
                            }
                        }
                    }
                }
            }
        }
        return areas;
    }

    private static boolean low(Grid g, int r, int c, double lo) {
        double[] row = g.rows.get(r);
        return c < row.length && !Double.isNaN(row[c]) && row[c] <= lo;
    }

    /**
     * The dam drawing: the four N values, sorted, cut the values into five bands (blue wet to
     * brown dry); X is the spacing in metres between columns, marked along the top every 10 m.
     */
    static byte[] dam(Grid g, double[] thresholds, double spacing) throws IOException {
        double[] t = thresholds.clone();
        Arrays.sort(t);
        Color[] colors = {new Color(0x1f4e9e), new Color(0x3fa7d6), new Color(0x8fd694), new Color(0xf2c14e), new Color(0x9c6644)};
        BufferedImage img = canvas(800, 500);
        Graphics2D gr = img.createGraphics();
        paint(gr, g, img.getWidth(), img.getHeight(), v -> {
            int band = 0;
            while (band < t.length && v > t[band]) {
                band++;
            }
            return colors[band];
        });
        int cols = Math.max(1, g.columns());
        if (spacing > 0) {
            double metres = spacing * cols;
            gr.setColor(Color.BLACK);
            for (double m = 0; m <= metres; m += 10) {
                int x = (int) (m / metres * img.getWidth());
                gr.drawLine(x, 0, x, 8);
                gr.drawString(String.format(Locale.US, "%.0f", m), x + 2, 20);
            }
        }
        gr.dispose();
        return png(img);
    }

    /** A plain avatar: one solid circle in a colour taken from the seed. */
    static byte[] avatar(String seed) throws IOException {
        BufferedImage img = canvas(96, 96);
        Graphics2D gr = img.createGraphics();
        gr.setColor(Color.getHSBColor((seed.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        gr.fillOval(0, 0, 96, 96);
        gr.dispose();
        return png(img);
    }

    interface Palette {
        Color of(double v);
    }

    private static void paint(Graphics2D gr, Grid g, int w, int h, Palette palette) {
        int rows = Math.max(1, g.rows.size());
        int cols = Math.max(1, g.columns());
        for (int r = 0; r < g.rows.size(); r++) {
            double[] row = g.rows.get(r);
            for (int c = 0; c < row.length; c++) {
                if (Double.isNaN(row[c])) {
                    continue;
                }
                gr.setColor(palette.of(row[c]));
                int x0 = c * w / cols;
                int y0 = r * h / rows;
                gr.fillRect(x0, y0, (c + 1) * w / cols - x0, (r + 1) * h / rows - y0);
            }
        }
    }

    private static BufferedImage canvas(int w, int h) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(Math.max(1, Math.min(w, 4096)), Math.max(1, Math.min(h, 4096)), BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(Color.WHITE);
        gr.fillRect(0, 0, img.getWidth(), img.getHeight());
        gr.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
