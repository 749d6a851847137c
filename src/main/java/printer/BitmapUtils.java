/*
 * Prepares a logo image for the printer: loadLogoBitmap decodes a file downsampled, fits it within
 * 240 by 528 pixels in multiples of 8 and drops rows until the packed size fits, and toMonochrome
 * then rewrites that bitmap in place to gray and then to pure white or black. The static fields
 * keep the last file's raw size and the last threshold chosen by Otsu's method.
 */
package printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;

public class BitmapUtils {

    public static int imageWidth;
    public static int imageHeight;
    /**
     * Replaced by Otsu's pick whenever toMonochrome gets a threshold of 0 or below.
     */
    public static int otsuThreshold = 127;


    public static Bitmap loadLogoBitmap(String imgPath) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // do a dry decode to bound check
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath,
                opt);

        imageHeight = opt.outHeight;
        imageWidth = opt.outWidth;
        // Images under 8 pixels on a side are refused; an unreadable file reports -1 bounds and is
        // refused here too.
        if (imageHeight < 8 || imageWidth < 8) {
            return null;
        }


        opt = new BitmapFactory.Options();
        // Calculate inSampleSize
        opt.inSampleSize = 1;
        // The ratio uses the shorter side: 1000 by 800 gives 800 / 528 = 1.52, rounded to 2, so
        // the decode is about 500 by 400.
        if (imageHeight > 528 || imageWidth > 240) {
            final int height = imageHeight ;
            final int width = imageWidth ;
            float max = 0;
            if(width > height){
                max = (float)height / 528;
            } else{
                max = (float)width / 240;
            }
            opt.inSampleSize = Math.round(max);
        }

        opt.inMutable = true;
        bitmap = BitmapFactory.decodeFile(imgPath, opt);


        int x = bitmap.getWidth();
        int y = bitmap.getHeight();

        Point size = new Point();

        float aspectRatio = (float) x / (float) y;


        int targetX = x;
        int targetY = y;
        DebugLog.logDebug(" x : " + x + " y : " + y);
        // Continuing that case, width 500 exceeds 240, so the target becomes 240 by 240 / 1.25 =
        // 192, under the 528 height limit.
        if (x > 240) {
            DebugLog.logDebug("into fix  width");
            targetX = 240;
            targetY = (int) (targetX / aspectRatio);
        }

        if (targetY > 528) {
            DebugLog.logDebug("into fix height");
            targetY = 528;
            targetX = (int) (aspectRatio * targetY);
        }

        // round down to a multiple of 8
        size.x = targetX % 8 > 0 ? (targetX / 8) * 8 : targetX;
        size.y = targetY % 8 > 0 ? (targetY / 8) * 8 : targetY;
        DebugLog.logDebug(" af f  x : " + targetX + " y : " + targetY);


        int logoSize = (size.x * size.y) / 16;
        DebugLog.logDebug("logo img size : " + logoSize + "  x : " + size.x + " y : " + size.y);
        // For 240 by 528 the size starts at 7920, and y falls to 264, the first row count giving
        // at most 4032 and a multiple of 8 (3960).
        while (logoSize > 4032 || (logoSize % 8) != 0) {
            size.y--;
            logoSize = (size.x * size.y) / 16;

        }
        DebugLog.logDebug("logo img size : " + logoSize + "  x : " + size.x + " y : " + size.y);


        return Bitmap.createScaledBitmap(bitmap, size.x, size.y, false);
    }

    /**
     * Changes src in place and returns it, so src must be mutable. Gray keeps alpha: pure red
     * (255, 0, 0) becomes 53.
     */
    public static Bitmap toMonochrome(Bitmap src, boolean useTransparency, boolean grayscale, int threshold) {
        DebugLog.logCall();
        int width, height;
        height = src.getHeight();
        width = src.getWidth();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int c = src.getPixel(x, y);
                int red = Color.red(c);
                int green = Color.green(c);
                int blue = Color.blue(c);
                int a = Color.alpha(c);
                int gray = (int) ((red) * .21 + (green) * .71 + blue * .07);

                src.setPixel(x, y, Color.argb(a, gray, gray, gray));
            }
        }
        if (threshold <= 0) {
            // Otsu's method : pick the threshold with the largest between-class variance
            DebugLog.logCall();
            DebugLog.logCall();
            int histogram[] = new int[256];
            int u, v;

            int w = src.getWidth();
            int h = src.getHeight();
            for (int i = 0; i < 256; i++) {
                histogram[i] = 0;
            }

            for (int i = 0; i < w; i++)
                for (int j = 0; j < h; j++)
                    histogram[Color.red(src.getPixel(i, j))]++;

            int size = src.getHeight() * src.getWidth();
            float sum = 0, sumB = 0;
            float wB = 0;
            float wF = 0;
            float varMax = 0, mB = 0, mF = 0;

            for (v = 0; v < 256; v++)
                sum += (float) (v * histogram[v]);

            otsuThreshold = 0;

            // Ties keep the lowest u: half the pixels at 0 and half at 255 give equal variance for
            // u from 0 to 254, so the threshold stays 0.
            for (u = 0; u < 256; u++) {
                wB += histogram[u];

                if (wB == 0) {
                    continue;
                }

                wF = size - wB;

                if (wF == 0) {
                    break;
                }

                sumB += u * histogram[u];
                mB = sumB / wB;
                mF = (sum - sumB) / wF;

                float varBetween = wB * wF * (mB - mF) * (mB - mF);

                if (varBetween > varMax) {
                    varMax = varBetween;
                    otsuThreshold = u;
                }
            }

            threshold = otsuThreshold;
        }
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pixel = src.getPixel(x, y);
                int red = Color.red(pixel);
                int alpha = Color.alpha(pixel);

                // grayscale flips the test: at threshold 127 a level of 200 becomes white when it
                // is false and black when it is true; alpha meets the same threshold.
                if ((useTransparency && alpha < threshold) || (grayscale ? (red <= threshold) : (red > threshold))) {
                    src.setPixel(x, y, Color.WHITE);
                } else {
                    src.setPixel(x, y, Color.BLACK);
                }

            }
        }
        return src;
    }
}
