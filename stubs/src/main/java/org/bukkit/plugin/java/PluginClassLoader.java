// Stand-in for Bukkit's plug-in loading: reads one plug-in jar and builds its main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends URLClassLoader {

    final Server server;
    final File file;
    final PluginDescriptionFile description;
    final JavaPlugin plugin;

    public PluginClassLoader(Server server, File file) throws Exception {
        super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        this.server = server;
        this.file = file;
        try(InputStream stream = findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        // JavaPlugin's constructor reads the fields above through this loader.
        plugin = (JavaPlugin) loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /** The jar's own classes come first, even where the class path holds a copy of them. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized(getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if(loaded != null) {
                return loaded;
            }
            try {
                return findClass(name);
            } catch(ClassNotFoundException ex) {
                return super.loadClass(name, resolve);
            }
        }
    }
}
