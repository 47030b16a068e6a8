/*
 * Agent for a node that stands for one model element. Its name, type name, image and model object
 * all come from the project manager, looked up by the node's URI.
 */
package org.obvelin.tools.modeling.project;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.Node;

import com.obvelin.uml.explorer.AbstractNodeAdapter;

public class ModelAgent extends AbstractNodeAdapter {
    public ModelAgent(ProjectManager projectHolder, Node node) {
        super(projectHolder, node);
    }

    public String getName() {
        return getProjectManager().getName(getNode().getUri());
    }

    public String getTypeName() {
        return getProjectManager().getTypeName(getNode().getUri());
    }

    public Image getImage() {
        return getProjectManager().getImage(getNode().getUri());
    }

    protected void loadChildren() {
        if (!getProjectManager().loadChildren(getNode())) {
            resetChildren();
        }
    }

    public boolean isFolder() {
        // Reports a folder only while the node already holds children.
        return !getNode().getChildren().isEmpty();
    }

    @Override
    public String getDescription() {
        // String.valueOf turns a null type name into "null". Type "Class" and name "Order" give
        // "Class Order".
        return new StringBuilder(String.valueOf(getTypeName())).append(" ").append(getName())
                .toString();
    }

    @Override
    public EObject getUnderlyingModel() {
        return getProjectManager().getObject(getNode().getUri());
    }

    public boolean isExists() {
        // Exists exactly when the URI resolves to an object.
        if (getUnderlyingModel() != null) {
            return true;
        }
        return false;
    }
}
