package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;

/**
 * Base of the analyzers that follow a tracked value through the calls of a
 * method: loads carry the kind of their local, calls on the tracked container
 * switch the tally the popped types go to, and any other instruction keeps
 * the stack depth.
 */
public class BytecodeVisitor extends BytecodeStackTracker {

	/**
	 * aload pushes the local's token; the kind of the local becomes the
	 * current kind. A local with no table entry pushes a placeholder.
	 */
	public void analyzeLoad(byte[] code, int pc) {
		int op = code[pc] & 0xFF;
		int index = op == 25 ? code[pc + 1] & 0xFF : op - 42;
		SourceToken token = findFrame(index, pc);
		if (token == null) {
			token = newToken();
			token.assign("dummy", "dummy", 0);
		}
		kind = token.getKind();
		push(token);
	}

	/**
	 * A call on the tracked container. Arguments that are keys go to the bold
	 * tally, values to the italic one; the kind of the result tells what the
	 * call returned (iterator, key or value views, a got or removed value).
	 * For a put, the local the value came from and the call's offset are kept
	 * so the code before it can be followed.
	 */
	public void classifyContainerCall(ClassFile file, int pc, String name,
			String descriptor, String owner) {
		TypeTally prev = styledText.activeText;
		if (MethodSignatureAnalyzer.isIteratorMethod(name, descriptor)) {
			kind = 12;
		} else if (MethodSignatureAnalyzer.isContainerContainValue(name, descriptor)) {
			popFrame();
		} else if (MethodSignatureAnalyzer.isQualifierContainKey(name, descriptor)) {
			styledText.activeText = styledText.boldText;
			popFrame();
			styledText.activeText = prev;
		} else if (MethodSignatureAnalyzer.isQualifierContainValue(name, descriptor)) {
			styledText.activeText = styledText.italicText;
			popFrame();
			styledText.activeText = prev;
		} else if (MethodSignatureAnalyzer.isQualifierPut(name, descriptor)) {
			styledText.activeText = styledText.italicText;
			SourceToken value = popFrame();
			if (value != null && value.getIndex() != -1) {
				tokenIndex = value.getIndex();
				callPc = pc;
			}
			styledText.activeText = styledText.boldText;
			popFrame();
			styledText.activeText = prev;
			kind = 7;
		} else if (MethodSignatureAnalyzer.isQualifierGet(name, descriptor)) {
			styledText.activeText = styledText.boldText;
			popFrame();
			kind = 11;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierRemove(name, descriptor)) {
			styledText.activeText = styledText.boldText;
			popFrame();
			kind = 8;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierKeys(name, descriptor)) {
			kind = 3;
			styledText.activeText = styledText.boldText;
		} else if (MethodSignatureAnalyzer.isQualifierElements(name, descriptor, owner)) {
			kind = 6;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierValues(name, descriptor)) {
			kind = 5;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierKeySet(name, descriptor)) {
			kind = 4;
			styledText.activeText = styledText.boldText;
		} else if (MethodSignatureAnalyzer.isCollectionGet(name, descriptor)) {
			kind = 2;
		}
		if (kind == 1) {
			matchesCollectionCall(name, descriptor, pc);
		}
	}

	/**
	 * An instruction the analyzer does not follow: its operands are taken
	 * from the stack and its result, if any, is pushed untyped.
	 */
	public void visitOpcode(int op) {
		int pops;
		int pushes = 0;
		if (op == 1 || op == 168) { // aconst_null, jsr
			pops = 0;
			pushes = 1;
		} else if (op >= 54 && op <= 57 || op >= 59 && op <= 74 || op >= 153 && op <= 158
				|| op >= 170 && op <= 176 || op == 179 || op == 191 || op == 194 || op == 195
				|| op == 198 || op == 199) {
			pops = 1; // stores, if<cond>, switches, returns, putstatic, athrow, monitors
		} else if (op >= 159 && op <= 166 || op == 181 || op == 88) {
			pops = 2; // if_<cmp>, putfield, pop2
		} else if (op >= 79 && op <= 86) {
			pops = 3; // array stores
		} else if (op >= 96 && op <= 131 && (op < 116 || op > 119) || op >= 148 && op <= 152) {
			pops = 2; // binary arithmetic and comparisons
			pushes = 1;
		} else if (op >= 116 && op <= 119 || op >= 133 && op <= 147 || op >= 188 && op <= 190) {
			pops = 1; // negations, conversions, new arrays, arraylength
			pushes = 1;
		} else {
			return;
		}
		for (int i = 0; i < pops; i++) {
			pop();
		}
		kind = 0;
		for (int i = 0; i < pushes; i++) {
			push((String) null, (String) null, 0);
		}
	}
}
