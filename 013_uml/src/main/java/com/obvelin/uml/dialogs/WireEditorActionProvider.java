package com.obvelin.uml.dialogs;

/**
 * Supply actions to the wire editor.
 * 
 */
public interface WireEditorActionProvider extends WireActionHandler {

}
