/*
 * Base agent that pairs a node with the ProjectManager used to resolve it. checkChildren loads
 * children at most once per desynchronized state, through the loadChildren hook that subclasses
 * override. getAdapter maps project, resource, contributor and EObject requests onto the node's
 * workspace resource or its resolved model object.
 */
package org.obvelin.tools.modeling.project;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IContributorResourceAdapter;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ResourceNode;
import org.obvelin.tools.modeling.explorer.Status;

public abstract class NodeAgent implements INodeAgent {
    private ProjectManager projectManager;
    protected Node node;

    public NodeAgent(ProjectManager projectManager, Node node) {
        this.projectManager = projectManager;
        this.node = node;
    }

    public final void checkChildren() {
        // The status flips to synchronized before loading, so a nested checkChildren call made
        // during loadChildren returns at once.
        if (node.getStatus() == Status.DESYNCHRONIZED_LITERAL) {
            node.setStatus(Status.SYNCHRONIZED_LITERAL);
            loadChildren();
        }
    }

    protected void loadChildren() {
        // Do nothing.
    }

    protected void resetChildren() {
        Collection children = node.getChildren();
        // Works on a snapshot because the loop removes from the live collection. Children listed
        // in getStaticNodes are kept.
        Object[] old = children.toArray();
        for (int i = 0; i < old.length; i++) {
            if (!node.getStaticNodes().contains(old[i])) {
                children.remove(old[i]);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public Object getAdapter(Class adapter) {
        IResource resource = node instanceof ResourceNode ? ((ResourceNode) node)
                .getResource()
                : null;
        if (adapter == IProject.class) {
            // A node that is not a ResourceNode gives no project. A project resource is returned
            // as it is, and any other resource yields its containing project.
            if (resource == null) {
                return null;
            }
            if (resource instanceof IProject) {
                return (IProject) resource;
            }
            return resource.getProject();
        }
        if (IResource.class.isAssignableFrom(adapter)) {
            return resource;
        }
        if (adapter == IContributorResourceAdapter.class) {
            return this;
        }
        if (EObject.class.isAssignableFrom(adapter)) {
            EObject object = getProjectManager().getObject(node.getUri());
            // The object is returned only when it has the requested type. isInstance(null) is
            // false, so an unresolved URI also gives null.
            if (adapter.isInstance(object)) {
                return object;
            }
        }
        return null;
    }

    public EObject getUnderlyingModel() {
        return null;
    }

    public Node getNode() {
        return node;
    }

    public ProjectManager getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(ProjectManager projectManager) {
        this.projectManager = projectManager;
    }
}
