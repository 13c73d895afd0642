/*
 * Builds the server's model catalogue by checking every file each model.json names. It also
 * collects those files for clients. loadAll reads the built-in default model from the classpath,
 * then each pack folder or zip in path order; all of them go through the Source interface.
 * readPack type-checks pack.json and the icon, then calls readModel once per model folder.
 * readModel uses a fresh ModelFiles, which reads each file through the source, feeds its name and
 * bytes into a SHA-256 digest and remembers it; the record carries that hash and the file map is
 * registered with ModelSyncManager. The first PackException ends the whole load, and clients rerun
 * the same checks through readBuiltin and readReceived.
 */
package com.obretra.yesstevemodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Reads model packs into the server's catalogue: the built-in default model from the jar, then
 * every folder or zip in the packs folder. A pack holds an optional pack.json and one folder per
 * model; a model folder holds model.json, whose "files" name every other file of the model
 * (the format is described in the README, "Model packs").
 */
public final class ModelPackLoader {
    public static final String DESCRIPTOR = "model.json";
    public static final String PACK_INFO = "pack.json";
    public static final String PACK_ICON = "icon.png";
    public static final String DEFAULT_MODEL = "default";
    private static final String BUILTIN_ROOT = "/assets/yes_steve_model/builtin/";
    private static final int FORMAT_VERSION = 1;
    /**
     * An optional lowercase namespace with a colon, then a path of lowercase letters, digits, '_',
     * '.', '/' or '-'. So "minecraft:arrow" and "arrow" match, while "Arrow" fails, and so does "
     * arrow", which is what "a, arrow" yields after the comma split.
     */
    private static final Pattern ENTITY_ID = Pattern.compile("([a-z0-9_.-]+:)?[a-z0-9_./-]+");
    /**
     * The four ASCII bytes that begin every Ogg stream; ogg() compares the first bytes of a sound
     * file with them.
     */
    private static final byte[] OGG_MAGIC = "OggS".getBytes(StandardCharsets.US_ASCII);

    private ModelPackLoader() {
    }

    /**
     * Loads the built-in model and all packs; the first broken file fails the whole load with a
     * message naming its pack and file.
     */
    public static ModelLoadResult loadAll(Path packsDir) {
        // Insertion order is load order: the built-in model first, then the packs sorted by path.
        Map<String, ModelDefinition> models = new LinkedHashMap<>();
        Set<String> ownedOnly = new HashSet<>();
        try {
            // The built-in model is read first so it claims the name "default"; a pack folder
            // named "default" then fails with the "already used" error.
            try (Source builtin = new BuiltinSource()) {
                readModel(builtin, DEFAULT_MODEL, models, ownedOnly);
            }
            for (Path path : listPacks(packsDir)) {
                try (Source source = open(path)) {
                    readPack(source, models, ownedOnly);
                } catch (IOException e) {
                    throw new PackException(path.getFileName().toString(), "", e.toString());
                }
            }
        } catch (PackException e) {
            // The failure holds only the message; models read before the broken file are not part
            // of the result.
            return ModelLoadResult.failure(Component.m_237113_(e.getMessage()));
        } catch (IOException e) {
            // Only listPacks can throw here, when the packs folder can't be created or listed;
            // every IOException from inside a pack is already turned into a PackException.
            return ModelLoadResult.failure(Component.m_237113_("packs folder \"" + packsDir + "\": " + e));
        }
        return ModelLoadResult.success(Collections.unmodifiableMap(models), Collections.unmodifiableSet(ownedOnly));
    }

    /**
     * Creates the folder when missing, so a fresh setup loads just the built-in model. It keeps
     * subfolders and files whose names end in ".zip" in any letter case (e.g. "Pack.ZIP") and
     * ignores everything else. Sorting fixes the load order, so the same pack always reports a
     * duplicate name.
     */
    private static List<Path> listPacks(Path packsDir) throws IOException {
        Files.createDirectories(packsDir);
        try (Stream<Path> stream = Files.list(packsDir)) {
            return stream.filter(p -> Files.isDirectory(p) || p.getFileName().toString().toLowerCase().endsWith(".zip")).sorted().toList();
        }
    }

    private static Source open(Path path) throws IOException {
        // Anything that is not a directory is opened as a zip; listPacks passes only directories
        // and .zip names.
        return Files.isDirectory(path) ? new FolderSource(path) : new ZipSource(path);
    }

    private static int readPack(Source source, Map<String, ModelDefinition> models, Set<String> ownedOnly) throws PackException {
        // An empty prefix makes paths relative to the pack root. This instance's hash and file map
        // belong to no model.
        ModelFiles packFiles = new ModelFiles(source, "");
        if (packFiles.exists(PACK_INFO)) {
            JsonObject info = packFiles.json(PACK_INFO);
            // The results are dropped: name, version and description are only checked to be
            // strings when present.
            packFiles.string(info, "name", source.name(), PACK_INFO);
            packFiles.string(info, "version", "", PACK_INFO);
            packFiles.string(info, "description", "", PACK_INFO);
        }
        if (packFiles.exists(PACK_ICON)) {
            packFiles.png(PACK_ICON);
        }
        List<String> folders;
        try {
            folders = source.modelFolders();
        } catch (IOException e) {
            throw new PackException(source.name(), "", e.toString());
        }
        // A pack with no model folder fails the whole load rather than being skipped.
        if (folders.isEmpty()) {
            throw new PackException(source.name(), "", "no model folder with a " + DESCRIPTOR);
        }
        for (String folder : folders) {
            readModel(source, folder, models, ownedOnly);
        }
        return folders.size();
    }

    /**
     * Checks every file the descriptor names and builds the model's server record; the folder
     * name is the model's name.
     */
    private static Map<String, byte[]> readModel(Source source, String folder, Map<String, ModelDefinition> models, Set<String> ownedOnly) throws PackException {
        // The prefix turns "alex" into "alex/", so every file name in model.json is relative to
        // the model folder.
        ModelFiles files = new ModelFiles(source, folder + "/");
        JsonObject descriptor = files.json(DESCRIPTOR);
        JsonObject metadata = files.object(descriptor, "metadata", DESCRIPTOR);
        JsonObject fileTable = files.object(descriptor, "files", DESCRIPTOR);
        JsonObject player = files.object(fileTable, "player", DESCRIPTOR);
        // The texture keys come back in file order and there is at least one, so textures[0]
        // exists and serves as the default texture when properties name none.
        String[] textures = files.readSubModel(player, true).toArray(String[]::new);
        List<String[]> projectiles = files.readEntitySubModels(fileTable, "projectile");
        List<String[]> vehicles = files.readEntitySubModels(fileTable, "vehicle");
        // Each sound value must be a string naming an Ogg file; the key appears only in error
        // messages.
        for (Map.Entry<String, JsonElement> sound : files.optionalObject(fileTable, "sound", DESCRIPTOR).entrySet()) {
            files.ogg(files.asString(sound.getValue(), "files.sound." + sound.getKey()));
        }
        for (Map.Entry<String, JsonElement> lang : files.optionalObject(fileTable, "lang", DESCRIPTOR).entrySet()) {
            String file = files.asString(lang.getValue(), "files.lang." + lang.getKey());
            // Each lang file must be a JSON object with primitive values; the map is built only
            // for the check and then dropped.
            files.stringMap(files.json(file), file);
        }
        files.scripts(files.optionalObject(descriptor, "scripts", DESCRIPTOR));
        JsonObject properties = files.optionalObject(descriptor, "properties", DESCRIPTOR);
        // The text after the last '/'; for a top-level folder such as "alex" that is the folder
        // itself, and readReceived passes the bare name.
        String name = folder.substring(folder.lastIndexOf('/') + 1);
        String path = source.name() + "/" + folder;
        // The duplicate check comes after every file is checked, so a broken file in a duplicate
        // model is reported before the clash. The error cites the earlier model's pack/folder
        // path.
        ModelDefinition existing = models.get(name);
        if (existing != null) {
            throw new PackException(source.name(), folder + "/" + DESCRIPTOR, "model name \"" + name + "\" is already used by " + existing.getRecord().getPath());
        }
        // The record's int, long and last string hold the format version, the pack's modification
        // time and the SHA-256 of the model's files (what a client can cache the model under).
        SoundEntry entry = new SoundEntry(files.descriptor(metadata, name), files.properties(properties, textures[0]), source.type(), FORMAT_VERSION, name, path, source.lastModified(), files.hash());
        // This runs after hash(), so pack.json and icon.png travel with the model but are not part
        // of its hash; only files under the model folder are hashed.
        Map<String, byte[]> sent = files.withPackFiles();
        // Built-in, folder and zip models register their files under the hash; a model received
        // from a server is only checked.
        if (source.type() != SoundSourceType.REMOTE) {
            ModelSyncManager.putPayload(entry.getFilesHash(), sent);
        }
        models.put(name, new ModelDefinition(name, new ModelType(textures), projectiles.toArray(), vehicles.toArray(), entry, source.type() != SoundSourceType.BUILTIN, false));
        // "owned_only" must be true or false when present; true puts the name in the owned-only
        // set.
        if (descriptor.has("owned_only") && files.bool(descriptor, "owned_only", DESCRIPTOR)) {
            ownedOnly.add(name);
        }
        // Returned for readBuiltin, which needs the checked files rather than the catalogue entry.
        return sent;
    }

    /**
     * The files of one model folder; every file read also goes into the model's hash.
     */
    private static final class ModelFiles {
        private final Source source;
        private final String prefix;
        private final MessageDigest digest;
        /**
         * Path relative to the model folder → bytes, in first-read order. A file read twice, such
         * as an animation shared by two sub-models, is stored once but fed to the digest twice.
         */
        private final Map<String, byte[]> read = new LinkedHashMap<>();

        ModelFiles(Source source, String prefix) {
            this.source = source;
            this.prefix = prefix;
            try {
                // Every Java platform must provide SHA-256, so this catch only guards the checked
                // exception.
                this.digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        PackException fail(String file, String reason) {
            // The path includes the prefix, e.g. pack "p.zip" with file "alex/model.json".
            return new PackException(source.name(), prefix + file, reason);
        }

        boolean exists(String file) throws PackException {
            try {
                // Reads the whole file just to test for it, without hashing or recording it.
                return source.read(prefix + file) != null;
            } catch (IOException e) {
                throw fail(file, e.toString());
            }
        }

        byte[] bytes(String file) throws PackException {
            byte[] data;
            try {
                data = source.read(prefix + file);
            } catch (IOException e) {
                throw fail(file, e.toString());
            }
            if (data == null) {
                throw fail(file, "file not found");
            }
            // The name goes into the digest before the content, so renaming a file changes the
            // hash even when its bytes are unchanged.
            digest.update(file.getBytes(StandardCharsets.UTF_8));
            digest.update(data);
            read.put(file, data);
            return data;
        }

        /**
         * The files read, with the pack's own files (pack.json, icon.png) under "../": what a
         * client gets of the model.
         */
        Map<String, byte[]> withPackFiles() throws PackException {
            Map<String, byte[]> all = new LinkedHashMap<>(read);
            for (String file : new String[]{PACK_INFO, PACK_ICON}) {
                try {
                    // Read from the source root, not the model folder. The "../" key matches the
                    // fallback in ReceivedSource.read, which looks up "../pack.json" when asked
                    // for "pack.json".
                    byte[] data = source.read(file);
                    if (data != null) {
                        all.put("../" + file, data);
                    }
                } catch (IOException e) {
                    throw new PackException(source.name(), file, e.toString());
                }
            }
            return all;
        }

        String hash() {
            // digest() finishes and resets the digest, so this must come after every file read;
            // readModel calls it once.
            return HexFormat.of().formatHex(digest.digest());
        }

        JsonObject json(String file) throws PackException {
            // Decodes as UTF-8; the lambda makes any JSON error name this file.
            return readJson(new String(bytes(file), StandardCharsets.UTF_8), reason -> fail(file, reason));
        }

        JsonObject object(JsonObject parent, String key, String file) throws PackException {
            // A missing key yields null, which fails instanceof, so a missing key and a wrong type
            // give the same error.
            if (!(parent.get(key) instanceof JsonObject object)) {
                throw fail(file, "\"" + key + "\" must be an object");
            }
            return object;
        }

        JsonObject optionalObject(JsonObject parent, String key, String file) throws PackException {
            // An absent key gives an empty object, so callers loop zero times; a present
            // non-object fails.
            return parent.has(key) ? object(parent, key, file) : new JsonObject();
        }

        String asString(JsonElement element, String what) throws PackException {
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                // Errors always cite model.json, because every caller's element comes from the
                // descriptor.
                throw fail(DESCRIPTOR, "\"" + what + "\" must be a string");
            }
            return element.getAsString();
        }

        /**
         * The fallback may be null (required relies on that). An explicit JSON null counts as
         * present and fails the string test.
         */
        String string(JsonObject parent, String key, String fallback, String file) throws PackException {
            if (!parent.has(key)) {
                return fallback;
            }
            if (!parent.get(key).isJsonPrimitive() || !parent.getAsJsonPrimitive(key).isString()) {
                throw fail(file, "\"" + key + "\" must be a string");
            }
            return parent.get(key).getAsString();
        }

        float number(JsonObject parent, String key, String file) throws PackException {
            if (!parent.has(key)) {
                // A missing number reads as 0; callers that need another default check has()
                // themselves.
                return 0.0f;
            }
            if (!parent.get(key).isJsonPrimitive() || !parent.getAsJsonPrimitive(key).isNumber()) {
                throw fail(file, "\"" + key + "\" must be a number");
            }
            return parent.get(key).getAsFloat();
        }

        boolean bool(JsonObject parent, String key, String file) throws PackException {
            if (!parent.has(key)) {
                return false;
            }
            if (!parent.get(key).isJsonPrimitive() || !parent.getAsJsonPrimitive(key).isBoolean()) {
                throw fail(file, "\"" + key + "\" must be true or false");
            }
            return parent.get(key).getAsBoolean();
        }

        /**
         * An object of strings, in file order.
         */
        ImmutableIndexedMap<String, String> stringMap(JsonObject object, String file) throws PackException {
            String[] keys = new String[object.size()];
            String[] values = new String[object.size()];
            int i = 0;
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                keys[i] = entry.getKey();
                // Any primitive is accepted, not only strings: getAsString turns 3 into "3" and
                // true into "true". Objects, arrays and null fail.
                if (!entry.getValue().isJsonPrimitive()) {
                    throw fail(file, "\"" + entry.getKey() + "\" must be a string");
                }
                values[i++] = entry.getValue().getAsString();
            }
            return new ImmutableIndexedMap<>(keys, values);
        }

        /**
         * A missing key gives an empty list; every element must be a string, and an error names
         * only the key.
         */
        List<String> fileList(JsonObject parent, String key) throws PackException {
            List<String> list = new ArrayList<>();
            if (!parent.has(key)) {
                return list;
            }
            if (!(parent.get(key) instanceof JsonArray array)) {
                throw fail(DESCRIPTOR, "\"" + key + "\" must be a list of files");
            }
            for (JsonElement element : array) {
                list.add(asString(element, key));
            }
            return list;
        }

        /**
         * Checks one (sub-)model's geometry, animations, controllers and textures; returns the
         * texture names. The player model has named textures, a sub-model one texture file.
         */
        List<String> readSubModel(JsonObject files, boolean namedTextures) throws PackException {
            // "model" must name a file that parses as geometry.
            geometry(required(files, "model"));
            for (String file : fileList(files, "animation")) {
                // An animation file must be a JSON object with an "animations" object; the
                // animations themselves are not examined here.
                object(json(file), "animations", file);
            }
            for (String file : fileList(files, "controller")) {
                object(json(file), "animation_controllers", file);
            }
            List<String> names = new ArrayList<>();
            if (namedTextures) {
                // "texture" is required here, as an object of name → file; the names are collected
                // in file order.
                for (Map.Entry<String, JsonElement> texture : object(files, "texture", DESCRIPTOR).entrySet()) {
                    png(asString(texture.getValue(), "texture." + texture.getKey()));
                    names.add(texture.getKey());
                }
                if (names.isEmpty()) {
                    throw fail(DESCRIPTOR, "the player model needs at least one texture");
                }
            } else {
                // A sub-model has one texture file, so the returned list stays empty.
                png(required(files, "texture"));
            }
            return names;
        }

        /**
         * Sub-models of other entities, keyed by comma-separated entity ids; returns the id groups.
         */
        List<String[]> readEntitySubModels(JsonObject fileTable, String key) throws PackException {
            List<String[]> groups = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : optionalObject(fileTable, key, DESCRIPTOR).entrySet()) {
                // "minecraft:arrow,minecraft:spectral_arrow" gives two ids. "a,,b" gives an empty
                // id, which fails the pattern, but split drops trailing empties, so "a," yields
                // just "a" and passes.
                String[] ids = entry.getKey().split(",");
                for (String id : ids) {
                    if (!ENTITY_ID.matcher(id).matches()) {
                        throw fail(DESCRIPTOR, "\"" + id + "\" in files." + key + " is no entity id");
                    }
                }
                // Re-fetches the object that optionalObject already checked; a sub-model has an
                // unnamed texture file.
                readSubModel(object(fileTable.getAsJsonObject(key), entry.getKey(), DESCRIPTOR), false);
                groups.add(ids);
            }
            return groups;
        }

        private String required(JsonObject files, String key) throws PackException {
            // A null fallback marks the key as missing; a present non-string already fails inside
            // string().
            String file = string(files, key, null, DESCRIPTOR);
            if (file == null) {
                throw fail(DESCRIPTOR, "\"" + key + "\" is missing");
            }
            return file;
        }

        /** The descriptor's script groups and functions, as the client parses them (AnimationFileParser). */
        void scripts(JsonObject scripts) throws PackException {
            try {
                // Parsed with no other entries and a fresh function store, so each model's scripts
                // are checked on their own. The result is dropped, and an IOException becomes an
                // error on model.json.
                AnimationFileParser.parseScripts(scripts, Map.of(), new MolangNamespaces(new UserFunctionStore()));
            } catch (IOException e) {
                throw fail(DESCRIPTOR, e.getMessage());
            }
        }

        /** Bedrock geometry, as the client reads it (GeometryParser). */
        void geometry(String file) throws PackException {
            try {
                // The parsed geometry is dropped; only a parse failure matters, and it is reported
                // against this file.
                GeometryParser.parse(new String(bytes(file), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw fail(file, e.getMessage());
            }
        }

        /**
         * A PNG image, with the normal and specular maps beside it ("x_n.png", "x_s.png") if the
         * pack has them.
         */
        void png(String file) throws PackException {
            try {
                // ImageIO.read returns null when no installed reader recognizes the bytes. The
                // PackException thrown inside is not an IOException, so the catch below doesn't
                // swallow it.
                if (ImageIO.read(new ByteArrayInputStream(bytes(file))) == null) {
                    throw fail(file, "not a PNG image");
                }
            } catch (IOException e) {
                throw fail(file, "broken image: " + e.getMessage());
            }
            for (PbrMapType type : PbrMapType.VALUES) {
                // The suffix goes before ".png", or at the end when the name lacks it. With a
                // suffix "_n", both "skin.png" and "skin" become "skin_n.png".
                String companion = file.replaceFirst("(\\.png)?$", type.getSuffix() + ".png");
                // Skipping files already read avoids checking a companion twice. A companion is
                // itself checked through png, so "skin_n.png" in turn looks for its own
                // companions.
                if (!read.containsKey(companion) && exists(companion)) {
                    png(companion);
                }
            }
        }

        void ogg(String file) throws PackException {
            byte[] data = bytes(file);
            // Checking the length first makes a file shorter than four bytes fail with this
            // message instead of throwing.
            if (data.length < OGG_MAGIC.length || !Arrays.equals(data, 0, OGG_MAGIC.length, OGG_MAGIC, 0, OGG_MAGIC.length)) {
                throw fail(file, "not an Ogg file");
            }
        }

        ModelDescriptor descriptor(JsonObject metadata, String modelName) throws PackException {
            // Stays null when there is no license; its type and description default to empty
            // strings.
            ModelCategory license = null;
            if (metadata.has("license")) {
                JsonObject object = object(metadata, "license", DESCRIPTOR);
                license = new ModelCategory(string(object, "type", "", DESCRIPTOR), string(object, "description", "", DESCRIPTOR));
            }
            List<ModelClip> authors = new ArrayList<>();
            if (metadata.has("authors")) {
                if (!(metadata.get("authors") instanceof JsonArray array)) {
                    throw fail(DESCRIPTOR, "\"authors\" must be a list");
                }
                for (JsonElement element : array) {
                    if (!(element instanceof JsonObject author)) {
                        throw fail(DESCRIPTOR, "an author must be an object");
                    }
                    // Each author must be an object; a missing name or role becomes "", and
                    // contact is an optional object of strings.
                    authors.add(new ModelClip(string(author, "name", "", DESCRIPTOR), string(author, "role", "", DESCRIPTOR), stringMap(optionalObject(author, "contact", DESCRIPTOR), DESCRIPTOR)));
                }
            }
            // The display name falls back to the folder's model name.
            return new ModelDescriptor(string(metadata, "name", modelName, DESCRIPTOR), string(metadata, "tips", "", DESCRIPTOR), license, authors.toArray(ModelClip[]::new), stringMap(optionalObject(metadata, "link", DESCRIPTOR), DESCRIPTOR));
        }

        SoundCategory properties(JsonObject properties, String firstTexture) throws PackException {
            List<Keyframe> groups = new ArrayList<>();
            for (Map.Entry<String, JsonElement> group : optionalObject(properties, "extra_animation_groups", DESCRIPTOR).entrySet()) {
                // Each group must be an object of strings, kept under the group's key.
                groups.add(new Keyframe(group.getKey(), stringMap(object(properties.getAsJsonObject("extra_animation_groups"), group.getKey(), DESCRIPTOR), DESCRIPTOR)));
            }
            List<VariableEntry> variables = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : optionalObject(properties, "extra_animation_variables", DESCRIPTOR).entrySet()) {
                JsonObject variable = object(properties.getAsJsonObject("extra_animation_variables"), entry.getKey(), DESCRIPTOR);
                String type = string(variable, "type", "number", DESCRIPTOR);
                // min defaults to 0. max defaults to 1 only through the has() check, since
                // number() would give 0. So {"min":2} leaves max 1 and fails below.
                float min = number(variable, "min", DESCRIPTOR), max = variable.has("max") ? number(variable, "max", DESCRIPTOR) : 1;
                // && binds tighter than ||: any type must be in TYPES, and only "number" also
                // needs max above min. E.g. min 0 with max 0 fails for "number" but passes for a
                // toggle.
                if (!VariableEntry.TYPES.contains(type) || type.equals("number") && max <= min) {
                    throw fail(DESCRIPTOR, "variable \"" + entry.getKey() + "\" must be a number (min below max), a toggle or a heading");
                }
                variables.add(new VariableEntry(entry.getKey(), type, string(variable, "label", entry.getKey(), DESCRIPTOR), number(variable, "default", DESCRIPTOR),
                        min, max, number(variable, "step", DESCRIPTOR)));
            }
            // With keys absent, duration and blend time are 0, the preview animation is "idle",
            // the default texture is the player's first texture and all three flags are false.
            return new SoundCategory(number(properties, "duration", DESCRIPTOR), number(properties, "blend_time", DESCRIPTOR),
                    string(properties, "preview_animation", "idle", DESCRIPTOR), string(properties, "default_texture", firstTexture, DESCRIPTOR),
                    stringMap(optionalObject(properties, "extra_animation", DESCRIPTOR), DESCRIPTOR), variables.toArray(VariableEntry[]::new), groups.toArray(Keyframe[]::new),
                    bool(properties, "looping", DESCRIPTOR), bool(properties, "interruptible", DESCRIPTOR), bool(properties, "smooth", DESCRIPTOR));
        }
    }

    /**
     * The text as a JSON object; otherwise fail makes the error from "bad JSON: ..." or "not a
     * JSON object". Every pack file is read through here.
     */
    static <E extends Exception> JsonObject readJson(String text, Function<String, E> fail) throws E {
        // The exception type is a parameter so each caller decides what error to raise; ModelFiles
        // makes the error name the file it read.
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw fail.apply("bad JSON: " + e.getMessage());
        }
        if (!element.isJsonObject()) {
            throw fail.apply("not a JSON object");
        }
        return element.getAsJsonObject();
    }

    /**
     * A pack that cannot be read; the message names the pack and the file.
     */
    public static class PackException extends Exception {
        PackException(String pack, String file, String reason) {
            // E.g. pack "p.zip", file "alex/model.json", reason "file not found" gives: pack
            // "p.zip", file "alex/model.json": file not found. An empty file leaves out the file
            // part.
            super("pack \"" + pack + "\"" + (file.isEmpty() ? "" : ", file \"" + file + "\"") + ": " + reason);
        }
    }

    /**
     * The built-in default model's files, checked, for a client to build its own default model
     * from (every client has it in its jar).
     */
    public static Map<String, byte[]> readBuiltin() throws PackException, IOException {
        // Throwaway collections keep the catalogue out of this; the files are still registered
        // with ModelSyncManager, since the source type is BUILTIN.
        try (Source builtin = new BuiltinSource()) {
            return readModel(builtin, DEFAULT_MODEL, new LinkedHashMap<>(), new HashSet<>());
        }
    }

    /**
     * Checks and reads one model the server sent (its files as the server read them) the way the
     * server did; the client builds its model from the same record. An owned-only model's name is
     * added to ownedOnly.
     */
    public static ModelDefinition readReceived(String name, Map<String, byte[]> files, Set<String> ownedOnly) throws PackException {
        // The received source is REMOTE, so these files are checked and turned into a definition
        // without being registered again.
        Map<String, ModelDefinition> models = new LinkedHashMap<>();
        readModel(new ReceivedSource(files), name, models, ownedOnly);
        return models.get(name);
    }

    /**
     * The files of one pack, by '/'-separated path inside it.
     */
    private interface Source extends Closeable {
        String name();

        SoundSourceType type();

        long lastModified();

        /**
         * The file's bytes, or null when the pack has no such file.
         */
        @Nullable
        byte[] read(String path) throws IOException;

        /**
         * The top-level folders that hold a model descriptor, sorted.
         */
        List<String> modelFolders() throws IOException;

        /**
         * A no-op, so only sources that hold an open resource need to override it.
         */
        @Override
        default void close() throws IOException {
        }
    }

    private static final class BuiltinSource implements Source {
        public String name() {
            return "built-in";
        }

        public SoundSourceType type() {
            return SoundSourceType.BUILTIN;
        }

        public long lastModified() {
            return 0L;
        }

        public byte[] read(String path) throws IOException {
            // The path is resolved under BUILTIN_ROOT; when the resource is missing, the stream is
            // null and try-with-resources skips closing it.
            try (InputStream in = ModelPackLoader.class.getResourceAsStream(BUILTIN_ROOT + path)) {
                return in == null ? null : in.readAllBytes();
            }
        }

        public List<String> modelFolders() {
            return List.of(DEFAULT_MODEL);
        }
    }

    /**
     * One received model's files: the model folder is its name, the pack's files sit under "../".
     */
    private record ReceivedSource(Map<String, byte[]> files) implements Source {
        public String name() {
            return "server";
        }

        public SoundSourceType type() {
            return SoundSourceType.REMOTE;
        }

        public long lastModified() {
            return 0L;
        }

        public byte[] read(String path) {
            // Paths arrive as "name/model.json"; dropping everything up to the first '/' leaves
            // the key the server stored. A path with no '/' is a pack file, found under "../"
            // (e.g. "pack.json" → "../pack.json").
            byte[] data = files.get(path.substring(path.indexOf('/') + 1));
            return data != null || path.contains("/") ? data : files.get("../" + path);
        }

        public List<String> modelFolders() {
            // readReceived calls readModel directly, so no folder listing is used for this source.
            return List.of();
        }
    }

    private static final class FolderSource implements Source {
        private final Path root;

        FolderSource(Path root) {
            this.root = root;
        }

        public String name() {
            return root.getFileName().toString();
        }

        public SoundSourceType type() {
            return SoundSourceType.FOLDER;
        }

        /**
         * The pack folder's own modification time; 0 when it can't be read. It ends up in the
         * model's record.
         */
        public long lastModified() {
            try {
                return Files.getLastModifiedTime(root).toMillis();
            } catch (IOException e) {
                return 0L;
            }
        }

        public byte[] read(String path) throws IOException {
            Path file = root.resolve(path);
            // Only a regular file counts, so a directory at that path reads as absent.
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }

        public List<String> modelFolders() throws IOException {
            try (Stream<Path> stream = Files.list(root)) {
                // Keeps entries that contain a regular model.json; plain files at the root drop
                // out because resolving model.json under them finds no regular file.
                return stream.filter(p -> Files.isRegularFile(p.resolve(DESCRIPTOR))).map(p -> p.getFileName().toString()).sorted().toList();
            }
        }
    }

    private static final class ZipSource implements Source {
        private final Path path;
        private final ZipFile zip;

        ZipSource(Path path) throws IOException {
            this.path = path;
            // The zip stays open until close(); loadAll's try-with-resources releases it.
            this.zip = new ZipFile(path.toFile());
        }

        public String name() {
            return path.getFileName().toString();
        }

        public SoundSourceType type() {
            return SoundSourceType.ZIP;
        }

        public long lastModified() {
            try {
                return Files.getLastModifiedTime(path).toMillis();
            } catch (IOException e) {
                return 0L;
            }
        }

        public byte[] read(String name) throws IOException {
            // Entry names are looked up exactly as stored, '/'-separated; a directory entry counts
            // as absent.
            ZipEntry entry = zip.getEntry(name);
            if (entry == null || entry.isDirectory()) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return in.readAllBytes();
            }
        }

        public List<String> modelFolders() {
            // Keeps names whose only '/' sits just before model.json. "alex/model.json" (length
            // 15, '/' at 4 = 15 − 10 − 1) passes; "alex/sub/model.json" and a root "model.json" do
            // not.
            return zip.stream().map(ZipEntry::getName).filter(n -> n.endsWith("/" + DESCRIPTOR) && n.indexOf('/') == n.length() - DESCRIPTOR.length() - 1)
                    .map(n -> n.substring(0, n.indexOf('/'))).sorted().toList();
        }

        @Override
        public void close() throws IOException {
            // Releases the open zip file; without this each loaded zip would keep a file handle.
            zip.close();
        }
    }
}
