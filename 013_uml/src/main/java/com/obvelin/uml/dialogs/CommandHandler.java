package com.obvelin.uml.dialogs;

/**
 * Command handler.
 * 
 */
public interface CommandHandler extends EditorActionHandler {

}
