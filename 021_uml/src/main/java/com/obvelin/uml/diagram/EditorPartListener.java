/*
 * Adds nothing to IPartListener; it only gives that type another name.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.IPartListener;

public interface EditorPartListener extends IPartListener {

}
