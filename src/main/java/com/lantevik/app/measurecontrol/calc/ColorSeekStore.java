/*
 * Persists color-slider stop positions and per-index path offsets as delimited strings in the
 * private "color_seek" preferences, and blends colors across those stops. Positions are saved as
 * floats joined by "##", and offsets as key "$$" value pairs joined by "##". loadPositions falls
 * back to evenly spaced stops, and saves them, whenever the stored count differs from the number
 * of colors, so its result lines up with the same color array passed to interpolateColor.
 */
package com.lantevik.app.measurecontrol.calc;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

public class ColorSeekStore {

    public static void savePositionArray(Context context, float[] positionArray) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        StringBuffer buffer = new StringBuffer();
        for (float v : positionArray) {
            // Each value is followed by "##", so the string ends with a separator; split drops
            // that trailing empty piece on load.
            buffer.append(v).append("##");
        }
        sharedPreferences.edit().putString("positionArray", buffer.toString()).apply();
    }

    public static void savePathOffsets(Context context, SparseArray<Float> pathOffsets) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < pathOffsets.size(); i++) {
            int key = pathOffsets.keyAt(i);
            // Keys are read back with Integer.parseInt and values with Float.parseFloat in
            // loadPathOffsets.
            buffer.append(key).append("$$").append(pathOffsets.get(key, 0f)).append("##");

        }
        sharedPreferences.edit().putString("pathOffset", buffer.toString()).apply();
    }

    public static float[] loadPositions(Context context, int[] colorArray, boolean interpolated) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        String positionArrayStr = sharedPreferences.getString("positionArray", "");
        String[] positionStrArray = positionArrayStr.split("##");
        // An absent entry or a count different from colorArray.length discards the stored stops.
        // colorArray must hold at least one color, since indexes 0 and length - 1 are written.
        if (TextUtils.isEmpty(positionArrayStr) || positionStrArray.length <= 0 || positionStrArray.length != colorArray.length) {
            float[] positionArray = new float[colorArray.length];
            // Even spacing: with 5 colors the stops are 0, 0.25, 0.5, 0.75 and 1. With one color
            // the single stop ends as 1.
            for (int i = 1; i < positionArray.length - 1; i++) {
                positionArray[i] = i * 1.f / (positionArray.length - 1);
            }
            positionArray[0] = 0.0f;
            positionArray[positionArray.length - 1] = 1.0f;
            //保存
            savePositionArray(context, positionArray);
            return positionArray;
        } else {
            float[] positionArray = new float[positionStrArray.length];
            for (int i = 0; i < positionStrArray.length; i++) {
                positionArray[i] = Float.parseFloat(positionStrArray[i]);
            }
            return positionArray;
        }

    }


    public static SparseArray<Float> loadPathOffsets(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("color_seek", Context.MODE_PRIVATE);
        String indexOffsets = sharedPreferences.getString("pathOffset", "");
        String[] offsetsArray = indexOffsets.split("##");
        if (!TextUtils.isEmpty(indexOffsets) && offsetsArray.length > 0) {
            SparseArray<Float> pathOffsets = new SparseArray<>();
            for (int i = 0; i < offsetsArray.length; i++) {
                // "$$" is escaped because split takes a regular expression, in which "$" is an
                // anchor.
                String[] indexToOffset = offsetsArray[i].split("\\$\\$");
                String index = indexToOffset[0];
                String offset = indexToOffset[1];
                pathOffsets.put(Integer.parseInt(index), Float.parseFloat(offset));
            }
            return pathOffsets;
        } else {

            return new SparseArray<>();
        }
    }

    /**
     * Outside 0..1 the end colors are returned. Inside, the loop finds the stop pair whose
     * half-open range holds value, and ArgbEvaluator blends the pair channel by channel; with
     * stops 0, 0.5, 1 and value 0.75 the fraction is (0.75 - 0.5) / 0.5 = 0.5, halfway between
     * colors[1] and colors[2].
     */
    public static int interpolateColor(float value, int[] colors, float[] positions, boolean hsv) {
        if (value <= 0) {
            return colors[0];
        } else if (value >= 1) {
            return colors[colors.length - 1];
        }

        int startColor = 0, endColor = 0;
        float offset = 0f, stepSize = 0f;
        for (int i = 0; i < (positions.length - 1); i++) {
            if (value >= positions[i] && value < positions[i + 1]) {
                startColor = colors[i];
                endColor = colors[i + 1];
                offset = positions[i];
                stepSize = positions[i + 1] - positions[i];
                break;
            }
        }
        ArgbEvaluator evaluator = new ArgbEvaluator();
        float fraction = (value - offset) / stepSize;
        return (int) evaluator.evaluate(fraction, startColor, endColor);


    }
}
