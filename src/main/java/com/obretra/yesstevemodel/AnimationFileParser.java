/*
 * Turns the JSON text of a model's animation, controller and script files into FunctionDefinition,
 * AnimationClip and Payload objects. Each static entry point makes a parser holding an error label
 * and the lookup that scripts are parsed against. Private helpers then walk the JSON and check its
 * shapes. As they descend they build a where-path, such as animation "walk", bone "leg", rotation
 * at 0.5. Any bad shape throws an IOException through fail. Timed entries go through TreeMaps, so
 * keyframes and events come out in time order. A one-element float array carries the latest time
 * seen, which becomes the animation's length when none is given.
 */
package com.obretra.yesstevemodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the client's animation types from a model's Bedrock animation and controller files.
 * Keyframe values are numbers or scripts; rotations are degrees. Errors name the file and what is
 * wrong in it.
 */
public final class AnimationFileParser {
    /** What errors name: the file and its kind. */
    private final String label;
    /** The namespaces the scripts are parsed against: the model's own, for its {@code fn} functions. */
    private final PropertyLookup root;

    private AnimationFileParser(String label, PropertyLookup root) {
        this.label = label;
        this.root = root;
    }

    /** One animation file ({@code "animations": {name: {...}}}): the animations by name. */
    public static Map<String, FunctionDefinition> parseAnimations(String file, String json, PropertyLookup root) throws IOException {
        AnimationFileParser parser = new AnimationFileParser("animation file \"" + file + "\"", root);
        // LinkedHashMap keeps the animations in file order.
        Map<String, FunctionDefinition> result = new LinkedHashMap<>();
        // The empty where makes object() report without a path, e.g. animation file "a.json":
        // missing "animations"; each animation must itself be an object.
        for (Map.Entry<String, JsonElement> entry : parser.object(parser.root(json), "animations", "").entrySet()) {
            result.put(entry.getKey(), parser.animation(entry.getKey(), parser.asObject(entry.getValue(), "animation \"" + entry.getKey() + "\"")));
        }
        return result;
    }

    /** One controller file ({@code "animation_controllers": {name: {...}}}): the controllers by name. */
    public static Map<String, AnimationClip> parseControllers(String file, String json, PropertyLookup root) throws IOException {
        AnimationFileParser parser = new AnimationFileParser("animation file \"" + file + "\"", root);
        Map<String, AnimationClip> result = new LinkedHashMap<>();
        // Same shape as parseAnimations, but under "animation_controllers"; each controller must
        // be an object.
        for (Map.Entry<String, JsonElement> entry : parser.object(parser.root(json), "animation_controllers", "").entrySet()) {
            result.put(entry.getKey(), parser.controller(entry.getKey(), parser.asObject(entry.getValue(), "controller \"" + entry.getKey() + "\"")));
        }
        return result;
    }

    /**
     * The descriptor's {@code "scripts"}: each script group (a script or a list of them) by the id of
     * its name, and under {@code "functions"} the pack's functions ({@code fn.name}) by the id of
     * their name; with the model's sounds, the model's payload.
     */
    public static AnimationContext.Payload parseScripts(JsonObject scripts, Map<String, EncodedAudio> sounds, PropertyLookup root) throws IOException {
        // Errors here name the pack descriptor rather than an animation file.
        AnimationFileParser parser = new AnimationFileParser("file \"" + ModelPackLoader.DESCRIPTOR + "\"", root);
        Int2ReferenceOpenHashMap<List<Condition>> groups = new Int2ReferenceOpenHashMap<>();
        Int2ReferenceOpenHashMap<Condition> functions = new Int2ReferenceOpenHashMap<>();
        for (Map.Entry<String, JsonElement> entry : scripts.entrySet()) {
            // Keys are lowercased before interning, so "Functions" also names the function table.
            // Two group names differing only by case land on one id, and the later one replaces
            // the earlier.
            String name = entry.getKey().toLowerCase(Locale.ROOT);
            if (name.equals("functions")) {
                for (Map.Entry<String, JsonElement> function : parser.asObject(entry.getValue(), "scripts, functions").entrySet()) {
                    // A function is a single script, not a list; its name is lowercased the same
                    // way as group names.
                    functions.put(NameIdRegistry.intern(function.getKey().toLowerCase(Locale.ROOT)),
                            parser.script(function.getValue(), "scripts, function \"" + function.getKey() + "\""));
                }
            } else {
                // The original key is passed so scripts() finds the entry. A group may be one
                // script or an array of them.
                groups.put(NameIdRegistry.intern(name), parser.scripts(scripts, entry.getKey(), "scripts"));
            }
        }
        return new AnimationContext.Payload(groups, functions, sounds);
    }

    private FunctionDefinition animation(String name, JsonObject json) throws IOException {
        String where = "animation \"" + name + "\"";
        List<ModelAnimation> bones = new ArrayList<>();
        // The array lets channel and timed raise the latest time seen across bones, timeline and
        // effects; it starts at 0.
        float[] end = {0.0F};
        // "bones" is required; each bone's value must be an object.
        for (Map.Entry<String, JsonElement> bone : object(json, "bones", where).entrySet()) {
            String boneWhere = where + ", bone \"" + bone.getKey() + "\"";
            JsonObject channels = asObject(bone.getValue(), boneWhere);
            // Only rotation is flagged true, which tells KeyFrameBuilder the channel is rotation.
            bones.add(new ModelAnimation(bone.getKey(), channel(channels, "rotation", true, boneWhere, end),
                    channel(channels, "position", false, boneWhere, end), channel(channels, "scale", false, boneWhere, end)));
        }
        List<WeightedValue<Condition[]>> timeline = new ArrayList<>();
        for (Map.Entry<Double, JsonElement> key : timed(json, "timeline", where, end).entrySet()) {
            List<Condition> scripts = new ArrayList<>();
            // A time holds one script or an array of them, all run at that time.
            for (JsonElement script : key.getValue().isJsonArray() ? key.getValue().getAsJsonArray() : single(key.getValue())) {
                scripts.add(script(script, where + ", timeline at " + key.getKey()));
            }
            timeline.add(new WeightedValue<>(key.getKey(), scripts.toArray(Condition[]::new)));
        }
        List<WeightedValue<String>> sounds = new ArrayList<>();
        for (Map.Entry<Double, JsonElement> key : timed(json, "sound_effects", where, end).entrySet()) {
            // Several effects at one time become separate entries sharing that time; each needs an
            // "effect" string.
            for (JsonObject effect : effects(key.getValue(), where + ", sound_effects at " + key.getKey())) {
                sounds.add(new WeightedValue<>(key.getKey(), string(effect, "effect", where + ", sound_effects at " + key.getKey())));
            }
        }
        List<ModelEvent> particles = new ArrayList<>();
        for (Map.Entry<Double, JsonElement> key : timed(json, "particle_effects", where, end).entrySet()) {
            for (JsonObject effect : effects(key.getValue(), where + ", particle_effects at " + key.getKey())) {
                // The locator is optional and null when absent.
                particles.add(new ModelEvent(key.getKey(), string(effect, "effect", where + ", particle_effects at " + key.getKey()),
                        effect.has("locator") ? effect.get("locator").getAsString() : null));
            }
        }
        // Defaults to PLAY_ONCE. The string "hold_on_last_frame" gives HOLD_ON_LAST_FRAME, and
        // only a JSON boolean true gives LOOP. So "loop": "true" (a string) or false stays
        // PLAY_ONCE.
        LoopMode loop = LoopMode.PLAY_ONCE;
        JsonElement loopJson = json.get("loop");
        if (loopJson != null && loopJson.isJsonPrimitive()) {
            if ("hold_on_last_frame".equals(loopJson.getAsString())) {
                loop = LoopMode.HOLD_ON_LAST_FRAME;
            } else if (loopJson.getAsJsonPrimitive().isBoolean() && loopJson.getAsBoolean()) {
                loop = LoopMode.LOOP;
            }
        }
        // An explicit length must be a number. Without one, the latest key time wins: keyframes at
        // 0 and 0.5 plus a particle at 1.25 give 1.25.
        double length = json.has("animation_length") ? number(json.get("animation_length"), where + ", animation_length") : end[0];
        // Stays null when absent, leaving the choice to FunctionDefinition.
        Boolean override = json.has("override_previous_animation") ? json.get("override_previous_animation").getAsBoolean() : null;
        return new FunctionDefinition(name, length, loop, optionalScript(json, "anim_time_update", where),
                optionalScript(json, "blend_weight", where), optionalScript(json, "start_delay", where), override,
                bones.toArray(ModelAnimation[]::new), sounds.toArray(WeightedValue[]::new), particles.toArray(ModelEvent[]::new),
                timeline.toArray(WeightedValue[]::new));
    }

    /**
     * A channel: one value for the whole animation, or keyframes by time, each a value or
     * {@code {"pre", "post", "lerp_mode"}}.
     */
    private List<AbstractOffsetCalculator> channel(JsonObject channels, String name, boolean rotation, String where, float[] end) throws IOException {
        JsonElement json = channels.get(name);
        if (json == null) {
            // An absent channel gives an empty list, which leaves that channel alone.
            return List.of();
        }
        Map<Double, JsonElement> keys = new TreeMap<>();
        // An object without "pre" or "post" is a map of times. Anything else (a number, array,
        // script or keyframe object) is one key at time 0. For example, "rotation": [0, 45, 0]
        // gives a single key at 0.0.
        if (json.isJsonObject() && !json.getAsJsonObject().has("pre") && !json.getAsJsonObject().has("post")) {
            keys = timed(channels, name, where, end);
        } else {
            keys.put(0.0, json);
        }
        List<BoundsPair> pairs = new ArrayList<>();
        for (Map.Entry<Double, JsonElement> key : keys.entrySet()) {
            String keyWhere = where + ", " + name + " at " + key.getKey();
            KeyFrameType type = KeyFrameType.LINEAR;
            JsonElement pre = key.getValue();
            JsonElement post = key.getValue();
            if (key.getValue().isJsonObject()) {
                JsonObject frame = key.getValue().getAsJsonObject();
                // pre falls back to post and post falls back to pre, so {"post": [1, 2, 3]} uses
                // the same element for both.
                pre = frame.has("pre") ? frame.get("pre") : frame.get("post");
                post = frame.has("post") ? frame.get("post") : pre;
                if (pre == null) {
                    throw fail(keyWhere + ": a keyframe object needs \"pre\" or \"post\"");
                }
                // Plain values, and keyframe objects without "lerp_mode", stay LINEAR.
                type = lerpMode(frame.has("lerp_mode") ? frame.get("lerp_mode").getAsString() : "linear", keyWhere);
            }
            double[] preValues = new double[3];
            Condition[] preNodes = new Condition[3];
            vector(pre, preValues, preNodes, keyWhere);
            // When post is the very same element, the arrays are shared and the last flag is true.
            // This is an identity check, so a separate post with equal content is parsed again and
            // the flag is false.
            double[] postValues = preValues;
            Condition[] postNodes = preNodes;
            if (post != pre) {
                postValues = new double[3];
                postNodes = new Condition[3];
                vector(post, postValues, postNodes, keyWhere);
            }
            pairs.add(new BoundsPair(key.getKey(), type, preValues, preNodes, postValues, postNodes, post == pre));
        }
        // The pairs arrive in time order because keys is a TreeMap.
        return KeyFrameBuilder.buildKeyFrames(pairs, rotation);
    }

    private KeyFrameType lerpMode(String mode, String where) throws IOException {
        // Names must match exactly; "catmullRom" fails as unknown.
        return switch (mode) {
            case "linear" -> KeyFrameType.LINEAR;
            case "catmullrom" -> KeyFrameType.CATMULL_ROM;
            case "step" -> KeyFrameType.STEP;
            default -> throw fail(where + ": unknown lerp_mode \"" + mode + "\"");
        };
    }

    /** x, y, z from {@code [x, y, z]} or one value for all three; each a number or a script. */
    private void vector(JsonElement json, double[] values, Condition[] nodes, String where) throws IOException {
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // An array must hold exactly three entries.
            if (array.size() != 3) {
                throw fail(where + ": expected 3 values, got " + array.size());
            }
            for (int i = 0; i < 3; i++) {
                component(array.get(i), values, nodes, i, where);
            }
        } else {
            // A single value fills all three components. A script is parsed once per component,
            // giving three separate conditions.
            for (int i = 0; i < 3; i++) {
                component(json, values, nodes, i, where);
            }
        }
    }

    private void component(JsonElement json, double[] values, Condition[] nodes, int i, String where) throws IOException {
        // Nested objects and arrays are rejected.
        if (!json.isJsonPrimitive()) {
            throw fail(where + ": expected a number or a script, got " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            values[i] = primitive.getAsDouble();
            return;
        }
        String text = primitive.getAsString().trim();
        // A blank string leaves the component at 0.0 with no script, since the arrays start zeroed
        // and null.
        if (text.isEmpty()) {
            return;
        }
        // Numeric text such as " 1.5 " becomes a constant. Any other text, e.g.
        // "math.sin(q.anim_time)", is parsed as a script from the untrimmed primitive, and a bad
        // one still throws through script().
        try {
            values[i] = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            nodes[i] = script(primitive, where);
        }
    }

    private AnimationClip controller(String name, JsonObject json) throws IOException {
        String where = "controller \"" + name + "\"";
        // Without "initial_state" the controller starts in "default"; "states" is required.
        AnimationClip clip = new AnimationClip(name, json.has("initial_state") ? json.get("initial_state").getAsString() : "default");
        for (Map.Entry<String, JsonElement> entry : object(json, "states", where).entrySet()) {
            String stateWhere = where + ", state \"" + entry.getKey() + "\"";
            JsonObject state = asObject(entry.getValue(), stateWhere);
            List<Pair<String, Condition>> animations = new ArrayList<>();
            for (JsonElement animation : array(state, "animations", stateWhere)) {
                // An object maps animation names to blend-weight scripts, e.g. {"walk":
                // "q.speed"}; a plain name gets a null weight.
                if (animation.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> weighted : animation.getAsJsonObject().entrySet()) {
                        animations.add(Pair.of(weighted.getKey(), script(weighted.getValue(), stateWhere + ", animation \"" + weighted.getKey() + "\"")));
                    }
                } else {
                    animations.add(Pair.of(animation.getAsString(), null));
                }
            }
            List<Pair<String, Condition>> transitions = new ArrayList<>();
            for (JsonElement transition : array(state, "transitions", stateWhere)) {
                // Each transition element must be an object and may name several target states,
                // kept in order.
                for (Map.Entry<String, JsonElement> target : asObject(transition, stateWhere + ", transitions").entrySet()) {
                    transitions.add(Pair.of(target.getKey(), script(target.getValue(), stateWhere + ", transition to \"" + target.getKey() + "\"")));
                }
            }
            List<String> sounds = new ArrayList<>();
            for (JsonElement sound : array(state, "sound_effects", stateWhere)) {
                // Each state sound must be an object with an "effect" string.
                sounds.add(string(asObject(sound, stateWhere + ", sound_effects"), "effect", stateWhere + ", sound_effects"));
            }
            // Each state keeps a reference back to its controller and is stored under its name.
            clip.getStates().put(entry.getKey(), new ClipPlayer(clip, entry.getKey(), animations, transitions,
                    scripts(state, "on_entry", stateWhere), scripts(state, "on_exit", stateWhere), sounds));
        }
        return clip;
    }

    private List<Condition> scripts(JsonObject json, String key, String where) throws IOException {
        List<Condition> result = new ArrayList<>();
        JsonElement value = json.get(key);
        // A missing key gives an empty list, and a single value is wrapped as a one-element array.
        for (JsonElement script : value == null ? new JsonArray() : value.isJsonArray() ? value.getAsJsonArray() : single(value)) {
            result.add(script(script, where + ", " + key));
        }
        return result;
    }

    @Nullable
    private Condition optionalScript(JsonObject json, String key, String where) throws IOException {
        // A key present with a JSON null value fails in script() rather than reading as absent.
        return json.has(key) ? script(json.get(key), where + ", " + key) : null;
    }

    private Condition script(JsonElement json, String where) throws IOException {
        if (!json.isJsonPrimitive()) {
            throw fail(where + ": expected a script, got " + json);
        }
        if (json.getAsJsonPrimitive().isNumber()) {
            // A JSON number becomes a constant condition, read as a float.
            return new ConstantCondition(json.getAsFloat());
        }
        String text = json.getAsString();
        try {
            // Scripts are parsed against the model's lookup. Any IOException or RuntimeException
            // from the parser is rethrown with the location and the script text.
            return ExpressionParser.parse(new StringReader(text), root);
        } catch (IOException | RuntimeException e) {
            throw fail(where + ": bad script \"" + text + "\": " + e.getMessage());
        }
    }

    /** The entries of an object keyed by time in seconds, in time order; tracks the latest time. */
    private Map<Double, JsonElement> timed(JsonObject json, String key, String where, float[] end) throws IOException {
        // Double keys sort numerically, so "10" comes after "2". "0.5" and "0.50" are the same
        // key, and the later entry replaces the earlier.
        Map<Double, JsonElement> result = new TreeMap<>();
        if (!json.has(key)) {
            // An absent key gives no entries, unlike object(), which throws.
            return result;
        }
        for (Map.Entry<String, JsonElement> entry : object(json, key, where).entrySet()) {
            double time;
            try {
                time = Double.parseDouble(entry.getKey().trim());
            } catch (NumberFormatException e) {
                throw fail(where + ", " + key + ": bad time \"" + entry.getKey() + "\"");
            }
            // Negative times and NaN are rejected.
            if (time < 0.0 || Double.isNaN(time)) {
                throw fail(where + ", " + key + ": bad time \"" + entry.getKey() + "\"");
            }
            // The latest time is tracked as a float across every call that shares the array.
            end[0] = Math.max(end[0], (float) time);
            result.put(time, entry.getValue());
        }
        return result;
    }

    private List<JsonObject> effects(JsonElement json, String where) throws IOException {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement effect : json.isJsonArray() ? json.getAsJsonArray() : single(json)) {
            result.add(asObject(effect, where));
        }
        return result;
    }

    /**
     * Wrapping one element lets callers loop over the single and the array forms alike.
     */
    private static JsonArray single(JsonElement json) {
        JsonArray array = new JsonArray();
        array.add(json);
        return array;
    }

    private JsonObject root(String json) throws IOException {
        // Passing fail as the error factory puts the label on JSON syntax errors too.
        return ModelPackLoader.readJson(json, this::fail);
    }

    private JsonObject object(JsonObject json, String key, String where) throws IOException {
        JsonElement value = json.get(key);
        if (value == null) {
            // With an empty where the message carries no path prefix.
            throw fail((where.isEmpty() ? "" : where + ": ") + "missing \"" + key + "\"");
        }
        return asObject(value, (where.isEmpty() ? "" : where + ", ") + "\"" + key + "\"");
    }

    private JsonArray array(JsonObject json, String key, String where) throws IOException {
        JsonElement value = json.get(key);
        if (value == null) {
            // A missing array reads as empty, but a present non-array fails.
            return new JsonArray();
        }
        if (!value.isJsonArray()) {
            throw fail(where + ", " + key + ": expected an array");
        }
        return value.getAsJsonArray();
    }

    private JsonObject asObject(JsonElement json, String where) throws IOException {
        // The null check covers members that json.get did not find.
        if (json == null || !json.isJsonObject()) {
            throw fail(where + ": expected an object");
        }
        return json.getAsJsonObject();
    }

    private String string(JsonObject json, String key, String where) throws IOException {
        JsonElement value = json.get(key);
        // Any primitive is accepted, so a number is read as its text.
        if (value == null || !value.isJsonPrimitive()) {
            throw fail(where + ": missing \"" + key + "\"");
        }
        return value.getAsString();
    }

    private double number(JsonElement json, String where) throws IOException {
        // Unlike keyframe components, a numeric string such as "1.5" is rejected here.
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
            throw fail(where + ": expected a number");
        }
        return json.getAsDouble();
    }

    /**
     * Returns rather than throws, so callers write throw fail(...) and the compiler sees the
     * throw; every message reads label: where: what.
     */
    private IOException fail(String what) {
        return new IOException(label + ": " + what);
    }
}
