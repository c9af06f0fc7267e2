/*
 * Holds a size and a bit width; the quarter size is size / 4 by integer division, and the maximum
 * index is one less than that.
 */
package codec;

public final class CodecConfig {
    private short bitWidth;
    private int size;

    protected CodecConfig(int size, short bitWidth) {
        this.size = size;
        this.bitWidth = bitWidth;
    }

    /**
     * For example, 512 gives 128 (max index 127) and 4096 gives 1024 (max index 1023).
     */
    public final int getQuarterSize() {
        return this.size / 4;
    }

    public final int getSize() {
        return this.size;
    }

    public final short getBitWidth() {
        return this.bitWidth;
    }

    public final int getMaxIndex() {
        return getQuarterSize() - 1;
    }
}
