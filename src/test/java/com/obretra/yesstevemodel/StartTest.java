package com.obretra.yesstevemodel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** The harness of the job tests: the README's start, fed lines as a player would type them. */
final class StartTest {
    /** A step a test runs between two lines of the start. */
    interface Check {
        /**
         * A check may throw, so it can do IO and assert freely; a throw ends the start.
         */
        void run() throws Exception;
    }

    /** Among the lines: ticks until the start has printed this text (the model transfer runs in the background). */
    record Until(String text) {
    }

    private StartTest() {
    }

    static String start(Path gameDir, Object... lines) throws IOException {
        return start(gameDir, Map.of(), lines);
    }

    /**
     * Runs the start on the lines. A String is typed; a Check runs when the start reads it (between
     * the lines around it), on the game's thread, and so does the check of a line "# name" (a comment
     * to the start) found in checks; an Until adds ticks (failing after 200 in all). If a check fails, the
     * game quits and the failure is thrown once the start has shut down.
     */
    static String start(Path gameDir, Map<String, Check> checks, Object... lines) throws IOException {
        return start(gameDir, "", checks, lines);
    }

    /** The same, with the other mods' stand-ins (--mods) reported loaded; further start arguments may follow a space. */
    static String start(Path gameDir, String mods, Map<String, Check> checks, Object... lines) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Throwable[] failed = new Throwable[1];
        // Only readLine is overridden: the start reads its input line by line from it, and null
        // ends the input.
        BufferedReader in = new BufferedReader(Reader.nullReader()) {
            int next;
            int ticks;

            @Override
            public String readLine() {
                // Checks run inline and the loop moves on to the next line; a failure stops the
                // loop at once.
                for (; next < lines.length && failed[0] == null; next++) {
                    try {
                        if (lines[next] instanceof Until until) {
                            // Searches all output so far, so text printed before the Until was
                            // reached also counts.
                            if (!bytes.toString(StandardCharsets.UTF_8).contains(until.text())) {
                                // A single count covers every Until in the start, hence 200 in
                                // all.
                                if (++ticks > 200) {
                                    throw new AssertionError("not printed within 200 ticks: " + until.text());
                                }
                                // next is not advanced, so the same Until is looked at again on
                                // the next read.
                                return "tick";
                            }
                        } else if (lines[next] instanceof Check check) {
                            check.run();
                        } else if (checks.containsKey(lines[next])) {
                            checks.get(lines[next]).run();
                        } else {
                            // next++ is needed here because returning skips the loop's own
                            // increment.
                            return (String) lines[next++];
                        }
                    } catch (Throwable e) {
                        failed[0] = e;
                        // Quits the game; the next read returns null, since the loop condition now
                        // fails.
                        return "quit";
                    }
                }
                return null;
            }
        };
        // "a,b --imc c" becomes --mods a,b --imc c; an empty mods string adds nothing.
        Stream<String> more = mods.isEmpty() ? Stream.empty() : Arrays.stream(("--mods " + mods).split(" ")); // "a,b --imc c": further arguments
        // Autoflush keeps bytes current for the Until checks while the game runs.
        Main.run(Stream.concat(Stream.of("--gameDir", gameDir.toString()), more).toArray(String[]::new), in, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        String out = bytes.toString(StandardCharsets.UTF_8);
        if (failed[0] != null) {
            // Thrown only after Main.run returns, with the whole output attached.
            throw new AssertionError(failed[0] + "\n" + out, failed[0]);
        }
        return out;
    }
}
