package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the handlers of one XDoclet Hibernate tag whose attributes stand in a map of attribute
 * name to default flag: reads, writes and lists the tag through TagFormatter; the subclass checks
 * the values.
 */
public abstract class TagAttributeHandler implements HibernateTagHandler
{
    private final String tagName;

    private final Map attributeValues = new HashMap();

    protected TagAttributeHandler(String tagName, String[] attributes)
    {
        this.tagName = tagName;
        for (int i = 0; i < attributes.length; i++) {
            attributeValues.put(attributes[i], Boolean.TRUE);
        }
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
        return TagFormatter.collectValues(attributeValues, tagName, attributes);
    }

    public StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer)
    {
        return TagFormatter.format(attributeValues, tagName, tag, values, buffer);
    }

    public boolean hasAttributes()
    {
        return TagFormatter.hasEntries(attributeValues);
    }

    /**
     * True when the value is one of the choices, false when it is empty, else null.
     */
    protected static Boolean checkChoice(String[] choices, String value)
    {
        if (value == null || value.length() == 0) {
            return Boolean.FALSE;
        }
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].equals(value)) {
                return Boolean.TRUE;
            }
        }
        return null;
    }
}
