package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.ICondition;

/**
 * Pending branch
 */
public class PendingBranch {

	/**
	 * offset is set from leftPosition, and target from the offset argument.
	 */
	public PendingBranch(ICondition condition, int rightPosition,
			int leftPosition, int offset) {
		this.condition = condition;
		this.offset = leftPosition;
		this.target = offset;
	}

	/**
	 * the condition to handle
	 */
	ICondition condition;

	int label;

	/**
	 * The offset to begin the condition compare.
	 */
	int offset;

	/**
	 * The jump target position
	 */
	int target;

	/**
	 * @return Returns the condition.
	 */
	public ICondition getCondition() {
		return condition;
	}

	/**
	 * @return Returns the target position.
	 */
	public int getTarget() {
		return target;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int leftPosition) {
		this.offset = leftPosition;
	}

}
