/*
 * Workbench part listener interface that adds nothing to IPartListener.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.ui.IPartListener;

public interface ExtendedPartListener extends IPartListener {
    
}
