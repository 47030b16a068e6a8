package com.obvelin.uml.database;

/**
 * Handler of the hibernate.id tag of a method (XDoclet's Hibernate module): its column, type,
 * length, unsaved value and generator class, of which the generator class is required and one of
 * its choices. The unsaved value's default is the Hibernate mapping DTD's; the length shows
 * Hibernate's default column length, as the page takes a length that reads as a number.
 */
public class TagHandler extends TagAttributeHandler
{
    public static String TAG_NAME = "hibernate.id";

    public static String NAME_KEY = "column";

    public static String NAME_DEFAULT = "";

    public static String TYPE_KEY = "type";

    public static String TYPE_DEFAULT = "";

    public static String SIZE_KEY = "length";

    public static String SIZE_DEFAULT = "255";

    public static String DESCRIPTION_KEY = "unsaved-value";

    public static String DESCRIPTION_DEFAULT = "null";

    public static String CHOICE_KEY = "generator-class";

    public static String[] CHOICE_VALUES = {"uuid.hex", "uuid.string", "increment", "assigned", "native",
            "identity", "sequence", "hilo", "seqhilo", "foreign"};

    public static String CHOICE_DEFAULT = "";

    private static TagHandler instance = null;

    private TagHandler()
    {
        super(TAG_NAME, new String[] {NAME_KEY, TYPE_KEY, SIZE_KEY, DESCRIPTION_KEY, CHOICE_KEY});
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new TagHandler();
        }
        return instance;
    }

    /**
     * Column, type, length and unsaved value are accepted as written; the generator class must be
     * one of its choices (false for an empty value, null for any other).
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (!CHOICE_KEY.equals(attribute)) {
            return isKnownAttribute(attribute) ? Boolean.TRUE : null;
        }
        return checkChoice(CHOICE_VALUES, value);
    }

    /**
     * The generator class is required: a tag without it is reported.
     */
    public boolean hasDefaults()
    {
        return true;
    }
}
