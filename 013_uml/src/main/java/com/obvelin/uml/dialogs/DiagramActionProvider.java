package com.obvelin.uml.dialogs;

/**
 * Provides actions and menus for a diagram editor.
 * 
 */
public interface DiagramActionProvider extends ActionHandlerBase {

}
