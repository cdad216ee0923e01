/*
 * Gives mp4parser's DataSource interface access to a file through one FileChannel that every
 * method shares, so reads and seeks act on a single position. map does not memory-map the file; it
 * copies the requested range into a new heap ByteBuffer, so memory use grows with each mapped
 * size. Every channel operation except close is synchronized on the instance, so calls from
 * different threads cannot interleave a seek with a read.
 */
package com.solveren.tise.utils;

import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.util.CastUtils;
import com.googlecode.mp4parser.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Reads a file via a FileChannel. Getting chunks of data copies them into a buffer on the heap.
 * Might not work very well on large files.
 */
public class FileDataSourceViaHeapImpl implements DataSource {
    private static Logger LOG = Logger.getLogger(FileDataSourceViaHeapImpl.class);
    /**
     * read and position(long) move this channel's position. transferTo and map use absolute
     * offsets and leave it unchanged.
     */
    FileChannel fc;
    String filename;

    /**
     * The FileInputStream is not kept. Closing the channel in close also closes the stream and the
     * file.
     */
    public FileDataSourceViaHeapImpl(File f) throws FileNotFoundException {
        fc = new FileInputStream(f).getChannel();
        this.filename = f.getName();
    }

    public FileDataSourceViaHeapImpl(String f) throws FileNotFoundException {
        File file = new File(f);
        fc = new FileInputStream(file).getChannel();
        filename = file.getName();
    }

    /**
     * Wraps a channel the caller opened, and close will close it. The name is used only by
     * toString.
     */
    public FileDataSourceViaHeapImpl(FileChannel fc) {
        this.fc = fc;
        filename = "unknown";
    }

    public FileDataSourceViaHeapImpl(FileChannel fc, String filename) {
        this.fc = fc;
        this.filename = filename;
    }

    @Override
    public synchronized int read(ByteBuffer byteBuffer) throws IOException {
        return fc.read(byteBuffer);
    }

    @Override
    public synchronized long size() throws IOException {
        return fc.size();
    }

    @Override
    public synchronized long position() throws IOException {
        return fc.position();
    }

    @Override
    public synchronized void position(long nuPos) throws IOException {
        fc.position(nuPos);
    }

    /**
     * Copies count bytes from startPosition straight to sink, without moving the channel position.
     */
    @Override
    public synchronized long transferTo(long startPosition, long count, WritableByteChannel sink) throws IOException {
        return fc.transferTo(startPosition, count, sink);
    }

    /**
     * size must fit in an int. The result is a private copy, so later writes to the file do not
     * show in it. Calling rewind through Buffer binds to the method every Java and Android version
     * has, not the ByteBuffer override that newer JDKs add.
     */
    @Override
    public synchronized ByteBuffer map(long startPosition, long size) throws IOException {
        ByteBuffer result = ByteBuffer.allocate(CastUtils.l2i(size));
        fc.read(result, startPosition); // reads from the given file position without moving the channel position
        ((Buffer) result).rewind(); // make it ready for reading
        return result;
    }

    @Override
    public void close() throws IOException {
        fc.close();
    }

    /**
     * Returns the file name, or unknown for a channel given without a name.
     */
    @Override
    public String toString() {
        return filename;
    }
}
