package com.obvelin.uml.dialogs;

/**
 * Temporary placeholder class.
 * 
 *
 */
public class Placeholder {
    /**
     * Holds no state and adds no behaviour beyond Object.
     */
    public Placeholder() {
        super();
    }
}
