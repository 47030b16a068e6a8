package com.obvelin.uml.dialogs;

/**
 * Filter for element names
 * 
 */
public interface NameFilter {

    /**
     * @param name the name to test
     * @return true if name is acceptable
     */
    public boolean accept(String name);
}
