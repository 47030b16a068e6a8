package com.obvelin.uml.dialogs;

/**
 * Provides actions that need to be selection aware.
 * 
 */
public interface SelectionActionProvider extends EditorLifecycleHandler {

}
