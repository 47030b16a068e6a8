/*
 * Base for editor action delegates that map the caret or selection in a Java compilation unit
 * editor to a Java element, then to its enclosing type or method. The workbench calls
 * setActiveEditor and selectionChanged, which record the editor and the last text selection.
 * getSelectedElement turns the offset into an element of the editor's compilation unit, and
 * getSelectedType and getSelectedMethod walk parents from that element. Subclasses supply run.
 */
package com.obvelin.uml;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public abstract class JavaEditorActionDelegate implements
		IEditorActionDelegate {

	protected CompilationUnitEditor editor;
	protected ITextSelection textSelection;

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		if (targetEditor instanceof CompilationUnitEditor) {
			this.editor = (CompilationUnitEditor) targetEditor;
		} else {
			// Any other editor clears the field, so getSelectedElement then returns null.
			this.editor = null;
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// A selection that arrives while no Java editor is recorded is ignored, and the previous
		// textSelection stays in place.
		if (editor != null && selection instanceof ITextSelection) {
			this.textSelection = (ITextSelection) selection;
		}
	}
	
	protected IJavaElement getSelectedElement() {
		if (editor == null) {
			return null;
		}
		int offset = 0;
		// Without a text selection, the start of the editor's highlight range is used as the
		// offset, or 0 when the editor has no highlight range.
		if (textSelection == null) {
			IRegion oldHightlightRange = editor.getHighlightRange();
			if (oldHightlightRange != null) {
				offset = oldHightlightRange.getOffset();
			}
		} else {
			offset = textSelection.getOffset();
		}
		JavaPlugin.getDefault().getWorkingCopyManager();
		Object object = editor.getViewPartInput();
		if (object != null && object instanceof ICompilationUnit) {
			ICompilationUnit root = (ICompilationUnit) object;
			try {
				// When the unit's buffer is out of sync with its element structure, null is
				// returned instead of mapping the offset against stale structure.
				if (!root.isConsistent()) {
					return null;
				}
				IJavaElement element = root.getElementAt(offset);
				return element;
			} catch (JavaModelException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	public IJavaElement getJavaElement() {
		return getSelectedElement();
	}

	public IType getSelectedType() {
		IJavaElement selectedElement = getJavaElement();
		if (selectedElement == null) {
			return null;
		}
		IType type = this.findEnclosingType(selectedElement);
		if (textSelection == null || type == null) {
			return type;
		}
		// The selected text is resolved as a type name in the context of the enclosing type. For
		// example, "List" in a type importing java.util.List gives {"java.util","List"}, which is
		// joined to "java.util.List" and looked up in the project. The first match found wins;
		// otherwise the enclosing type is returned.
		String selectedText = textSelection.getText();
		try {
			String[][] result = type.resolveType(selectedText);
			if (result != null && result.length > 0) {
				for (int i = 0; i < result.length; i++) {
					String name = result[i][0] + "." + result[i][1];
					IType foundType = type.getJavaProject().findType(name);
					if (foundType != null) {
						return foundType;
					}
				}
				return type;
			}
			return type;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return type;
	}

	public IMethod getSelectedMethod() {
		IJavaElement selectedElement = getJavaElement();
		if (selectedElement != null) {
			return findEnclosingMethod(selectedElement);
		}
		return null;
	}

	/**
	 * Walks up from members, locals, and import or package declarations until a type or
	 * compilation unit is reached. A unit yields its primary type, which can be null, and class
	 * files and all other kinds yield null.
	 */
	protected IType findEnclosingType(IJavaElement element) {

		switch (element.getElementType()) {
		case IJavaElement.COMPILATION_UNIT:
			ICompilationUnit targetType = (ICompilationUnit) element;
			return targetType.findPrimaryType();

		case IJavaElement.CLASS_FILE:
			return null;

		case IJavaElement.TYPE:
			return (IType) element;

		case IJavaElement.FIELD:
		case IJavaElement.INITIALIZER:
		case IJavaElement.METHOD:
		case IJavaElement.LOCAL_VARIABLE:
		case IJavaElement.PACKAGE_DECLARATION:
		case IJavaElement.IMPORT_CONTAINER:
		case IJavaElement.IMPORT_DECLARATION:
			return findEnclosingType(element.getParent());

		default:
			return null;
		}

	}
	
	/**
	 * Only methods and local variables lead to a method; a field or initializer yields null.
	 */
	protected IMethod findEnclosingMethod(IJavaElement element) {

		switch (element.getElementType()) {
		case IJavaElement.METHOD:
			return (IMethod) element;

		case IJavaElement.LOCAL_VARIABLE:
			return findEnclosingMethod(element.getParent());

		default:
			return null;
		}

	}
}
