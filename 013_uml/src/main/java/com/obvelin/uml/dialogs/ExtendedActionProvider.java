package com.obvelin.uml.dialogs;

/**
 * Supply extended actions to the editor.
 * 
 */
public interface ExtendedActionProvider extends BaseActionProvider {

}
