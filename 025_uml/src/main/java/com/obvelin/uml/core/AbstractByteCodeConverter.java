/*
 * Rebuilds source-level expressions from one method's bytecode by running a symbolic operand stack
 * that holds statement objects instead of runtime values. initialize must run first: it loads the
 * code, sizes the per-offset arrays, wraps the local variable table in SourceLocation slots,
 * records the entry frame and seeds the field map. Each build, invoke, load and store method
 * decodes the operands after the opcode at a given pc, pops its inputs from the shared stack and
 * pushes the expression it builds. Calls are also appended to a BlockStatement. When framesEnabled
 * is set, nextPc and saveFrame snapshot the stack and locals per offset so restoreFrame can rewind
 * at branch targets. The scanning helpers walk opcodes with Utils.nextOP to find branches, gotos
 * and block ends.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IArrayValue;
import com.obvelin.uml.common.jre.statement.IAttributeVariable;
import com.obvelin.uml.common.jre.statement.IByteCodeStateConstants;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.ILocalVariable;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.IValue;
import com.obvelin.uml.common.jre.utils.Utils;

import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.jdt.core.Signature;

/**
 * All state is public and mutable and is reset by initialize, so one instance holds the state of
 * one method's conversion at a time.
 */
public abstract class AbstractByteCodeConverter implements CollectionMethodRegistry, Analyzable, IByteCodeStateConstants {

	/**
	 * Holds IValue and statement objects in place of runtime values; restoreFrame swaps in a
	 * clone, so references to the old Stack object go stale after a rewind.
	 */
	public Stack stack = new Stack();
	/**
	 * Allocated with one entry per byte offset of code in initialize.
	 */
	public InstructionExecutor statements[];
	/**
	 * One optional snapshot per byte offset; frames[0] is always set by initialize, the rest only
	 * while framesEnabled is true.
	 */
	public FrameState frames[];
	public byte[] code;
	public ClassFile method;
	/**
	 * lineNumberAt reads getWidth() of each entry as its start offset and getHeight() as its line
	 * number.
	 */
	public Extent[] lineNumbers;
	/**
	 * Reset to false by initialize; until a caller sets it, nextPc and saveFrame record no frames.
	 */
	public boolean framesEnabled;
	/**
	 * Live local slots, one per local type; storeLocal and restoreFrame change their statements in
	 * place rather than replacing the objects.
	 */
	public SourceLocation[] localSlots;

	/**
	 * Field references keyed "owner name", shared by the getfield, putfield, getstatic and
	 * putstatic builders through findVariable.
	 */
	public HashMap variables;

	/**
	 * Keys use the given className as owner, e.g. class "a/B" and field "x" give "a/B x";
	 * findVariable builds the same key from the constant-pool owner, so accesses to those fields
	 * reuse the seeded references.
	 */
	public void initialize(String className, ClassFile methodInfo, Describable[] fields) {
		this.stack.clear();
		this.code = methodInfo.getCode();
		this.method = methodInfo;
		this.framesEnabled = false;

		statements = new InstructionExecutor[code.length];
		frames = new FrameState[code.length];

		LocalType[] types = methodInfo.getLocalTypes();
		localSlots = new SourceLocation[types.length];
		for (int i = 0; i < types.length; i++) {
			localSlots[i] = new SourceLocation(types[i]);
		}
		// The entry snapshot holds the just-cleared stack and the initial locals, so
		// restoreFrame(0) always finds a frame.
		frames[0] = new FrameState(stack, localSlots);
		lineNumbers = methodInfo.getLineNumbers();

		this.variables = new HashMap();
		Describable field;
		for (int i = 0; i < fields.length; i++) {
			field = fields[i];
			TypedReference var = new TypedReference(field);
			String key = new StringBuilder(String.valueOf(className)).append(" ").append(var.getName()).toString();
			variables.put(key, var);
		}

	}

	/**
	 * The top entry is the right operand: for a - b the stack holds a then b. With fewer than two
	 * entries nothing is popped or pushed.
	 */
	public void buildBinary(int offset, int operator) {
		if (this.stack.size() > 1) {
			IValue operandB = (IValue) this.stack.pop();
			IValue operandA = (IValue) this.stack.pop();
			BinaryExpression op = new BinaryExpression(offset, lineNumberAt(offset), operandA, operator, operandB);
			push(op);
		}
	}

	public int lineNumberAt(int offset) {
		if (lineNumbers != null) {
			for (int index = 0; index < lineNumbers.length; index++) {
				if (lineNumbers[index].getWidth() > offset && index > 0) {
					int lineNumber = lineNumbers[index - 1].getHeight();
					return lineNumber;
				}
			}
			return -1;
		}
		return -1;
	}

	public void push(Object statement) {
		this.stack.push(statement);
	}

	/**
	 * Advances only while still inside code; on reaching a new in-range offset it records a
	 * snapshot if none exists, so the first state to arrive at an offset is kept.
	 */
	public int nextPc(int currentPc) {
		if (currentPc < code.length) {
			currentPc = Utils.nextOP(code, currentPc);
		}
		if (currentPc < code.length && framesEnabled && this.frames[currentPc] == null) {
			frames[currentPc] = new FrameState(stack, this.localSlots);
		}
		return currentPc;
	}

	/**
	 * Searches strictly before currentPc; 0 is returned both when frames[0] is the nearest and
	 * when nothing is found.
	 */
	public int previousFramePc(int currentPc) {
		while (currentPc > 0) {
			--currentPc;
			if (frames[currentPc] != null) {
				return currentPc;
			}
		}
		return 0;
	}

	/**
	 * frames[currentPc] is read before the bounds test when replace is false, so currentPc must
	 * then lie below code.length.
	 */
	public void saveFrame(int currentPc, boolean replace) {
		if (replace || frames[currentPc] == null) {
			if (currentPc < code.length && framesEnabled) {
				frames[currentPc] = new FrameState(stack, this.localSlots);
			}
		}
	}

	/**
	 * The saved stack is cloned again so pushes after the rewind cannot alter the snapshot,
	 * letting the same offset be restored more than once. Offsets without a frame leave the state
	 * untouched.
	 */
	public void restoreFrame(int offset) {
		if (frames[offset] != null) {
			FrameState frame = frames[offset];
			this.stack = (Stack) frame.stack.clone();
			for (int i = 0; i < this.localSlots.length; i++) {
				this.localSlots[i].setStatement(frame.locals[i].toStatement());
			}
		}
	}

	/**
	 * Same pop order and size guard as buildBinary, but builds an IntBinaryExpression; buildIfZero
	 * unpacks a type-15 operand as one of these.
	 */
	public void buildComparison(int offset, int comparator) {
		if (this.stack.size() > 1) {
			IValue rhsExpr = (IValue) this.stack.pop();
			IValue lhsExpr = (IValue) this.stack.pop();
			IntBinaryExpression condition = new IntBinaryExpression(offset, lineNumberAt(offset), lhsExpr, comparator, rhsExpr);
			push(condition);
		}
	}

	/**
	 * With an empty stack nothing happens; otherwise the single popped operand is wrapped with the
	 * given comparison code.
	 */
	public void buildUnary(int offset, int comparison) {
		if (this.stack.size() > 0) {
			IValue lhsExpr = (IValue) this.stack.pop();
			UnaryCondition condition = new UnaryCondition(offset, lineNumberAt(offset), lhsExpr, comparison);
			push(condition);
		}
	}

	/**
	 * iinc leaves nothing on the stack: inside an expression (x = i++) the load of its local just
	 * before it is the operand; otherwise (i++;) its local is loaded, and true tells that the
	 * result is a statement of its own.
	 */
	public boolean buildUnaryTest(int offset, int comparator) {
		// Passing 0x84 as the explicit-index opcode makes loadLocal read the slot from the byte
		// after the opcode, or from bytes 2 and 3 after a wide prefix.
		loadLocal(offset, 0x84, 0);
		SourcePosition local = (SourcePosition) this.stack.pop();
		// For x = i++ the code is a load of i then the increment, so the top is a reference named
		// i: the fresh load is dropped and that earlier load becomes the operand. For a bare i++
		// the top is something else and the fresh load is pushed.
		boolean alone = this.stack.isEmpty() || !(this.stack.lastElement() instanceof LocalVariableReference)
				|| !local.getName().equals(((SourcePosition) this.stack.lastElement()).getName());
		if (alone) {
			push(local);
		}
		// the signed byte after the slot is the amount (two bytes after a wide one): 1 is ++, -1 is
		// --, any other one += or -=
		int amount = (code[offset] & 0xff) == 0xc4 ? (short) ((code[offset + 4] & 0xff) << 8 | code[offset + 5] & 0xff)
				: this.method.getCode()[offset + 2];
		// An amount of 3 yields operand += 3; an amount of -2 yields operand -= 2, since the
		// constant holds the absolute value and the sign picks the operator.
		if (this.stack.size() > 0) {
			IValue operand = (IValue) this.stack.pop();
			if (amount == 1 || amount == -1) {
				// The caller's comparator is used as the increment operator; only a decrement
				// takes the fixed DEC_OPERATOR.
				push(new PostfixExpression(offset, lineNumberAt(offset), operand, amount == 1 ? comparator : IStatement.DEC_OPERATOR));
			}
			else {
				push(new BinaryExpression(offset, lineNumberAt(offset), operand, amount > 0 ? IStatement.ADD_ASSIGN_OPERATOR
						: IStatement.SUB_ASSIGN_OPERATOR, new ConstantStatement(offset, lineNumberAt(offset), new Integer(Math.abs(amount)))));
			}
		}
		return alone;
	}

	/**
	 * The type signature is passed through as given; with an empty stack nothing is built.
	 */
	public void buildTypeCheck(int pc, String typeSignature) {
		if (this.stack.size() > 0) {
			IValue operand = (IValue) this.stack.pop();
			TypedValueConversion condition = new TypedValueConversion(pc, lineNumberAt(pc), operand, typeSignature);
			push(condition);
		}
	}

	/**
	 * The receiver is the owning class name, since a static call has no object on the stack.
	 * Returns true for a void result (the call is only recorded in block); otherwise the call is
	 * also pushed for use as a value and false is returned.
	 */
	public boolean invokeStatic(int current_pc, BlockStatement block) {
		short indexbyte = (short) (((code[current_pc + 1] & 0xff) << 8) | (code[current_pc + 2] & 0xff));
		ConstantEntry entry = method.getConstantRef(indexbyte);
		int parameterCount = Signature.getParameterCount(entry.getDescriptor());
		String signature = Signature.getReturnType(entry.getDescriptor());
		BaseStatement statement = null;
		statement = new BaseStatement(current_pc, lineNumberAt(current_pc), entry);
		statement.setReceiver(new ClassNameStatement(current_pc, lineNumberAt(current_pc), entry.getOwnerClassName()));
		Vector parameters = new Vector(parameterCount);
		// Arguments are popped last-first and each inserted at the front, so f(a, b) with a then b
		// on the stack gives the vector [a, b].
		for (int i = 0; i < parameterCount; i++) {
			parameters.insertElementAt(stack.pop(), 0);
		}
		statement.setArguments(parameters);
		if (block != null) {
			block.addStatement(statement);
		}
		// A missing or empty return type is handled like "V".
		if (signature == null || signature.equals("") || signature.equals("V")) {
			return true;
		}
		else {
			push(statement);
		}
		return false;
	}

	/**
	 * Pops the arguments first, then the receiver beneath them; the return value means the same as
	 * in invokeStatic.
	 */
	public boolean invokeVirtual(int current_pc, BlockStatement block) {
		short indexbyte = (short) (((code[current_pc + 1] & 0xff) << 8) | (code[current_pc + 2] & 0xff));
		ConstantEntry entry = method.getConstantRef(indexbyte);
		BaseStatement statement = null;
		int parameterCount = Signature.getParameterCount(entry.getDescriptor());
		String signature = Signature.getReturnType(entry.getDescriptor());
		Vector parameters = new Vector(parameterCount);
		for (int i = 0; i < parameterCount; i++) {
			parameters.insertElementAt(stack.pop(), 0);
		}
		IValue handleValue = (IValue) stack.pop();
		// The receiver may be a pending new-instance expression (statement type 23).
		boolean found = handleValue.getStatementType() == 23;

		// A new-instance statement with no name absorbs its constructor call instead of becoming
		// the receiver of a separate call.
		if (found) {
			NewStatement ns = (NewStatement) handleValue;
			// Both conditions are needed: a named NewStatement, or a call other than <init>, falls
			// through and becomes the receiver of a new BaseStatement.
			if (ns.getName() == null && "<init>".equals(entry.getName())) {
				ns.resolveConstructorCall(entry);
				statement = ns;
			}
		}
		if (statement == null) {
			statement = new BaseStatement(current_pc, lineNumberAt(current_pc), entry);
			statement.setReceiver(handleValue);
		}
		statement.setArguments(parameters);
		if (block != null) {
			block.addStatement(statement);
		}
		// If the call was absorbed and the entry below is also type 23, it is replaced by the
		// completed statement and false is returned. The constructed value then stays on the stack
		// even when the descriptor is void. Any other entry is pushed back unchanged.
		if (found && statement == handleValue && !isEmpty()) {
			IValue mayBeTargetStatement = (IValue) stack.pop();
			if (mayBeTargetStatement.getStatementType() == 23) {
				push(statement);
				return false;
			}
			else {
				push(mayBeTargetStatement);
			}
		}
		if (signature == null || signature.equals("") || signature.equals("V")) {
			return true;
		}
		else {
			push(statement);
		}
		return false;
	}

	/**
	 * Unlike invokeVirtual, no constructor call is merged into a NewStatement here: the popped
	 * receiver, whatever its type, is always wrapped in a fresh BaseStatement.
	 */
	public boolean invokeSpecial(int current_pc, BlockStatement block) {
		short indexbyte = (short) (((code[current_pc + 1] & 0xff) << 8) | (code[current_pc + 2] & 0xff));
		ConstantEntry entry = method.getConstantRef(indexbyte);
		BaseStatement statement = null;
		int parameterCount = Signature.getParameterCount(entry.getDescriptor());
		String signature = Signature.getReturnType(entry.getDescriptor());
		Vector parameters = new Vector(parameterCount);
		for (int i = 0; i < parameterCount; i++) {
			parameters.insertElementAt(stack.pop(), 0);
		}
		IValue handleValue = (IValue) stack.pop();
		if (statement == null) {
			statement = new BaseStatement(current_pc, lineNumberAt(current_pc), entry);
			statement.setReceiver(handleValue);
		}
		statement.setArguments(parameters);
		if (block != null) {
			block.addStatement(statement);
		}
		if (signature == null || signature.equals("") || signature.equals("V")) {
			return true;
		}
		else {
			push(statement);
		}
		return false;
	}

	/**
	 * Stack a, b becomes b, a, b; the category of the values is not checked.
	 */
	public void dupX1() {
		Object arg1 = stack.pop();
		Object arg2 = stack.pop();
		push(arg1);
		push(arg2);
		push(arg1);
	}

	/**
	 * Two shapes are handled: a category-1 top over a category-2 value is copied beneath it (a, b
	 * to b, a, b), otherwise three entries a, b, c become c, a, b, c. When nothing lies below the
	 * first two, both popped values are dropped.
	 */
	public void dupX2() {
		IValue arg1 = (IValue) stack.pop();
		IValue arg2 = (IValue) stack.pop();
		if (arg1.isCategory1ValueType() && arg2.isCategory2ValueType()) {
			push(arg1);
			push(arg2);
			push(arg1);
		}
		else {
			if (!stack.isEmpty()) {
				Object arg3 = stack.pop();
				push(arg1);
				push(arg3);
				push(arg2);
				push(arg1);
			}
		}
	}

	/**
	 * A category-2 top counts as a whole pair and is pushed twice; otherwise the top two are
	 * duplicated in order, a, b giving a, b, a, b.
	 */
	public void dup2() {
		IValue arg1 = (IValue) stack.pop();
		if (arg1.isCategory2ValueType()) {
			push(arg1);
			push(arg1);
		}
		else {
			Object arg2 = stack.pop();
			push(arg2);
			push(arg1);
			push(arg2);
			push(arg1);
		}
	}

	/**
	 * A category-2 top over a category-1 value gives b, a, b; otherwise a, b, c becomes b, c, a,
	 * b, c. As in dupX2, an empty stack after two pops drops both values.
	 */
	public void dup2X1() {
		IValue arg1 = (IValue) stack.pop();
		IValue arg2 = (IValue) stack.pop();
		if (arg1.isCategory2ValueType() && arg2.isCategory1ValueType()) {
			push(arg1);
			push(arg2);
			push(arg1);
		}
		else {
			if (!stack.isEmpty()) {
				Object arg3 = stack.pop();
				push(arg2);
				push(arg1);
				push(arg3);
				push(arg2);
				push(arg1);
			}
		}
	}

	/**
	 * Each branch handles one category mix: two category-2 values, a category-1 top over two
	 * category-2 values, a category-2 top over two category-1 values, or four category-1 values.
	 * Any other mix pushes nothing back, so the popped entries are lost.
	 */
	public void dup2X2() {
		IValue arg1 = (IValue) stack.pop();
		IValue arg2 = (IValue) stack.pop();
		if (arg1.isCategory2ValueType() && arg2.isCategory2ValueType()) {
			push(arg1);
			push(arg2);
			push(arg1);
		}
		else {
			if (!stack.isEmpty()) {
				IValue arg3 = (IValue) stack.pop();
				if (arg1.isCategory1ValueType() && arg2.isCategory2ValueType() && arg3.isCategory2ValueType()) {
					push(arg1);
					push(arg2);
					push(arg1);
					push(arg3);
					push(arg2);
					push(arg1);
				}
				else if (arg1.isCategory2ValueType() && arg2.isCategory1ValueType() && arg2.isCategory1ValueType()) {
					push(arg1);
					push(arg3);
					push(arg2);
					push(arg1);
				}
				else {
					if (!stack.isEmpty()) {
						IValue arg4 = (IValue) stack.pop();
						if (arg1.isCategory1ValueType() && arg2.isCategory1ValueType() && arg3.isCategory1ValueType() && arg4.isCategory1ValueType()) {
							push(arg2);
							push(arg1);
							push(arg4);
							push(arg3);
							push(arg2);
							push(arg1);
						}
					}
				}
			}
		}
	}

	/**
	 * Three opcode forms give the slot: the explicit-index opcode local_ with one index byte, a
	 * wide prefix with two, or a short form whose slot is opcode minus base. For example opcode
	 * 0x1b with base 0x1a (iload_0) gives slot 1.
	 */
	public void loadLocal(int pc, int local_, int base) {
		byte[] code_ = method.getCode();
		int index_ = code_[pc] & 0xff;
		int loc = 0;
		if (index_ == local_) {
			loc = code_[pc + 1] & 0xff;
		}
		else if (index_ == 0xc4) { // wide: a two-byte slot after the opcode it widens
			loc = (code_[pc + 2] & 0xff) << 8 | code_[pc + 3] & 0xff;
		}
		else {
			loc = index_ - base;
		}
		LocalVariableReference expression = new LocalVariableReference(pc, lineNumberAt(pc));
		// The slot is looked up by its live range at pc, so two locals sharing one index in
		// different scopes resolve to different SourceLocations.
		SourceLocation var = findLocalSlot(loc, pc);
		expression.setName(var.getName());
		expression.setTypeSignature(var.getDescriptor());
		expression.setOwnerType(var.getFileName());
		// The reference carries the slot's current statement, so a later store to the same slot
		// does not change what this load shows.
		expression.setValue((IValue) var.toStatement());
		expression.setLocation(expression.getLocation());
		expression.setLineNo(expression.getLineNo());
		push(expression);
	}

	/**
	 * Decodes the slot exactly like loadLocal; an empty stack returns before any slot is touched.
	 */
	public void storeLocal(int pc, int local_, int base) {
		byte[] code_ = method.getCode();
		int index_ = code_[pc] & 0xff;
		int loc = 0;
		if (index_ == local_) {
			loc = code_[pc + 1] & 0xff;
		}
		else if (index_ == 0xc4) { // wide: a two-byte slot after the opcode it widens
			loc = (code_[pc + 2] & 0xff) << 8 | code_[pc + 3] & 0xff;
		}
		else {
			loc = index_ - base;
		}
		if (stack.isEmpty()) {
			return;
		}
		IStatement value = (IStatement) stack.pop();
		Object expression = null;
		SourceLocation var = findLocalSlot(loc, pc);
		switch (value.getStatementType()) {
			// A constant takes the declared descriptor of the local it is stored into.
			case 1:
				if (value instanceof ConstantStatement) {
					ConstantStatement cons_ = (ConstantStatement) value;
					cons_.setTypeSignature(var.getDescriptor());
				}
				break;
			case 24:
			case 25:
			case 26:
				ArrayValue array = (ArrayValue) value;
				// Only arrays whose dimension is -1 take the local's descriptor; those with a
				// known dimension keep their own signature.
				if (array.getDimension() == -1) {
					array.setSignature(var.getDescriptor());
				}
			default:
				break;
		}

		// Replaces the slot's statement in place, so later loadLocal calls and new frames see this
		// value.
		var.setStatement(value);
	}

	/**
	 * A local reference (type 4) is resolved through its held value, recursively, until an array
	 * type 24, 25 or 26 is reached; anything else, including null, yields null.
	 */
	public static IArrayValue asArray(IValue value) {
		if (value != null) {
			switch (value.getStatementType()) {
				case 4:
					return asArray(((ILocalVariable) value).getValue());
				case 24:
				case 26:
					return (IArrayValue) value;
				case 25:
					return (IArrayValue) value;
				default:
					break;
			}
		}
		return null;
	}

	/**
	 * The index is on top and the array beneath it, so both are popped in that order.
	 */
	public void buildArrayLoad(int pc) {
		IValue index = (IValue) stack.pop();
		IValue array = (IValue) stack.pop();
		IArrayValue arrayValues = asArray(array);
		if (arrayValues != null) {
			// For a local array, a fresh reference copy is built so the pushed access does not
			// share the popped object, and the access is typed by the element that getValueAt
			// returns for this index.
			if (array.getStatementType() == 4) {
				ILocalVariable expression = (ILocalVariable) array;
				LocalVariableReference declExpr = new LocalVariableReference(pc, lineNumberAt(pc));
				declExpr.setOwnerType(expression.getOwnerType());
				declExpr.setName(expression.getName());
				declExpr.setTypeSignature(array.getTypeSignature());
				declExpr.setValue(expression.getValue());
				IValue constant = arrayValues.getValueAt(index);
				ArrayAccess access = new ArrayAccess(pc, lineNumberAt(pc), constant.getTypeSignature());
				access.setArray(declExpr);
				access.setIndex(index);
				push(access);
			}
			else {
				// Any other resolvable array is replaced directly by the element it holds at this
				// index.
				IValue constant = arrayValues.getValueAt(index);
				push(constant);
			}
		}
		else {
			if (array.getStatementType() == 4) {
				ILocalVariable expression = (ILocalVariable) array;
				LocalVariableReference declExpr = new LocalVariableReference(pc, lineNumberAt(pc));
				declExpr.setOwnerType(expression.getOwnerType());
				declExpr.setName(expression.getName());
				declExpr.setTypeSignature(array.getTypeSignature());
				declExpr.setValue(expression.getValue());
				// Without a known array the element type comes from the signature: "[I" becomes
				// "I".
				String constant = stripArrayDimension(array.getTypeSignature());
				ArrayAccess access = new ArrayAccess(pc, lineNumberAt(pc), constant);
				access.setArray(declExpr);
				access.setIndex(index);
				push(access);
			}
			else if (array.getStatementType() == 3) {
				IAttributeVariable expression = (IAttributeVariable) array;
				ReceiverAttributeVariable attribute = new ReceiverAttributeVariable(pc, lineNumberAt(pc));
				attribute.setOwnerType(expression.getOwnerType());
				attribute.setName(expression.getName());
				attribute.setTypeSignature(array.getTypeSignature());
				attribute.setValue(expression.getValue());
				attribute.setReceiver(expression.getReceiver());
				String constant = stripArrayDimension(expression.getTypeSignature());
				ArrayAccess access = new ArrayAccess(pc, lineNumberAt(pc), constant);
				access.setArray(attribute);
				access.setIndex(index);
				push(access);
			}
		}
	}

	/**
	 * Strips only one leading '[': "[[I" becomes "[I", and non-array signatures are returned
	 * unchanged.
	 */
	public static String stripArrayDimension(String signature) {
		if (Signature.getArrayCount(signature) > 0) {
			return signature.substring(1);
		}
		return signature;
	}

	/**
	 * Drops the top three entries; pc plays no part.
	 */
	public void popThree(int pc) {
		stack.pop();
		stack.pop();
		stack.pop();
	}

	/**
	 * The cast is a CastExpression over the popped instance.
	 */
	public void buildCast(int pc) {
		// The two bytes after the opcode form an unsigned 16-bit constant-pool index naming the
		// target class.
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		String instanceType = method.getClassName(index);
		IValue instance = (IValue) stack.pop();
		CastExpression expression = new CastExpression(pc, lineNumberAt(pc), instance, instanceType);
		push(expression);
	}

	/**
	 * A field without a recorded statement gets a new ReceiverAttributeVariable built from the
	 * constant-pool entry. A stored ReceiverAttributeVariable is given this receiver and then
	 * copied, so the pushed expression is a separate object. Any other stored statement, such as
	 * the reference that buildPutField records, is pushed as is and the popped receiver goes
	 * unused.
	 */
	public void buildGetField(int pc) {
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		IStatement lhs = this.findVariable(index, pc).toStatement();
		IValue receiver = (IValue) stack.pop();
		if (lhs == null) {
			String ownerType = method.getConstantRef(index).getOwnerClassName();
			String attrName = method.getConstantRef(index).getName();
			String typeSignature = method.getConstantRef(index).getDescriptor();
			ReceiverAttributeVariable expression = new ReceiverAttributeVariable(pc, lineNumberAt(pc));
			expression.setOwnerType(ownerType);
			expression.setName(attrName);
			expression.setTypeSignature(typeSignature);
			expression.setReceiver(receiver);
			lhs = expression;
		}
		else {
			if (lhs instanceof ReceiverAttributeVariable) {
				ReceiverAttributeVariable lhsAttribute = (ReceiverAttributeVariable) lhs;
				lhsAttribute.setReceiver(receiver);
				ReceiverAttributeVariable expression = new ReceiverAttributeVariable(pc, lineNumberAt(pc));
				expression.setOwnerType(lhsAttribute.getOwnerType());
				expression.setName(lhsAttribute.getName());
				expression.setTypeSignature(lhsAttribute.getTypeSignature());
				expression.setReceiver(lhsAttribute.getReceiver());
				lhs = expression;
			}
		}
		push(lhs);
	}

	/**
	 * A static read pops no receiver; an unset field becomes a LocalVariableReference named after
	 * the constant-pool entry.
	 */
	public void buildGetStatic(int pc) {
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		IStatement var = this.findVariable(index, pc).toStatement();
		if (var == null) {
			String ownerType = method.getConstantRef(index).getOwnerClassName();
			String attrName = method.getConstantRef(index).getName();
			String typeSignature = method.getConstantRef(index).getDescriptor();
			LocalVariableReference expression = new LocalVariableReference(pc, lineNumberAt(pc));
			expression.setOwnerType(ownerType);
			expression.setName(attrName);
			expression.setTypeSignature(typeSignature);
			var = expression;
		}
		push(var);
	}

	/**
	 * The value is on top and the object reference under it; the reference is popped only to keep
	 * the stack balanced, and the stored assignment records no receiver.
	 */
	public void buildPutField(int pc) {
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		TypedReference var = findVariable(index, pc);
		IStatement value = (IStatement) stack.pop();
		stack.pop();

		String ownerType = method.getConstantRef(index).getOwnerClassName();
		String attrName = method.getConstantRef(index).getName();
		String typeSignature = method.getConstantRef(index).getDescriptor();
		LocalVariableReference expression = new LocalVariableReference(pc, lineNumberAt(pc));
		expression.setOwnerType(ownerType);
		expression.setName(attrName);
		expression.setTypeSignature(typeSignature);
		expression.setValue((IValue) value);
		var.setStatement(expression);
	}

	/**
	 * Same as buildPutField except that no object reference is popped.
	 */
	public void buildPutStatic(int pc) {
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		TypedReference var = this.findVariable(index, pc);
		IStatement value = (IStatement) stack.pop();

		String ownerType = method.getConstantRef(index).getOwnerClassName();
		String attrName = method.getConstantRef(index).getName();
		String typeSignature = method.getConstantRef(index).getDescriptor();
		LocalVariableReference expression = new LocalVariableReference(pc, lineNumberAt(pc));
		expression.setOwnerType(ownerType);
		expression.setName(attrName);
		expression.setTypeSignature(typeSignature);
		expression.setValue((IValue) value);
		var.setStatement(expression);
	}

	/**
	 * A value return pops its value; a void return (descriptor ending in ")V") has none to pop.
	 */
	public void buildReturn(BlockStatement block) {
		// The top entry is popped even for a void method, where it is then discarded; block must
		// not be null.
		IValue expr = stack.isEmpty() ? null : (IValue) stack.pop();
		String descriptor = method.getMethodDescriptor();
		if (descriptor.endsWith(")V")) { // No return expression
			ReturnStatement statement = new ReturnStatement(null);
			block.addStatement(statement);
		}
		else {
			ReturnStatement returnStatement = new ReturnStatement(expr);
			block.addStatement(returnStatement);
		}
	}

	/**
	 * A slot matches when getIndex() equals loc and pc lies in [getStartPc(), getStartPc() +
	 * getLength()].
	 */
	public SourceLocation findLocalSlot(int loc, int pc) {
		// First pass: exact live-range match at pc.
		for (int i = 0; i < this.localSlots.length; i++) {
			int start = this.localSlots[i].getStartPc();
			int end = start + this.localSlots[i].getLength();
			if (this.localSlots[i].getIndex() == loc && pc >= start && pc <= end) {
				return this.localSlots[i];
			}
		}
		// The second pass retries at pc + 2 for a local whose range begins just after the store: a
		// two-byte store at 10 with a range starting at 12 misses the first pass and matches here.
		pc += 2;
		for (int i = 0; i < this.localSlots.length; i++) {
			int start = this.localSlots[i].getStartPc();
			int end = start + this.localSlots[i].getLength();
			if (this.localSlots[i].getIndex() == loc && pc >= start && pc <= end) {
				return this.localSlots[i];
			}
		}
		return new SourceLocation("", "");
	}

	/**
	 * On a miss a new TypedReference is created and cached, so every later access to the same
	 * owner and name shares one object; pcWithin does not affect the lookup.
	 */
	public TypedReference findVariable(int index, int pcWithin) {
		String type = method.getConstantRef(index).getOwnerClassName();
		String name = method.getConstantRef(index).getName();
		String signature = method.getConstantRef(index).getDescriptor();
		String key = new StringBuilder(String.valueOf(type)).append(" ").append(name).toString();
		TypedReference var = (TypedReference) this.variables.get(key);
		if (var == null) {
			var = new TypedReference(name, signature);
			this.variables.put(key, var);
		}
		return var;
	}

	// Handle Conditional structure.
	public boolean buildIfZero(BranchRange r[], int pc, int i, int end, int length, int cond) {
		// branch offset is a signed 16-bit value
		int target = pc + (short) (((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff));
		// A target at or past length is recorded as -1. Bytes 0xFF 0xF6 at pc 20 give -10 and
		// target 10, a backward branch.
		if (target >= length) {
			target = -1;
		}
		IValue operand = (IValue) stack.pop();
		Condition expression = new Condition(pc, lineNumberAt(pc));
		// A type-15 operand, as built by buildComparison, has its two sides compared by cond
		// directly instead of being tested against zero.
		if (operand.getStatementType() == 15) {
			IntBinaryExpression intExpression = (IntBinaryExpression) operand;
			expression.setOperand(intExpression.getOperand());
			expression.setValue(intExpression.getParticipant());
		}
		else {
			expression.setOperand(operand);
			expression.setValue(IConstantValue.ZERO);
		}
		expression.setOperator(cond);
		// The range runs from pc + 3, the offset right after this three-byte branch, to the
		// target, and is stored at slot i of r.
		r[i] = new BranchRange(expression, i, pc + 3, target);
		push(expression);
		// Returns true once pc has reached end; an end before the range (a loop head) ends nothing.
		if (end > i && pc >= end) {
			return true;
		}
		return false;
	}

	/**
	 * Same target, range and return rules as buildIfZero, but the popped operand is compared with
	 * the caller's value.
	 */
	public boolean buildIfConstant(BranchRange r[], int pc, int i, int end, int length, int cond, IValue value) {
		int target = pc + (short) (((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff));
		if (target >= length) {
			target = -1;
		}
		IValue operand = (IValue) stack.pop();
		Condition expression = new Condition(pc, lineNumberAt(pc));
		expression.setOperand(operand);
		expression.setValue(value);
		expression.setOperator(cond);
		r[i] = new BranchRange(expression, i, pc + 3, target);
		push(expression);
		if (end > i && pc >= end) {
			return true;
		}
		return false;
	}

	public boolean buildIfCompare(BranchRange r[], int pc, int i, int end, int length, int cond) {
		int target = pc + (short) (((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff));
		if (target >= length) {
			target = -1;
		}
		// The top entry is the right side: for a < b the stack holds a then b, so a becomes the
		// operand.
		IValue operand = (IValue) stack.pop();
		IValue value = (IValue) stack.pop();
		Condition expression = new Condition(pc, lineNumberAt(pc));
		expression.setOperand(value);
		expression.setValue(operand);
		expression.setOperator(cond);
		r[i] = new BranchRange(expression, i, pc + 3, target);
		push(expression);
		if (end > i && pc >= end) {
			return true;
		}
		return false;
	}

	/**
	 * Scans from start up to and including length; returns the offset of the first conditional
	 * branch, or -1 when none appears.
	 */
	public int findNextConditional(int start, int length) {
		int pc = start;
		int value = -1;
		while (pc <= length && pc < code.length) {
			int opcode = code[pc] & 0xff;
			value = -1;
			switch (opcode) {
				// conditional branch opcodes (ifeq .. if_acmpne, ifnull, ifnonnull)
				case 153:
				case 154:
				case 155:
				case 156:
				case 157:
				case 158:
				case 159:
				case 160:
				case 161:
				case 162:
				case 163:
				case 164:
				case 165:
				case 166:
				case 198:
				case 199:
					return pc;
			}
			if (pc < code.length) {
				pc = Utils.nextOP(code, pc);
			}
		}
		return value;
	}

	/**
	 * Returns the offset right after the last conditional branch seen, or pc itself if none,
	 * stopping at the first jump, return, throw, switch or monitor, or at any call with a void
	 * descriptor. With start 0, a conditional at 4 and a goto at 9, the result is 7.
	 */
	public int findEndOfBlock(int pc, int length) {
		int value = pc;
		while (pc <= length && pc < code.length) {
			int opcode = code[pc] & 0xff;
			boolean isConditional = false;
			switch (opcode) {
				// conditional branch opcodes
				case 153:
				case 154:
				case 155:
				case 156:
				case 157:
				case 158:
				case 159:
				case 160:
				case 161:
				case 162:
				case 163:
				case 164:
				case 165:
				case 166:
				case 198:
				case 199:
					isConditional = true;
					break;
				// jumps, subroutines, switches, returns, athrow and monitor opcodes
				case 167:
				case 168:
				case 169:
				case 170:
				case 171:
				case 172:
				case 173:
				case 174:
				case 175:
				case 176:
				case 177:
				case 191:
				case 194:
				case 195:
				case 200:
				case 201:
					return value;
				// invoke opcodes
				case 182:
				case 183:
				case 184:
				case 185:
					short indexbyte = (short) (((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff));
					try {
						String signature = method.getConstantRef(indexbyte).getDescriptor();
						if (signature.endsWith(")V")) {
							return value;
						}
					}
					catch (FatalError fatalError) {
						fatalError.printStackTrace();
					}
					break;
			}
			if (pc < code.length) {
				pc = Utils.nextOP(code, pc);
			}
			if (isConditional) {
				value = pc;
			}
		}
		return value;
	}

	/**
	 * The type test is a BinaryExpression with operator 22 (instanceof) and a class-name operand.
	 */
	public void buildInstanceOf(int pc) {
		// The operand is popped after the class name is resolved, so it is the value under test.
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		String type = method.getClassName(index);
		ClassNameStatement value = new ClassNameStatement(pc, lineNumberAt(pc), type);
		IValue operand = (IValue) stack.pop();
		BinaryExpression exp = new BinaryExpression(pc, lineNumberAt(pc), operand, 22, value);
		push(exp);
	}

	public void buildNewPrimitiveArray(int pc) {
		// newarray's type code starts at 4, so index - 4 selects the table row; the count operand
		// is popped and kept as the single dimension.
		int index = code[pc + 1] & 0xff;
		IValue operand = (IValue) stack.pop();
		String signature = new StringBuilder("[").append(IConstantValue.PrimitiveTable[index - 4][2]).toString();
		ArrayCreationValue array = new ArrayCreationValue(signature, new IValue[] { operand });
		push(array);
	}

	/**
	 * The raw popped value is kept in the array field as well, since asArray returns null for
	 * values it cannot resolve.
	 */
	public void buildArrayLength(int pc) {
		IValue array = (IValue) stack.pop();
		ArrayLengthStatement expression = new ArrayLengthStatement(pc, lineNumberAt(pc), asArray(array));
		expression.array = array;
		push(expression);
	}

	public void buildNewArray(int pc) {
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		String signature = method.getClassName(index);
		// The element count is popped as the single dimension.
		IValue operand = (IValue) stack.pop();
		// Plain class names are wrapped: java/lang/String becomes "[Ljava/lang/String;". Names
		// starting with '[' get one more leading '['.
		if (signature.charAt(0) != '[') {
			signature = new StringBuilder("[L").append(signature).append(";").toString();
		}
		else {
			signature = new StringBuilder("[").append(signature).toString();
		}
		ArrayCreationValue array = new ArrayCreationValue(signature, new IValue[] { operand });
		push(array);
	}

	/**
	 * Counts are popped deepest-first into range from the end, so range[0] is the outermost size:
	 * with 3 then 4 pushed, range is {3, 4}.
	 */
	public void buildMultiNewArray(int pc) {
		int index = ((code[pc + 1] & 0xff) << 8) | (code[pc + 2] & 0xff);
		int dimension = code[pc + 3] & 0xff;
		String signature = method.getClassName(index);
		IValue[] range = new IValue[dimension];
		String prefix = "";
		for (int i = dimension - 1; i >= 0; i--) {
			range[i] = (IValue) stack.pop();
			prefix = new StringBuilder(String.valueOf(prefix)).append("[").toString();
		}
		// One '[' per dimension is added only when the constant-pool name is not already an array
		// descriptor.
		if (signature.charAt(0) != '[') {
			signature = new StringBuilder(String.valueOf(prefix)).append(signature).toString();
		}
		ArrayCreationValue array = new ArrayCreationValue(signature, range);
		push(array);
	}

	/**
	 * code[pc] is read before any bounds check, so pc must be below code.length on entry. Returns
	 * -1 when no goto or goto_w follows before length (the end of the switch whose case is read).
	 */
	public int findNextGoto(int pc, int length) {
		int opcode = -1;
		while (true) {
			opcode = code[pc] & 0xff;
			switch (opcode) {
				// goto, goto_w
				case 167:
				case 200:
					return pc;
			}
			// Stops with -1 as soon as the next offset reaches the code end or length.
			if (pc < code.length) {
				pc = Utils.nextOP(code, pc);
			}
			if (pc >= code.length || pc >= length) {
				return -1;
			}
		}
	}

	/**
	 * Stack.pop on an empty stack throws EmptyStackException.
	 */
	public Object pop() {
		return stack.pop();
	}

	/**
	 * Vector.lastElement throws NoSuchElementException when the stack is empty.
	 */
	public Object peek() {
		return this.stack.lastElement();
	}

	public int size() {
		return this.stack.size();
	}

	public boolean isEmpty() {
		return this.stack.isEmpty();
	}

	public void clear() {
		this.stack.clear();
	}

	/**
	 * Returns the array held in code, not a copy.
	 */
	public byte[] getCode() {
		return code;
	}

}
