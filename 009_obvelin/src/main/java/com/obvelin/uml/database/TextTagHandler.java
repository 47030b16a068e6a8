package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler of the hibernate.joined-subclass-key tag of a class (XDoclet's Hibernate module): the
 * key column of a joined subclass, which the tag requires.
 */
public class TextTagHandler implements HibernateTagHandler
{
    public static String TAG_NAME = "hibernate.joined-subclass-key";

    public static String VALUE_KEY = "column";

    public static String DEFAULT_VALUE = "";

    private static TextTagHandler instance = null;

    private final Map attributeValues = new HashMap();

    private TextTagHandler()
    {
        attributeValues.put(VALUE_KEY, Boolean.TRUE);
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new TextTagHandler();
        }
        return instance;
    }

    public boolean isKnownAttribute(String name)
    {
        return TagFormatter.isKnown(attributeValues, name);
    }

    public Boolean getAttributeDefault(String name)
    {
        return TagFormatter.defaultFor(attributeValues, name);
    }

    public Map getValues(String[] attributes)
    {
        return TagFormatter.collectValues(attributeValues, TAG_NAME, attributes);
    }

    public StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer)
    {
        return TagFormatter.format(attributeValues, TAG_NAME, tag, values, buffer);
    }

    /**
     * The column must not be empty.
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (VALUE_KEY.equals(attribute)) {
            return Boolean.valueOf(value != null && value.length() != 0);
        }
        return null;
    }

    public boolean hasAttributes()
    {
        return TagFormatter.hasEntries(attributeValues);
    }

    public boolean hasDefaults()
    {
        return true;
    }
}
