package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The true or false exit of a branch node. As an expression it is the source
 * node's condition, inverted for the false exit.
 */
public class FlowEdge extends FlowNode {

	public BranchNode source;

	public BranchNode target;

	public FlowEdge opposite;

	public boolean result;

	/** 1 marks the edge a path starts from, which is no condition of it. */
	public int label;

	public FlowEdge(BranchNode source) {
		super(null);
		this.source = source;
	}

	public String getText() {
		return (isNegated() ? "!" : "") + source.getLabel();//$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getKey() {
		return getText();
	}

	public String getLabel() {
		return getText();
	}

	public String toString() {
		return getText();
	}

	public BranchNode getTarget() {
		return target;
	}

	public void setTarget(BranchNode target) {
		this.target = target;
	}

	public FlowEdge getOpposite() {
		return opposite;
	}

	public void setOpposite(FlowEdge opposite) {
		this.opposite = opposite;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setLabel(int label) {
		this.label = label;
	}

	/**
	 * @return whether this is the false exit of its node
	 */
	public boolean isNegated() {
		return source.getFalseBranch() == this;
	}

	public boolean isSelected() {
		return !isNegated();
	}

	public boolean isTerminal() {
		return target == null;
	}

	public ICondition toCondition() {
		ICondition c = source.condition;
		if (!isNegated()) {
			return c;
		}
		if (cachedCondition == null) {
			Condition inverse = new Condition(c.getLocation(), c.getLineNo());
			inverse.setOperand(c.getOperand());
			inverse.setValue(c.getValue());
			inverse.setOperator(c.getOperatorType());
			inverse.inverseOperator();
			cachedCondition = inverse;
		}
		return cachedCondition;
	}

	/**
	 * Leaves this edge on top of nodes, dropping what the target's walk left
	 * above it.
	 */
	public void evaluate(Stack nodes, List paths) {
		nodes.push(this);
		if (target != null) {
			target.evaluate(nodes, paths);
			while (nodes.peek() != this) {
				nodes.pop();
			}
		} else if (result) {
			List path = new ArrayList();
			for (int i = 0; i < nodes.size(); i++) {
				FlowEdge edge = (FlowEdge) nodes.get(i);
				if (edge.label != 1) {
					path.add(edge);
				}
			}
			paths.add(new AndExpression(path));
		}
	}

	public void printTree(String tabs) {
		if (target != null) {
			target.printTree(tabs, !isNegated());
		} else {
			System.out.println(tabs + " = " + result);
		}
	}
}
