/*
 * Turns the inherited package-diagram flow into a menu entry: the superclass picks the first
 * source root and builds the options, and this class opens the class diagram through UMLDiagramUI.
 * The ask flag chooses the id and label, so the ask and plain variants can be registered as
 * separate entries.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Action handler that manages a popup menu entry for a package diagram.
 */
public class OpenPackageDiagramAction extends AbstractPackageDiagramAction {

	/**
	 * Separate ids keep the two variants distinct when both are in the same menu.
	 */
	public static final String ASK_ID = "OpenPackageDiagramAsk";
	public static final String ID = "OpenPackageDiagram";

	public OpenPackageDiagramAction(IWorkbenchPage part, boolean ask) {
		super(part, ask);
	}

	@Override
	public void init() {
		super.init();
		// The id and label are fixed at init from the constructor's ask flag.
		setId(isAsk() ? ASK_ID : ID);
		if (isAsk()) {
			setText(MessageBundle.getString(1400));
		} else {
			setText(MessageBundle.getString(1239));
		}
		setImageDescriptor(Images.DIAGRAM_ICON);
	}

	@Override
	protected void openDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		// The options arrive already prepared by the superclass's execute.
		UMLDiagramUI.openClassDiagram(root, options);
	}

}
