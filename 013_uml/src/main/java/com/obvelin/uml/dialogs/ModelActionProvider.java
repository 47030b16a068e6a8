package com.obvelin.uml.dialogs;

/**
 * Action provider supplying actions to the model editor.
 * 
 */
public interface ModelActionProvider extends ElementActionProvider {

}
