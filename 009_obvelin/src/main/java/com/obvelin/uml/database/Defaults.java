package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler of the hibernate.generator-param tag of a method (XDoclet's Hibernate module): a
 * parameter of the id's generator, its name and value both required; a method may carry any
 * number of them. A new parameter starts empty.
 */
public class Defaults implements HibernateTagHandler
{
    public static String TAG = "hibernate.generator-param";

    public static String NAME_KEY = "name";

    public static String DEFAULT_NAME = "";

    public static String NAME = DEFAULT_NAME;

    public static String TYPE_KEY = "value";

    public static String DEFAULT_TYPE = "";

    public static String TYPE = DEFAULT_TYPE;

    private static Defaults instance = null;

    private final Map attributeValues = new HashMap();

    private Defaults()
    {
        attributeValues.put(NAME_KEY, Boolean.TRUE);
        attributeValues.put(TYPE_KEY, Boolean.TRUE);
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new Defaults();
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
        return TagFormatter.collectValues(attributeValues, TAG, attributes);
    }

    public StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer)
    {
        return TagFormatter.format(attributeValues, TAG, tag, values, buffer);
    }

    /**
     * Name and value must not be empty.
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (attributeValues.containsKey(attribute)) {
            return Boolean.valueOf(value != null && value.length() != 0);
        }
        return null;
    }

    public boolean hasAttributes()
    {
        return TagFormatter.hasEntries(attributeValues);
    }

    /**
     * Name and value are required: a tag without them is reported.
     */
    public boolean hasDefaults()
    {
        return true;
    }
}
