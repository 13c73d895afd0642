package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * One model as loaded on the client (its renderers also call it ModelEntry): the main model with
 * its textures, the sub-models drawn for projectiles and vehicles by entity type, the model's
 * scripts and sounds, its decoded tables and its info record. The client's model registry builds
 * one per model and hands the same object to every renderer of that model.
 */
public class AnimationContext {
    private final String name;
    private final Provider provider;
    private final Payload payload;
    private final ModelDataHolder info;
    private final SoundEntry animationData;
    /**
     * Keyed by entity type id; a type without an entry gives null on lookup.
     */
    private final Map<ResourceLocation, ModelBundle> projectileModels;
    private final Map<ResourceLocation, ModelBundle> vehicleModels;
    private final TextureSet textures;
    private final Map<String, Map<String, String>> languages;
    private final ModelPack pack;
    private final boolean ownedOnly;

    /**
     * Maps and tables are kept as given, not copied, and shared by every renderer of the model.
     */
    public AnimationContext(String name, Provider provider, Payload payload, ModelDataHolder info, SoundEntry animationData,
                            Map<ResourceLocation, ModelBundle> projectileModels, Map<ResourceLocation, ModelBundle> vehicleModels,
                            TextureSet textures, Map<String, Map<String, String>> languages, ModelPack pack, boolean ownedOnly) {
        this.name = name;
        this.provider = provider;
        this.payload = payload;
        this.info = info;
        this.animationData = animationData;
        this.projectileModels = projectileModels;
        this.vehicleModels = vehicleModels;
        this.textures = textures;
        this.languages = languages;
        this.pack = pack;
        this.ownedOnly = ownedOnly;
    }

    public String getName() {
        return name;
    }

    /** The main model: geometry, animations, controllers, textures and hand poses. */
    public Provider getProvider() {
        return provider;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The decoded tables; their segment table holds the arm flags of the first-person view. */
    public ModelDataHolder getInfo() {
        return info;
    }

    /** The model's info record: metadata, properties (width and height scale), source and path. */
    public SoundEntry getAnimationData() {
        return animationData;
    }

    /** Sub-models of the projectiles this model shoots, by entity type id. */
    public Map<ResourceLocation, ModelBundle> getProjectileModels() {
        return projectileModels;
    }

    /** Sub-models of the vehicles this model rides, by entity type id. */
    public Map<ResourceLocation, ModelBundle> getVehicleModels() {
        return vehicleModels;
    }

    /** The GUI textures of the model's tile and whether its name tag shows in the preview. */
    public TextureSet getTextures() {
        return textures;
    }

    /** The model's own texts: language code (e.g. "en_us") to key to text. */
    public Map<String, Map<String, String>> getLanguages() {
        return languages;
    }

    /** The pack the model came from. */
    public ModelPack getPack() {
        return pack;
    }

    /** Whether only players who were given the model may wear it (the descriptor's "owned_only"). */
    public boolean isOwnedOnly() {
        return ownedOnly;
    }

    /**
     * The main model: a bundle whose texture is the default one, plus every texture by name (the
     * first is the default) and the hand poses.
     */
    public static class Provider extends ModelBundle {
        /**
         * Index order matters: entry 0 is the default texture.
         */
        private final ImmutableIndexedMap<String, AbstractTexture> textureMap;
        private final HandPoseHolder handPose;

        public Provider(AnimationSource source, Map<String, FunctionDefinition> functions, Map<String, AnimationClip> clips,
                        ImmutableIndexedMap<String, AbstractTexture> textureMap, HandPoseHolder handPose) {
            // Takes entry 0 as the default, so the texture map needs at least one entry.
            super(source, functions, clips, textureMap.getValue(0));
            this.textureMap = textureMap;
            this.handPose = handPose;
        }

        public ImmutableIndexedMap<String, AbstractTexture> getTextureMap() {
            return textureMap;
        }

        public HandPoseHolder getHandPose() {
            return handPose;
        }
    }

    /**
     * The model's scripts and sounds: the script groups by name id, the pack's functions
     * ({@code fn.name}) by name id, and the sound clips by name.
     */
    public static class Payload {
        /**
         * Keyed by the interned id of the lower-cased name, as the parser builds them; look up
         * with the same kind of id.
         */
        private final Int2ReferenceMap<List<Condition>> scriptGroups;
        private final Int2ReferenceMap<Condition> functions;
        /**
         * Sound clips by name as passed in, with no lower-casing.
         */
        private final Map<String, EncodedAudio> sounds;

        public Payload(Int2ReferenceMap<List<Condition>> scriptGroups, Int2ReferenceMap<Condition> functions, Map<String, EncodedAudio> sounds) {
            this.scriptGroups = scriptGroups;
            this.functions = functions;
            this.sounds = sounds;
        }

        public Int2ReferenceMap<List<Condition>> getScriptGroups() {
            return scriptGroups;
        }

        public Int2ReferenceMap<Condition> getFunctions() {
            return functions;
        }

        public Map<String, EncodedAudio> getSounds() {
            return sounds;
        }
    }
}
