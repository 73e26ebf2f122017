// Bukkit stand-in: crops grow up to age 7.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {

    private int age;

    public Ageable(Material material) { super(material); }

    public int getAge() { return age; }

    public void setAge(int age) { this.age = age; }

    /**
     * Always 7 here; Bukkit's varies by block.
     */
    public int getMaximumAge() { return 7; }

    @Override
    public String toString() { return super.toString() + " age " + age; }
}
