package com.obvelin.uml.core;

import java.util.List;
import java.util.Stack;

/**
 * An exit of a flow graph node, leading to another node or to a result.
 */
public abstract class FlowNode extends Expression {

	public FlowNode(String text) {
		super(text);
	}

	public abstract boolean isTerminal();

	public abstract boolean isSelected();

	/**
	 * Walks the paths through this exit with the edges taken so far on nodes,
	 * adding each path that ends in a true result to paths.
	 */
	public abstract void evaluate(Stack nodes, List paths);

	public abstract void printTree(String tabs);
}
