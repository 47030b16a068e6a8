/*
 * Static helpers that map an EMF resource or GMF edit part to a workspace member and search model
 * contents for references to an object identified by URI. getProject goes from the edit part's
 * notation view to its resource, then through getIResource. getIResource tries the workspace path
 * after the platform prefix and otherwise falls back to a project named by the second path
 * segment. The containsReference overloads compare URIs from EcoreUtil.getURI rather than object
 * identity. The resource-wide overload and collectReference walk every content object and apply
 * the per-object check.
 */
package org.obvelin.tools.modeling.emf;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

public class EcoreHelper {

    public static IProject getProject(IGraphicalEditPart editPart) {
        View diagramView = editPart.getNotationView();
        Resource resource = diagramView.eResource();
        IResource iResource = EcoreHelper.getIResource(resource);
        // getIResource returns null when the diagram's resource does not map to a workspace
        // member, and then no project is returned.
        if (iResource == null) {
            return null;
        }
        IProject project = iResource.getProject();
        return project;
    }

    /**
     * Recurses up through containers while they are named elements. For example, attribute "id" in
     * class "Order" in package "shop" yields "shop.Order.id". A null or empty qualified name from
     * the container drops the prefix, so only the element's own name is returned.
     */
    public static String getQualifiedName(ENamedElement element) {
        EObject parent = element.eContainer();
        if (parent instanceof ENamedElement) {
            String qualifiedName = getQualifiedName((ENamedElement) element.eContainer());
            if (qualifiedName != null && !qualifiedName.equals("")) {
                return qualifiedName + "." + element.getName();
            }
        }
        return element.getName();
    }

    /**
     * Judge the object hold or refer the given object or not.
     */
    public static boolean containsReference(EObject eObject,
            EObject targetRefObject) {
        // The target is reduced to its URI, so a different object carrying the same URI also
        // counts as referenced.
        URI targetRefObjectURI = EcoreUtil.getURI(targetRefObject);
        return containsReference(eObject, targetRefObjectURI);
    }

    /**
     * Judge whether any object of the resource holds or refers the object with the given URI.
     */
    public static boolean containsReference(Resource resource, URI uri) {
        Iterator iterator = resource.getAllContents();
        while (iterator.hasNext()) {
            EObject ref = (EObject) iterator.next();
            if (containsReference(ref, uri)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsReference(EObject eObject, URI uri) {
        // getEAllReferences includes inherited and containment references, so a directly contained
        // child whose URI matches also counts.
        Iterator iterator = eObject.eClass().getEAllReferences().iterator();
        while (iterator.hasNext()) {
            EReference feature = (EReference) iterator.next();
            Object value = eObject.eGet(feature);
            if (feature.isMany()) {
                // Many-valued references are read as a list, and each entry is cast to EObject
                // before its URI is compared.
                Iterator values = ((EList) value).iterator();
                while (values.hasNext()) {
                    EObject element = (EObject) values.next();
                    URI elementURI = EcoreUtil.getURI(element);
                    if (uri.equals(elementURI)) {
                        return true;
                    }
                }
            } else {
                // A single-valued reference may be unset, and the instanceof test skips that null
                // value.
                if (value instanceof EObject) {
                    EObject element = (EObject) value;
                    URI elementURI = EcoreUtil.getURI(element);
                    if (uri.equals(elementURI)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void collectReference(Resource resource, URI uri,
            Collection<EModelElement> collector) {
        Iterator iterator = resource.getAllContents();
        while (iterator.hasNext()) {
            EObject obj = (EObject) iterator.next();
            // Objects are visited in getAllContents tree order, so matches are added in that
            // order. Holders that are not EModelElement are skipped even when they refer to the
            // URI.
            if (obj instanceof EModelElement && containsReference(obj, uri)) {
                collector.add((EModelElement) obj);
            }
        }
    }

    public static IResource getIResource(Resource resource) {
        // Get the file URI.
        URI fileURI = resource.getURI();

        // path() keeps the scheme's first segment. For platform:/resource/proj/m.ecore the path is
        // /resource/proj/m.ecore, and segment(1) is proj.
        IPath fileURIPath = new Path(fileURI.path());

        // For platform resource and platform plugin URIs, strip the
        // "/resource" or "/plugin" prefix to get the workspace path.
        String filePath = fileURI.path();
        String spath = null;
        if (filePath.startsWith("/resource")) {
            // For example, /resource/proj/model/a.ecore becomes /proj/model/a.ecore, a
            // workspace-relative path.
            spath = filePath.substring("/resource".length());
        } else if (filePath.startsWith("/plugin")) {
            spath = filePath.substring("/plugin".length());
        }
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

        // Use File path first
        IResource result = null;
        if (spath != null) {
            result = workspaceRoot.findMember(spath);
        }
        if (result == null) {
            // Use project name then.
            String projectName = fileURIPath.segment(1);
            if (projectName == null) {
                return null;
            }
            result = workspaceRoot.findMember(projectName);
            if (result == null) {
                return null;
            }
        }
        return result;
    }
}
