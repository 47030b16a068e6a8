/*
 * Acts as the single shared handler for the "hibernate.class" doclet tag, covering twelve
 * attributes such as table, mutable, optimistic-lock and where. On first use it builds two
 * unmodifiable maps from the constant fields at the end of the class: one maps every attribute
 * name to true, and the other maps every name to its default flag, which is false for all twelve.
 * Each public method except checkValue makes sure the maps exist and then passes them to
 * TagFormatter for lookup, value collection or formatting. checkValue uses no map and returns TRUE
 * for an accepted value, FALSE for a missing one, and null for unrecognised text.
 */
package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ClassTagHandler implements HibernateTagHandler 
{
    /**
     * Tag name handed to TagFormatter together with attributeValues in getValues and formatTag.
     */
    public static String CLASS_TAG = "hibernate.class";
    
    /**
     * Created by the first getInstance call and returned by every later call; the private
     * constructor leaves getInstance as the only way to obtain an instance.
     */
    private static ClassTagHandler instance = null;
    /**
     * Maps each of the twelve attribute names to its *_VALUE flag, which is true for all of them;
     * stays null until initialize runs.
     */
    private static Map             attributeValues    = null;
    /**
     * Holds the same twelve keys mapped to their *_DEFAULT flags, all false here; read by
     * getAttributeDefault, and by hasDefaults together with attributeValues.
     */
    private static Map             attributeDefaults  = null;
    /**
     * Set last in initialize, so it becomes true only once both maps are in place; every
     * map-reading method tests it first.
     */
    private static boolean         initialized = false;

    private ClassTagHandler() 
    {
    }
    /**
     * Hibernate Class Tag Handler
     */
    public static HibernateTagHandler getInstance()
    {
        if (instance == null)
        {
            instance = new ClassTagHandler();
        }
        return instance;
    }
    
    /**
     * Initialize the Hibernate class tag handler.
     * <p>
     * Initialize the <code>values</code> and <code>defaults</code> maps. Once
     * the maps have been loaded the initialized flag prevents this method from
     * re-initializing them.
     */
    private static void initialize()
    {

        // The guard stops a second call from rebuilding the maps. The KEY, VALUE and DEFAULT
        // fields read here are declared at the end of the class, but they are already assigned
        // because this only runs from instance methods, after class initialization has finished.
        if (! initialized) {
            
            // Load values
            HashMap map = new HashMap();
            map.put(TABLE_KEY,              TABLE_VALUE);
            map.put(DISCRIMINATOR_KEY,      DISCRIMINATOR_VALUE);
            map.put(MUTABLE_KEY,            MUTABLE_VALUE);
            map.put(DYNAMIC_UPDATE_KEY,     DYNAMIC_UPDATE_VALUE);
            map.put(DYNAMIC_INSERT_KEY,     DYNAMIC_INSERT_VALUE);
            map.put(SELECT_BEFORE_UPDATE_KEY, SELECT_BEFORE_UPDATE_VALUE);
            map.put(OPTIMISTIC_LOCK_KEY,    OPTIMISTIC_LOCK_VALUE);
            map.put(POLYMORPHISM_KEY,       POLYMORPHISM_VALUE);
            map.put(SCHEMA_KEY,             SCHEMA_VALUE);    
            map.put(LAZY_KEY,               LAZY_VALUE); 
            map.put(PROXY_KEY,              PROXY_VALUE);   
            map.put(WHERE_KEY,              WHERE_VALUE);           
            // The wrapper makes put and remove through attributeValues throw
            // UnsupportedOperationException, and the local variable is then pointed at a new
            // HashMap, so no writable reference to the wrapped map remains.
            attributeValues = Collections.unmodifiableMap(map);
            
            // Load defaults
            map = new HashMap();
            map.put(TABLE_KEY,              TABLE_DEFAULT);
            map.put(DISCRIMINATOR_KEY,      DISCRIMINATOR_DEFAULT);
            map.put(MUTABLE_KEY,            MUTABLE_DEFAULT);
            map.put(DYNAMIC_UPDATE_KEY,     DYNAMIC_UPDATE_DEFAULT);
            map.put(DYNAMIC_INSERT_KEY,     DYNAMIC_INSERT_DEFAULT);
            map.put(SELECT_BEFORE_UPDATE_KEY, SELECT_BEFORE_UPDATE_DEFAULT);
            map.put(OPTIMISTIC_LOCK_KEY,    OPTIMISTIC_LOCK_DEFAULT);
            map.put(POLYMORPHISM_KEY,       POLYMORPHISM_DEFAULT);
            map.put(SCHEMA_KEY,             SCHEMA_DEFAULT);    
            map.put(LAZY_KEY,               LAZY_DEFAULT); 
            map.put(PROXY_KEY,              PROXY_DEFAULT);       
            map.put(WHERE_KEY,              WHERE_DEFAULT);                   
            attributeDefaults = Collections.unmodifiableMap(map);
            
            initialized = true;
        }
    }

    /**
     * Check if the attribute is one that is known by the class tag handler.
     */
    public boolean isKnownAttribute(String name)
    {
        // The first call to any map-reading method fills both maps; once the flag is set this test
        // is all that remains.
        if (! initialized) {
            initialize();
        }
        return TagFormatter.isKnown(attributeValues, name);
    }
    
    /**
     * Return a default value for a class tag attribute.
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
    public Map getValues(String[] attributes)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.collectValues(attributeValues, CLASS_TAG, attributes);
    }

    /**
     * Format class tag.
     */
    public StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.format(attributeValues, CLASS_TAG, tag, values, buffer);
    }
    
    /**
     * Check value for correctness
     */
    public Boolean checkValue(String attribute, String value)
    {
        // table
        if (TABLE_KEY.equals(attribute)) {
            // checkValue reads only constant fields and never the maps, so it skips the initialize
            // guard. Table, discriminator-value, schema, proxy and where accept any text,
            // including null or empty, and always return TRUE.
            return new Boolean(true);
        }
        // discriminator-value
        if (DISCRIMINATOR_KEY.equals(attribute)) {
            return new Boolean(true);
        }
        // mutable
        if (MUTABLE_KEY.equals(attribute)) {
            // Boolean attributes have three outcomes: FALSE for null or empty, TRUE for exactly
            // "true" or "false" (case-sensitive, so "TRUE" fails), and null for anything else,
            // e.g. "yes" gives null.
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }
        // dynamic-update
        if (DYNAMIC_UPDATE_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }
        // dynamic-insert
        if (DYNAMIC_INSERT_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }
        // select-before-update
        if (SELECT_BEFORE_UPDATE_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }     
        // optimistic-lock
        if (OPTIMISTIC_LOCK_KEY.equals(attribute)) {
            // Trace for "dirty": it is not empty, and isValidOptimisticLock finds it as the fourth
            // entry of OPTIMISTIC_LOCK_VALUES, so the result is TRUE; "Dirty" matches no entry and
            // gives null.
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if (isValidOptimisticLock(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }       
        // polymorphism
        if (POLYMORPHISM_KEY.equals(attribute)) {
            // Only "explicit" and "implicit" pass; an empty value gives FALSE, and any other text
            // gives null.
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if (isValidPolymorphism(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }     
        // schema
        if (SCHEMA_KEY.equals(attribute)) {
            return new Boolean(true);
        } 
        // lazy
        if (LAZY_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if ("true".equals(value) || "false".equals(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }    
        // proxy
        if (PROXY_KEY.equals(attribute)) {
            return new Boolean(true);
        } 
        // where
        if (WHERE_KEY.equals(attribute)) {
            return new Boolean(true);
        }              
        // Reached for any name outside the twelve keys, including a null name, which does not
        // throw because equals is always called on the constant key.
        return null;
    }

    /**
     * Check if there are any class tag attributes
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
     * Check if there are any class tag attributes that have default
     * values
     * @return Returns <code>true</code> if there are any attributes with defaults, 
     *         <code>false</code> otherwise.
     */
    public boolean hasDefaults()
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.hasDefaultEntries(attributeValues, attributeDefaults);
    }

    /**
     * Each attribute has a KEY (the map key and the name checkValue compares), a VALUE stored in
     * attributeValues, and a DEFAULT stored in attributeDefaults. These fields are not final, so
     * reassigning one before the first initializing call changes what the maps hold, while
     * reassigning it afterwards no longer reaches the maps.
     */
    public static String  TABLE_KEY             = "table";
    public static Boolean TABLE_DEFAULT         = new Boolean(false);
    public static Boolean TABLE_VALUE           = new Boolean(true);
    public static String  TABLE_EMPTY           = "";
    public static String  DISCRIMINATOR_KEY     = "discriminator-value";
    public static Boolean DISCRIMINATOR_DEFAULT = new Boolean(false);
    public static Boolean DISCRIMINATOR_VALUE   = new Boolean(true);
    public static String  DISCRIMINATOR_EMPTY   = "";

    public static String  MUTABLE_KEY          = "mutable";
    public static Boolean MUTABLE_DEFAULT      = new Boolean(false);
    public static Boolean MUTABLE_VALUE        = new Boolean(true);
    public static boolean MUTABLE_FLAG         = true;
    
    public static String  DYNAMIC_UPDATE_KEY    = "dynamic-update";
    public static Boolean DYNAMIC_UPDATE_DEFAULT = new Boolean(false);
    public static Boolean DYNAMIC_UPDATE_VALUE  = new Boolean(true);
    public static boolean DYNAMIC_UPDATE_FLAG   = false;

    public static String  DYNAMIC_INSERT_KEY    = "dynamic-insert";
    public static Boolean DYNAMIC_INSERT_DEFAULT = new Boolean(false);
    public static Boolean DYNAMIC_INSERT_VALUE  = new Boolean(true);
    public static boolean DYNAMIC_INSERT_FLAG   = false;
            
    public static String  SELECT_BEFORE_UPDATE_KEY = "select-before-update";
    public static Boolean SELECT_BEFORE_UPDATE_DEFAULT = new Boolean(false);
    public static Boolean SELECT_BEFORE_UPDATE_VALUE  = new Boolean(true);
    public static boolean SELECT_BEFORE_UPDATE_FLAG  = false;

    public static String  OPTIMISTIC_LOCK_KEY = "optimistic-lock";
    public static Boolean OPTIMISTIC_LOCK_DEFAULT = new Boolean(false);
    public static Boolean OPTIMISTIC_LOCK_VALUE = new Boolean(true);
    /**
     * Equal to the first entry of OPTIMISTIC_LOCK_VALUES.
     */
    public static String  OPTIMISTIC_LOCK_VERSION = "version";
    public static String[] OPTIMISTIC_LOCK_VALUES = {"version", "none", "all", "dirty"};
    /**
     * Check if the value is a valid optimistic lock value
     */
    public static boolean isValidOptimisticLock(String value)
    {
        // Null or empty returns false before the loop; otherwise the value needs an exact,
        // case-sensitive match with one of the four entries, e.g. "version" matches the first.
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < OPTIMISTIC_LOCK_VALUES.length; i++) {
            if (value.equals(OPTIMISTIC_LOCK_VALUES[i])) {
                return true;
            }
        }
        return false;
    }
       
    public static String  POLYMORPHISM_KEY     = "polymorphism";
    public static Boolean POLYMORPHISM_DEFAULT = new Boolean(false);
    public static Boolean POLYMORPHISM_VALUE   = new Boolean(true);
    /**
     * Equal to the second entry of POLYMORPHISM_VALUES, so it passes isValidPolymorphism.
     */
    public static String POLYMORPHISM_IMPLICIT = "implicit";
    public static String[] POLYMORPHISM_VALUES = {"explicit", "implicit"};
    /**
     * Check if the polymorphism value is a valid one
     */
    public static boolean isValidPolymorphism(String value)
    {
        // Uses the same exact-match scan as isValidOptimisticLock, over two entries.
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < POLYMORPHISM_VALUES.length; i++) {
            if (value.equals(POLYMORPHISM_VALUES[i])) {
                return true;
            }
        }
        
        return false;
    }

    public static String  SCHEMA_KEY           = "schema";
    public static Boolean SCHEMA_DEFAULT       = new Boolean(false);
    public static Boolean SCHEMA_VALUE         = new Boolean(true);
    public static String  SCHEMA_EMPTY         = "";
    
    public static String  LAZY_KEY           = "lazy";
    public static Boolean LAZY_DEFAULT       = new Boolean(false);
    public static Boolean LAZY_VALUE         = new Boolean(true);
    public static boolean LAZY_FLAG         = false;

    public static String  PROXY_KEY           = "proxy";
    public static Boolean PROXY_DEFAULT       = new Boolean(false);
    public static Boolean PROXY_VALUE         = new Boolean(true);
    public static String PROXY_EMPTY          = "";
            
    public static String  WHERE_KEY            = "where";
    public static Boolean WHERE_DEFAULT        = new Boolean(false);
    public static Boolean WHERE_VALUE          = new Boolean(true);
    public static String  WHERE_EMPTY          = "";
}
