// Stand-in of the Bukkit API for BetterWandering: only what the plug-in and the stand-in server use.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the listeners' @EventHandler methods and calls those that take an event when it fires. */
public class PluginManager {

    private record Registration(Listener listener, Method method) {}

    private final List<Registration> registrations = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                registrations.add(new Registration(listener, method));
            }
        }
    }

    /**
     * Unlike Bukkit, priority and ignoreCancelled are ignored and a failing handler throws.
     */
    public void callEvent(Object event) {
        for (Registration registration : registrations) {
            if (registration.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    registration.method().invoke(registration.listener(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener failed on " + event.getClass().getSimpleName(), e);
                }
            }
        }
    }
}
