package com.obvelin.uml.database;

/**
 * Handler of the hibernate.property tag of a method (XDoclet's Hibernate module): its column,
 * type, length, the not-null, unique, insert and update flags and its formula, none required;
 * the flags' defaults are those of the Hibernate mapping DTD; the length shows Hibernate's default
 * column length, as the page takes a length that reads as a number.
 */
public class TagDefinitions extends TagAttributeHandler
{
    public static String TAG_NAME = "hibernate.property";

    public static String VALUE_KEY = "column";

    public static String DEFAULT_VALUE = "";

    public static String TYPE_KEY = "type";

    public static String DEFAULT_TYPE = "";

    public static String SECOND_KEY = "length";

    public static String DEFAULT_SECOND = "255";

    public static String FLAG_ONE_KEY = "not-null";

    public static boolean DEFAULT_FLAG_ONE = false;

    public static String FLAG_TWO_KEY = "unique";

    public static boolean DEFAULT_FLAG_TWO = false;

    public static String FLAG_THREE_KEY = "insert";

    public static boolean DEFAULT_FLAG_THREE = true;

    public static String FLAG_FOUR_KEY = "update";

    public static boolean DEFAULT_FLAG_FOUR = true;

    public static String DESCRIPTION_KEY = "formula";

    public static String DEFAULT_DESCRIPTION = "";

    private static TagDefinitions instance = null;

    private TagDefinitions()
    {
        super(TAG_NAME, new String[] {VALUE_KEY, TYPE_KEY, SECOND_KEY, FLAG_ONE_KEY, FLAG_TWO_KEY, FLAG_THREE_KEY,
                FLAG_FOUR_KEY, DESCRIPTION_KEY});
    }

    public static HibernateTagHandler getParser()
    {
        if (instance == null) {
            instance = new TagDefinitions();
        }
        return instance;
    }

    /**
     * Column, type, length and formula are accepted as written; a flag must be "true" or "false"
     * (false for an empty value, null for any other).
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (!isKnownAttribute(attribute)) {
            return null;
        }
        if (!FLAG_ONE_KEY.equals(attribute) && !FLAG_TWO_KEY.equals(attribute) && !FLAG_THREE_KEY.equals(attribute)
                && !FLAG_FOUR_KEY.equals(attribute)) {
            return Boolean.TRUE;
        }
        if (value == null || value.length() == 0) {
            return Boolean.FALSE;
        }
        return "true".equals(value) || "false".equals(value) ? Boolean.TRUE : null;
    }

    public boolean hasDefaults()
    {
        return false;
    }
}
