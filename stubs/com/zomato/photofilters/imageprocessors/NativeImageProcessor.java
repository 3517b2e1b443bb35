// Stand-in for the photo filter library's native pixel processor (not served): the same pixel work
// done in plain Java on packed ARGB ints, with only the members the imagefx filters call.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    private static int pack(int alpha, float red, float green, float blue) {
        return (alpha << 24) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }

    /**
     * Adds value to each colour channel.
     */
    public static void doBrightness(int[] pixels, int value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = pack(p >>> 24, ((p >> 16) & 0xff) + value, ((p >> 8) & 0xff) + value, (p & 0xff) + value);
        }
    }

    /**
     * Scales each channel's distance from mid-grey by value; 1 leaves the image as it is.
     */
    public static void doContrast(int[] pixels, float value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = pack(p >>> 24, (((p >> 16) & 0xff) - 128) * value + 128,
                    (((p >> 8) & 0xff) - 128) * value + 128, ((p & 0xff) - 128) * value + 128);
        }
    }

    /**
     * Scales each channel's distance from the pixel's luminance by value; 1 leaves the colours,
     * 0 or less gives grey.
     */
    public static void doSaturation(int[] pixels, float value, int width, int height) {
        float factor = Math.max(0, value);
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = pack(p >>> 24, grey + (r - grey) * factor, grey + (g - grey) * factor, grey + (b - grey) * factor);
        }
    }

    /**
     * Adds depth times each colour weight to that channel.
     */
    public static void doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = pack(p >>> 24, ((p >> 16) & 0xff) + depth * red,
                    ((p >> 8) & 0xff) + depth * green, (p & 0xff) + depth * blue);
        }
    }

    /**
     * Maps all three channels through one 256-entry curve.
     */
    public static int[] applyRGBCurve(int[] pixels, int[] curve, int width, int height) {
        return applyChannelCurves(pixels, curve, curve, curve, width, height);
    }

    /**
     * Maps each channel through its own 256-entry curve; a null curve leaves that channel.
     */
    public static int[] applyChannelCurves(int[] pixels, int[] red, int[] green, int[] blue, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            pixels[i] = pack(p >>> 24, red == null ? r : red[r], green == null ? g : green[g], blue == null ? b : blue[b]);
        }
        return pixels;
    }
}
