package com.obvelin.uml.core;

/**
 * A while loop: a goto at lowerBound's front leads to the condition from
 * startIndex to endIndex, whose backward jump returns to the body from
 * lowerBound to upperBound.
 */
public class ConditionalJump extends InstructionExecutor {
	public int lowerBound = 0;
	public int upperBound = 0;
	public int startIndex = 0;
	public int endIndex = 0;

	public ConditionalJump(BytecodeFlowAnalyzer owner, int lowerBound, int upperBound, int startIndex, int endIndex) {
		super(owner);
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public int nextLocation(int current) {
		if (lowerBound < current && upperBound > current) {
			return upperBound;
		} else {
			return -1;
		}
	}

	@Override
	public void onEnter(int enterIndex) {
		endIndex = enterIndex;
	}

	@Override
	public int getEndLocation() {
		return endIndex;
	}

	@Override
	public int execute(BlockStatement block, int currentIndex) {
		WhileBlock loop = new WhileBlock();
		frame.buildStatements(loop, lowerBound, upperBound);
		Condition condition = new Condition(startIndex, frame.lineNumberAt(startIndex));
		int end = frame.translateRange(condition, startIndex, endIndex, lowerBound, upperBound);
		loop.setCondition(condition.getOperand());
		block.addStatement(loop);
		return end;
	}
}
