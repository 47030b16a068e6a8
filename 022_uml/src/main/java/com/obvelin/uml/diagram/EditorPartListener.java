/*
 * Declares no members of its own beyond those inherited from IPartListener.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.IPartListener;

public interface EditorPartListener extends IPartListener{
}
