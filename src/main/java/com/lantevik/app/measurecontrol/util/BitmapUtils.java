/*
 * Shrinks images while decoding them and turns a bitmap into bytes. decodeSampledBitmapFromPath
 * decodes in two passes: a bounds-only pass fills in the source size, calculateInSampleSize turns
 * that size into a power-of-two step, and a second pass decodes the full pixels at that step.
 * BitmapToByteArray encodes a bitmap as PNG into memory.
 */
package com.lantevik.app.measurecontrol.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapUtils
{

    /**
     * 图片压缩，指定大小 防OOM
     *
     * @param options   参数
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return 计算出来的 inSampleSize 的值 ，用于压缩图片
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        //源图片的高度 宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Images that already fit in both dimensions keep a factor of 1, so they are never scaled
        // down.
        if (height > reqHeight || width > reqWidth)
        {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // 计算出实际宽高和目标宽高的比率 求出压缩比例
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth)
            {
                //inSampleSize = 2 长宽各缩小2倍
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 从本地路径读取指定大小的bitmap 防OOM
     *
     * @param pathname  路径
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return 指定大小的Bitmap
     */
    public static Bitmap decodeSampledBitmapFromPath(String pathname, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In this mode decodeFile returns no bitmap and only sets outWidth and outHeight, which
        // calculateInSampleSize reads.
        options.inJustDecodeBounds = true;// 关键点
        BitmapFactory.decodeFile(pathname, options);//获取像素数在options中
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Bounds mode must be turned off again, or the second decode would also return no pixels.
        options.inJustDecodeBounds = false;//取出像素，不再解析大小
        return BitmapFactory.decodeFile(pathname, options);
    }

    public static byte[] BitmapToByteArray(Bitmap bitmap)
    {
        // bitmap->字节数组
        ByteArrayOutputStream baos = null;
        byte[] bts = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value 80 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            baos.flush();
            // If an IOException is caught, bts stays null and the method returns null.
            bts = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bts;
    }
}
