/*
 * Collects string chunks in a concurrent queue and keeps a running total of their characters.
 * writeTo copies the queued chunks into a caller-supplied char array, writing the array to the
 * Writer each time it fills and once more for any remainder. It then flushes the Writer. clear
 * empties the queue and resets the total, but appending and clearing are two separate steps, so
 * the total can briefly differ from the queue's contents under concurrent use.
 */
package com.tencent.android.tpush.logging.tracer;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TextBuffer implements Iterable {
    private ConcurrentLinkedQueue chunks = null;
    private AtomicInteger totalLength = null;

    public TextBuffer() {
        chunks = new ConcurrentLinkedQueue();
        totalLength = new AtomicInteger(0);
    }

    public int getLength() {
        int result = totalLength.get();
        return result;
    }

    /**
     * Returns the new total length after adding this chunk's characters.
     */
    public int append(String chunk) {
        int size = chunk.length();
        chunks.add(chunk);
        int result = totalLength.addAndGet(size);
        return result;
    }

    /**
     * Does nothing if either argument is null, the array is empty, or no characters are buffered.
     * The array is working space only, and its size sets how many characters each write passes to
     * the Writer.
     */
    public void writeTo(Writer output, char[] workingArrayRef) {
        if (output != null && workingArrayRef != null && workingArrayRef.length != 0) {
            if (totalLength.get() != 0) {
                int workingBufferLength = workingArrayRef.length;

                try {
                    // indexes of workingArrayRef
                    int cursor = 0;
                    int remainingBufSize = workingBufferLength;

                    for (Iterator itsr = iterator(); itsr.hasNext(); ) {
                        String chnk = (String) itsr.next();

                        // indexes of a target string.
                        int remainingChnkLen = chnk.length();
                        int sliceStartIndex = 0;

                        while (remainingChnkLen > 0) {
                            // Copies as much of the chunk as fits in the rest of the array. With a
                            // 4-char array and chunks abc and de, the first pass copies abc and
                            // the second copies d. The array then holds abcd and is written out,
                            // and the last pass copies e.
                            int sliceLength = remainingBufSize > remainingChnkLen ? remainingChnkLen : remainingBufSize;
                            int sliceEndIndex = sliceStartIndex + sliceLength;
                            chnk.getChars(sliceStartIndex, sliceEndIndex, workingArrayRef, cursor);

                            remainingBufSize -= sliceLength;
                            remainingChnkLen -= sliceLength;
                            // Slide the index
                            sliceStartIndex += sliceLength;

                            // Buffer is full, just output it
                            if (remainingBufSize == 0) {
                                output.write(workingArrayRef, 0, workingBufferLength);

                                cursor = 0;
                                remainingBufSize = workingBufferLength;
                            } else {
                                cursor += sliceLength;
                            }
                        }
                    }

                    // write out what remains in the buffer, then flush.
                    if (cursor > 0) {
                        // Writes the partly filled tail, e.g. the single e left over in that
                        // example.
                        output.write(workingArrayRef, 0, cursor);
                    }
                    output.flush();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void clear() {
        chunks.clear();
        totalLength.set(0);
    }

    @Override
    public Iterator iterator() {
        return chunks.iterator();
    }
}
