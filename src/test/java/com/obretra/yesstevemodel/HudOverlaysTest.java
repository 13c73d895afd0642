package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.StartTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD the screens configure: the extra player render and the loading indicator, kept over a restart. */
class HudOverlaysTest {
    /**
     * Captures the x and y pixel ranges of an entity draw.
     */
    private static final Pattern MODEL = Pattern.compile("\\[png\\] entity\\w*: \\d+ vertices, x (\\d+)\\.\\.(\\d+) y (\\d+)\\.\\.(\\d+)");
    private static final Pattern TEXT = Pattern.compile("\\[png\\] text: \\d+ vertices, x (\\d+)\\.\\.\\d+ y (\\d+)\\.\\.\\d+");

    /** A catalogue from the server: the built-in model and one named extra, not sent yet. */
    private static ByteBuffer catalogue() {
        // The count 2, then three length-prefixed UTF-8 strings per entry.
        ByteBuffer buffer = ByteBuffer.allocate(256).put(SyncBuffers.CATALOGUE).putInt(2);
        for (String s : new String[] {ModelPackLoader.DEFAULT_MODEL, "h0", "built-in/default", "extra", "h1", "pack/extra"}) {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            buffer.putInt(bytes.length).put(bytes);
        }
        // flip makes the reader start at 0 and stop at the last byte written.
        return buffer.flip();
    }

    @Test
    void extraPlayerRenderDrawsTheModelInTheSavedBoxAfterARestart(@TempDir Path gameDir) throws IOException {
        // The top-left handle from (10, 10) to (100, 60), then the bottom-right one to (160, 160): scale 50, the box 50 by 100.
        start(gameDir, "key alt+p", "drag 10 10 100 60", "drag 140 140 160 160", "key escape", "quit");
        // A second start in the same directory, so the box comes from the saved config.
        String hud = start(gameDir, "png", "quit");
        // At GUI scale 2: the model fills the box from (200, 120) to (300, 320), feet on its bottom edge.
        Matcher model = MODEL.matcher(hud);
        assertTrue(model.find(), hud);
        int[] bounds = new int[4];
        for (int i = 0; i < 4; i++) {
            bounds[i] = Integer.parseInt(model.group(i + 1));
        }
        // A 2 pixel tolerance at the edges; a width over 60 of the 100 shows the model fills the
        // box rather than sitting small inside it.
        assertTrue(bounds[0] >= 198 && bounds[1] <= 302 && bounds[1] - bounds[0] > 60 && bounds[2] >= 118 && Math.abs(bounds[3] - 320) <= 2, hud);
    }

    @Test
    void aDragOrResizePastTheSpecsRangesIsKeptWithinThem(@TempDir Path gameDir) throws IOException {
        // The box dragged off the top-left corner, then its bottom-right handle past its top-left one.
        start(gameDir, "key alt+p", "drag 10 10 -20 -30", "drag 40 80 0 0", "key escape", "quit");
        start(gameDir, (StartTest.Check) () -> {
            // Dragged past the window's corner, the position stops at 0; the handle dragged past
            // the opposite corner leaves the scale at 1.0.
            assertEquals(0, ModelConfig.boxX.get());
            assertEquals(0, ModelConfig.boxY.get());
            assertEquals(1.0, ModelConfig.scale.get());
        }, "quit");
    }

    @Test
    void loadingIndicatorShowsAtTheConfiguredPlaceWhileModelsArrive(@TempDir Path gameDir) throws IOException {
        // The config screen's position button, three presses: TOP_LEFT to BOTTOM_RIGHT; the extra player render hidden.
        start(gameDir, "config yes_steve_model", "click 15 177", "click 15 177", "click 15 177", "key escape",
                "key alt+p", "click 120 215", "key escape", "quit");
        Connection[] connection = new Connection[1];
        // Hooks run when the "# catalogue" and "# parts" lines come up in the command list.
        String out = start(gameDir, Map.of("# catalogue", () -> {
            // Kept in an array so the later hook can feed the parts to the same connection.
            connection[0] = Minecraft.m_91087_().m_91403_().m_104910_();
            ClientNetworking.receive(connection[0], catalogue());
        }, "# parts", () -> SyncBuffers.modelParts("extra", "h1", SyncBuffers.packFiles(ModelPackLoader.readBuiltin()))
                .forEach(part -> ClientNetworking.receive(connection[0], part))),
                "png", "# catalogue", "png", "# parts", "tick", "png", "quit");
        // hud[1] follows the first png, hud[2] the catalogue, hud[3] the parts and a tick.
        String[] hud = out.split("> png");
        // No indicator before the catalogue lists a model that has not come, nor once it is in.
        assertFalse(hud[1].contains("[png] text"), hud[1]);
        assertFalse(hud[3].contains("[png] text"), hud[3]);
        assertTrue(out.contains("Model extra loaded for Dev"), out);
        // While it is on its way: the text at the bottom right of the 854x480 window, and no model drawn (hidden).
        Matcher text = TEXT.matcher(hud[2]);
        // Past 427, half of 854, and below 400 of 480: the bottom-right corner.
        assertTrue(text.find() && Integer.parseInt(text.group(1)) > 427 && Integer.parseInt(text.group(2)) > 400, hud[2]);
        assertFalse(hud[2].contains("error") || MODEL.matcher(hud[2]).find(), hud[2]);
    }
}
