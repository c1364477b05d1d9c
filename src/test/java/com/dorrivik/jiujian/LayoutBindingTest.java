package com.dorrivik.jiujian;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every layout under src/main/res/layout inflates in the app's theme, and every class that ButterKnife
 * binds (each X with an X_ViewBinding in the build) finds all its bound views, with the types it casts
 * them to, in a layout that its source inflates (ButterKnife throws on a missing or mistyped view).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");
    private static final String[] SOURCES = {"src/main/java", "stubs/java"};

    private AppCompatActivity act;
    private final Map<String, Object> inflated = new HashMap<>();

    @Test
    public void everyLayoutInflatesAndEveryBoundClassFindsItsViews() throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        act = c.setup().get();
        List<String> failures = new ArrayList<>();

        File[] files = new File("src/main/res/layout").listFiles((d, n) -> n.endsWith(".xml"));
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            try {
                inflate(name);
            } catch (Throwable e) {
                failures.add("layout " + name + ": " + message(e));
            }
        }

        Set<String> bindings = bindingClasses();
        if (bindings.isEmpty()) {
            failures.add("no *_ViewBinding class found under the class path's com/dorrivik/jiujian");
        }
        for (String binding : bindings) {
            String target = binding.substring(0, binding.length() - "_ViewBinding".length());
            try {
                String problem = bind(Class.forName(target), Class.forName(binding));
                if (problem != null) {
                    failures.add(target + ": " + problem);
                }
            } catch (Throwable e) {
                failures.add(target + ": " + message(e));
            }
        }
        System.out.println("LayoutBindingTest: " + files.length + " layouts, " + bindings.size() + " bound classes");
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Binds a target made without its constructor on each layout its sources name; null when one binds. */
    private String bind(Class<?> target, Class<?> binding) throws Exception {
        Set<String> layouts = new LinkedHashSet<>();
        for (Class<?> k = target; k != null && layouts.isEmpty() && k.getName().startsWith("com."); k = k.getSuperclass()) {
            layouts.addAll(layoutsOf(k));
        }
        if (layouts.isEmpty()) {
            return "no layout found in its source";
        }
        Object instance = unsafe().allocateInstance(target);
        List<String> tried = new ArrayList<>();
        for (String layout : layouts) {
            try {
                FrameLayout root = inflate(layout);
                binding.getConstructor(target, View.class).newInstance(instance, root);
                return null;
            } catch (Throwable e) {
                tried.add(layout + ": " + message(e));
            }
        }
        return String.join(" | ", tried);
    }

    /** Inflates a layout once (a layout with a fragment can't be inflated twice in one activity). */
    private FrameLayout inflate(String layout) {
        Object r = inflated.computeIfAbsent(layout, n -> {
            try {
                return inflateNew(n);
            } catch (RuntimeException | LinkageError e) {
                return e;
            }
        });
        if (r instanceof RuntimeException) {
            throw (RuntimeException) r;
        } else if (r instanceof Error) {
            throw (Error) r;
        }
        return (FrameLayout) r;
    }

    private FrameLayout inflateNew(String layout) {
        int id = act.getResources().getIdentifier(layout, "layout", act.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("no layout " + layout);
        }
        FrameLayout root = new FrameLayout(act);
        LayoutInflater.from(act).inflate(id, root, true);
        return root;
    }

    /** The R.layout names in the source file of a (possibly nested) class. */
    private static Set<String> layoutsOf(Class<?> k) throws Exception {
        Set<String> out = new LinkedHashSet<>();
        String path = k.getName().replaceAll("\\$.*", "").replace('.', '/') + ".java";
        for (String dir : SOURCES) {
            Path p = Paths.get(dir, path);
            if (Files.exists(p)) {
                Matcher m = LAYOUT.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                while (m.find()) {
                    out.add(m.group(1));
                }
            }
        }
        return out;
    }

    /** The *_ViewBinding classes of the app on the class path (the compiled classes directory). */
    private static Set<String> bindingClasses() throws Exception {
        Set<String> out = new TreeSet<>();
        Enumeration<URL> roots = LayoutBindingTest.class.getClassLoader().getResources("com/dorrivik/jiujian");
        while (roots.hasMoreElements()) {
            URL u = roots.nextElement();
            if (!"file".equals(u.getProtocol())) {
                continue;
            }
            Path base = Paths.get(u.toURI()).getParent().getParent().getParent();
            try (Stream<Path> s = Files.walk(Paths.get(u.toURI()))) {
                s.map(p -> base.relativize(p).toString())
                        .filter(n -> n.endsWith("_ViewBinding.class"))
                        .forEach(n -> out.add(n.replace(".class", "").replace(File.separatorChar, '.')));
            }
        }
        return out;
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    private static String message(Throwable e) {
        if (e instanceof InvocationTargetException) {
            e = e.getCause();
        }
        Throwable root = e;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        return e + (root != e ? " <- " + root : "");
    }
}
