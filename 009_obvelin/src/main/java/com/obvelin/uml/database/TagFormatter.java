package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.thoughtworks.qdox.model.DocletTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The shared work of the Hibernate tag handlers over their attribute maps (attribute name to
 * Boolean): reading a tag's name="value" parameters and writing a tag line.
 */
public class TagFormatter
{
    public static boolean isKnown(Map attributes, String name)
    {
        return attributes.containsKey(name);
    }

    /**
     * Returns the Boolean the map holds for the attribute, or null for an unknown one.
     */
    public static Boolean defaultFor(Map attributes, String name)
    {
        return (Boolean) attributes.get(name);
    }

    public static boolean hasEntries(Map attributes)
    {
        return !attributes.isEmpty();
    }

    /**
     * Whether any known attribute has a default.
     */
    public static boolean hasDefaultEntries(Map attributes, Map defaults)
    {
        for (Iterator i = attributes.keySet().iterator(); i.hasNext();) {
            if (Boolean.TRUE.equals(defaults.get(i.next()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a tag's name="value" parameters into a map, without the quotes. Parameters of
     * attributes the tag does not know, and parameters without a value, are logged and left out.
     */
    public static Map collectValues(Map attributes, String tagName, String[] parameters)
    {
        parameters = joinParameters(parameters);
        Map values = new HashMap();
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            int equals = parameters[i].indexOf('=');
            String name = equals < 0 ? parameters[i] : parameters[i].substring(0, equals).trim();
            if (equals < 0 || !attributes.containsKey(name)) {
                DatabasePlugin.info(tagName + "->" + parameters[i]); //$NON-NLS-1$
                continue;
            }
            values.put(name, unquote(parameters[i].substring(equals + 1).trim()));
        }
        return values;
    }

    /**
     * Appends the line "@tagName name="value" ..." to the buffer: the given values of known
     * attributes, then the parameters of the existing tag (may be null) that name no known
     * attribute, as they were written.
     */
    public static StringBuffer format(Map attributes, String tagName, DocletTag tag, Map values,
            StringBuffer buffer)
    {
        buffer.append('@').append(tagName);
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (attributes.containsKey(entry.getKey())) {
                buffer.append(' ').append(entry.getKey()).append("=\"").append(entry.getValue()).append('"'); //$NON-NLS-1$
            }
        }
        String[] parameters = tag == null ? null : joinParameters(tag.getParameters());
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            int equals = parameters[i].indexOf('=');
            if (equals < 0 || !attributes.containsKey(parameters[i].substring(0, equals).trim())) {
                buffer.append(' ').append(parameters[i]);
            }
        }
        return buffer.append('\n');
    }

    /**
     * The lines "@name value" of the given tags, as they were written.
     */
    public static StringBuffer format(DocletTag[] tags)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tags.length; i++) {
            buffer.append('@').append(tags[i].getName()).append(' ').append(tags[i].getValue()).append('\n');
        }
        return buffer;
    }

    /**
     * QDox hands a tag's parameters as tokens, name, "=" and the value without its quotes: each
     * such three become one name="value" parameter again.
     */
    private static String[] joinParameters(String[] parameters)
    {
        if (parameters == null) {
            return null;
        }
        List joined = new ArrayList();
        for (int i = 0; i < parameters.length; i++) {
            if (i + 2 < parameters.length && "=".equals(parameters[i + 1])) { //$NON-NLS-1$
                joined.add(parameters[i] + "=\"" + parameters[i + 2] + '"'); //$NON-NLS-1$
                i += 2;
            } else {
                joined.add(parameters[i]);
            }
        }
        return (String[]) joined.toArray(new String[joined.size()]);
    }

    private static String unquote(String value)
    {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
