/*
 * Base for reading a table out of a ByteBuffer; getVtableShort reads a 16-bit entry at vtableStart
 * plus offset, or 0 past vtableLength.
 */
package app.buffer;

import aa.e_2;

import java.nio.ByteBuffer;

public abstract class BufferTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableLength;

    public BufferTable() {
        if (e_2.F == null) {
            e_2.F = new e_2();
        }
    }

    public final int getVtableShort(int offset) {
        return (offset < vtableLength) ? buffer.getShort(vtableStart + offset) : 0;
    }
}
