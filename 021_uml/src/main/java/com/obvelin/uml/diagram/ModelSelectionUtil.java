/*
 * Converts a selection of diagram edit parts into a selection of the JDT elements behind their
 * models, keeping the selection order and dropping any other objects. The expanded variant also
 * adds, for a selected field, the accessors that EditionExtensionRegistry reports for it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class ModelSelectionUtil {
    public static IStructuredSelection toModelElements(IStructuredSelection selection) {
        ArrayList elements = new ArrayList();
        for (Iterator iter = selection.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if(element instanceof ClassifierEditPart2){
                // Each cast is unchecked; a model whose Java element has a different type throws
                // ClassCastException here.
                elements.add((IType)((ClassifierEditModel)((ClassifierEditPart2)element).getModel()).getJavaElement());
            }else if(element instanceof PackageEditPart2){
                elements.add((IPackageFragment)((PackageEditModel)((PackageEditPart2)element).getModel()).getJavaElement());    
            }else if(element instanceof ModelEditPartBase){
                elements.add((IMember)((MemberEditModel)((ModelEditPartBase)element).getModel()).getJavaElement());
            }
        }
        // An empty result is returned as an empty StructuredSelection, not null.
        return new StructuredSelection(elements);
    }

    public static IStructuredSelection toModelElementsExpanded(IStructuredSelection selection) {
        ArrayList elements = new ArrayList();
        for (Iterator iter = selection.iterator();iter.hasNext();) {
        	Object element = iter.next();
        	if(element instanceof ClassifierEditPart2){
                elements.add((IType)((ClassifierEditModel)((ClassifierEditPart2)element).getModel()).getJavaElement());
            }else if(element instanceof PackageEditPart2){
                elements.add((IPackageFragment)((PackageEditModel)((PackageEditPart2)element).getModel()).getJavaElement());    
            }else if(element instanceof ModelEditPartBase){
                IMember java = (IMember)((MemberEditModel)((ModelEditPartBase)element).getModel()).getJavaElement();
                // Only members that exist are added, but the field check below still runs for a
                // member that does not exist.
                if(java.exists()){
                	elements.add(java);
                }
                // For a field, the registry derives a property name from the field and looks up
                // its accessors in the field's parent, which is cast to IType. Those accessors are
                // appended after the field itself.
                if(java.getElementType() == IJavaElement.FIELD){
                	if(EditionExtensionRegistry.getInstance().hasAccessors((IField)java)){
                		String name = EditionExtensionRegistry.getInstance().getPropertyName(java);
                		elements.addAll(EditionExtensionRegistry.getInstance().getAccessors((IType)java.getParent(), name));
                	}
                }
            }
		}
        return new StructuredSelection(elements);
    }

}
