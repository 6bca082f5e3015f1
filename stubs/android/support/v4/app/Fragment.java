// Stand-in for the support library's Fragment: arouter-compiler 1.5.2 looks this type up while it
// builds the route tables (it fails without it). Nothing runs it.
package android.support.v4.app;

public class Fragment {
}
