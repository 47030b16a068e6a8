/*
 * Tracks collection, iterator and enumeration usage in a method by simulating its operand stack
 * and gathering the types it sees into a ConditionState. initFrame must run first, since it
 * creates the state and the local-variable entries that every other method reads. pendingKind is
 * the shared channel: the invoke handlers set it by call kind, checkcast and instanceof turn
 * certain kinds into recorded types and reset it to 1, and storeOperand copies it onto the
 * matching local before clearing it.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IByteCodeClassState;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;
import com.obvelin.uml.common.jre.utils.Utils;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.Signature;

/**
 * Base class for bytecode visitors implementing a simplified operand
 * stack simulation. This is for implementing IByteCodeClassState
 */
public class BytecodeSimulator extends AbstractStackSimulator implements
		IByteCodeClassState {


	protected BytecodeSimulator() {
		super(19);
	}
	protected ConditionState state;

	protected StackEntry[] locals;

	/**
	 * Local entries are registered with the pool so that popping one of them after a load never
	 * returns it to the free list, where it could be reused and overwritten.
	 */
	protected void initFrame(BytecodeMethod method) {
		reset();
		state = new ConditionState();

		// local variables
		LocalVariableEntry[] lvt = method.getLocalVariables();
		locals = new StackEntry[lvt.length];
		for (int i = 0; i < lvt.length; i++) {
			locals[i] = new StackEntry(lvt[i]);
		}
		initLocals(locals);
	}

	/**
	 * Finds the entry whose slot equals index and whose inclusive startPc..endPc range holds off;
	 * for example, a store at 10 into a variable whose range starts at 12 misses the first pass
	 * and matches on the retry at 12; null if neither pass matches.
	 */
	protected StackEntry findLocal(int index, int off) {
		StackEntry lvt;
		// find access local var table entry
		for (int i = 0; i < locals.length; i++) {
			lvt = locals[i];
			if (lvt.coversPc(index, off)) {
				return locals[i];
			}
		}
		// retry two bytes further
		off = off + 2;
		for (int i = 0; i < locals.length; i++) {
			lvt = locals[i];
			if (lvt.coversPc(index, off)) {
				return locals[i];
			}
		}

		return null;
	}

	/**
	 * Popped entries with a null descriptor, and pops from an empty stack, record nothing.
	 */
	protected StackEntry popAndRecord() {
		StackEntry val = popEntry();
		if (val != null) {
			String t = val.getDescriptor();
			if (t != null) {
				state.addType(Utils.trimType(t));
			}
		}
		return val;
	}

	/**
	 * An exact string match wins; otherwise a type unknown to the manager is never compatible.
	 */
	protected final boolean isSameOrCompatible(IReverseManager manager, String typeA,
			String typeB) {
		if (typeA.equals(typeB))
			return true;
		IClassifier cls = manager.findClassifier(typeA);
		if (cls == null)
			return false;
		return cls.isCompatibleType(typeB);
	}

	/**
	 * Only the add/remove/indexOf branch pops arguments and clears pendingKind; the put branch
	 * returns true with the stack and pendingKind left as they were.
	 */
	protected boolean handleInvokeArgs(String invName, String invDesc, int off) {
		int count = 0;
		if (MethodSignatureAnalyzer.isCollectionAddRemove(invName, invDesc)
				|| MethodSignatureAnalyzer.isListIndexOf(invName, invDesc)) {
			// set = xxx.add(...)
			count = Signature.getParameterCount(invDesc);
			String paramTypes = invDesc;
			if (paramTypes.startsWith("(")) {
				paramTypes = paramTypes.substring(1);
			}
			int index_ = paramTypes.indexOf(")");
			if (index_ != -1) {
				paramTypes = paramTypes.substring(0, index_);
			}

			// argument type
			String arg = ""; //$NON-NLS-1$
			// find first argument is not object
			int first = 0;
			// first counts the parameter tokens before the first reference type; for
			// "(ILjava/lang/Object;)Z" the single token "ILjava/lang/Object" loses its I, starts
			// with L, so first stays 0.
			if (count > 1) {
				StringTokenizer itor = new StringTokenizer(paramTypes, ";");
				while (itor.hasMoreTokens()) {
					arg = itor.nextToken();
					// strip a leading primitive type code
					char ch = arg.charAt(0);
					switch (ch) {
					case 'Z': // boolean
					case 'B': // byte
					case 'C': // char
					case 'D': // double
					case 'F': // float
					case 'I': // int
					case 'J': // long
					case 'S': // short
					case 'V': // void
						arg = arg.substring(1);
						break;
					default:
						break;
					}
					if (arg.startsWith("L"))
						break;
					first++;
				}
			}
			// Runs count+1 times and skips i == first, so with count 2 and first 0 it pops at i=2
			// and i=1, two entries.
			for (int i = count; i >= 0; i--) {
				if (i == first) {
					continue;
				}
				popAndRecord();
			}
		} else if (MethodSignatureAnalyzer.isQualifierPut(invName, invDesc)) {
			return true;
			// Map o = xxx.put(key, value);
		} else {
			return false;
		}
		pendingKind = 0;
		return true;
	}

	/**
	 * @param method
	 *            method owning the code
	 * @param code
	 *            method code
	 * @param off
	 *            offset of the checkcast instruction
	 */
	protected void checkCast(BytecodeMethod method, final byte[] code,
			final int off) {
		// Big-endian constant pool index from the two bytes after the opcode; bytes 0x01 0x02 give
		// 258.
		int index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
		String cls = method.getClassName(index);
		// For these kinds the cast class becomes a suffix of the current part, focus returns to
		// the main part, and the pushed cast entry carries kind 1.
		switch (pendingKind) {
		case 2:
		case 7:
		case 8:
		case 11:
		case 14:
		case 17:
			state.addSuffix(cls);
			state.current = state.mainPart;
			pendingKind = 1;
			break;
		}
		popEntry();
		// Class names without a leading L push an entry with a null descriptor.
		if (!cls.startsWith("L")) { //$NON-NLS-1$
			pushValue("cast", null, pendingKind); //$NON-NLS-1$
			return;
		}
		pushValue("cast", cls, pendingKind); //$NON-NLS-1$
	}

	/**
	 * @param method
	 *            method owning the code
	 * @param code
	 *            method code
	 * @param off
	 *            offset of the instanceof instruction
	 */
	protected void checkInstanceOf(BytecodeMethod method, final byte[] code,
			final int off) {
		int index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
		String cls = method.getClassName(index);
		// Same kinds as checkCast, but the class is added as a type; a class name without L leaves
		// nothing pushed after the pop.
		switch (pendingKind) {
		case 2:
		case 7:
		case 8:
		case 11:
		case 14:
		case 17:
			state.addType(cls);
			state.current = state.mainPart;
			pendingKind = 1;
			break;
		}
		popEntry();
		if (!cls.startsWith("L")) { //$NON-NLS-1$
			return;
		}
		pushValue("instanceof", cls, pendingKind); //$NON-NLS-1$
	}

	protected void handleEnumeration(int off, String invName, String invDesc,
			String invClass) {
		if (MethodSignatureAnalyzer.isEnumeratorNext(invName, invDesc)) {
			// e = xxx.getNextElement()
			pendingKind = 17;
		} else if (MethodSignatureAnalyzer.isEnumeratorHasNext(invName,
				invDesc)) {
			// e = xxx.hasNextElement()
			pendingKind = 16;
		}
		// A void, non-constructor call clears pendingKind even after one of the branches above set
		// it.
		if (invDesc.endsWith(")V") && !invName.endsWith("<init>")) {
			pendingKind = 0;
			return;
		}
	}

	protected void handleIteratorMethod(int off, String invName,
			String invDesc, String invClass) {
		if (MethodSignatureAnalyzer.isIteratorMethod(invName, invDesc)) {
			// f = xxx.iterator()
			pendingKind = 12;
		} else if (MethodSignatureAnalyzer
				.isCollectionGet(invName, invDesc)) {
			pendingKind = 2;
		}
		// Still 1 here only when neither branch matched and a kind-1 value was loaded before the
		// call.
		if (pendingKind == 1) {
			handleInvokeArgs(invName, invDesc, off);
		}
		if (invDesc.endsWith(")V") && !invName.endsWith("<init>")) {
			pendingKind = 0;
			return;
		}
	}

	protected void handleIteratorNext(int off, String invName,
			String invDesc, String invClass) {
		if (MethodSignatureAnalyzer.isIteratorNext(invName, invDesc)) {
			// o = xxx.getNext()
			pendingKind = 14;
		} else if (MethodSignatureAnalyzer.isIteratorHasNext(invName,
				invDesc)) {
			// b = xxx.hasNext()
			pendingKind = 13;
		}
		if (invDesc.endsWith(")V") && !invName.endsWith("<init>")) {
			pendingKind = 0;
			return;
		}
	}

	/**
	 * @param code
	 *            method code
	 * @param off
	 *            offset of the astore instruction
	 */
	protected void storeOperand(final byte[] code, final int off) {
		// astore (58) reads the slot from the next byte; astore_0..3 derive it from the opcode, so
		// 77 gives slot 2.
		final int opcode = code[off] & 0xff;
		int index;
		if (opcode == 58) { // astore
			index = code[off + 1] & 0xFF;
		} else {
			index = opcode - 75; // astore_0
		}
		StackEntry lvt = findLocal(index, off);
		if (lvt != null) {
			// A later load of this local reads the copied kind back into pendingKind; a zero kind
			// leaves the local's own kind untouched.
			if (pendingKind != 0) {
				lvt.setKind(pendingKind);
			}
		}
		pendingKind = 0;
	}
}
