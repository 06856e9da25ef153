// Stand-in for the support library's ScriptIntrinsicBlur: a box blur over the ARGB pixels, done in
// Java, one pass across the rows and one down the columns.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /**
     * Unlike the support library, which throws for a radius outside 0 to 25, this stub accepts any
     * value.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Nothing native to release: the stand-in holds only Java memory. */
    public void destroy() {
    }

    /**
     * The library blurs with a Gaussian, but this stub averages a box, so the results differ.
     */
    public void forEach(Allocation output) {
        int width = input.type.width;
        int height = input.type.height;
        int r = Math.max(1, Math.round(radius));
        int[] across = new int[input.pixels.length];
        for (int y = 0; y < height; y++) {
            blurLine(input.pixels, across, y * width, 1, width, r);
        }
        for (int x = 0; x < width; x++) {
            blurLine(across, output.pixels, x, width, height, r);
        }
    }

    /** Each pixel of the line becomes the mean of the pixels within r of it (edges repeated). */
    private static void blurLine(int[] from, int[] to, int start, int step, int length, int r) {
        for (int i = 0; i < length; i++) {
            int alpha = 0, red = 0, green = 0, blue = 0;
            for (int k = i - r; k <= i + r; k++) {
                int pixel = from[start + Math.min(length - 1, Math.max(0, k)) * step];
                alpha += pixel >>> 24;
                red += (pixel >> 16) & 0xff;
                green += (pixel >> 8) & 0xff;
                blue += pixel & 0xff;
            }
            int n = 2 * r + 1;
            to[start + i * step] = (alpha / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
        }
    }
}
