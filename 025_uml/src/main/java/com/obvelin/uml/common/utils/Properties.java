package com.obvelin.uml.common.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class is used to store properties which are key-value pair given by user
 * 
 */
public class Properties implements Cloneable {

    /**
     * Property which be stored as key/value pair, these pairs both are String
     * type
     */
    private HashMap props = new HashMap();

    /**
     * Check whether this properties contains key or not.
     * 
     * @param key
     *            the key this <code>Properties</code> maybe contains
     * @return <code>true</code> if and only if this <code>Properties</code>
     *         contains key
     */
    public boolean containsKey(Object key) {
        return props.containsKey(key);
    }

    /**
     * 
     * Return it is empty or not.
     * 
     * @return true: is empty
     */
    public boolean isEmpty() {
        return props.isEmpty();
    }

    /**
     * 
     * Return current size of the Properties.
     * 
     * @return Return current size of the Properties
     */
    public int size() {
        return props.size();
    }

    /**
     * Checks the existence of the property.
     * 
     * @param property
     *            the specified property
     * @return Return true if this property exists
     */
    public boolean exists(String property) {
        // Same as containsKey, because put never stores a null value.
        if (get(property) != null) {
            return true;
        }
        return false;
    }

    /**
     * Set the value of the given parameter key.
     * 
     * @param key
     *            should not be <code>null</code>.
     * @param value
     *            should not be <code>null</code>.
     * @return previous attribute value associated with <code>key</code>, or
     *         <code>null</code> if there was no mapping for <code>key</code>.(A
     *         <code>null</code> return can also indicate that the map
     *         previously associated <code>null</code> with <code>key</code>.)
     */
    public String put(String key, String value) {
        // Because nulls are rejected, a null from get or put always means there was no mapping.
        if (key == null || value == null) {
            throw new IllegalArgumentException("Key or value is null.");
        }
        return (String) props.put(key, value);
    }

    /**
     * return the value for this key in the properties list.
     * 
     * @param key
     *            the key in the property.
     * @return return the value for this key in the properties list, null if the
     *         key is not in the list
     */
    public String get(String key) {
        return (String) props.get(key);
    }

    /**
     * Clear all the entries.
     * 
     */
    public void clear() {
        props.clear();
    }

    /**
     * remove the key/value pair given the key.
     * 
     * @param key
     *            the keyed this <code>Properties</code> maybe contains
     * @return the previous value associated with key, or null if there was no
     *         mapping for key. (A null return can also indicate that the map
     *         previously associated null with key.)
     */
    public Object remove(String key) {
        return props.remove(key);
    }

    /**
     * Return all the keys of properties.
     * 
     * @return Return all the keys of properties.
     */
    public Set keySet() {
        // This is the map's own key-set view, so removing a key through it removes the entry.
        return props.keySet();
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (obj instanceof Properties) {
            Properties target = (Properties) obj;
            // With equal sizes, matching every key of this object means both hold the same keys
            // and values. Values are never null, so get(name) cannot be null here.
            if (target.size() != this.size())
                return false;
            for (Iterator it = this.keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                if (!this.get(name).equals(target.get(name)))
                    return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return props.hashCode();
    }

    @Override
    public Object clone() {
        try {
            Properties result = (Properties) super.clone();
            // The map is copied so the clone and this object don't share entries; the key and
            // value strings themselves are shared.
            result.props = (HashMap) props.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable.
            return null;
        }
    }

    /**
     * Clear <code>destProperties</code> first. <code>destProperties</code>
     * shouldn't be null. copy values from this <code>Properties</code> to
     * <code>destProperties</code>
     * 
     * @param destProperties
     *            the target <code>Properties</code> in which we attempt to set
     *            values in this <code>Properties</code>
     */
    public void copyTo(Properties destProperties) {
        if (destProperties == null) {
            throw new IllegalArgumentException();
        }
        // Cleared first, so the target ends with exactly this object's entries. Passing this
        // object itself leaves it empty.
        destProperties.clear();
        for (Iterator it = this.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            destProperties.put(name, this.get(name));
        }
    }

    /**
     * DestProperties shouldn't be null. copy values from this
     * <code>Properties</code> to <code>destProperties</code> keep values in
     * <code>destProperties</code>, just overwrite the same keyed values.
     * 
     * @param destProperties
     *            the target <code>Properties</code> in which we attempt to set
     *            values that exist in this <code>Properties</code>
     */
    public void mergeTo(Properties destProperties) {
        if (destProperties == null) {
            throw new IllegalArgumentException();
        }
        // Keys found only in the target are kept; keys present in both take this object's value.
        for (Iterator it = this.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            destProperties.put(name, this.get(name));
        }
    }

}
