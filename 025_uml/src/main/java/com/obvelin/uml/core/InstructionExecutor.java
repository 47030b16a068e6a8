/*
 * Walks a method's bytecode from a start offset and turns each instruction into value and
 * statement objects. Those objects go on the operand stack of a shared BytecodeFlowAnalyzer, and
 * finished statements are added to a BlockStatement. Subclasses shape a walk through hooks:
 * prepare and finish run before and after the loop, getEndLocation bounds it, and executeSpecial,
 * adjustJumpTarget and adjustLocation decide what happens at conditional branches and switches.
 * When an offset has its own executor in the analyzer's statements array and that executor has not
 * run yet, control passes to it. Nested blocks are therefore built recursively, and the outer walk
 * resumes where the nested one stopped.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.IValue;

public abstract class InstructionExecutor implements Analyzable {

	/**
	 * Analyzer whose operand stack, method code and per-offset executor table this executor reads
	 * and changes.
	 */
	public final BytecodeFlowAnalyzer frame;

	/**
	 * Set before this executor is dispatched to from execute, so a later pass over the same offset
	 * decodes the instruction directly instead of entering this executor again.
	 */
	public boolean visited = false;

	public InstructionExecutor(BytecodeFlowAnalyzer frame) {
		this.frame = frame;
	}

	public void onEnter(int location) {
	}

	public abstract int nextLocation(int currentLocation);

	/**
	 * Upper bound for the loop in execute; the default is the whole code length, and subclasses
	 * can override it to stop at the end of a block.
	 */
	public int getEndLocation() {
		return this.frame.getCode().length;
	}
	
	/**
	 * Returns the offset where the walk stopped: the end bound, or wherever a nested executor or a
	 * jump moved it. Each iteration decodes one opcode, updates the stack, and then steps to the
	 * next instruction unless a branch has already repositioned aLocation.
	 */
	public int execute(BlockStatement blockStmt, int aLocation) {
		ClassFile file = frame.method;
		byte[] code = file.getCode();
		// Saves the frame state for the start offset before any instruction changes the stack.
		frame.saveFrame(aLocation, false);
		prepare();

		int endLocation = getEndLocation();
		// While true, the block's return value follows the top of the stack after each
		// instruction; the first control transfer clears this flag and fixes the value at null.
		boolean checkForReturnValue = true;
		while (aLocation < code.length && aLocation < endLocation) {
			IConstantValue constant = null;

			boolean pop = false;
			boolean increaseLocation = true;

			// Masking turns the signed byte into the 0-255 opcode, e.g. byte -84 becomes 0xAC
			// (ireturn).
			int instruction = code[aLocation] & 0xFF;
			
			InstructionExecutor executor = frame.statements[aLocation];
			// A registered executor that has not yet run takes over here. It is marked visited
			// first because its own loop starts at this same offset and would otherwise dispatch
			// to itself again.
			if (executor != null && !executor.isVisited()) {
				executor.setVisited(true);
				// increaseLocation stays true, so the offset returned by the nested walk is still
				// advanced by nextPc below.
				aLocation = executor.execute(blockStmt, aLocation);
			}
			else {	
				switch (instruction) {
				case 0x01: // aconst_null
					frame.push(null);
					break;
				case 0x02: // iconst_m1
				case 0x03: // iconst_0
				case 0x04: // iconst_1
				case 0x05: // iconst_2
				case 0x06: // iconst_3
				case 0x07: // iconst_4
				case 0x08: // iconst_5
					// The iconst opcodes are consecutive, so subtracting 0x03 gives the pushed
					// value: 0x02 gives -1 and 0x08 gives 5; zero reuses the shared ZERO constant.
					int value = instruction - 0x03;
					if (value == 0) {
						constant = IConstantValue.ZERO;
					}
					else {
						constant = new ConstantStatement(aLocation, frame
								.lineNumberAt(aLocation), new Integer(value));
					}
					frame.push(constant);
					break;
				// Same offset trick for each constant group: the opcode minus the group's first
				// opcode is the value, e.g. 0x0a gives 1L and 0x0d gives 2.0f.
				case 0x09: // lconst_0
				case 0x0a: // lconst_1
					constant = new ConstantStatement(aLocation, frame
							.lineNumberAt(aLocation), new Long(instruction - 0x09));
					frame.push(constant);
					break;
				case 0x0b: // fconst_0
				case 0x0c: // fconst_1
				case 0x0d: // fconst_2
					constant = new ConstantStatement(aLocation, frame
							.lineNumberAt(aLocation), new Float(instruction - 0x0b));
					frame.push(constant);
					break;
				case 0x0e: // dconst_0
				case 0x0f: // dconst_1
					constant = new ConstantStatement(aLocation, frame
							.lineNumberAt(aLocation), new Double(instruction - 0x0e));
					frame.push(constant);
					break;
				case 0x10: // bipush
					// The byte after the opcode is the value; masking and then casting back to
					// byte keeps its sign, so 0xFF stays -1.
					constant = new ConstantStatement(aLocation, frame
							.lineNumberAt(aLocation), new Byte((byte) (code[aLocation + 1] & 0xFF)));
					frame.push(constant);
					break;
				case 0x11: // sipush
					// Two operand bytes, high byte first, form a signed 16-bit value: 0x01 0x00
					// gives 256, and 0xFF 0xFE gives -2.
					value = (short) (((code[aLocation + 1] & 0xFF) << 8) | (code[aLocation + 2] & 0xFF));
					constant = new ConstantStatement(aLocation, frame
							.lineNumberAt(aLocation), new Short((short) value));
					frame.push(constant);
					break;
				case 0x12: // ldc
					// One-byte constant pool index; an Integer 0 from the pool maps to the shared
					// ZERO, like iconst_0.
					int index = code[aLocation + 1] & 0xFF;
					Object cst = file.getConstantAt(index);
					if (cst instanceof Integer
							&& ((Integer) cst).intValue() == 0) {
						constant = IConstantValue.ZERO;
					}
					else {
						constant = new ConstantStatement(aLocation, frame
								.lineNumberAt(aLocation), cst);
					}
					frame.push(constant);
					break;
				case 0x13: // ldc_w
				case 0x14: // ldc2_w
					// Both wide forms use a two-byte big-endian index, e.g. 0x01 0x02 is index
					// 258.
					index = ((code[aLocation + 1] & 0xFF) << 8)
							| (code[aLocation + 2] & 0xFF);
					cst = file.getConstantAt(index);
					if (cst instanceof Integer
							&& ((Integer) cst).intValue() == 0) {
						constant = IConstantValue.ZERO;
					}
					else {
						constant = new ConstantStatement(aLocation, frame
								.lineNumberAt(aLocation), cst);
					}
					frame.push(constant);
					break;
				case 0x15: // iload
				case 0x1a: // iload_0
				case 0x1b: // iload_1
				case 0x1c: // iload_2
				case 0x1d: // iload_3
					// Each load and store group passes its operand-taking opcode and its _0 form
					// along with the offset.
					frame.loadLocal(aLocation, 0x15, 0x1a);
					break;
				case 0x16: // lload
				case 0x1e: // lload_0
				case 0x1f: // lload_1
				case 0x20: // lload_2
				case 0x21: // lload_3
					frame.loadLocal(aLocation, 0x16, 0x1e);
					break;
				case 0x17: // fload
				case 0x22: // fload_0
				case 0x23: // fload_1
				case 0x24: // fload_2
				case 0x25: // fload_3
					frame.loadLocal(aLocation, 0x17, 0x22);
					break;
				case 0x18: // dload
				case 0x26: // dload_0
				case 0x27: // dload_1
				case 0x28: // dload_2
				case 0x29: // dload_3
					frame.loadLocal(aLocation, 0x18, 0x26);
					break;
				case 0x19: // aload
				case 0x2a: // aload_0
				case 0x2b: // aload_1
				case 0x2c: // aload_2
				case 0x2d: // aload_3
					frame.loadLocal(aLocation, 0x19, 0x2a);
					break;
				case 0x2e: // iaload
				case 0x2f: // laload
				case 0x30: // faload
				case 0x31: // daload
				case 0x32: // aaload
				case 0x33: // baload
				case 0x34: // caload
				case 0x35: // saload
					frame.buildArrayLoad(aLocation);
					break;
				case 0x36: // istore
				case 0x3b: // istore_0
				case 0x3c: // istore_1
				case 0x3d: // istore_2
				case 0x3e: // istore_3
					frame.storeLocal(aLocation, 0x36, 0x3b);
					break;
				case 0x37: // lstore
				case 0x3f: // lstore_0
				case 0x40: // lstore_1
				case 0x41: // lstore_2
				case 0x42: // lstore_3
					frame.storeLocal(aLocation, 0x37, 0x3f);
					break;
				case 0x38: // fstore
				case 0x43: // fstore_0
				case 0x44: // fstore_1
				case 0x45: // fstore_2
				case 0x46: // fstore_3
					frame.storeLocal(aLocation, 0x38, 0x43);
					break;
				case 0x39: // dstore
				case 0x47: // dstore_0
				case 0x48: // dstore_1
				case 0x49: // dstore_2
				case 0x4a: // dstore_3
					frame.storeLocal(aLocation, 0x39, 0x47);
					break;
				case 0x3a: // astore
				case 0x4b: // astore_0
				case 0x4c: // astore_1
				case 0x4d: // astore_2
				case 0x4e: // astore_3
					frame.storeLocal(aLocation, 0x3a, 0x4b);
					break;
				case 0x4f: // iastore
				case 0x50: // lastore
				case 0x51: // fastore
				case 0x52: // dastore
				case 0x53: // aastore
				case 0x54: // bastore
				case 0x55: // castore
				case 0x56: // sastore
					// Array stores consume the array reference, the index and the value.
					frame.popThree(aLocation);
					break;
				case 0x57: // pop
					// pop and the dup variants check the stack depth first, so a stack shorter
					// than the instruction expects is left unchanged instead of failing.
					if (!frame.isEmpty()) {
						frame.pop();
					}
					break;
				case 0x58: // pop2
					if (!frame.isEmpty()) {
						// A category-2 value (long or double) fills both slots by itself, so a
						// second entry is removed only when the first was category 1.
						IValue poped = (IValue) frame.pop();
						if (!poped.isCategory2ValueType()
								&& !frame.isEmpty()) {
							frame.pop();
						}
					}
					break;
				case 0x59: // dup
					if (!frame.isEmpty()) {
						Object value1 = frame.peek();
						frame.push(value1);
					}
					break;
				case 0x5a: // dup_x1
					// These duplicating forms need at least two entries on the stack; with fewer
					// they do nothing.
					if (frame.size() > 1) {
						frame.dupX1();
					}
					break;
				case 0x5b: // dup_x2
					if (frame.size() > 1) {
						frame.dupX2();
					}
					break;
				case 0x5c: // dup2
					if (frame.size() > 1) {
						frame.dup2();
					}
					break;
				case 0x5d: // dup2_x1
					if (frame.size() > 1) {
						frame.dup2X1();
					}
					break;
				case 0x5e: // dup2_x2
					if (frame.size() > 1) {
						frame.dup2X2();
					}
					break;
				case 0x5f: // swap
					if (frame.size() > 1) {
						Object v1 = frame.pop();
						Object v2 = frame.pop();
						frame.push(v1);
						frame.push(v2);
					}
					break;
				case 0x60: // iadd
				case 0x61: // ladd
				case 0x62: // fadd
				case 0x63: // dadd
					// The second argument is the operator code for the built expression; all four
					// type variants of an operator share one code.
					frame.buildBinary(aLocation, 0x08);
					break;			
				case 0x64: // isub
				case 0x65: // lsub
				case 0x66: // fsub
				case 0x67: // dsub
					frame.buildBinary(aLocation, 0x09);
					break;
				case 0x68: // imul
				case 0x69: // lmul
				case 0x6a: // fmul
				case 0x6b: // dmul
					frame.buildBinary(aLocation, 0x0a);
					break;
				case 0x6c: // idiv
				case 0x6d: // ldiv
				case 0x6e: // fdiv
				case 0x6f: // ddiv
					frame.buildBinary(aLocation, 0x0b);
					break;
				case 0x70: // irem
				case 0x71: // lrem
				case 0x72: // frem
				case 0x73: // drem
					frame.buildBinary(aLocation, 0x0c);
					break;
				case 0x74: // ineg
				case 0x75: // lneg
				case 0x76: // fneg
				case 0x77: // dneg
					frame.buildUnary(aLocation, 0x0d);
					break;
				case 0x78: // ishl
				case 0x79: // lshl
					frame.buildBinary(aLocation, 0x0e);
					break;
				case 0x7a: // ishr
				case 0x7b: // lshr
					frame.buildBinary(aLocation, 0x0f);
					break;
				case 0x7e: // iand
				case 0x7f: // land
					frame.buildBinary(aLocation, 0x10);
					break;
				case 0x80: // ior
				case 0x81: // lor
					frame.buildBinary(aLocation, 0x11);
					break;
				case 0x82: // ixor
				case 0x83: // lxor
					frame.buildBinary(aLocation, 0x12);
					break;
				case 0xc4: // wide
					// wide is handled only as a prefix of iinc, by falling through into the iinc
					// case; any other wide instruction is only advanced past.
					if ((code[aLocation + 1] & 0xff) != 0x84) {
						break;
					}
				case 0x84: // iinc
					// When the analyzer builds a standalone increment statement, that statement is
					// left on the stack, so it is popped here and added to the block.
					if (frame.buildUnaryTest(aLocation, 0x15)) {
						blockStmt.addStatement((IStatement) frame.pop());
					}
					break;
				case 0x85: // i2l
				case 0x8c: // f2l
				case 0x8f: // d2l
					frame.buildTypeCheck(aLocation, "J");
					break;
				case 0x86: // i2f
				case 0x89: // l2f
				case 0x90: // d2f
					frame.buildTypeCheck(aLocation, "F");
					break;
				case 0x87: // i2d
				case 0x8a: // l2d
				case 0x8d: // f2d
					frame.buildTypeCheck(aLocation, "D");
					break;
				case 0x88: // l2i
				case 0x8b: // f2i
				case 0x8e: // d2i
					frame.buildTypeCheck(aLocation, "I");
					break;
				case 0x91: // i2b
					frame.buildTypeCheck(aLocation, "B");
					break;
				case 0x92: // i2c
					frame.buildTypeCheck(aLocation, "C");
					break;
				case 0x93: // i2s
					frame.buildTypeCheck(aLocation, "S");
					break;
				case 0x94: // lcmp
				case 0x95: // fcmpl
				case 0x96: // fcmpg
				case 0x97: // dcmpl
				case 0x98: // dcmpg
					frame.buildComparison(aLocation, 0x17);
					break;
				case 0x99: // ifeq
				case 0x9a: // ifne
				case 0x9b: // iflt
				case 0x9c: // ifge
				case 0x9d: // ifgt
				case 0x9e: // ifle
				case 0x9f: // if_icmpeq
				case 0xa0: // if_icmpne
				case 0xa1: // if_icmplt
				case 0xa2: // if_icmpge
				case 0xa3: // if_icmpgt
				case 0xa4: // if_icmple
				case 0xa5: // if_acmpeq
				case 0xa6: // if_acmpne
				case 0xc6: // ifnull
				case 0xc7: // ifnonnull					
					// The default executeSpecial returns aLocation unchanged and builds no
					// condition; an override that returns another offset continues the walk from
					// there.
					int next = executeSpecial(blockStmt, aLocation, code);
					// a conditional the executor leaves is stepped over
					increaseLocation = next == aLocation;
					aLocation = next;
					break;
				case 0xa7: // goto 
				case 0xa8: // jsr
				case 0xa9: // ret
				case 0xbf: // athrow	
				case 0xc8: // goto_w
				case 0xc9: // jsr_w
					// Jumps, subroutine calls and throws leave no value for the block; pop ends
					// return-value tracking below.
					pop = true;
					break;
				case 0xaa: { // tableswitch
					// The switch offset passes through the subclass hook before jumpTo repositions
					// the walk; lookupswitch uses adjustLocation the same way.
					int jumpto = adjustJumpTarget(aLocation);
					aLocation = frame.jumpTo(jumpto);			
					pop = true;
					// the code after the switch starts at its end
					increaseLocation = false;
					break;
				}
				case 0xab: { // lookupswitch
					int jumpto = adjustLocation(aLocation);
					aLocation = frame.jumpTo(jumpto);
					pop = true;
					increaseLocation = false;
					break;
				}
				case 0xac: // ireturn
				case 0xad: // lreturn
				case 0xae: // freturn
				case 0xaf: // dreturn
				case 0xb0: // areturn 
				case 0xb1: // return
					// The return is added to the block, and pop stops any later stack top from
					// becoming the block's value.
					frame.buildReturn(blockStmt);
					pop = true;
					break;
				case 0xb2: // getstatic					
					frame.buildGetStatic(aLocation);
					break;
				case 0xb3: // putstatic
					frame.buildPutStatic(aLocation);
					break;
				case 0xb4: // getfield
					frame.buildGetField(aLocation);
					break;
				case 0xb5: // putfield
					frame.buildPutField(aLocation);
					break;
				case 0xb6: // invokevirtual
				case 0xb7: // invokespecial
				case 0xb9: // invokeinterface
					// The invoke helpers decide pop themselves, so a call can end return-value
					// tracking in the same way a jump does.
					pop = frame.invokeVirtual(aLocation, blockStmt);
					break;
				case 0xb8: // invokestatic
					pop = frame.invokeStatic(aLocation, blockStmt);
					break;
				case 0xbb: // new
					// Two-byte constant pool index of the class; the NewStatement stays on the
					// stack so the constructor call that follows can consume it.
					index = ((code[aLocation + 1] & 0xFF) << 8)
							| (code[aLocation + 2] & 0xFF);
					String className = file.getClassName((short) index);
					NewStatement newStmt = new NewStatement(aLocation, frame
							.lineNumberAt(aLocation), className);
					frame.push(newStmt);
					break;
				case 0xbc: // newarray					
					frame.buildNewPrimitiveArray(aLocation);
					// Array creations and casts are both recorded in the block and kept on the
					// stack via peek, for the instruction that uses them.
					blockStmt.addStatement((IStatement) frame.peek());
					break;
				case 0xbd: // anewarray
					frame.buildNewArray(aLocation);
					blockStmt.addStatement((IStatement) frame.peek());
					break;
				case 0xbe: // arraylength
					frame.buildArrayLength(aLocation);
					break;
				case 0xc0: // checkcast	
					frame.buildCast(aLocation);
					blockStmt.addStatement((IStatement) frame.peek());
					break;
				case 0xc1: // instanceof
					frame.buildInstanceOf(aLocation);
					break;
				case 0xc5: // multianewarray
					frame.buildMultiNewArray(aLocation);
					blockStmt.addStatement((IStatement) frame.peek());
					break;
				default:
					break;
				}
			}
			
			// Skipped after a switch and after a conditional that executeSpecial moved, because
			// aLocation already points at the next code to run.
			if (increaseLocation) {
				aLocation = frame.nextPc(aLocation);
			}
			
			// The first control transfer fixes the block's return value at null and stops any
			// further tracking.
			if (pop && checkForReturnValue) {
				checkForReturnValue = false;
				blockStmt.setReturnValue(null);
			}
			
			// Otherwise the value follows the current top of the stack, so after the loop it is
			// the last value the block left there.
			if (checkForReturnValue && !frame.stack.isEmpty()) {
				blockStmt.setReturnValue((IValue) frame.stack
						.lastElement());
			}
		} // end of while

		// If the block's value is still on top of the stack, it is removed so the caller's stack
		// no longer holds it.
		if (!frame.stack.isEmpty()) {
			if (blockStmt.getReturnValue() == frame.stack
					.lastElement()) {
				frame.stack.pop();
			}
		}

		// finish runs after the stack cleanup, so subclasses see the block in its final state.
		finish(blockStmt);
		return aLocation;
	}

	public void prepare() {
	}

	public void finish(BlockStatement blockStmt) {
	}

	/**
	 * The default leaves lookupswitch targets unchanged.
	 */
	public int adjustLocation(int aLocation) {
		return aLocation;
	}
	
	/**
	 * The default leaves tableswitch targets unchanged.
	 */
	public int adjustJumpTarget(int aLocation) {
		return aLocation;
	}
	
	/**
	 * The default leaves conditional branches to be stepped over without building any condition.
	 */
	public int executeSpecial(BlockStatement blockStmt, int aLocation,
			byte[] code) {
		return aLocation;
	}

	public boolean isVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

}
