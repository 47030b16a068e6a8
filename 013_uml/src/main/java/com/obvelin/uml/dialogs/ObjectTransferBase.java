package com.obvelin.uml.dialogs;

import org.eclipse.gef.dnd.SimpleObjectTransfer;

/**
 * Base transfer type for passing objects.
 * 
 */
public abstract class ObjectTransferBase extends SimpleObjectTransfer {

}
