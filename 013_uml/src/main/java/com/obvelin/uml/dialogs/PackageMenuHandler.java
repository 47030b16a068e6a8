package com.obvelin.uml.dialogs;

/**
 * Package editor context menu provider.
 * 
 */
public interface PackageMenuHandler extends MenuActionHandler {

}
