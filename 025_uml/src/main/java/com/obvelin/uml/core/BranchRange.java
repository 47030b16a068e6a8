package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

/**
 * Pairs a branch condition with its end and target positions; only end has a setter.
 */
public class BranchRange {
	public ICondition condition;
	public int start;
	public int end;
	public int target;

	public BranchRange(ICondition condition, int start, int end, int target) {
		super();
		this.condition = condition;
		this.start = start;
		this.end = end;
		this.target = target;
	}

	/**
	 * @return Returns the condition.
	 */
	public ICondition getCondition() {
		return condition;
	}

	/**
	 * @return Returns the target.
	 */
	public int getTarget() {
		return target;
	}

	/**
	 * @return Returns the end.
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * @param end
	 *            The end to set.
	 */
	public void setEnd(int end) {
		this.end = end;
	}
}
