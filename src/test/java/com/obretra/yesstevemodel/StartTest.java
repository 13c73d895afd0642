package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod through the README's start, fed lines as a player would type them. */
class StartTest {
    /** A step a test runs between two lines of the start. */
    interface Check {
        void run() throws Exception;
    }

    static String start(Path gameDir, Object... lines) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        Iterator<Object> next = List.of(lines).iterator();
        Throwable[] failed = new Throwable[1];
        // A Check among the lines runs when the start reads it (between the lines around it), on the game's thread;
        // if it fails, the game quits and the failure is thrown once the start has shut down.
        BufferedReader in = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (next.hasNext() && failed[0] == null) {
                    Object line = next.next();
                    if (!(line instanceof Check check)) {
                        return (String) line;
                    }
                    try {
                        check.run();
                    } catch (Throwable e) {
                        failed[0] = e;
                        return "quit";
                    }
                }
                return null;
            }
        };
        Main.run(new String[] {"--gameDir", gameDir.toString()}, in, out);
        if (failed[0] != null) {
            throw new AssertionError(failed[0] + "\n" + bytes.toString(StandardCharsets.UTF_8), failed[0]);
        }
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
