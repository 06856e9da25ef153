// Stand-in for the support library's Type: hands on to the framework's android.renderscript.
package android.support.v8.renderscript;

public class Type {

    final android.renderscript.Type type;

    Type(android.renderscript.Type type) {
        this.type = type;
    }
}
