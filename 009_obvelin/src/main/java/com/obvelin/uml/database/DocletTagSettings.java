package com.obvelin.uml.database;

/**
 * The hibernate.joined-subclass tag of a class: its table, schema, proxy, laziness and dynamic
 * update and insert, under the class tag's attribute names.
 */
public class DocletTagSettings
{
    public static String TAG_NAME = "hibernate.joined-subclass";

    private static HibernateTagHandler instance = null;

    public static HibernateTagHandler getInstance()
    {
        if (instance == null) {
            instance = new SubclassTagHandler(TAG_NAME, new String[] {ClassTagHandler.TABLE_KEY,
                    ClassTagHandler.SCHEMA_KEY, ClassTagHandler.PROXY_KEY, ClassTagHandler.LAZY_KEY,
                    ClassTagHandler.DYNAMIC_UPDATE_KEY, ClassTagHandler.DYNAMIC_INSERT_KEY});
        }
        return instance;
    }
}
