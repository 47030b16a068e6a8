/*
 * Gathers model elements that relate to the semantic element behind a diagram edit part. It can
 * collect the named elements inside a package, the directed relationships the element references,
 * and the associations in its enclosing containers whose end types include it. Every method starts
 * from the element of the part's notation view.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class RelationshipCollector {
    public static Class[] emptyClasses = new Class[0];
    public static Object[] emptyObjects = new Object[0];

    @SuppressWarnings("rawtypes")
    public static Collection collectNamedElements(
            final IGraphicalEditPart part, final boolean includeAll) {
        final EObject viewElement = part.getNotationView().getElement();
        final ArrayList result = new ArrayList();
        // The UML switch tries casePackage first and, when that returns null, falls back to
        // caseNamedElement. A package is therefore both expanded and, unless it is the view
        // element, added itself.
        new UMLSwitch() {
            @Override
            public Object caseNamedElement(NamedElement object) {
                // Skips only objects whose class is exactly Association. A subclass such as
                // AssociationClass has a different EClass and is still collected.
                if (UMLPackage.eINSTANCE.getAssociation() == object.eClass()) {
                    return null;
                }
                if (viewElement != object) {
                    result.add(object);
                }
                return null;
            }

            @Override
            public Object casePackage(org.eclipse.uml2.uml.Package object) {
                // The view element's own package is always expanded. Nested packages are expanded
                // only when includeAll is true, and otherwise they are added as plain named
                // elements.
                if (includeAll || viewElement == object) {
                    for (Iterator ite = object.getPackagedElements().iterator(); ite
                            .hasNext();) {
                        PackageableElement e = (PackageableElement) ite
                                .next();
                        doSwitch(e);
                    }
                }
                return null;
            }
        }.doSwitch(viewElement);
        return result;
    }

    public static boolean isPackage(IGraphicalEditPart part) {
        EObject o = part.getNotationView().getElement();
        if (o instanceof org.eclipse.uml2.uml.Package) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static Collection getRelatedRelationships(IGraphicalEditPart part) {
        // The set prevents duplicates, since one association can be found both through an end type
        // and through more than one container.
        Collection results = new HashSet();
        EObject view = part.getNotationView().getElement();
        if (view == null) {
            return Collections.EMPTY_LIST;
        }
        EClass viewClazz = view.eClass();
        // Scans every reference of the element's class, including inherited references, for
        // relationships held in them.
        EList refList = viewClazz.getEAllReferences();

        for (Iterator iter = refList.iterator(); iter.hasNext();) {
            EReference ref = (EReference) iter.next();
            if (ref.isMany()) {
                EList list = (EList) view.eGet(ref);
                // only the first directed relationship of each many-valued reference is taken
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    Object r = iterator.next();
                    if (r instanceof DirectedRelationship) {
                        results.add((DirectedRelationship) r);
                        break;
                    }
                }
            }
            else {
                Object v = view.eGet(ref);
                if (v instanceof DirectedRelationship) {
                    results.add((DirectedRelationship) v);
                    // This break leaves the outer loop, so a single-valued reference holding a
                    // directed relationship ends the scan of any references after it.
                    break;
                }
            }
        }
        // The association search starts at the element's container, because associations are
        // looked for among the element's siblings and in each outer level.
        collectAssociations(view.eContainer(), view, results);
        return results;
    }

    public static void collectAssociations(EObject view, EObject viewElement,
            Collection collected) {
        if (view == null) {
            return;
        }
        // Checks only the direct contents of each level. An association is added when any of its
        // end types is the element itself.
        for (Iterator ite = view.eContents().iterator(); ite.hasNext();) {
            EObject o = (EObject) ite.next();
            if (o instanceof Association) {
                Association r = (Association) o;
                for (Iterator ite2 = r.getEndTypes().iterator(); ite2
                        .hasNext();) {
                    Element type = (Element) ite2.next();
                    if (type == viewElement) {
                        collected.add(r);
                    }
                }
            }
        }
        // Moves up one container at a time until the root, whose container is null, ends the
        // recursion.
        collectAssociations(view.eContainer(), viewElement, collected);
    }
}
