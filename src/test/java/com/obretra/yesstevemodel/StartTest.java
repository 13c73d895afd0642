package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod through the README's start, fed lines as a player would type them. */
class StartTest {
    static String start(Path gameDir, String... lines) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        Main.run(new String[] {"--gameDir", gameDir.toString()}, new BufferedReader(new StringReader(String.join("\n", lines))), out);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startConstructsTheModAndJoinsPlayers(@TempDir Path gameDir) throws IOException {
        String out = start(gameDir, "tick 20", "join Alex", "tick 5", "quit");
        assertTrue(out.contains("constructed mod yes_steve_model"), out);
        assertTrue(YesSteveModel.isAvailable(), out);
        for (String event : new String[] {"RegisterCapabilitiesEvent", "FMLCommonSetupEvent", "FMLClientSetupEvent",
                "InterModProcessEvent", "ServerAboutToStartEvent", "RegisterCommandsEvent", "AddReloadListenerEvent"}) {
            assertTrue(out.contains("[event] " + event), event + " not posted\n" + out);
        }
        assertTrue(out.contains("[server] Dev joined"), out);
        assertTrue(out.contains("[server] Alex joined"), out);
        assertTrue(out.contains("[start] quit"), out);
    }
}
