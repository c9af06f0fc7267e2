/*
 * Collects localized message patterns with their arguments and joins the formatted results with ":
 * ". add appends to two parallel lists, templates and arguments, which stay aligned by index.
 * formatAll reads them in pairs on each getMessage call, so each pattern is fetched and formatted
 * in the requested locale every time.
 */
package app.util2;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageBuilder implements Serializable {

    private Throwable throwable;
    private List templates;
    private List arguments;
    private Map extras;

    public MessageBuilder(Throwable throwable) {
        this.throwable = throwable;
        this.templates = new ArrayList<>();
        this.arguments = new ArrayList<>();
        this.extras = new HashMap<>();
    }

    private String formatAll(Locale locale, String separator) {
        StringBuilder result = new StringBuilder();
        int count = templates.size();
        int appended = 0;
        // The separator goes only between entries. For example, patterns "File {0}" with args
        // {a.txt} and "not found" with no args give "File a.txt: not found". With no entries the
        // result is an empty string.
        for (int i = 0; i < count; i++) {
            LocalizedMessage msgprovider = (LocalizedMessage) templates.get(i);
            Object[] args = (Object[]) arguments.get(i);
            String template = msgprovider.getPattern(locale);
            MessageFormat format = new MessageFormat(template, locale);
            String message = format.format(args);
            result.append(message);
            appended++;
            if (appended < count)
                result.append(separator);
        }
        return result.toString();
    }

    public void add(LocalizedMessage msgprovider, Object... args) {
        templates.add(msgprovider);
        // Nested arrays in args are flattened, so add(m, x, new Object[]{y, z}) fills placeholders
        // {0}, {1} and {2}.
        arguments.add(ArrayUtils.flatten(args));
    }

    public String getMessage() {
        return getMessage(Locale.getDefault());
    }

    public String getEnglishMessage() {
        return getMessage(Locale.US);
    }

    public String getMessage(Locale locale) {
        return formatAll(locale, ": ");
    }
}
