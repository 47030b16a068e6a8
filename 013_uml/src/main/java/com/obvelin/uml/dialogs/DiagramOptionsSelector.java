/*
 * Restricts class diagram options to one element: the groups list is set to a single entry holding
 * the element's resource fragment URI, as given by DiagramResourceHelper.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.ENamedElement;

public class DiagramOptionsSelector {

    public static void selectElement(ClassDiagramOptions classDiagramOptions, ENamedElement element) {
        EList options = new BasicEList();
        options.add(DiagramResourceHelper.getResourceFragmentUri(element));
        classDiagramOptions.setGroups(options);
    }

}
