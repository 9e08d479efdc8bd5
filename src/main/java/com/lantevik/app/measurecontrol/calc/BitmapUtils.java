/*
 * Loads images from disk with downsampling toward a target size, re-encodes them as JPEG of about
 * 2 MB at most, and turns bitmaps into Base64 text. It also holds MD5-hex and date-string helpers.
 * decodeSampledBitmap reads the image bounds first, then asks calculateInSampleSize for a factor.
 * That method rounds computeSampleSize's estimate. The bitmap is then decoded and passed to
 * compressToLimit. All methods are static and share no state.
 */
package com.lantevik.app.measurecontrol.calc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {

    /**
     * 质量压缩到2M左右
     */
    private static Bitmap compressToLimit(Bitmap image) {
        // The image is first encoded at quality 100. If that exceeds 2048 KB, it is re-encoded at
        // a quality scaled by 2 MB over the actual size. For example, 5 MB gives p = 2 / 5 = 0.4,
        // so quality 40. The JPEG bytes are decoded back into a new Bitmap, so pixel dimensions
        // are unchanged.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 判断压缩后图片是否大于2M,大于则继续压缩
        int singleLimit = 2048;
        if (baos.toByteArray().length / 1024 > singleLimit) {
            float p = 2.0F / (baos.toByteArray().length / 1024 / 1024.0F);
            int options = (int) (p * 100.0F);
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);
    }


    /**
     * 计算初始采样率
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels.
        // upperBound is the largest factor that keeps both sides at least minSideLength. A value
        // of -1 turns either limit off. For 4000x3000 with a target of 800x600: lower =
        // ceil(sqrt(12000000 / 480000)) = 5, upper = min(6, 5) = 5.
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // When the two limits conflict, the pixel cap wins, because the larger factor is returned.
        if (upperBound < lowerBound) {
            return lowerBound;
        } else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength != -1) {
            return upperBound;
        } else {
            return lowerBound;
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Estimates up to 8 round up to the next power of two; for example, 5 steps 1, 2, 4, 8.
        // Larger estimates round up to a multiple of 8; for example, 10 becomes 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    //压缩图片
    public static Bitmap decodeSampledBitmap(String pathName,int targetWidth,int targetHeight){
        File photoFile = new File(pathName);
        if(photoFile.exists()){
            try{
                BitmapFactory.Options opts = null;
                // If either target is zero or negative, opts stays null and the image is decoded
                // at full resolution.
                if (targetWidth > 0 && targetHeight > 0) {
                    opts = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixel
                    // memory.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoFile.getPath(), opts);
                    // Calculate inSampleSize
                    opts.inSampleSize = calculateInSampleSize(opts, Math.min(targetWidth, targetHeight), targetWidth * targetHeight);
                    // Decode bitmap with inSampleSize set
                    opts.inJustDecodeBounds = false;
                    opts.inInputShareable = true;
                    opts.inPurgeable = true;
                }
                Bitmap bmp = BitmapFactory.decodeFile(photoFile.getPath(),opts);
                // A null decode result makes compressToLimit throw. The catch below then turns
                // that into a null return.
                return compressToLimit(bmp);
            }catch(Exception e){
                e.printStackTrace();
            }catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // Also reached when the file does not exist.
        return null;
    }

    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        // 转base64
        try {
            baos = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 50. Base64.DEFAULT wraps the output with line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            return Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returned only when compressing or encoding throws.
        return "";
    }


    public static String md5(String string) {
        MessageDigest md = null;
        try {
            // A missing MD5 algorithm terminates the whole process rather than returning.
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] hash = md.digest();
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Bytes below 0x10 get a leading zero, so each byte becomes exactly two lowercase hex
            // digits. For example, 0x0a becomes "0a", and the full digest becomes 32 characters.
            if ((0xFF & hash[i]) < 0x10)
                hex.append("0"
                        + Integer.toHexString((0xFF & hash[i])));
            else
                hex.append(Integer.toHexString(0xFF & hash[i]));
        }
        return hex.toString();
    }

    public static String getTodayDate() {
        // Produces eight digits (year, month, day), using the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        long timestamp = System.currentTimeMillis();
        return formatter.format(new Date(timestamp));
    }
}
