/*
 * Reads and writes tagged fields over an Android Parcel. Each field written after writeTag is
 * framed as an int size, an int tag and then the payload. closeFrame goes back and fills in the
 * size once the payload is complete. On reading, skipToTag hops from frame to frame using those
 * sizes and leaves the parcel at the requested payload. createSubStream opens a nested stream over
 * the same Parcel that shares the method and class caches.
 */
package io.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelStream extends ParcelBase {

    public final Parcel parcel;
    public final int start, end;

    public final String indent;

    /**
     * Maps each written tag to the parcel position of its size slot, which closeFrame patches.
     */
    public final SparseIntArray positions = new SparseIntArray();

    @Override
    public void writeTag(int tag) {
        // The previous frame is given its size before a new one starts.
        closeFrame();
        positions.put(frameStart = tag, parcel.dataPosition());
        // A placeholder size, overwritten later by closeFrame.
        parcel.writeInt(0);
        parcel.writeInt(tag);
    }

    /**
     * frameStart is the tag of the frame being written, or -1 when there is none. cursorPos is
     * where the next frame header will be read. currentTag is the tag read last, or -1 before any
     * has been read.
     */
    public int frameStart = -1, cursorPos = 0, currentTag = -1;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelStream(Parcel parcel, int start, int end, String indent,
                         ArrayMap<String, Method> readCache,
                         ArrayMap<String, Method> writeCache,
                         ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        cursorPos = start;
        this.indent = indent;
    }

    @Override
    public void closeFrame() {
        final int frameStart = this.frameStart;
        if (frameStart >= 0) {
            final int sizeIndex = positions.get(frameStart),
                    uid = parcel.dataPosition();
            parcel.setDataPosition(sizeIndex);
            // The size counts from the size slot to the current end, so it includes the two header
            // ints. A frame at 100 whose payload ends at 120 gets size 20.
            parcel.writeInt(uid - sizeIndex);
            parcel.setDataPosition(uid);
        }
    }

    @Override
    public ParcelBase createSubStream() {
        // The child starts at the current position and ends where the next frame begins. Before
        // any frame has been skipped, it takes this stream's end instead.
        return new ParcelStream(parcel, parcel.dataPosition(), cursorPos == start ? end : cursorPos,
                new StringBuilder().append(indent).append("  ").toString(), readCache, writeCache, classCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int creator = parcel.readInt();
        // writeByteArray writes -1 to mark null, and any negative length reads back as null.
        if (creator < 0) { return null; }

        byte[] result = new byte[creator];
        parcel.readByteArray(result);
        return result;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean skipToTag(int tag) {
        // Linear search
        while (cursorPos < end) {
            if (currentTag == tag) {
                return true;
            } else if (String.valueOf(currentTag).compareTo(String.valueOf(tag)) > 0) {
                return false;
            }
            // After the header is read, the parcel sits at that frame's payload, so a match leaves
            // the reads positioned on it.
            parcel.setDataPosition(cursorPos);
            int size = parcel.readInt();
            currentTag = parcel.readInt();
            cursorPos += size;
        }
        // At the end of the range, the result is true only if the last frame read carries the
        // wanted tag.
        return currentTag == tag;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }
}
