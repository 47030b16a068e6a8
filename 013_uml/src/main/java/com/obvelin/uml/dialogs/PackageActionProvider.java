package com.obvelin.uml.dialogs;

/**
 * Supply actions to the package editor.
 * 
 */
public interface PackageActionProvider extends BaseActionProvider {

}
