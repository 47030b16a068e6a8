/*
 * Reads one compiled class through ClassFileReader and derives the field, method, association and
 * dependency data used to build a UML model from its bytecode. The constructor parses the class
 * once into the fields and methods tables, keyed by name and by "name.descriptor". analyze then
 * runs passes in a fixed order, scanning each method's byte array one opcode at a time. Getter and
 * setter detection, entry-method collection, association building and refinement must keep that
 * order, because each reads what the earlier ones filled: entryNames, methodReferences and the
 * access lists on each FieldInfo. Accesses to members of other types go to those types'
 * classifiers, which are found through the manager.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.IClassContentProvider;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IDependencyDefinition;
import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;
import com.obvelin.uml.common.jre.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.Signature;

/**
 * All state is public and filled in stages. load fills the parse results (fields, methods, super
 * and interface names); analyze later fills staticTypes, entryNames, methodReferences, the
 * association ends and dependencies. Reading these before analyze has run gives partial data.
 */
public class ClassDependencyInfo extends AbstractHandleObject implements Reversible, FlagConstants, Cloneable, CollectionMethodTable {

	/**
	 * Set from the access flags in load. It decides which bodiless methods count as getter or
	 * setter candidates, the default of the ordered flag in refineFieldAccess, and whether
	 * implemented interfaces are recorded as generalizations or realizations.
	 */
	public boolean isInterface = false;

	/**
	 * Parsed from the provider's bytecodes in the constructor; every scan below reads its method
	 * array and constant pool again rather than caching them.
	 */
	public ClassFileReader classFile;

	public IClassContentProvider contentProvider;

	/**
	 * Filled by resolveFieldDependencies with the FieldInfo of static fields. It skips fields
	 * whose name starts with "java." unless includeJavaTypes is set, and fields with an empty
	 * name.
	 */
	public List staticTypes = new ArrayList();

	/**
	 * Keyed by field name. It holds one FieldInfo per declared field, plus entries that
	 * registerGetter creates for getter names that have no matching declared field.
	 */
	public Hashtable fields;

	public String superName;

	public String[] interfaceNames;

	/**
	 * A HashSet, so adding a name twice keeps one copy, and getNames returns the names in no
	 * defined order.
	 */
	public HashSet extraNames = new HashSet();

	public int flagCount;

	/**
	 * Keyed by "name.descriptor", for example "size.()I". recordCaller, attachFieldRefs and
	 * dumpFieldCallers must look keys up in the same form.
	 */
	public Hashtable methods;

	/**
	 * Filled only by collectDependencies, according to the manager's dependency definition.
	 */
	public DependencySet dependencies = new DependencySet();

	/**
	 * Simple method names without descriptors: "<init>" for non-private constructors, plus the
	 * public static methods accepted by collectEntryMethods. It is a list appended without checks,
	 * so overloads add the same name more than once.
	 */
	public List entryNames = new ArrayList();

	/**
	 * Maps the "name.descriptor" key of each entry method to a Vector of the "name.descriptor"
	 * keys of this class's methods it calls. refineFieldAccess uses it to decide whether every
	 * entry method reaches a field write.
	 */
	private Hashtable methodReferences = new Hashtable();

	/** cache for class name */
	public String className;

	/** the handle with '$' replaced by '_' */
	public String handleName;

	/** true if this class is nested */
	public boolean isNested;

	/**
	 * A static flag shared by every instance. While false, types whose names start with "java."
	 * are filtered out at several points in association building and argument tracing.
	 */
	public static boolean includeJavaTypes = false;

	/**
	 * Parsing is eager: building an instance reads the bytecodes and fills the member tables, and
	 * any IOException from load reaches the caller.
	 */
	public ClassDependencyInfo(IClassContentProvider contentProvider) throws IOException {
		this.contentProvider = contentProvider;
		// The reader must exist before load runs, because load takes every name, field and method
		// from it.
		this.classFile = new ClassFileReader(contentProvider.getBytecodes());
		load();
	}

	public void load() throws IOException {
		// The name with its package removed, with '$' replaced, so "Outer$Inner" becomes
		// "Outer_Inner". getHandle caches the stripped name on first use.
		this.handleName = getHandle().replace('$', '_');
		// Any '$' in the class name marks the class as nested.
		if (getClassName().indexOf("$") != -1) {
			this.isNested = true;
		} else {
			this.isNested = false;
		}

		// Tests the interface bit of the class access flags, using the java.lang.reflect.Modifier
		// constant.
		this.isInterface = (classFile.getAccessFlags() & Modifier.INTERFACE) != 0;
		FieldEntry[] fieldEntries = classFile.getFields();
		// Sized to the declared field count; registerGetter may add more entries later.
		fields = new Hashtable(fieldEntries.length);
		for (int i = 0; i < fieldEntries.length; ++i) {
			// The key is the bare field name; the descriptor and flags are stored on the
			// FieldInfo.
			String key = fieldEntries[i].getName();
			fields.put(key, new FieldInfo(key, fieldEntries[i].getDescriptor(), fieldEntries[i].getFlags()));
		}

		BytecodeMethod[] bytecodeMethods = classFile.getMethods();
		methods = new Hashtable(bytecodeMethods.length);
		for (int i = 0; i < bytecodeMethods.length; ++i) {
			BytecodeMethod method = bytecodeMethods[i];
			// Builds a key such as "add.(Ljava/lang/Object;)Z", which keeps overloads of the same
			// name apart.
			String key = new StringBuffer(String.valueOf(method.getName())).append(".").append(method.getDescriptor()).toString();
			MethodInfo methodInfo = new MethodInfo(key, method.getFlags());
			methods.put(key, methodInfo);
		}

		this.interfaceNames = classFile.getInterfaceNames();
		// The NONE marker is turned into null so later null checks treat the class as having no
		// superclass. getSuperName reads classFile directly, so it does not see this conversion.
		superName = classFile.getSuperName();
		if (superName != null && superName.equals(NONE))
			superName = null;
	}

	/**
	 * Adds a derived name to list of names associated with this classifier.
	 * 
	 * @param name
	 *            the derived name
	 */
	public void addName(String name) {
		// Duplicates are dropped by the set.
		extraNames.add(name);
	}

	public String[] getNames() {
		// Copies the set into a new array of its exact size.
		String[] names = new String[extraNames.size()];
		extraNames.toArray(names);
		return names;
	}

	/**
	 * A write to a field not declared here is passed to the superclass's classifier through
	 * registerPutField, if the manager knows that classifier. A declared field records each writer
	 * reference once.
	 */
	public void recordFieldWrite(IReverseManager manager, String fieldName, String ref) {
		FieldInfo fieldInfo = (FieldInfo) fields.get(fieldName);
		if (fieldInfo == null) {
			IClassifier classifier = manager.findClassifier(getSuperName());
			if (classifier != null)
				classifier.registerPutField(fieldName, ref);
		} else if (!fieldInfo.fieldWriters.contains(ref)) {
			fieldInfo.fieldWriters.add(ref);
		}
	}

	/**
	 * Mirrors recordFieldWrite for reads: unknown names go to the superclass via registerGetField,
	 * and declared fields add each reader reference once.
	 */
	public void recordFieldRead(IReverseManager manager, String fieldName, String ref) {
		FieldInfo fieldInfo = (FieldInfo) fields.get(fieldName);
		if (fieldInfo == null) {
			IClassifier classifier = manager.findClassifier(getSuperName());
			if (classifier != null)
				classifier.registerGetField(fieldName, ref);
		} else if (!fieldInfo.fieldReaders.contains(ref)) {
			fieldInfo.fieldReaders.add(ref);
		}
	}

	/**
	 * Records a caller of the specified method. Calls of methods that are not
	 * declared in this type are forwarded to the supertypes.
	 */
	public void recordCaller(IReverseManager manager, String methodName, String ref) {
		// methodName must use the "name.descriptor" key form, or the lookup misses and the call is
		// forwarded to the supertypes instead.
		MethodInfo methodInfo = (MethodInfo) methods.get(methodName);
		if (methodInfo == null) {
			// The superclass and each interface the manager knows all receive the same
			// registration, so one call can be recorded in several supertypes.
			String parentName = getSuperName();
			if (parentName != null) {
				IClassifier classifier = manager.findClassifier(parentName);
				if (classifier != null)
					classifier.registerCaller(methodName, ref);
			}
			String[] ifaces = getInterfaceNames();
			for (int i = 0; i < ifaces.length; i++) {
				IClassifier classifier = manager.findClassifier(ifaces[i]);
				if (classifier != null)
					classifier.registerCaller(methodName, ref);
			}
		} else if (!methodInfo.callers.contains(ref)) {
			methodInfo.callers.add(ref);
		}
	}

	/**
	 * names[0] is the method name and names[1] its descriptor. Methods without code, such as
	 * abstract ones, are passed over, and the first match with code is built into a block. When no
	 * method matches, the shared EmptyBlock.EMPTY is returned.
	 */
	public IBlock findMethodBlock(String[] names) {
		BytecodeMethod[] bytecodeMethods = classFile.getMethods();
		for (int i = 0; i < bytecodeMethods.length; ++i) {
			BytecodeMethod method = bytecodeMethods[i];
			if (!method.getName().equals(names[0]) || !method.getDescriptor().equals(names[1]) || method.getCode() == null)
				continue;
			// The builder receives every field of the class together with the matched method.
			return ClassContext.INSTANCE.buildBlock(getClassName(), method, classFile.getFields());
		}
		return EmptyBlock.EMPTY;
	}

	/**
	 * Returns true if this class is a child of the named parent class.
	 */
	public boolean isSubtypeOf(IReverseManager manager, String typeName) {
		// A type counts as a subtype of itself when the names are equal.
		if (getClassName().equals(typeName))
			return true;

		String parentName = getSuperName();
		if (parentName != null) {
			IClassifier classifier = manager.findClassifier(parentName);
			// The check on the parent is delegated to its classifier's isCompatibleType, so how
			// far up the hierarchy this looks depends on that method.
			if (classifier != null && classifier.isCompatibleType(typeName)) {
				return true;
			}
		}

		String interfaceName;
		String[] ifaces = getInterfaceNames();
		for (int i = 0; i < ifaces.length; i++) {
			interfaceName = ifaces[i];
			// Interfaces are looked up only when the class has a superclass name.
			if (parentName != null) {
				IClassifier classifier = manager.findClassifier(interfaceName);
				if (classifier != null && classifier.isCompatibleType(typeName)) {
					return true;
				}
			}
		}

		return false;
	}

	//start reverse java code.
	public void analyze(IReverseManager manager) {
		// When the manager captures dependencies only, all model passes are skipped;
		// collectDependencies and registerWithSupertypes still run.
		if (!manager.isCaptureDependencyOnly()) {
			//obtain the field accesses and the getters
			BytecodeMethod[] bytecodeMethods = classFile.getMethods();
			for (int i = 0; i < bytecodeMethods.length; ++i) {
				BytecodeMethod method = bytecodeMethods[i];
				byte[] code = method.getCode();
				int flags = method.getFlags();
				if (code != null) {
					// Methods with code are scanned for field reads, field writes and calls,
					// starting with the assigned flag cleared.
					ClassDependencyInfo.this.trackFieldAccess(manager, 0, code, method, code.length, false);
				} else if (Flags.isAbstract(flags) || isInterface && !Flags.isStatic(flags)) {
					ClassDependencyInfo.this.registerGetter(method);
				}
			}

			//get setters for the class
			for (int i = 0; i < bytecodeMethods.length; ++i) {
				BytecodeMethod method = bytecodeMethods[i];
				int flags = method.getFlags();
				// Setters are registered in a separate pass after every getter. registerSetter
				// only attaches to an existing FieldInfo, so this lets it match an entry that
				// registerGetter created for a method that comes later in the array.
				if (Flags.isAbstract(flags) || isInterface && !Flags.isStatic(flags)) {
					ClassDependencyInfo.this.registerSetter(method);
				}
			}

			//get constructors and factory methods for the class
			collectEntryMethods();

			//obtain field-dependent info for the class
			resolveFieldDependencies(manager);

			//refine the field accesses
			refineFieldAccess(manager);
		}

		//obtain dependency relationship between classes
		collectDependencies(manager);

		//register this class with its supertypes
		registerWithSupertypes(manager);
	}

	/**
	 * Returns the handle of this classifier with '$' replaced by '_'.
	 */
	public String getHandleName() {
		return handleName;
	}

	/**
	 * Returns vector of the association ends of all the fields within this
	 * class
	 */
	public Vector getAllReferences() {
		// Concatenates the association ends of all fields in Hashtable iteration order, which is
		// not the declaration order.
		Vector vector = new Vector();
		for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
			FieldInfo fieldInfo = (FieldInfo) iterator.next();
			vector.addAll(fieldInfo.associations);
		}
		return vector;
	}

	public String toString() {
		// Gives "className:" followed by the string forms of staticTypes, fields and entryNames.
		String s = new StringBuffer(String.valueOf(classFile.getClassName())).append(":").toString();
		return new StringBuffer(String.valueOf(s)).append(staticTypes.toString()).append(fields.toString()).append(entryNames.toString()).toString();
	}

	public ClassFileReader getClassFile() {
		return classFile;
	}

	public String getHandle() {
		// handle is not declared in this class. It is filled from the stripped class name on first
		// call and then reused.
		if (handle == null) {
			handle = stripPackage(getClassName());
		}
		return handle;
	}

	public static String stripPackage(String name) {
		// "a.b.C" gives "C"; a name without a dot is returned unchanged.
		int lastDot = name.lastIndexOf(".");
		if (lastDot < 0)
			return name;
		return name.substring(lastDot + 1);
	}

	/**
	 * Fills entryNames and methodReferences. Entry methods are non-private constructors and
	 * certain public static methods; methods without code are skipped.
	 */
	private void collectEntryMethods() {
		String owner = getClassName();
		BytecodeMethod[] bytecodeMethods = classFile.getMethods();
		for (int i = 0; i < bytecodeMethods.length; ++i) {
			int flags = bytecodeMethods[i].getFlags();
			byte[] code = bytecodeMethods[i].getCode();
			if (code == null)
				continue;

			/* Non-private constructors are entry methods, and so are public static
			 * methods that return this type without taking it as a parameter.
			 */
			if ((bytecodeMethods[i].getName() == "<init>") && ((flags & Modifier.PRIVATE) == 0)) {
				entryNames.add(bytecodeMethods[i].getName());
				// track all the method calls in the constructor
				Vector list = new Vector();
				// className has already been cached by the getClassName call at the top of this
				// method, so self-calls are matched against the loaded class name.
				collectSelfCalls(0, code, bytecodeMethods[i], code.length, className, list);
				methodReferences.put(new StringBuffer(String.valueOf(bytecodeMethods[i].getName())).append(".").append(bytecodeMethods[i].getDescriptor()).toString(), list);
			} else {
				// Both the public and the static bits must be set; otherwise the method is
				// skipped.
				int access = Flags.AccPublic | Flags.AccStatic;
				if (((access & flags) != access))
					continue;
				String desc = bytecodeMethods[i].getDescriptor();
				// Splitting on ')' and ';' turns "(Lp/A;I)Lp/B;" into the tokens "(Lp/A", "I" and
				// "Lp/B". The last token is the return type, and the earlier tokens are parameters
				// or parameter fragments.
				StringTokenizer tokenizer = new StringTokenizer(desc, ");");
				boolean foundSelf = true;
				while (tokenizer.hasMoreTokens()) {
					String argument = tokenizer.nextToken();
					argument = Utils.trimType(argument);
					// The comparison flips on the last token. A non-final token equal to owner
					// clears foundSelf, and so does a final token that differs from owner. The
					// method therefore survives only when no parameter token trims to owner and
					// the return token does.
					if (argument.equals(owner) == tokenizer.hasMoreTokens()) {
						foundSelf = false;
					}
				}
				if (!foundSelf)
					continue;

				String methodName = bytecodeMethods[i].getName();
				entryNames.add(methodName);
				// track all the method calls in the entry method
				Vector list = new Vector();
				collectSelfCalls(0, code, bytecodeMethods[i], code.length, className, list);
				// The key uses the descriptor read earlier, giving the same "name.descriptor" form
				// as the constructor branch.
				methodReferences.put(new StringBuffer(String.valueOf(methodName)).append(".").append(desc).toString(), list);
			}
		}
	}

	/**
	 * Builds association ends for non-static fields that the manager does not already associate
	 * with this class. Fields whose type is used like a container get one end per argument type
	 * passed to calls on them; other object fields get one end for their own type.
	 */
	private void resolveFieldDependencies(IReverseManager manager) {
		for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
			FieldInfo fieldInfo = (FieldInfo) iterator.next();
			String fieldName = fieldInfo.getName();
			if ((fieldInfo.flags & Flags.AccStatic) != 0) {
				// Grouping is (not includeJavaTypes and a "java." prefix) or an empty name, so an
				// empty name is skipped whatever the flag says.
				if (!includeJavaTypes && fieldName.startsWith("java.") || fieldName.equals(""))
					continue;
				staticTypes.add(fieldInfo);
				continue;
			} else if (!manager.hasAssociation(getClassName(), fieldInfo.getHandle())) {
				Boolean usage = null;
				Vector argNames = new Vector();
				Vector parameterRefs = new Vector();
				Vector qualifiers = new Vector();
				String typeDesc = fieldInfo.typeName;
				Object notused = null;
				Boolean arrayable;
				// Array descriptors set arrayable to TRUE and go through the prefix loop. They
				// never reach scanTypeUsage, so their usage stays null.
				if (typeDesc.startsWith("[")) {
					arrayable = Boolean.TRUE;
					int index = 0;
					while (index < typeDesc.length() && typeDesc.charAt(index) == '[') {
						typeDesc = typeDesc.substring(1);
						++index;
					}
				} else {
					arrayable = Boolean.FALSE;
					// scanTypeUsage returns TRUE, FALSE or null; only TRUE takes the container
					// path below.
					if (fieldName != "") {
						usage = scanTypeUsage(fieldInfo);
					}
				}

				String target = Utils.trimType(typeDesc);
				// A "java." type is dropped unless scanning found it used like a container.
				if (!includeJavaTypes && target.startsWith("java.")) {
					if (usage != Boolean.TRUE)
						continue;
				}

				// Container-like fields are marked multi-valued, and every method with code is
				// traced for the types handed to calls on the field.
				if (usage == Boolean.TRUE) {
					fieldInfo.multiValued = Boolean.TRUE;
					BytecodeMethod[] bytecodeMethods = classFile.getMethods();
					for (int i = 0; i < bytecodeMethods.length; ++i) {
						// The stack is seeded with the class name in slot 0, then one entry per
						// parameter. Tracing "(Lp/A;I)V" gives [class name, "p/A", null], with
						// null standing for a primitive parameter.
						Vector typeStack = new Vector();
						byte[] code = bytecodeMethods[i].getCode();
						typeStack.addElement(classFile.getClassName());
						if (code == null)
							continue;

						String desc = bytecodeMethods[i].getDescriptor();
						if (desc.startsWith("(")) {
							desc = desc.substring(1);
							int count = 0;
							while (!desc.startsWith(")")) {
								int j = 0;
								// Leading '[' characters before an object type are removed, so an
								// array parameter records its element class.
								while (desc.charAt(j) == '[') {
									desc = desc.substring(j + 1);
									++j;
								}
								if (desc.startsWith("L")) {
									desc = desc.substring(1);
									++count;
									int k;
									typeStack.addElement(desc.substring(0, k = desc.indexOf(';')));
									desc = desc.substring(k + 1);
									continue;
								}
								typeStack.addElement(null);
								desc = desc.substring(1);
							}
						}

						// A fresh offset vector per method means the same stack offset is counted
						// once within that method's trace.
						traceCallArguments(0, code, bytecodeMethods[i], argNames, parameterRefs, qualifiers, fieldInfo.getHandle(), typeStack, code.length, new Vector());
					}

					// Walks backward so removing an element does not shift indices that are still
					// to be visited. Sources named "java." are dropped together with their sites.
					for (int i = argNames.size() - 1; i >= 0; --i) {
						String name2 = (String) argNames.elementAt(i);
						if (!name2.startsWith("java."))
							continue;
						argNames.removeElementAt(i);
						parameterRefs.removeElementAt(i);
					}

					// Groups the sites by source type name, so each distinct type ends up with one
					// CallerGroup.
					Hashtable table = new Hashtable();
					for (int i = 0; i < argNames.size(); ++i) {
						String name2 = (String) argNames.elementAt(i);
						ReferenceSite site = (ReferenceSite) parameterRefs.elementAt(i);
						CallerGroup group = (CallerGroup) table.get(name2);
						if (group != null) {
							group.addSite(site);
							continue;
						}
						group = new CallerGroup();
						group.addSite(site);
						table.put(name2, group);
					}

					// Walks the distinct names in Hashtable key order and pairs the i-th name with
					// the i-th qualifier list, padding qualifiers with empty vectors when there
					// are fewer lists than names.
					Enumeration enumeration = table.keys();
					int i = 0;
					while (enumeration.hasMoreElements()) {
						String name2 = (String) enumeration.nextElement();
						if (i >= qualifiers.size()) {
							qualifiers.addElement(new Vector());
						}
						Vector list = (Vector) qualifiers.elementAt(i);
						AssociationEnd end = new AssociationEnd(name2, usage);
						// An end whose qualifier list is non-empty becomes multi-valued.
						if (list.size() > 0) {
							end.multiValued = Boolean.TRUE;
						}
						end.qualifiers = list;
						end.callers = (CallerGroup) table.get(name2);
						fieldInfo.associations.add(end);
						++i;
					}
					// Container-like fields stop here and never get the plain end built below.
					continue;
				}

				// A plain end is made only for object descriptors starting with "L"; "java.lang."
				// types are excluded unless includeJavaTypes is set.
				if (!typeDesc.startsWith("L") || target.startsWith("java.lang.") && !includeJavaTypes)
					continue;
				AssociationEnd end = new AssociationEnd(target, arrayable);
				fieldInfo.associations.add(end);
			}
		}
	}

	/**
	 * The string from the field's getName is used as the owner name to look for in calls. A
	 * "java." name outside "java.util." returns FALSE at once. Otherwise methods are scanned in
	 * order, the first TRUE or FALSE decides, and null means no method was decisive.
	 */
	private Boolean scanTypeUsage(FieldInfo fieldInfo) {
		BytecodeMethod[] bytecodeMethods = classFile.getMethods();
		String typeName = fieldInfo.getName();
		if (typeName.startsWith("java.") && !typeName.startsWith("java.util.")) {
			return (Boolean.FALSE);
		}
		for (int i = 0; i < bytecodeMethods.length; ++i) {
			byte[] code = bytecodeMethods[i].getCode();
			if (code == null)
				continue;
			Boolean result = scanInvocations(code, typeName, 0, code.length, bytecodeMethods[i]);
			if (result == Boolean.FALSE)
				return Boolean.FALSE;
			if (result == Boolean.TRUE)
				return Boolean.TRUE;
		}
		return null;
	}

	/**
	 * Walks the instructions from start and inspects opcodes 182 and 185. The result is TRUE for a
	 * call on targetName that matches an entry in KNOWN_METHODS, and FALSE for a call on
	 * targetName that takes a type outside java.lang and java.util. Otherwise it stays null.
	 */
	private Boolean scanInvocations(byte[] code, String targetName, int start, int length, BytecodeMethod method) {
		int pos = start;
		Boolean result = null;
		// start is moved to the current position on each pass, so the bounds checks below compare
		// against the instruction just handled.
		while (pos >= start) {
			int opcode = code[start = pos] & 255;
			if (opcode == 182 || opcode == 185) {
				int index;
				// The two operand bytes form a big-endian constant pool index: bytes 0x01 and 0x2C
				// give 256 + 44 = 300.
				index = (code[start + 1] & 255) << 8;
				index |= code[start + 2] & 255;
				MemberRef memberRef = null;
				try {
					memberRef = method.getMemberRef(index);
				} catch (ClassFormatException e) {
					// Prints the exception message, the method, the index and both operand bytes
					// to standard output.
					System.out.println(new StringBuffer(String.valueOf(e.getMessage())).append("  ").append(method.getName()).append("   ").append(method.getDescriptor()).append("  ").append(index).append("   ").append(start).append(" indexbyte1=").append(code[start + 1] & 255).append(" indexbyte2=").append(code[start + 2] & 255).toString());
				}
				String desc = memberRef.getDescriptor();
				String memberName = memberRef.getMemberName();

				if (memberRef.getOwner().equals(targetName)) {
					for (int i = 0; i < KNOWN_METHODS.length; ++i) {
						String[] extraDesc = KNOWN_METHODS[i];
						if (extraDesc[0].equals(memberName) && extraDesc[1].equals(desc)) {
							return Boolean.TRUE;
						}
					}
					// After the '(' is dropped, splitting on ')' and ';' also yields the return
					// type, so it is checked against the java.lang and java.util rule as well.
					if (desc.startsWith("("))
						desc = desc.substring(1);

					StringTokenizer tokenizer = new StringTokenizer(desc, ");");
					while (tokenizer.hasMoreTokens()) {
						String argument = tokenizer.nextToken();
						// Tokens that trim to the empty string, such as primitive codes, are
						// skipped.
						if ((argument = Utils.trimType(argument)) == "")
							continue;

						if (!argument.startsWith("java.lang.") && !argument.startsWith("java.util.")) {
							return Boolean.FALSE;
						}

					}

				}
			}

			// Utils.nextOP gives the offset of the following instruction; the scan stops if that
			// offset does not move forward or runs past the array.
			pos = Utils.nextOP(code, start);
			if (pos <= start || pos >= code.length)
				break;
		}
		return result;
	}

	/**
	 * Records field accesses and calls whose owner differs from ownerName with the owner's
	 * classifier, using references of the form "Class-method.descriptor". The manager's result is
	 * cast to ClassifierInfo, so a classifier of another type would throw ClassCastException.
	 */
	public void registerInvocations(IReverseManager manager, int index, byte[] code, BytecodeMethod method, int offset, int length, String ownerName) {
		int instruction = -1;
		int next = index;
		while (next >= index || next >= length) {
			int address = next;
			instruction = code[address] & 255;

			int ref;
			String target;

			switch (instruction) {
				case 180 :
				// getfield
				case 181 :
					ref = (code[address + 1] & 255) << 8;
					ref |= code[address + 2] & 255;
					target = method.getMemberRef(ref).getOwner();
					if (!target.equals(ownerName)) {
						ClassifierInfo classifierInfo = (ClassifierInfo) manager.findClassifier(target);

						if (classifierInfo != null) {
							// putfield
							if (instruction == 181) {
								// Field writes are tagged with ownerName, while the read branch
								// below tags them with getClassName().
								classifierInfo.registerPutField(method.getMemberRef(ref).getMemberName(), new StringBuffer(String.valueOf(ownerName)).append("-").append(method.getName()).append(".").append(method.getDescriptor()).toString());
							} else {
								classifierInfo.registerGetField(method.getMemberRef(ref).getMemberName(), new StringBuffer(String.valueOf(getClassName())).append("-").append(method.getName()).append(".").append(method.getDescriptor()).toString());
							}
						}
					}
					break;
				case 183 :
				// invokespecial
				case 182 :
				// invokevirtual
				case 185 :
					// invokeinterface
					ref = (code[address + 1] & 255) << 8;
					ref |= code[address + 2] & 255;
					target = method.getMemberRef(ref).getOwner();
					if (!target.equals(ownerName)) {
						ClassifierInfo classifierInfo = (ClassifierInfo) manager.findClassifier(target);
						if (classifierInfo != null) {
							// The called member is registered under its "name.descriptor" key, and
							// the caller is named as "ClassName-method.descriptor".
							classifierInfo.registerCaller(new StringBuffer(String.valueOf(method.getMemberRef(ref).getMemberName())).append(".").append(method.getMemberRef(ref).getDescriptor()).toString(), new StringBuffer(String.valueOf(getClassName())).append("-").append(method.getName()).append(".").append(method.getDescriptor()).toString());
						}
					}
					break;
			}
			// Advances to the next instruction; the loop ends when the offset stops moving forward
			// or reaches the end of the code.
			next = Utils.nextOP(code, address);
			if (next >= code.length || next <= address)
				break;
		}
	}

	/**
	 * Collects the methods of the given owner that are invoked by the given
	 * code.
	 */
	private void collectSelfCalls(int index, byte[] code, BytecodeMethod method, int offset, String owner, Vector notAllowed) {
		int instruction = -1;
		int next = index;
		while (next >= index) {
			int address = next;

			instruction = code[address] & 255;
			if (instruction == 183 || instruction == 182) {
				int ref;
				ref = (code[address + 1] & 255) << 8;
				ref |= code[address + 2] & 255;
				if (method.getMemberRef(ref).getOwner().equals(owner))
					notAllowed.addElement(new StringBuffer(String.valueOf(method.getMemberRef(ref).getMemberName())).append(".").append(method.getMemberRef(ref).getDescriptor()).toString());
			}
			next = Utils.nextOP(code, address);
			if (next >= code.length || next <= address)
				break;
		}
	}

	/**
	 * Accepts names of at least four characters that start with "get", have a reference return
	 * type and take at most two parameters. Only the zero-parameter case records a getter. A
	 * missing field entry is created with the return type and flag value 2.
	 */
	private void registerGetter(BytecodeMethod method) {
		FieldInfo fieldInfo;
		String methodName = method.getName();
		if (methodName.length() < 4)
			return;
		if (!methodName.startsWith("get"))
			return;
		String desc = method.getDescriptor();
		String returnType = Signature.getReturnType(desc);
		if (Utils.getReferenceType(returnType) == null)
			return;
		String[] arguments = Signature.getParameterTypes(desc);
		if (arguments.length > 2)
			return;
		String property = methodName.substring(3);
		// "getName" gives the property "Name" and then the field name "name", with only the first
		// character lowercased.
		String fieldName = new StringBuffer(String.valueOf(Character.toLowerCase(property.charAt(0)))).append(property.substring(1)).toString();
		switch (arguments.length) {
			case 0 :
				fieldInfo = (FieldInfo) fields.get(fieldName);
				if (fieldInfo == null) {
					fieldInfo = new FieldInfo(fieldName, returnType, 2);
					fields.put(fieldName, fieldInfo);
				}
				// Stored as "name.descriptor", for example "getName.()Ljava/lang/String;".
				fieldInfo.getter = new StringBuffer(String.valueOf(methodName)).append(".").append(desc).toString();
				break;
			case -1 :
				if (Utils.getReferenceType(arguments[0]) == null)
					return;
				fieldInfo = (FieldInfo) fields.get(fieldName);
				if (fieldInfo == null) {
					fieldInfo = new FieldInfo(fieldName, returnType, 0);
					fields.put(fieldName, fieldInfo);
				}
				fieldInfo.getter = new StringBuffer(String.valueOf(methodName)).append(".").append(desc).toString();
				break;
		}
	}

	/**
	 * Accepts names of at least four characters that start with "set", return void and take
	 * exactly one parameter. The parameter descriptor must equal the field's stored typeName
	 * exactly. Unlike registerGetter, this never creates a field entry.
	 */
	private void registerSetter(BytecodeMethod method) {
		FieldInfo fieldInfo;
		String methodName = method.getName();
		if (methodName.length() < 4)
			return;
		if (!methodName.startsWith("set"))
			return;
		String desc = method.getDescriptor();
		String returnType = Signature.getReturnType(desc);
		if (!returnType.equals("V"))
			return;
		String[] arguments = Signature.getParameterTypes(desc);
		if (arguments.length > 2)
			return;
		String property = methodName.substring(3);
		// "setName" maps to the field key "name", the same way getters are mapped.
		String fieldName = new StringBuffer(String.valueOf(Character.toLowerCase(property.charAt(0)))).append(property.substring(1)).toString();
		switch (arguments.length) {
			case 1 :
				fieldInfo = (FieldInfo) fields.get(fieldName);
				if (fieldInfo == null)
					return;
				if (!arguments[0].equals(fieldInfo.typeName))
					return;
				fieldInfo.setter = new StringBuffer(String.valueOf(methodName)).append(".").append(desc).toString();
				break;
			case 2 :
			default :
				break;
		}
	}

	/**
	 * Scans one method body. A read of a field found in fields adds the method key to
	 * borrowedFields; a write adds it to recursives when the previous instruction was opcode 1 and
	 * to accessores otherwise. Fields are looked up by member name alone, whatever class owns the
	 * reference. Accesses and calls not matched locally go to the owner's classifier.
	 */
	private void trackFieldAccess(IReverseManager manager, int index, byte[] code, BytecodeMethod method, int offset, boolean assigned) {
		int instruction = -1;
		int next = index;
		while (next >= index) {
			int address = next;

			// track the field reads, field writes and method calls
			instruction = code[address] & 255;

			// assigned is cleared after every other instruction, so only the instruction right
			// after opcode 1 sees it set. The sequence 1, 181 lands in recursives, while an aload
			// followed by 181 lands in accessores.
			if (instruction == 1) {
				// aconst_null
				assigned = true;
			} else {
				switch (instruction) {
					case 180 :
						// getfield
						int ref = (code[address + 1] & 255) << 8;
						ref |= code[address + 2] & 255;
						FieldInfo fieldInfo = (FieldInfo) fields.get(method.getMemberRef(ref).getMemberName());
						if (fieldInfo != null) {
							String ownerMember = new StringBuffer(String.valueOf(method.getName())).append(".").append(method.getDescriptor()).toString();
							// Each method key is added to borrowedFields at most once, however
							// many reads the method contains.
							if (!fieldInfo.borrowedFields.contains(ownerMember)) {
								fieldInfo.borrowedFields.add(ownerMember);
							}
						} else {
							ClassifierInfo classifierInfo = (ClassifierInfo) manager.findClassifier(method.getMemberRef(ref).getOwner());
							if (classifierInfo != null) {
								classifierInfo.registerGetField(method.getMemberRef(ref).getMemberName(), new StringBuffer(String.valueOf(getClassName())).append("-").append(method.getName()).append(".").append(method.getDescriptor()).toString());
							}
						}
						break;
					case 181 :
						// putfield
						ref = (code[address + 1] & 255) << 8;
						ref |= code[address + 2] & 255;
						fieldInfo = (FieldInfo) fields.get(method.getMemberRef(ref).getMemberName());
						if (fieldInfo != null) {
							String ownerMember = new StringBuffer(String.valueOf(method.getName())).append(".").append(method.getDescriptor()).toString();
							if (!assigned) {
								if (!fieldInfo.accessores.contains(ownerMember)) {
									fieldInfo.accessores.add(ownerMember);

								}
							} else if (!fieldInfo.recursives.contains(ownerMember)) {
								fieldInfo.recursives.add(ownerMember);
							}
						} else {
							ClassifierInfo classifierInfo = (ClassifierInfo) manager.findClassifier(method.getMemberRef(ref).getOwner());
							if (classifierInfo != null) {
								classifierInfo.registerPutField(method.getMemberRef(ref).getMemberName(), new StringBuffer(String.valueOf(getClassName())).append("-").append(method.getName()).append(".").append(method.getDescriptor()).toString());
							}
						}
						break;
					case 183 :
					// invokespecial
					case 182 :
					// invokevirtual
					case 185 :
						// invokeinterface
						ref = (code[address + 1] & 255) << 8;
						ref |= code[address + 2] & 255;
						// Calls are registered through the manager even when the owner is this
						// class, not through the local recordCaller.
						ClassifierInfo classifierInfo = (ClassifierInfo) manager.findClassifier(method.getMemberRef(ref).getOwner());
						if (classifierInfo != null) {
							classifierInfo.registerCaller(new StringBuffer(String.valueOf(method.getMemberRef(ref).getMemberName())).append(".").append(method.getMemberRef(ref).getDescriptor()).toString(), new StringBuffer(String.valueOf(getClassName())).append("-").append(method.getName()).append(".").append(method.getDescriptor()).toString());
						}
						break;
					default :
						break;
				}
				assigned = false;
			}
			next = Utils.nextOP(code, address);
			if (next >= code.length || next <= address)
				break;
		}
	}

	/**
	 * Follows the reads of the given field and records the types that are
	 * passed to the methods invoked on it.
	 */
	private void traceCallArguments(int index, byte[] code, BytecodeMethod method, Vector sourcesVector, Vector sites, Vector qualifiers, String target, Vector types, int length, Vector stackOffsets) {
		int pos = index;
		do {
			Vector typeStack = new Vector();
			Vector stackOffsetsStack = new Vector();
			if (pos < index)
				return;

			// Each step forward lets recordArgSource record the type stored into a local slot by
			// the instruction at pos, using the instruction before it as the origin.
			if (pos != index)
				recordArgSource(types, code, index, pos, method);
			index = pos;
			int count = 0;
			if ((code[index] & 255) == 180) {
				int ref;
				ref = (code[index + 1] & 255) << 8;
				ref |= code[index + 2] & 255;
				if (method.getMemberRef(ref).getMemberName().equals(target)) {
					++count;
					index = Utils.nextOP(code, index);
					int ret = 0, offset = index, argTop = 0, offsetOfMethodCalls = 0, numberOfMethodCalls = 0;
					// The simulation continues over opcodes 1 to 53, 180 and 182 to 185. After the
					// first call it continues only while count is above 1.
					while (((code[index] & 255) >= 1 && (code[index] & 255) <= 53 || (code[index] & 255) == 180 || (code[index] & 255) >= 182 && (code[index] & 255) <= 185) && (count > 1 || numberOfMethodCalls == 0)) {
						int j;
						switch (code[index] & 255) {
							case 25 :
							case 42 :
							case 43 :
							case 44 :
							case 45 :
								// aload, aload_n
								if ((code[index] & 255) == 25) {
									j = (int) code[index + 1] & 0xFF;
								} else {
									j = (int) (code[index] & 255) - 42;
								}

								// A slot with an unknown or null type pushes the "" placeholder,
								// which is later skipped when sources are recorded.
								if (types.size() <= j || types.elementAt(j) == null) {
									typeStack.addElement("");
									stackOffsetsStack.addElement(new Integer(index));
								} else {
									String argument = (String) types.elementAt(j);
									if (argument.startsWith("[") || argument.endsWith(";")) {
										argument = Utils.trimType(argument);
									}
									++count;
									// The NONE type is neither pushed nor given an offset,
									// although count is still raised.
									if (!argument.equals(NONE)) {
										typeStack.addElement(argument);
										stackOffsetsStack.addElement(new Integer(index));
									}
								}
								break;
							case 50 :
								// aaload
								if (typeStack.size() > 0)
									typeStack.removeElementAt(typeStack.size() - 1);
								if (typeStack.size() > 0)
									stackOffsetsStack.removeElementAt(typeStack.size() - 1);
								break;
							case 180 :
								// getfield
								if (typeStack.size() <= 0)
									break;
								// A read through an unknown receiver raises count. The receiver
								// entry is then replaced by the field's declared type, unless that
								// is NONE or a filtered "java." type.
								if (((String) typeStack.elementAt(typeStack.size() - 1)).equals(""))
									++count;
								typeStack.removeElementAt(typeStack.size() - 1);
								stackOffsetsStack.removeElementAt(stackOffsetsStack.size() - 1);
								ref = (code[index + 1] & 255) << 8;
								ref |= code[index + 2] & 255;
								String argument = method.getMemberRef(ref).getDescriptor();
								if (argument.startsWith("[") || argument.endsWith(";")) {
									argument = Utils.trimType(argument);
								}
								if (!argument.equals(NONE) && (!argument.startsWith("java.") || includeJavaTypes)) {
									typeStack.addElement(argument);
									stackOffsetsStack.addElement(new Integer(index));
								}
								break;
							case 182 :
							case 183 :
							case 184 :
							case 185 :
								// replace the arguments of the previous call by its return type
								ret = 1;
								if (numberOfMethodCalls > 0) {
									// Looks up the descriptor of the previous call through its
									// stored constant pool index, to know how many stack entries
									// it consumed and what it returned.
									String previousDescriptor = method.getMemberRef(offsetOfMethodCalls).getDescriptor();
									int argumentCount = DescriptorUtil.countArguments(previousDescriptor);
									String typeNameString;
									if (previousDescriptor.indexOf(')') != -1) {
										typeNameString = Utils.trimType(previousDescriptor.substring(previousDescriptor.indexOf(')') + 1));
									} else {
										typeNameString = previousDescriptor;
									}
									int minArgs = 0;
									// When the current opcode is 184, the popping below stops
									// while one argument is still uncounted.
									if ((code[index] & 255) == 184)
										minArgs = 1;
									try {
										// Pops from argTop downward, removing each entry by value
										// together with its offset. An index past the stack ends
										// this case at once, so no return type is pushed and the
										// call bookkeeping below is skipped.
										for (; argTop >= 0 && argumentCount >= minArgs; argumentCount--, argTop--) {
											String methodHandle = (String) typeStack.elementAt(argTop);
											if (!types.contains(methodHandle)) {
												--count;
											}
											stackOffsetsStack.removeElementAt(typeStack.indexOf(methodHandle));
											typeStack.removeElement(methodHandle);
										}
									} catch (ArrayIndexOutOfBoundsException ae) {
										break;
									}
									// The previous call's return type replaces its arguments; NONE
									// is stood in for by the "" placeholder so the stack depth is
									// kept.
									if (!typeNameString.equals(NONE)) {
										typeStack.addElement(typeNameString);
										stackOffsetsStack.addElement(new Integer(index));
									} else {
										typeStack.addElement(new String(""));
										stackOffsetsStack.addElement(new Integer(index));
									}
								}
								numberOfMethodCalls++;
								// Holds the constant pool index of this call, not a code offset;
								// the next call uses it to find this call's descriptor.
								offsetOfMethodCalls = (code[index + 1] & 255) << 8 | code[index + 2] & 255;
								offset = index;
								// The next call pops its arguments starting from this top index.
								argTop = typeStack.size() - 1;
								break;
							default :
								typeStack.addElement(new String(""));
								stackOffsetsStack.addElement(new Integer(index));
						}
						int next = Utils.nextOP(code, index);
						if (next <= index)
							break;
						index = next;
					}

					// offset is the code position of the last call seen, so the sources are tied
					// to that call's name and descriptor.
					if (ret != 0) {
						int j = offset;
						ref = (code[j + 1] & 255) << 8 | code[j + 2] & 255;
						String descriptor = method.getMemberRef(ref).getDescriptor();
						String methodName = method.getMemberRef(ref).getMemberName();
						for (int k = 0; k < typeStack.size(); ++k) {
							// Placeholders are skipped, and so are offsets already recorded in
							// this method, so the same load does not count twice.
							if (((String) typeStack.elementAt(k)).equals("") || stackOffsets.contains((Integer) stackOffsetsStack.elementAt(k)))
								continue;
							sourcesVector.addElement(typeStack.elementAt(k));
							stackOffsets.addElement((Integer) stackOffsetsStack.elementAt(k));
							sites.addElement(new ParameterUsage(stripPackage((String) typeStack.elementAt(k)), new StringBuffer(String.valueOf(target)).append(".").append(methodName).toString(), new StringBuffer(String.valueOf(getHandle())).append(".").append(method.getName()).toString()));

							boolean bl = true;
							if (descriptor.startsWith("(")) {
								// Strips the '(' and the last character, leaving the parameters
								// and the return type for tokenizing.
								descriptor = descriptor.substring(1, descriptor.length() - 1);
							}
							StringTokenizer tokenizer = new StringTokenizer(descriptor, ";");
							while (tokenizer.hasMoreTokens()) {
								String typeName = tokenizer.nextToken();
								String returnTypeName = "";
								typeName = Utils.trimType(typeName);
								if (typeName.indexOf(")") != -1) {
									returnTypeName = typeName.substring(typeName.indexOf(")") + 1);
									typeName = typeName.substring(0, typeName.indexOf(")"));
								}
								// Any parameter outside java.lang, or a return type that does not
								// trim to empty, clears bl. In that case the method name is not
								// added as a qualifier.
								if (!typeName.startsWith("java.lang.") && !typeName.equals("")) {
									bl = false;
									break;
								}
								if (!returnTypeName.equals("") && !Utils.trimType(returnTypeName).equals(""))
									bl = false;
							}
							// Pads qualifiers with empty lists so that the index found for a
							// source below exists.
							if (qualifiers.size() < sourcesVector.size()) {
								for (int kk = qualifiers.size(); kk < sourcesVector.size(); ++kk) {
									qualifiers.addElement(new Vector());
								}
							}
							if (bl) {
								((Vector) qualifiers.elementAt(sourcesVector.indexOf(typeStack.elementAt(k)))).addElement(methodName);
							}

						}

						index = Utils.nextOP(code, j);
						// A checkcast after the call (opcode 192, the same opcode recordArgSource
						// treats as checkcast) records the cast class as another source, unless it
						// is a filtered "java." type.
						if ((code[index] & 0xFF) == 192) {
							ref = (code[index + 1] & 255) << 8;
							ref |= code[index + 2] & 255;
							String className = classFile.getClassRefAt(ref);
							if (className.startsWith("[") || className.endsWith(";")) {
								className = Utils.trimType(className);
							}
							if (!className.startsWith("java.") || includeJavaTypes) {
								sourcesVector.addElement(className);
								stackOffsets.addElement(new Integer(index));
								sites.addElement(new ReturnTypeRecord(stripPackage(className), new StringBuffer(String.valueOf(target)).append(".").append(methodName).toString(), new StringBuffer(String.valueOf(getHandle())).append(".").append(method.getName()).toString()));
							}
						}
					}
				}
			}
			// Continues after the last instruction the inner simulation reached; the loop ends at
			// the end of the code or of length, or when the position stops advancing.
			pos = Utils.nextOP(code, index);
		} while (pos < code.length && pos > index && pos < length);
	}

	/**
	 * Records the type of the specified local variable reference.
	 * 
	 * @param sources
	 *            the vector that holds argument sources
	 * @param code
	 *            the method's code array
	 * @param previousIndex
	 *            the type reference location
	 * @param currentIndex
	 *            the location to record the local var type at
	 * @param method
	 *            the enclosing method
	 */
	public void recordArgSource(Vector sources, byte[] code, int previousIndex, int currentIndex, BytecodeMethod method) {
		// Acts only when the instruction at currentIndex is opcode 58, 75, 76, 77 or 78. Opcode 58
		// takes the slot from its operand byte; the others give the opcode minus 75, so 76 gives
		// slot 1.
		if ((code[currentIndex] & 255) == 58 || (code[currentIndex] & 255) == 75 || (code[currentIndex] & 255) == 76 || (code[currentIndex] & 255) == 77 || (code[currentIndex] & 255) == 78) {

			int j;
			if ((code[currentIndex] & 255) == 58) {
				j = (int) code[currentIndex + 1] & 0xFF;
			} else {
				j = (int) (code[currentIndex] - 75);
			}
			// make sure we have a vector big enough...
			if (sources.size() <= j) {
				for (int i = sources.size(); i <= j; ++i) {
					sources.addElement(null);
				}
			}
			// find the originating type...
			int ref = (code[previousIndex + 1] & 255) << 8;
			ref |= code[previousIndex + 2] & 255;
			if ((code[previousIndex] & 0xFF) == 183) {
				// invokespecial
				sources.insertElementAt(method.getMemberRef(ref).getOwner(), j);
			}
			if ((code[previousIndex] & 255) == 182 || (code[previousIndex] & 255) == 184 || (code[previousIndex] & 255) == 183 || (code[previousIndex] & 255) == 185) {
				String name = method.getMemberRef(ref).getDescriptor();
				// The origin's descriptor text after ')' is trimmed to give the call's return
				// type.
				sources.insertElementAt(Utils.trimType(name.substring(name.indexOf(")") + 1)), j);
			}
			// record the type of the local variable...
			if ((code[previousIndex] & 255) == 192) {// checkcast
				sources.insertElementAt(classFile.getClassRefAt(ref), j);
			}
			// getfield
			if ((code[previousIndex] & 255) == 180) {
				// A field origin is recorded as "name;descriptor" rather than as a bare type.
				sources.insertElementAt(new StringBuffer(String.valueOf(method.getMemberRef(ref).getMemberName())).append(";").append(method.getMemberRef(ref).getDescriptor()).toString(), j);
			}
		}
	}

	public final String getClassName() {
		// Cached on first call; load calls this method, so the cache is filled once parsing has
		// run.
		if (className == null)
			className = classFile.getClassName();
		return className;
	}

	public String getSuperName() {
		// Returns the reader's raw value, so the NONE marker that load turns into null in
		// superName can appear here.
		return classFile.getSuperName();
	}

	public String getPackageName() {
		return Utils.getParentName(classFile.getClassName());
	}

	public String[] getInterfaceNames() {
		return classFile.getInterfaceNames();
	}

	/**
	 * Refines the association ends of the fields from the collected field
	 * accesses.
	 */
	private void refineFieldAccess(IReverseManager manager) {
		BytecodeMethod[] originaBytecodeMethods = classFile.getMethods();
		BytecodeMethod[] clonedBytecodeMethods = new BytecodeMethod[originaBytecodeMethods.length];
		System.arraycopy(originaBytecodeMethods, 0, clonedBytecodeMethods, 0, originaBytecodeMethods.length);
		for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
			FieldInfo fieldInfo = (FieldInfo) iterator.next();
			fieldInfo.collectGetterSites(manager, clonedBytecodeMethods);
		}
		for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
			FieldInfo fieldInfo = (FieldInfo) iterator.next();
			// Classes start out ordered and interfaces unordered; writes outside entry methods can
			// turn ordered off.
			boolean ordered = !isInterface;
			boolean multiValued = false;
			Vector entryMethods = new Vector();
			fieldInfo.collectSetterSites(manager, clonedBytecodeMethods);
			// skip the fields without associations.
			if (fieldInfo.associations.isEmpty())
				continue;

			// recursives holds the methods that write the field right after opcode 1, and
			// accessores holds the other writers, as filled by trackFieldAccess.
			List directPuts = fieldInfo.recursives;
			List indirectPuts = fieldInfo.accessores;

			for (int i = 0; i < directPuts.size(); ++i) {
				String putAccessString = (String) directPuts.get(i);
				// Keys look like "name.descriptor". A key with no '.' marks the field unordered
				// and multi-valued at once.
				int index = putAccessString.indexOf(".");
				if (index == -1) {
					ordered = false;
					multiValued = true;
					break;
				}
				// Only the method name before the first '.' is compared with entryNames;
				// "setX.(Lp/A;)V" gives "setX".
				putAccessString = putAccessString.substring(0, index);
				// writes done by constructors and entry methods keep the field
				// ordered.
				if (entryNames.contains(putAccessString) || putAccessString.equals("<init>"))
					continue;
				// The first such write outside constructors and entry methods decides; the loop
				// stops there.
				ordered = false;
				multiValued = true;
				if (!entryMethods.contains(putAccessString))
					entryMethods.addElement(putAccessString);
				break;
			}

			for (int i = 0; i < indirectPuts.size(); ++i) {
				String putAccessString = (String) indirectPuts.get(i);
				putAccessString = putAccessString.substring(0, putAccessString.indexOf("."));
				// Each writer outside constructors and entry methods makes the field multi-valued,
				// and its name is kept once in entryMethods, which later become the qualifiers.
				if (entryNames.contains(putAccessString) || putAccessString.equals("<init>"))
					continue;
				multiValued = true;
				if (entryMethods.contains(putAccessString))
					continue;
				entryMethods.addElement(putAccessString);
			}

			// A non-array field stays ordered only if every entry method key is in indirectPuts
			// itself, or calls a method whose key is in indirectPuts.
			if (!fieldInfo.typeName.startsWith("[") && ordered) {
				Enumeration enumeration = methodReferences.keys();

				Loop: while (enumeration.hasMoreElements()) {
					String putAccessKey = (String) enumeration.nextElement();
					boolean findAccessKey = false;
					if (indirectPuts.contains(putAccessKey)) {
						findAccessKey = true;
					} else {
						// dig the access from nested-invocations in the accessor
						Vector methodCalls = (Vector) methodReferences.get(putAccessKey);
						for (int m = 0; m < methodCalls.size(); ++m) {
							if (indirectPuts.contains(methodCalls.elementAt(m))) {
								findAccessKey = true;
								break;
							}
						}
					}
					if (!findAccessKey) {
						ordered = false;
						break Loop;
					}
				}
				for (Iterator it = fieldInfo.associations.iterator(); it.hasNext();) {
					AssociationEnd or = (AssociationEnd) it.next();

					or.setOrdered(ordered);
					if (!ordered) {
						// When unordered, the callers map at index 2 gets an entry for each direct
						// writer, with an empty map as value.
						Map map = or.callers.maps[2];

						for (int m = 0; m < directPuts.size(); ++m) {
							map.put((String) directPuts.get(m), Collections.EMPTY_MAP);
						}
					}

					if (multiValued) {
						or.multiValued = Boolean.TRUE;
						// Multi-valued ends take entryMethods as qualifiers. Indirect writers that
						// are not entry method keys go into the callers map at index 3.
						or.qualifiers = entryMethods;
						Map map = or.callers.maps[3];

						for (int m = 0; m < indirectPuts.size(); ++m) {
							String accessString = (String) indirectPuts.get(m);
							if (!methodReferences.containsKey(accessString)) {
								map.put(accessString, Collections.EMPTY_MAP);
							}
						}
					} else {
						or.multiValued = Boolean.FALSE;
					}

					// For private fields this looks for a method that exposes the field. Either a
					// method named in the qualifiers has a non-final descriptor token equal to the
					// field name, or Utils.isReturnFieldMethod accepts a method with code. If
					// neither is found, the end is marked self-accessed and not exposed.
					if ((fieldInfo.flags & Flags.AccPrivate) != 0) {
						String fieldName, fieldTypeName;
						boolean unaccessable = true;
						fieldName = fieldInfo.getName();
						fieldTypeName = Utils.trimType(fieldInfo.getHandle());

						testFrom: for (int natural = 0; natural < clonedBytecodeMethods.length; ++natural) {
							String name = clonedBytecodeMethods[natural].getName();

							if (or.qualifiers.contains(name)) {
								String md = clonedBytecodeMethods[natural].getDescriptor();

								if (md.startsWith("(")) {
									md = md.substring(1, md.length() - 1);
								}

								StringTokenizer tokenizer = new StringTokenizer(md, ";)");
								while (tokenizer.hasMoreTokens()) {
									String type = tokenizer.nextToken();
									type = Utils.trimType(type);
									// Only tokens with more tokens after them are compared, so the
									// return type is not checked.
									if (tokenizer.hasMoreTokens()) {
										if (type.equals(fieldName)) {
											unaccessable = false;
											// this field is accessed in an
											// invocation, break out from the
											// search of this field.
											break testFrom;
										}
									}
								}
							}

							byte[] code = clonedBytecodeMethods[natural].getCode();

							if (unaccessable && code != null) {
								if (Utils.isReturnFieldMethod(clonedBytecodeMethods[natural], fieldTypeName)) {
									// direct access of field
									unaccessable = false;
									break;
								}
							}
						}

						if (unaccessable) {
							or.isSelfAccess = Boolean.TRUE;
							or.exposed = Boolean.FALSE;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true if this class looks like a container: it has isEmpty and
	 * size methods plus add/remove and iterator methods or qualified get and
	 * put methods, and none of its methods uses types outside java.lang and
	 * java.util.
	 */
	public boolean isContainerClass() {
		BytecodeMethod[] bytecodeMethods = classFile.getMethods();
		// has a empty container
		boolean hasContainerEmpty = false;
		// has a size method
		boolean hasContainerSize = false;
		// has iterator
		boolean hasIterator = false;
		// collection add or remove
		boolean hasCollectionAdd = false;
		// qualifier get
		boolean hasQualifierGet = false;
		// qualifier put
		boolean hasQualifierPut = false;

		for (int i = 0; i < bytecodeMethods.length; ++i) {
			String descriptor = bytecodeMethods[i].getDescriptor();
			String d = descriptor;
			if (d.startsWith("(")) {
				d = d.substring(1);
			}
			StringTokenizer tokenizer = new StringTokenizer(d, ");");
			while (tokenizer.hasMoreTokens()) {
				String typeName = tokenizer.nextToken();

				// Tokens that trim to the empty string, such as primitive codes, are skipped.
				if ((typeName = Utils.trimType(typeName)) == "")
					continue;

				if (!(typeName.startsWith("java.lang.") || typeName.startsWith("java.util."))) {
					return false;
				}
			}
			String todoAnalysisDescriptor = bytecodeMethods[i].getDescriptor();
			if (MethodSignatureAnalyzer.isContainerIsEmpty(todoAnalysisDescriptor, descriptor)) {
				hasContainerEmpty = true;
			} else if (MethodSignatureAnalyzer.isContainerSize(todoAnalysisDescriptor, descriptor)) {
				hasContainerSize = true;
			} else if (MethodSignatureAnalyzer.isIteratorMethod(todoAnalysisDescriptor, descriptor)) {
				hasIterator = true;
			} else if (MethodSignatureAnalyzer.isCollectionAddRemove(todoAnalysisDescriptor, descriptor)) {
				hasCollectionAdd = true;
			} else if (MethodSignatureAnalyzer.isQualifierGet(todoAnalysisDescriptor, descriptor)) {
				hasQualifierGet = true;
			} else if (MethodSignatureAnalyzer.isQualifierPut(todoAnalysisDescriptor, descriptor)) {
				hasQualifierPut = true;
			}
		}
		// Needs both an isEmpty and a size method, plus either add/remove with an iterator, or
		// both qualified get and put.
		return (hasContainerEmpty && hasContainerSize && ((hasCollectionAdd && hasIterator) || (hasQualifierGet && hasQualifierPut)));
	}

	private BytecodeMethod findMethod(String methodName) {
		// A linear search comparing each "name.descriptor" key; it returns null when nothing
		// matches, and the builders below receive that null as is.
		BytecodeMethod[] bytecodeMethods = classFile.getMethods();
		for (int i = 0; i < bytecodeMethods.length; ++i) {
			String method = new StringBuffer(String.valueOf(bytecodeMethods[i].getName())).append(".").append(bytecodeMethods[i].getDescriptor()).toString();
			if (!method.equals(methodName))
				continue;
			return bytecodeMethods[i];
		}
		return null;
	}

	public ReverseAssociation buildCallerRecord(IReverseManager manager, String methodName, String ownerClassTypeName, MethodInfo methodInfo) {
		BytecodeMethod method = findMethod(methodName);
		return CallerRecordBuilder.INSTANCE.buildFieldWriter(manager, method, ownerClassTypeName, methodInfo);
	}

	public ReverseAssociation buildAccessorRecord(IReverseManager manager, String methodName, String ownerClassTypeName, MethodInfo methodInfo) {
		BytecodeMethod method = findMethod(methodName);
		return AccessorRecordBuilder.INSTANCE.buildFieldReader(manager, method, ownerClassTypeName, methodInfo);
	}

	public ReverseAssociation buildFieldCallerRecord(IReverseManager manager, String methodName, String ownerClassTypeName, FieldInfo fieldInfo) {
		BytecodeMethod method = findMethod(methodName);
		return FieldCallerRecordBuilder.INSTANCE.analyzeMethod(manager, method, ownerClassTypeName, fieldInfo);
	}

	public ReverseAssociation buildFieldAccessorRecord(IReverseManager manager, String methodName, String ownerClassTypeName, FieldInfo fieldInfo) {
		BytecodeMethod method = findMethod(methodName);
		return FieldAccessorRecordBuilder.INSTANCE.buildAccessor(manager, method, ownerClassTypeName, fieldInfo);
	}

	/**
	 * Collects ReverseAssociation records for one field and resolves them into one association.
	 * Caller strings that contain '-' are read as "Class-method.descriptor" from another class;
	 * any other string is a method key of this class. The first step uses the setter callers.
	 * Getter callers, putter callers and put callers are added only when that first step produced
	 * something.
	 */
	public void attachFieldRefs(IReverseManager manager, FieldInfo fieldInfo) {
		List list = new ArrayList();

		for (Iterator iterator = fieldInfo.getSetterCallers().iterator(); iterator.hasNext();) {
			String method = (String) iterator.next();
			int index = method.indexOf("-");
			if (index != -1) {
				String remoteClassTypeName = method.substring(0, index);
				String methodHandle = method.substring(index + 1);
				ClassifierInfo remoteClazz = (ClassifierInfo) manager.findClassifier(remoteClassTypeName);
				// The remote class is found by the part before '-', and asked for the field-caller
				// association of the method handle after it.
				ReverseAssociation fieldCaller = remoteClazz.getFieldCallerAssociation(manager, methodHandle, getClassName(), fieldInfo);
				if (fieldCaller != null)
					list.add(fieldCaller);
			} else {
				ReverseAssociation fieldCaller = buildFieldCallerRecord(manager, method, getClassName(), fieldInfo);
				if (fieldCaller != null) {
					list.add(fieldCaller);
				}
			}
		}

		/* callers of the getter methods */
		if (!AssociationResolver.isEmptyList(list)) {
			for (Iterator iterator = fieldInfo.getGetterMethods().iterator(); iterator.hasNext();) {
				String accessorMethod = (String) iterator.next();
				// Getter keys are looked up in methods, so they must use the "name.descriptor"
				// form stored by load.
				MethodInfo methodInfo = (MethodInfo) methods.get(accessorMethod);
				for (Iterator iterator1 = methodInfo.callers.iterator(); iterator1.hasNext();) {
					String method = (String) iterator1.next();
					int index = method.indexOf("-");
					if (index != -1) {
						String remoteClassTypeName = method.substring(0, index);
						String methodHandle = method.substring(index + 1);
						ClassifierInfo remoteClazz = (ClassifierInfo) manager.findClassifier(remoteClassTypeName);
						ReverseAssociation accessor = remoteClazz.getAccessorAssociation(methodHandle, getClassName(), methodInfo);
						if (accessor != null)
							list.add(accessor);
					}
				}
			}
		}

		// The list is checked again, now including any getter accessors, before putter callers and
		// put callers are added.
		if (!AssociationResolver.isEmptyList(list)) {
			for (Iterator iterator = fieldInfo.getPutterMethods().iterator(); iterator.hasNext();) {
				String accessorMethod = (String) iterator.next();
				MethodInfo methodInfo = (MethodInfo) methods.get(accessorMethod);

				for (Iterator iterator1 = methodInfo.callers.iterator(); iterator1.hasNext();) {
					String method = (String) iterator1.next();
					int index = method.indexOf("-");
					if (index != -1) {
						String remoteClassTypeName = method.substring(0, index);
						String methodHandle = method.substring(index + 1);
						ClassifierInfo remoteClazz = (ClassifierInfo) manager.findClassifier(remoteClassTypeName);
						ReverseAssociation caller = remoteClazz.getCallerAssociation(methodHandle, getClassName(), methodInfo);
						if (caller != null)
							list.add(caller);
					}
				}
			}

			for (Iterator iterator = fieldInfo.getPutCallers().iterator(); iterator.hasNext();) {
				String method = (String) iterator.next();
				int index = method.indexOf("-");
				if (index != -1) {
					// For a remote entry only the method part is used, and the accessor is built
					// with this class's own builder.
					ReverseAssociation accessor = buildFieldAccessorRecord(manager, method.substring(index + 1), getClassName(), fieldInfo);
					if (accessor != null)
						list.add(accessor);
				} else {
					ReverseAssociation accessor = buildFieldAccessorRecord(manager, method, getClassName(), fieldInfo);
					if (accessor != null)
						list.add(accessor);
				}
			}
		}

		if (list.size() > 0) {
			ResolvedAssociation or = AssociationResolver.resolveAssociation(manager, list);
			if (or != null) {
				// An existing first end receives the resolution; otherwise a new end built from it
				// is appended.
				if (fieldInfo.associations.size() > 0) {
					((AssociationEnd) fieldInfo.associations.get(0)).setResolved(or);
				} else {
					AssociationEnd association = new AssociationEnd(or);
					fieldInfo.associations.add(association);
				}
			}
		}
	}

	/**
	 * Prints the callers recorded for the given field.
	 */
	public void dumpFieldCallers(IReverseManager manager, FieldInfo fieldInfo) {
		List list = new ArrayList();
		System.out.println(new StringBuffer(String.valueOf(getClassName())).append(" ").append(fieldInfo.fieldName).append(" ").append(fieldInfo.handle).toString());
		System.out.println(" getter method callers: ");
		for (Iterator iterator = fieldInfo.getGetterMethods().iterator(); iterator.hasNext();) {
			String methodHandle = (String) iterator.next();
			MethodInfo methodInfo = (MethodInfo) methods.get(methodHandle);
			System.out.println(new StringBuffer("  - ").append(methodHandle).toString());
			for (Iterator iterator2 = methodInfo.callers.iterator(); iterator2.hasNext();) {
				String method = (String) iterator2.next();
				int index = method.indexOf("-");
				if (index != -1) {
					String remoteClassTypeName = method.substring(0, index);
					methodHandle = method.substring(index + 1);
					ClassifierInfo remoteClazz = (ClassifierInfo) manager.findClassifier(remoteClassTypeName);
					System.out.println(new StringBuffer("     ").append(remoteClassTypeName).append(" -> ").append(methodHandle).toString());
					ReverseAssociation accessor = remoteClazz.getAccessorAssociation(methodHandle, getClassName(), methodInfo);
					if (accessor != null) {
						list.add(accessor);
						System.out.println(accessor);
					}
				}
			}
		}

		System.out.println(" get callers: ");
		for (Iterator iterator1 = fieldInfo.getSetterCallers().iterator(); iterator1.hasNext();) {
			String method = (String) iterator1.next();
			String methodHandle;
			int index = method.indexOf("-");
			if (index != -1) {
				String remoteClassTypeName = method.substring(0, index);
				methodHandle = method.substring(index + 1);
				ClassifierInfo remoteClazz = (ClassifierInfo) manager.findClassifier(remoteClassTypeName);
				System.out.println(new StringBuffer("     ").append(remoteClassTypeName).append(" -> ").append(methodHandle).toString());
				ReverseAssociation fieldCaller = remoteClazz.getFieldCallerAssociation(manager, methodHandle, getClassName(), fieldInfo);
				if (fieldCaller != null) {
					list.add(fieldCaller);
					System.out.println(fieldCaller);
				}
			} else {
				methodHandle = method;
				// Local entries print the cached className field, which load has filled.
				System.out.println(new StringBuffer("     ").append(className).append(" -> ").append(methodHandle).toString());
				ReverseAssociation fieldCaller = buildFieldCallerRecord(manager, methodHandle, getClassName(), fieldInfo);
				if (fieldCaller != null) {
					list.add(fieldCaller);
					System.out.println(fieldCaller);
				}
			}
		}

		System.out.println(" put method callers: ");
		for (Iterator iterator3 = fieldInfo.getPutterMethods().iterator(); iterator3.hasNext();) {
			String methodHandle = (String) iterator3.next();
			MethodInfo methodInfo = (MethodInfo) methods.get(methodHandle);
			System.out.println(new StringBuffer("  - ").append(methodHandle).toString());

			for (Iterator iterator4 = methodInfo.callers.iterator(); iterator4.hasNext();) {
				String method = (String) iterator4.next();
				int index = method.indexOf("-");
				if (index != -1) {
					String remoteClassTypeName = method.substring(0, index);
					methodHandle = method.substring(index + 1);
					System.out.println(new StringBuffer("     ").append(remoteClassTypeName).append(" -> ").append(methodHandle).toString());
				}
			}
		}
		System.out.println(" put callers: ");
		for (Iterator iterator = fieldInfo.getPutCallers().iterator(); iterator.hasNext();) {
			String method = (String) iterator.next();
			String methodHandle;
			int index = method.indexOf("-");
			if (index != -1) {
				String remoteClassTypeName = method.substring(0, index);
				methodHandle = method.substring(index + 1);
				System.out.println(new StringBuffer("     ").append(remoteClassTypeName).append(" -> ").append(methodHandle).toString());
			} else {
				methodHandle = method;
				System.out.println(new StringBuffer("     ").append(className).append(" -> ").append(methodHandle).toString());
				ReverseAssociation accessor = buildFieldAccessorRecord(manager, methodHandle, getClassName(), fieldInfo);
				if (accessor != null) {
					System.out.println(accessor);
				}
			}
		}
		System.out.println();
	}

	/**
	 * Registers this class with its supertypes.
	 */
	public void registerWithSupertypes(IReverseManager manager) {
		for (int i = 0; i < interfaceNames.length; ++i) {
			ClassifierInfo classifier = (ClassifierInfo) manager.findClassifier(interfaceNames[i]);
			if (classifier != null)
				classifier.addDependent(getClassName());
		}
		if (superName != null) {
			ClassifierInfo classifier = (ClassifierInfo) manager.findClassifier(superName);
			if (classifier != null)
				classifier.addDependent(getClassName());
		}
	}

	/**
	 * Updates the association ends of the fields from the classifiers of
	 * their types and the recorded field accesses.
	 */
	public void updateFieldFlags(IReverseManager manager) {
		for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
			FieldInfo fieldInfo = (FieldInfo) iterator.next();
			String fieldName = fieldInfo.getName();
			ClassifierInfo classifier = (ClassifierInfo) manager.findClassifier(fieldName);
			if (classifier != null) {
				// Only set when the manager finds a classifier; otherwise the value from earlier
				// passes stays.
				fieldInfo.multiValued = classifier.isInterfaceType();
			}

			if (fieldInfo.hasFieldUsage(manager))
				attachFieldRefs(manager, fieldInfo);

			for (Iterator it = fieldInfo.associations.iterator(); it.hasNext();) {
				AssociationEnd or = (AssociationEnd) it.next();

				if (fieldInfo.multiValued != Boolean.FALSE && !fieldName.equals(or.owner)) {
					fieldInfo.multiValued = Boolean.TRUE;
					or.setSingular(true);

					if (fieldInfo.accessores.size() > 0 || fieldInfo.recursives.size() > 0) {
						or.multiValued = Boolean.TRUE;
					}
				}

				// This runs after the block above may have set multiValued to TRUE, so it only
				// covers FALSE values and a null value whose end owner equals the field name.
				if (fieldInfo.multiValued != Boolean.TRUE) {
					or.setSingularValue(Boolean.FALSE);
					or.owner = fieldName;

					if (fieldInfo.accessores.size() > 0 || fieldInfo.recursives.size() > 0) {
						or.multiValued = Boolean.TRUE;
					}
				}

				// Ends still not multi-valued but with recorded field writers take those writers
				// as qualifiers, each entered into the callers map at index 3.
				if (or.multiValued != Boolean.TRUE && !fieldInfo.fieldWriters.isEmpty()) {
					or.multiValued = Boolean.TRUE;
					or.qualifiers = fieldInfo.fieldWriters;
					Map map = or.callers.maps[3];

					for (int i = 0; i < or.qualifiers.size(); ++i) {
						map.put(or.qualifiers.get(i), Collections.EMPTY_MAP);
					}
				}
			}
		}
	}

	/**
	 * Collects the dependencies of this class that the manager's dependency
	 * definition asks for.
	 */
	private void collectDependencies(IReverseManager manager) {
		IDependencyDefinition dependencyDefinition = manager.getDependencyDefinition();
		if (dependencyDefinition == null)
			return;
		if (dependencyDefinition.captureInheritance()) {
			if (superName != null) {
				dependencies.addGeneralization(superName);
			}
			if (interfaceNames != null) {
				for (int i = 0; i < interfaceNames.length; ++i) {
					// An interface extending interfaces records generalizations; a class
					// implementing them records realizations.
					if (isInterface) {
						dependencies.addGeneralization(interfaceNames[i]);
					} else {
						dependencies.addRealization(interfaceNames[i]);
					}
				}
			}
		}
		if (dependencyDefinition.captureVariableTypeAccess()) {
			FieldEntry[] fieldEntries = classFile.getFields();
			for (int i = 0; i < fieldEntries.length; ++i) {
				String typeName = Utils.trimType(fieldEntries[i].getDescriptor());
				// Empty names, the class's own name and primitive signatures are excluded from
				// field usages.
				if (typeName.length() > 0 && !typeName.equals(className) && !Utils.isPrimitiveSignature(typeName)) {
					dependencies.addUsage(typeName);
				}
			}
		}
		try {
			BytecodeMethod[] noMethods = new BytecodeMethod[0];
			BytecodeMethod[] bytecodeMethods = classFile.getMethods();
			for (int i = 0; i < bytecodeMethods.length; ++i) {
				if (dependencyDefinition.captureClassReference()) {
					String[] references = bytecodeMethods[i].getReferencedTypes();
					for (int j = 0; j < references.length; ++j) {
						String typeName = Utils.trimType(references[j]);
						// Referenced types count both as usages and as class references; only
						// empty names and the class's own name are excluded, not primitives.
						if (typeName.length() > 0 && !typeName.equals(className)) {
							dependencies.addUsage(typeName);
							dependencies.addClassReference(typeName);
						}
					}
				}
				if (dependencyDefinition.captureVariableTypeAccess()) {
					String desc = bytecodeMethods[i].getDescriptor();
					String[] parameterTypes = Signature.getParameterTypes(desc);
					for (int j = 0; j < parameterTypes.length; ++j) {
						String typeName = Utils.trimType(parameterTypes[j]);
						if (typeName.length() > 0 && !typeName.equals(className) && !Utils.isPrimitiveSignature(typeName)) {
							dependencies.addUsage(typeName);
						}
					}
					String returnTypeName = Utils.trimType(Signature.getReturnType(desc));
					if (returnTypeName.length() > 0 && !returnTypeName.equals(className) && !Utils.isPrimitiveSignature(returnTypeName)) {
						dependencies.addUsage(returnTypeName);
					}
				}
				if (bytecodeMethods[i].getCode() != null) {
					if (dependencyDefinition.captureVariableTypeAccess()) {
						// Local variables are read only for methods with code, after the parameter
						// and return types of the same method.
						LocalVariable[] localVariables = bytecodeMethods[i].getLocalVariables();
						for (int j = 0; j < localVariables.length; ++j) {
							String typeName = Utils.trimType(localVariables[j].getDescriptor());
							if (typeName.length() > 0 && !typeName.equals(className) && !Utils.isPrimitiveSignature(typeName)) {
								dependencies.addUsage(typeName);
							}
						}
					}
					MethodDependencyCollector.INSTANCE.collect(bytecodeMethods[i], getClassName(), dependencies, dependencyDefinition, classFile);
				}
			}
			return;
		} catch (ClassFormatException e) {
			return;
		}
	}

	public IClassContentProvider getContentProvider() {
		return contentProvider;
	}
}
