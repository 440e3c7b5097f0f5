/*
 * Walks the directory tree given as the first argument and rewrites each .class file in place.
 * rewrite copies the header and the constant pool entry by entry, passing each UTF-8 constant
 * through MAP, and returns null when nothing changed, so main writes back only files that changed.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/** Build step (run by build/resources.sh with `java build/Jetify.java DIR`): SmartRefreshLayout 2.x and ARouter 1.5.2 on
 *  Maven Central are built against the old support library; like the Android Gradle plugin's jetifier, rewrite the support class names in
 *  their class files' constant pools to their AndroidX names. Only UTF-8 constants change; indices and the rest stay. */
public class Jetify {
    /**
     * Entries are applied in order as substring replacements, so a specific class must come before
     * its package prefix: if v4/view/ came first, ViewPager would become
     * androidx/core/view/ViewPager and its own entry would no longer match.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        try (var files = Files.walk(Paths.get(args[0]))) {
            // Stream is not Iterable, so the cast method reference lends its iterator to the
            // for-each, and try-with-resources closes the walk.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p), out = rewrite(in);
                if (out != null) Files.write(p, out);
            }
        }
    }

    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        // Copies the magic number and then the minor and major version as two ints.
        out.writeInt(in.readInt()); out.writeInt(in.readInt());
        int n = in.readUnsignedShort(); out.writeShort(n);
        boolean changed = false;
        // Pool entries are numbered 1 to count-1.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte(); out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String s = in.readUTF(), t = s;
                    // Every occurrence in the constant is replaced, so descriptors such as
                    // "(Landroid/support/v4/app/Fragment;)V" are also rewritten.
                    if (t.contains("android/support/")) for (String[] m : MAP) t = t.replace(m[0], m[1]);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and double constants take two pool slots, so the index skips one.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // The length of an unknown tag cannot be known, so the rest of the file cannot be
                // parsed.
                default -> throw new IOException("constant tag " + tag);
            }
        }
        if (!changed) return null;
        // Fields, methods and attributes refer to constants by index, not by byte offset, so they
        // are copied as they are even though UTF-8 lengths changed.
        in.transferTo(out);
        return bo.toByteArray();
    }
}
