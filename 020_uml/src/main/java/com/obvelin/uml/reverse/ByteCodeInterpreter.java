/*
 * Rebuilds a method's statement tree by simulating the JVM operand stack with statement and value
 * objects in place of runtime values. initialize must run first for each method: it clears the
 * stack, sizes the per-offset slot and snapshot arrays to the bytecode length, builds local slots
 * from the local variable table and seeds field records. Each helper then handles one instruction
 * at offset start: it decodes operands from code, pops its inputs and pushes a new node or adds a
 * statement to a block. Snapshots save the stack and locals at offsets so a later offset can
 * resume from them, and the find methods scan opcodes ahead for branches and block ends.
 */
package com.obvelin.uml.reverse;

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
 * A stack-based interpreter that processes the bytecode of a method to construct
 * the statement tree of the method body
 */
public abstract class ByteCodeInterpreter implements IByteCodeStateConstants,
		ByteCodeVisitor, ValueFactory {
	/**
	 * The stack of pushed statements
	 */
	protected Stack stack = new Stack();

	/**
	 * One slot for each offset in the method byte code
	 */
	protected InstructionSlot[] statements;

	/**
	 * Snapshots of the local variables and operand stack state at various
	 * offsets in the method byte code
	 */
	protected StackSnapshot[] snapshots;

	/**
	 * The bytecode of the current method
	 */
	protected byte[] code;

	/**
	 * The current method being processed
	 */
	protected BytecodeMethod method;

	/**
	 * The array of line table entries for the current method
	 */
	protected LineNumberEntry[] lineTable;

	/**
	 * Whether snapshots of the stack state are recorded while stepping through the byte code
	 */
	protected boolean snapshotsEnabled;
	
	/**
	 * The local variable slots for the current method
	 */
	protected LocalSlot[] localSlots;
	
	/**
	 * The variable records of fields, keyed by owner type and field name
	 */
	protected HashMap variableRecords;
	
	/**
	 * Resets every per-method field. Field records are keyed as typeName + " " + field name, which
	 * is the same form findVariableRecord builds from a member reference, so a later access to one
	 * of these fields on this type finds the seeded record.
	 */
	protected void initialize(String typeName, BytecodeMethod theMethod, VariableDescriptor[] fieldVariables) {
		stack.clear();
		code = theMethod.getBytecode();
		method = theMethod;
		snapshotsEnabled = false;
		statements = new InstructionSlot[code.length];
		snapshots = new StackSnapshot[code.length];
		LocalVariableEntry[] table = theMethod.getLocalVariableTable();
		localSlots = new LocalSlot[table.length];
		for (int i= 0; i < table.length; i++) 
			localSlots[i]= new LocalSlot(table[i]);
		// This is recorded even though snapshotsEnabled was just set to false, so offset 0 holds
		// the entry state: an empty stack and the freshly built locals.
		snapshots[0] = new StackSnapshot(stack, localSlots);
		lineTable = theMethod.getLineNumberTable();
		
		// seed the variable records from the given field descriptors
		variableRecords = new HashMap();
		for (int i= 0; i < fieldVariables.length; i++) {
			VariableRecord variableRecord= new VariableRecord(fieldVariables[i]);
			String key= typeName + " " + variableRecord.getName();
			variableRecords.put(key, variableRecord);
		}
	}
	
	/**
	 * The right operand is popped first because it was pushed last. With fewer than two entries
	 * the instruction is ignored and the stack is left as is.
	 */
	protected void pushBinary(int start, int operator) {
		if (stack.size() > 1) {
			IValue right= (IValue) stack.pop();
			IValue left= (IValue) stack.pop();
			push(new BinaryExpression(start, lineNumberAt(start), left, operator, right));
		}
	}
	
	protected int lineNumberAt(int offset) {
		if (lineTable != null) {
			for (int j= 0; j < lineTable.length; j++) {
				// Takes the line of the entry before the first entry that starts past the offset,
				// so the table must be sorted by start pc. With entries 0→5, 4→6, 9→7, offset 6
				// gives line 6. Offsets at or past the last entry's start give the last entry's
				// line. A missing table gives -1.
				if (lineTable[j].getStartPc() > offset && j > 0) {
					return lineTable[j - 1].getLineNumber();
				}
			}
			// This is reached only when no entry after the first starts past the offset. For
			// example, a one-entry table starting at 3 gives -1 for offset 1 and that entry's line
			// for offset 3.
			if (lineTable.length > 0 && lineTable[lineTable.length - 1].getStartPc() <= offset)
				return lineTable[lineTable.length - 1].getLineNumber();
			return -1;
		} else
		    return -1;
	}
	
	protected void push(Object item) {
		stack.push(item);
	}
	
	/**
	 * Advances to the following instruction. When snapshots are enabled, it records the state
	 * there unless a snapshot already exists, so the first path to reach an offset keeps its
	 * state. An offset at or past code.length is returned unchanged, which lets callers detect the
	 * end of the code.
	 */
	protected int nextOffset(int offset) {
		if (offset < code.length)
			offset= Utils.nextOP(code, offset);
		if (offset < code.length && snapshotsEnabled && snapshots[offset] == null)
			snapshots[offset]= new StackSnapshot(stack, localSlots);
		return offset;
	}
	
	/**
	 * Scans backwards from offset - 1, so offset itself is not considered. Returns 0 when nothing
	 * is found; that is where initialize stores the entry state.
	 */
	protected int previousSnapshotOffset(int offset) {
		while (offset > 0) {
			if (snapshots[--offset] != null)
				return offset;
		}	
		return 0;		
	}
	
	/**
	 * Without override, an existing snapshot is kept. With override it is replaced, but only while
	 * snapshots are enabled and the offset lies inside the code.
	 */
	protected void recordSnapshot(int offset, boolean override) {
		if (! override && snapshots[offset] != null)
			return;
		if (offset < code.length && snapshotsEnabled)
			snapshots[offset]= new StackSnapshot(stack, localSlots);
	}
	
	/**
	 * The stack is replaced by a clone, so later pushes do not alter the saved snapshot. Locals
	 * are restored by copying each saved value into the live LocalSlot objects, which themselves
	 * stay the same. Nothing happens when no snapshot exists at offset.
	 */
	protected void restoreSnapshot(int offset) {
		if (snapshots[offset] != null) {
			StackSnapshot snapshot= (StackSnapshot) snapshots[offset];
			stack= (Stack) snapshot.stack.clone();
			for (int i= 0; i < localSlots.length; i++) {
				localSlots[i].setValue(snapshot.locals[i].getValue());
			}
		}
	}
	
	/**
	 * Uses the same pop order as pushBinary. branchIfZero later splits this node back into its two
	 * operands when it meets statement type 15.
	 */
	protected void pushComparison(int start, int operator) {
		if (stack.size() > 1) {
			IValue right= (IValue) stack.pop();
			IValue left= (IValue) stack.pop();
			push(new ComparisonExpression(start, lineNumberAt(start), left, operator, right));
		}
	}
	
	/**
	 * Replaces the top entry with a unary node. An empty stack leaves the instruction ignored.
	 */
	protected void pushUnary(int start, int operator) {
		if (stack.size() > 0) {
			IValue operand= (IValue) stack.pop();
			push(new UnaryExpression(start, lineNumberAt(start), operand, operator));
		}
	}
	
	protected void pushConversion(int start, int operator) {
		if (stack.size() > 0) {
			IValue operand= (IValue) stack.pop();
			push(new ConversionExpression(start, lineNumberAt(start), operand, operator));
		}
	}
	
	/**
	 * The instanceof test is represented as a ValueConversion of the popped operand to the named
	 * type.
	 */
	protected void pushInstanceOf(int start, String type) {
		if (stack.size() > 0) {
			IValue operand= (IValue) stack.pop();
			push(new ValueConversion(start, lineNumberAt(start), operand, type));
		}
	}	
	
	/**
	 * Decodes the two-byte constant pool index after the opcode, then pops one entry per declared
	 * parameter. Each entry is inserted at the front, so args ends in declaration order: for f(a,
	 * b), b is popped first and a ends at index 0. The receiver is a TypeReference to the owning
	 * class rather than a popped value.
	 */
	protected boolean invokeStatic(int start, StatementBlock block) {
		short index= (short) (((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF));		
		MemberReference cpe= method.getMemberReference(index);

		String methodSignature= cpe.getSignature();
		int nArgs= Signature.getParameterCount(methodSignature);
		String returnTypeSignature= Signature.getReturnType(methodSignature);

		MethodInvocation2 expression= null;
		expression= new MethodInvocation2(start, lineNumberAt(start), cpe);
		(expression).setReceiver(new TypeReference(start, lineNumberAt(start), cpe.getClassName()));
		Vector args= new Vector(nArgs);
		for (int i= 0; i < nArgs; i++) {
			args.insertElementAt(stack.pop(), 0);
		}
		expression.setArguments(args);
		// The call is added to block whenever a block is given. It is also pushed for a non-void
		// result, and the return value tells the caller which case applied: true for a void (or
		// empty) return type, false when a value was pushed.
		if (block != null)
			block.addStatement((IStatement) expression);

		if (returnTypeSignature == null || returnTypeSignature.equals("") || returnTypeSignature.equals("V")) {
			return true;
		} else {
			push(expression);
			return false;
		}
	}	
	
	/**
	 * After the arguments, the target is popped. A constructor invocation target that has no name
	 * yet is completed in place with this member reference and reused. Any other target gets a new
	 * MethodInvocation2 with that target as receiver.
	 */
	protected boolean invokeSpecial(int start, StatementBlock block) {
		short index= (short) (((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF));		
		MemberReference cpe= method.getMemberReference(index);

		String methodSignature= cpe.getSignature();
		MethodInvocation2 expression= null;
		int nArgs= Signature.getParameterCount(methodSignature);
		String returnTypeSignature= Signature.getReturnType(methodSignature);

		Vector args= new Vector(nArgs);
		for (int i= 0; i < nArgs; i++) {
			args.insertElementAt(stack.pop(), 0);
		}
		IValue target= (IValue) stack.pop();
		// statement type 23 is a constructor invocation
		boolean isConstructor= target.getStatementType() == 23;
		
		if (isConstructor)	{
			ConstructorInvocation2 cs= (ConstructorInvocation2) target;
			if(cs.getName() == null) {
				cs.setMemberReference(cpe);
				expression= cs;
			}
		}
		if (expression == null) {
			expression = new MethodInvocation2(start, lineNumberAt(start), cpe);
			(expression).setReceiver(target);
		}
		expression.setArguments(args);
		if (block != null)
			block.addStatement((IStatement) expression);			

		// For a constructor call the next entry is inspected. If it is also a constructor
		// invocation, it is replaced by the completed expression and false is returned, so a value
		// stays on the stack even though constructors return void. Any other entry is pushed back.
		if (isConstructor && !this.isEmpty()) {
			IValue top= (IValue) stack.pop();
			if (top.getStatementType() == 23) {
				push(expression);
				return false;
			} else
				push(top);
		}
		if (returnTypeSignature == null || returnTypeSignature.equals("") || returnTypeSignature.equals("V")) {
			return true;
		} else {
			push(expression);
			return false;
		}
	}	
	
	/**
	 * Handles arguments the same way as invokeStatic, but the receiver is the entry popped from
	 * below the arguments.
	 */
	protected boolean invokeInstance(int start, StatementBlock block) {
		short index= (short) (((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF));		
		MemberReference cpe= method.getMemberReference(index);
		String methodSignature= cpe.getSignature();
		MethodInvocation2 expression= null;
		
		int nArgs= Signature.getParameterCount(methodSignature);
		String returnTypeSignature= Signature.getReturnType(methodSignature);

		Vector args= new Vector(nArgs);
		for (int i= 0; i < nArgs; i++) {
			args.insertElementAt(stack.pop(), 0);
		}
		IValue target= (IValue) stack.pop();

		if (expression == null) {
			expression= new MethodInvocation2(start, lineNumberAt(start), cpe);
			expression.setReceiver(target);
		}
		expression.setArguments(args);
	
		if (block != null)
			block.addStatement((IStatement) expression);			

		if (returnTypeSignature == null || returnTypeSignature.equals("") || returnTypeSignature.equals("V")) {
			return true;
		} else {
			push(expression);
			return false;
		}
	}	
	
	/**
	 * Copies the top entry beneath the second. Written bottom to top, a,b becomes b,a,b.
	 */
	protected void dupX1() {
		Object top= stack.pop();
		Object bottom= stack.pop();
		push(top);
		push(bottom);
		push(top);
	}
	
	/**
	 * A category-1 value over a category-2 value is handled like dupX1. Otherwise a third entry is
	 * taken and the top is copied beneath it: c,b,a becomes a,c,b,a.
	 */
	protected void dupX2() {
		IValue top= (IValue) stack.pop();
		IValue second= (IValue) stack.pop();
		if (top.isCategory1ValueType() && second.isCategory2ValueType()) {
			push(top);
			push(second);
			push(top);
		} else if (!stack.isEmpty()) {
			Object third= stack.pop();
			push(top);
			push(third);
			push(second);
			push(top);
		}
	}
	
	/**
	 * A category-2 top value is duplicated as one entry. Otherwise the top two entries are
	 * duplicated as a pair, so x,y becomes x,y,x,y.
	 */
	protected void dup() {
		IValue top= (IValue) stack.pop();
		if (top.isCategory2ValueType()) {
			push(top);
			push(top);
		} else {
			Object second= stack.pop();
			push(second);
			push(top);
			push(second);
			push(top);
		}
	}
	
	/**
	 * A category-2 top over a category-1 value is copied beneath it, so b,a becomes a,b,a.
	 * Otherwise the top pair is copied beneath a third entry: c,b,a becomes b,a,c,b,a.
	 */
	protected void dup2X1() {
		IValue top= (IValue) stack.pop();
		IValue second= (IValue) stack.pop();
		if (top.isCategory2ValueType() && second.isCategory1ValueType()) {
			push(top);
			push(second);
			push(top);
		} else if (!stack.isEmpty()) {
			Object third= stack.pop();
			push(second);
			push(top);
			push(third);
			push(second);
			push(top);
		}
	}
	
	/**
	 * The form is chosen by value category, written bottom to top. Two category-2 values b,a
	 * become a,b,a. A category-2 top over a category-1 second turns c,b,a into a,c,b,a. Four
	 * category-1 values d,c,b,a become b,a,d,c,b,a, with the top pair copied beneath the fourth.
	 */
	protected void dup2X2() {
		IValue top= (IValue) stack.pop();
		IValue second= (IValue) stack.pop();
		if (top.isCategory2ValueType() && second.isCategory2ValueType()) {
			push(top);
			push(second);
			push(top);
		} else if (!stack.isEmpty()) {
			IValue third= (IValue) stack.pop();
			if (top.isCategory1ValueType() && second.isCategory2ValueType() && third.isCategory2ValueType()) {
				push(top);
				push(second);
				push(top);
				push(third);
				push(second);
				push(top);
			} else if (top.isCategory2ValueType() && second.isCategory1ValueType() && second.isCategory1ValueType()) {
				push(top);
				push(third);
				push(second);
				push(top);
			} else if (!stack.isEmpty()) {
				IValue fourth= (IValue) stack.pop();
				if (top.isCategory1ValueType() && second.isCategory1ValueType() && third.isCategory1ValueType() && fourth.isCategory1ValueType()) {
					push(second);
					push(top);
					push(fourth);
					push(third);
					push(second);
					push(top);
				}
			}
		}						
	}
	
	/**
	 * Loads a local. For example, with a short-form base b, opcode b + 2 reads slot 2. The pushed
	 * VariableAccess takes its name, type, owner and current value from the slot whose scope
	 * covers start, so it reflects the last value stored before this offset.
	 */
	protected void findLocalSlot(int start, int indexedOpcode, int shortFormBase) {
		byte[] code= method.getBytecode();
		int ndx= code[start] & 0xFF;
		// the indexed form reads the slot from its operand, the short forms encode it in the opcode
		int index= (ndx == indexedOpcode) ? code[start + 1] : (ndx - shortFormBase);
		VariableAccess access= new VariableAccess(start, lineNumberAt(start));
		LocalSlot ls= findLocalSlot(index, start);
		access.setName(ls.getName());
		access.setTypeSignature(ls.getTypeSignature());
		access.setOwnerType(ls.getOwnerType());
		access.setValue((IValue) ls.getValue());
		access.setLocation(access.getLocation());
		access.setLineNo(access.getLineNo());
		push(access);
	}

	/**
	 * Decodes the slot the same way as the load form, and an empty stack makes the store a no-op.
	 * Before the popped value is bound to the slot in scope at start, the slot's declared type
	 * signature is copied onto it in two cases: a VariableAssignment of statement type 1, and an
	 * array value whose dimension is -1.
	 */
	protected void storeLocal(int start, int indexedOpcode, int shortFormBase) {
		byte[] code = method.getBytecode();
		int i = code[start] & 0xFF;
		int index = (i == indexedOpcode) ? code[start + 1] : (i - shortFormBase);
		if (stack.isEmpty())
			return;
		IStatement value= (IStatement) stack.pop();
		LocalSlot localSlot = findLocalSlot(index, start);
		switch (value.getStatementType()) {
		case 1:
			if (value instanceof VariableAssignment)
				((VariableAssignment) value).setTypeSignature(localSlot.getTypeSignature());
			break;
		case 24:
		case 25:
		case 26:

			ArrayValue av= (ArrayValue) value;
			if (av.getDimension() == -1) {
				av.setTypeSignature(localSlot.getTypeSignature());
			}
			break;
		}
		localSlot.setValue(value);
	}

	/**
	 * Follows a local variable through the value it holds, recursively, until an array value type
	 * is reached. Any other type, and null, yields null.
	 */
	protected static IArrayValue asArrayValue(IValue av) {
		if (av != null)
			switch (av.getStatementType()) {
			case 4:
				// a local variable: look at the value it holds
				return asArrayValue(((ILocalVariable) av).getValue());
			case 24:
			case 26:
				return (IArrayValue) av;
			case 25:
				return (IArrayValue) av;
			}
		return null;
	}

	/**
	 * Pops an index and an array reference, then pushes a node standing for the element at that
	 * index.
	 */
	protected void arrayStore(int start) {

		IValue offset = (IValue) stack.pop();
		IValue arrayref = (IValue) stack.pop();
		IArrayValue av = asArrayValue(arrayref);
		if (av != null) {
			// The array is known and was reached through a local. The element node wraps a fresh
			// access to that local and takes its type from the element value stored at the index.
			if (arrayref.getStatementType() == 4) {
				ILocalVariable ls = (ILocalVariable) arrayref;
				VariableAccess lva = new VariableAccess(start, lineNumberAt(start));
				lva.setOwnerType(ls.getOwnerType());
				lva.setName(ls.getName());
				lva.setTypeSignature(arrayref.getTypeSignature());
				lva.setValue(ls.getValue());
				IValue vs = av.getValueAt(offset);
				AVLVariableValue avlv = new AVLVariableValue(start, lineNumberAt(start), vs.getTypeSignature());
				avlv.setVariable(lva);
				avlv.setIndex(offset);
				push(avlv);

			} else {
				// The array is known but not held in a local, so the stored element value itself
				// is pushed.
				push(av.getValueAt(offset));
			}
		} else if (arrayref.getStatementType() == 4) {
			ILocalVariable ls= (ILocalVariable) arrayref;
			
			VariableAccess lva = new VariableAccess(start, lineNumberAt(start));
			lva.setOwnerType(ls.getOwnerType());
			lva.setName(ls.getName());
			lva.setTypeSignature(arrayref.getTypeSignature());
			lva.setValue(ls.getValue());
			String typeSignature = stripArrayDimension(arrayref.getTypeSignature());
			AVLVariableValue avlv = new AVLVariableValue(start, lineNumberAt(start), typeSignature);
			avlv.setVariable(lva);
			avlv.setIndex(offset);
			push(avlv);
		} else if (arrayref.getStatementType() == 3) {
			IAttributeVariable attribute = (IAttributeVariable) arrayref;
			ReceiverAttributeVariable attributeAccess= new ReceiverAttributeVariable(start, lineNumberAt(start));
			attributeAccess.setOwnerType(attribute.getOwnerType());
			attributeAccess.setName(attribute.getName());
			attributeAccess.setTypeSignature(arrayref.getTypeSignature());
			attributeAccess.setValue(attribute.getValue());
			attributeAccess.setReceiver(attribute.getReceiver());
			
			String typeSignature = stripArrayDimension(attribute.getTypeSignature());
			AVLVariableValue avlv= new AVLVariableValue(start, lineNumberAt(start), typeSignature);
			avlv.setVariable(attributeAccess);
			avlv.setIndex(offset);
			push(avlv);
		}
	}
	
	/**
	 * Removes one leading '[' when the signature has any array dimensions. For example, "[[I"
	 * becomes "[I", while "I" is returned unchanged.
	 */
	public static String stripArrayDimension(String signature) {
		int count = Signature.getArrayCount(signature);
		if (count > 0)
			return signature.substring(1);
		else
			return signature;
	}


	/**
	 * Discards the top three entries without building a statement.
	 */
	protected void popThree(int start) {
		stack.pop();
		stack.pop();
		stack.pop();
	}
	
	/**
	 * The two operand bytes form an unsigned constant pool index here (there is no short cast),
	 * which is resolved to a class name. The value on top of the stack is wrapped in a CheckCast
	 * to that class.
	 */
	protected void checkCast(int start) {
		int index= ((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF);		
		String verifyClassName= method.getClassName(index);
		IValue value= (IValue) stack.pop();
		push(new CheckCast(start, lineNumberAt(start), value, verifyClassName));
	}
	
	/**
	 * Pops a receiver and pushes a receiver-bound attribute for the referenced field.
	 */
	protected void putFieldValue(int start) {
		int index= ((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF);
		
		IStatement fsx= findVariableRecord(index, start).getValue();
		IValue recevier= (IValue) stack.pop();
		
		// With no recorded value, the attribute is built from the member reference.
		if (fsx == null) {
			String className= method.getMemberReference(index).getClassName();
			String name= method.getMemberReference(index).getName();
			String signature= method.getMemberReference(index).getSignature();
			ReceiverAttributeVariable gf = new ReceiverAttributeVariable(start, lineNumberAt(start));
			gf.setOwnerType(className);
			gf.setName(name);
			gf.setTypeSignature(signature);
			gf.setReceiver(recevier);
			fsx= gf;
		} else if (fsx instanceof ReceiverAttributeVariable) {
			ReceiverAttributeVariable gf= (ReceiverAttributeVariable) fsx;
			gf.setReceiver(recevier);
			ReceiverAttributeVariable copy= new ReceiverAttributeVariable(start, lineNumberAt(start));
			copy.setOwnerType(gf.getOwnerType());
			copy.setName(gf.getName());
			copy.setTypeSignature(gf.getTypeSignature());
			copy.setReceiver(gf.getReceiver());
			fsx= copy;
		}
		push(fsx);
	}

	/**
	 * Pushes the value held by the field's record itself, without a copy. When the record holds
	 * nothing, it pushes a VariableAccess naming the field from the member reference.
	 */
	protected void getFieldValue(int start) {
		int indice= ((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF);
		IStatement stmt= findVariableRecord(indice, start).getValue();

		if (stmt == null) {
			String className= method.getMemberReference(indice).getClassName();
			String name= method.getMemberReference(indice).getName();
			String signature= method.getMemberReference(indice).getSignature();
			VariableAccess static_field_var= new VariableAccess(start, lineNumberAt(start));
			static_field_var.setOwnerType(className);
			static_field_var.setName(name);
			static_field_var.setTypeSignature(signature);
			stmt= static_field_var;
		}
		push(stmt);
	}

	/**
	 * Works like putStatic, but also discards the entry beneath the value.
	 */
	protected void putStaticWide(int start) {
		
		int index= ((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF);		
		VariableRecord vrec = findVariableRecord(index, start);
		IStatement fsx= (IStatement) stack.pop();
		stack.pop();

		String className= method.getMemberReference(index).getClassName();
		String name= method.getMemberReference(index).getName();
		String signature= method.getMemberReference(index).getSignature();
		VariableAccess static_field_var= new VariableAccess(start, lineNumberAt(start));
		static_field_var.setOwnerType(className);
		static_field_var.setName(name);
		static_field_var.setTypeSignature(signature);
		static_field_var.setValue((IValue) fsx);
		vrec.setValue(static_field_var);
	}

	/**
	 * Adds no statement to a block. Instead the field's record now holds a VariableAccess whose
	 * value is the popped entry, and getFieldValue pushes it for later reads of the same owner and
	 * field name.
	 */
	protected void putStatic(int start) {
		int index= ((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF);		
		VariableRecord vr= findVariableRecord(index, start);
		IStatement fsx= (IStatement) stack.pop();

		String className= method.getMemberReference(index).getClassName();
		String name= method.getMemberReference(index).getName();
		String signature= method.getMemberReference(index).getSignature();
		VariableAccess static_field_var= new VariableAccess(start, lineNumberAt(start));
		static_field_var.setOwnerType(className);
		static_field_var.setName(name);
		static_field_var.setTypeSignature(signature);
		static_field_var.setValue((IValue) fsx);
		vr.setValue(static_field_var);
	}

	protected void pushReturn(StatementBlock block) {
		// Pops one entry when present, even for a void method, where the returned value becomes null.
		String methodSignature= method.getSignature();
		IValue returnValue= (stack.isEmpty() && methodSignature.endsWith(")V")) ? null : (IValue) stack.pop();
		
		// A void method gets a ReturnStatement2 with no value, whatever was popped.
		block.addStatement(new ReturnStatement2(methodSignature.endsWith(")V") ? null : returnValue));
	}
	
	/**
	 * Returns the first local variable entry for slot indx whose scope, from its start pc to start
	 * pc plus length with both bounds inclusive, contains the offset.
	 */
	protected LocalSlot findLocalSlot(int indx, int start) {
		for (int i= 0; i < localSlots.length; i++) {
			int scopeStart= localSlots[i].getStart();
			int scopeEnd= scopeStart + localSlots[i].getLength();
			if (localSlots[i].getIndex() == indx) {
				if (start >= scopeStart) {
					if (start <= scopeEnd) {
						return localSlots[i];
					}
				}
			}			
		}
		// The second pass retries two bytes later. For example, a store at 10 then matches a
		// variable whose range starts at 12.
		start += 2;
		for (int i= 0; i < localSlots.length; i++) {
			int scopeStart= localSlots[i].getStart();
			int scopeEnd= scopeStart + localSlots[i].getLength();
			if (localSlots[i].getIndex() == indx) {
				if (start >= scopeStart) {
					if (start <= scopeEnd) {
						return localSlots[i];
					}
				}
			}			
		}
		// With no match, a blank slot with an empty name and type is returned rather than null.
		return new LocalSlot("", "");
	}
	
	/**
	 * Looks up the record by owner class and field name. A missing record is created from the
	 * reference's name and signature and stored, so repeated accesses to the same field share one
	 * record.
	 */
	protected VariableRecord findVariableRecord(int index, int start) {
		String className= method.getMemberReference(index).getClassName();
		String name= method.getMemberReference(index).getName();
		String signature= method.getMemberReference(index).getSignature();
		
		String vrKey= className + " " + name;
		VariableRecord record= (VariableRecord) variableRecords.get(vrKey);
		if (record == null) {
			record= new VariableRecord(name, signature);
			variableRecords.put(vrKey, record);
		}
		return record;
	}
	
	/**
	 * The signed 16-bit branch offset is relative to start. For example, start 20 with operand
	 * bytes 0x00 0x0A gives a target of 30, which becomes -1 when endOfBlock is 30 or less.
	 * branchCount is not advanced here.
	 */
	protected boolean branchIfZero(PendingBranch[] branches, int start, int branchCount, int currentSecond, int endOfBlock, int operator) {		
		int branchEnd= start;
		branchEnd+= (short) (((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF));
		if (branchEnd >= endOfBlock)
			branchEnd= -1;
		IValue v= (IValue) stack.pop();
		
		ConditionalBranch cond= new ConditionalBranch(start, lineNumberAt(start));
		// statement type 15 is a comparison expression
		if (v.getStatementType() == 15) {
			ComparisonExpression condExp= (ComparisonExpression) v;
			cond.setLeftOperand(condExp.getOperand());
			cond.setRightOperand(condExp.getParticipant());
		} else {
			cond.setLeftOperand(v);
			cond.setRightOperand(IConstantValue.ZERO);
		}
		cond.setOperator(operator);

		// The pending branch records the fall-through offset, start + 3, together with the target.
		branches[branchCount]= new PendingBranch(cond, branchCount, start + 3, branchEnd);
		push(cond);
		
		// The result tells the caller whether this branch lies at or past currentSecond.
		if (start >= currentSecond) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Decodes the target the same way as branchIfZero, but compares the popped value with the
	 * given one without unpacking comparisons.
	 */
	protected boolean branchIfEqual(PendingBranch[] branches, int start, int branchCount, int currentSecond, int endOfBlock, int operator, IValue value) {		
		int branchEnd= start;
		branchEnd+= (short) (((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF));
		if (branchEnd >= endOfBlock)
			branchEnd= -1;
		IValue v= (IValue) stack.pop();
		ConditionalBranch cond= new ConditionalBranch(start, lineNumberAt(start));
		cond.setLeftOperand(v);
		cond.setRightOperand(value);		
		cond.setOperator(operator);

		branches[branchCount]= new PendingBranch(cond, branchCount, start + 3, branchEnd);
		push(cond);
		
		if (start >= currentSecond) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * The two-operand form pops the right operand first, then the left.
	 */
	protected boolean branchIfCompare(PendingBranch[] branches, int start, int branchCount, int currentSecond, int endOfBlock, int operator) {		
		int branchEnd= start;
		branchEnd+= (short) (((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF));
		if (branchEnd >= endOfBlock)
			branchEnd= -1;
		IValue v2= (IValue) stack.pop();
		IValue v1= (IValue) stack.pop();
		
		ConditionalBranch cond= new ConditionalBranch(start, lineNumberAt(start));
		cond.setLeftOperand(v1);
		cond.setRightOperand(v2);
		cond.setOperator(operator);

		branches[branchCount]= new PendingBranch(cond, branchCount, start + 3, branchEnd);
		push(cond);
		
		if (start >= currentSecond) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the offset of the first conditional branch found from from up to to. It returns -1
	 * when there is none or when the scan runs past the code.
	 */
	protected int findConditionalBranch(int from, int to) {
		while (from <= to) {
			if (from >= code.length)
				return -1;
			switch (code[from] & 0xFF) {
				// conditional branch opcodes
				case 153 :
				case 154 :
				case 155 :
				case 156 :
				case 157 :
				case 158 :
				case 159 :
				case 160 :
				case 161 :
				case 162 :
				case 163 :
				case 164 :
				case 165 :
				case 166 :
				case 198 :
				case 199 :
					return from;
				default :
					if (from < code.length)
						from= Utils.nextOP(code, from);
			}
		}
		return -1;
	}
	
	/**
	 * Returns the offset just after the last conditional branch seen before a block-ending opcode.
	 * If none was seen, the original from is returned. For example, a 3-byte branch at 5 followed
	 * by a return at 12 gives 8.
	 */
	protected int findBlockBoundary(int from, int to) {		
		int end= from;
		while (from <= to && from < code.length) {
			boolean ifgoto= false;
			switch (code[from] & 0xFF) {
				// conditional branch opcodes
				case 153 :
				case 154 :
				case 155 :
				case 156 :
				case 157 :
				case 158 :
				case 159 :
				case 160 :
				case 161 :
				case 162 :
				case 163 :
				case 164 :
				case 165 :
				case 166 :
				case 198 :
				case 199 :
					ifgoto= true;
					break;
				
				// jumps, switches, returns, throws and monitor instructions end the block
				case 167 :
				case 168 :
				case 169 :
				case 170 :
				case 171 :
				case 172 :
				case 173 :
				case 174 :
				case 175 :
				case 176 :
				case 177 :
				case 191 :
				case 194 :
				case 195 :
				case 200 :
				case 201 :
					return end;
				// method invocations end the block when they return void
				case 182 :
				case 183 :
				case 184 :
				case 185 : {
					short index = (short) (((code[from + 1] & 0xFF) << 8) | (code[from + 2] & 0xFF));
					try {
						if (!method.getMemberReference(index).getSignature()
								.endsWith(")V")) {
							break;
						}
						return end;
					} catch (ConstantPoolException e) {
						e.printStackTrace();
						break;
					}
				}
				default :
					break;
			}
			if (from < code.length)
				from= Utils.nextOP(code, from);
			if (ifgoto)
				end= from;
		}
		return end;
	}
	
	/**
	 * Pops a value and pushes a binary expression with operator 22, pairing it with a
	 * TypeReference to the class named at the constant pool index.
	 */
	protected void pushTypeOperation(int start) {
		int index= ((code[start+1] & 0xFF) << 8) | (code[start+2] & 0xFF);
		String type= method.getClassName(index);		
		TypeReference typeName= new TypeReference(start, lineNumberAt(start), type);
		IValue value= (IValue) stack.pop();
		push(new BinaryExpression(start, lineNumberAt(start), value, 22, typeName));
	}
	
	/**
	 * The operand byte selects row typeIndex - 4 of PrimitiveTable, so code 4 maps to row 0.
	 * Column 2 of that row supplies the element type written after '['. The popped size becomes
	 * the only dimension.
	 */
	protected void newPrimitiveArray(int start) {
		int typeIndex= (code[start+1] & 0xFF);
		IValue size= (IValue) stack.pop();
		String type= IConstantValue.PrimitiveTable[typeIndex - 4][2];
		String dimensions= "[" + type;
		push(new ArrayCreation2(dimensions, new IValue[] {size}));
	}
	
	protected void arrayLength(int start) {
		IValue array= (IValue) stack.pop();
		push(new ArrayLengthValue(start, lineNumberAt(start), asArrayValue(array)));
	}	
	
	/**
	 * A class name that does not start with '[' is wrapped as a one-level object array, so
	 * java/lang/String becomes [Ljava/lang/String;. A name already starting with '[' is used
	 * unchanged.
	 */
	protected void newReferenceArray(int start) {
		int index= ((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF);
		String type= method.getClassName(index);
		IValue size= (IValue) stack.pop();
		if (type.charAt(0) != '[') {
			type= "[L" + type + ";";
		}
		push(new ArrayCreation2(type, new IValue[] { size }));
	}

	protected void multiNewArray(int start) {
		int index= ((code[start + 1] & 0xFF) << 8) | (code[start + 2] & 0xFF);
		int dimension= (code[start+3] & 0xFF);
		String type= method.getClassName(index);

		IValue[] sizes= new IValue[dimension];
		String dim= "";
		for (int i= dimension-1; i >= 0; i--) {
			sizes[i]= (IValue) stack.pop();
			dim += "[";
		}
		
		if (type.charAt(0) != '[')
			type= dim + type;
		push(new ArrayCreation2(type, sizes));
	}

	/**
	 * Returns the offset of the first goto or goto_w at or after from, or -1 once the scan reaches
	 * the end of the code.
	 */
	protected int findGoto(int from, int to) {
		while (true) {
			switch (code[from] & 0xFF) {
				case 167 :				// goto
				case 200 :				// goto_w
					return from;
			}
			if (from < code.length)
				from= Utils.nextOP(code, from);
			if (from >= code.length)
				return -1;
		}
	}
		
	public Object pop() {
		return stack.pop();
	}

	/**
	 * Stack.lastElement throws NoSuchElementException on an empty stack.
	 */
	public Object peek() {
		return stack.lastElement();
	}
	
	public int size() {
		return stack.size();
	}
	
	public boolean isEmpty() {
		return stack.isEmpty();
	}
	
	public void clear() {
		stack.clear();
	}
	
	public byte[] getCode() {
		return code;
	}
}
