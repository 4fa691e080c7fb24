/*
 * A URLClassLoader that starts with no URLs and grows as addFile appends entries at run time;
 * loaded records whether the JVM actually created it.
 */
package ralsatra.yqlossclient.loader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * A system class loader that jars can be added to while the game runs. Start the JVM with
 * -Djava.system.class.loader=ralsatra.yqlossclient.loader.DratetecClassLoader; the JVM then
 * creates it with the built-in application class loader as its parent and makes it the context
 * class loader of the main thread. The game's own classes still come from the parent, so an added
 * jar sees them, and its classes are found here once the parent has none of that name.
 */
public class DratetecClassLoader extends URLClassLoader {
    /**
     * True once the JVM has created this loader, that is when it runs as the system class loader.
     */
    public static boolean loaded = false;

    static {
        // Parallel capability lets threads load different classes at once under per-name locks
        // instead of locking the whole loader; it has to be registered in the static initializer,
        // before any instance exists.
        ClassLoader.registerAsParallelCapable();
    }

    public DratetecClassLoader(ClassLoader parent) {
        super(new URL[0], parent);
        loaded = true;
    }

    /**
     * Adds a jar (or a class folder) to the ones this loader searches.
     */
    public void addFile(File file) throws MalformedURLException {
        addURL(file.toURI().toURL());
    }
}
