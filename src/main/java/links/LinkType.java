package links;

import java.util.HashMap;
import java.util.Map;

public enum LinkType{

    /**
     * NONE uses -1 and the others run 1 to 4, so no type has the value 0.
     */
    NONE(-1), ///< Not a link
    URL(1), ///< A web page
    DOCUMENT(2), ///< A document
    EMAIL(3), ///< An email address
    FILE(4); ///< Some other file

    public int getValue() {
        return value;
    }

    private final int value;

    private LinkType(int value) {
        this.value = value;
    }

    /**
     * Keyed by getValue(); values are distinct, so no entry is overwritten.
     */
    private static final Map valueMap;
    static
    {
        valueMap = new HashMap();
        for (LinkType e : LinkType.values()) { valueMap.put(e.getValue(),e); }
    }

}
