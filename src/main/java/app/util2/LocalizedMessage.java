/*
 * Supplies a message pattern for a given locale and can be serialized.
 */
package app.util2;

import java.io.Serializable;
import java.util.Locale;

public interface LocalizedMessage extends Serializable {

    String getPattern(Locale locale);
}
