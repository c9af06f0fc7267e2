/*
 * A 128-byte directory record kept as a byte array that typed field helpers read and write at
 * fixed offsets. The name sits at 0, the name length at 64, type at 66, color at 67, the left,
 * right and child ids at 68 to 79, the storage id at 80 to 95, further 32-bit fields from 96 to
 * 115, the start sector at 116 and the size at 120. Each setter updates both the Java value and
 * the bytes, and writeData emits the array as it stands.
 */
package entries;

import ids.StorageId;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import util.ByteField;
import util.IntField;
import util.ShortField;

public abstract class Entry2 implements Entry{

    private String name;
    private Entry rightSibling;
    private Entry leftSibling;
    /**
     * Allocated by the field initializer, so it exists before the constructor builds the helpers
     * that take it.
     */
    private byte[] data=new byte[128];
    private ShortField nameLength;
    private ByteField type;
    private ByteField color;
    private IntField leftSiblingId;
    private IntField rightSiblingId;
    private IntField childId;
    private StorageId storage;
    private IntField stateBits;
    private IntField creationTimeLow;
    private IntField creationTimeHigh;
    private IntField modifiedTimeLow;
    private IntField modifiedTimeHigh;
    private IntField startSector;
    private IntField size;
    /**
     * Stays -1 until EntryManager.updateEntries assigns the list position; linking to an entry
     * whose index is -1 writes the same id as linking to null.
     */
    private int index;

    public void writeData(OutputStream outputStream) throws IOException{
        outputStream.write(data);
    }

    protected Entry2(){
        Arrays.fill(data,(byte)0);
        nameLength=new ShortField(64);
        type=new ByteField(66);
        color=new ByteField(67);
        leftSiblingId=new IntField(68,-1,data);
        rightSiblingId=new IntField(72,-1,data);
        childId=new IntField(76,-1,data);
        storage=new StorageId(data,80);
        stateBits=new IntField(96,0,data);
        creationTimeLow=new IntField(100,0,data);
        creationTimeHigh=new IntField(104,0,data);
        modifiedTimeLow=new IntField(108,0,data);
        modifiedTimeHigh=new IntField(112,0,data);
        startSector=new IntField(116);
        size=new IntField(120,0,data);
        index=-1;
        setName("");
        // Both calls pass null, so both sibling ids are set to -1.
        setRightSibling(null);
        setLeftSibling(null);
    }

    protected int getIndex(){
        return index;
    }

    public String getName(){
        return name;
    }

    public int getSize(){
        return size.get();
    }

    public int getStartSector(){
        return startSector.get();
    }

    public abstract boolean isDirectory();

    protected abstract void updateTree();

    protected void setChildId(int i){
        childId.set(i,data);
    }

    protected void setIndex(int i){
        index=i;
    }

    // Stores at most 31 UTF-16 characters, zero-padded to 32, and the byte length including the terminator.
    protected void setName(String str){
        char[]charArray=str.toCharArray();
        // Example: a 40-character name keeps its first 31 characters and a name length of (31+1)*2
        // = 64; a 10-character name stores 22.
        int min=Math.min(charArray.length,31);
        name=new String(charArray,0,min);
        int offset=0;
        int position=0;
        while(position<min){
            new ShortField(offset,(short)charArray[position],data);
            offset+=2;
            // At most 32 two-byte slots are written, so the offset stays below 64 and the short
            // cast never wraps.
            offset=(short)offset;
            position++;
        }
        // Fills the slots after the name up to 32 with zeros, so the slot after the last character
        // is always a terminator; end is just reset to 32 on each pass.
        for(int end=32;position<end;end=32){
            new ShortField(offset,(short)0,data);
            offset+=2;
            offset=(short)offset;
            position++;
        }
        // Counts the terminating zero character, so an empty name stores a length of 2.
        nameLength.set((short)((min+1)*2),data);
    }

    public void setRightSibling(Entry entry){
        rightSibling=entry;
        rightSiblingId.set(entry==null ? -1 : ((Entry2)entry).getIndex(),data);
    }

    protected void setColor(byte b){
        color.set(b,data);
    }

    public void setLeftSibling(Entry entry){
        leftSibling=entry;
        leftSiblingId.set(entry==null ? -1 : ((Entry2)entry).getIndex(),data);
    }

    public StorageId getStorage(){
        return storage;
    }

    public void setStorage(StorageId storage){
        this.storage=storage;
        if(storage==null){
            // With no storage id, the 16 bytes at 80 to 95 are cleared.
            Arrays.fill(data,80,96,(byte)0);
        }else{
            storage.write(data,80);
        }
    }

    protected void setType(byte b){
        type.set(b,data);
    }

    protected void setSize(int i){
        size.set(i,data);
    }

    public void setStartSector(int i){
        startSector.set(i,data);
    }
}
