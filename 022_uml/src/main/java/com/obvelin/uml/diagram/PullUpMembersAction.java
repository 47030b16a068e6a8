/*
 * Pull-up refactoring action. Its enablement comes from the selection converted to Java elements,
 * and its run hands a selection converted with fields to the JDT pull-up action. A single member
 * is enabled when ElementFilter says it is editable, unless it is a non-static method of a
 * declaring type that the diagram factory reports as an operation. Several elements are enabled
 * only when all are members sharing one declaring type, and any selected type must itself be a
 * member type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.PullUpAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Pull up action for the selected members.
 */
public class PullUpMembersAction extends PullUpAction {
    
    public PullUpMembersAction(IWorkbenchSite site) {
        super(site);
    }

    
    public boolean isEnabled() {
        IStructuredSelection elements = SelectionHelper.toJavaElements((IStructuredSelection) getSelection());
        if (elements.isEmpty())
            return false;

        if (elements.size() == 1 && elements.getFirstElement() instanceof IMember ) {
            IMember iMember = (IMember) elements.getFirstElement();
            
            boolean isStatic = false;
            try {
                // If the flags cannot be read the member is treated as non-static.
                isStatic = Flags.isStatic(iMember.getFlags());
            } catch (JavaModelException e) {
            }
            
            boolean methodCanNotBeMove =
                (iMember.getDeclaringType() != null) &&
                !isStatic &&
                iMember.getElementType() == IJavaElement.METHOD &&
                DiagramNameHelper.getDiagramFactory().isOperation((IMethod) iMember);
            if (methodCanNotBeMove)
                return false;            
            
            if (ElementFilter.isEditable(iMember))
                return true;
            return false;
        }
        // Holds the declaring type of the first element, which each later element must equal. Two
        // fields of class A pass, but a field of A with a field of B returns false.
        IType type = null;
        for (Object obj : elements.toList()) {
            if (!(obj instanceof IMember)) {
                return false;
            } else {
                if(obj instanceof IType) {
                    try {
                        // A selected type that is not a member type disables the action, and so
                        // does a failure of this check.
                        if(!((IType)obj).isMember()) {
                            return false;
                        }
                        IType javaElement = (IType) obj;
                        if(type == null) {
                            type = javaElement.getDeclaringType();
                        }else if(!type.equals(javaElement.getDeclaringType())) {
                            return false;
                        }                    
                    } catch (JavaModelException e) {
                        return false;
                    }
                } else {
                    IMember iMember = (IMember) obj;
                    if(type == null) {
                        type = iMember.getDeclaringType();
                    }else if(!type.equals(iMember.getDeclaringType())) {
                        return false;
                    }   
                }
            }
        }
        return true;
    }

    
    @Override
    public void run(IStructuredSelection selection) {
        super.run(SelectionHelper.toJavaElementsWithFields(selection));
    }
}
