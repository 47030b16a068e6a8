package com.obvelin.uml.database;

/**
 * Handler of the hibernate.version tag of a method (XDoclet's Hibernate module): the column of the
 * version number, its type, the access strategy and the unsaved value, none required; the type,
 * access and unsaved value are one of their choices, their defaults those of the Hibernate mapping
 * DTD. One version or timestamp property stands in a class hierarchy.
 */
public class TagConstants extends TagAttributeHandler
{
    public static String TAG_NAME = "hibernate.version";

    public static String VALUE_PARAM = "column";

    public static String VALUE_DEFAULT = "";

    public static String TYPE_PARAM = "type";

    public static String[] TYPE_CHOICES = {"integer", "short", "long", "timestamp", "calendar"};

    public static String TYPE_DEFAULT = "integer";

    public static String KIND_PARAM = "access";

    public static String[] KIND_CHOICES = {"field", "property", "ClassName"};

    public static String KIND_DEFAULT = "property";

    public static String MODE_PARAM = "unsaved-value";

    public static String[] MODE_CHOICES = {"null", "negative", "undefined"};

    public static String MODE_DEFAULT = "undefined";

    private static TagConstants instance = null;

    private TagConstants()
    {
        super(TAG_NAME, new String[] {VALUE_PARAM, TYPE_PARAM, KIND_PARAM, MODE_PARAM});
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new TagConstants();
        }
        return instance;
    }

    /**
     * Any column is accepted; type, access and unsaved value must be one of their choices (false
     * for an empty value, null for any other).
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (VALUE_PARAM.equals(attribute)) {
            return Boolean.TRUE;
        }
        String[] choices = TYPE_PARAM.equals(attribute) ? TYPE_CHOICES : KIND_PARAM.equals(attribute) ? KIND_CHOICES
                : MODE_PARAM.equals(attribute) ? MODE_CHOICES : null;
        return choices == null ? null : checkChoice(choices, value);
    }

    public boolean hasDefaults()
    {
        return false;
    }
}
