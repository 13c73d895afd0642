/*
 * Turns geometry JSON text into an AnimationSource in stages: the bone objects are collected by
 * name, then ordered so each parent comes before its children, each bone carrying its pivot,
 * rotation and cubes with UVs in texels; then the named bone chains are filled in, and finally
 * every UV is divided by the texture size. Each fault is thrown as an IOException with a short
 * message built by fail, and parsing stops at the first one.
 */
package com.obretra.yesstevemodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;
import org.jetbrains.annotations.Nullable;

/**
 * Reads a Bedrock geometry file (the first entry of "minecraft:geometry") into the client's
 * {@link AnimationSource}: bones parents first, with their cubes, and the bone chains the
 * renderers follow to the head and the locator bones. The chains are found by bone name, in any
 * letter case: AllHead (head), LeftHandLocator / RightHandLocator (held items; further ones
 * numbered, LeftHandLocator2, ...), BackLocator (elytra, backpack), LeftArm / RightArm (the
 * first-person arms).
 */
public final class GeometryParser {

    private GeometryParser() {
    }

    /** The geometry; a fault is an IOException saying what is wrong (the caller names the file). */
    public static AnimationSource parse(String json) throws IOException {
        JsonObject root = ModelPackLoader.readJson(json, GeometryParser::fail);
        // Only the first entry of the list is read; any further geometries are ignored.
        if (!(root.get("minecraft:geometry") instanceof JsonArray list) || list.isEmpty() || !list.get(0).isJsonObject()) {
            throw fail("\"minecraft:geometry\" must be a non-empty list");
        }
        JsonObject geometry = list.get(0).getAsJsonObject();
        // A missing description becomes an empty object, so both texture sizes fall back to 64.
        JsonObject description = geometry.get("description") instanceof JsonObject d ? d : new JsonObject();
        float width = number(description, "texture_width", 64), height = number(description, "texture_height", 64);
        if (!(geometry.get("bones") instanceof JsonArray bones) || bones.isEmpty()) {
            throw fail("the geometry has no bones");
        }
        // The linked map keeps the file's bone order, and put returning an earlier bone rejects a
        // repeated name.
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonElement element : bones) {
            if (!(element instanceof JsonObject bone) || bone.get("name") == null || !bone.get("name").isJsonPrimitive()) {
                throw fail("a bone must be an object with a name");
            }
            String name = bone.get("name").getAsString();
            if (byName.put(name, bone) != null) {
                throw fail("bone \"" + name + "\" appears twice");
            }
        }
        List<BoneDefinition> ordered = new ArrayList<>();
        for (String name : byName.keySet()) {
            // Each top-level call starts with an empty ancestor path; bones already placed by an
            // earlier call return at once.
            addParentsFirst(name, byName, ordered, new ArrayList<>());
        }
        AnimationSource source = new AnimationSource(ordered);
        chain(source.headChain, ordered, "AllHead");
        chain(source.leftHandChain, ordered, "LeftHandLocator");
        chain(source.rightHandChain, ordered, "RightHandLocator");
        chain(source.backChain, ordered, "BackLocator");
        chain(source.leftArmChain, ordered, "LeftArm");
        chain(source.rightArmChain, ordered, "RightArm");
        numbered(source.extraLeftHandChains, ordered, "LeftHandLocator");
        numbered(source.extraRightHandChains, ordered, "RightHandLocator");
        // Scaling runs last, after every cube's UV has been built in texels.
        scaleUv(source, width, height);
        return source;
    }

    private static void addParentsFirst(String name, Map<String, JsonObject> byName, List<BoneDefinition> ordered, List<String> path) throws IOException {
        // A bone already placed as some child's parent is not added again.
        if (ordered.stream().anyMatch(b -> b.getName().equals(name))) {
            return;
        }
        // The path holds the bones waiting on this one; meeting a name already on it means a
        // cycle. For A with parent B and B with parent A: A adds itself, B adds itself, and the
        // call for A finds A on the path and fails. A bone naming itself as parent fails the same
        // way.
        if (path.contains(name)) {
            throw fail("bone \"" + name + "\" is its own ancestor");
        }
        JsonObject bone = byName.get(name);
        String parent = bone.has("parent") ? bone.get("parent").getAsString() : null;
        if (parent != null) {
            if (!byName.containsKey(parent)) {
                throw fail("parent bone \"" + parent + "\" does not exist");
            }
            path.add(name);
            addParentsFirst(parent, byName, ordered, path);
        }
        // Appended only after its parent chain, so a parent always precedes its children; a bone's
        // missing pivot or rotation is a zero vector.
        ordered.add(new BoneDefinition(name, parent, vector(bone, "pivot", true), vector(bone, "rotation", true), cubes(bone)));
    }

    private static List<CubeDefinition> cubes(JsonObject bone) throws IOException {
        List<CubeDefinition> cubes = new ArrayList<>();
        if (!bone.has("cubes")) {
            return cubes;
        }
        if (!(bone.get("cubes") instanceof JsonArray array)) {
            throw fail("\"cubes\" of a bone must be a list");
        }
        // The bone's inflate and mirror are the defaults for its cubes; a cube's own keys override
        // them.
        float boneInflate = number(bone, "inflate", 0);
        boolean boneMirror = bone.has("mirror") && bone.get("mirror").getAsBoolean();
        for (JsonElement element : array) {
            if (!(element instanceof JsonObject cube)) {
                throw fail("a cube must be an object");
            }
            Vector3f size = vector(cube, "size", false);
            boolean mirror = cube.has("mirror") ? cube.get("mirror").getAsBoolean() : boneMirror;
            // A cube's pivot and rotation stay null when absent, unlike a bone's, which default to
            // zero; origin and size are required.
            cubes.add(new CubeDefinition(vector(cube, "origin", false), size, cube.has("inflate") ? number(cube, "inflate", 0) : boneInflate,
                    cube.has("pivot") ? vector(cube, "pivot", false) : null, cube.has("rotation") ? vector(cube, "rotation", false) : null,
                    uv(cube, size, mirror)));
        }
        return cubes;
    }

    /**
     * Box UV (an [u, v] pair, laid out as Blockbench does) or per-face UV (an object of faces with
     * "uv" and "uv_size"), in texels; parse scales them to 0..1 by the texture size.
     */
    private static float[] uv(JsonObject cube, Vector3f size, boolean mirror) throws IOException {
        // Four floats per face, u0, v0, u1, v1, at index face times 4, for six faces; a face left
        // unset stays all zeros.
        float[] uv = new float[24];
        JsonElement element = cube.get("uv");
        if (element instanceof JsonObject faces) {
            String[] names = {"north", "east", "south", "west", "up", "down"};
            for (int face = 0; face < 6; face++) {
                if (faces.get(names[face]) instanceof JsonObject f) {
                    // A face without uv_size gets a zero extent; a face without uv fails in pair.
                    float[] at = pair(f.get("uv")), extent = f.has("uv_size") ? pair(f.get("uv_size")) : new float[2];
                    set(uv, face, at[0], at[1], at[0] + extent[0], at[1] + extent[1], false);
                }
            }
            return uv;
        }
        float[] at = element == null ? new float[2] : pair(element);
        // Box layout from the size floored to whole texels; for size 4, 12, 4 at [0, 16] (w 4, h
        // 12, d 4) east spans u 0..4, north 4..8, west 8..12, south 12..16, each v 20..32, with up
        // at u 4..8 and down at u 8..12, v 16..20.
        float u = at[0], v = at[1], w = (float) Math.floor(size.x), h = (float) Math.floor(size.y), d = (float) Math.floor(size.z);
        // A mirrored box also swaps its east and west rectangles.
        set(uv, mirror ? CubeDefinition.WEST : CubeDefinition.EAST, u, v + d, u + d, v + d + h, mirror);
        set(uv, CubeDefinition.NORTH, u + d, v + d, u + d + w, v + d + h, mirror);
        set(uv, mirror ? CubeDefinition.EAST : CubeDefinition.WEST, u + d + w, v + d, u + 2 * d + w, v + d + h, mirror);
        set(uv, CubeDefinition.SOUTH, u + 2 * d + w, v + d, u + 2 * d + 2 * w, v + d + h, mirror);
        set(uv, CubeDefinition.UP, u + d, v, u + d + w, v + d, mirror);
        set(uv, CubeDefinition.DOWN, u + d + w, v, u + d + 2 * w, v + d, mirror);
        return uv;
    }

    private static void set(float[] uv, int face, float u0, float v0, float u1, float v1, boolean mirror) {
        // Mirroring swaps u0 and u1, flipping the face horizontally; v is never swapped.
        uv[face * 4] = mirror ? u1 : u0;
        uv[face * 4 + 1] = v0;
        uv[face * 4 + 2] = mirror ? u0 : u1;
        uv[face * 4 + 3] = v1;
    }

    private static void scaleUv(AnimationSource source, float textureWidth, float textureHeight) {
        for (BoneDefinition bone : source.getBones()) {
            for (CubeDefinition cube : bone.getCubes()) {
                float[] uv = cube.getUv();
                // Even slots are u, divided by the width, odd slots v, divided by the height; u 8
                // on a 64-wide texture becomes 0.125.
                for (int i = 0; i < uv.length; i += 2) {
                    uv[i] /= textureWidth;
                    uv[i + 1] /= textureHeight;
                }
            }
        }
    }

    /** Fills ids with the chain from a root bone down to the named bone; false when there is none. */
    private static boolean chain(IntList ids, List<BoneDefinition> bones, String name) {
        // Only the target is matched ignoring letter case; the parent walk below matches parent
        // names exactly.
        BoneDefinition bone = bones.stream().filter(b -> b.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
        if (bone == null) {
            return false;
        }
        IntArrayList reversed = new IntArrayList();
        for (BoneDefinition b = bone; b != null; ) {
            reversed.add(b.getId());
            String parent = b.getParent();
            // Collects ids from the target up to the root; a parent name with no bone ends the
            // walk.
            b = parent == null ? null : bones.stream().filter(p -> p.getName().equals(parent)).findFirst().orElse(null);
        }
        // Appended root first: AllHead under body under root gives root, body, AllHead. Ids are
        // added to what the list already holds.
        for (int i = reversed.size() - 1; i >= 0; i--) {
            ids.add(reversed.getInt(i));
        }
        return true;
    }

    private static void numbered(List<IntList> chains, List<BoneDefinition> bones, String name) {
        // Numbering starts at 2 and stops at the first missing number: with LeftHandLocator2 and 3
        // but no 4, two extra chains are added and a LeftHandLocator5 is never looked for.
        for (int i = 2; ; i++) {
            IntList ids = new IntArrayList();
            if (!chain(ids, bones, name + i)) {
                return;
            }
            chains.add(ids);
        }
    }

    private static Vector3f vector(JsonObject object, String key, boolean optional) throws IOException {
        // Only an optional key that is absent gets a zero vector; a required one that is absent
        // gives null here and fails the list check.
        if (!object.has(key) && optional) {
            return new Vector3f();
        }
        if (!(object.get(key) instanceof JsonArray array) || array.size() != 3) {
            throw fail("\"" + key + "\" must be a list of three numbers");
        }
        // A non-numeric entry throws a runtime exception from Gson, reported with the same
        // message.
        try {
            return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
        } catch (RuntimeException e) {
            throw fail("\"" + key + "\" must be a list of three numbers");
        }
    }

    private static float[] pair(@Nullable JsonElement element) throws IOException {
        try {
            // A null element also throws here and lands in the catch, so a missing uv is reported
            // like a malformed one.
            JsonArray array = element.getAsJsonArray();
            return new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat()};
        } catch (RuntimeException e) {
            throw fail("a cube's \"uv\" must be two numbers or an object of faces");
        }
    }

    /**
     * The fallback is used only when the key is absent; a present value that is not a number
     * fails.
     */
    private static float number(JsonObject object, String key, float fallback) throws IOException {
        if (!object.has(key)) {
            return fallback;
        }
        try {
            return object.get(key).getAsFloat();
        } catch (RuntimeException e) {
            throw fail("\"" + key + "\" must be a number");
        }
    }

    /**
     * Returns rather than throws, so callers write throw fail(...), and it also serves as the
     * factory passed to readJson.
     */
    private static IOException fail(String what) {
        return new IOException(what);
    }
}
