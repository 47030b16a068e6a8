/*
 * Serves as the single shared handler for the "hibernate.discriminator" doclet tag, with six
 * attributes: column, type, length, not-null, force and insert. On first use it fills a values map
 * and a defaults map and passes them to TagFormatter for lookup, collection and formatting.
 * checkValue validates one attribute value without using either map. Column is the only attribute
 * whose default flag is true; type is checked against Hibernate's basic types, and length must
 * parse as an int.
 */
package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.type.TypeFactory;

public class DiscriminatorTagHandler implements HibernateTagHandler 
{
    public static String DISCRIMINATOR_TAG = "hibernate.discriminator";

    private static DiscriminatorTagHandler instance = null;
     
    /**
     * Maps the six attribute names to their *_VALUE flags, all true.
     */
    private static Map     attributeValues   = null;
    
    /**
     * Maps the same names to their *_DEFAULT flags; only COLUMN_DEFAULT is true, and the other
     * five are false.
     */
    private static Map     attributeDefaults = null;

    /**
     * Becomes true only after both maps are built; checkValue does not consult it.
     */
    private static boolean initialized       = false;

    private DiscriminatorTagHandler() 
    {
    }
    
    /**
     * Hibernate Discriminator Tag Handler
     */
    public static HibernateTagHandler getInstance()
    {
        if (instance == null)
        {
            instance = new DiscriminatorTagHandler();
        }
        return instance;
    }
    
    /**
     * Initialize the Hibernate discriminator tag handler.
     * <p>
     * Initialize the <code>values</code> and <code>defaults</code> maps. Once
     * the maps have been loaded the initialized flag prevents this method from
     * re-initializing them.
     */
    private static void initialize()
    {

        // Runs once; later calls see the flag and keep the existing unmodifiable maps.
        if (! initialized) {
            
            // Load values
            HashMap map = new HashMap();
            map.put(COLUMN_KEY,                 COLUMN_VALUE);
            map.put(TYPE_KEY,                   TYPE_VALUE);
            map.put(LENGTH_KEY,                 LENGTH_VALUE);
            map.put(NOT_NULL_KEY,               NOT_NULL_VALUE);
            map.put(FORCE_KEY,                  FORCE_VALUE);
            map.put(INSERT_KEY,                 INSERT_VALUE);
            attributeValues = Collections.unmodifiableMap(map);
            
            // Load defaults
            map = new HashMap();
            map.put(COLUMN_KEY,                 COLUMN_DEFAULT);
            map.put(TYPE_KEY,                   TYPE_DEFAULT);
            map.put(LENGTH_KEY,                 LENGTH_DEFAULT);
            map.put(NOT_NULL_KEY,               NOT_NULL_DEFAULT);
            map.put(FORCE_KEY,                  FORCE_DEFAULT);
            map.put(INSERT_KEY,                 INSERT_DEFAULT);
            attributeDefaults = Collections.unmodifiableMap(map);
            
            initialized = true;
        }
    }

    /**
     * Check if the tag value is one that is known by the discriminator tag
     * handler.
     */
    public boolean isKnownAttribute(String name)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.isKnown(attributeValues, name);
    }

    /**
     * Return a default value for a discriminator tag attribute.
     */
    public Boolean getAttributeDefault(String name)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.defaultFor(attributeDefaults, name);
    }
    
    /**
     * Retrieve a map holding attribute values
     */
    public Map     getValues(String[] attributes)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.collectValues(attributeValues, DISCRIMINATOR_TAG, attributes);
    }
    
    /**
     * Format discriminator tag
     */
    public StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.format(attributeValues, DISCRIMINATOR_TAG, tag, values, buffer);
    }
    
    /**
     * Check value for correctness
     */
    public Boolean checkValue(String attribute, String value)
    {
        // column
        if (COLUMN_KEY.equals(attribute)) {
            // Any column text is accepted, including null or empty.
            return new Boolean(true);
        }
        
        // type
        if (TYPE_KEY.equals(attribute)) {
            // Unlike the boolean attributes below, an unrecognised type name gives FALSE rather
            // than null. TypeFactory.basic looks the name up among Hibernate's basic types and
            // returns null when none matches, so "string" passes.
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if (TypeFactory.basic(value) != null) {
                return new Boolean(true);
            } else {
                return new Boolean(false);
            }
        }
        
        // length
        if (LENGTH_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else {
                try {
                    // Only whether the text parses matters, and the number is discarded. "255" and
                    // "-1" both give TRUE, while "12a" or a value beyond int range throws
                    // NumberFormatException and gives FALSE.
                    Integer.parseInt(value);
                    return new Boolean(true);
                } catch (NumberFormatException e) {
                    return new Boolean(false);
                }
            }
        }
        
        // not-null
        if (NOT_NULL_KEY.equals(attribute)) {
            // Not-null, force and insert share one rule: null or empty gives FALSE, exactly "true"
            // or "false" gives TRUE, and other text such as "yes" gives null.
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }  
        
        // force
        if (FORCE_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }     

        // insert
        if (INSERT_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }                  
        
        // Unknown attribute names, and a null name, fall through to null.
        return null;
    }
    
    /**
     * Check if there are any discriminator tag attributes
     * 
     * @return Returns <code>true</code> if there are any attributes,
     *         <code>false</code> otherwise.
     */
    public boolean hasAttributes()
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.hasEntries(attributeValues);
    }

    /**
     * Check if there are any discriminator tag attributes that have default
     * values
     * 
     * @return Returns <code>true</code> if there are any attributes with
     *         defaults, <code>false</code> otherwise.
     */
    public boolean hasDefaults()
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.hasDefaultEntries(attributeValues, attributeDefaults);
    }
    
    // COLUMN attribute
    public static String  COLUMN_KEY           = "column";
    /**
     * The only default flag set to true in this handler.
     */
    public static Boolean COLUMN_DEFAULT       = new Boolean(true);
    public static Boolean COLUMN_VALUE         = new Boolean(true);
    public static String  COLUMN_EMPTY         = "";
    
    // TYPE attribute
    public static String  TYPE_KEY             = "type";
    public static Boolean TYPE_DEFAULT         = new Boolean(false);
    public static Boolean TYPE_VALUE           = new Boolean(true);
    /**
     * Name of Hibernate's built-in string type, read from the type object.
     */
    public static String  TYPE_DEFAULT_NAME    = Hibernate.STRING.getName();

    // LENGTH attribute
    public static String  LENGTH_KEY           = "length";
    public static Boolean LENGTH_DEFAULT       = new Boolean(false);
    public static Boolean LENGTH_VALUE         = new Boolean(true);
    /**
     * Stored as text; "255" would itself pass the length check.
     */
    public static String  LENGTH_DEFAULT_VALUE = "255";

    // NOT_NULL attribute
    public static String  NOT_NULL_KEY          = "not-null";
    public static Boolean NOT_NULL_DEFAULT      = new Boolean(false);
    public static Boolean NOT_NULL_VALUE        = new Boolean(true);
    public static boolean NOT_NULL_FLAG         = true;

    public static String  FORCE_KEY             = "force";
    public static Boolean FORCE_DEFAULT         = new Boolean(false);
    public static Boolean FORCE_VALUE           = new Boolean(true);
    public static boolean FORCE_FLAG            = true;

    public static String  INSERT_KEY            = "insert";
    public static Boolean INSERT_DEFAULT        = new Boolean(false);
    public static Boolean INSERT_VALUE          = new Boolean(true);
    public static boolean INSERT_FLAG           = true;
}
