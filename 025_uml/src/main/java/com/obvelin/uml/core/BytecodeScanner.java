/*
 * Scans one method's bytecode while keeping a simulated operand stack of tokens, to find a call to
 * a target member and the stack position that fed it. Constants, loads and field reads push
 * tokens, stores and checkcast go to inherited handlers, and every invoke instruction is passed to
 * invoke. For a call on an owner assignable to the binding type, with the target's name and
 * descriptor, the popped token's index and the call's pc are remembered. If such a call was seen,
 * ContainerMethodAnalyzer analyses the range between the two into styledText. The result is that
 * text, or null when it is empty.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

public class BytecodeScanner extends LocalVariableInstructions {
	/**
	 * Single shared instance, so every analyze call on it reuses the same inherited scan fields,
	 * which init prepares from the class file at the start of each call.
	 */
	public static BytecodeScanner INSTANCE = new BytecodeScanner();

	public BytecodeScanner() {
	}

	/**
	 * parts.splitName() must yield at least the member name at index 0 and its descriptor at index
	 * 1, since both are compared against every invoke instruction.
	 */
	public StyledText analyze(IReverseManager reverseManager, ClassFile classFile, String bindingKey, QualifiedNameParts parts) {
		String[] members = parts.splitName();
		byte code[] = classFile.getCode();
		init(classFile);
		// Utils.nextOP returns the offset of the next instruction, so operand bytes are stepped
		// over instead of being read as opcodes.
		for (int pc = 0; pc < code.length; pc = Utils.nextOP(code, pc))
			switch (code[pc] & 0xff) {
			case 2: // iconst_m1
			case 3: // iconst_0
			case 4: // iconst_1
			case 5: // iconst_2
			case 6: // iconst_3
			case 7: // iconst_4
			case 8: // iconst_5
			case 9: // lconst_0
			case 10: // lconst_1
			case 11: // fconst_0
			case 12: // fconst_1
			case 13: // fconst_2
			case 14: // dconst_0
			case 15: // dconst_1
			case 16: // bipush
			case 17: // sipush
			case 20: // ldc2_w
			case 21: // iload
			case 22: // lload
			case 23: // fload
			case 24: // dload
			case 26: // iload_0
			case 27: // iload_1
			case 28: // iload_2
			case 29: // iload_3
			case 30: // lload_0
			case 31: // lload_1
			case 32: // lload_2
			case 33: // lload_3
			case 34: // fload_0
			case 35: // fload_1
			case 36: // fload_2
			case 37: // fload_3
			case 38: // dload_0
			case 39: // dload_1
			case 40: // dload_2
			case 41: // dload_3
			case 46: // iaload
			case 47: // laload
			case 48: // faload
			case 49: // daload
			case 50: // aaload
			case 51: // baload
			case 52: // caload
			case 53: // saload
				// A token with no name or type stands for a value the scan does not follow
				// further.
				push(((String) (null)), ((String) (null)), 0);
				break;

			case 18: // ldc
				Object o = classFile.getConstantAt(code[pc + 1] & 0xff);
				// The type is built from the constant's Java class name, so a string constant
				// gives Ljava.lang.String; with dots rather than slashes.
				push("constant", (new StringBuilder()).append("L").append(o.getClass().getName()).append(";").toString(), 0);
				break;

			case 19: // ldc_w
				// ldc_w takes a two-byte big-endian pool index: operand bytes 0x01 0x02 give 1 <<
				// 8 | 2 = 258.
				o = classFile.getConstantAt((code[pc + 1] & 0xff) << 8 | code[pc + 2] & 0xff);
				push("constant", (new StringBuilder()).append("L").append(o.getClass().getName()).append(";").toString(), 0);
				break;

			case 25: // aload
			case 42: // aload_0
			case 43: // aload_1
			case 44: // aload_2
			case 45: // aload_3
				loadLocal(code, pc);
				break;

			case 58: // astore
			case 75: // astore_0
			case 76: // astore_1
			case 77: // astore_2
			case 78: // astore_3
				visitLocalStore(code, pc);
				break;

			case 87: // pop
				// pop is modelled by emptying the whole simulated stack, not by removing one
				// entry.
				stackDepth = 0;
				break;

			case 89: // dup
				dup();
				break;

			case 178: // getstatic
			case 180: // getfield
				int index = (code[pc + 1] & 0xff) << 8 | code[pc + 2] & 0xff;
				String fieldName = classFile.getConstantRef(index).getName();
				String fieldDesc = classFile.getConstantRef(index).getDescriptor();
				push(fieldName, fieldDesc, 0);
				break;

			case 184: // invokestatic
				index = (code[pc + 1] & 0xff) << 8 | code[pc + 2] & 0xff;
				invoke(classFile.getConstantRef(index).getName(), classFile.getConstantRef(index).getDescriptor());
				break;

			case 182: // invokevirtual
			case 183: // invokespecial
			case 185: // invokeinterface
				index = (code[pc + 1] & 0xff) << 8 | code[pc + 2] & 0xff;
				String owner = classFile.getConstantRef(index).getOwnerClassName();
				String name = classFile.getConstantRef(index).getName();
				String signature = classFile.getConstantRef(index).getDescriptor();
				// A later matching call overwrites the values from an earlier one, so the last
				// match whose token carries a position other than -1 decides the range analysed
				// below.
				if (isAssignable(reverseManager, owner, bindingKey)
					&& name.equals(members[0])
					&& signature.equals(members[1])) {
					SourceToken token = pop();
					if (token != null) {
						int position = token.getIndex();
						if (position != -1) {
							tokenIndex = position;
							callPc = pc;
						}
					}
				}
				// This pop runs whether or not the call matched, before invoke receives the call's
				// name and descriptor.
				pop();
				invoke(name, signature);
				break;

			case 187: // new
				index = (code[pc + 1] & 0xff) << 8 | code[pc + 2] & 0xff;
				String t = classFile.getClassName(index);
				push("new", (new StringBuilder()).append("L").append(t).append(";").toString(), 0);
				break;

			case 192: // checkcast
				handleCast(classFile, code, pc);
				break;

			default:
				break;
			}
		
		// A callPc of -1 means no positioned matching call was recorded, and then only the text
		// gathered so far is checked for emptiness.
		if(callPc != -1){
			styledText.activeText = styledText.plainText;
			ContainerMethodAnalyzer.instance.analyzeRange(classFile, tokenIndex, callPc, styledText);
		}
		if(styledText.isEmpty()){
			return null;
		}
		return styledText;
	}

	
}
