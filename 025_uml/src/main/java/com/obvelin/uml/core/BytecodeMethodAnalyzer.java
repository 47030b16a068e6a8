/*
 * Walks one method's bytecode in a single pass, keeping a simulated operand stack with the push,
 * pop and dup calls inherited from BytecodeVisitor. Each invoke instruction is sorted by
 * getMethodKind and passed to the matching classifying helper, and those helpers fill the
 * inherited styledText. After the walk it may run ContainerMethodAnalyzer over part of the code.
 * It returns the text tagged with a CallEdge, or null when nothing was recorded.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

public class BytecodeMethodAnalyzer extends BytecodeVisitor {
	public static BytecodeMethodAnalyzer INSTANCE = new BytecodeMethodAnalyzer();

	public StyledText analyze(IReverseManager pool, ClassFile file,
			String ownerName, QualifiedNameParts method) {
		// spec[0] is compared with call names and spec[1] with call descriptors below, so
		// splitName must yield name then descriptor.
		String[] spec = method.splitName();
		byte[] code = file.getCode();
		init(file);
		// Utils.nextOP steps k past the operand bytes, so k always lands on an opcode.
		for (int k = 0; k < code.length; k = Utils.nextOP(code, k)) {
			int op = code[k] & 0xFF;
			switch (op) {
			// The cases use JVM opcode numbers. 18 is ldc, whose constant-pool index is a single
			// unsigned byte.
			case 18:
				Object cst1 = file
						.getConstantAt((code[(k + 1)] & 0xFF));
				// Pushes a descriptor built from the constant's runtime class, e.g. a String
				// constant gives "Ljava.lang.String;" with dots, because Class.getName is used.
				push("constant", new StringBuilder("L").append(
						cst1.getClass().getName()).append(";").toString(),
						0);
				break;
			case 19:
				Object cst2 = file
						.getConstantAt((code[(k + 1)] & 0xFF) << 8
								| code[(k + 2)] & 0xFF);
				push("constant", new StringBuilder("L").append(
						cst2.getClass().getName()).append(";").toString(),
						0);
				break;
			// aload and aload_0 to aload_3 share one handler, which reads its own local index.
			case 25:
			case 42:
			case 43:
			case 44:
			case 45:
				analyzeLoad(code, k);
				break;
			case 87:
				pop();
				break;
			case 89:
				dup();
				break;
			case 178:
			case 180:
				// getstatic and getfield push the referenced field's name and descriptor.
				int index = ((code[(k + 1)] & 0xFF) << 8 | code[(k + 2)] & 0xFF);
				push(file.getConstantRef(index).getName(), file
						.getConstantRef(index).getDescriptor(), 0);
				break;
			case 182:
			case 183:
			case 185:
				int methodIndex = ((code[(k + 1)] & 0xFF) << 8 | code[(k + 2)] & 0xFF);
				String methName = file.getConstantRef(methodIndex)
						.getOwnerClassName();
				String name = file.getConstantRef(methodIndex).getName();
				String sig = file.getConstantRef(methodIndex).getDescriptor();
				// A call counts as a self-call only when its owner is assignable to ownerName and
				// both name and descriptor match the analyzed method. Self-calls skip
				// classification and force kind 1.
				if ((!this.isAssignable(pool, methName, ownerName))
						|| (!name.equals(spec[0]))
						|| (!sig.equals(spec[1]))) {
					this.kind = this.getMethodKind(sig);
					switch (this.kind) {
					case 1:
						this.classifyContainerCall(file, k, name, sig,
								methName);
						// Kind-1 calls returning void are reset to kind 0 after classification,
						// except constructors.
						if ((sig.endsWith(")V")) && (!name.endsWith("<init>"))) {
							this.kind = 0;
						}
						break;
					case 3:
					case 6:
					case 15:
					case 16:
						visitEnumeratorCall(k, name, sig, methName);
						break;
					case 4:
					case 5:
						visitCollectionCall(k, name, sig, methName);
						break;
					case 12:
					case 13:
						visitIteratorCall(k, name, sig, methName);
					}
				} else {
					this.kind = 1;
				}
				// The stack is popped before every virtual, special or interface invoke, whether
				// or not the call was classified.
				pop();
				invoke(name, sig);
				break;
			case 184:
				// invokestatic has no receiver, so nothing is popped and no classification is
				// tried.
				int staticIndex = ((code[(k + 1)] & 0xFF) << 8 | code[(k + 2)] & 0xFF);
				String staticName = file.getConstantRef(staticIndex)
						.getName();
				String staticSig = file.getConstantRef(staticIndex)
						.getDescriptor();
				invoke(staticName, staticSig);
				break;
			// astore and astore_0 to astore_3 go to visitLocalStore.
			case 75:
			case 76:
			case 77:
			case 78:
			case 58:
				visitLocalStore(code, k);
				break;
			case 187:
				String newType = file
						.getClassName(((code[(k + 1)] & 0xFF) << 8 | code[(k + 2)] & 0xFF));
				push("new", new StringBuilder("L").append(newType).append(";")
						.toString(), 0);
				break;
			case 192:
				handleCast(file, code, k);
				break;
			case 193:
				handleInstanceOf(file, code, k);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
				// Primitive constants, primitive and wide loads and array element loads push an
				// untyped slot (null name and type), so the stack depth still matches the
				// bytecode.
				push((String) null, (String) null, 0);
				break;
			default:
				visitOpcode(op);
			}
		}
		// Runs only when plainText reports no access but italicText does, and callPc was set
		// during the walk; it then rescans tokenIndex to callPc into plainText.
		if (!styledText.plainText.hasAccess()
				&& styledText.italicText.hasAccess()) {
			int end = callPc;
			if (end != -1) {
				this.styledText.activeText = this.styledText.plainText;
				ContainerMethodAnalyzer.instance.analyzeRange(file,
						tokenIndex, end, styledText);
			}
		}
		// Callers get null, not an empty text, when nothing was recorded.
		if (styledText.isEmpty()) {
			return null;
		}

		// The result is tagged with an edge from ownerName to "name.descriptor" of the method in file.
		CallEdge edge = new CallEdge(ownerName, new StringBuilder(
				String.valueOf(file.getMethodName())).append(".")
				.append(file.getMethodDescriptor()).toString(),
				method.getHandle());
		styledText.setStyle(edge);
		return styledText;
	}
}
