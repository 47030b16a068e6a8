package com.obvelin.uml.database;

import com.thoughtworks.qdox.model.DocletTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton handler for the hibernate.cache tag, whose only attribute is usage.
 */
public class CacheTagHandler implements HibernateTagHandler 
{
    public static String CACHE_TAG           = "hibernate.cache";
    
    private static CacheTagHandler instance        = null;

    private static Map     attributeValues   = null;
    
    private static Map     attributeDefaults = null;

    private static boolean initialized       = false;

    private CacheTagHandler() 
    {
    }

    /**
     * Hibernate Cache Tag Handler
     */
    public static HibernateTagHandler getInstance()
    {
        // The instance is created lazily on first request.
        if (instance == null)
        {
            instance = new CacheTagHandler();
        }
        return instance;
    }
    
    /**
     * Initialize the Hibernate cache tag handler.
     * <p>
     * Initialize the <code>values</code> and <code>defaults</code> maps. Once
     * the maps have been loaded the initialized flag prevents this method from
     * re-initializing them.
     */
    private static void initialize()
    {

        // The maps are built once and wrapped unmodifiable, so callers cannot change them.
        // USAGE_KEY and the other constants below are assigned during class initialisation, before
        // any method can call this.
        if (! initialized) {
            
            // Load values
            HashMap map = new HashMap();
            map.put(USAGE_KEY,              USAGE_VALUE);
            attributeValues = Collections.unmodifiableMap(map);
            
            // Load defaults
            map = new HashMap();
            map.put(USAGE_KEY,              USAGE_DEFAULT);
            attributeDefaults = Collections.unmodifiableMap(map);

            initialized = true;
        }
    }

    /**
     * Check if the attribute is one that is known by the cache tag handler.
     */
    public boolean isKnownAttribute(String name)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.isKnown(attributeValues, name);
    }

    /**
     * Return a default value for a cache tag attribute.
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
        return TagFormatter.collectValues(attributeValues, CACHE_TAG, attributes);
    }

    /**
     * Format cache tag.
     */
    public StringBuffer formatTag(DocletTag tag, Map values, StringBuffer buffer)
    {
        if (! initialized) {
            initialize();
        }
        return TagFormatter.format(attributeValues, CACHE_TAG, tag, values, buffer);
    }
    
    /**
     * Check value for correctness
     */
    public Boolean checkValue(String attribute, String value)
    {
        // usage
        if (USAGE_KEY.equals(attribute)) {
            if (value == null || value.length() == 0) {
                return new Boolean(false);
            } else if (isValidStrategy(value)) {
                return new Boolean(true);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Check if there are any cache tag attributes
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
     * Check if there are any cache tag attributes that have default values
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
    
    // Cache 'usage' attribute
    public static String  USAGE_KEY       = "usage";
    /**
     * These fields are public and not final. Reassigning them after the first initialize does not
     * change the maps already built.
     */
    public static Boolean USAGE_DEFAULT   = new Boolean(true);
    public static Boolean USAGE_VALUE     = new Boolean(true);
    public static String  DEFAULT_STRATEGY = "read-write";
    public static String[] STRATEGIES = {"read-write", "nonstrict-read-write", "read-only", "transactional"};
    
    /**
     * Check if a strategy is a valid one, i.e. it is listed in the
     * STRATEGIES array
     * @param strategy the strategy to be checked
     */
    public static boolean isValidStrategy(String strategy)
    {
        if (strategy == null || strategy.length() == 0) {
            return false;
        }
        for (int i = 0; i < STRATEGIES.length; i++) {
            if (strategy.equals(STRATEGIES[i])) {
                return true;
            }
        }
        return false;
    }
}
