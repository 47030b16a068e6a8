/*
 * Lets an option value be chosen interactively as a Java type. selectValue opens the JDT type
 * dialog with an ExceptionTypeFilter built from the root type as its scope and the stored kind as
 * its style, then returns the chosen type's qualified name. findValues offers no fixed values and
 * isDynamic reports true. Cancelling, an empty result or a Java model failure yields null, and the
 * failure is also logged.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IValueFinder;
import com.obvelin.uml.common.utils.ArrayConstants;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.SelectionDialog;

class TypeValueFinder implements IValueFinder {

	protected IType type;
	/**
	 * This is passed unchanged as the style argument of JavaUI.createTypeDialog.
	 */
	protected int elementKind = 0;
	
	public TypeValueFinder(IType type,int elementKind) {
		this.type = type;
		this.elementKind = elementKind;
	}
	
	public Object[] findValues() {
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public boolean isDynamic() {
		return true;
	}

	public Object selectValue() {
		type.getJavaProject();
		try {
			ExceptionTypeFilter typeFilter = new ExceptionTypeFilter(type,false);
			SelectionDialog selectDialog = 
				JavaUI.createTypeDialog(
						UMLPlugin.getActiveShell(),
						new ProgressMonitorDialog(UMLPlugin.getActiveShell()),
						typeFilter,
						elementKind,
						false);
			selectDialog.setTitle(Messages.getString(475)); 
			selectDialog.setMessage(Messages.getString(476)); 
			// Any return code other than OK, such as a cancel, yields null.
			if (selectDialog.open() != Window.OK) 
				return null;
			
			Object [] result = selectDialog.getResult();
			if (result == null) 
				return null;

			// The dialog was created for single selection (last argument false), so only the first
			// result is used.
			IType resultType = (IType)result[0];
			return UMLJavaBridge.getQualifiedElementName((IJavaElement) resultType);
		}
		catch (JavaModelException jme) {
			Log.logErrorWithCause("Unable to find collection type", jme);	//$NON-NLS-1$
		}		
		return null;
	}
}
