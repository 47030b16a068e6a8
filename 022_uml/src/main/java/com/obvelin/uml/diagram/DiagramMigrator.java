/*
 * Walks a workspace resource tree. For each diagram file whose extension is in
 * SUPPORTED_EXTENSIONS and that is not open in a diagram editor, it loads the file, applies the
 * model change event held in resourceCache, and saves the file if that changed anything.
 * updateProject must run first, because it stores the event that migrateResource and matches both
 * read. Read-only diagrams are never changed; those whose schema models resolve through the type
 * services, with this object as the name matcher, are collected in pendingResources.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.FileEditorInput;

public class DiagramMigrator implements StringMatcher {
    public static HashSet<String> SUPPORTED_EXTENSIONS = new HashSet<String>();
    static {
        SUPPORTED_EXTENSIONS.add("uud");
        SUPPORTED_EXTENSIONS.add("ucd");
        SUPPORTED_EXTENSIONS.add("uld");
        SUPPORTED_EXTENSIONS.add("upd");
        SUPPORTED_EXTENSIONS.add("udd");
        SUPPORTED_EXTENSIONS.add("uod");
        SUPPORTED_EXTENSIONS.add("usd");
        SUPPORTED_EXTENSIONS.add("utd");
        // "uud" was already added above
        SUPPORTED_EXTENSIONS.add("uud");
    }

    /**
     * The event passed to updateProject; matches reads its value as a HashMap keyed by name.
     */
    public ModelChangeEvent resourceCache;
    public HashSet pendingResources = new HashSet();

    public void updateProject(IProject root, ModelChangeEvent ev,
            IProgressMonitor monitor) {

        JavaCore.create(root);
        resourceCache = ev;
        updateResource(root, monitor);
    }

    /**
     * Folders, projects and the workspace root are descended depth first before their own
     * extension is checked. A CoreException from members() skips that container's children, but
     * the rest of the walk continues.
     */
    public void updateResource(IResource resource, IProgressMonitor monitor) {
        if (resource.getType() == IResource.FOLDER
                || resource.getType() == IResource.PROJECT
                || resource.getType() == IResource.ROOT) {
            resource.getProjectRelativePath().toString();
            try {
                IResource[] children = ((IContainer) resource).members();
                for (int i = 0; i < children.length; i++) {
                    updateResource(children[i], monitor);
                }
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        String fileExtension = resource.getFileExtension();
        if (SUPPORTED_EXTENSIONS.contains(fileExtension)) {
            IWorkbenchPage page = UMLPlugin.getDefault()
                    .getActivePage();
            // With no active workbench page nothing is migrated. A file open in a
            // BaseDiagramEditor is left alone, while one open in another kind of editor is still
            // migrated.
            if (page != null) {
                IEditorPart editor = page.findEditor(new FileEditorInput(
                        (IFile) resource));
                if (editor == null || !(editor instanceof BaseDiagramEditor)) {
                    // migrate the resource here
                    migrateResource(resource, monitor);
                }
            }
        }
    }

    public void migrateResource(IResource resource,
            IProgressMonitor monitor) {
        // The workspace full path is appended to the platform:/resource scheme, so /p/d.ucd
        // becomes platform:/resource/p/d.ucd.
        IPath diskLocation = resource.getFullPath();
        String location = "platform:/resource"
                + diskLocation;
        Resource resource2 = ModelEditingDomain.create().loadResource(location);
        if (resource2 == null) {
            PluginLog.logWarning("load error: " + location);
            return;
        }

        // The first root object is taken as the diagram, so the resource must hold at least one
        // content object of that type.
        DiagramEditModel model = (DiagramEditModel) resource2
                .getContents().get(0);
        // A read-only file is only remembered, and only when one of its schema models resolves; it
        // is never modified.
        if (EclipseUtils.isReadOnly(resource)) {
            if (referencesSchema(model)) {
                pendingResources.add(resource);
            }
            return;
        }
        // When a monitor is given, it gets one unit after loading and two after applying changes,
        // three per migrated file.
        if (monitor != null) {
            monitor.worked(1);
        }
        // Tracking must be on before applyChanges, so that isModified below reflects the changes
        // and an unchanged diagram is not written back.
        resource2.setTrackingModification(true);

        model.applyChanges(resourceCache);

        if (monitor != null) {
            monitor.worked(2);
        }
        try {
            if (resource2.isModified()) {
                resource2.save(Collections.EMPTY_MAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
            PluginLog.logWarning("save error: " + location + ": " + e.getMessage());
        }
    }

    /**
     * Checks this model first, then follows child models depth first. It returns true as soon as
     * one schema's qualified name resolves.
     */
    public boolean referencesSchema(GraphicalEditModel model) {
        if (model instanceof SchemaEditModel) {
            String qualifiedName = ((SchemaEditModel) model).getQualifiedName();
            if (qualifiedName != null) {
                if (EditionExtensionRegistry.getTypeServices().findType(qualifiedName,
                        this) != null) {
                    return true;
                }
            }
        }
        for (Iterator ci = model.getChildEditModels().iterator(); ci.hasNext();) {
            GraphicalEditModel connectedModel = (GraphicalEditModel) ci.next();
            if (referencesSchema(connectedModel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This migrator is the StringMatcher passed to findType. A name matches when the cached
     * event's map holds a non-null value for it, and the call throws NullPointerException if
     * updateProject has not set resourceCache yet.
     */
    public boolean matches(String string) {
        if (((HashMap) resourceCache.getValue()).get(string) != null) {
            return true;
        }
        return false;
    }

}
