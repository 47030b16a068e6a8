package com.obvelin.uml.dialogs;

/**
 * Wire actions that can be contributed to a diagram editor.
 * 
 */
public interface WireHandler extends ActionHandlerBase {

}
