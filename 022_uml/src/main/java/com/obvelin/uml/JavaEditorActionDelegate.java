/*
 * Tracks the active Java source editor and its latest text selection, and resolves them into the
 * Java element, enclosing type or enclosing method under the cursor for subclasses to act on.
 * setActiveEditor and selectionChanged fill the shared fields that the getters read;
 * getCurrentType also tries to resolve the selected text as a type name in the scope of the
 * enclosing type.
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
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public abstract class JavaEditorActionDelegate implements IEditorActionDelegate {

    public JavaEditorActionDelegate() {
    }

    /**
     * Any editor that is not a CompilationUnitEditor clears editor, after which every getter
     * returns null; textSelection keeps its last value.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        if (targetEditor instanceof CompilationUnitEditor) {
            editor = (CompilationUnitEditor) targetEditor;
        } else {
            editor = null;
        }
    }

    /**
     * Selections are recorded only while a Java editor is active, and a non-text selection leaves
     * the previous one in place.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        if (editor != null && selection instanceof ITextSelection) {
            textSelection = (ITextSelection) selection;
        }
    }

    public IJavaElement getCurrentJavaElement() {
        if (editor == null) {
            return null;
        }
        int offset;
        // Before any text selection is recorded, the editor's highlight range supplies the offset.
        if (textSelection == null) {
            offset = editor.getHighlightRange().getOffset();
        } else {
            offset = textSelection.getOffset();
        }
        JavaPlugin.getDefault().getWorkingCopyManager();
        Object input = editor.getViewPartInput();
        if (input != null && (input instanceof ICompilationUnit)) {
            ICompilationUnit unit = (ICompilationUnit) input;
            try {
                // An inconsistent unit has buffer changes not yet reconciled, so the offset could
                // point into a stale structure; null is returned instead.
                if (!unit.isConsistent()) {
                    return null;
                }
                // Returns the innermost element containing the offset, or null when the offset
                // lies outside every element.
                return unit.getElementAt(offset);
            } catch (JavaModelException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public IJavaElement getJavaElement() {
        return getCurrentJavaElement();
    }

    public IType getCurrentType() {
        IJavaElement cur = getJavaElement();
        if (cur == null) {
            return null;
        }

        IType type = findTypeOf(cur);
        if (textSelection == null || type == null) {
            return type;
        }
        // The selected text is resolved against the enclosing type's imports; e.g. "List" in a
        // type importing java.util.List gives {{"java.util","List"}}, joined to "java.util.List"
        // and looked up in the project. The first match wins; with no match the enclosing type is
        // returned.
        String text = textSelection.getText();
        try {
            String resolved[][] = type.resolveType(text);
            if (resolved != null) {
                for (int i = 0; i < resolved.length; i++) {
                    String name = resolved[i][0] + "." + resolved[i][1];//$NON-NLS-1$
                    IType found = type.getJavaProject().findType(name);
                    if (found != null) {
                        return found;
                    }
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
        }

        return type;
    }

    public IMethod getCurrentMethod() {
        IJavaElement cur = getJavaElement();
        return cur == null ? null : findMethodOf(cur);
    }

    /**
     * Climbs parents from members, imports and local variables until a type is reached, e.g. local
     * variable to method to type; a compilation unit yields its primary type, and any other
     * element kind yields null.
     */
    public IType findTypeOf(IJavaElement cur) {
        switch (cur.getElementType()) {
            case IJavaElement.PACKAGE_DECLARATION:
            case IJavaElement.IMPORT_CONTAINER:
            case IJavaElement.IMPORT_DECLARATION:
            case IJavaElement.FIELD:
            case IJavaElement.INITIALIZER:
            case IJavaElement.METHOD:
            case IJavaElement.LOCAL_VARIABLE:
                return findTypeOf(cur.getParent());
            case IJavaElement.TYPE:
                return (IType) cur;
            case IJavaElement.COMPILATION_UNIT:
                return ((ICompilationUnit) cur).findPrimaryType();
        }
        return null;
    }

    /**
     * Only a local variable or a method leads to a method; a field, an initializer or a type
     * yields null.
     */
    public IMethod findMethodOf(IJavaElement cur) {
        switch (cur.getElementType()) {
            case IJavaElement.LOCAL_VARIABLE:
                return findMethodOf(cur.getParent());
            case IJavaElement.METHOD:
                return (IMethod) cur;
        }
        return null;
    }

    public CompilationUnitEditor editor;
    public ITextSelection textSelection;
}
