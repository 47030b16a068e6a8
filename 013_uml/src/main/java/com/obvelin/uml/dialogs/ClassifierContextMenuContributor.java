/*
 * Extends the inherited context menu for a classifier node with an auto-size entry and a
 * properties entry, each inserted after a named group.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * Actions such as classifier,interface,enumeration
 */
public class ClassifierContextMenuContributor extends SchemaAction implements
		ElementActionProvider {
	/**
	 * The cast assumes this contributor's edit part has a ClassifierEditModel as its model; any
	 * other model type throws ClassCastException here and in getClassifierPart.
	 */
	protected ClassifierEditModel getClassifierModel() {
		return (ClassifierEditModel) getEditPart().getModel();
	}

	protected ClassifierNodeEditPart getClassifierPart() {
		return (ClassifierNodeEditPart) getClassifierModel().getEditPart();
	}

	@Override
	public void contributeMenu(IMenuManager menuManager) {
		// The inherited entries are contributed first, and the two entries below are added after
		// them.
		super.contributeMenu(menuManager);

		ClassifierEditModel classifierModel = getClassifierModel();

		// The auto-size action gets this contributor so that it can run its command through
		// execute and then call updateState here.
		Action showAllAction = new AutoSizeClassifierAction(this, (Messages.getString(198)), null, classifierModel);
		showAllAction.setToolTipText(Messages.getString(199));
		menuManager.insertAfter("group.show", showAllAction);

		Action propertiesAction = new ClassifierPropertiesAction(this, Messages.getString(1664),
				Images.propertiesIcon);
		propertiesAction.setToolTipText(Messages.getString(1665));
		menuManager.insertAfter("group.properties", propertiesAction);
	}

	protected IFigure getMainFigure() {
		return getEditPart().getFigure();
	}
}
