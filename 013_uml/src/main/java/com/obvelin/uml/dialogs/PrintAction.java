/*
 * Print action for a diagram editor. It is enabled only when at least one printer is listed and
 * the diagram part has contents. init sets the labels and the shared print images and starts the
 * action disabled; run asks the diagram part to refresh its diagram.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Prints the diagram part, using the workbench's shared print images.
 * 
 */
public final class PrintAction extends SelectionActionBase {

	/** The identifier of the print action. */
	public static final String PRINT_ID = ActionFactory.PRINT.getId();

	public PrintAction(IEditorPart part) {
		super(part);
	}

	@Override
	protected void init() {
		super.init();
		setText(Messages.getString(429));
		setToolTipText(Messages.getString(430));
		setId(PRINT_ID);

		setHoverImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				"IMG_ETOOL_PRINT_EDIT"));//$NON-NLS-1$
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				"IMG_ETOOL_PRINT_EDIT"));//$NON-NLS-1$

		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				"IMG_ETOOL_PRINT_EDIT_DISABLED"));//$NON-NLS-1$
		setEnabled(false);
	}
	
	public PrintAction(IEditorPart part, String label) {
		super(part);
		setText(label);
	}

	
	@Override
	protected boolean calculateEnabled() {
		// Both conditions must hold; an empty printer list keeps the action disabled even for a
		// diagram with contents.
		if (PrinterWrapper.getPrinterList().length > 0 && getDiagramPart().hasContents()) {
			return true;
		}
		return false;
	}

	public void run() {
		getDiagramPart().refreshDiagram();
	}

}
