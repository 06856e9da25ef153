// Stand-in for the support library's RenderScript (android.support.v8.renderscript, not served by
// Maven Central): a plain context handle; the stand-in's scripts do their work in Java.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    /**
     * The stub ignores context and starts no native context.
     */
    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing native to release: the stand-in holds only Java memory. */
    public void destroy() {
    }
}
