/*
 * Interface exposing a model's names, author, version, description, file lists and property map,
 * layered over ByteBackedData, with no default method bodies.
 */
package com.obretra.yesstevemodel;

import java.util.List;
import java.util.Map;

public interface ModelMetadata extends ByteBackedData {
    String getModelName();

    String getTextureName();

    String getAnimationName();

    String getArmorName();

    String getPreviewName();

    String getAuthor();

    int getVersion();

    String getDescription();

    List<String> listFiles(String name);

    Map<String, List<String>> getProperties();
}
