/*
 * Callback base the panel notifies after it adds or removes a stereotype; it does nothing by
 * default.
 */
package com.obvelin.uml.dialogs;

public abstract class StereotypeChangeListener {
    public void stereotypesChanged() {
    }
}
