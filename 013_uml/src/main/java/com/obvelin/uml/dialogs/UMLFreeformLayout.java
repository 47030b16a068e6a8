/*
 * Draw2d freeform layout subclass that adds nothing to FreeformLayout.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FreeformLayout;

public class UMLFreeformLayout extends FreeformLayout {
}
