package com.obvelin.uml.dialogs;

/**
 * Supply actions to the class editor.
 * 
 */
public interface ClassActionProvider extends ElementActionProvider {

}
