/*
 * Drop-down action whose menu, built in fillMenu, holds four entries: ExportModelAction,
 * ExportDiagramAction, ExportProjectAction and ExportImageAction. Each entry keeps this object and
 * reaches the editor through its editor field. It casts the edit part to AbstractLayoutPart, calls
 * a zoom method on it, then calls updateState. All four use the workbench's shared
 * IMG_ETOOL_EXPORT_WIZ image, and each tooltip uses the same message key as its label.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DropDownMenuAction;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Export menu actions.
 * 
 */
class ExportMenuAction extends DropDownMenuAction {

	/**
	 * @param editor
	 * @param text
	 * @param image
	 */
	ExportMenuAction(EditPartActionContributor editor, String text,
			ImageDescriptor image) {
		super(text, image);
		this.editor = editor;
	}

	/**
	 * Each call builds new action objects and adds them in a fixed order.
	 */
	@Override
	public void fillMenu(Menu menu) {
		Action action = new ExportModelAction(this, Messages
				.getString(443), PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));//$NON-NLS-1$
		action.setToolTipText(Messages.getString(443));
		addActionItem(menu, action);

		action = new ExportDiagramAction(this, Messages
				.getString(445), PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));//$NON-NLS-1$
		action.setToolTipText(Messages.getString(445));
		addActionItem(menu, action);

		action = new ExportProjectAction(this,
				Messages.getString(446), PlatformUI.getWorkbench()
						.getSharedImages().getImageDescriptor(
								"IMG_ETOOL_EXPORT_WIZ"));//$NON-NLS-1$
		action.setToolTipText(Messages.getString(446));
		addActionItem(menu, action);

		action = new ExportImageAction(this, Messages
				.getString(444), PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));//$NON-NLS-1$
		action.setToolTipText(Messages.getString(444));
		addActionItem(menu, action);
	}

	/**
	 * Package-visible so the entries can reach the editor, whose edit part must be an
	 * AbstractLayoutPart or their casts fail.
	 */
	final EditPartActionContributor editor;
}
