/*
 * Workbench action delegate that opens the cycle explorer dialog for a Java element picked in a
 * view or editor. The workbench reports selections through selectionChanged, which caches the
 * latest structured one. run then picks a suitable element from that selection and opens the
 * dialog with the cycle type that each subclass returns.
 */
package com.obvelin.edepend;

import com.obvelin.uml.wizard.CycleExplorerDialog;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class OpenCycleExplorerAction implements IObjectActionDelegate, IEditorActionDelegate {

	/**
	 * Last structured selection seen; it stays null until one arrives, and while it is null run
	 * does nothing.
	 */
	private IStructuredSelection selection;	
 
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		
	}
    
    /**
     * @see IActionDelegate#run
     */
    public void run(IAction proxyAction) {
    	if(selection == null)
    		return;
		// Null when no selected item is a project, package fragment root, package, compilation
		// unit or type; the first matching item in selection order wins, and the result is handed
		// to the dialog as it is.
		IJavaElement javaElement = findJavaElement(selection.toArray());
		new CycleExplorerDialog(javaElement, getCycleType()).open();
    }
	
	private IJavaElement findJavaElement(Object[] selected) {
		for(int i=0;i< selected.length;i++) {
			if(selected[i] instanceof IJavaElement) {
				IJavaElement element = (IJavaElement) selected[i];
				switch(element.getElementType()) {
				case IJavaElement.JAVA_PROJECT:
				case IJavaElement.PACKAGE_FRAGMENT_ROOT:
				case IJavaElement.PACKAGE_FRAGMENT:
				case IJavaElement.COMPILATION_UNIT:
				case IJavaElement.TYPE:
					return element;
				}
			}
		}
		return null;
	}

	/**
     * @see IActionDelegate#selectionChanged
     */
    public void selectionChanged(IAction proxyAction,ISelection selection) {
    	if(selection instanceof IStructuredSelection)
    		this.selection = (IStructuredSelection) selection;
    }
    
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
    }
    
    public abstract CycleType getCycleType();
}
