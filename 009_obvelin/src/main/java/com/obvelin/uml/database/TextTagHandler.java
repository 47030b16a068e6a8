package com.obvelin.uml.database;

/**
 * Handler of the hibernate.joined-subclass-key tag of a class (XDoclet's Hibernate module): the
 * key column of a joined subclass, which the tag requires.
 */
public class TextTagHandler extends TagAttributeHandler
{
    public static String TAG_NAME = "hibernate.joined-subclass-key";

    public static String VALUE_KEY = "column";

    public static String DEFAULT_VALUE = "";

    private static TextTagHandler instance = null;

    private TextTagHandler()
    {
        super(TAG_NAME, new String[] {VALUE_KEY});
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new TextTagHandler();
        }
        return instance;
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

    public boolean hasDefaults()
    {
        return true;
    }
}
