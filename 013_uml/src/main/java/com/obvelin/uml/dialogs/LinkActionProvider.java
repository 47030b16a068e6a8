package com.obvelin.uml.dialogs;

/**
 * Supply actions to the link editor.
 * 
 */
public interface LinkActionProvider extends WireActionHandler {

}
