// Build step for the Android apps of this repository (run by maven-antrun's <java sourcefile>):
// unpacks the AARs that maven-dependency-plugin copied, rewrites their resources into the form
// Debian's aapt (v1) reads, runs aapt to make R.java and the resource package, and writes the
// properties through which Robolectric finds that package. The libraries' manifest entries are
// merged into target/AndroidManifest.xml, as Android's build does.
// Arguments: <basedir> <manifest> <app res dir> <target dir> <application id>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * The platform resource package that aapt links against with -I, so that android: attributes
     * and styles resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Order matters: every AAR is unpacked and its macros are collected before any res folder is
     * rewritten, the manifest is merged before aapt runs, and R.java is patched only after aapt
     * has written it.
     */
    public static void main(String[] args) throws Exception {
        // Made absolute so that the paths passed to aapt and written to the properties file do not
        // depend on the working directory.
        Path manifest = Paths.get(args[1]).toAbsolutePath(), appRes = Paths.get(args[2]).toAbsolutePath();
        Path target = Paths.get(args[3]).toAbsolutePath();
        // Jar classes from every AAR share target/classes; each AAR's res and manifest go to
        // aar-res/<name>; aapt writes R.java under generated-sources/r.
        Path classes = target.resolve("classes"), aarRes = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        // One table for all the AARs, because a macro defined in one library may be used in
        // another library's files, so rewriting waits until the loop has read every library.
        Map<String, String> macros = new HashMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            // Sorted by file name so the unpacking order is stable; when two jars hold the same
            // class path, the file unpacked later overwrites the earlier one.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // e.g. aar-files/foo.aar unpacks to aar-res/foo; mergeManifests derives the same
            // folder name from the same list.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarRes.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Only jars go into classes; entries other than jars, res/ and the manifest
                    // are not copied at all.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        Path p = out.resolve(n);
                        Files.createDirectories(p.getParent());
                        // REPLACE_EXISTING lets a second build over the same target directory copy
                        // again without failing.
                        Files.copy(zip.getInputStream(e), p, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Path m = out.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                // The first package attribute in the text is taken, and these names become aapt's
                // --extra-packages.
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
                if (pm.find()) packages.add(pm.group(1));
            }
            Path res = out.resolve("res");
            // An AAR without a res folder adds no -S directory and no macros.
            if (Files.isDirectory(res)) {
                collectMacros(res, macros);
                resDirs.add(res.toString());
            }
        }
        for (String r : resDirs) rewrite(Paths.get(r), macros);
        // From here on manifest names the merged file in the target directory, which both aapt and
        // the properties file use.
        manifest = mergeManifests(manifest, aarRes, aars, args[4], target.resolve("AndroidManifest.xml"));
        // -f overwrites old output, -m puts R.java in package folders under -J, and
        // --auto-add-overlay lets later -S folders add resources the earlier ones lack; the app's
        // own res is listed first, ahead of the libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // args[1] is read again because manifest now names the merged copy in target, while the
        // assets sit beside the app's own manifest.
        Path assets = Paths.get(args[1]).toAbsolutePath().getParent().resolve("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // --extra-packages makes aapt write an R class for each library package as well; the
        // LinkedHashSet drops packages named by more than one AAR and keeps the order they were
        // first seen in.
        cmd.addAll(List.of("--extra-packages", String.join(":", new LinkedHashSet<>(packages)), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output and errors to the build log; a non-zero exit stops the
        // build before any R.java is patched.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");
        // Each R.java that aapt wrote, one per package, gets back the lStar entry that rewrite
        // stripped from the resources.
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) addLStar(r);
        }
        // Written into test-classes so that Robolectric finds
        // com/android/tools/test_config.properties on the test classpath and loads the resource
        // package and merged manifest from these absolute paths.
        Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n");
    }

    /**
     * Works on the manifests as text with regular expressions, not as XML: library permissions go
     * before <application>, library application children go before </application>, and the app
     * manifest is otherwise kept as written.
     */
    static Path mergeManifests(Path app, Path aarRes, List<Path> aars, String appId, Path out) throws IOException {
        String m = Files.readString(app);
        StringBuilder perms = new StringBuilder(), entries = new StringBuilder();
        for (Path aar : aars) {
            Path f = aarRes.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")).resolve("AndroidManifest.xml");
            if (!Files.exists(f)) continue;
            // e.g. an authority "${applicationId}.provider" in a library becomes
            // "<appId>.provider", where appId comes from args[4].
            String x = Files.readString(f).replace("${applicationId}", appId);
            Matcher pk = Pattern.compile("package=\"([^\"]+)\"").matcher(x);
            String pkg = pk.find() ? pk.group(1) : "";
            // Relative component names resolve against the manifest's package, which in the merged
            // file is the app's; e.g. package a.b with android:name=".Foo" becomes a.b.Foo.
            x = x.replaceAll("android:name=\"\\.", "android:name=\"" + pkg + ".");
            // Only self-closing permission and uses-permission tags are taken, and a tag is
            // skipped when its exact text is already in the app manifest or came from an earlier
            // AAR; the same permission written with other spacing or another attribute order is
            // added again.
            Matcher p = Pattern.compile("<(uses-)?permission\\b[^>]*?/>").matcher(x);
            while (p.find()) if (!m.contains(p.group()) && perms.indexOf(p.group()) < 0) perms.append(p.group()).append('\n');
            // (?<!/) skips a self-closing <application/>, which has no body, and the greedy (.*)
            // runs to the last </application>.
            Matcher a = Pattern.compile("(?s)<application\\b[^>]*?(?<!/)>(.*)</application>").matcher(x);
            if (a.find()) entries.append(a.group(1)).append('\n');
        }
        // Entries marked tools:node="merge" under one name become one entry holding all their children.
        Pattern block = Pattern.compile("(?s)(<(provider|activity|service|receiver)\\s+android:name=\"([^\"]+)\"[^>]*?tools:node=\"merge\"[^>]*?(?<!/)>)(.*?)(</\\2>)");
        Map<String, StringBuilder> children = new HashMap<>();
        // First pass: the children of every merge-marked block are appended under its
        // android:name, in the order the blocks appear.
        for (Matcher d = block.matcher(entries); d.find(); ) children.computeIfAbsent(d.group(3), k -> new StringBuilder()).append(d.group(4));
        Matcher d = block.matcher(entries);
        StringBuilder merged = new StringBuilder();
        while (d.find()) {
            // Second pass: the first block with a name takes all the collected children, and
            // remove empties the entry, so later blocks with that name get null and are dropped;
            // e.g. two providers named X holding meta-data A and B become one provider X holding A
            // then B, in the first one's place.
            StringBuilder c = children.remove(d.group(3));
            d.appendReplacement(merged, c == null ? "" : Matcher.quoteReplacement(d.group(1) + c + d.group(5)));
        }
        // Keeps the text after the last matched block.
        d.appendTail(merged);
        // Self-closing merge-marked entries have no children to add and are removed outright.
        entries = new StringBuilder(merged.toString().replaceAll("<(provider|activity|service|receiver)\\s+android:name=\"[^\"]+\"[^>]*?tools:node=\"merge\"\\s*/>", ""));
        // The merged entries keep their tools:node attributes, so the tools prefix must be
        // declared on <manifest> for the XML to parse.
        if (!m.contains("xmlns:tools")) m = m.replaceFirst("<manifest", "<manifest xmlns:tools=\"http://schemas.android.com/tools\"");
        // quoteReplacement stops a $ or \ in a permission from being read as a group reference;
        // the closing tag is replaced with the literal String.replace.
        m = m.replaceFirst("<application", Matcher.quoteReplacement(perms.toString()) + "<application")
             .replace("</application>", entries + "</application>");
        Files.writeString(out, m);
        return out;
    }

    /**
     * Entries are read straight from the AAR's stream; META-INF is skipped so that library
     * manifests and signature files do not land in classes, and existing files are overwritten.
     */
    static void unjar(InputStream in, Path dest) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path p = dest.resolve(e.getName());
            Files.createDirectories(p.getParent());
            byte[] b = z.readAllBytes();
            // Only .class files go through toAndroidx; other resources in the jar are written as
            // read.
            Files.write(p, e.getName().endsWith(".class") ? toAndroidx(b) : b);
        }
    }

    // Old support-library names and their androidx successors, as Android's Jetifier maps them.
    static final String[][] SUPPORT = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/FloatingActionButton", "com/google/android/material/floatingactionbutton/FloatingActionButton"},
        {"android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar"},
        {"android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v7/content/res/", "androidx/appcompat/content/res/"},
        {"android/support/v7/widget/", "androidx/appcompat/widget/"}};

    // Rewrites a class file's constant pool so that a library built on the support library links against androidx.
    static byte[] toAndroidx(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this scan finds the name in the raw bytes;
        // classes without it are returned as they are.
        if (!new String(b, "ISO-8859-1").contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The magic number, then the minor and major version, copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is written back unchanged, so entries keep their indexes and the rest of
        // the class, which refers to them by index, needs no change.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is a Utf8 entry; readUTF and writeUTF use the same two-byte length and
            // modified UTF-8 as the class file, so a longer rewritten name gets its new length.
            if (tag == 1) {
                String u = in.readUTF();
                // Mappings apply in table order, so the specific prefixes for ViewPager and
                // view/animation/ come before the general v4/view/; a name already replaced no
                // longer contains android/support/ and matches no later entry.
                for (String[] m : SUPPORT) u = u.replace(m[0], m[1]);
                out.writeUTF(u);
                continue;
            }
            // Other entries are copied as raw bytes of the fixed size the class file format gives
            // each tag.
            int len = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
            // Long and double entries take two pool slots, so the index skips the next slot.
            if (tag == 5 || tag == 6) i++;
            out.write(in.readNBytes(len));
        }
        // Everything after the pool is copied byte for byte.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    /**
     * Matches only macro definitions whose value contains no markup; collectMacros and rewrite
     * both use it.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /**
     * Walks every XML file in one AAR's res; a name defined again, here or in a later AAR,
     * replaces the earlier value.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    // Rewrites one AAR's res folder into what aapt v1 reads.
    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                // Any folder whose name carries -vNN with NN of 31 or more, e.g. values-v31 or
                // values-night-v33, is deleted with its contents, while values-v21 stays.
                if (v.find() && Integer.parseInt(v.group(1)) >= 31) deleteTree(d);
            }
        }
        // The walk starts after the deletions, so removed folders are not visited.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f), o = x;
                // The definitions are removed from the files, while their values stay in the
                // macros table.
                x = MACRO.matcher(x).replaceAll("");
                // Up to five rounds, so a macro whose value is another @macro/ reference resolves,
                // e.g. @macro/a becomes @macro/b and then its value in round two; unknown names
                // become @null, and references still left after five rounds stay as written.
                for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    x = sb.toString();
                }
                // lStar declarations, attributes and style items are removed here and restored in
                // R.java by addLStar; the other steps turn <id name=x/> into an id item, drop
                // format from android: attribute references in either attribute order, and make a
                // percent dimen a fraction item, e.g. <dimen name="w">50%</dimen> becomes <item
                // name="w" type="dimen" format="fraction">50%</item>.
                x = x.replaceAll("<attr name=\"android:lStar\"\\s*(format=\"[^\"]*\")?\\s*/>", "")
                     .replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                     .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "")
                     .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                     .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                     .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                     .replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+)%</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2%</item>");
                // In folders whose name starts with layout, every quoted @id/ reference becomes
                // @+id/, so aapt creates the id when no values file declares it.
                if (f.getParent().getFileName().toString().startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
                x = dedupeStyleableAttrs(x);
                // Files are written only when something changed.
                if (!x.equals(o)) Files.writeString(f, x);
            }
        }
    }

    /**
     * Works on each declare-styleable block separately: the first self-closing <attr> of a name is
     * kept and later ones in the same block are dropped, while text outside the blocks and attrs
     * that have child elements pass through unchanged.
     */
    static String dedupeStyleableAttrs(String x) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*/>").matcher(m.group());
            StringBuilder inner = new StringBuilder();
            while (a.find()) a.appendReplacement(inner, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(inner);
            m.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // Puts android:lStar (0x01010647) back into ColorStateListItem, which androidx.core reads on new SDKs.
    static void addLStar(Path r) throws IOException {
        String x = Files.readString(r);
        // The int[] ColorStateListItem that aapt wrote, with or without final.
        Matcher m = Pattern.compile("public static (final )?int\\[\\] ColorStateListItem\\s*=\\s*\\{([^}]*)\\};").matcher(x);
        // Nothing is done when the array is absent or an lStar index already exists, so a second
        // run leaves the file unchanged.
        if (!m.find() || x.contains("ColorStateListItem_android_lStar")) return;
        List<Long> ids = new ArrayList<>();
        // Long.decode reads the 0x literals that aapt writes.
        for (String s : m.group(2).split(",")) if (!s.isBlank()) ids.add(Long.decode(s.trim()));
        List<Long> old = new ArrayList<>(ids);
        ids.add(0x01010647L);
        // The array is kept sorted by id, and each index constant is found again by value; e.g.
        // {0x010101a5, 0x0101031f, 0x7f030000} becomes {0x010101a5, 0x0101031f, 0x01010647,
        // 0x7f030000}, so the index 2 of 0x7f030000 becomes 3 and lStar gets 2.
        Collections.sort(ids);
        String arr = ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        // m's offsets still point into x, since x has not changed since the match.
        x = x.substring(0, m.start(2)) + " " + arr + " " + x.substring(m.end(2));
        Matcher f = Pattern.compile("public static (final )?int ColorStateListItem_(\\w+)\\s*=\\s*(\\d+);").matcher(x);
        StringBuilder sb = new StringBuilder();
        // fin copies the array's final modifier, so the rewritten and new constants match it.
        String fin = m.group(1) == null ? "" : m.group(1);
        while (f.find()) {
            // Looks up the id that stood at the old index and takes its position in the new array.
            int idx = ids.indexOf(old.get(Integer.parseInt(f.group(3))));
            f.appendReplacement(sb, "public static " + fin + "int ColorStateListItem_" + f.group(2) + " = " + idx + ";");
        }
        f.appendTail(sb);
        x = sb.toString();
        // The lStar constant goes just before the first ColorStateListItem_ index constant.
        int at = x.indexOf("public static " + fin + "int ColorStateListItem_");
        x = x.substring(0, at) + "public static " + fin + "int ColorStateListItem_android_lStar = " + ids.indexOf(0x01010647L) + ";\n        " + x.substring(at);
        Files.writeString(r, x);
    }

    /**
     * Reverse order lists children before their parents, so each folder is already empty when it
     * is deleted.
     */
    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
