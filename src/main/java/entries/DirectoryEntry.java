/*
 * A directory node that keeps its children in insertion order, with a name set that rejects
 * duplicates. updateTree sorts the children with EntryComparator and makes the middle one this
 * directory's child id. Entries before the middle chain leftward and entries after it chain
 * rightward. Sibling ids are read from each child's index, so indexes must be assigned before
 * updateTree runs.
 */
package entries;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DirectoryEntry extends Entry2 implements Iterable{

    private List children=new ArrayList();
    /**
     * Mirrors the names in children so addChild can reject a duplicate with one set lookup; the
     * match is exact and case-sensitive.
     */
    private Set childNames=new HashSet();

    public DirectoryEntry(String name){
        setName(name);
        setSize(0);
        setType((byte)1);
        setStartSector(0);
        setColor((byte)1);
    }

    public void addChild(Entry2 entry) throws IOException{
        String name=entry.getName();
        if(childNames.contains(name)){
            throw new IOException("Duplicate name \""+name+"\"");
        }
        childNames.add(name);
        children.add(entry);
    }

    public boolean removeChild(Entry2 entry){
        // Removal goes by the entry's equals, and the name is released only when the entry was
        // really in the list.
        boolean remove=children.remove(entry);
        if(remove){
            childNames.remove(entry.getName());
        }
        return remove;
    }

    public Iterator childIterator(){
        return children.iterator();
    }

    @Override
    public boolean isDirectory(){
        return true;
    }

    @Override
    public Iterator iterator(){
        return childIterator();
    }

    @Override
    protected void updateTree(){
        int next;
        if(children.size()>0){
            EntryComparator entryComparator=new EntryComparator();
            Entry2[] sorted=(Entry2[])children.toArray(new Entry2[0]);
            Arrays.sort(sorted,entryComparator);
            // Example with five sorted children s0 to s4: middle is 2, so s2 becomes the child id.
            // s1 points left to s0, s2 points left to s1 and right to s3, s3 points right to s4,
            // and s0 and s4 get no links.
            int middle=sorted.length/2;
            setChildId(sorted[middle].getIndex());
            sorted[0].setLeftSibling(null);
            sorted[0].setRightSibling(null);
            for(int index=1;index<middle;index++){
                sorted[index].setLeftSibling(sorted[index-1]);
                sorted[index].setRightSibling(null);
            }
            // With one child, middle is 0 and sorted[0] already had both links cleared.
            if(middle!=0){
                sorted[middle].setLeftSibling(sorted[middle-1]);
            }
            next=middle+1;
            // With one or two children the middle is the last entry, so it has no right neighbour
            // and nothing follows it.
            if(middle==sorted.length-1){
                sorted[middle].setRightSibling(null);
                return;
            }
            sorted[middle].setRightSibling(sorted[next]);
            // Each entry after the middle points right to the next; only the middle and the
            // entries before it carry left links.
            while(next<sorted.length-1){
                sorted[next].setLeftSibling(null);
                sorted[next].setRightSibling(sorted[next + 1]);
                next++;
            }
            int last=sorted.length-1;
            sorted[last].setLeftSibling(null);
            sorted[last].setRightSibling(null);
        }
    }

    public static class EntryComparator implements Comparator, Serializable{

        /**
         * Shorter names sort first; example: "B" comes before "AA". Among names of equal length,
         * "_VBA_PROJECT" sorts last, then names starting with "__" sort after the rest, and
         * remaining pairs compare case-insensitively.
         */
        public int compareEntries(Entry2 first,Entry2 second){
            String name=first.getName();
            String name2=second.getName();
            if(name.length()-name2.length()!=0){
                return name.length()-name2.length();
            }
            if(name.compareTo("_VBA_PROJECT")==0){
                return 1;
            }
            if(name2.compareTo("_VBA_PROJECT")==0){
                return -1;
            }
            if(name.startsWith("__")&&name2.startsWith("__")){
                return name.compareToIgnoreCase(name2);
            }
            if(name.startsWith("__")){
                return 1;
            }
            return name2.startsWith("__")?-1:name.compareToIgnoreCase(name2);
        }

        @Override
        public int compare(Object first,Object second){
            return compareEntries((Entry2)first,(Entry2)second);
        }
    }
}
