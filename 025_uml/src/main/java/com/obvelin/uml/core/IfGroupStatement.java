/*
 * Holds the condition blocks of one if statement in the order added. A conditioned first block
 * prints as if, later conditioned ones as else-if, and a block with a null condition as else. The
 * group counts as empty only when every block is empty.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IConditionBlock;
import com.obvelin.uml.common.jre.statement.IIfGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An if statement with its else-if and else blocks, in source order.
 */
public class IfGroupStatement extends AbstractStatement implements IIfGroup {

	public List blocks = new ArrayList();

	public void addBlock(ConditionBlock block) {
		blocks.add(block);
	}

	public IConditionBlock[] getBlocks() {
		return (IConditionBlock[]) blocks.toArray(new IConditionBlock[blocks.size()]);
	}

	public int getStatementType() {
		return IF_GROUP;
	}

	/**
	 * A group with no blocks at all also counts as empty.
	 */
	public boolean isEmpty() {
		for (int i = 0; i < blocks.size(); i++) {
			if (!((ConditionBlock) blocks.get(i)).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < blocks.size(); i++) {
			ConditionBlock block = (ConditionBlock) blocks.get(i);
			// A null condition prints as else wherever the block sits in the list, even first.
			if (block.getCondition() == null) {
				sb.append("else\n");
			} else {
				sb.append(i == 0 ? "if " : "else if ").append(block.getCondition()).append("\n");
			}
			sb.append(block);
		}
		return sb.toString();
	}
}
