package com.obvelin.uml.database;

/**
 * Handler of the hibernate.generator-param tag of a method (XDoclet's Hibernate module): a
 * parameter of the id's generator, its name and value both required; a method may carry any
 * number of them. A new parameter starts empty.
 */
public class Defaults extends TagAttributeHandler
{
    public static String TAG = "hibernate.generator-param";

    public static String NAME_KEY = "name";

    public static String DEFAULT_NAME = "";

    public static String NAME = DEFAULT_NAME;

    public static String TYPE_KEY = "value";

    public static String DEFAULT_TYPE = "";

    public static String TYPE = DEFAULT_TYPE;

    private static Defaults instance = null;

    private Defaults()
    {
        super(TAG, new String[] {NAME_KEY, TYPE_KEY});
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new Defaults();
        }
        return instance;
    }

    /**
     * Name and value must not be empty.
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (isKnownAttribute(attribute)) {
            return Boolean.valueOf(value != null && value.length() != 0);
        }
        return null;
    }

    /**
     * Name and value are required: a tag without them is reported.
     */
    public boolean hasDefaults()
    {
        return true;
    }
}
