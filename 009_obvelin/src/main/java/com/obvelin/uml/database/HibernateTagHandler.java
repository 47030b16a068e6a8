package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.Map;

/**
 * Handler of one XDoclet Hibernate tag: knows its attributes, their defaults, checks their values
 * and writes the tag.
 */
public interface HibernateTagHandler
{
    boolean isKnownAttribute(String name);

    Boolean getAttributeDefault(String name);

    Map getValues(String[] attributes);

    StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer);

    Boolean checkValue(String attribute, String value);

    boolean hasAttributes();

    boolean hasDefaults();
}
