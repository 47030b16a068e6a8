package com.obvelin.uml.dialogs;

/**
 * The model editor context menu provider.
 * 
 * 
 */
public interface ModelMenuProvider extends ElementActionProvider {

}
