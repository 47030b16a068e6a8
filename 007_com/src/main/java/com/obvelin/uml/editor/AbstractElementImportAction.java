/*
 * Base action for importing model elements into a graphical editor. init gives it the shared label
 * and elements icon. refresh stores the cursor position relative to the viewer canvas and sets the
 * enabled state. doRun collects the edit part's existing children and compares them with its
 * candidate elements. It then either reports that nothing is left or hands the remaining elements
 * to a creation dialog.
 */
package com.obvelin.uml.editor;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.obvelin.uml.core.message.CoreMessages;

public abstract class AbstractElementImportAction extends GraphicalEditAction {
	public AbstractElementImportAction(IWorkbenchPage page) {
		super(page);
	}

	public void init() {
		super.init();
		setText(CoreMessages.ElementImportAction_0);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor("IMG_OBJ_ELEMENTS"));
	}

	public void refresh() {
		updateSelection(getStructuredSelection());
		if (editPart != null) {
			// The cursor position is in display coordinates; it is converted to canvas coordinates
			// below when the viewer has a canvas control, otherwise location keeps the display
			// coordinates.
			Point point = Display.getDefault().getCursorLocation();
			RootEditPart rootEditPart = editPart.getRoot();
			if (rootEditPart == null) {
				// Returning here skips setEnabled, so the enabled state from the previous refresh
				// is kept.
				return;
			}
			EditPartViewer viewer = rootEditPart.getViewer();
			location = new Point(point.x, point.y);
			Canvas canvas = (Canvas) viewer.getControl();
			if (canvas != null) {
				location = canvas.toControl(location);
			}
		}
		setEnabled(hasEditPart());
	}

	public void doRun(IProgressMonitor progressMonitor) {
		Collection editedElements = new HashSet();
		collectChildElements(editPart, editedElements);
		Collection elements = getElements(editPart);
		// The already-present children are passed together with the candidates, and only what
		// remains in elements afterwards decides between the message and the dialog.
		removeContained(editedElements, elements);
		if (elements.isEmpty()) {
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), CoreMessages.import_element_dialog_title,
					CoreMessages.import_element_dialog_message);
			return;
		}
		createElementsFromDialog(elements);
	}
}
