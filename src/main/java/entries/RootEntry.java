/*
 * The root directory record: a fixed name, type 5, start sector -2, and a size passed through
 * BlockSizes.scale with 64 before it is stored.
 */
package entries;

import blocks.BlockSizes;

public final class RootEntry extends DirectoryEntry {

    RootEntry(){
        super("Root Entry");
        setColor((byte)1);
        setType((byte)5);
        setStartSector(-2);
    }

    @Override
    public String getName(){
        return"Root Entry";
    }

    @Override
    public void setSize(int i){
        super.setSize(BlockSizes.scale(i,64));
    }
}
