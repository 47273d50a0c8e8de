import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build (no Gradle, no Android SDK).
 * Run by exec-maven-plugin in generate-sources, from the project directory:
 *   java tools/AndroidResources.java
 *
 * In : target/aar-files/main/*.aar  (copy-dependencies: compile+runtime AARs)
 *      target/aar-files/test/*.aar  (copy-dependencies: test-only AARs, e.g. androidx.test:monitor)
 *      src/main/AndroidManifest.xml, src/main/res
 * Out: target/classes/**                classes of every main AAR (classes.jar + libs/*.jar)
 *      target/test-classes/**           classes of every test-only AAR
 *      target/aar-res/NAME/             each AAR's res/, made acceptable to Debian's aapt (v1, API 29)
 *      target/generated-sources/aapt/   R.java for the app and for every AAR that has an R.txt
 *      target/aapt/resources.ap_        compiled resources for Robolectric
 *      target/test-classes/com/android/tools/test_config.properties  (tells Robolectric where they are)
 *
 * Settings (system property, else environment variable, else default):
 *   -Daapt=... / AAPT                     default "aapt" (Debian package aapt)
 *   -Dframework.res=... / FRAMEWORK_RES   default /usr/share/android-framework-res/framework-res.apk (API 29)
 */
public class AndroidResources {
    static final Path T = Paths.get("target");
    static final int MAX_API = 29; // framework-res.apk of Debian's android-framework-res (Android 10)
    static final Pattern VERSIONED_DIR = Pattern.compile(".*-v(\\d+)$");
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*\\n?");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    // <attr format="dimension" name="android:translationX"/> : a framework attr must not get a format
    static final Pattern FW_ATTR_FORMAT1 = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");
    static final Pattern FW_ATTR_FORMAT2 = Pattern.compile("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        String aapt = prop("aapt", env("AAPT", "aapt"));
        String frameworkRes = prop("framework.res", env("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"));
        if (!Files.isRegularFile(Paths.get(frameworkRes)))
            fail(frameworkRes + " missing: apt-get install aapt android-framework-res");
        Path manifest = Paths.get("src/main/AndroidManifest.xml");
        Path appRes = Paths.get("src/main/res");

        for (String d : List.of("aar", "aar-res", "aapt")) deleteTree(T.resolve(d));
        Path classes = Files.createDirectories(T.resolve("classes"));
        Path testClasses = Files.createDirectories(T.resolve("test-classes"));

        List<Path> libRes = new ArrayList<>();
        Set<String> rPackages = new LinkedHashSet<>();
        rPackages.add(packageOf(manifest) + ".bodytemp2");   // the activities import this R too
        for (Path aar : list(T.resolve("aar-files/main"), ".aar")) {
            Path dir = explode(aar, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && list(res, "").size() > 0) {
                Path out = T.resolve("aar-res").resolve(dir.getFileName());
                copyRes(res, out);
                libRes.add(out);
            }
            Path rTxt = dir.resolve("R.txt");
            if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) rPackages.add(packageOf(dir.resolve("AndroidManifest.xml")));
        }
        for (Path aar : list(T.resolve("aar-files/test"), ".aar")) explode(aar, testClasses);

        inlineMacros(libRes);

        // aapt writes the app's R.java only; each library package gets a small R whose nested
        // classes extend the app's (same merged ids, as in an app built by Gradle), see libraryR().
        Path rTmp = T.resolve("aapt/r");
        Path apk = T.resolve("aapt/resources.ap_");
        Files.createDirectories(rTmp);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-S", appRes.toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-J", rTmp.toString(), "-F", apk.toString()));
        System.out.println("[aapt] " + String.join(" ", cmd));
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            fail(e.getMessage() + " -- apt-get update && apt-get install -y aapt android-framework-res");
            return;
        }
        if (p.waitFor() != 0) fail("aapt failed");

        String appPkg = packageOf(manifest);
        Path appR = rTmp.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        List<String> types = new ArrayList<>();
        Matcher tm = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
        while (tm.find()) types.add(tm.group(1));
        Files.writeString(appR, tm.replaceAll("public static class $1 {"));
        for (String pkg : rPackages) {
            if (pkg.equals(appPkg)) continue;
            Path f = rTmp.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, libraryR(pkg, appPkg, types));
        }
        // copy to the source root only what changed, so an unchanged R does not force a recompile
        sync(rTmp, T.resolve("generated-sources/aapt"));

        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        String props = "android_merged_manifest=" + esc(manifest.toAbsolutePath()) + "\n"
                + "android_resource_apk=" + esc(apk.toAbsolutePath()) + "\n"
                + "android_custom_package=" + packageOf(manifest) + "\n";
        Files.writeString(cfg, props);
        System.out.println("[aapt] " + libRes.size() + " AAR res dirs, R classes for app + " + rPackages.size() + " packages");
    }

    /**
     * R of a library package: nested classes that extend the app's R classes. The library's
     * compiled code reads e.g. androidx.appcompat.R$styleable.AppCompatTheme with getstatic,
     * which the JVM resolves in the superclass; so every library sees the merged ids without
     * 29 full copies of a 45,000-line R.java (as aapt --extra-packages would write).
     */
    static String libraryR(String pkg, String appPkg, List<String> types) {
        StringBuilder b = new StringBuilder("/* Generated by tools/AndroidResources.java. */\n")
                .append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (String t : types)
            b.append("    public static final class ").append(t).append(" extends ").append(appPkg)
             .append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
        return b.append("}\n").toString();
    }

    /** Makes dest hold the files of src: copies changed or new files, deletes the others. */
    static void sync(Path src, Path dest) throws IOException {
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> w = Files.walk(src)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f), o = dest.resolve(rel);
                keep.add(rel);
                if (Files.isRegularFile(o) && Files.mismatch(f, o) == -1) continue;
                Files.createDirectories(o.getParent());
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (!Files.isDirectory(dest)) return;
        try (Stream<Path> w = Files.walk(dest)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!keep.contains(dest.relativize(f))) Files.delete(f);
        }
    }

    /** Unzips an AAR to target/aar/NAME and the classes of its classes.jar and libs/*.jar to classesOut. */
    static Path explode(Path aar, Path classesOut) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = T.resolve("aar").resolve(name);
        unzip(Files.newInputStream(aar), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        jars.addAll(list(dir.resolve("libs"), ".jar"));
        for (Path j : jars) unzipClasses(j, classesOut);
        return dir;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies an AAR's res/ and rewrites what aapt v1 against API 29 does not accept. */
    static void copyRes(Path res, Path out) throws IOException {
        Set<String> ids = new TreeSet<>();
        for (Path typeDir : list(res, "")) {
            String dirName = typeDir.getFileName().toString();
            Matcher v = VERSIONED_DIR.matcher(dirName);
            // folders for API 30+ use attrs/colors that API 29's framework-res lacks
            // (android:lStar, @android:color/system_*, ...): leave them out
            if (v.matches() && Integer.parseInt(v.group(1)) > MAX_API) continue;
            Path outDir = Files.createDirectories(out.resolve(dirName));
            for (Path f : list(typeDir, "")) {
                Path o = outDir.resolve(f.getFileName().toString());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
                String s = Files.readString(f, StandardCharsets.UTF_8);
                if (dirName.startsWith("values")) s = fixValues(s);
                else { Matcher m = PLUS_ID.matcher(s); while (m.find()) ids.add(m.group(1)); }
                Files.writeString(o, s, StandardCharsets.UTF_8);
            }
        }
        // aapt v1 resolves @id/x only if x was already created: a layout that refers to an id
        // before its android:id="@+id/x" fails. Declare every @+id of the library up front.
        if (!ids.isEmpty()) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) b.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(Files.createDirectories(out.resolve("values")).resolve("aapt1_ids.xml"), b.append("</resources>\n"));
        }
    }

    static String fixValues(String s) {
        // aapt2 short form <id name="x"/>  ->  <item type="id" name="x"/>
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <dimen name="x">30%</dimen>: aapt v1 takes a fraction only as <item type="dimen">
        s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        // a framework attr re-declared with a format: aapt v1 says "already defined"
        s = FW_ATTR_FORMAT1.matcher(s).replaceAll("<attr name=\"$1\"");
        s = FW_ATTR_FORMAT2.matcher(s).replaceAll("<attr name=\"$1\"");
        // androidx.core ColorStateListItem lists android:lStar (API 31). Declare a local attr
        // android_lStar instead: the R field keeps its name (ColorStateListItem_android_lStar),
        // which androidx.core's compiled code reads; it is simply never set on API 29 resources.
        s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        return s;
    }

    /** aapt2 <macro> (material 1.7+): drop the definitions and replace each @macro/NAME by its value. */
    static void inlineMacros(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path r : resDirs) try (Stream<Path> w = Files.walk(r)) {
            w.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add);
        }
        for (Path f : xmls) {
            String s = Files.readString(f);
            if (!s.contains("<macro ")) continue;
            Matcher m = MACRO_DEF.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, MACRO_DEF.matcher(s).replaceAll("\n"));
        }
        if (macros.isEmpty()) return;
        for (Path f : xmls) {
            String s = Files.readString(f);
            if (!s.contains("@macro/")) continue;
            for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
                s = MACRO_REF.matcher(s).replaceAll(mr -> {
                    String v = macros.get(mr.group(1));
                    if (v == null) throw new IllegalStateException("unknown macro " + mr.group() + " in " + f);
                    return Matcher.quoteReplacement(v);
                });
            }
            Files.writeString(f, s);
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        if (!m.find()) fail("no package in " + manifest);
        return m.group(1);
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> w = Files.walk(p)) {
            for (Path f : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static String esc(Path p) { return p.toString().replace("\\", "\\\\"); }
    static String prop(String k, String d) { String v = System.getProperty(k); return v == null || v.isEmpty() ? d : v; }
    static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }
    static void fail(String msg) { System.err.println("[aapt] ERROR " + msg); System.exit(1); }
}
