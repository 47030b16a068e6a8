/*
 * Turns a JVM tableswitch into its switch operand, one case statement per distinct non-default
 * target and an optional default block. The calls must run in order: prepare creates the list,
 * adjustJumpTarget fills it, and finish hands it to the enclosing block. The end offset, set by
 * the constructor or onEnter, bounds the case bodies and the default block.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IStatement;

public class TableSwitchBlock extends InstructionExecutor
{

    public int startOffset, endOffset, offset;

    public InstructionList statements;

    public TableSwitchBlock(BytecodeFlowAnalyzer parentAnalyzer)
    {
        super(parentAnalyzer);
    }

    public TableSwitchBlock(BytecodeFlowAnalyzer parentAnalyzer, int end)
    {
        super(parentAnalyzer);
        endOffset = end;
    }

    /**
     * @return the end offset if the given offset lies strictly inside this block, otherwise -1
     */
    @Override
    public int nextLocation(int offset)
    {
        // Both bounds are exclusive: with startOffset 10 and endOffset 40, offset 20 yields 40,
        // while 10 or 40 yields -1.
        if ((startOffset < offset) && (endOffset > offset))
            return endOffset;
        else
            return -1;
    }

    @Override
    public void onEnter(int end)
    {
        endOffset = end;
    }

    @Override
    public int getEndLocation()
    {
        return endOffset;
    }

    /**
     * Decodes the tableswitch instruction at the given offset and builds one case statement per
     * non-default target, plus a block for the default branch.
     * 
     * @return the end offset, or the given offset if no tableswitch is found there
     */
    @Override
    public int adjustJumpTarget(int target)
    {
        frame.restoreFrame(target);

        // The operand sits on the stack at the switch offset, so it is popped only after that
        // frame is restored, and it is recorded before the cases.
        IStatement condition = (IStatement) frame.pop();
        statements.add(condition);

        byte[] code = frame.getCode();
        int switchPc = target;

        // 170 is the tableswitch opcode
        if ((0xFF & code[target]) != 170) {
            return target;
        }

        // Skip the opcode and the padding up to the next 4-byte boundary
        int startpc = target + 1;
        // Padding aligns the operands to a multiple of 4: a switch at offset 10 puts the default
        // entry at 12.
        for (; startpc % 4 != 0; startpc++) {
        }

        int _default;

        // Default and case entries are big-endian offsets relative to the switch opcode, so
        // switchPc is added to them; low and high are plain values.
        _default = switchPc + ((0xFF & code[startpc]) << 24) + (((0xFF & code[startpc + 1])) << 16) + (((0xFF & code[startpc + 2])) << 8)
                + ((0xFF & code[startpc + 3]));
        startpc += 4;

        int low = ((0xFF & code[startpc]) << 24) + (((0xFF & code[startpc + 1])) << 16) + (((0xFF & code[startpc + 2])) << 8)
                + ((0xFF & code[startpc + 3]));
        startpc += 4;

        int high = ((0xFF & code[startpc]) << 24) + (((0xFF & code[startpc + 1])) << 16) + (((0xFF & code[startpc + 2])) << 8)
                + ((0xFF & code[startpc + 3]));
        startpc += 4;

        // Size the cases ...
        int numCases = high - low + 1;
        // The table covers low to high inclusive: low 3 and high 5 give three entries, for case
        // values 3, 4 and 5.
        int[] caseTargets = new int[numCases];

        int i;

        for (i = 0; i < numCases; i++) {
            caseTargets[i] = switchPc + ((0xFF & code[startpc]) << 24) + (((0xFF & code[startpc + 1])) << 16)
                    + (((0xFF & code[startpc + 2])) << 8) + ((0xFF & code[startpc + 3]));

            startpc += 4;
        }

        for (i = 0; i < numCases; i++) {
            if (caseTargets[i] == _default) {
                continue;
            }

            int end = caseTargets[i];
            // A case body ends at the next goto before endOffset; if there is none, it runs up to
            // the default target.
            int gotoTarget = frame.findNextGoto(end, endOffset);

            if (gotoTarget == -1) {
                gotoTarget = _default;
            }

            CaseStatement caseStatement = new CaseStatement();
            caseStatement.setCaseValue(i + low);

            frame.buildStatements(caseStatement, end, gotoTarget);
            statements.add(caseStatement);
        }

        // A default target equal to endOffset means there is no default code, so no block is
        // built.
        if (_default != endOffset) {
            BlockStatement blockStatement = new BlockStatement();
            frame.buildStatements(blockStatement, _default, endOffset);
            statements.add(blockStatement);
        }

        return endOffset;
    }

    @Override
    public void finish(BlockStatement blockStatement)
    {
        if (!statements.isEmpty())
            blockStatement.addStatement(statements);

        statements = null;
    }

    @Override
    public void prepare()
    {
        statements = new InstructionList();
    }

}
