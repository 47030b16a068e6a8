package com.obvelin.uml.dialogs;

/**
 * Provides UML model element actions.
 * 
 */
public interface ElementActionProvider extends BaseActionProvider {

}
