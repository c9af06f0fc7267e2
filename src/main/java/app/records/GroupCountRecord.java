/*
 * Record holding one short count, written as exactly two bytes under sid 0x9c, with a bracketed
 * text dump from toString.
 */
package app.records;

import io.RecordOutput;

public final class GroupCountRecord extends DataRecord {

    private short count;

    @Override
    public short getSid() {
        return 0x9c;
    }

    @Override
    protected int getDataSize() {
        // Two bytes, matching serialize, which writes one short.
        return 2;
    }

    @Override
    public void serialize(RecordOutput out) {
        out.writeShort(getCount());
    }

    @Override
    public String toString() {
        return "[FNGROUPCOUNT]\n    .count            = " + (int) getCount() + "\n[/FNGROUPCOUNT]\n";
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
