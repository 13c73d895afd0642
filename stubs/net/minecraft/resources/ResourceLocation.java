// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (host stub, see README).
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

/** A namespaced id "namespace:path"; the namespace defaults to "minecraft". */
public class ResourceLocation {
    /**
     * Unlike the game's ResourceLocation, this class does not implement Comparable, so locations
     * have no natural sort order here.
     */
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        String ns = namespace == null || namespace.isEmpty() ? "minecraft" : namespace;
        if (!isValidNamespace(ns)) {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + ns + ":" + path);
        }
        if (!isValidPath(path)) {
            throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + ns + ":" + path);
        }
        this.namespace = ns;
        this.path = path;
    }

    public ResourceLocation(String location) { this(split(location)[0], split(location)[1]); }

    private static String[] split(String location) {
        int i = location.indexOf(':');
        if (i < 0) {
            return new String[] {"minecraft", location};
        }
        return new String[] {location.substring(0, i), location.substring(i + 1)};
    }

    public String m_135815_() { return path; } // getPath
    public String m_135827_() { return namespace; } // getNamespace

    /** tryParse: null instead of an exception for an invalid id. */
    public static ResourceLocation m_135820_(String location) {
        try {
            return new ResourceLocation(location);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    /** isValidResourceLocation */
    public static boolean m_135830_(String location) {
        String[] parts = split(location);
        return isValidNamespace(parts[0].isEmpty() ? "minecraft" : parts[0]) && isValidPath(parts[1]);
    }

    public static boolean isValidNamespace(String namespace) { return namespace.matches("[a-z0-9_.-]*"); }
    public static boolean isValidPath(String path) { return path.matches("[a-z0-9_./-]*"); }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
