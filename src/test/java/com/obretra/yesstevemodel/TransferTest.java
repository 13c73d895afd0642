/*
 * Drives the model transfer from the server to its clients through the start. packs writes a zip
 * pack with a small model and a folder pack with a big one, whose random texture forces several
 * parts. The first test checks in "# joined" and "# reloaded" steps that the big model arrives
 * whole and picks up an edit on reload, then reads the output for load order and packet and model
 * counts. The second feeds ClientNetworking parts that are out of order, corrupt, unparseable or
 * cut short, and expects each failure reported and the model sent again after a reload.
 */
package com.obretra.yesstevemodel;

import static com.obretra.yesstevemodel.StartTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The model transfer through the start's channel: packs reach every client, in order, after joins and reloads, and broken transfers are reported. */
class TransferTest {
    /**
     * Beyond the geometry and texture, the big descriptor names a controller, a second texture, a
     * sound and a language file.
     */
    private static final String BIG_MODEL = "{'metadata': {'name': 'Big'}, 'files': {'player': {'model': 'models/main.json',"
            + " 'animation': ['animations/main.animation.json'], 'controller': ['controllers/main.controller.json'],"
            + " 'texture': {'default': 'textures/default.png', 'blue': 'textures/blue.png'}},"
            + " 'sound': {'wave': 'sounds/wave.ogg'}, 'lang': {'en_us': 'lang/en_us.json'}}}";
    private static final String SMALL_MODEL = "{'metadata': {}, 'files': {'player': {'model': 'models/main.json', 'texture': {'default': 'textures/default.png'}}}}";
    private static final String CONTROLLER = "{'animation_controllers': {'controller.animation.main': {'states': {'default': {'animations': ['idle']}}}}}";

    private static byte[] json(String singleQuoted) {
        // Every single quote becomes a double one, so the text can hold no literal apostrophe.
        return singleQuoted.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] builtin(String file) throws IOException {
        try (InputStream in = TransferTest.class.getResourceAsStream("/assets/yes_steve_model/builtin/default/" + file)) {
            return in.readAllBytes();
        }
    }

    /** The files of a model folder: the built-in geometry, animations and texture, and the given descriptor. */
    private static Map<String, byte[]> model(String descriptor) throws IOException {
        // Insertion order is kept, so zip entries and written files follow it, with the descriptor
        // first.
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("model.json", json(descriptor));
        // The built-in animation and lang files are added even when the descriptor does not name
        // them.
        for (String file : new String[] {"models/main.json", "animations/main.animation.json", "textures/default.png", "lang/en_us.json"}) {
            files.put(file, builtin(file));
        }
        return files;
    }

    /** The packs folder with a zip pack holding a small model. */
    private static Path smallPack(Path gameDir) throws IOException {
        Path packs = Files.createDirectories(gameDir.resolve("config/yes_steve_model/packs"));
        // Every entry sits under small/, so the zip holds a single model folder.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(packs.resolve("smallpack.zip")))) {
            for (Map.Entry<String, byte[]> file : model(SMALL_MODEL).entrySet()) {
                out.putNextEntry(new ZipEntry("small/" + file.getKey()));
                out.write(file.getValue());
            }
        }
        return packs;
    }

    /** A PNG of random pixels: its bytes do not deflate, so the model needs several parts. */
    private static byte[] noisePng(int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        // A fixed seed gives the same noise, and so the same part count, on every run.
        Random random = new Random(5);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Random ARGB values, alpha included. At 600×600 pixels and four bytes each that
                // is 1 440 000 bytes of raw data, which PNG compression barely shrinks.
                image.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One Ogg page holding an OpusHead: 48000 samples less a pre-skip of 312. */
    private static byte[] opus() {
        // One page carrying one 19-byte segment. Its granule is 48000 and its pre-skip 312, so the
        // model records 48000 − 312 = 47688 samples, the count the joined check expects.
        ByteBuffer page = ByteBuffer.allocate(27 + 1 + 19).order(ByteOrder.LITTLE_ENDIAN);
        page.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) 2).putLong(48000).putInt(1).putInt(0).putInt(0).put((byte) 1).put((byte) 19);
        page.put("OpusHead".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).put((byte) 1).putShort((short) 312).putInt(48000).putShort((short) 0).put((byte) 0);
        return page.array();
    }

    /** Beside the small zip pack, a folder pack with a model of about 1.4 MiB (three parts). */
    private static void packs(Path gameDir) throws IOException {
        Path packs = smallPack(gameDir);
        Map<String, byte[]> big = model(BIG_MODEL);
        big.put("controllers/main.controller.json", json(CONTROLLER));
        big.put("textures/default.png", noisePng(600));
        big.put("textures/default_n.png", builtin("textures/default.png"));
        big.put("textures/blue.png", builtin("textures/default.png"));
        big.put("sounds/wave.ogg", opus());
        // The ../ keys normalize to the bigpack folder itself, which puts pack.json and icon.png
        // beside the model folder.
        big.put("../pack.json", json("{'name': 'Big Pack', 'version': '1.0'}"));
        big.put("../icon.png", builtin("textures/default.png"));
        for (Map.Entry<String, byte[]> file : big.entrySet()) {
            // normalize resolves the ../ keys before the parent directories are created.
            Path path = packs.resolve("bigpack/big").resolve(file.getKey()).normalize();
            Files.write(Files.createDirectories(path.getParent()).resolve(path.getFileName()), file.getValue());
        }
    }

    private static void assertBefore(String out, String first, String second) {
        // Both texts must be present, because indexOf returns -1 for a missing one and would
        // otherwise pass the order test.
        assertTrue(out.contains(first) && out.contains(second) && out.indexOf(first) < out.indexOf(second), first + " before " + second + "\n" + out);
    }

    @Test
    void packsReachEveryClientInPartsNearestFirstAndAgainAfterAReload(@TempDir Path gameDir) throws IOException {
        packs(gameDir);
        Path animation = gameDir.resolve("config/yes_steve_model/packs/bigpack/big/animations/main.animation.json");
        String out = start(gameDir, Map.of(
                "# joined", () -> {
                    AnimationContext big = AnimationTicker.getModel("big").orElseThrow();
                    AnimationContext.Provider provider = big.getProvider();
                    assertEquals(9, provider.getRenderer().getBones().size());
                    assertEquals(List.of("idle"), List.copyOf(provider.getAnimationMap().keySet()));
                    assertEquals(List.of("controller.animation.main"), List.copyOf(provider.getVariantMap().keySet()));
                    // Texture keys come back in descriptor order, default then blue.
                    assertEquals(List.of("default", "blue"), provider.getTextureMap().getKeys());
                    NativeTextureHolder texture = (NativeTextureHolder) provider.getTextureMap().get("default");
                    // default_n.png is attached to default as its normal map even though the
                    // descriptor does not list it.
                    assertEquals(List.of(PbrMapType.NORMAL), List.copyOf(texture.getTextures().keySet()));
                    assertEquals(47688, big.getPayload().getSounds().get("wave").getSampleCount());
                    assertEquals("Default", big.getLanguages().get("en_us").values().iterator().next());
                    assertTrue(AnimationTicker.getModel("small").isPresent());
                    ModelPack pack = ClientNetworking.getPacks().get("Big Pack");
                    assertEquals("1.0", pack.getVersion());
                    assertTrue(pack.getIcon() != null && Minecraft.m_91087_().m_91097_().m_174786_(PackIconResolver.resolve("Big Pack"), null) instanceof NativeTextureHolder);
                    // Editing the file inside the check adds a wave clip before idle, so the
                    // reload that follows has a changed big model to send.
                    Files.writeString(animation, Files.readString(animation).replace("\"idle\": {", "\"wave\": {\"bones\": {}}, \"idle\": {"));
                },
                "# reloaded", () -> assertEquals(List.of("wave", "idle"), List.copyOf(AnimationTicker.getModel("big").orElseThrow().getProvider().getAnimationMap().keySet()))),
                "console ysm model set Dev small default", "join Alex", "net", "# joined", "console ysm model reload", "# reloaded", "net", "quit");
        // Alex gets the model of the nearest player, Dev, first.
        assertBefore(out, "Model small loaded for Alex", "Model big loaded for Alex");
        // Per join a catalogue, three parts of big and one of small; the reload sends each the catalogue and the changed big.
        assertTrue(out.contains("ClientPacket01 (1) server -> clients: sent 10 ("), out);
        // After the reload, only the changed big model is sent to each player.
        assertTrue(out.contains("Dev: 1 model(s) sent, 2 already held or built in"), out);
        assertTrue(out.contains("Alex: 1 model(s) sent, 2 already held or built in"), out);
        assertTrue(out.contains("Model big loaded for Dev: 9 bones, 2 animations") && out.contains("Model big loaded for Alex: 9 bones, 2 animations"), out);
        // The back-reference makes the received byte count equal the sent one. The 18 messages are
        // two joins of a catalogue, three big parts and one small part (10), plus the reload's
        // catalogue and three big parts for each of the two players (8).
        assertTrue(out.matches("(?s).*ClientPacket01 \\(1\\) server -> clients: sent 18 \\((\\d+) bytes\\), received 18 \\(\\1 bytes\\).*"), out);
        assertTrue(out.contains("ServerPacket02 (2) clients -> server: sent 6 ("), out);
    }

    @Test
    void brokenTransfersAreReportedToTheServerAndTheModelIsSentAgain(@TempDir Path gameDir) throws IOException {
        smallPack(gameDir);
        // Two full parts plus 1000 bytes make three parts, and the third starts at 2 × PART_SIZE,
        // the offset named in the expected error.
        byte[] noise = new byte[SyncBuffers.PART_SIZE * 2 + 1000];
        new Random(7).nextBytes(noise);
        String out = start(gameDir, Map.of("# feed", () -> {
            Connection connection = Minecraft.m_91087_().m_91403_().m_104910_();
            // The fed parts carry the small model's own files hash.
            String hash = ModelSyncManager.getModelInfos().get("small").getRecord().getFilesHash();
            // A missing part: the third comes after the first.
            List<ByteBuffer> parts = SyncBuffers.modelParts("small", hash, noise);
            ClientNetworking.receive(connection, parts.get(0));
            ClientNetworking.receive(connection, parts.get(2));
            // A flipped byte.
            parts = SyncBuffers.modelParts("small", hash, noise);
            ByteBuffer last = parts.get(2);
            // Inverting the last byte of the final part keeps the parts in order and is expected
            // to fail only the checksum.
            last.put(last.limit() - 1, (byte) ~last.get(last.limit() - 1));
            parts.forEach(part -> ClientNetworking.receive(connection, part));
            // Whole and unbroken, but its geometry does not parse.
            Map<String, byte[]> files = model(SMALL_MODEL);
            files.put("models/main.json", json("{'minecraft:geometry': ["));
            // The parts are whole and well formed, so the failure comes from parsing; it is
            // reported under pack "server" with the path under small/.
            SyncBuffers.modelParts("small", hash, SyncBuffers.packFiles(files)).forEach(part -> ClientNetworking.receive(connection, part));
            // Cut short inside the model's name.
            ClientNetworking.receive(connection, ByteBuffer.wrap(new byte[] {SyncBuffers.MODEL_PART, 0, 0, 0, 9, 's'}));
        }), "# feed", "tick 1", "console ysm model reload", "tick 1", "quit");
        for (String error : new String[] {"transfer broken: part at " + 2 * SyncBuffers.PART_SIZE + " of " + noise.length + " does not follow the parts received",
                "transfer corrupt: checksum does not match", "pack \"server\", file \"small/models/main.json\": bad JSON: "}) {
            assertTrue(out.contains("Model small from the server could not be loaded: " + error), error + "\n" + out);
            // Pattern.quote makes the error's dots, quotes and colons literal within the regex,
            // and the player is matched as a run of hex digits and dashes.
            assertTrue(out.matches("(?s).*Player [-0-9a-f]+ could not load model small: " + java.util.regex.Pattern.quote(error) + ".*"), error + "\n" + out);
        }
        assertTrue(out.contains("Cut-short model sync message"), out);
        // The server no longer counts the model as held: the reload sends it again, and it loads.
        assertTrue(out.contains("Dev: 1 model(s) sent, 1 already held or built in"), out);
        // With limit -1 the split keeps trailing empty pieces, so pieces minus one counts the
        // occurrences: one load at join and one after the reload.
        assertEquals(2, out.split("Model small loaded for Dev", -1).length - 1, out);
    }
}
