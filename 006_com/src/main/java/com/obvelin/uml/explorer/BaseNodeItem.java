/*
 * Abstract explorer item that only passes its explorer and node to AbstractNodeAdapter.
 */
package com.obvelin.uml.explorer;

import org.obvelin.tools.modeling.explorer.Node;

public abstract class BaseNodeItem extends AbstractNodeAdapter {

    public BaseNodeItem(ModelExplorer explorer, Node node) {
        super(explorer, node);
    }
}
