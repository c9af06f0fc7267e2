/*
 * Holds the flat list of directory entries, with a RootEntry added first by the constructor, and
 * turns it into its on-disk form. updateEntries numbers the non-null entries in list order and
 * then lets each one rebuild its sibling links. writeEntries writes each entry's 128 bytes to a
 * sector stream and records that stream's start sector in the header.
 */
package entries;

import codec.CodecConfig;

import filesystem.SectorStream;

import header.Header;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.LogFactory;
import util.Logger;

public final class EntryManager{

    private static final Logger LOG=LogFactory.getLogger(EntryManager.class);
    private final List entries=new ArrayList();
    private final Header header;
    private final CodecConfig codecConfig;

    public EntryManager(Header header){
        this.header=header;
        this.codecConfig=header.getCodecConfig();
        addEntry(new RootEntry());
    }

    public void addEntry(Entry2 entry){
        entries.add(entry);
    }

    public RootEntry getRoot(){
        // Relies on the RootEntry from the constructor still being at position 0.
        return(RootEntry)entries.get(0);
    }

    public int getStartSector(){
        return header.getDirectorySector();
    }

    public void updateEntries(){
        ArrayList indexed=new ArrayList();
        Iterator it=entries.iterator();
        int i=0;
        while(it.hasNext()){
            Entry2 entry=(Entry2)it.next();
            if(entry!=null){
                // Null entries are skipped, so indexes stay consecutive and match the order
                // writeEntries writes records in.
                entry.setIndex(i);
                indexed.add(entry);
                i++;
            }
        }
        // Second pass: tree links read neighbour indexes, so every index has to be set before any
        // updateTree call.
        Iterator indexedIterator=indexed.iterator();
        while(indexedIterator.hasNext()){
            ((Entry2)indexedIterator.next()).updateTree();
        }
    }

    public void removeEntry(Entry2 entry){
        entries.remove(entry);
    }

    public void setStartSector(int startSector){
        header.setDirectorySector(startSector);
    }

    public void writeEntries(SectorStream stream)throws IOException{
        OutputStream out=stream.getOutputStream();
        for(Entry2 entry : (List<Entry2>)entries){
            if(entry!=null){
                entry.writeData(out);
            }
        }
        out.close();
        // The start sector is read after the output is closed, and the header is written only when
        // it differs.
        if(getStartSector()!=stream.getStartSector()){
            setStartSector(stream.getStartSector());
        }
    }
}
