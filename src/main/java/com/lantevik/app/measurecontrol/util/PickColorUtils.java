/*
 * Stores gradient settings in the "color_seek" preferences and maps a fraction in [0,1] to a
 * color. Color stops are kept as one float per color and saved as a "##"-joined string under
 * "positionArray". When the saved list is missing or its count differs from the color count,
 * getPositionArray builds and saves evenly spaced stops. pickColor finds the pair of stops around
 * the fraction and blends their colors with ArgbEvaluator. A separate int-to-float map is saved
 * under "pathOffset" as "key$$value##" entries.
 */
package com.lantevik.app.measurecontrol.util;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

public class PickColorUtils {

    /**
     * Writes every entry in index order, so {3:0.25f} becomes "3$$0.25##". An empty array stores
     * "", which getPathOffset reads back as an empty map.
     */
    public static void setPathOffset(Context context, SparseArray<Float> sparseArray) {
        SharedPreferences colorSeek = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            sb.append(key);
            sb.append("$$");
            sb.append(sparseArray.get(key, 0f));
            sb.append("##");
        }
        colorSeek.edit().putString("pathOffset", sb.toString()).apply();
    }

    public static SparseArray<Float> getPathOffset(Context context) {
        SharedPreferences colorSeek = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        String s = colorSeek.getString("pathOffset", "");
        // split drops the trailing empty piece left by the final "##", so "3$$0.25##" yields
        // exactly one entry.
        String[] strings = s.split("##");
        if (!TextUtils.isEmpty(s) && strings.length > 0) {
            SparseArray<Float> sparseArray = new SparseArray<>();
            for (String string : strings) {
                // The dollar signs are escaped because split takes a regular expression.
                String[] keyAndOffset = string.split("\\$\\$");
                String key = keyAndOffset[0];
                String offset = keyAndOffset[1];
                sparseArray.put(Integer.parseInt(key), Float.parseFloat(offset));
            }
            return sparseArray;
        }
        return new SparseArray<>();
    }

    public static float[] getPositionArray(Context context, int[] color_arrays, boolean clockwise) {
        SharedPreferences colorSeek = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        String s = colorSeek.getString("positionArray", "");
        String[] strings = s.split("##");
        // Saved stops are reused only when their count matches the number of colors. Changing the
        // number of colors falls through to a fresh even spread, which overwrites the saved one.
        if (!TextUtils.isEmpty(s) && strings.length > 0 && strings.length == color_arrays.length) {
            // 返回保存的数组
            float[] positions = new float[strings.length];
            for (int i = 0; i < strings.length; i++) {
                positions[i] = Float.parseFloat(strings[i]);
            }
            return positions;
        } else {
            // 返回新的平均数组
            float[] positions = new float[color_arrays.length];
            // Inner stops are i/(n-1), so 3 colors give [0, 0.5, 1]. Both ends are then pinned to
            // exactly 0 and 1.
            for (int i = 1; i < positions.length - 1; i++) {
                positions[i] = i * 1f / (positions.length - 1);
            }
            positions[0] = 0;
            positions[positions.length - 1] = 1;
            // Persisting here means the next call finds a matching count and reads these same
            // values back.
            setPositionArray(context, positions);
            return positions;
        }
    }

    public static void setPositionArray(Context context, float[] positions) {
        SharedPreferences colorSeek = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        StringBuffer sb = new StringBuffer();
        for (float position : positions) {
            sb.append(position);
            sb.append("##");
        }
        colorSeek.edit().putString("positionArray", sb.toString()).apply();
    }

    /**
     * Expects positions in ascending order and the same length as color_arrays. A fraction at or
     * beyond either end returns the first or last color with no blending.
     */
    public static int pickColor(float fraction, int[] color_arrays, float[] positions, boolean clockwise) {
        // 根据fraction判断颜色
        if (fraction <= 0) {
            return color_arrays[0];
        } else if (fraction >= 1) {
            return color_arrays[color_arrays.length - 1];
        } else {
            int startColor = 0;
            int endColor = 0;
            float maxpoint = 0;
            float startPoint = 0;
            //遍历所有颜色
            for (int i = 0; i < positions.length - 1; i++) {
                //找到fraction位于哪一个范围内
                if (fraction >= positions[i] && fraction < positions[i + 1]) {
                    //取到开始颜色结束颜色,以及开始结束点
                    startColor = color_arrays[i];
                    endColor = color_arrays[i + 1];
                    // Width of the matched segment. A segment includes its start stop but not its
                    // end, so a fraction equal to an inner stop belongs to the segment that starts
                    // there.
                    maxpoint = positions[i + 1] - positions[i];
                    // The ratio below places the fraction inside the segment. For example, stops
                    // [0, 0.5, 1] and fraction 0.75 pick segment 1, giving ratio (0.75 - 0.5) /
                    // 0.5 = 0.5, halfway between the second and third colors.
                    startPoint = positions[i];
                    break;
                }
            }
            //当前区间内的比率
            float ratio = (fraction - startPoint) / maxpoint;
            //利用颜色估值算法计算当前颜色,ratio=0是开始颜色,ratio=1是结束颜色
            return (int) new ArgbEvaluator().evaluate(ratio, startColor, endColor);
        }
    }
}
