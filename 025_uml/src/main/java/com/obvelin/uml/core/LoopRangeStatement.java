package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IConstantValue;

public class LoopRangeStatement extends InstructionExecutor {
	public int lowerBound = 0;
	public int upperBound = 0;
	public int startIndex = 0;
	public int endIndex = 0;

	public LoopRangeStatement(BytecodeFlowAnalyzer owner, int lowerBound, int upperBound, int startIndex, int endIndex) {
		super(owner);
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public int nextLocation(int current) {

		// Jumps to upperBound only from strictly between the bounds; returns -1 otherwise.
		if (lowerBound < current && upperBound > current) {
			return upperBound;
		} else {
			return -1;
		}
	}

	@Override
	public void onEnter(int enterIndex) {
		// Overwrites the constructor's endIndex, which getEndLocation then returns.
		endIndex = enterIndex;
	}

	@Override
	public int getEndLocation() {
		return endIndex;
	}

	@Override
	public int execute(BlockStatement block, int currentIndex) {
		LoopStatement loop = new LoopStatement();
		frame.buildStatements(loop, currentIndex, this.startIndex);
		Condition condition = new Condition(currentIndex, frame.lineNumberAt(currentIndex));
		int end;
		// Equal start and end at a goto give a loop with a constant true condition, and end is
		// returned unchanged; a test of one value at the bottom (while (a > 0)) is a range too.
		if (this.startIndex != this.endIndex || (frame.getCode()[this.endIndex] & 0xFF) != 0xA7) {
			end = frame.translateRange(condition, this.startIndex, this.endIndex, this.lowerBound, this.upperBound);
			loop.setCondition(condition.getOperand());
		} else {
			loop.setCondition(IConstantValue.TRUE);
			end = this.endIndex;
		}
		block.addStatement(loop);
		return end;
	}
}
