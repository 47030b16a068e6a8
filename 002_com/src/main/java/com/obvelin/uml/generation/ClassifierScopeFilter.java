/*
 * Limits generation to classifiers found in a given set of UML elements. The constructor gathers
 * classifiers from the scope once. filter accepts a context only when it names the same element as
 * one of them, and then defers to GenerationNameFilter for the final answer.
 */
package com.obvelin.uml.generation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class ClassifierScopeFilter extends GenerationNameFilter {

    /**
     * Filled once by the constructor; filter removes any entry that is not a NamedElement.
     */
    private Collection classifiers;

    public ClassifierScopeFilter(Collection scope) {
        super();
        classifiers = new ArrayList();
        for (Iterator iterator = scope.iterator(); iterator.hasNext();) {
            Element element = (Element) iterator.next();
            collectClassifiers(element);
        }

    }

    /**
     * A classifier child is recorded but its own contents are not visited, while the starting
     * element's owned elements are visited whether or not it is a classifier. Example: for package
     * P holding class A with nested class B, A is collected and B is not; passing A itself
     * collects both A and B.
     */
    private void collectClassifiers(Element element) {
        if (element instanceof Classifier) {
            classifiers.add(element);
        }
        for (Iterator iterator2 = element.getOwnedElements().iterator(); iterator2.hasNext();) {
            Element element2 = (Element) iterator2.next();
            if (element2 instanceof Classifier) {
                classifiers.add(element2);
            } else {
                collectClassifiers(element2);
            }
        }
    }

    @Override
    public boolean filter(File file, IFile folder, EObject context) throws CoreException {
        if (context instanceof NamedElement) {
            for (Iterator iterator = classifiers.iterator(); iterator.hasNext();) {
                Element element = (Element) iterator.next();
                if (element instanceof NamedElement) {
                    if (isSameElement((NamedElement) context, (NamedElement) element)) {
                        return super.filter(file, folder, context);
                    }
                } else {
                    iterator.remove();
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Qualified names decide when both are present; otherwise the elements match only if their
     * metaclass names and simple names are equal.
     */
    private boolean isSameElement(NamedElement context, NamedElement element) {
        String qualifiedName1 = context.getQualifiedName();
        String qualifiedName2 = element.getQualifiedName();
        if (qualifiedName1 != null && qualifiedName2 != null) {
            return qualifiedName1.equals(qualifiedName2);
        } else {
            EClass eClass1 = context.eClass();
            EClass eClass2 = element.eClass();
            if (eClass1.getName().equals(eClass2.getName())) {
                return context.getName().equals(element.getName());
            } else {
                return false;
            }
        }
    }
}
