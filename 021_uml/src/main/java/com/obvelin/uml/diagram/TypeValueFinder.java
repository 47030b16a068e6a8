/*
 * Value finder that offers no fixed values and instead lets the user pick a Java type. The dialog
 * is limited to the hierarchy scope of the base type. The choice is converted with
 * JavaElementUtil.toValue, and null is returned on cancel, on an empty result or on a Java model
 * error.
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

	public IType baseType;
	/**
	 * Passed unchanged as the style argument of JavaUI.createTypeDialog.
	 */
	public int style = 0;

	public TypeValueFinder(IType baseType, int style) {
		this.baseType = baseType;
		this.style = style;
	}

	public Object[] findValues() {
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public boolean isDynamic() {
		return true;
	}

	public Object selectValue() {
		baseType.getJavaProject();
		try {
			TypeHierarchyScope scope = new TypeHierarchyScope(baseType, false);

			SelectionDialog dialog = JavaUI.createTypeDialog(UMLPlugin.getActiveShell(),
					new ProgressMonitorDialog(UMLPlugin
							.getActiveShell()), scope, style, false);
			dialog.setTitle(Messages.getString(475));
			dialog
					.setMessage(Messages.getString(476));
			// Any close other than OK counts as no choice.
			if (dialog.open() != Window.OK)
				return null;
			Object[] result = dialog.getResult();
			if (result == null)
				return null;
			// Only the first selected type is used.
			return JavaElementUtil.toValue((IJavaElement) (IType) result[0]);
		} catch (JavaModelException e) {
			// A Java model failure is logged and reported to the caller as null, the same as a
			// cancel.
			PluginLog.logError("Unable to find collection type", e); //$NON-NLS-1$
			return null;
		}
	}
}
