/*
 * Handles drops on the package tree, using the dragged object held by ConfigurationTransfer.
 * Validation decides whether the source can be dropped into the target and whether it can be
 * reordered among its siblings, and caches both answers in fields that performDrop then reads.
 * validateDrop must therefore run for the current target before a drop is performed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;

class PackageDropAdapter extends ViewerDropAdapter {

	final TreeDragDropSupport support;
	private boolean canReorder;
	private boolean canDropInto;

	protected PackageDropAdapter(TreeDragDropSupport support) {
        super(support.viewer);
        this.support = support;
    }
 
    public boolean performDrop(Object data) { 
       doDrop();
       return true;
    }

    private void doDrop() {
    	Object target = getCurrentTarget();
		Object source = ConfigurationTransfer.getInstance().getConfiguration();
        // Dropping into takes precedence when both are possible. The reorder offset is the
        // target's index minus the source's index, so a source at index 1 dropped on a target at
        // index 4 moves by 3.
        if (canDropInto) {
        	support.controller.dropInto(target, source, true);
        } else if (canReorder) {
        	int pos = support.controller.getIndex(target);
            int sourcePos = support.controller.getIndex(source);
			support.controller.reorder(source, pos - sourcePos);
        }
    }
     
    public boolean validateDrop(Object target, int op, TransferData type) {
    	return canDrop(target);
    }
    
	private boolean canDrop(Object target) {
		Object source = ConfigurationTransfer.getInstance().getConfiguration();
		if (!haveSameContainer(target, source)) {
			canReorder = false;
		} else {
			int pos = support.controller.getIndex(target);
            int sourcePos = support.controller.getIndex(source);
			canReorder = support.controller.canMove(source, pos - sourcePos);
        }
		canDropInto = support.controller.canDropInto(target, source);
		return canReorder || canDropInto;
	}
	
	/**
	 * Any two configurations count as siblings; other model objects must share the same EMF
	 * container.
	 */
	private boolean haveSameContainer(Object a, Object b) {
		if (a instanceof MetaPackageConfiguration && b instanceof MetaPackageConfiguration) {
			return true;
		}
		if (a instanceof EObject && b instanceof EObject) {
			return ((EObject) a).eContainer() == ((EObject) b).eContainer();
		}
		return false;
	}

}
