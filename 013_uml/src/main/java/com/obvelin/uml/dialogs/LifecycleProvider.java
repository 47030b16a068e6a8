package com.obvelin.uml.dialogs;

/**
 * Life cycle interface for action contributors.
 * 
 */
public interface LifecycleProvider extends EditorLifecycleHandler {

}
