/*
 * Rebuilds an if / else-if chain from conditional jumps in bytecode. For each block,
 * `start`..`position` is the condition code and the body runs from `position + 3` (after the jump
 * opcode and its two-byte offset) to `end`. Each added branch is a further arm. `prepare` creates
 * the group and its first block, `executeSpecial` emits either a single `if` or the whole chain,
 * and `finish` adds the group if nothing emitted it. When exactly two arms both yield values of
 * compatible types, a conditional expression is pushed on the frame stack in place of the
 * statement.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.Helper;
import com.obvelin.uml.common.jre.statement.IConditionBlock;
import com.obvelin.uml.common.jre.statement.IValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ConditionalJumpBlock extends InstructionExecutor {
    public int start;
    public int position;
    public int end;
    public boolean emitted = false;
    public IfGroupStatement sequence;
    public ConditionBlock current;
    public Collection branches = new ArrayList();

    public ConditionalJumpBlock(BytecodeFlowAnalyzer reader, int location, int branch, int end) {
	super(reader);
	this.end = end;
	start = location;
	position = branch;
    }

    public void addBranch(ConditionalJumpBlock block) {
	branches.add(block);
    }

    @Override
    public int nextLocation(int location) {
	// A location strictly inside (`position`, `end`) resumes at `end`; otherwise the branches are
	// asked in turn, and -1 means none claims it. Example: with `position` 10 and `end` 40,
	// location 25 gives 40, while 10 or 40 fall through.
	if (position < location && end > location) {
	    return end;
	}

	for (Iterator i = branches.iterator(); i.hasNext();) {
	    int next = ((ConditionalJumpBlock) i.next()).nextLocation(location);
	    if (next != -1) {
		return next;
	    }
	}

	return -1;
    }

    @Override
    public void onEnter(int location) {
	end = location;
    }

    public void setPosition(int location) {
	position = location;
    }

    @Override
    public int getEndLocation() {
	int endLocation = end;

	// The chain ends at the largest end among this block and all its branches.
	for (Iterator i = branches.iterator(); i.hasNext();) {
	    int next = ((ConditionalJumpBlock) i.next()).getEndLocation();
	    if (next > endLocation) {
		endLocation = next;
	    }
	}

	return endLocation;
    }

    @Override
    public int executeSpecial(BlockStatement block, int location, byte[] ops) {
	if (branches.isEmpty()) {
	    return emitSimple(block, location, ops);
	}

	return emitSwitch(block, location, ops);
    }

    public int emitSwitch(BlockStatement block, int location, byte[] ops) {
	Condition condition = new Condition(position, frame.lineNumberAt(location));
	frame.translateRange(condition, start, position, position + 3, end);
	// `previous` is the end of the last arm built. It gives the line number for the next arm's
	// condition and is the location returned.
	int previous = end;
	current.setCondition(condition.getOperand());
	frame.buildStatements(current, position + 3, end);
	sequence.addBlock(current);
	current = new ConditionBlock();

	for (Iterator i = branches.iterator(); i.hasNext();) {
	    ConditionalJumpBlock branch = (ConditionalJumpBlock) i.next();

	    // A branch whose start equals its position has no condition code, so it stays a plain else
	    // arm with no condition.
	    if (branch.start != branch.position) {
		Condition reversed = new Condition(branch.position, frame.lineNumberAt(previous));
		frame.translateRange(reversed, branch.start, branch.position, branch.position + 3, branch.end);
		current.setCondition(reversed.getOperand());
	    }

	    frame.buildStatements(current, branch.position + 3, branch.end);
	    sequence.addBlock(current);
	    current = new ConditionBlock();
	    previous = branch.end;
	}

	if (!emitted) {
	    IConditionBlock[] blocks = sequence.getBlocks();
	    // Only a chain of exactly two arms can become a conditional expression.
	    if (blocks.length == 2) {
		IValue thenValue = blocks[0].getReturnValue();
		IValue elseValue = blocks[1].getReturnValue();

		if (thenValue != null && elseValue != null) {
		    if (Helper.hasCompatibleSignature(thenValue.getTypeSignature(), elseValue.getTypeSignature())) {
			// both branches yield a compatible value: emit a conditional expression instead
			IfExpression result = new IfExpression(current.getLocation(), current.getLineNo());
			result.setCondition(blocks[0].getCondition());
			result.setTrueValue(thenValue);
			result.setFalseValue(elseValue);
			frame.stack.push(result);
			emitted = true;
			frame.jumpTo(previous, true);
			return previous;
		    }
		}
	    }

	    block.addStatement(sequence);
	    emitted = true;
	}

	return previous;
    }

    public int emitSimple(BlockStatement block, int location, byte[] ops) {
	// Reads the signed big-endian 16-bit offset after the opcode; the short cast keeps backward
	// jumps negative, so bytes 0xFF 0xF0 give -16.
	short offset = (short) ((ops[location + 1] & 0xFF) << 8 | ops[location + 2] & 0xFF);
	// Only a forward jump builds a block; for a backward or zero offset the location comes back
	// unchanged.
	if (location + offset > location) {
	    Condition condition = new Condition(location, frame.lineNumberAt(location));
	    frame.translateRange(condition, start, position, position + 3, end);
	    current.setCondition(condition.getOperand());
	    frame.buildStatements(current, position + 3, end);
	    sequence.addBlock(current);
	    current = new ConditionBlock();

	    if (!emitted) {
		block.addStatement(sequence);
		emitted = true;
	    }

	    // Parsing resumes after the body.
	    location = end;
	}

	return location;
    }

    @Override
    public void prepare() {
	sequence = new IfGroupStatement();
	current = new ConditionBlock();
    }

    @Override
    public void finish(BlockStatement block) {
	// The group is added only if it has blocks and was not already emitted.
	if (!sequence.isEmpty() && !emitted) {
	    block.addStatement(sequence);
	}
    }
}
