// Build helper for a plain-Maven Android module tested under Robolectric (no Android SDK, no Gradle).
// Run with the JDK's single-file source launcher (Java 11+), e.g. from exec-maven-plugin:
//   java tools/AndroidResources.java --aars-main target/aars-main.txt --aars-test target/aars-test.txt ...
//
// 1. Unpacks every AAR listed (Maven's build-classpath output, in class path order):
//    classes.jar + libs/*.jar of main AARs -> target/classes, of test-only AARs -> target/test-classes.
// 2. Copies each main AAR's res/ into target/android/res/NN-name, rewriting what Debian's aapt v1
//    (Android 10, framework-res.apk API 29) cannot compile (see RULES below).
// 3. Runs: aapt package -f -m --auto-add-overlay -M manifest -S app-res -S lib-res... -I framework-res.apk
//          --extra-packages <every AAR package with an R.txt> -J target/generated-sources/r -F target/resources.ap_
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Builds the Android resources of a Maven module: it unpacks the listed AARs, copies their
 * resources into per-library folders with aapt-incompatible constructs rewritten, and runs aapt to
 * produce R.java and a resource package. main drives everything in a fixed order: readFramework
 * must fill frameworkApi and frameworkAttrs before any rewrite, because the rewrite rules test
 * names against them. All AARs are unpacked and every macro definition is collected before any
 * file is rewritten, so a reference can use a macro from any library. rewrite and count record
 * each change in ruleCounts, which ends up in rewrites.txt, and unknownStyleableAttrs feeds the
 * generated zz-compat values file.
 */
public class AndroidResources {
    /**
     * Options from the command line, keyed without the leading "--"; for a repeated option the
     * last value wins.
     */
    static final Map<String, String> opt = new LinkedHashMap<>();
    /**
     * Change label to number of occurrences; the TreeMap keeps rewrites.txt sorted by label, and
     * with it by library prefix.
     */
    static final Map<String, Integer> ruleCounts = new TreeMap<>();
    /**
     * android: attribute names declared in styleables but missing from the framework; each is
     * defined once as android_<name> in zz-compat.
     */
    static final Set<String> unknownStyleableAttrs = new TreeSet<>();
    /**
     * Attribute names from framework-res.apk, set only by readFramework; every rewrite rule that
     * keeps or drops an android: name checks this set.
     */
    static Set<String> frameworkAttrs;
    static int frameworkApi;

    /**
     * One main AAR: its folder name ("NN-" plus the file name without .aar), its manifest package,
     * whether it has a non-empty R.txt, and its res/ entries.
     */
    static final class Lib {
        String name, pkg;
        boolean hasRTxt;
        final Map<String, byte[]> res = new TreeMap<>();   // "values/values.xml" -> bytes
    }

    public static void main(String[] args) throws Exception {
        // Arguments are read as key/value pairs, so a flag such as --verbose still needs a value,
        // and a lone final argument is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        long t0 = System.nanoTime();
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path framework = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        Path work = Paths.get(req("work"));
        Path classes = Paths.get(req("classes")), testClasses = Paths.get(req("test-classes"));
        Path gen = Paths.get(req("gen")), apk = Paths.get(req("apk"));
        Path manifest = Paths.get(req("manifest")), appRes = Paths.get(req("res"));
        if (!Files.isRegularFile(framework))
            fail(framework + " missing: apt-get install aapt android-framework-res");
        // Both output trees are wiped so that files from an earlier run, or resources of a removed
        // AAR, cannot leak into this build.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        if (opt.containsKey("tmp")) Files.createDirectories(Paths.get(opt.get("tmp")));
        readFramework(aapt, framework);

        List<Lib> libs = new ArrayList<>();
        List<Path> mainAars = readList(req("aars-main")), testAars = readList(opt.get("aars-test"));
        int n = 0;
        // The two-digit prefix keeps the folder names in class path order, e.g. the third main AAR
        // foo.aar becomes 03-foo.
        for (Path aar : mainAars) libs.add(unpack(aar, String.format("%02d-", ++n), classes));
        // Test-only AARs add only classes; the Lib they return is dropped, so their resources
        // never reach aapt.
        for (Path aar : testAars) unpack(aar, "test-", testClasses);

        // <macro> (aapt2-only) definitions are global: collect them from every library first.
        Map<String, String> macros = new LinkedHashMap<>();
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Lib lib : libs)
            for (Map.Entry<String, byte[]> e : lib.res.entrySet())
                if (e.getKey().startsWith("values") && e.getKey().endsWith(".xml")) {
                    // Macros are read from the original bytes, before rewrite strips the
                    // definitions, and a later library replaces a same-named macro.
                    Matcher m = macroDef.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        String appPackage = pkgOf(Files.readString(manifest));
        for (Lib lib : libs) {
            // Only libraries with a non-empty R.txt get an R class, and the app's own package is
            // skipped because aapt already generates it; the set drops duplicate packages.
            if (lib.hasRTxt && lib.pkg != null && !lib.pkg.equals(appPackage)) packages.add(lib.pkg);
            if (lib.res.isEmpty()) continue;
            Path dir = work.resolve("res").resolve(lib.name);
            for (Map.Entry<String, byte[]> e : lib.res.entrySet()) {
                String rel = e.getKey();
                String folder = rel.substring(0, rel.indexOf('/'));
                Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
                // A folder qualified with a higher API than the framework is skipped whole: with
                // API 29, values-night-v31 is dropped while layout-v21 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) {
                    count(lib.name + ": dropped res/" + folder + "/ (qualifier newer than framework API " + frameworkApi + ")");
                    continue;
                }
                byte[] bytes = e.getValue();
                // Files under raw folders and files other than XML are copied byte for byte.
                if (rel.endsWith(".xml") && !folder.startsWith("raw"))
                    bytes = rewrite(lib.name, folder, new String(bytes, StandardCharsets.UTF_8), macros)
                            .getBytes(StandardCharsets.UTF_8);
                Path out = dir.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
            resDirs.add(dir.toString());
        }
        // This folder is added after every library, so its android_ definitions come last.
        if (!unknownStyleableAttrs.isEmpty()) {   // define android_X once, referenced from the styleables
            Path v = work.resolve("res").resolve("zz-compat").resolve("values").resolve("values.xml");
            Files.createDirectories(v.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : unknownStyleableAttrs)
                sb.append("    <attr name=\"android_").append(a)
                  .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
            Files.writeString(v, sb.append("</resources>\n"));
            resDirs.add(v.getParent().getParent().toString());
        }

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (String d : resDirs) cmd.addAll(List.of("-S", d));   // first -S wins: app, then libraries in class path order
        String assets = opt.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) cmd.addAll(List.of("-A", assets));
        // Packages given by hand are appended after those found in AARs, and the set ignores
        // duplicates.
        if (opt.containsKey("extra-packages")) packages.addAll(List.of(opt.get("extra-packages").split(":")));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        long ta = System.nanoTime();
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // fail exits the JVM, so no R.java post-processing happens after an aapt error.
        if (p.waitFor() != 0) fail("aapt failed (command in " + work.resolve("aapt-command.txt") + "):\n" + out);
        long td = System.nanoTime();
        stripJavadoc(gen);

        StringBuilder report = new StringBuilder();
        ruleCounts.forEach((k, v) -> report.append(String.format("  %5d x %s%n", v, k)));
        Files.writeString(work.resolve("rewrites.txt"), report.toString());
        // The R package count adds one for the application's own package.
        System.out.printf("[android] %d main AARs (%d with res, %d R packages), %d test AARs; %d resource rewrites (%s);"
                        + " aapt %.1fs, total %.1fs%n", mainAars.size(), resDirs.size(), packages.size() + 1,
                testAars.size(), ruleCounts.values().stream().mapToInt(Integer::intValue).sum(),
                work.resolve("rewrites.txt"), (td - ta) / 1e9, (System.nanoTime() - t0) / 1e9);
        if (opt.containsKey("verbose")) System.out.print(report);
    }

    // ---- RULES: what aapt v1 (Android 10) chokes on in current AAR resources, and the rewrite ----
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches only an id with no value, written either self-closing or with an empty body.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\"\\s*)(/>|>\\s*</id>)");
    /**
     * Matches a dimen whose whole value is a number ending in % or %p, such as 50% or -12.5%p.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * Matches self-closing attr tags naming an android: attribute; the text before and after the
     * name is captured so the other attributes can be kept.
     */
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)/>");
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern ID_REF = Pattern.compile("\"@id/");

    /**
     * The steps run in a fixed order: definitions are deleted before references are inlined, and
     * values folders get the tag rules while other folders get the attribute rules. Rules with a
     * null label count their own hits, because the label names the attribute.
     */
    static String rewrite(String lib, String folder, String s, Map<String, String> macros) {
        boolean values = folder.startsWith("values");
        // Definitions are removed before references are expanded, so nothing is spent inlining
        // inside text that is about to be deleted.
        if (values) s = replace(lib, "removed <macro> definitions (aapt2-only tag)", MACRO_DEF, s, m -> "");
        s = replace(lib, "inlined @macro/ reference", MACRO_REF, s, m -> resolveMacro(m.group(1), macros, 0));
        if (values) {
            s = replace(lib, "<id name=.../> -> <item type=\"id\" .../> (aapt2-only shorthand)", ID_TAG, s,
                    m -> "<item type=\"id\"" + m.group(1) + "/>");
            s = replace(lib, "<dimen>N%</dimen> -> <item type=\"dimen\">N%</item> (fraction in <dimen>)", PERCENT_DIMEN, s,
                    m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\">" + m.group(2) + "</item>");
            s = replace(lib, null, ANDROID_ATTR_TAG, s, m -> {
                // The format attribute is stripped from the remaining text in every case, so for
                // <attr name="android:foo" format="float"/> nothing remains.
                String attr = m.group(2), rest = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
                if (!frameworkAttrs.contains(attr)) {
                    unknownStyleableAttrs.add(attr);
                    count(lib + ": <attr name=\"android:" + attr + "\"/> (not in API " + frameworkApi
                            + ") -> <attr name=\"android_" + attr + "\"/> (keeps R.styleable.*_android_" + attr + ")");
                    // The renamed attr has no format; the zz-compat definition supplies a broad
                    // format for it instead.
                    return "<attr name=\"android_" + attr + "\"" + (rest.isEmpty() ? "" : " " + rest) + "/>";
                }
                if (m.group(0).contains("format=")) {
                    count(lib + ": dropped format= on framework attr android:" + attr + " in declare-styleable");
                    return "<attr name=\"android:" + attr + "\"" + (rest.isEmpty() ? "" : " " + rest) + "/>";
                }
                // An existing framework attr with no format passes through unchanged and is not
                // counted.
                return m.group(0);
            });
            s = replace(lib, null, STYLE_ITEM, s, m -> {
                if (frameworkAttrs.contains(m.group(1))) return m.group(0);
                count(lib + ": dropped style item android:" + m.group(1) + " (not in API " + frameworkApi + ")");
                // An unknown style item is removed with the whitespace before it, so the
                // surrounding style stays well-formed.
                return "";
            });
        } else {
            s = replace(lib, null, XML_ATTR, s, m -> {
                if (frameworkAttrs.contains(m.group(1))) return m.group(0);
                count(lib + ": dropped XML attribute android:" + m.group(1) + " in res/" + folder
                        + " (not in API " + frameworkApi + ")");
                // The attribute and the whitespace before it are removed, leaving the element and
                // its other attributes.
                return "";
            });
            s = replace(lib, "\"@id/x\" -> \"@+id/x\" in res/" + folder + " (forward id reference)", ID_REF, s,
                    m -> "\"@+id/");
        }
        return s;
    }

    static String resolveMacro(String name, Map<String, String> macros, int depth) {
        String v = macros.get(name);
        if (v == null || depth > 20) fail("unknown or cyclic macro @macro/" + name);
        // quoteReplacement is needed because replaceAll would otherwise read $ or \ in a macro
        // value as group syntax.
        return MACRO_REF.matcher(v).replaceAll(m -> Matcher.quoteReplacement(resolveMacro(m.group(1), macros, depth + 1)));
    }

    /**
     * Applies f to every match and counts only the matches whose replacement differs; if nothing
     * changed, the original string is returned as it is, so a rule that finds matches but keeps
     * them is not reported.
     */
    static String replace(String lib, String rule, Pattern p, String s, Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        int hits = 0;
        while (m.find()) {
            String r = f.apply(m);
            if (!r.equals(m.group(0))) hits++;
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        if (hits == 0) return s;
        m.appendTail(sb);
        // With a null rule only the text is changed; the caller has already counted each change
        // through count.
        if (rule != null) ruleCounts.merge(lib + ": " + rule, hits, Integer::sum);
        return sb.toString();
    }

    static void count(String rule) { ruleCounts.merge(rule, 1, Integer::sum); }

    // ---- AAR unpacking ----
    static Lib unpack(Path aar, String prefix, Path classesDir) throws IOException {
        Lib lib = new Lib();
        lib.name = prefix + aar.getFileName().toString().replaceAll("\\.aar$", "");
        try (ZipFile z = new ZipFile(aar.toFile())) {
            // Jars from later AARs overwrite classes of the same path, because unjar replaces
            // existing files.
            for (ZipEntry e : z.stream().toList()) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unjar(in, classesDir); }
                } else if (name.startsWith("res/")) {
                    // Keys drop the "res/" prefix, and the TreeMap orders them by path.
                    try (InputStream in = z.getInputStream(e)) { lib.res.put(name.substring(4), in.readAllBytes()); }
                } else if (name.equals("AndroidManifest.xml")) {
                    try (InputStream in = z.getInputStream(e)) { lib.pkg = pkgOf(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
                } else if (name.equals("R.txt")) {
                    // A zero-length R.txt counts as absent, so such a library gets no extra R
                    // package.
                    lib.hasRTxt = e.getSize() != 0;
                }
            }
        }
        return lib;
    }

    static void unjar(InputStream jar, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests, module descriptors, versioned classes and signature files are
            // skipped, so these files from many jars do not pile up in one classes directory.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path out = dest.resolve(n).normalize();
            // Entries whose normalized path resolves outside dest are skipped.
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            // Copies only the current entry, because a ZipInputStream read stops at the entry's
            // end.
            Files.copy(zin, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- framework-res.apk facts: API level and public attribute names ----
    static void readFramework(String aapt, Path framework) throws Exception {
        String badging = run(aapt, "dump", "badging", framework.toString());
        Matcher m = Pattern.compile("sdkVersion:'(\\d+)'").matcher(badging);
        // When badging shows no sdkVersion, the API falls back to 29.
        frameworkApi = m.find() ? Integer.parseInt(m.group(1)) : 29;
        frameworkAttrs = new TreeSet<>();
        // Collects every attr name whose dump line matches this exact form; other attr lines are
        // ignored.
        Matcher a = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000")
                .matcher(run(aapt, "dump", "resources", framework.toString()));
        while (a.find()) frameworkAttrs.add(a.group(1));
        // A small result means the dump format did not match, and the build stops instead of
        // treating every android: name as unknown.
        if (frameworkAttrs.size() < 1000) fail("could not read public attributes of " + framework);
    }

    // R.java from aapt v1 is ~75% javadoc (60+ MB for 25 packages); javac/kotlinc parse it faster without.
    static void stripJavadoc(Path gen) throws IOException {
        Pattern doc = Pattern.compile("/\\*\\*.*?\\*/\\s*", Pattern.DOTALL);
        try (Stream<Path> s = Files.walk(gen)) {
            // Any path ending in R.java is rewritten, including names such as FooR.java.
            for (Path f : s.filter(x -> x.toString().endsWith("R.java")).toList())
                Files.writeString(f, doc.matcher(Files.readString(f)).replaceAll(""));
        }
    }

    static String run(String... cmd) throws Exception {
        // stderr is merged into stdout, and the whole output is read before waitFor so the child
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        p.getInputStream().transferTo(bo);
        if (p.waitFor() != 0) fail(String.join(" ", cmd) + " failed:\n" + bo);
        return bo.toString(StandardCharsets.UTF_8);
    }

    static String pkgOf(String manifest) {
        // Takes the first package="..." anywhere in the text and returns null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Splits the file on the platform path separator, e.g. "a.aar:b.aar" on Unix; a null option or
     * missing file gives an empty list, and blank parts are skipped.
     */
    static List<Path> readList(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (file == null || !Files.exists(Paths.get(file))) return out;
        for (String s : Files.readString(Paths.get(file)).trim().split(java.io.File.pathSeparator))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static String req(String k) {
        String v = opt.get(k);
        // fail exits the JVM, so a missing option never returns null.
        if (v == null) fail("missing --" + k);
        return v;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    /**
     * Ends the JVM with status 1, so code after a call to fail never runs, even though the
     * compiler sees a normal return.
     */
    static void fail(String msg) {
        System.err.println("[android] ERROR: " + msg);
        System.exit(1);
    }
}
