package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler of the hibernate.timestamp tag of a method (XDoclet's Hibernate module): the column of
 * the timestamp, not required. One timestamp or version property stands in a class hierarchy.
 */
public class MethodTagName implements HibernateTagHandler
{
    public static String TAG_NAME = "hibernate.timestamp";

    public static String PARAM_NAME = "column";

    public static String EMPTY_VALUE = "";

    private static MethodTagName instance = null;

    private final Map attributeValues = new HashMap();

    private MethodTagName()
    {
        attributeValues.put(PARAM_NAME, Boolean.TRUE);
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new MethodTagName();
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
     * Any column is accepted.
     */
    public Boolean checkValue(String attribute, String value)
    {
        return PARAM_NAME.equals(attribute) ? Boolean.TRUE : null;
    }

    public boolean hasAttributes()
    {
        return TagFormatter.hasEntries(attributeValues);
    }

    public boolean hasDefaults()
    {
        return false;
    }
}
