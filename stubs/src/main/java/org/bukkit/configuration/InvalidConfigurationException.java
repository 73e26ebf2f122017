// Bukkit stand-in.
package org.bukkit.configuration;

/**
 * No message constructors here, unlike Bukkit's.
 */
public class InvalidConfigurationException extends Exception {
}
