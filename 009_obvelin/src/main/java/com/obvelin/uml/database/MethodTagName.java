package com.obvelin.uml.database;

/**
 * Handler of the hibernate.timestamp tag of a method (XDoclet's Hibernate module): the column of
 * the timestamp, not required. One timestamp or version property stands in a class hierarchy.
 */
public class MethodTagName extends TagAttributeHandler
{
    public static String TAG_NAME = "hibernate.timestamp";

    public static String PARAM_NAME = "column";

    public static String EMPTY_VALUE = "";

    private static MethodTagName instance = null;

    private MethodTagName()
    {
        super(TAG_NAME, new String[] {PARAM_NAME});
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new MethodTagName();
        }
        return instance;
    }

    /**
     * Any column is accepted.
     */
    public Boolean checkValue(String attribute, String value)
    {
        return PARAM_NAME.equals(attribute) ? Boolean.TRUE : null;
    }

    public boolean hasDefaults()
    {
        return false;
    }
}
