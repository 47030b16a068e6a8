/*
 * Turns a drop on a GEF/GMF diagram viewer into EMF objects. getObjectsBeingDropped reads each
 * offered transfer type that ModelObjectTransfer supports, expects an array of URIs, and resolves
 * each URI in the shared resource set. isEnabled then accepts the drop only if the superclass
 * allows it and the drop request carries objects, with an extra adapter check for IAdaptable
 * contents. The resource set is given only by the first constructor; with the second it stays null
 * until the public field is assigned.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramDropTargetListener;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * The DropTargetListener for the diagram editors. The dropped URIs are
 * resolved to EObjects in the given resource set.
 */
public class ModelDropTargetListener extends
		DiagramDropTargetListener {

	/**
	 * Where dropped URIs are resolved; objects are looked up in it and their resources may be
	 * loaded into it.
	 */
	public ResourceSet resourceSet;

	/**
	 * Constructor.
	 * 
	 * @param viewer
	 *            the viewer
	 * @param resourceSet
	 */
	public ModelDropTargetListener(EditPartViewer viewer,
			ResourceSet resourceSet) {
		super(viewer, ModelObjectTransfer.getInstance());
		this.resourceSet = resourceSet;
	}

	/**
	 * Constructor.
	 * 
	 * @param viewer
	 *            the viewer
	 * @param xfer
	 *            the transfer
	 */
	public ModelDropTargetListener(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#getObjectsBeingDropped()
	 */
	public List getObjectsBeingDropped() {
		// A drag source may offer several native formats, so each one is checked and results from
		// all of them end up in one list.
		TransferData[] dataTypes = getCurrentEvent().dataTypes;
		List list = new ArrayList();
		for (int i = 0; i < dataTypes.length; i++) {
			if (ModelObjectTransfer.getInstance().isSupportedType(
					dataTypes[i])) {
				try {
					Object deserialized = ModelObjectTransfer.getInstance()
							.nativeToJava(dataTypes[i]);
					// Payloads of any other type are skipped silently.
					if (deserialized instanceof URI[]) {
						URI[] uris = (URI[]) deserialized;
						for (int j = 0; j < uris.length; j++) {
							// The first lookup only finds objects whose resource is already
							// loaded. The second passes true, so the resource is loaded on demand
							// only when needed.
							EObject eObject = resourceSet.getEObject(uris[j],
									false);
							if (eObject == null) {
								eObject = resourceSet.getEObject(uris[j], true);
							}
							if (eObject != null)
								list.add(eObject);
						}
					}
				} catch (SWTException exc) {
					// A conversion failure drops everything collected so far, not just this
					// transfer type.
					return null;
				}
			}
		}
		// An empty result is reported as null rather than an empty list.
		return list.size() > 0 ? list : null;
	}

	/**
	 * @see org.eclipse.gef.dnd.AbstractTransferDropTargetListener#isEnabled(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	@Override
	public boolean isEnabled(DropTargetEvent event) {
		if (super.isEnabled(event)) {
			Object targetModel = getViewer().getContents().getModel();
			List objects = getDropObjectsRequest().getObjects();
			if (targetModel instanceof EObject) {
				if (objects == null || objects.isEmpty()) {
					return false;
				}
			} else if (targetModel instanceof IAdaptable) {
				// Contents that are not themselves EObjects must still adapt to one, otherwise the
				// drop is refused even when objects are present.
				EObject sdkUml = (EObject) ((IAdaptable) targetModel)
						.getAdapter(EObject.class);
				if (objects == null || objects.isEmpty() || sdkUml == null) {
					return false;
				}
			}
			// Contents that are neither EObject nor IAdaptable skip the object check and are
			// accepted whenever the superclass allows the drop.
			return true;
		}
		return false;
	}

}
