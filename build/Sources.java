import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

/**
 * Build step: mirrors the files of src/main/java that are in the build into target/build-src, which the Kotlin and
 * Java compilers read. The lists in build/sources/ (one an area, read in name order) name them: one path a line,
 * relative to src/main/java, a file or a folder (taken whole); a line "- path" leaves that file or folder out again;
 * "#" starts a comment.
 * Usage: java build/Sources.java BASEDIR
 */
public class Sources {
    public static void main(String[] args) throws IOException {
        Path base = Paths.get(args[0]);
        Path src = base.resolve("src/main/java");
        Path out = base.resolve("target/build-src");
        Set<Path> chosen = new TreeSet<>();
        List<String> lines = new ArrayList<>();
        try (Stream<Path> lists = Files.list(base.resolve("build/sources"))) {
            for (Path l : (Iterable<Path>) lists.filter(f -> f.toString().endsWith(".list")).sorted()::iterator)
                lines.addAll(Files.readAllLines(l));
        }
        for (String raw : lines) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean remove = line.startsWith("-");
            Path p = src.resolve(remove ? line.substring(1).trim() : line);
            if (!Files.exists(p)) throw new IllegalArgumentException("build/sources: no such path: " + line);
            try (Stream<Path> files = Files.walk(p)) {
                files.filter(Files::isRegularFile).map(src::relativize).forEach(r -> {
                    if (remove) chosen.remove(r); else chosen.add(r);
                });
            }
        }
        Files.createDirectories(out);
        try (Stream<Path> old = Files.walk(out)) {
            for (Path f : (Iterable<Path>) old.filter(Files::isRegularFile)::iterator) {
                if (!chosen.contains(out.relativize(f))) Files.delete(f);
            }
        }
        for (Path r : chosen) {
            Path from = src.resolve(r), to = out.resolve(r);
            if (Files.exists(to) && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(from))
                    && Files.size(to) == Files.size(from)) continue;
            Files.createDirectories(to.getParent());
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
        System.out.println("Sources: " + chosen.size() + " files of src/main/java in the build");
    }
}
