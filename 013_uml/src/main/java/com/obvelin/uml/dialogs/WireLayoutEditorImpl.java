package com.obvelin.uml.dialogs;

/**
 * Supply actions to the wire editor.
 * 
 */
public class WireLayoutEditorImpl extends WireLayoutBase implements WireEditorActionProvider {

}
