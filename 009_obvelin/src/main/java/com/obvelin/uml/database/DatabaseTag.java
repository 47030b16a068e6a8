package com.obvelin.uml.database;

/**
 * Handler of the hibernate.mapping tag of a class (XDoclet's Hibernate module): the mapping's
 * schema, default cascade and auto-import, none of them required.
 */
public class DatabaseTag extends TagAttributeHandler
{
    public static String TAG = "hibernate.mapping";

    public static String VALUE_KEY = "schema";

    public static String DEFAULT_VALUE = "";

    public static String TYPE_KEY = "default-cascade";

    public static String[] TYPES = {"none", "save-update"};

    public static String DEFAULT_TYPE = "none";

    public static String FLAG_KEY = "auto-import";

    public static boolean DEFAULT_FLAG = true;

    private static DatabaseTag instance = null;

    private DatabaseTag()
    {
        super(TAG, new String[] {VALUE_KEY, TYPE_KEY, FLAG_KEY});
    }

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new DatabaseTag();
        }
        return instance;
    }

    /**
     * Any schema is accepted; the cascade must be one of TYPES and auto-import "true" or
     * "false" (false for an empty value, null for any other).
     */
    public Boolean checkValue(String attribute, String value)
    {
        if (VALUE_KEY.equals(attribute)) {
            return Boolean.TRUE;
        }
        if (value == null || value.length() == 0) {
            return TYPE_KEY.equals(attribute) || FLAG_KEY.equals(attribute) ? Boolean.FALSE : null;
        }
        if (TYPE_KEY.equals(attribute)) {
            for (int i = 0; i < TYPES.length; i++) {
                if (TYPES[i].equals(value)) {
                    return Boolean.TRUE;
                }
            }
        } else if (FLAG_KEY.equals(attribute) && ("true".equals(value) || "false".equals(value))) {
            return Boolean.TRUE;
        }
        return null;
    }

    public boolean hasDefaults()
    {
        return false;
    }
}
