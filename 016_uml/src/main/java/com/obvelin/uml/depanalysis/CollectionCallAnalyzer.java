/*
 * Replays a method's bytecode from offset 0 up to endOffset on a simulated operand stack,
 * following the value that local slot targetLocal holds at endOffset. Each instruction pushes,
 * pops or duplicates stack entries. For calls with a receiver, the return kind picks a handler,
 * and handleInvocation routes popped arguments into the key, value or primary flow of the shared
 * Association by switching activeFlow before each popEntry. ReverseMethodAnalyzer starts this pass
 * after its own scan, and analyze may restart itself on INSTANCE when a put-like call left a
 * pending value.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;
import com.obvelin.uml.common.jre.utils.Utils;

/**
 * Analyzes the bytecode up to the specified offset, following the value of a local
 * variable through the collection and map operations it takes part in.
 */
public class CollectionCallAnalyzer extends MethodBytecodeBase {

	/**
	 * Index of the local variable being followed.
	 */
	public int targetLocal = 0;

	/**
	 * The final offset to stop the analysis at.
	 */
	public int endOffset = 0;

	/**
	 * Single shared instance; each analyze call overwrites targetLocal, endOffset and association
	 * on it, including the nested call at the end of analyze.
	 */
	public static CollectionCallAnalyzer INSTANCE = new CollectionCallAnalyzer();
	
	/**
	 * Returns the association it was given after filling its flows, or null when no entry for
	 * targetLocal exists at endOffset.
	 */
	public Association analyze(BytecodeMethod method, int targetLocal, int endOffset, Association association) {
		byte[] code = method.getCode();
		initialize(method);
		
		this.targetLocal = targetLocal;
		this.endOffset = endOffset;
		this.association = association;

		StackEntry localValue = findEntry(targetLocal, endOffset);
		if (localValue == null) return null;
		localValue.mark(1);
		int offset = 0;
        // The loop stops before endOffset, so the instruction at endOffset itself is not replayed;
        // nextOP steps over each instruction's operand bytes.
        for (; offset < this.endOffset ; offset = Utils.nextOP(code ,offset)) {
            int opcode = code[offset] & 0xFF;
            
            int index;
            Object constant;
            switch(opcode) {
            // constants, primitive loads and array element loads push a plain value
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
            case 20: case 21: case 22: case 23: case 24:
            case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33:
            case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41:
            case 46: case 47: case 48: case 49: case 50: case 51: case 52: case 53:
            	// These push an entry with a null name and descriptor and kind 0, so the stack
            	// depth stays in step with the bytecode.
            	pushValue((String)null, (String)null, 0);
                break;
            case 18: // ldc
                // ldc has a one-byte constant index, while ldc_w below reads two bytes big-endian,
                // so bytes 0x01 0x02 give index 258.
                index = code[offset+1] & 0xFF;
                constant = method.getConstant(index);
				// The descriptor uses the constant's Java class name, so a String constant gives
				// "Ljava.lang.String;" with dots rather than slashes.
				pushValue("constant", "L" + constant.getClass().getName() + ";", 0);
                break;
            case 19: // ldc_w
                index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
                constant = method.getConstant(index);
				pushValue("constant", "L" + constant.getClass().getName() + ";", 0);
                break;
            case 25: // aload
            case 42: // aload_0
            case 43: // aload_1
            case 44: // aload_2
            case 45: // aload_3
            	handleLoad(code, offset);
            	break;
            case 58: // astore
            case 75: // astore_0
            case 76: // astore_1
            case 77: // astore_2
            case 78: // astore_3
            	handleStore(code, offset);
            	break;
            case 180: // getfield
                index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				pushValue(method.getMemberRef(index).getName(), method.getMemberRef(index).getDescriptor(), 0);
                break;
            case 184: // invokestatic
                index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				// A static call has no receiver, so only applyCallEffect runs and none of the kind
				// handlers below are used.
				applyCallEffect(method.getMemberRef(index).getName(), method.getMemberRef(index).getDescriptor());
                break;
            case 182: // invokevirtual
            case 183: // invokespecial
            case 185: // invokeinterface
                index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				String owner = method.getMemberRef(index).getOwner();
				String name = method.getMemberRef(index).getName();
				String descriptor = method.getMemberRef(index).getDescriptor();
            	// kind is a shared field that the handlers can overwrite, and handleInvocation
            	// reads it when it decides whether to push the call.
            	kind = getReturnKind(descriptor);
            	switch(kind) {
            	default:
            		break;

    			case 3:
    			case 6:
    				handleQualifierCall(offset, name, descriptor, owner);
    				break;
        		case 4:
        		case 5:
        			handleCollectionCall(offset, name, descriptor, owner);
        			break;

            	case 12:
            		handleIteratorCall(offset, name, descriptor, owner);
            		break;
            	case 1:
            		handleInvocation(method, offset, name, descriptor, owner);
	            	break;
    			}
            	// pop and applyCallEffect run after whichever handler ran, so each handler still
            	// sees the call's operands on the stack.
            	pop();
				applyCallEffect(name, descriptor);
            	break;
            case 187: // new
                index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
                String classRef = method.getClassRef(index);
				pushValue("new", "L" + classRef + ";", 0);
            	break;
            case 89: // dup
    			dup();
    			break;
            case 192: // checkcast
            	handleCheckcast(method, code, offset);
            	break;
            default:
            	break;
            }
        }
		// A put that recorded pendingOffset while the primary flow is still unset triggers a
		// second pass with primary active. That pass treats pendingPosition as the followed local
		// and stops at the put.
		if (!association.primary.isSet() && association.valueFlow.isSet() && pendingOffset != -1) {
			association.activeFlow = association.primary;
			INSTANCE.analyze(method, pendingPosition, pendingOffset, association);
		}
		return association;
	}
	
	/**
	 * The predicates are tried in order and only the first match acts; a call arrives here with
	 * kind 1.
	 */
	public void handleInvocation(BytecodeMethod method, int offset, String name, String descriptor, String owner) {
		if (MethodSignatureAnalyzer.isIteratorMethod(name, descriptor)) {
			kind = 12;
		} else if (MethodSignatureAnalyzer.isContainerContainValue(name, descriptor)) {
			// These contains-style branches leave kind at 1, so the call is still pushed at the
			// end.
			popEntry();
		} else if (MethodSignatureAnalyzer.isQualifierContainKey(name, descriptor)) {
			DataFlowValue flow =  association.activeFlow;
			association.activeFlow = association.keyFlow;
			popEntry();
			association.activeFlow = flow;
		} else if (MethodSignatureAnalyzer.isQualifierContainValue(name, descriptor)) {
			DataFlowValue flow =  association.activeFlow;
			association.activeFlow = association.valueFlow;
			popEntry();
			association.activeFlow = association.primary;
			association.activeFlow = flow;
		} else if (MethodSignatureAnalyzer.isQualifierPut(name, descriptor)) {
			DataFlowValue flow =  association.activeFlow;
			association.activeFlow = association.valueFlow;
			// put's value argument is on top of the stack, so it is popped before the key.
			StackEntry entry = popEntry();
			int entryOffset = entry.getOffset();
			// An entry offset of -1 records nothing, so no second pass follows.
			if (entryOffset != -1) {
				pendingPosition = entryOffset;
				pendingOffset = offset;
			}
			association.activeFlow = association.keyFlow;
			popEntry();
			association.activeFlow = flow;
			kind = 7;
		} else if (MethodSignatureAnalyzer.isQualifierGet(name, descriptor)) {
			// pop the key argument
			association.activeFlow = association.keyFlow;
			popEntry();
			association.activeFlow = association.primary;
			kind = 11;
			// activeFlow stays on valueFlow after the key pop, so later handling of the returned
			// value feeds the value flow.
			association.activeFlow = association.valueFlow;
		} else if (MethodSignatureAnalyzer.isQualifierRemove(name, descriptor)) {
			// pop the key argument
			association.activeFlow = association.keyFlow;
			popEntry();
			kind = 8;
			association.activeFlow = association.valueFlow;
		} else if (MethodSignatureAnalyzer.isQualifierKeys(name, descriptor)) {
			// Key views leave activeFlow on keyFlow and value views leave it on valueFlow, each
			// with its own kind.
			kind = 3;
			association.activeFlow = association.keyFlow;
		} else if (MethodSignatureAnalyzer.isQualifierElements(name, descriptor, owner) ) {
			kind = 6;
			association.activeFlow = association.valueFlow;
		} else if (MethodSignatureAnalyzer.isQualifierValues(name, descriptor) ) {
			kind = 5;
			association.activeFlow = association.valueFlow;
		} else if (MethodSignatureAnalyzer.isQualifierKeySet(name, descriptor)) {
			kind = 4;
			association.activeFlow = association.keyFlow;
		} else if (MethodSignatureAnalyzer.isCollectionGet(name, descriptor)) {
			kind = 2;
		}
		// Only calls that no branch reclassified are pushed, for example an unmatched call or a
		// contains-style check.
		if (kind == 1) {
			pushCall(name, descriptor, offset);
		}
	}
	
	public void handleLoad(byte[] code, int offset) {
		int opcode = code[offset] & 0xFF;
		// aload reads a one-byte slot, and the short forms derive it from the opcode, so aload_2
		// (44) gives 44 - 42 = 2.
		int index = (opcode == 25) ? (code[offset+1] & 0xFF) : (opcode - 42);
		StackEntry aload = findEntry(index, offset);
		// With no earlier store found for the slot, a placeholder entry is pushed to keep the
		// stack depth right.
		if (aload == null) {
			aload = newEntry();
			aload.set("dummy", "dummy", 0);
		}
		kind = aload.getKind();
		// Any load of the followed local gets kind 1, whatever kind its stored entry had.
		if (index == targetLocal) {
			kind = 1;
		}
		pushEntry(aload);
	}

	public void handleStore(byte[] code, int offset) {
		int opcode = code[offset] & 0xFF;
		// Here astore_3 (78) gives 78 - 75 = 3; stores into the followed local never reach the
		// base handler.
		int index = (opcode == 58) ? (code[offset+1] & 0xFF) : (opcode - 75);
		if (index != targetLocal)
			super.handleStore(code, offset);
	}

}
