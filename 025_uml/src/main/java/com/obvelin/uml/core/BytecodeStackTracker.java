/*
 * Infers a kind for local variables by following bytecode instructions: the cast, instanceof and
 * call handlers set the inherited kind field, and visitLocalStore copies that kind into the
 * SourceToken covering the stored local and then resets kind to 0. init must run first, because it
 * builds one SourceToken per local type, hands them to the base class through setLocals, and
 * creates the StyledText that popFrame, handleCast and handleInstanceOf append to. The operand
 * stack itself is handled through the inherited push, pop and reset.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IByteCodeClassState;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;
import com.obvelin.uml.common.jre.utils.Utils;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.Signature;

/**
 * Follows bytecode instructions to track operand stack contents and assign
 * the inferred kinds to local variables
 */
public class BytecodeStackTracker extends AbstractStackTracker implements IByteCodeClassState {

    /**
     * Replaced with a fresh instance on every init, so text built for one class file never carries
     * into the next.
     */
    public StyledText styledText;
    /**
     * One token per entry of classFile.getLocalTypes(), kept in the same order; findFrame searches
     * them in that order.
     */
    public SourceToken[] sourceTokens;

    public BytecodeStackTracker() {
        super(19);
    }

    public void init(ClassFile classFile) {
        // Clears the inherited tracker state before the locals are rebuilt, so stack entries and
        // kind from an earlier class do not leak in.
        reset();
        styledText = new StyledText();
        LocalType[] local = classFile.getLocalTypes();
        sourceTokens = new SourceToken[local.length];
        for (int i = 0; i < local.length; i++) {
            sourceTokens[i] = new SourceToken(local[i]);
        }
        setLocals(sourceTokens);
    }

    /**
     * Returns the first token that covers the local at pc; if none does, it tries again at pc + 2,
     * and it returns null only when both passes fail.
     */
    public SourceToken findFrame(int localIndex, int pc) {
        for (int i = 0; i < sourceTokens.length; i++) {
            if (sourceTokens[i].covers(localIndex, pc)) {
                return sourceTokens[i];
            }
        }
        pc += 2;
        for (int i = 0; i < sourceTokens.length; i++) {
            if (sourceTokens[i].covers(localIndex, pc)) {
                return sourceTokens[i];
            }
        }
        return null;
    }

    /**
     * Pops the top stack entry, and when it has a label, appends the trimmed label underlined; a
     * null entry or null label is returned without any output.
     */
    public SourceToken popFrame() {
        SourceToken t = pop();
        if (t != null) {
            String type = t.getLabel();
            if (type != null) {
                styledText.appendUnderline(Utils.trimType(type));
            }
        }
        return t;
    }

    /**
     * Equal names are assignable without a lookup; otherwise the classifier found for left
     * decides, and an unknown left type gives false.
     */
    public final boolean isAssignable(IReverseManager manager, String left,
            String right) {
        if (left.equals(right)) {
            return true;
        }
        IClassifier leftClassifier = manager.findClassifier(left);
        if (leftClassifier == null) {
            return false;
        }
        return leftClassifier.isCompatibleType(right);
    }

    /**
     * Handles add/remove and indexOf calls by popping their arguments off the tracked stack, and
     * returns true for those and for qualifier puts, false for any other call.
     */
    public boolean matchesCollectionCall(String callingName, String descriptor, int op) {
        if (MethodSignatureAnalyzer.isCollectionAddRemove(callingName,
                descriptor)
                || MethodSignatureAnalyzer.isListIndexOf(callingName, descriptor)) {
            int length = Signature.getParameterCount(descriptor);
            // Strips the parentheses so only the parameter list remains, e.g.
            // "(ILjava/lang/Object;)Z" becomes "ILjava/lang/Object;".
            if (descriptor.startsWith("(")) {
                descriptor = descriptor.substring(1);
            }
            final int i = descriptor.indexOf(")");
            if (i != -1) {
                descriptor = descriptor.substring(0, i);
            }
            // n counts the ';'-separated tokens before the first object-type parameter, computed
            // only for two or more parameters. For "ILjava/lang/Object;" the first token
            // "ILjava/lang/Object" loses its 'I', then starts with 'L', so the loop stops with n =
            // 0.
            int n = 0;
            if (length > 1) {
                StringTokenizer tokenizer = new StringTokenizer(descriptor, ";");
                while (tokenizer.hasMoreTokens()) {
                    String s = tokenizer.nextToken();
                    switch (s.charAt(0)) {
                    case 'Z':
                    case 'B':
                    case 'S':
                    case 'C':
                    case 'I':
                    case 'V':
                    case 'D':
                    case 'J':
                    case 'F':
                        s = s.substring(1);
                        break;
                    default:
                        break;
                    }
                    if (s.startsWith("L")) {// object type parameter
                        break;
                    }
                    n++;
                }
            }
            // Runs length + 1 times and pops on every pass except j == n. With length 2 and n 0 it
            // pops at j = 2 and j = 1 and skips j = 0, so two entries leave the stack.
            for (int j = length; j >= 0; j--) {
                if (j != n) {
                    popFrame();
                }
                kind = 0;
            }
            return true;
        } else if (MethodSignatureAnalyzer
                .isQualifierPut(callingName, descriptor)) {
            return true;
        }
        return false;
    }

    public void handleCast(ClassFile classFile, byte[] code, int pc) {
        // The operand is a two-byte unsigned big-endian class index following the opcode; bytes
        // 0x01 and 0x05 give 261.
        int class_index = ((code[pc + 1] & 0xFF) << 8) | (code[pc + 2] & 0xFF);
        String type = classFile.getClassName(class_index);
        // Only when kind holds one of the listed values is the cast type written in bold,
        // activeText reset to plainText and kind set to 1; any other kind stays as it is.
        switch (kind) {
        case 2:
        case 7:
        case 8:
        case 11:
        case 14:
        case 17: {
            styledText.appendBold(type);
            styledText.activeText = styledText.plainText;
            kind = 1;
            break;
        }
        }
        // The cast consumes its operand and pushes a result entry, so the stack depth stays the
        // same.
        pop();
        // The class file names object types plainly; only those (not arrays) are recorded, as
        // descriptors like the other entries. An array cast still pushes its result, untyped.
        if (!type.startsWith("[")) {
            push("cast", "L" + type + ";", kind);
        } else {
            push("cast", null, kind);
        }
    }

    public void handleInstanceOf(ClassFile classFile, byte[] code, int pc) {
        // Same two-byte class index decoding as handleCast.
        int class_index = ((code[pc + 1] & 0xFF) << 8) | (code[pc + 2] & 0xFF);
        String type = classFile.getClassName(class_index);
        // Same kind check as handleCast, but the type is underlined rather than bold.
        switch (kind) {
        case 2:
        case 7:
        case 8:
        case 11:
        case 14:
        case 17: {
            styledText.appendUnderline(type);
            styledText.activeText = styledText.plainText;
            kind = 1;
            break;
        }
        }
        pop();
        if (!type.startsWith("[")) {
            push("instanceof", "L" + type + ";", kind);
        }
    }

    /**
     * Sets kind to 17 for next and 16 for hasNext and leaves it unchanged for other calls. The
     * void check afterwards wins, so a void non-constructor call always ends with kind 0.
     */
    public void visitEnumeratorCall(int op, String callingName, String descriptor,
            String callingClass) {
        if (MethodSignatureAnalyzer.isEnumeratorNext(callingName, descriptor)) {
            kind = 17;
        } else if (MethodSignatureAnalyzer.isEnumeratorHasNext(callingName,
                descriptor)) {
            kind = 16;
        }
        if (descriptor.endsWith(")V") && !callingName.endsWith("<init>")) { // void
                                                                            // methods
            kind = 0;
        }
    }

    /**
     * Iterator calls set kind to 12 and get calls set it to 2. The assignments come before the
     * kind == 1 test, so matched calls never reach matchesCollectionCall; only other calls made
     * while kind is already 1 get their arguments popped.
     */
    public void visitCollectionCall(int op, String callingName, String descriptor,
            String callingClass) {
        if (MethodSignatureAnalyzer.isIteratorMethod(callingName, descriptor)) {
            kind = 12;
        } else if (MethodSignatureAnalyzer.isCollectionGet(callingName,
                descriptor)) {
            kind = 2;
        }
        if (kind == 1) {
            matchesCollectionCall(callingName, descriptor, op);
        }
        if (descriptor.endsWith(")V") && !callingName.endsWith("<init>")) { // void
                                                                            // methods
            kind = 0;
        }
    }

    public void visitIteratorCall(int op, String callingName, String descriptor,
            String callingClass) {
        // Sets kind to 14 for next and 13 for hasNext; as in the other visitors, a void
        // non-constructor descriptor forces kind back to 0.
        if (MethodSignatureAnalyzer.isIteratorNext(callingName, descriptor)) {
            kind = 14;
        } else if (MethodSignatureAnalyzer.isIteratorHasNext(callingName,
                descriptor)) {
            kind = 13;
        }
        if (descriptor.endsWith(")V") && !callingName.endsWith("<init>")) { // void
                                                                            // methods
            kind = 0;
        }
    }

    /**
     * 
     * @param code
     *            the byte code
     * @param pc
     *            the program counter at which the opcode encountered
     */
    public void visitLocalStore(byte[] code, int pc) {
        int localIndex;
        int op = code[pc] & 0xff;
        if (op == 58) { // astore with explicit index
            localIndex = code[pc + 1] & 0xFF;
        } else {
            // Opcodes 75 to 78 map to locals 0 to 3; for example, opcode 77 stores into local 2.
            localIndex = op - 75; // astore_0 .. astore_3
        }
        SourceToken frame = findFrame(localIndex, pc);
        if (frame != null) {
            // A zero kind leaves the token's existing kind untouched, and a store with no covering
            // token records nothing.
            if (kind != 0) {
                frame.setKind(kind);
            }
        }
        // Reset after every store, whether or not a token was updated, so a kind never carries
        // over to the next store.
        kind = 0;
    }

}
