/*
 * Turns a workspace file into explorer nodes and stores them in a caller's map keyed by URI. With
 * no targets, each suitable file becomes one FileNode with a TerminalAgent. With targets, the file
 * is loaded into the given ResourceSet, and elements of a target type become ModelNodes with a
 * ModelAgent. Keys already in the map are skipped, so repeated calls add only new nodes.
 */
package org.obvelin.tools.modeling.project;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.Status;

public class NodeResolver {
    protected ProjectManager projectHolder;
    protected Collection targets;
    protected String extension;
    protected com.obvelin.uml.explorer.NodeResolver nodeFinder;

    public NodeResolver(ProjectManager projectHolder, String extension,
            Collection targets) {
        this(projectHolder, extension, targets, null);
    }

    public NodeResolver(ProjectManager projectHolder, String extension,
            Collection targets, com.obvelin.uml.explorer.NodeResolver nodeFinder) {
        this.projectHolder = projectHolder;
        this.extension = extension;
        this.targets = targets;
        this.nodeFinder = nodeFinder;
    }

    @SuppressWarnings("unchecked")
    protected boolean isSuitableFile(IFile file, Collection<String> nonContentExtensions) {
        // A null extension accepts every file, even when nonContentExtensions is null.
        if (extension == null) {
            return true;
        }
        String name = file.getName();
        if (!name.endsWith(extension)) {
            return false;
        }
        // Searches for a dot before the final extension. With extension "uml", "model.uml" has no
        // such dot and passes, while "model.di.uml" finds the dot at index 5, so "di.uml" is
        // checked against nonContentExtensions.
        int dot = name.lastIndexOf(".", name.length() - extension.length() - 2);
        if (dot == -1) {
            return true;
        }
        String middle = name.substring(dot + 1);
        return !nonContentExtensions.contains(middle);
    }

    public boolean collectNodes(final IFile file,
            Collection<String> nonContentExtensions, final Map collector,
            ResourceSet resourceSet) {
        boolean isAdded = false;
        if (!isSuitableFile(file, nonContentExtensions)) {
            return isAdded;
        }
        // Null or empty targets list whole files, and the include filter is not consulted in this
        // mode.
        if (targets == null || targets.isEmpty()) {
            // The key is a file URI built from the workspace path, unlike the platform resource
            // URIs used for model elements.
            URI uri = URI.createFileURI(file.getFullPath().toString());
            URI key = uri;
            if (!collector.containsKey(key)) {
                FileNode fileNode = ExplorerFactory.eINSTANCE.createFileNode();
                TerminalAgent agent = new TerminalAgent(projectHolder, fileNode);
                fileNode.setAgent(agent);
                agent.setName(file.getName());
                fileNode.setResource(file);
                fileNode.setUri(uri);
                fileNode.setStatus(Status.SYNCHRONIZED_LITERAL);
                collector.put(key, fileNode);
                isAdded = true;
            }
            return isAdded;
        }
        String path = file.getFullPath().toString();
        if (!projectHolder.getFilter().isIncluded(file)) {
            return isAdded;
        }
        URI uri = URI.createPlatformResourceURI(path, false);
        // Demand loading reads the resource into resourceSet if it is not already there.
        Resource resource = resourceSet.getResource(uri, true);

        EClass[] types = projectHolder.targetToTypes(targets);
        TreeIterator it = resource.getAllContents();
        while (it.hasNext()) {
            Object object = it.next();
            // The first matching type wins and the break stops the type loop, so an element yields
            // at most one node.
            for (int i = 0; i < types.length; i++) {
                if (types[i].isInstance(object)) {
                    EObject eObject = (EObject) object;
                    URI objectUri = EcoreUtil.getURI(eObject);
                    // The URI identifies the element in the collector, as in ProjectManager.mergeChildren.
                    URI key = objectUri;
                    if (!collector.containsKey(key)) {
                        Node modelNode = ExplorerFactory.eINSTANCE
                                .createModelNode();
                        modelNode.setUri(objectUri);
                        ModelAgent agent = new ModelAgent(projectHolder,
                                modelNode);
                        modelNode.setAgent(agent);
                        collector.put(key, modelNode);
                        isAdded = true;
                        // Pruning skips the new node's contents, so elements nested inside it are
                        // not collected. An element already in the collector is not pruned, and
                        // its contents are still searched.
                        it.prune();
                    }
                    break;
                }
            }
        }
        return isAdded;
    }
}
