/*
 * Value finder that supplies a value by asking the user to pick a Java type. findValues returns no
 * fixed values and isDynamic reports true. selectValue opens a JDT type dialog filtered by the
 * given type and kind, and returns the qualified name of the chosen type.
 */
package com.obvelin.uml.diagram;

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

public class TypeValueFinder implements IValueFinder {
	public IType type;
	public int kind = 0;

	public TypeValueFinder(IType type, int kind) {
		this.type = type;
		this.kind = kind;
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
			TypeSelectionFilter filter = new TypeSelectionFilter(type, false);
			SelectionDialog dialog = JavaUI.createTypeDialog(
					UMLPlugin.getActiveShell(), new ProgressMonitorDialog(UMLPlugin.getActiveShell()), filter, kind, false);
			dialog.setTitle(Messages.getMessage(475));
			dialog.setMessage(Messages.getMessage(476));

			// Cancelling, or getting no result, returns null. A JavaModelException while building
			// the dialog is logged and also yields null.
			if (dialog.open() != Window.OK)
				return null;

			Object[] types = dialog.getResult();
			if (types == null)
				return null;

			// The dialog is created with multiple selection off, and only the first result is
			// used.
			return UMLJavaBridge.getQualifiedElementName((IJavaElement) (IType) types[0]);
		} catch (JavaModelException jme) {
			PluginLog.logError("Unable to find collection type", jme);
			return null;
		}
	}
}
