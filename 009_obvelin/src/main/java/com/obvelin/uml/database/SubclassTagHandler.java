package com.obvelin.uml.database;

/**
 * Handler of a subclass tag (hibernate.subclass, hibernate.joined-subclass): some of the class
 * tag's attributes, none with a default, whose values are checked as the class tag checks them.
 */
public class SubclassTagHandler extends TagAttributeHandler
{

    SubclassTagHandler(String tagName, String[] attributes)
    {
        super(tagName, attributes);
    }

    public Boolean checkValue(String attribute, String value)
    {
        return isKnownAttribute(attribute) ? ClassTagHandler.getInstance().checkValue(attribute, value) : null;
    }

    public boolean hasDefaults()
    {
        return false;
    }
}
