/*
 * Standard JFace property sheet page that keeps the ClassDiagramEditor it was created for; its
 * contribution override passes the menu, tool bar and status line managers straight to the
 * superclass.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class ClassDiagramPropertySheetPage extends PropertySheetPage {

	final ClassDiagramEditor editor;

	public ClassDiagramPropertySheetPage(ClassDiagramEditor classDiagramEditor) {
		super();
		editor = classDiagramEditor;
	}

	@Override
	public void makeContributions(IMenuManager menuManager,
			IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
		super.makeContributions(menuManager, toolBarManager, statusLineManager);
	}

}
