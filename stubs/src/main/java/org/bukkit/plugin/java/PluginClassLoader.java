// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads one plug-in from its jar, or from its classes folder, and hands the plug-in what the server
 * gives it. Its own classes and resources come first, even where the parent has them too.
 */
public class PluginClassLoader extends URLClassLoader {

    final Server server;
    final PluginDescriptionFile description;
    final File dataFolder;
    final PrintStream out;

    /** The data folder is plugins/<name in plugin.yml> under root; the logger prints to out. */
    public PluginClassLoader(File jar, Server server, File root, PrintStream out) throws IOException {
        super(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        this.server = server;
        this.out = out;
        URL pluginYml = findResource("plugin.yml");
        if (pluginYml == null) throw new FileNotFoundException("plugin.yml in " + jar);
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        dataFolder = new File(new File(root, "plugins"), description.getName());
    }

    /** Creates the main class that plugin.yml names. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        return loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
    }

    /**
     * Bukkit asks the parent first; here its own classes win, so JavaPlugin's cast to this loader
     * holds.
     */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                try {
                    loaded = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    @Override
    public URL getResource(String name) {
        URL own = findResource(name);
        return own != null ? own : super.getResource(name);
    }
}
