package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collection;

import org.obvelin.tools.modeling.explorer.Node;

/**
 * Tree item that keeps collections of model and resource changes for its node.
 * 
 */
public class ChangeItem extends ImageLabelItem {

	public Collection modelChanges;

	public Collection resourceChanges;

	public ChangeItem(NodeProvider provider, Node node) {
		super(provider, node);
        // Both lists start empty, so the getters never return null.
        modelChanges = new ArrayList();
        resourceChanges = new ArrayList();
	}

    /**
     * Children are pruned only when the resolver returns false. Nothing here clears the change
     * lists afterwards.
     */
    @Override
    public void onSynchronized() {
    	//-- Prune stale children unless the resolver handled the changes.
    	if (!getResolver().resolve(getNode(), getModelChanges(), getResourceChanges())) {
    		pruneStaleChildren();
    	}
    }
	
	public Collection getModelChanges() {
		return modelChanges;
	}

	public void addModelChange(ModelFileScanner modelChange) {
		modelChanges.add(modelChange);
	}

	public Collection getResourceChanges() {
		return resourceChanges;
	}

	public void addResourceChange(NodeCollector resourceChange) {
		resourceChanges.add(resourceChange);
	}
}
