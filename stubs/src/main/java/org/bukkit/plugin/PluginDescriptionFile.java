// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml says: its name, version, main class and commands. */
public class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Map<String, String> commandUsages = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream pluginYml) {
        Map<?, ?> yml = new Yaml().load(pluginYml);
        // A missing name, version or main gives "null" here, whereas Bukkit rejects such a
        // plugin.yml.
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        Object commands = yml.get("commands");
        if (commands instanceof Map) {
            ((Map<?, ?>) commands).forEach((command, fields) -> commandUsages.put(String.valueOf(command),
                    fields instanceof Map ? String.valueOf(((Map<?, ?>) fields).get("usage")) : "/<command>"));
        }
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }

    /** Each command's usage, shown when its executor returns false. */
    public Map<String, String> getCommandUsages() { return commandUsages; }
}
