package app.buffer;

public final class BufferTableReader extends BufferTable {
    // Follows the offset stored in vtable slot 6 and reads the int found there.
    public final int getIndirectInt() {
        int pos;
        int offset = getVtableShort(6);
        if (offset != 0) {
            pos = offset + this.position;
            // The int stored here is an offset relative to its own position.
            pos += buffer.getInt(pos);
            pos = buffer.getInt(pos);
        } else {
            pos = 0;
        }
        return pos;
    }
}
