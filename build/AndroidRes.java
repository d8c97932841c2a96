/*
 * Turns the app's AARs and resources into what the compilers and Robolectric tests need, using the
 * aapt command-line tool. main unpacks archives through unpack and unzip, fills the shared static
 * maps framework (readFramework) and macros (collectMacros), then copies each resource tree
 * through rewriteTree, whose rewriteValues and rewriteXml consult both maps, so both must be
 * filled before any rewrite. After aapt has written R.txt, readSymbols and frameworkAttrIds supply
 * the ids that writeLibraryR puts into one R class per library package. The static fields base and
 * target are set once at the start of main and read by the helpers.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step: what the Android Gradle plugin would do for this app, done with Debian's aapt (v1).
 * 1. Unpacks the AARs that Maven copied to target/aar-files/{main,test}; their classes (classes.jar, libs/*.jar) go to
 *    target/classes (test-only AARs to target/test-classes).
 * 2. Copies each library's res/ and the app's src/main/res, rewritten where aapt v1 can't read what aapt2 can.
 * 3. Runs aapt: R for the app package (target/generated-sources/r), R.txt and resources.ap_ (target/android-res).
 * 4. Writes an R class per library package holding the symbols of its R.txt with the merged ids; framework attrs that
 *    the API 29 framework-res.apk lacks get their ids from android-all's android.R.attr.
 * 5. Writes Robolectric's test_config.properties.
 * Usage: java build/AndroidRes.java BASEDIR TARGET APP_PACKAGE ANDROID_ALL_JAR
 */
public class AndroidRes {
    /**
     * Used both for the dump in readFramework and as aapt's -I include, so the names the rewrite
     * keeps and the ids aapt links against come from the same apk.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Assigned from the arguments at the start of main; unpack resolves its folders against
     * target, so target must be set before any unpack.
     */
    static Path base, target;
    /**
     * Filled only by readFramework. While it is empty, hasFramework is false for every name, and
     * the rewrite would drop every android: attribute.
     */
    static Map<String, Set<String>> framework = new HashMap<>();   // type -> public names (API 29)
    /**
     * Macro name to trimmed body, gathered from every library. A name defined twice keeps the body
     * read last, because put replaces.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String appPkg = args[2];
        Path androidAll = Paths.get(args[3]);
        // Checked first, so a missing package stops the build before anything is unpacked or
        // deleted.
        if (!Files.exists(Paths.get(FRAMEWORK))) fail("missing " + FRAMEWORK + ": apt-get install aapt android-framework-res");

        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        List<Path> mainAars = list(target.resolve("aar-files/main"), ".aar");
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // An AAR whose file name is also in the main folder is left out here, so it is unpacked
        // once, as main, and its classes go only to target/classes.
        List<Path> testAars = list(target.resolve("aar-files/test"), ".aar").stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
        List<Path> libDirs = new ArrayList<>();
        // Only main AARs give resource folders and library R classes; test AARs add nothing but
        // classes.
        for (Path aar : mainAars) libDirs.add(unpack(aar, classes));
        for (Path aar : testAars) unpack(aar, testClasses);

        // Must run before any rewriteTree, since hasFramework decides which attributes and items
        // survive the rewrite.
        readFramework();
        // macros (aapt2 only) of every library, expanded where used
        for (Path lib : libDirs) collectMacros(lib.resolve("res"));

        Path out = target.resolve("android-res");
        Files.createDirectories(out);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = target.resolve("app-res");
        // The app's own tree is rewritten too and comes first among the -S folders. A missing
        // src/main/res still yields an empty folder here.
        rewriteTree(base.resolve("src/main/res"), appRes);
        resDirs.add(appRes);
        for (Path lib : libDirs) {
            Path res = lib.resolve("res");
            // Passing the empty suffix lists every entry, so a library whose res folder is missing
            // or empty adds no -S.
            if (!Files.isDirectory(res) || list(res, "").isEmpty()) continue;
            // Named after the unpacked folder, which is the AAR file name without .aar.
            Path to = target.resolve("aar-res").resolve(lib.getFileName());
            rewriteTree(res, to);
            resDirs.add(to);
        }

        Path gen = target.resolve("generated-sources/r");
        // Removes generated sources from an earlier run, so no R class of a library that has since
        // been dropped survives.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes aapt create package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources, not only override existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        // Written before the run, so the exact command is on disk even when aapt fails.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // stdout and stderr go together into aapt.log; on failure the whole log is echoed to
        // stderr before the exit.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.resolve("aapt.log").toFile()).start();
        if (p.waitFor() != 0) {
            System.err.println(Files.readString(out.resolve("aapt.log")));
            fail("aapt failed (log: " + out.resolve("aapt.log") + ")");
        }

        // "type/name" to id for every non-styleable symbol of the app's R.txt; this is where every
        // library R takes its ids.
        Map<String, Integer> merged = readSymbols(out.resolve("R.txt"));
        Map<String, Integer> frameworkAttrs = frameworkAttrIds(androidAll);
        // A TreeMap, so the library R classes are written in package-name order. AARs that share a
        // package add their R.txt files to one list and get one R class.
        Map<String, List<Path>> byPackage = new TreeMap<>();
        for (Path lib : libDirs) {
            // A library without a manifest package, one whose package is the app's (aapt already
            // generates that R under -J) or one without R.txt gets no class.
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(appPkg) || !Files.exists(lib.resolve("R.txt"))) continue;
            byPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(lib.resolve("R.txt"));
        }
        for (Map.Entry<String, List<Path>> e : byPackage.entrySet())
            writeLibraryR(gen, e.getKey(), e.getValue(), merged, frameworkAttrs);

        // Robolectric reads com/android/tools/test_config.properties from the test classpath. The
        // merged resources it points at are the rewritten app tree only, and the assets path is
        // written even when that folder does not exist.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
        System.out.println("AndroidRes: " + mainAars.size() + " AARs, " + resDirs.size() + " resource folders, "
                + byPackage.size() + " library R classes");
    }

    /**
     * Exits with status 1, so the build step fails and nothing after the call runs.
     */
    static void fail(String msg) {
        System.err.println("AndroidRes: " + msg);
        System.exit(1);
    }

    /**
     * A missing folder gives an empty mutable list. The sort fixes the AAR order, and with it the
     * -S order and which macro wins a duplicate name. The empty suffix matches every entry.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Reverse order puts each child before its parent, so every folder is already empty when it is
     * deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    /** Unzips an AAR once into target/aar/NAME and its jars' classes into classesDir. */
    static Path unpack(Path aar, Path classesDir) throws IOException {
        // For example, foo-1.0.aar is unpacked to target/aar/foo-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // The .unpacked stamp is written only after a full unzip, so an interrupted extraction is
        // wiped and redone on the next run.
        if (!Files.exists(stamp)) {
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir, null);
            Files.writeString(stamp, "");
        }
        // A marker per AAR in the classes folder; when that folder is cleaned, the marker goes
        // with it and the jars are extracted again.
        Path marker = classesDir.resolve("META-INF/aar/" + name);
        if (!Files.exists(marker)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            jars.addAll(list(dir.resolve("libs"), ".jar"));
            // Signature files, the jar manifest and module-info.class are not copied. Otherwise
            // jars share one folder, and a later jar overwrites same-named files of an earlier
            // one.
            for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir, n -> !n.endsWith(".SF") && !n.endsWith(".RSA")
                    && !n.endsWith(".DSA") && !n.endsWith("module-info.class") && !n.equals("META-INF/MANIFEST.MF"));
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, "");
        }
        return dir;
    }

    /**
     * unzip takes a null filter to mean that every entry is accepted.
     */
    interface NameFilter { boolean accept(String name); }

    /**
     * Closes the given stream when done and skips directory entries, since folders are created as
     * files need them.
     */
    static void unzip(InputStream in, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path f = to.resolve(e.getName()).normalize();
                // An entry whose name normalises to a path outside the destination, such as
                // "../x", is skipped.
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                // Copies only the current entry's bytes, because ZipInputStream ends each read at
                // the entry's end.
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Each line matching "spec resource 0x… android:TYPE/NAME:" adds NAME to TYPE's set; for
     * "android:attr/theme:", theme goes under attr. stderr is discarded and the exit code is
     * ignored, so if aapt prints nothing the map simply stays empty.
     */
    static void readFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) framework.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            }
        }
        // Waits only after all output is read, so a full pipe cannot block aapt.
        p.waitFor();
    }

    /**
     * A type with no entries in the dump is treated as having no names.
     */
    static boolean hasFramework(String type, String name) {
        return framework.getOrDefault(type, Collections.emptySet()).contains(name);
    }

    /**
     * DOTALL lets a body span lines, and the lazy .*? ends the body at the first </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Scans every .xml under res, not only the values folders.
     */
    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                Matcher m = MACRO.matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expandMacros(String text) {
        // Up to five passes resolve nested macros: with a → "@macro/b" and b → "8dp", pass one
        // gives "@macro/b" and pass two gives "8dp". A cycle stops after five passes, and an
        // unknown name stays as written.
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static void rewriteTree(Path from, Path to) throws IOException {
        // The destination is always rebuilt from scratch, so files removed from the source do not
        // linger.
        deleteTree(to);
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // XML is chosen by its parent folder: names starting with "values" (values,
                // values-night, values-v21) go through rewriteValues, layouts and drawables
                // through rewriteXml. Other files are copied byte for byte.
                String folder = f.getParent().getFileName().toString();
                if (f.toString().endsWith(".xml")) {
                    String text = Files.readString(f);
                    Files.writeString(dest, folder.startsWith("values") ? rewriteValues(text) : rewriteXml(text));
                } else {
                    Files.copy(f, dest);
                }
            }
        }
    }

    static final Pattern FW_REF = Pattern.compile("([@?])android:(?:(\\w+)/)?([\\w.]+)");

    /** Framework references that API 29 lacks: colours become grey, others are reported as missing (null). */
    static String mendFrameworkRefs(String text) {
        Matcher m = FW_REF.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String type = m.group(2) == null ? "attr" : m.group(2);
            String rep = m.group();
            if (!hasFramework(type, m.group(3)) && type.equals("color")) rep = "#FF808080";
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * True at the first framework reference, of any type, that API 29 lacks.
     */
    static boolean missingFrameworkRef(String value) {
        Matcher m = FW_REF.matcher(value);
        while (m.find()) {
            String type = m.group(2) == null ? "attr" : m.group(2);
            if (!hasFramework(type, m.group(3))) return true;
        }
        return false;
    }

    static String rewriteValues(String text) {
        // Macro definitions are removed and their uses expanded first, so the checks below see the
        // expanded values.
        text = MACRO.matcher(text).replaceAll("");
        text = expandMacros(text);
        // Turns tags into generic items: <id name="x"/> becomes <item type="id" name="x"/>. A
        // dimen matches only a number followed by % or %p: "10%p" becomes a fraction item, while
        // "10dp" is left unchanged.
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<font\\s+name=\"([^\"]+)\"\\s*>([^<]*)</font>", "<item type=\"font\" name=\"$1\">$2</item>")
                .replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-\\d.]+%p?)</dimen>",
                        "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // style items naming framework attrs that API 29 lacks, or whose value refers to one
        Matcher items = Pattern.compile("\\s*<item\\s+name=\"android:([\\w.]+)\"[^>]*>(.*?)</item>", Pattern.DOTALL).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (items.find()) {
            // Drops the item when its attr is unknown to API 29, or when its value names a missing
            // reference and contains no "android:color/"; such colours are greyed later by
            // mendFrameworkRefs. The leading \s* goes with it, so no blank line is left.
            boolean drop = !hasFramework("attr", items.group(1)) || missingFrameworkRef(items.group(2)) && !items.group(2).contains("android:color/");
            items.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(items.group()));
        }
        items.appendTail(sb);
        text = sb.toString();
        // declare-styleable: each attr once; framework attrs without a format, and only those API 29 has
        Matcher ds = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(text);
        sb = new StringBuilder();
        while (ds.find()) {
            // seen is per styleable, so each styleable keeps the first declaration of an attr name
            // and drops later ones.
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("\\s*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(ds.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String name = a.group(1);
                String rep = a.group();
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) {
                    // A kept android: attr becomes a bare reference, without format or enum
                    // children; one that API 29 lacks is removed.
                    rep = hasFramework("attr", name.substring(8)) ? "\n        <attr name=\"" + name + "\"/>" : "";
                }
                a.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            a.appendTail(body);
            ds.appendReplacement(sb, Matcher.quoteReplacement(ds.group(1) + body + ds.group(3)));
        }
        ds.appendTail(sb);
        return mendFrameworkRefs(sb.toString());
    }

    /**
     * Includes the leading whitespace, so a removed attribute leaves no gap.
     */
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([\\w.]+)\\s*=\\s*\"([^\"]*)\"");

    static String rewriteXml(String text) {
        // "@id/" becomes "@+id/", so aapt creates an id that nothing else declares instead of
        // failing on it.
        text = expandMacros(text).replace("\"@id/", "\"@+id/");
        Matcher m = XML_ATTR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Any android: attribute that API 29 has no attr for is removed.
            boolean drop = !hasFramework("attr", m.group(1));
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(sb);
        return mendFrameworkRefs(sb.toString());
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="…" anywhere in the file; null when the file or the attribute is
        // missing.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** R.txt: "int TYPE NAME 0x..", "int[] styleable NAME { .. }" -> TYPE/NAME -> id (arrays left out). */
    static Map<String, Integer> readSymbols(Path rtxt) throws IOException {
        Map<String, Integer> out = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4 && f[0].equals("int") && !f[1].equals("styleable")) out.put(f[1] + "/" + f[2], Integer.decode(f[3].trim()));
        }
        return out;
    }

    static Map<String, Integer> frameworkAttrIds(Path androidAll) throws Exception {
        Map<String, Integer> out = new HashMap<>();
        // The null parent means the class comes only from the android-all jar, and false means
        // Class.forName itself does not initialise it.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (Field f : Class.forName("android.R$attr", false, cl).getFields())
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) out.put(f.getName(), f.getInt(null));
        }
        return out;
    }

    /**
     * Several R.txt files of one package feed one types map, so a symbol that appears twice keeps
     * the value written last.
     */
    static void writeLibraryR(Path gen, String pkg, List<Path> rtxts, Map<String, Integer> merged,
                              Map<String, Integer> frameworkAttrs) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();   // type -> name -> Java initialiser
        for (Path rtxt : rtxts) {
            List<String> lines = Files.readAllLines(rtxt);
            List<String> styleables = new ArrayList<>();
            Map<String, List<String>> attrsOf = new LinkedHashMap<>();
            for (String line : lines) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                if (f[0].equals("int[]")) { styleables.add(f[2]); attrsOf.put(f[2], new ArrayList<>()); }
                else if (!f[1].equals("styleable")) {
                    Integer id = merged.get(f[1] + "/" + f[2]);
                    // A symbol that the app's R.txt lacks gets id 0.
                    types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], id == null ? "0" : "0x" + Integer.toHexString(id));
                }
            }
            // Longest names first, so "Foo_Bar_size" is matched to styleable Foo_Bar, not Foo.
            styleables.sort(Comparator.comparingInt(String::length).reversed());
            for (String line : lines) {
                String[] f = line.split(" ", 4);
                if (f.length < 4 || !f[0].equals("int") || !f[1].equals("styleable")) continue;
                for (String s : styleables) if (f[2].startsWith(s + "_")) { attrsOf.get(s).add(f[2].substring(s.length() + 1)); break; }
            }
            Map<String, String> st = types.computeIfAbsent("styleable", k -> new TreeMap<>());
            for (Map.Entry<String, List<String>> e : attrsOf.entrySet()) {
                List<long[]> ids = new ArrayList<>();   // {id, position in list}
                List<String> attrs = e.getValue();
                for (int i = 0; i < attrs.size(); i++) {
                    String a = attrs.get(i);
                    // "android_" has eight characters, so android_textSize looks up textSize among
                    // the framework ids.
                    Integer id = a.startsWith("android_") ? frameworkAttrs.get(a.substring(8)) : merged.get("attr/" + a);
                    // Masking keeps the id unsigned, so the sort below orders every int by its
                    // unsigned value. A missing id becomes 0 and sorts first.
                    ids.add(new long[]{id == null ? 0 : id & 0xffffffffL, i});
                }
                // Sorts the ids ascending and keeps each attr's position, so every index constant
                // still points at its own attr. With b=0x7f010002 and a=0x7f010001, the array is {
                // 0x7f010001, 0x7f010002 }, S_a=0 and S_b=1.
                ids.sort(Comparator.comparingLong(x -> x[0]));
                StringBuilder arr = new StringBuilder("{ ");
                for (int k = 0; k < ids.size(); k++) {
                    arr.append(k == 0 ? "" : ", ").append("0x").append(Long.toHexString(ids.get(k)[0]));
                    st.put(e.getKey() + "_" + attrs.get((int) ids.get(k)[1]), String.valueOf(k));
                }
                st.put(e.getKey(), "new int[] " + arr + " }");
            }
        }
        StringBuilder java = new StringBuilder("/* Written by build/AndroidRes.java from the library's R.txt with the app's merged ids. */\n");
        java.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            java.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                // Only array initialisers start with "new", so they alone get the int[] type.
                boolean array = e.getValue().startsWith("new");
                java.append("    public static final ").append(array ? "int[] " : "int ").append(e.getKey()).append(" = ")
                        .append(e.getValue()).append(";\n");
            }
            java.append("  }\n");
        }
        java.append("}\n");
        // One file per package, replacing any R.java already at that path.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, java);
    }
}
