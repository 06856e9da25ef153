// Stand-in for the support library's Element: names the pixel kind; the stand-in only knows ARGB.
package android.support.v8.renderscript;

public class Element {

    private Element() {
    }

    /**
     * Unlike the library, this stub ignores rs.
     */
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
