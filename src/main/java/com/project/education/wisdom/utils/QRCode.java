/*
 * Renders text as a square QR code Bitmap with ZXing, either plain or with a logo pasted over the
 * centre. Both builders encode with UTF-8 hints, copy the BitMatrix row by row into an ARGB pixel
 * array (set modules black, the rest white) and return null when encoding fails. The forms without
 * a size use a 500-pixel side.
 */
package com.project.education.wisdom.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCode {
    /**
     * Half the logo's side in pixels; createQRCodeWithLogo overwrites it with a tenth of the
     * requested side on every call, and the plain builder never reads it.
     */
    private static int IMAGE_HALFWIDTH = 50;

    /**
     * 生成二维码
     */
    public static Bitmap createQRCode(String url) {
        return createQRCode(url, 500);
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQRCode(String url, int widthAndHeight) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: pixel (x, y) sits at y * widthAndHeight + x, which
                        // matches the stride that setPixels is given.
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } else {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成带有logo的二维码
     *
     * @param url  二维码链接
     * @param logo logo
     */
    public static Bitmap createQRCodeWithLogo(String url, Bitmap logo) {
        return createQRCodeWithLogo(url, 500, logo);
    }

    /**
     * 生成带有logo的二维码
     *
     * @param url  二维码链接
     * @param logo logo
     */
    public static Bitmap createQRCodeWithLogo(String url, int widthAndHeight, Bitmap logo) {
        try {
            // Example: a 500 side gives 50, so the logo covers a square about 100 pixels wide, a
            // fifth of the code.
            IMAGE_HALFWIDTH = widthAndHeight / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H, ZXing's highest correction level, adds the most redundancy, so the code
            // stays readable even with its centre covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter writer = new QRCodeWriter();

            // 生成二维码矩阵信息
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;

            Matrix m = new Matrix();
            // These scale factors stretch the logo to 2 * IMAGE_HALFWIDTH on each axis, whatever
            // its aspect ratio.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
            //设置缩放信息
            m.setScale(sx, sy);
            //将logo图片按martix设置的信息缩放
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

            // 用于记录矩阵中像素信息
            int[] pixels = new int[widthAndHeight * widthAndHeight];

            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    // The strict bounds select a window just inside the logo square. With a
                    // 500-wide matrix, halfW is 250 and the half width is 50, so x runs 201 to 299
                    // and the logo is read at x - 200, giving columns 1 to 99.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                        //该位置用于存放图片信息
                        //记录图片每个像素信息
                        pixels[y * widthAndHeight + x] = logo.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * widthAndHeight + x] = 0xff000000;
                        } else {
                            pixels[y * widthAndHeight + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
