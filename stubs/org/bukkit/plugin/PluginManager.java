package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server's plug-in manager: loads a plug-in from the plugin.yml on the classpath,
 * enables and disables plug-ins, keeps their commands and permission defaults, and calls event
 * handlers by priority.
 */
public class PluginManager {
    private record Handler(Listener listener, Method method, EventHandler info) {
    }

    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPlugin(String name, JavaPlugin plugin) {
        plugin.init(name);
        plugins.put(name, plugin);
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, info) -> {
            Command command = new Command();
            commands.put(name, command);
            for (String alias : (List<String>) info.getOrDefault("aliases", List.of()))
                commands.put(alias, command);
        });
        ((Map<String, Map<String, Object>>) description.get("permissions"))
                .forEach((node, info) -> permissionDefaults.put(node, info.get("default")));
        addPlugin((String) description.get("name"), plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(String name) {
        return plugins.containsKey(name) && plugins.get(name).isEnabled();
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }

    public Command getCommand(String nameOrAlias) {
        return commands.get(nameOrAlias);
    }

    /** A default of true is everyone's, op only operators'. */
    public boolean getDefaultPermission(String node, boolean op) {
        Object value = permissionDefaults.get(node);
        // A node absent from plugin.yml gives false here even for an operator, and a not-op
        // default gives false for everyone; Bukkit grants the first to operators and the second to
        // non-operators.
        return Boolean.TRUE.equals(value) || op && "op".equals(value);
    }

    /**
     * The plugin is ignored, so handlers keep being called after their plug-in is disabled, unlike
     * Bukkit, which skips them.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, method.getAnnotation(EventHandler.class)));
            }
        handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers)
            if (handler.method().getParameterTypes()[0].isInstance(event)
                    && !(handler.info().ignoreCancelled() && event.isCancelled())) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A handler's exception ends the event here and reaches the caller, while
                    // Bukkit logs it and goes on to the next handler.
                    throw new IllegalStateException(e.getCause());
                }
            }
    }
}
