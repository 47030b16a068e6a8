/*
 * Explorer tree item for a model node. The label, type name, image and model object are all looked
 * up through the ModelExplorer by the node's URI. Synchronizing asks the explorer to expand the
 * node.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.Node;

public class ExplorerNodeItem extends BaseNodeItem {

	public ExplorerNodeItem(ModelExplorer resolver, Node node) {
		super(resolver, node);
	}

	public String getLabel() {
		return getResolver().getLabel(getNode().getUri());
	}

	public String getDescription() {
		return getResolver().getTypeName(getNode().getUri());
	}

	public Image getImage() {
		return getResolver().getImage(getNode().getUri());
	}

	@Override
	public void onSynchronized() {
		// When the explorer reports that it did not expand the node, leftover children are pruned
		// instead.
		if (!getResolver().expandNode(getNode())) {
			pruneStaleChildren();
		}
	}

	public boolean isSynchronized() {
		// The node counts as synchronized once it has any child, so an empty node is reported
		// unsynchronized.
		return !getNode().getChildren().isEmpty();
	}

	public String getName() {
		return getDescription() + " " + getLabel();
	}

	@Override
	public EObject getEObject() {
		return getResolver().resolveEObject(getNode().getUri());
	}

	public boolean isExpandable() {
		// Each call resolves the URI again, so this reflects the current model.
		return (getEObject() != null) ? true : false;
	}
}
