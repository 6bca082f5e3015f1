/*
 * Makes every DexFile report the class-path classes that sit directly in ARouter's routes package.
 * It walks each class-path element: for directories it lists just the routes folder, and for jars
 * it scans every entry. It returns the class names in dotted form, sorted, with no duplicates.
 */
package testsupport;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init finds its compile-time route tables by listing the classes in the APK's dex files.
 * Robolectric has no dex, so this answers from the class path instead: the classes of package
 * com.alibaba.android.arouter.routes, the only one ARouter asks for.
 */
@Implements(DexFile.class)
public class ShadowDexFileForARouter {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // The TreeSet sorts the names and drops a class that appears both in a directory and in a
        // jar.
        Set<String> names = new TreeSet<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(path);
            if (file.isDirectory()) {
                // list() returns null when the folder is missing, which is treated as no classes.
                String[] children = new File(file, ROUTES).list();
                for (String child : children == null ? new String[0] : children) add(names, ROUTES + child);
            } else if (file.isFile()) {
                // A class-path file that is not a jar makes JarFile throw IOException, and that
                // ends entries() with the exception.
                try (JarFile jar = new JarFile(file)) {
                    jar.stream().forEach(entry -> add(names, entry.getName()));
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String entry) {
        // Keeps only direct members of the package. For example, routes/A.class becomes
        // com.alibaba.android.arouter.routes.A, while routes/x/B.class is skipped because a slash
        // follows the prefix.
        if (entry.startsWith(ROUTES) && entry.endsWith(".class") && entry.indexOf('/', ROUTES.length()) < 0)
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
    }
}
