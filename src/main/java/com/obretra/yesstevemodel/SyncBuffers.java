package com.obretra.yesstevemodel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The messages of the model transfer (ClientPacket01 from the server, ServerPacket02 from the
 * client): a type byte, then the fields; strings are an int length and UTF-8 bytes. A model's
 * files travel as one deflated payload, cut into MODEL_PART messages.
 */
public final class SyncBuffers {
    /** S→C: the server's models, int n, then n × (name, hash, pack path "pack/folder"). */
    public static final byte CATALOGUE = 1;
    /** S→C: name, hash, int payload length, int offset, int CRC32 of the payload, then the part's bytes. */
    public static final byte MODEL_PART = 2;
    /** C→S: name, hash, error ("" when the model loaded). */
    public static final byte LOADED = 1;
    /** Bytes of payload per part, well under the 1 MiB limit of a server-to-client custom payload. */
    public static final int PART_SIZE = 512 * 1024;
    /** The largest payload (and file in it) a client accepts. */
    public static final int MAX_PAYLOAD = 64 * 1024 * 1024;

    private SyncBuffers() {
    }

    /**
     * Entries go in the map's own iteration order.
     */
    public static ByteBuffer catalogue(Map<String, ModelDefinition> infos) {
        Writer w = new Writer(CATALOGUE);
        w.putInt(infos.size());
        // Each entry holds name, files hash and pack path, all as length-prefixed strings.
        infos.forEach((name, info) -> w.putString(name).putString(info.getRecord().getFilesHash()).putString(info.getRecord().getPath()));
        return w.buffer();
    }

    public static List<ByteBuffer> modelParts(String name, String hash, byte[] payload) {
        CRC32 crc = new CRC32();
        crc.update(payload);
        List<ByteBuffer> parts = new ArrayList<>();
        int offset = 0;
        // A do-while, so an empty payload still yields one part with no bytes that carries the
        // length 0 and the CRC.
        do {
            // A 1,200,000-byte payload goes as parts of 524288, 524288 and 151424 bytes at offsets
            // 0, 524288 and 1048576.
            int length = Math.min(PART_SIZE, payload.length - offset);
            // Every part repeats the total length and the CRC of the whole payload, not of this
            // part.
            Writer w = new Writer(MODEL_PART).putString(name).putString(hash).putInt(payload.length).putInt(offset).putInt((int) crc.getValue());
            w.out.write(payload, offset, length);
            parts.add(w.buffer());
            offset += length;
        } while (offset < payload.length);
        return parts;
    }

    public static ByteBuffer loaded(String name, String hash, String error) {
        return new Writer(LOADED).putString(name).putString(hash).putString(error).buffer();
    }

    /**
     * CRC of the first length bytes, cast to int as modelParts writes it, so the two compare equal
     * as ints.
     */
    public static int crc(byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return (int) crc.getValue();
    }

    /**
     * A model's files (paths relative to its folder, the pack's own files under "../") as one
     * deflated payload: int count, then count × (path, int length, bytes).
     */
    public static byte[] packFiles(Map<String, byte[]> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The streams must close before toByteArray, which finishes the deflate stream. Reading
        // the bytes inside the try would give a truncated payload.
        try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes))) {
            out.writeInt(files.size());
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                byte[] path = file.getKey().getBytes(StandardCharsets.UTF_8);
                out.writeInt(path.length);
                out.write(path);
                out.writeInt(file.getValue().length);
                out.write(file.getValue());
            }
        } catch (IOException e) {
            // Writing to memory gives no real IOException, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static Map<String, byte[]> unpackFiles(byte[] payload) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(payload)))) {
            // The count is not length-checked. A negative count simply reads no files.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                // Each length is checked before allocation, so a corrupt length cannot request
                // more than MAX_PAYLOAD bytes.
                String path = new String(in.readNBytes(checkedLength(in.readInt())), StandardCharsets.UTF_8);
                int length = checkedLength(in.readInt());
                byte[] data = in.readNBytes(length);
                // readNBytes returns fewer bytes at end of stream. A short file fails rather than
                // being stored cut short.
                if (data.length != length) {
                    throw new IOException("file \"" + path + "\" is cut short");
                }
                // A repeated path replaces the earlier bytes but keeps the first entry's place in
                // the map.
                files.put(path, data);
            }
        }
        return files;
    }

    private static int checkedLength(int length) throws IOException {
        if (length < 0 || length > MAX_PAYLOAD) {
            throw new IOException("bad length " + length);
        }
        return length;
    }

    /**
     * Reads a string field; a length past the end of the buffer fails as a truncated message.
     */
    public static String getString(ByteBuffer buffer) {
        int length = buffer.getInt();
        // Checked against remaining, so a bad length fails before any allocation.
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer(byte type) {
            // Every message starts with its type byte.
            out.write(type);
        }

        Writer putInt(int value) {
            // Big-endian, as ByteBuffer reads by default: 258 gives 00 00 01 02. write keeps only
            // the low 8 bits of each shift.
            out.write(value >>> 24);
            out.write(value >>> 16);
            out.write(value >>> 8);
            out.write(value);
            return this;
        }

        Writer putString(String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            putInt(bytes.length);
            out.write(bytes, 0, bytes.length);
            return this;
        }

        ByteBuffer buffer() {
            return ByteBuffer.wrap(out.toByteArray());
        }
    }
}
