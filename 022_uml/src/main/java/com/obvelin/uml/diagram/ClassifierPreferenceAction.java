/*
 * Editor action that opens a ClassifierPropertiesPage for the selected classifier models and, when
 * the dialog is confirmed, executes the command the page returns from checkLicense on the editor's
 * command stack. It is enabled only when every selected object is a ClassifierEditPart4, any
 * InterfaceEditPart among them has InterfaceKind.CLASSIFIER, and the first selection's owner
 * diagram has a description starting with neither "emf" nor "xmi".
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;

/**
 * This action creates a preference popup dialog.
 */
public final class ClassifierPreferenceAction extends WorkbenchPartSelectionAction {

	/**
	 * The Action id.
	 */
	public static final String CLASSIFIER_ID = "classifierPreference"; //$NON-NLS-1$

	public ClassifierPreferenceAction(IEditorPart part) {
		super(part);
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
	 */
	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(1596));
		setToolTipText(Messages.getMessage(834));
		setId(CLASSIFIER_ID);
		// Starts disabled until calculateEnabled says otherwise.
		setEnabled(false);
	}

	/**
	 * Constructor
	 * @param part
	 * @param text
	 */
	public ClassifierPreferenceAction(IEditorPart part, String text) {
		super(part);
		setText(text);
	}

	/**
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled() 
	 * Overridden. Returns whether this action can be performed.
	 */
	@Override
	public boolean calculateEnabled() {
		// Any exception, such as get(0) on an empty selection or a model or owner of another type
		// failing its cast, yields false.
		try {
			Object object = getSelectedObjects().get(0);
			if (!(object instanceof GraphicalEditPart)) {
				return false;
			}

			GraphicalEditModel model = (GraphicalEditModel) ((GraphicalEditPart) object).getModel();
			// Only the first selected part's owner is checked; a null owner disables the action.
			DiagramEditModel root = (DiagramEditModel) model.getOwner();
			if (root != null && !root.getDescription().startsWith("emf") && !root.getDescription().startsWith("xmi")) { //$NON-NLS-1$ //$NON-NLS-2$
				boolean enable = true;
				Iterator iter = getSelectedObjects().iterator();
				while (enable && iter.hasNext()) {
					Object object2 = iter.next();
					if (object2 instanceof ClassifierEditPart4) {
						ClassifierEditPart4 editPart = (ClassifierEditPart4) object2;
						if (object2 instanceof InterfaceEditPart) {
							InterfaceEditModel interfaceModel = (InterfaceEditModel) editPart.getModel();
							if (interfaceModel.getKind() != InterfaceKind.CLASSIFIER) {
								enable = false;
								break;
							}
						}
					} else {
						enable = false;
						break;
					}
				}
				return enable;
			}
			return false;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Executes this action.
	 */
	public void run() {
		// Non-classifier selections are skipped, so the page gets only classifier models.
		Collection models = new ArrayList();
		for (Iterator it = getSelectedObjects().iterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof ClassifierEditPart4) {
				models.add(((ClassifierEditPart4) element).getModel());
			}
		}

		ClassifierPropertiesPage page = new ClassifierPropertiesPage(getDiagramPart().getSite().getShell(), models);
		// Cancelling leaves the model untouched; on OK the change goes through the command stack,
		// so it can be undone.
		if (page.open() == Window.OK) {
			getDiagramPart().getGraphicalViewer().getEditDomain().getCommandStack().execute(page.checkLicense());
		}
	}
}
