package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;

/**
 * The action opening the preference dialog for the selected classifiers in
 * the Class Diagram.
 * 
 */
public final class ClassifierPreferenceAction extends AbstractEditorAction {

	/**
	 * The action identifier.
	 */
	public static final String CLASSIFIER_PREFERENCE_ID = "classifierPreference"; //$NON-NLS-1$

	/**
	 * Create a new instance of ClassifierPreferenceAction.
	 * 
	 * @param editor
	 *            the parent editor
	 */
	public ClassifierPreferenceAction(IEditorPart editor) {
		super(editor);
	}

	/**
	 * Initializes this action's text and tool tip.
	 */
	public void init() {
		super.init();
		setText(Messages
				.getString(1596));
		setToolTipText(Messages
				.getString(834));
		setId(CLASSIFIER_PREFERENCE_ID);
		// Stays disabled until calculateEnabled reports a suitable selection.
		setEnabled(false);
	}

	/**
	 * Create a new instance of ClassifierPreferenceAction.
	 * 
	 * @param editor
	 *            the parent editor
	 * @param text
	 *            the text displayed for the action
	 */
	public ClassifierPreferenceAction(IEditorPart editor, String text) {
		super(editor);
		setText(text);
	}

	/**
	 * Returns true if all selected objects are instances of
	 * ClassifierEditPart2 in a diagram that is neither EMF nor XMI based.
	 */
	public boolean calculateEnabled() {
		// Only the first selected object decides the diagram check. Any exception disables the
		// action, including an empty selection from get(0) or a model of an unexpected type from a
		// cast.
		try {
			Object obj = getSelectedObjects().get(0);
			if (obj instanceof GraphicalEditPart) {
				GraphicalEditModel editModel = (GraphicalEditModel) ((GraphicalEditPart) obj)
						.getModel();
				DiagramEditModel layerSupport = (DiagramEditModel) editModel
						.getDiagram();
				if (layerSupport != null && layerSupport != null) {
					String type = layerSupport.getDiagramType();
					// Diagrams whose type starts with "emf" or "xmi" never enable this action.
					if (type.startsWith("emf") || type.startsWith("xmi")) { //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}

			boolean contentEnabled = true;
			Iterator<?> it = getSelectedObjects().iterator();
			// Every selected object must be a ClassifierEditPart2, and interfaces must be of
			// STANDARD kind. The loop stops at the first object that fails.
			while (contentEnabled && it.hasNext()) {
				Object object = it.next();
				if (!(object instanceof ClassifierEditPart2)) {
					contentEnabled = false;
				} else {
					ClassifierEditPart2 classifierEditPart = (ClassifierEditPart2) object;
					if (object instanceof InterfaceEditPart2) {
						if (((InterfaceEditModel) classifierEditPart
								.getModel()).getKind() != InterfaceKind.STANDARD) {
							contentEnabled = false;
						}
					}
				}
			}
			return contentEnabled;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Run the action, opening the preference dialog and executing its
	 * command when confirmed.
	 */
	public void run() {
		// Objects that are not classifier edit parts are left out of the dialog input.
		Collection<Object> selectedModels = new ArrayList<Object>();
		Iterator<?> it = getSelectedObjects().iterator();
		while (it.hasNext()) {
			Object object = it.next();
			if (object instanceof ClassifierEditPart2) {
				selectedModels.add(((ClassifierEditPart2) object)
						.getModel());
			}
		}
		ClassifierPreferenceDialog dlg = new ClassifierPreferenceDialog(getEditor().getSite()
				.getShell(), selectedModels);
		// The dialog's command runs on the editor's command stack so it can be undone. Nothing
		// happens on cancel.
		if (dlg.open() == Dialog.OK) {
			getEditor()
					.getGraphicalViewer().getEditDomain().getCommandStack()
					.execute(dlg.getCommand());
		}
	}

}
