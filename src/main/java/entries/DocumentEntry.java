/*
 * A leaf entry of a given size: it marks itself type 2, holds the Document it describes, has no
 * children, and so its updateTree does nothing.
 */
package entries;

import filesystem.Document;

public class DocumentEntry extends Entry2 {
    private Document stream = null;

    public DocumentEntry(String name, int size) {
        setName(name);
        setSize(size);
        setColor((byte) 1);
        setType((byte) 2);
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    public Document getStream() {
        return this.stream;
    }

    public void setStream(Document stream) {
        this.stream = stream;
    }

    public void setSizeValue(int size) {
        setSize(size);
    }

    @Override
    protected void updateTree() {
    }
}
