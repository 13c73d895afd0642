/*
 * Reads or writes one stream of packets, depending on which constructor is used. The reading
 * constructors all end in the EntrySource one, which finds the header packet and fixes streamId.
 * It then builds the header and format from consecutive packets and collects serialized values
 * until the stream ends or a value is flagged; readHeader and seek then work on that same source
 * and streamId. The writing constructors set up a writer and an empty entries list, and addEntry
 * queues decoders. Nothing reaches the output until close writes the header, the format and every
 * queued frame, in that order.
 */
package com.obretra.yesstevemodel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 归档流类,用于读取/写入归档数据
 */
public class ArchiveStream extends AudioStreamReader implements ModelAccess {

    /**
     * 二进制流
     */
    private BinaryStream stream;

    /**
     * 条目源
     */
    private EntrySource source;

    /**
     * 条目写入器
     */
    private EntryWriter writer;

    /**
     * 流 id
     */
    private int streamId = -1;

    /**
     * 归档头
     */
    private ArchiveHeader header;

    /**
     * Flac解码器列表
     */
    private List<FlacDecoder> entries;

    /**
     * 构造方法
     *
     * @param file 文件对象
     * @throws FileNotFoundException 文件不存在异常
     * @throws IOException           IO异常
     */
    public ArchiveStream(File file) throws FileNotFoundException, IOException {
        this(new BinaryStream(new FileInputStream(file)));
    }

    /**
     * 构造方法
     *
     * @param binaryStream 二进制流
     * @throws IOException IO异常
     */
    public ArchiveStream(BinaryStream binaryStream) throws IOException {
        this(binaryStream.getEntrySource());
        // The EntrySource constructor leaves stream null, so it is set here afterwards; this lets
        // close also close the BinaryStream this reader owns.
        this.stream = binaryStream;
    }

    /**
     * 构造方法
     *
     * @param entrySource 条目源
     * @throws IOException IO异常
     */
    public ArchiveStream(EntrySource entrySource) throws IOException {
        ModelFileSource packet;
        this.source = entrySource;
        // Scans for the first packet that starts a stream, is longer than 10 bytes and is a header
        // packet. If the source runs out first, packet is null and streamId stays -1.
        while (true) {
            packet = entrySource.nextPacket();
            if (packet == null) {
                break;
            } else if (packet.isFirst() && packet.getData().length > 10 && ArchiveHeader.isHeaderPacket(packet)) {
                this.streamId = packet.getStreamId();
                break;
            }
        }
        this.header = new ArchiveHeader(packet);
        // metadata and format are inherited fields: metadata comes from the header's info, and
        // format is built from the very next packet of the same stream.
        this.metadata = this.header.getInfo();
        this.format = new AudioFormat2(entrySource.nextPacketFor(this.streamId));
        this.packets = new ArrayList<>();
        ModelFileSource dataPacket = null;
        // Each remaining packet is decoded as one serialized value. The loop stops at the end of
        // the stream or right after adding the first flagged value, so a flagged value is always
        // the last element of packets.
        while (true) {
            dataPacket = entrySource.nextPacketFor(this.streamId);
            if (dataPacket == null) {
                return;
            }
            AbstractSerializedValue value = AbstractSerializedValue.read(new ByteArrayInputStream(dataPacket.getData()));
            this.packets.add(value);
            if (value.isFlagged()) {
                return;
            }
        }
    }

    /**
     * 构造方法
     *
     * @param outputStream 输出流
     */
    public ArchiveStream(OutputStream outputStream) {
        this(outputStream, new StreamInfo(), new AudioFormat2());
    }

    /**
     * 构造方法
     *
     * @param outputStream 输出流
     * @param info         Flac元数据
     * @param audioFormat2 Flac格式
     */
    public ArchiveStream(OutputStream outputStream, StreamInfo info, AudioFormat2 audioFormat2) {
        this(outputStream, -1, info, audioFormat2);
    }

    /**
     * 构造方法
     *
     * @param outputStream 输出流
     * @param streamId     流 id
     * @param info         Flac元数据
     * @param audioFormat2 Flac格式
     */
    public ArchiveStream(OutputStream outputStream, int streamId, StreamInfo info, AudioFormat2 audioFormat2) {
        this.stream = new BinaryStream(outputStream);
        // A positive id reuses the stream's writer for that id. Zero or a negative id, such as the
        // -1 passed by the shorter constructors, creates a new writer, and its serial becomes
        // streamId.
        if (streamId > 0) {
            this.writer = this.stream.getWriter(streamId);
            this.streamId = streamId;
        } else {
            this.writer = this.stream.createWriter();
            this.streamId = this.writer.getSerial();
        }
        this.entries = new ArrayList<>();
        this.header = new ArchiveHeader(info);
        this.metadata = info;
        this.format = audioFormat2;
    }

    /**
     * 获取归档头
     *
     * @return 归档头
     */
    public ArchiveHeader getHeader() {
        return this.header;
    }

    @Override
    public FlacDecoder readHeader() throws IOException {
        ModelFileSource packet;
        // Each call uses up the next packet of this stream and wraps it with the current metadata;
        // null means the stream has no more packets.
        if ((packet = this.source.nextPacketFor(this.streamId)) != null) {
            return new FlacDecoder(packet.getData(), this.metadata);
        }
        return null;
    }

    @Override
    public void seek(long position) throws IOException {
        this.source.seekStream(this.streamId, position);
    }

    @Override
    public int getVersion() {
        // Returns the stream id, which stays -1 when the reading constructor found no header
        // packet.
        return this.streamId;
    }

    @Override
    public StreamFormats.Format getFormatType() {
        return StreamFormats.ARCHIVE;
    }

    public void addEntry(FlacDecoder flacDecoder) {
        this.entries.add(flacDecoder);
    }

    @Override
    public void close() throws IOException {
        // In read mode source is set and writer is null, and in write mode it is the reverse, so
        // only one branch runs. Nulling the fields makes a second close do nothing.
        if (this.source != null) {
            this.source = null;
            // A reader built on an EntrySource has no stream of its own to close.
            if (this.stream != null) {
                this.stream.close();
                this.stream = null;
            }
        }
        if (this.writer != null) {
            // The header packet is written first with true as the second argument, then the format
            // packet with false, before any entry frames.
            this.writer.writePacket(this.header.toPacket(), true);
            this.writer.writePacket(this.format.getPacket(), false);
            Iterator<FlacDecoder> it = this.entries.iterator();
            while (it.hasNext()) {
                FlacDecoder next = it.next();
                this.writer.addPacket(new ModelFileSource(next.getFrameData()));
                // 缓冲超过 16384 时先行输出
                if (this.writer.getBufferedSize() > 16384) {
                    this.writer.flush();
                }
            }
            // The writer is closed before the underlying stream it writes into.
            this.writer.close();
            this.writer = null;
            this.stream.close();
            this.stream = null;
        }
    }

    public StreamInfo getOptions() {
        // Casts the inherited metadata; in write mode this is the StreamInfo given to the
        // constructor.
        return (StreamInfo) this.metadata;
    }

    @Override
    public VariableStoreAccess getComment() {
        // Always null: this reader exposes no comment store.
        return null;
    }

    public BinaryStream getStream() {
        return this.stream;
    }

    @Override
    public AudioMetadata getMetadata() {
        return getOptions();
    }

    @Override
    public ModelMetadata getMetadata2() {
        return super.getFormat();
    }

    @Override
    public SpeexHeaderView getProperties() {
        return getOptions();
    }
}
