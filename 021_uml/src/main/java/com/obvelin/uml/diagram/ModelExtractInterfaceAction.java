/*
 * Restricts the JDT extract-interface refactoring action to model selections. Both the enablement
 * check and run first map the selection through ModelSelectionUtil.toModelElements, so the JDT
 * action works on the converted elements rather than the raw selection.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Extract interface action to operates on java code source.
 * 
 */
public class ModelExtractInterfaceAction
    extends org.eclipse.jdt.ui.actions.ExtractInterfaceAction
{

    public ModelExtractInterfaceAction(IWorkbenchSite site)
    {
        super(site);
    }

    public boolean isEnabled()
    {

        // getSelection is cast to IStructuredSelection. Exactly one converted element is required,
        // and zero or several elements disable the action.
        IStructuredSelection selectedElements =
            ModelSelectionUtil.toModelElements((IStructuredSelection)getSelection());
        if (selectedElements.size() == 1)
        {
            Object element = selectedElements.getFirstElement();
            try
            {
                // We only support extract interface on class
                if (element instanceof IType
                    && !((IType)element).isMember())
                {
                    IMember member = (IMember)element;
                    boolean isStatic = false;
                    try
                    {
                        isStatic = Flags.isStatic(member.getFlags());
                    }
                    catch (JavaModelException e)
                    {
                    }
                    // Enablement then rests only on whether SourceUtil reports the type
                    // modifiable. A JavaModelException from isMember leaves the method returning
                    // false.
                    return SourceUtil.isModifiable((IJavaElement)member);
                }
            }
            catch (JavaModelException e)
            {
            }
        }

        return false;
    }

    public void run(IStructuredSelection selection)
    {
        // The converted selection, not the one passed in, reaches the inherited refactoring.
        super.run(ModelSelectionUtil.toModelElements(selection));
    }

}
