/*
 * Expression function that takes one mod id and returns the version of that loaded mod as a
 * string, or null when the id is null or no mod with that id is loaded.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.common.util.MavenVersionStringHelper;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements ExpressionFunction {
    @Override
    @Nullable
    public Object evaluate(@NotNull EvaluationContext<?> context, ExpressionFunction.@NotNull ArgReader args) {
        String modId = args.getString(context, 0);
        if (modId == null) {
            return null;
        }
        // The version is turned into text by Forge's Maven version helper, so callers always get a
        // String or null, never the raw version object.
        return ModList.get().getModContainerById(modId)
                .map(container -> MavenVersionStringHelper.artifactVersionToString(container.getModInfo().getVersion()))
                .orElse(null);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Only one argument is allowed, and that is the only index evaluate reads.
        return count == 1;
    }
}
