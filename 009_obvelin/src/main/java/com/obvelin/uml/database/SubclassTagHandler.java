package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler of a subclass tag (hibernate.subclass, hibernate.joined-subclass): some of the class
 * tag's attributes, none with a default, whose values are checked as the class tag checks them.
 */
public class SubclassTagHandler implements HibernateTagHandler
{
    private final String tagName;

    private final Map attributeValues = new HashMap();

    SubclassTagHandler(String tagName, String[] attributes)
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

    public Boolean checkValue(String attribute, String value)
    {
        return attributeValues.containsKey(attribute) ? ClassTagHandler.getInstance().checkValue(attribute, value) : null;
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
