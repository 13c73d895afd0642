/*
 * Looks up pack and model texts in per-pack language maps and builds the tooltip lines of a model
 * tile. Every lookup goes through find: it tries the requested language, then en_us, then the
 * caller's fallback. The two short lookups use the game's current language; the tooltip builder
 * takes the language as a parameter.
 */
package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Texts that packs and models bring in their own language maps (language code to key to text):
 * the game's current language first, then en_us, then the fallback given.
 */
public final class PackTextLookup {
    private static final String DEFAULT_LANGUAGE = "en_us";

    private PackTextLookup() {
    }

    public static String lookup(ModelPack pack, String key, String fallback) {
        return find(pack.getLanguages(), currentLanguage(), key, fallback);
    }

    public static String translate(AnimationContext entry, String key, String fallback) {
        return find(entry.getLanguages(), currentLanguage(), key, fallback);
    }

    /**
     * The tooltip of a model tile: the model's name and tip text, or with details its id, licence,
     * authors and links.
     */
    public static List<Component> translate(AnimationContext entry, String language, String modelId, boolean details) {
        List<Component> lines = new ArrayList<>();
        ModelDescriptor descriptor = entry.getAnimationData().getSource();
        Map<String, Map<String, String>> languages = entry.getLanguages();
        // Without a descriptor or with a blank name, the title is made from the model id instead
        // of translated text.
        if (descriptor == null || StringUtils.isBlank(descriptor.getName())) {
            lines.add(Component.m_237113_(StringHasher.hash(modelId)));
        } else {
            lines.add(Component.m_237113_(find(languages, language, "metadata.name", descriptor.getName())));
        }
        // The short tooltip ends with a line inviting the player to see the details.
        if (!details) {
            if (descriptor != null && !StringUtils.isBlank(descriptor.getTips())) {
                lines.add(Component.m_237113_(find(languages, language, "metadata.tips", descriptor.getTips())));
            }
            lines.add(Component.m_237115_("gui.yes_steve_model.model.details"));
            return lines;
        }
        lines.add(Component.m_237110_("gui.yes_steve_model.model.id", modelId));
        // With details but no descriptor, only the title and id lines are given.
        if (descriptor == null) {
            return lines;
        }
        ModelCategory license = descriptor.getLicense();
        if (license != null && !StringUtils.isBlank(license.getType())) {
            lines.add(Component.m_237110_("gui.yes_steve_model.model.license", license.getType()));
        }
        if (!descriptor.getAuthors().isEmpty()) {
            lines.add(Component.m_237115_("gui.yes_steve_model.model.authors"));
            for (ModelClip author : descriptor.getAuthors()) {
                // A blank role adds nothing; an author "Name" with role "art" is shown as "  Name
                // (art)".
                String role = StringUtils.isBlank(author.getRole()) ? "" : " (" + author.getRole() + ")";
                lines.add(Component.m_237113_("  " + author.getName() + role));
            }
        }
        ImmutableIndexedMap<String, String> links = descriptor.getLinks();
        // A null link map adds no lines.
        for (int i = 0; links != null && i < links.size(); i++) {
            lines.add(Component.m_237113_(links.getKey(i) + ": " + links.getValue(i)));
        }
        return lines;
    }

    private static String currentLanguage() {
        return Minecraft.m_91087_().m_91102_().m_264236_();
    }

    private static String find(@Nullable Map<String, Map<String, String>> languages, String language, String key, String fallback) {
        if (languages == null) {
            return fallback;
        }
        // Requested language, then en_us. With zh_cn lacking "metadata.name" but en_us having it,
        // the en_us text wins. If neither has the key, the fallback is returned. When the language
        // is en_us itself, the same map is simply checked twice.
        for (String code : new String[]{language, DEFAULT_LANGUAGE}) {
            Map<String, String> texts = languages.get(code);
            if (texts != null && texts.containsKey(key)) {
                return texts.get(key);
            }
        }
        return fallback;
    }
}
