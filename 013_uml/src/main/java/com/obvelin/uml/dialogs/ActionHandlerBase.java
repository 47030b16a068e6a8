package com.obvelin.uml.dialogs;

/**
 * Editors and actions can be contributed to.
 * 
 */
public interface ActionHandlerBase extends EditorActionHandler {

}
