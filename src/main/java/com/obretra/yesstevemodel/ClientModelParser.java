/*
 * Every file lookup goes through bytes, so a file that the descriptor names but the map lacks ends
 * the parse with an IOException naming that file. A failure of the pack check is rethrown as an
 * IOException carrying only its message. One MolangNamespaces root is shared by the main bundle,
 * its scripts and every projectile and vehicle bundle, so all of them see the same fn functions.
 * The texture names are reordered once, and that single order is used for the texture array, the
 * provider's texture map and the data holder.
 */
package com.obretra.yesstevemodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Builds the client's model from the files the server sent (paths relative to the model folder,
 * the pack's pack.json and icon.png under "../"). The files are first checked as the server
 * checked them (ModelPackLoader.readReceived), which also gives the model's info record; then the
 * geometry, animations, controllers, textures (with their "_n"/"_s" maps), sounds and language
 * maps are read into the client types.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientModelParser {

    private ClientModelParser() {
    }

    public static AnimationContext parse(String name, String packId, Map<String, byte[]> files) throws IOException {
        ModelDefinition definition;
        Set<String> ownedOnly = new HashSet<>();
        try {
            // Besides returning the definition, readReceived fills ownedOnly; the last constructor
            // argument of the AnimationContext tests this model's name against that set.
            definition = ModelPackLoader.readReceived(name, files, ownedOnly);
        } catch (ModelPackLoader.PackException e) {
            throw new IOException(e.getMessage());
        }
        JsonObject descriptor = json(files, ModelPackLoader.DESCRIPTOR);
        JsonObject fileTable = descriptor.getAsJsonObject("files");
        JsonObject player = fileTable.getAsJsonObject("player");
        // The default texture comes first: the renderers fall back to the first one.
        List<String> names = new ArrayList<>(definition.getType().getTextures());
        // The default texture moves to the front only if the model lists it. For example, [a,
        // default, b] becomes [default, a, b]; if it is not listed, the given order stays and a is
        // used as the fallback.
        if (names.remove(definition.getRecord().getCategory().getDefaultTexture())) {
            names.add(0, definition.getRecord().getCategory().getDefaultTexture());
        }
        AbstractTexture[] textures = new AbstractTexture[names.size()];
        for (int i = 0; i < textures.length; i++) {
            // Each texture name is resolved to its file through the player table's "texture"
            // object.
            textures[i] = texture(files, player.getAsJsonObject("texture").get(names.get(i)).getAsString());
        }
        // The model's scripts have their own namespaces: its fn functions are its own.
        PropertyLookup root = new MolangNamespaces(new UserFunctionStore());
        // The main bundle takes textures[0], which is the default texture whenever the model
        // listed it.
        ModelBundle main = bundle(files, player, textures[0], root);
        // The hand, use, swing, armour, vehicle, passenger and effect rules come from the animation names.
        HandPoseHolder hands = new HandPoseHolder();
        // Each animation name is passed to dispatchEvent once, in the animation map's order.
        main.getAnimationMap().keySet().forEach(hands::dispatchEvent);
        AnimationContext.Provider provider = new AnimationContext.Provider(main.getRenderer(), main.getAnimationMap(), main.getVariantMap(),
                new ImmutableIndexedMap<>(names.toArray(String[]::new), textures), hands);
        // A LinkedHashMap keeps the sounds in the descriptor's order; the same holds for the
        // languages below.
        Map<String, EncodedAudio> sounds = new LinkedHashMap<>();
        for (Map.Entry<String, String> sound : strings(fileTable, "sound").entrySet()) {
            sounds.put(sound.getKey(), audio(bytes(files, sound.getValue())));
        }
        Map<String, Map<String, String>> languages = new LinkedHashMap<>();
        for (Map.Entry<String, String> lang : strings(fileTable, "lang").entrySet()) {
            // Each language file must be a flat JSON object of strings.
            languages.put(lang.getKey(), strings(json(files, lang.getValue())));
        }
        AnimationSource source = main.getRenderer();
        // ModelDefinition3 gets two flags: whether the geometry has a left arm chain and whether
        // it has a right arm chain.
        ModelDataHolder tables = new ModelDataHolder(names.toArray(String[]::new), new ModelDefinition3(!source.leftArmChain.isEmpty(), !source.rightArmChain.isEmpty()),
                new EntryMapHolder(main.getAnimationMap()), new ReadOnlyModelMap(main.getVariantMap()), (NativeTextureHolder) textures[0]);
        // "scripts" is optional; when it is missing or not an object, an empty object is parsed
        // instead.
        JsonObject scripts = descriptor.get("scripts") instanceof JsonObject object ? object : new JsonObject();
        return new AnimationContext(name, provider, AnimationFileParser.parseScripts(scripts, sounds, root),
                tables, definition.getRecord(), subModels(files, fileTable, "projectile", root), subModels(files, fileTable, "vehicle", root),
                new TextureSet(name, true, Map.of(), Map.of()), languages, pack(packId, files),
                ownedOnly.contains(name));
    }

    /**
     * Geometry, animations and controllers of the player model or of a sub-model.
     */
    private static ModelBundle bundle(Map<String, byte[]> files, JsonObject table, AbstractTexture texture, PropertyLookup root) throws IOException {
        String geometry = table.get("model").getAsString();
        AnimationSource source = GeometryParser.parse(text(files, geometry));
        Map<String, FunctionDefinition> animations = new LinkedHashMap<>();
        for (String file : list(table, "animation")) {
            animations.putAll(AnimationFileParser.parseAnimations(file, text(files, file), root));
        }
        Map<String, AnimationClip> controllers = new LinkedHashMap<>();
        for (String file : list(table, "controller")) {
            controllers.putAll(AnimationFileParser.parseControllers(file, text(files, file), root));
        }
        return new ModelBundle(source, animations, controllers, texture);
    }

    /**
     * Projectile or vehicle models by entity type; a key lists one or more ids, comma-separated.
     */
    private static Map<ResourceLocation, ModelBundle> subModels(Map<String, byte[]> files, JsonObject fileTable, String key, PropertyLookup root) throws IOException {
        Map<ResourceLocation, ModelBundle> bundles = new HashMap<>();
        // A missing or non-object key gives an empty map, so a model without projectiles or
        // vehicles parses normally.
        if (fileTable.get(key) instanceof JsonObject entities) {
            for (Map.Entry<String, JsonElement> entry : entities.entrySet()) {
                JsonObject table = entry.getValue().getAsJsonObject();
                ModelBundle bundle = bundle(files, table, texture(files, table.get("texture").getAsString()), root);
                // For example, the key "minecraft:arrow,minecraft:spectral_arrow" maps both ids to
                // the same bundle instance.
                for (String id : entry.getKey().split(",")) {
                    bundles.put(new ResourceLocation(id), bundle);
                }
            }
        }
        return bundles;
    }

    private static ModelPack pack(String packId, Map<String, byte[]> files) throws IOException {
        // pack.json is optional: without it, the name falls back to packId and the version and
        // description are empty.
        JsonObject info = files.containsKey("../" + ModelPackLoader.PACK_INFO) ? json(files, "../" + ModelPackLoader.PACK_INFO) : new JsonObject();
        // A pack without icon.png gets a null icon.
        NativeTextureHolder icon = files.containsKey("../" + ModelPackLoader.PACK_ICON) ? texture(files, "../" + ModelPackLoader.PACK_ICON) : null;
        return new ModelPack(info.has("name") ? info.get("name").getAsString() : packId, info.has("version") ? info.get("version").getAsString() : "",
                info.has("description") ? info.get("description").getAsString() : "", icon, null);
    }

    /**
     * A PNG texture with the normal and specular maps that sit beside it ("x_n.png", "x_s.png").
     */
    private static NativeTextureHolder texture(Map<String, byte[]> files, String file) throws IOException {
        Map<PbrMapType, BufferedImage> maps = new EnumMap<>(PbrMapType.class);
        // For example, "tex/skin.png" gives the stem "tex/skin", and its companion maps are looked
        // up as the stem plus each type's suffix plus ".png".
        String stem = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        for (PbrMapType type : PbrMapType.VALUES) {
            String companion = stem + type.getSuffix() + ".png";
            // A missing companion only leaves that map out; only the base image is required.
            if (files.containsKey(companion)) {
                maps.put(type, image(files, companion));
            }
        }
        return NativeTextureHolder.create(image(files, file), maps);
    }

    private static BufferedImage image(Map<String, byte[]> files, String file) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes(files, file)));
        // ImageIO.read returns null when no installed reader recognises the bytes; that case is
        // turned into an IOException naming the file.
        if (image == null) {
            throw new IOException("texture \"" + file + "\": not a PNG image");
        }
        return image;
    }

    /**
     * An Ogg sound: Opus when its first packet is an OpusHead, else Vorbis; its length in samples
     * is the granule position of the last page (less the Opus pre-skip).
     */
    static EncodedAudio audio(byte[] data) {
        // An Ogg page header is 27 bytes, and byte 26 holds the length of the segment table that
        // follows it, so the first packet starts after both. For example, one segment gives offset
        // 28. With 27 bytes or fewer, the offset is the data length and both codec tests fail.
        int packet = data.length > 27 ? 27 + (data[26] & 0xFF) : data.length;
        boolean opus = startsWith(data, packet, "OpusHead");
        // A Vorbis identification packet begins with one type byte before "vorbis", hence the +1.
        boolean vorbis = startsWith(data, packet + 1, "vorbis");
        long samples = 0;
        // Scans backward from the last offset where a 27-byte header still fits, so the first
        // "OggS" found belongs to the last page. Its granule position is the 8 little-endian bytes
        // at offset 6. If no page is found, the count stays 0.
        for (int at = data.length - 27; at >= 0; at--) {
            if (startsWith(data, at, "OggS")) {
                samples = ByteBuffer.wrap(data, at + 6, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
                break;
            }
        }
        if (opus && data.length >= packet + 12) {
            // The Opus pre-skip is the little-endian 16-bit value at bytes 10 and 11 of the
            // OpusHead. For example, bytes 0x38 and 0x01 give 312 samples subtracted.
            samples -= (data[packet + 10] & 0xFF) | (data[packet + 11] & 0xFF) << 8;
        }
        // A negative result, such as a granule smaller than the pre-skip, is clamped to 0.
        samples = Math.max(0, samples);
        // The codec code is 2 for Opus, 1 for Vorbis and 0 for neither.
        return new EncodedAudio(ByteBuffer.wrap(data), opus ? 2 : vorbis ? 1 : 0, (int) samples, samples);
    }

    private static boolean startsWith(byte[] data, int at, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        // An offset out of range gives false rather than an index exception; the callers probe
        // offsets without their own bounds checks.
        if (at < 0 || at + bytes.length > data.length) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if (data[at + i] != bytes[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] bytes(Map<String, byte[]> files, String file) throws IOException {
        byte[] data = files.get(file);
        if (data == null) {
            throw new IOException("file \"" + file + "\" was not sent");
        }
        return data;
    }

    private static String text(Map<String, byte[]> files, String file) throws IOException {
        return new String(bytes(files, file), StandardCharsets.UTF_8);
    }

    private static JsonObject json(Map<String, byte[]> files, String file) throws IOException {
        // readJson gets a factory that prefixes each error with the file name, so parse errors
        // surface as IOExceptions that point at the file.
        return ModelPackLoader.readJson(text(files, file), what -> new IOException("file \"" + file + "\": " + what));
    }

    private static Map<String, String> strings(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        object.entrySet().forEach(entry -> map.put(entry.getKey(), entry.getValue().getAsString()));
        return map;
    }

    private static Map<String, String> strings(JsonObject parent, String key) {
        // A missing or non-object key gives an empty, unmodifiable map.
        return parent.get(key) instanceof JsonObject object ? strings(object) : Map.of();
    }

    private static List<String> list(JsonObject parent, String key) {
        List<String> list = new ArrayList<>();
        // An absent key gives an empty list, but a present key must hold an array of strings.
        if (parent.has(key)) {
            parent.getAsJsonArray(key).forEach(element -> list.add(element.getAsString()));
        }
        return list;
    }
}
