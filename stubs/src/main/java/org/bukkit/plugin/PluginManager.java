// Bukkit stand-in: hands each event to the registered handlers that take it, in the order registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Level;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Listener listener, Method method, JavaPlugin plugin) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(listener, method, plugin));
        }
    }

    // A handler that throws is logged and the others still run.
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            Method method = handler.method;
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled()) continue;
            try {
                method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                handler.plugin.getLogger().log(Level.SEVERE, method.getName(), e.getCause());
            }
        }
    }
}
