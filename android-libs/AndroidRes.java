/*
 * Work runs in a fixed order that later steps depend on. main unpacks every AAR first and collects
 * macro definitions from all of them into one shared map. Only after that loop does fixResources
 * rewrite each library's res tree, so a @macro reference can be filled from any library's
 * definitions, not just its own. The single aapt run produces one compiled Symbols table; toJava
 * and checkAppR both take their ids from it, while each library's own R.txt only decides which
 * names its R class lists. Any failing step ends the JVM through fail, so nothing after it runs.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;

/**
 * The Android part of the build, run by the android-libs module: unpacks each AAR (classes into
 * target/classes, jetifying the ones built against the old support library), makes the library
 * resources readable by aapt1 and the API-29 framework, compiles the app's resources with them,
 * writes one R class per library package, checks the app's committed R.java against the compiled
 * table and writes Robolectric's test_config.properties.
 * Arguments: the module's target folder, the project folder.
 */
public class AndroidRes {
    /**
     * Given to aapt with -I, so framework resources and android: attributes resolve against this
     * apk without being packaged into resources.apk.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Used as Robolectric's custom package and to skip any AAR whose manifest declares this
     * package, so no generated R class is written next to the app's committed R.java.
     */
    static final String APP_PACKAGE = "com.velmetro.vpn";
    /** android.R.attr.lStar, which the API-29 framework lacks. */
    static final int L_STAR = 16844359;

    /**
     * name is the AAR file name without .aar, dir its numbered unpack folder, and pkg the
     * manifest's package attribute or null when there is no manifest or no match.
     */
    record Lib(String name, Path dir, String pkg) {}

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute and normalized, so the paths written into aapt's arguments
        // and test_config.properties do not depend on the current directory.
        Path target = Paths.get(args[0]).toAbsolutePath().normalize();
        Path project = Paths.get(args[1]).toAbsolutePath().normalize();
        Path work = target.resolve("aar"), classes = target.resolve("classes"), rSrc = target.resolve("r-src");
        // Earlier unpacked AARs and generated sources are removed so nothing from a previous run,
        // such as an AAR no longer listed, reaches this build; classes is only created, so other
        // compiled classes in it stay.
        deleteTree(work);
        deleteTree(rSrc);
        Files.createDirectories(classes);
        List<Lib> libs = new ArrayList<>();
        // Macro name to body, filled from every library before any fixResources call; a later
        // definition of the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        // aars.txt holds the AAR paths joined by the platform path separator, e.g. "a.aar:b.aar"
        // on Unix gives two entries.
        String[] aars = Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator);
        for (int i = 0; i < aars.length; i++) {
            Path aar = Paths.get(aars[i]);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The index prefix keeps folders distinct when two AARs share a file name, e.g. the
            // fourth AAR, core.aar, unpacks into 003-core.
            Path dir = work.resolve(String.format("%03d-%s", i, name));
            // For refresh- AARs the jetified copy under aar/jetified is what gets unpacked, while
            // name and dir still come from the original file.
            if (name.startsWith("refresh-")) {
                aar = jetify(aar, work.resolve("jetified").resolve(aar.getFileName()));
            }
            // Only what later steps read is extracted: classes.jar, bundled jars under libs/,
            // resources, R.txt and the manifest.
            unzip(aar, dir, e -> e.equals("classes.jar") || e.startsWith("libs/") || e.startsWith("res/")
                    || e.equals("R.txt") || e.equals("AndroidManifest.xml"));
            // Every jar in the unpacked AAR is merged into the one shared classes folder; since
            // unzip replaces existing files, a class present in two jars keeps the copy extracted
            // last.
            for (Path jar : list(dir, p -> p.toString().endsWith(".jar"))) {
                unzip(jar, classes, e -> !e.equals("module-info.class") && !e.equals("META-INF/MANIFEST.MF")
                        && !e.matches("META-INF/.*\\.(SF|RSA|DSA)"));
            }
            // The package is the first package="..." text anywhere in the manifest, found with a
            // regex rather than an XML parse.
            String pkg = null;
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            libs.add(new Lib(name, dir, pkg));
            // Macros are read from every XML under res, not only values folders; with duplicate
            // names the last file walked wins.
            for (Path values : list(dir.resolve("res"), p -> p.toString().endsWith(".xml"))) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(values));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.apk").toString(),
                "-J", rSrc.resolve("aapt").toString(), "--output-text-symbols", rSrc.toString(),
                "-S", project.resolve("src/main/res").toString()));
        // fixResources both rewrites a library's files and reports whether it has a res folder;
        // only libraries with one are passed to aapt, in AAR order.
        for (Lib lib : libs) {
            if (fixResources(lib.dir.resolve("res"), macros)) aapt.addAll(List.of("-S", lib.dir.resolve("res").toString()));
        }
        Files.createDirectories(rSrc.resolve("aapt"));
        // inheritIO puts aapt's output in the build log; a non-zero exit stops the build.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) fail("aapt failed");
        // Holds the final ids aapt assigned to the app's and all libraries' resources together,
        // the single id source for every generated R class and for the R.java check.
        Symbols table = Symbols.read(rSrc.resolve("R.txt"));

        // Kept in AAR order; AARs sharing a package merge into one Symbols, the later AAR's
        // entries replacing same-named ones.
        Map<String, Symbols> byPackage = new LinkedHashMap<>();
        for (Lib lib : libs) {
            Path txt = lib.dir.resolve("R.txt");
            // AARs without a package, without an R.txt, or declaring the app's own package get no
            // R class.
            if (lib.pkg == null || !Files.exists(txt) || lib.pkg.equals(APP_PACKAGE)) continue;
            byPackage.computeIfAbsent(lib.pkg, k -> new Symbols()).addAll(Symbols.read(txt));
        }
        List<String> sources = new ArrayList<>();
        for (Map.Entry<String, Symbols> e : byPackage.entrySet()) {
            // e.g. package androidx.core is written to r-src/java/androidx/core/R.java.
            Path file = rSrc.resolve("java").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, e.getValue().toJava(e.getKey(), table));
            sources.add(file.toString());
        }
        // The library R classes go straight into target/classes, beside the unpacked library
        // classes that reference them.
        List<String> javac = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn", "--release", "17"));
        javac.addAll(sources);
        // Null streams make javac use System.in, out and err; a non-zero result means a compile
        // error.
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            fail("javac of the library R classes failed");
        }

        // Robolectric looks up this path on the classpath, so the file goes into classes and names
        // the compiled resources.apk, the app manifest and the app package.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.apk") + "\n"
                + "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // The check runs last, so even when it fails the generated classes and the config are
        // already written.
        checkAppR(project.resolve("src/main/java/com/velmetro/vpn/R.java"), table);
    }

    /** The app's R.java stays as committed: every field whose resource exists keeps its id. */
    static void checkAppR(Path rJava, Symbols table) throws IOException {
        // Every mismatch is collected before failing, so one run reports all changed ids.
        List<String> errors = new ArrayList<>();
        // type is the name from the latest class line, e.g. attr after "public static final class
        // attr {", so fields are looked up as "attr name", the same key form Symbols.read builds.
        String type = null;
        // field matches only int fields with a hex literal, so int[] styleable arrays and decimal
        // styleable indices are never checked.
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find()) {
                Integer compiled = table.ints.get(type + " " + f.group(1));
                // The hex digits are parsed unsigned, e.g. 0x7f0a0001 gives 2131361793, to compare
                // with the int ids in the table.
                int committed = Integer.parseUnsignedInt(f.group(2).substring(2), 16);
                // A name missing from the compiled table yields null and is skipped, so only ids
                // that changed fail, not resources that are gone.
                if (compiled != null && compiled != committed) {
                    errors.add(String.format("R.%s.%s is 0x%08x in R.java but 0x%08x in the compiled resources",
                            type, f.group(1), committed, compiled));
                }
            }
        }
        if (!errors.isEmpty()) fail(String.join("\n", errors));
    }

    /**
     * Rewrites what aapt1 or the API-29 framework refuse; drops folders for API 30 and newer.
     * Returns whether the library has resources.
     */
    static boolean fixResources(Path res, Map<String, String> macros) throws IOException {
        // Without a res folder nothing is changed and the library is left out of the aapt run.
        if (!Files.isDirectory(res)) return false;
        // Folders with a -vN qualifier of 30 or more are deleted, e.g. values-v31 goes and
        // values-v21 stays; res itself is excluded because the walk lists the root too.
        for (Path dir : list(res, Files::isDirectory)) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            if (!dir.equals(res) && v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(dir);
        }
        // The walk runs after the deletions, so it no longer sees XML from the removed folders.
        for (Path file : list(res, f -> f.toString().endsWith(".xml"))) {
            String s = Files.readString(file), t = s;
            // In values folders macro definitions are removed, percentage dimens become fraction
            // items, e.g. <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
            // name="w">50%</item>, <id> tags become id items, and android:lStar declarations go.
            if (file.getParent().getFileName().toString().startsWith("values")) {
                t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            } else {
                // Outside values, each @id/ reference becomes @+id/, which declares the id when no
                // values file does.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // lStar attributes are stripped from every file, values and layouts alike.
            t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // In each <attr> opening tag naming an android: attribute the format is removed, e.g.
            // <attr name="android:color" format="color"/> becomes <attr name="android:color"/>.
            Matcher a = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(t);
            StringBuilder attrs = new StringBuilder();
            while (a.find()) a.appendReplacement(attrs, Matcher.quoteReplacement(a.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
            t = a.appendTail(attrs).toString();
            // Each @macro/name is replaced with the body collected in main, e.g. @macro/m with
            // <macro name="m">?attr/colorPrimary</macro> in any library becomes
            // ?attr/colorPrimary.
            Matcher m = Pattern.compile("@macro/(\\w+)").matcher(t);
            StringBuilder out = new StringBuilder();
            while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(macros.get(m.group(1))));
            m.appendTail(out);
            t = out.toString();
            // A file is written only when a substitution changed it, so untouched files keep their
            // timestamps.
            if (!t.equals(s)) Files.writeString(file, t);
        }
        return true;
    }

    /** Jetifier's own processor with its default config: android.support references become androidx. */
    static Path jetify(Path in, Path out) throws Exception {
        // Jetifier is reached only through reflection, so it has to be on the runtime classpath
        // but not the compile classpath.
        Files.createDirectories(out.getParent());
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        // ConfigParser's INSTANCE field is the receiver for loadDefaultConfig.
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Class<?> companion = Class.forName("com.android.tools.build.jetifier.processor.Processor$Companion");
        Class<?> configClass = Class.forName("com.android.tools.build.jetifier.core.config.Config");
        Method create = companion.getMethod("createProcessor3$default", companion, configClass, boolean.class,
                boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
        // The Companion instance is passed as the first argument of this static call, followed by
        // the default config.
        Object proc = create.invoke(null, processor.getField("Companion").get(null), config,
                false, false, false, false, false, null, 126, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        // A single FileMapping pairs the input AAR with the output path.
        Object files = Set.of(mapping.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile()));
        // transform2 writes the jetified AAR to out, which is returned for main to unpack.
        processor.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(proc, files, true, false);
        return out;
    }

    /** The symbols of an R.txt: ints by "type name", styleables by name with their attributes in order. */
    static class Symbols {
        /**
         * Keys look like "attr colorPrimary", kept in file order.
         */
        final Map<String, Integer> ints = new LinkedHashMap<>();
        /**
         * Each styleable's attribute names without the styleable prefix, stored at the index R.txt
         * gives.
         */
        final Map<String, List<String>> styleables = new LinkedHashMap<>();
        /**
         * Each styleable's int[] values as listed, so position i here pairs with position i in
         * styleables.
         */
        final Map<String, int[]> arrays = new HashMap<>();

        static Symbols read(Path txt) throws IOException {
            Symbols s = new Symbols();
            String current = null;
            for (String line : Files.readAllLines(txt)) {
                // A line splits into at most four words (kind, type, name, value), so the value
                // keeps its spaces, e.g. "int[] styleable View { 0x1, 0x2 }" gives "{ 0x1, 0x2 }";
                // shorter lines are skipped.
                String[] w = line.trim().split("\\s+", 4);
                if (w.length < 4) continue;
                if (w[0].equals("int[]")) {
                    // e.g. "{ 0x010100f2, 0x7f030001 }" becomes "0x010100f2,0x7f030001" and
                    // decodes to two ints, while "{ }" gives an empty array.
                    String body = w[3].replaceAll("[{}\\s]", "");
                    s.arrays.put(w[2], body.isEmpty() ? new int[0]
                            : Stream.of(body.split(",")).mapToInt(x -> Integer.decode(x)).toArray());
                    // Each int[] line starts a new styleable, and the index lines that follow
                    // attach to it through current.
                    s.styleables.put(current = w[2], new ArrayList<>());
                } else if (w[1].equals("styleable")) {
                    // An attribute's entries follow its styleable's array.
                    List<String> attrs = s.styleables.get(current);
                    // Gaps up to the index are padded with null so the name lands at its exact
                    // position.
                    int idx = Integer.decode(w[3]);
                    while (attrs.size() <= idx) attrs.add(null);
                    // The styleable name and underscore are dropped, e.g. View_android_focusable
                    // under View stores android_focusable.
                    attrs.set(idx, w[2].substring(current.length() + 1));
                } else {
                    // All other lines are plain ids keyed by type and name.
                    s.ints.put(w[1] + " " + w[2], Integer.decode(w[3]));
                }
            }
            return s;
        }

        /**
         * Entries from other replace same-named ones already here.
         */
        void addAll(Symbols other) {
            ints.putAll(other.ints);
            styleables.putAll(other.styleables);
            arrays.putAll(other.arrays);
        }

        /** This library's symbols with the compiled table's values; a resource that was dropped gets 0. */
        String toJava(String pkg, Symbols table) {
            // One builder per resource type, in the order types first appear in this library's
            // R.txt.
            Map<String, StringBuilder> types = new LinkedHashMap<>();
            for (String key : ints.keySet()) {
                String[] tn = key.split(" ");
                // Ids are looked up in the compiled table under the same "type name" key, not
                // taken from this library's R.txt.
                types.computeIfAbsent(tn[0], k -> new StringBuilder()).append(String.format(
                        "    public static final int %s = 0x%08x;\n", tn[1], table.ints.getOrDefault(key, 0)));
            }
            // Created even with no styleables, so every generated R has a styleable class, placed
            // after the id types.
            StringBuilder st = types.computeIfAbsent("styleable", k -> new StringBuilder());
            for (Map.Entry<String, List<String>> e : styleables.entrySet()) {
                List<String> attrs = e.getValue();
                Map<String, Integer> ids = new HashMap<>();
                // An attribute's id comes from the compiled styleable of the same name at the
                // matching position, then L_STAR for android_lStar, then the compiled attr id for
                // library attributes; other android attributes missing there stay 0.
                List<String> compiled = table.styleables.get(e.getKey());
                for (String attr : attrs) {
                    int id = 0;
                    int at = compiled == null ? -1 : compiled.indexOf(attr);
                    if (at >= 0) id = table.arrays.get(e.getKey())[at];
                    else if (attr.equals("android_lStar")) id = L_STAR;
                    else if (!attr.startsWith("android_")) id = table.ints.getOrDefault("attr " + attr, 0);
                    ids.put(attr, id);
                }
                // Sorting by unsigned id gives the order of the compiled arrays, so the index
                // constants point at the right ids, e.g. 0x01010034 sorts before 0x7f030001, and
                // zero ids go first.
                List<String> sorted = new ArrayList<>(attrs);
                sorted.sort(Comparator.comparingLong(a -> Integer.toUnsignedLong(ids.get(a))));
                StringBuilder arr = new StringBuilder();
                for (String a : sorted) arr.append(arr.length() == 0 ? "" : ", ").append(String.format("0x%08x", ids.get(a)));
                st.append("    public static final int[] ").append(e.getKey()).append(" = { ").append(arr).append(" };\n");
                // Each index constant is the attribute's position in the sorted array, e.g.
                // View_android_focusable = 0 when its id is the smallest.
                for (int i = 0; i < sorted.size(); i++) {
                    st.append("    public static final int ").append(e.getKey()).append('_').append(sorted.get(i))
                            .append(" = ").append(i).append(";\n");
                }
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
                java.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            }
            return java.append("}\n").toString();
        }
    }

    interface NameFilter { boolean test(String name); }

    /**
     * Copies each accepted file entry to into/name, creating parent folders and replacing existing
     * files; directory entries are skipped.
     */
    static void unzip(Path zip, Path into, NameFilter filter) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.test(e.getName())) continue;
                Path out = into.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    interface PathFilter { boolean test(Path p) throws IOException; }

    /**
     * Walks root recursively, root included, and returns matches in walk order; a missing root
     * gives an empty list.
     */
    static List<Path> list(Path root, PathFilter filter) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(root)) return out;
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s::iterator) if (filter.test(p)) out.add(p);
        }
        return out;
    }

    /**
     * Reverse path order deletes children before their parent folder; a missing root is ignored.
     */
    static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) return;
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    /**
     * Exits the JVM with status 1 after printing, so callers never continue past it.
     */
    static void fail(String message) {
        System.err.println(message);
        System.exit(1);
    }
}
