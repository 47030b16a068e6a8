package com.obvelin.uml.dialogs;

/**
 * Contributes actions to the editor.
 * 
 */
public interface BaseActionProvider extends ActionHandlerBase {
}
