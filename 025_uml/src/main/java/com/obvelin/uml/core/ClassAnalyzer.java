/*
 * Models one compiled class, read from its bytecode, as a classifier: which methods read and write
 * each field, which fields behave as properties or containers, and which other types the class
 * depends on. The constructor parses the bytes and load() indexes fields and methods.
 * analyze(context) then walks every method body, infers getter and setter properties, picks
 * constructors and qualifying static methods, derives the MemberInfo matchers of each field and
 * records dependencies. During the walks, reads, writes and calls that touch other classes are
 * registered on their classifiers through the IReverseManager, and addCaller, addGetField and
 * addPutField accept caller strings of the same form arriving from outside. linkFieldTypes and
 * collectFieldAccessors read those caller lists, so they see only entries registered before they
 * run.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IClassContentProvider;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IDependencyDefinition;
import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;
import com.obvelin.uml.common.jre.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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
 * All analysis state sits in public mutable fields that the context and other classifiers read and
 * change. COLLECTION_METHODS and IGNORED_TYPE are used unqualified, so they come from the
 * implemented interfaces or from HandleBasedObject.
 */
public class ClassAnalyzer extends HandleBasedObject implements
        Analyzable, Constants, Cloneable, CollectionMethodRegistry {

    /**
     * Set from the class access flags in load(). It decides which code-less methods count as
     * accessor candidates in analyze, the starting read-only state in resolveFieldDependencies,
     * and whether interfaces land in the first or second dependency slot.
     */
    public boolean isInterface = false;

    /**
     * Parsed bytecode. Every scan rereads methods and fields from it instead of keeping copies,
     * and getClassName, getSuperName and getInterfaceNames read through to it.
     */
    public ClassFileReader classFile;
    /**
     * Supplies the class bytes, which are read once in the constructor.
     */
    public IClassContentProvider contentProvider;

    /**
     * Filled by collectFieldTypes. Static fields whose type is empty are never added, and java.*
     * types are left out while includeJdkTypes is false.
     */
    public List staticFields = new ArrayList();
    /**
     * Besides one entry per declared field, registerGetter adds entries for getter-derived
     * properties that have no backing field, so not every value stands for a real field.
     */
    public Hashtable fields; // maps String name --> ReversedProperty
    public String superName;
    public String[] interfaceNames;
    /**
     * A set, so adding a type twice keeps one entry; getReferences copies the entries into an
     * array in the set's iteration order.
     */
    public HashSet referencedTypes = new HashSet();
    public int flags;
    /**
     * Filled once in load(). addCaller appends caller strings to an entry's items, and
     * collectFieldAccessors and dumpFieldCallers look up getter and setter signatures here, so
     * those must use the same name.descriptor form.
     */
    public Hashtable methods; // maps String signature --> QualifiedNameParts

    /**
     * Filled by collectDependencies, with each kind of relation kept in its own slot (first,
     * second, fifth, eighth).
     */
    public ElementSetHolder dependencies = new ElementSetHolder();

    /**
     * Names, not signatures, of non-private constructors and of qualifying public static methods,
     * set by collectMethods. A class with several constructors gets several '<init>' entries.
     * resolveFieldDependencies tests writer names against this list.
     */
    public List methodNames = new ArrayList();

    /**
     * Key is the 'name.descriptor' of each method added to methodNames; the value is the Vector of
     * same-class methods it invokes, in bytecode order, repeats included.
     */
    private Hashtable methodDependencies = new Hashtable();

    /**
     * Cached by getClassName. load() already fills it through getHandle, so the other methods find
     * it set.
     */
    public String className;
    /**
     * The handle with '$' turned into '_': a handle 'Outer$Inner' gives 'Outer_Inner'.
     */
    public String safeName;

    /**
     * True when the class name contains '$'.
     */
    public boolean isNested;

    /**
     * Static, so one setting covers every analyzer. While it is false, types starting with 'java.'
     * are dropped in collectFieldTypes and collectArgumentSources, except for a field that
     * collectFieldTypes has shown to be used through collection calls.
     */
    public static boolean includeJdkTypes = false;

    /**
     * Parses the bytes at once and indexes them through load(). An IOException from either step
     * propagates, so no instance is created.
     */
    public ClassAnalyzer(IClassContentProvider contentProvider)
            throws IOException {
        this.contentProvider = contentProvider;
        classFile = new ClassFileReader(this.contentProvider.getBytecodes());
        load();
    }

    /**
     * Builds the lookup tables the other methods rely on. Calling it again replaces fields and
     * methods with fresh tables, which drops getter-derived properties and recorded callers, but
     * it leaves methodNames, staticFields and dependencies as they are.
     */
    public void load() throws IOException {

        // getHandle caches the simple name on its first call, so this call also fixes the handle
        // for the rest of the object's life.
        safeName = getHandle().replace('$', '_');
        if (getClassName().indexOf("$") != -1) {
            isNested = true;
        } else {
            isNested = false;
        }
        isInterface = (classFile.getAccessFlags() & Flags.AccInterface) != 0;
        FieldInfo[] fields = classFile.getFields();
        // Each ReversedProperty starts from the field's name, descriptor and index; its reader and
        // writer lists are filled later by the scans.
        this.fields = new Hashtable(fields.length);
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            this.fields.put(name, new ReversedProperty(name, fields[i]
                    .getDescription(), fields[i].getIndex()));
        }
        MethodInfo[] methods = classFile.getMethods();
        this.methods = new Hashtable(methods.length);
        for (int i = 0; i < methods.length; i++) {
            // Keys join the method name and its descriptor, so they read like
            // "getItems.()Ljava.util.List;". Overloads stay apart because the
            // descriptor is part of the key.
            String signature = new StringBuilder().append(methods[i].getMethodName()).append(".").append(methods[i].getMethodDescriptor()).toString();
            // The access flags travel with the entry, and its items list collects caller strings
            // through addCaller.
            QualifiedNameParts methodInfo = new QualifiedNameParts(signature,
                    methods[i].getMethodAccessFlags());
            this.methods.put(signature, methodInfo);
        }
        interfaceNames = classFile.getInterfaceNames();
        superName = classFile.getSuperName();
        // A superclass equal to IGNORED_TYPE is stored as null, so collectDependencies and
        // propagateToSupertypes skip it. getSuperName() still reads the raw value from classFile,
        // so the methods that call it (addCaller, addPutField, addGetField, isSubtypeOf) still see
        // it.
        if (superName != null && superName.equals(IGNORED_TYPE)) {
            superName = null;
        }
    }

    public void addReference(String referencedType) {
        referencedTypes.add(referencedType);
    }

    public String[] getReferences() {
        String[] result = new String[referencedTypes.size()];
        referencedTypes.toArray(result);
        return result;
    }

    /**
     * setter is a caller string such as 'com.x.Other-run.()V'. When this class declares the field,
     * the caller goes into its extraMembers once. Any other name is handed to the superclass
     * classifier through registerPutField, and it is dropped when the context has no classifier
     * for the superclass.
     */
    public void addPutField(IReverseManager context, String field, String setter) {
        ReversedProperty fieldInfo = (ReversedProperty) fields.get(field);
        if (fieldInfo == null) {
            IClassifier superClassifier = context.findClassifier(getSuperName());
            if (superClassifier != null) {
                superClassifier.registerPutField(field, setter);
            }
        } else {
            if (!fieldInfo.extraMembers.contains(setter)) {
                fieldInfo.extraMembers.add(setter);
            }
        }
    }

    /**
     * Same scheme as addPutField, but for reads: a declared field collects the getter string once
     * in seedMembers, and any other name is passed to the superclass classifier.
     */
    public void addGetField(IReverseManager context, String field, String getter) {
        ReversedProperty fieldInfo = (ReversedProperty) fields.get(field);
        if (fieldInfo == null) {
            IClassifier superClassifier = context.findClassifier(getSuperName());
            if (superClassifier != null) {
                superClassifier.registerGetField(field, getter);
            }
        } else {
            if (!fieldInfo.seedMembers.contains(getter)) {
                fieldInfo.seedMembers.add(getter);
            }
        }
    }

    /**
     * Records that callee invokes the method keyed by calledMethodSignature ('name.descriptor'). A
     * method declared here collects the callee once in its items. An unknown signature is handed
     * to the superclass classifier and to every interface classifier the context resolves, because
     * the call may target an inherited declaration. For example, a call to 'size.()I' that this
     * class does not declare reaches both its superclass and its interfaces.
     */
    public void addCaller(IReverseManager context,
            String calledMethodSignature, String callee) {
        QualifiedNameParts calledMethod = (QualifiedNameParts) methods
                .get(calledMethodSignature);
        if (calledMethod == null) {
            String superName = getSuperName();
            if (superName != null) {
                IClassifier superClassifier = context.findClassifier(superName);

                if (superClassifier != null) {
                    superClassifier.registerCaller(calledMethodSignature, callee);
                }
            }
            String[] iName = getInterfaceNames();

            for (int i = 0; i < iName.length; i++) {
                IClassifier interfaceClassifier = context.findClassifier(iName[i]);

                if (interfaceClassifier != null) {
                    interfaceClassifier.registerCaller(calledMethodSignature, callee);
                }
            }
        } else {
            if (!calledMethod.items.contains(callee)) {
                calledMethod.items.add(callee);
            }
        }
    }

    /**
     * signature[0] is the method name and signature[1] its descriptor. The first method that
     * matches both and has code is turned into a block by BytecodeFlowAnalyzer. Matches without
     * code and unknown signatures fall through to the shared BlockStatement.INSTANCE.
     */
    public IBlock getMethodBody(String[] signature) {

        MethodInfo[] methods = classFile.getMethods();

        for (int i = 0; i < methods.length; i++) {
            MethodInfo m = methods[i];

            if (m.getMethodName().equals(signature[0])
                    && m.getMethodDescriptor().equals(signature[1])
                    && m.getCode() != null) {
                return BytecodeFlowAnalyzer.INSTANCE.buildBlock(getClassName(),
                        m, classFile.getFields());
            }
        }
        return BlockStatement.INSTANCE;
    }

    /**
     * An exact name match counts as a subtype, and so does a match through the superclass or any
     * interface the context can resolve.
     */
    public boolean isSubtypeOf(IReverseManager context, String aType) {

        if (getClassName().equals(aType)) {
            return true;
        } else {
            String superName = getSuperName();
            if (superName != null) {
                IClassifier superClassifier = context.findClassifier(superName);

                // Supertypes the context cannot resolve are skipped, so a type reachable only
                // through a class outside the context is reported as not a subtype.
                if (superClassifier != null && superClassifier.isCompatibleType(aType)) {
                    return true;
                }
            }

            String[] iName = getInterfaceNames();

            for (int i = 0; i < iName.length; i++) {
                String name = iName[i];

                if (superName != null) {
                    IClassifier interfaceClassifier = context.findClassifier(name);

                    if (interfaceClassifier != null && interfaceClassifier.isCompatibleType(aType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Order matters here. The getter pass must finish before the setter pass, because
     * registerSetter only matches properties that already exist, and registerGetter creates some
     * of them. collectMethods and collectFieldTypes fill methodNames, methodDependencies and
     * rp.typeMatchers, which resolveFieldDependencies reads. Dependency collection and propagation run
     * even in dependency-only mode.
     */
    public void analyze(IReverseManager context) {
        // All property, method and field-type inference sits behind this check.
        if (!context.isCaptureDependencyOnly()) {
            MethodInfo[] methodInfos = classFile.getMethods();
            for (int i = 0; i < methodInfos.length; i++) {
                MethodInfo m = methodInfos[i];
                byte[] code = m.getCode();
                int flags = m.getMethodAccessFlags();
                if (code != null) {
                    // Each method body is walked from offset 0 to its end. The walk fills members,
                    // declaredMethods and inheritedMethods of the class's own fields, and
                    // registers reads, writes and calls on other classes' classifiers.
                    scanFieldAccesses(context, 0, code, m, code.length, false);
                } else {
                    // A method without code is a getter candidate only when it is abstract or a
                    // non-static interface method.
                    if (Flags.isAbstract(flags) || (isInterface && !Flags.isStatic(flags))) { // ignore static interface methods
                        registerGetter(m);
                    }
                }
            }

            // Unlike the getter pass, this one does not check for code; only the abstract or
            // interface test applies.
            for (int i = 0; i < methodInfos.length; i++) {
                MethodInfo m = methodInfos[i];
                int flags = m.getMethodAccessFlags();
                if (Flags.isAbstract(flags) || (isInterface && !Flags.isStatic(flags))) { // ignore static interface methods
                    registerSetter(m);
                }
            }

            collectMethods();
            collectFieldTypes(context);
            resolveFieldDependencies(context);
        }
        collectDependencies(context);
        propagateToSupertypes(context);
    }

    public String getSafeName() {
        return safeName;
    }

    /**
     * Flattens every field's typeMatchers into one Vector in Hashtable iteration order, which has
     * no tie to the order in which fields are declared.
     */
    public Vector getFieldDependencies() {
        Vector result = new Vector();

        Collection c = fields.values();
        for (Iterator i = c.iterator(); i.hasNext();) {
            ReversedProperty info = (ReversedProperty) i.next();
            result.addAll(info.typeMatchers);
        }
        return result;
    }

    @Override
    public String toString() {
        String classDesc = classFile.getClassName() + ":";
        return new StringBuilder().append(classDesc).append(staticFields.toString()).append(fields.toString()).append(methodNames.toString()).toString();
    }

    public ClassFileReader getClassFile() {
        return classFile;
    }

    @Override
    public String getHandle() {
        // Computed once from the class name and kept in handle afterwards.
        if (handle == null) {
            handle = getSimpleName(getClassName());
        }
        return handle;
    }

    /**
     * Returns the text after the last '.', or the whole string when there is none:
     * 'com.x.Outer$Inner' gives 'Outer$Inner' and 'Foo' gives 'Foo'. A name that uses '/'
     * separators comes back unchanged.
     */
    public static String getSimpleName(String fqc) {
        int index = fqc.lastIndexOf(".");

        if (index < 0) {
            return fqc;
        }
        return fqc.substring(index + 1);
    }

    /**
     * Fills methodNames and methodDependencies from two kinds of method that have code:
     * non-private constructors, and public static methods that pass the descriptor test below. For
     * each one it records the same-class methods it invokes, so that resolveFieldDependencies can
     * accept a field written one call away from it.
     */
    private void collectMethods() {

        String className = getClassName();

        MethodInfo[] methodInfos = classFile.getMethods();

        for (int j = 0; j < methodInfos.length; j++) {
            int flags = methodInfos[j].getMethodAccessFlags();
            byte[] code = methodInfos[j].getCode();
            // 1. Non-private constructors
            if (code != null) {
                if ("<init>".equals(methodInfos[j].getMethodName())
                        && (flags & Flags.AccPrivate) == 0) {
                    methodNames.add(methodInfos[j].getMethodName());
                    Vector callers = new Vector();

                    collectCallerNames(0, code, methodInfos[j], code.length,
                            this.className, callers);

                    methodDependencies.put(new StringBuilder().append(methodInfos[j].getMethodName()).append(".").append(methodInfos[j].getMethodDescriptor()).toString(),
                            callers);
                } else // 2. Public static methods
                if ((flags & Flags.AccPublic) != 0
                        && (flags & Flags.AccStatic) != 0) {
                    String signature = methodInfos[j].getMethodDescriptor();
                    // Splitting on ')' and ';' yields the parameter tokens and then the return
                    // type as the last token. The comparison clears uniquePar for any earlier
                    // token that equals the class name and for a last token that does not, so the
                    // method is kept only when its return type trims to this class and no earlier
                    // token does. Example: in class com.x.Foo, '(Ljava.lang.String;)Lcom.x.Foo;'
                    // gives the tokens '(Ljava.lang.String' and 'Lcom.x.Foo', and the method is
                    // kept if trimType maps only the second to com.x.Foo.
                    StringTokenizer tokenizer = new StringTokenizer(signature,
                            ");");
                    boolean uniquePar = true;
                    while (tokenizer.hasMoreTokens()) {
                        String currentParam = Utils.trimType(tokenizer
                                .nextToken());
                        if (currentParam.equals(className) == tokenizer
                                .hasMoreTokens()) {
                            uniquePar = false;
                        }
                    }
                    if (uniquePar) {
                        String methodName = methodInfos[j].getMethodName();
                        methodNames.add(methodName);
                        Vector callers = new Vector();

                        collectCallerNames(0, code, methodInfos[j], code.length,
                                this.className, callers);
                        // The key has the same name.descriptor form as declaredMethods entries, so
                        // resolveFieldDependencies can compare the two directly.
                        methodDependencies.put(new StringBuilder().append(methodName).append(".").append(signature).toString(),
                                callers);
                    }
                }
            }
       }
    }

    /**
     * Works out which type or types each instance field should be linked to and stores them as
     * MemberInfo entries in rp.typeMatchers. Static fields only land in staticFields. A field
     * already associated in the context is left alone. An array or plain object field gets one
     * matcher for its type. A field whose type this class uses through COLLECTION_METHODS calls
     * (collect TRUE) is treated as a container, and its element types are inferred from the
     * operand types that collectArgumentSources sees around reads of it.
     */
    private void collectFieldTypes(IReverseManager context) {
        Collection allFields = this.fields.values();
        for (Iterator i = allFields.iterator(); i.hasNext();) {
            ReversedProperty rp = (ReversedProperty) i.next();
            String type = rp.getTypeName();
            if ((rp.accessFlags & Flags.AccStatic) != 0) {
                // && binds tighter than ||, so a static field with an empty type is skipped even
                // when includeJdkTypes is set.
                if (!includeJdkTypes && type.startsWith("java.") || type.equals("")) {
                    continue;
                }
                staticFields.add(rp);
            } else {
                // Fields the context already links from this class by field handle get no second
                // set of matchers.
                if (context.hasAssociation(getClassName(), rp.getHandle())) {
                    continue;
                }
                // collect stays null for arrays and for fields with an empty type name. Otherwise
                // resolveFieldUsage decides TRUE (container use), FALSE, or null (no evidence).
                Boolean collect = null;
                Vector leftMembers = new Vector();
                Vector leftStatements = new Vector();
                Vector rightMembers = new Vector();
                String originalType = rp.descriptor;
                String javaType = null;
                Boolean bool;
                // Arrays get bool TRUE and skip the usage scan. bool is passed to MemberInfo in
                // the plain-object branch below and tells it whether the field was an array.
                if (originalType.startsWith("[")) {
                    bool = Boolean.TRUE;

                    for (int k = 0; k < originalType.length() && originalType.charAt(k) == '['; k++) {
                        originalType = originalType.substring(1);
                    }
                } else {
                    bool = Boolean.FALSE;
                    if (type != "") {
                        collect = resolveFieldUsage(rp);
                    }
                }

                javaType = Utils.trimType(originalType);

                // JDK types go on only when the field was found to be used as a container. For
                // example, a java.util.List field with collect TRUE continues, while a
                // java.lang.String field with collect FALSE stops here when includeJdkTypes is
                // off.
                if (!includeJdkTypes && javaType.startsWith("java.") && collect != Boolean.TRUE) {
                    continue;
                }
                // Container branch: marks the field read-only TRUE and scans every method with
                // code for reads of the field that feed calls.
                if (collect == Boolean.TRUE) {
                    rp.readOnly = Boolean.TRUE;
                    MethodInfo[] methodInfos = classFile.getMethods();

                    for (int j = 0; j < methodInfos.length; j++) {
                        // currentParams mirrors the local slots: for an instance method slot 0 holds this class, then one
                        // entry per parameter. A reference parameter gets its internal name and
                        // any other gets null, so "(ILjava/util/List;)V" gives [this class, null,
                        // "java/util/List"].
                        Vector currentParams = new Vector();

                        byte[] code = methodInfos[j].getCode();
                        if (!Flags.isStatic(methodInfos[j].getMethodAccessFlags())) {
                            currentParams.addElement(classFile.getClassName());
                        }
                        if (code != null) {
                            String methodDescription = methodInfos[j].getMethodDescriptor();
                            if (methodDescription.startsWith("(")) {
                                methodDescription = methodDescription
                                        .substring(1);
                                int currentPos = 0;
                                while (!methodDescription.startsWith(")")) {
                                    // Array marks are skipped, so an array parameter records its
                                    // element type: '[Ljava/util/List;' gives 'java/util/List',
                                    // and a primitive array such as '[I' gives null.
                                    while (methodDescription.charAt(0) == '[') {
                                        methodDescription = methodDescription
                                                .substring(1);
                                    }

                                    if (methodDescription.startsWith("L")) {
                                        methodDescription = methodDescription
                                                .substring(1);
                                        int offset = methodDescription
                                                .indexOf(';');
                                        currentParams
                                                .addElement(methodDescription
                                                        .substring(0, offset));
                                        methodDescription = methodDescription
                                                .substring(offset + 1);
                                        currentPos++;
                                    } else {
                                        // Any other descriptor character counts as one primitive
                                        // parameter and takes one entry.
                                        currentParams.addElement(null);
                                        methodDescription = methodDescription
                                                .substring(1);
                                    }
                                }
                            }
                            // The three result vectors are shared by all methods of the class. A
                            // fresh Vector of visited offsets is passed for each method, because
                            // offsets only mean something inside one method's code.
                            collectArgumentSources(0, code, methodInfos[j],
                                    leftMembers, leftStatements, rightMembers,
                                    rp.getHandle(), currentParams, code.length,
                                    new Vector());
                        }
                    }

                    // leftMembers and leftStatements are index-aligned, so a JDK type is removed
                    // from both at the same index. Walking backwards keeps the remaining indexes
                    // valid while elements are removed.
                    for (int l = leftMembers.size() - 1; l >= 0; l--) {
                        if (((String) leftMembers.elementAt(l)).startsWith("java.")) {
                            leftMembers.removeElementAt(l);
                            leftStatements.removeElementAt(l);
                        }
                    }
                    // Groups the recorded statements by type name, one ReferenceTable per name.
                    Hashtable statementsHolder = new Hashtable();

                    for (int l = 0; l < leftMembers.size(); l++) {
                        String name = (String) leftMembers.elementAt(l);
                        NamedVersionedItem element = (NamedVersionedItem) leftStatements
                                .elementAt(l);
                        ReferenceTable statements = (ReferenceTable) statementsHolder
                                .get(name);
                        if (statements != null) {
                            statements.add(element);
                        } else {
                            ReferenceTable newTable = new ReferenceTable();
                            newTable.add(element);
                            statementsHolder.put(name, newTable);
                        }
                    }

                    // Each distinct type name becomes one MemberInfo. Its entries come from
                    // rightMembers at the enumeration counter l, and an empty Vector is appended
                    // when rightMembers is shorter. The matcher is marked applicable only when
                    // those entries are non-empty.
                    Enumeration elements = statementsHolder.keys();

                    for (int l = 0; elements.hasMoreElements(); l++) {
                        String name = (String) elements.nextElement();
                        Vector initMembers;
                        if (l < rightMembers.size()) {
                            initMembers = (Vector) rightMembers.elementAt(l);
                        } else {
                            rightMembers.addElement(initMembers = new Vector());
                        }
                        MemberInfo info = new MemberInfo(name, collect);
                        if (initMembers.size() > 0) {
                            info.applicable = Boolean.TRUE;
                        }
                        info.entries = initMembers;
                        info.annotations = (ReferenceTable) statementsHolder
                                .get(name);
                        rp.typeMatchers.add(info);
                    }
                } else if (originalType.startsWith("L")
                        && (!javaType.startsWith("java.lang.") || includeJdkTypes)) {
                    // Object fields outside java.lang. (or any object field when includeJdkTypes
                    // is set) get a single matcher for the trimmed type. Primitive fields and
                    // primitive arrays match neither branch and get no matcher.
                    MemberInfo info = new MemberInfo(javaType, bool);
                    rp.typeMatchers.add(info);
                }
            }
        }
    }

    /**
     * Decides whether this class uses the field's type like a collection. JDK types outside
     * java.util. answer FALSE at once. Otherwise methods are scanned in order, and the first one
     * for which scanInvokes reaches a verdict decides. null means no method made a decisive call
     * on that type.
     */
    private Boolean resolveFieldUsage(ReversedProperty rp) {
        MethodInfo[] methodInfos = classFile.getMethods();
        String type = rp.getTypeName();
        if (type.startsWith("java.") && !type.startsWith("java.util.")) {
            return Boolean.FALSE;
        }
        for (int j = 0; j < methodInfos.length; j++) {
            byte[] code = methodInfos[j].getCode();
            if (code != null) {
                Boolean scanResult = scanInvokes(code, type, 0, code.length,
                        methodInfos[j]);

                if (scanResult == Boolean.FALSE) {
                    return Boolean.FALSE;
                } else if (scanResult == Boolean.TRUE) {
                    return Boolean.TRUE;
                }
            }
        }
        return null;
    }

    /**
     * Looks at the INVOKEVIRTUAL and INVOKEINTERFACE calls in one method whose owner is fieldType.
     * A call that matches a COLLECTION_METHODS name and descriptor pair returns TRUE at once. A
     * call on that type whose descriptor holds a type outside java.lang. and java.util. returns
     * FALSE. Running to the end without either case returns null.
     */
    private Boolean scanInvokes(byte[] code, String fieldType, int offset,
            int limit, MethodInfo m) {
        int currentPos = offset;
        Boolean result = null;
        // The condition holds on every pass, because offset is only ever set to the current
        // position. The walk ends through the break below, when nextOP does not advance or reaches
        // the end of the code.
        while (currentPos >= offset) {
            offset = currentPos;
            int opcode = code[currentPos] & 0xFF;
            switch (opcode) {
            case 182: // INVOKEVIRTUAL ref
            case 185: // INVOKEINTERFACE ref
            {
                // The two operand bytes form an unsigned 16-bit constant-pool index, high byte
                // first: bytes 0x01 0x2A give 298.
                int localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                ConstantEntry ref = null;
                // An unresolvable constant is reported on stdout and that instruction is skipped;
                // the walk goes on with the next one.
                try {
                    ref = m.getConstantRef(localRef);

                } catch (FatalError e) {
                    System.out.println(new StringBuilder().append(e.getMessage()).append("  ").append(m.getMethodName()).append("   ").append(m.getMethodDescriptor()).append("  ").append(localRef).append("   ").append(currentPos).append(" indexbyte1=").append(code[currentPos + 1] & 0xFF).append(" indexbyte2=").append(code[currentPos + 2] & 0xFF).toString());
                    break;
                }
                String sig = ref.getDescriptor();
                String name = ref.getName();
                if (ref.getOwnerClassName().equals(fieldType)) {
                    for (int offs = 0; offs < COLLECTION_METHODS.length; offs++) {
                        String comparator[] = COLLECTION_METHODS[offs];
                        if (comparator[0].equals(name)
                                && comparator[1].equals(sig)) {
                            return Boolean.TRUE;
                        }
                    }
                    // The return type is one of the tokens too, so it faces the same
                    // java.lang./java.util. test as the parameters.
                    if (sig.startsWith("(")) {
                        sig = sig.substring(1);
                    }
                    StringTokenizer tokenizer = new StringTokenizer(sig, ");");
                    while (tokenizer.hasMoreTokens()) {
                        String bckParam = Utils.trimType(tokenizer.nextToken());
                        if (bckParam != ""
                                && !(bckParam.startsWith("java.lang."))
                                && !(bckParam.startsWith("java.util."))) {
                            return Boolean.FALSE;
                        }
                    }
                }
                break;
            }
            }

            int nextPos = Utils.nextOP(code, currentPos);
            if (nextPos > currentPos && nextPos < code.length) {
                currentPos = nextPos;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Reports only to other classes. Field reads, field writes and calls whose owner differs from
     * className are registered on the owner's classifier with a 'Class-name.descriptor' caller
     * string. Owners without a classifier are ignored. A classifier that is not a
     * ReverseClassifier makes the cast throw ClassCastException.
     */
    public void scanFieldAndCalls(IReverseManager context, int offset,
            byte[] code, MethodInfo m, int offsetLimit, int limit,
            String className) {
        int currentPos = offset;
        while ((currentPos >= offset) || (currentPos >= limit)) {
            offset = currentPos;
            int opcode = code[currentPos] & 0xFF;
            switch (opcode) {
            case 180: // GETFIELD ref
            case 181: // PUTFIELD ref
                String fieldClass;
                int localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                fieldClass = m.getConstantRef(localRef)
                        .getOwnerClassName();
                if (!fieldClass.equals(className)) {
                    ReverseClassifier classifier = (ReverseClassifier) context.findClassifier(fieldClass);
                    if (classifier != null) {
                        // Writes use the className argument as the caller prefix and reads use
                        // getClassName(); the two agree when the argument is this class's name.
                        if (opcode == 181) {
                            classifier.registerPutField(
                                    m.getConstantRef(localRef).getName(),
                                    new StringBuilder().append(className).append("-").append(m.getMethodName()).append(".").append(m.getMethodDescriptor()).toString());
                        } else {
                            classifier.registerGetField(
                                    m.getConstantRef(localRef).getName(),
                                    new StringBuilder().append(getClassName()).append("-").append(m.getMethodName()).append(".").append(m.getMethodDescriptor()).toString());
                        }
                    }
                }
                break;
            case 182: // INVOKEVIRTUAL ref
            case 183: // INVOKESPECIAL ref
            case 185: // INVOKEINTERFACE ref
                String invokeClass;
                localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                invokeClass = m.getConstantRef(localRef)
                    .getOwnerClassName();
                if (!invokeClass.equals(className)) {
                    ReverseClassifier classifier = (ReverseClassifier) context.findClassifier(invokeClass);
                    if (classifier != null) {
                        classifier.registerCaller(
                                new StringBuilder().append(m.getConstantRef(localRef).getName()).append(".").append(m.getConstantRef(localRef).getDescriptor()).toString(),
                                new StringBuilder().append(getClassName()).append("-").append(m.getMethodName()).append(".").append(m.getMethodDescriptor()).toString());
                    }
                }
                break;
            }
            // Same advance rule as the other walks: stop when nextOP does not move forward or runs
            // past the code.
            int nextPos = Utils.nextOP(code, currentPos);
            if (nextPos < code.length && nextPos > currentPos) {
                currentPos = nextPos;
            } else {
                break;
            }
        }
    }

    /**
     * Refines each field's matchers from the methods that write it. First every field gets
     * findAccessors over a copy of the method array. Then each field in turn gets
     * findAccessorsStrict, a check of its null-writers and other writers against methodNames, a
     * check that every listed constructor or static method reaches a writer, and finally the
     * enabled, applicable and optional flags on each MemberInfo.
     */
    private void resolveFieldDependencies(IReverseManager context) {
        MethodInfo[] methodInfos = classFile.getMethods();
        MethodInfo[] inits = new MethodInfo[methodInfos.length];
        System.arraycopy(methodInfos, 0, inits, 0, methodInfos.length);

        Collection allFields = this.fields.values();
        for (Iterator i = allFields.iterator(); i.hasNext();) {
            ReversedProperty rp = (ReversedProperty) i.next();
            rp.findAccessors(context, inits);
        }
        for (Iterator i = allFields.iterator(); i.hasNext();) {
            ReversedProperty rp = (ReversedProperty) i.next();
            // Fields of a class start as read-only candidates; fields of an interface do not.
            boolean readOnly = !isInterface;
            boolean applicable = false;

            Vector errorMethods = new Vector();

            rp.findAccessorsStrict(context, inits);

            // Fields without matchers have nothing to update, but findAccessorsStrict has already
            // run for them.
            if (rp.typeMatchers.isEmpty()) {
                continue;
            }

            List inheritedMethods = rp.inheritedMethods;
            List declaredMethods = rp.declaredMethods;

            // inheritedMethods holds the methods that stored null into the field. The first such
            // entry that has no '.', or that is neither a listed method nor a constructor, makes
            // the field writable and applicable, and the loop stops there. So at most one name is
            // taken from this list.
            for (int j = 0; j < inheritedMethods.size(); j++) {
                String currentMethod = (String) inheritedMethods.get(j);
                if (currentMethod.indexOf(".") == -1) {
                    readOnly = false;
                    applicable = true;
                    break;
                }
                // The text before the first '.' is the method name, which holds no '.'; the
                // descriptor after it may.
                String methodName = currentMethod.substring(0, currentMethod
                        .indexOf("."));
                if (!methodNames.contains(methodName)
                        && !methodName.equals("<init>")) {
                    readOnly = false;
                    applicable = true;
                    if (!errorMethods.contains(methodName)) {
                        errorMethods.addElement(methodName);
                    }
                    break;
                }
            }
            // Other writers outside methodNames mark the field applicable and are all recorded in
            // errorMethods, but they leave readOnly alone. For example, a field written in
            // '<init>' and in an instance method 'setName' adds 'setName' to errorMethods.
            for (int j = 0; j < declaredMethods.size(); j++) {
                String currentMethod = (String) declaredMethods.get(j);
                String methodName = currentMethod.substring(0, currentMethod
                        .indexOf("."));
                if (!methodNames.contains(methodName)
                        && !methodName.equals("<init>")) {
                    applicable = true;
                    if (!errorMethods.contains(methodName)) {
                        errorMethods.addElement(methodName);
                    }
                }
            }

            // Arrays and fields already made writable stop here, so their matchers keep the flags
            // that collectFieldTypes gave them.
            if (rp.descriptor.startsWith("[") || !readOnly) {
                continue;
            }
            // Each constructor or static method in methodDependencies must either write the field
            // itself or call a same-class method that does; one that does neither makes the field
            // writable. For example, '<init>.()V' calling 'init.()V', which writes the field,
            // passes, while a second constructor that calls no writer fails.
            Enumeration validCallers = methodDependencies.keys();
            while (validCallers.hasMoreElements()) {
                String key = (String) validCallers.nextElement();
                boolean isValid = false;
                if (!declaredMethods.contains(key)) {
                    Vector validMethods = (Vector) methodDependencies.get(key);
                    for (int j = 0; j < validMethods.size(); j++) {
                        if (declaredMethods.contains(validMethods
                                .elementAt(j))) {
                            isValid = true;
                            break;
                        }
                    }
                } else {
                    isValid = true;
                }
                if (!isValid) {
                    readOnly = false;
                    break;
                }
            }
            // Reached only for non-array fields that were still read-only after the writer scans.
            // readOnly may still have turned false in the loop just above.
            for (Iterator j = rp.typeMatchers.iterator(); j.hasNext();) {
                MemberInfo info = (MemberInfo) j.next();
                info.setEnabled(readOnly);
                if (!readOnly) {
                    // buckets[2] of the annotations table collects the null-writing methods, each
                    // mapped to an empty map.
                    Map dependencyHolder = info.annotations.buckets[2];
                    for (int k = 0; k < inheritedMethods.size(); k++) {
                        dependencyHolder.put(inheritedMethods.get(k),
                                Collections.EMPTY_MAP);
                    }

                }
                if (applicable) {
                    info.applicable = Boolean.TRUE;
                    info.entries = errorMethods;
                    // buckets[3] receives each writer that is not itself a key of
                    // methodDependencies.
                    Map dependencyHolder = info.annotations.buckets[3];
                    for (int k = 0; k < declaredMethods.size(); k++) {
                        String current = (String) declaredMethods.get(k);
                        if (!methodDependencies.containsKey(current)) {
                            dependencyHolder.put(current, Collections.EMPTY_MAP);
                        }
                    }
                } else {
                    info.applicable = Boolean.FALSE;
                }

                // A private field stays mandatory only if a listed method takes
                // a parameter of the field's type, or some method returns the field. Otherwise it
                // is marked optional and not read-only.
                if ((rp.accessFlags & Flags.AccPrivate) != 0) {
                    boolean optional = true;

                    String fieldType = rp.getTypeName();
                    String fieldName = Utils.trimType(rp.getHandle());
                    for (int k = 0; k < methodInfos.length; k++) {
                        String methodName = methodInfos[k].getMethodName();
                        if (info.entries.contains(methodName)) {
                            // Only methods named in info.entries are searched for a parameter of
                            // the field's type. Their descriptor loses '(' and its final character
                            // and is split on ';' and ')'. A token is compared only while another
                            // follows it, so the last token is never compared.
                            String initParams = methodInfos[k].getMethodDescriptor();
                            if (initParams.startsWith("(")) {
                                initParams = initParams.substring(1, initParams
                                        .length() - 1);
                            }
                            StringTokenizer tokenizer = new StringTokenizer(
                                    initParams, ";)");
                            while (tokenizer.hasMoreTokens()) {
                                String type = Utils.trimType(tokenizer
                                        .nextToken());
                                if (tokenizer.hasMoreTokens()) {
                                    if (type.equals(fieldType)) {
                                        optional = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // The return test runs for every method with code, listed or not. The
                        // first method that Utils.isReturnFieldMethod accepts for the trimmed
                        // field handle keeps the field mandatory and ends the search.
                        byte[] code = methodInfos[k].getCode();
                        if (optional && code != null) {
                            if (Utils.isReturnFieldMethod(methodInfos[k],
                                    fieldName)) {
                                optional = false;
                                break;
                            }
                        }
                    }
                    if (optional) {
                        info.optional = Boolean.TRUE;
                        info.readOnly = Boolean.FALSE;
                    }
                }
            }
        }
    }

    /**
     * Judges from its methods alone whether this class behaves like a container. Any method whose
     * descriptor mentions a type outside java.lang. and java.util. rules it out at once. Otherwise
     * it needs an isEmpty-like and a size-like method, plus either add/remove together with an
     * iterator method, or a keyed get and put, as MethodSignatureAnalyzer recognizes them. Through
     * the else-if chain, each method counts toward at most one of these.
     */
    public boolean isCollectionType() {
        MethodInfo[] methods = classFile.getMethods();
        boolean emptyCheck = false;
        boolean sizeCheck = false;
        boolean addRemove = false;
        boolean iterator = false;
        boolean qualifierGet = false;
        boolean qualifierPut = false;
        for (int j = 0; j < methods.length; j++) {
            String currentDescription = methods[j].getMethodDescriptor();
            String methodDescription = currentDescription;
            if (methodDescription.startsWith("(")) {
                methodDescription = methodDescription.substring(1);
            }
            StringTokenizer tokenizer = new StringTokenizer(methodDescription,
                    ");");
            while (tokenizer.hasMoreTokens()) {
                // The regex strips leading array and primitive descriptor letters, so
                // 'ILjava.lang.Object' becomes 'Ljava.lang.Object'. A lone 'V' becomes empty, and
                // an empty token passes.
                String currentParam = Utils.trimType(tokenizer.nextToken().replaceFirst("^[\\[ZBCSIJFDV]+", ""));
                if (currentParam.length() != 0
                        && !(currentParam.startsWith("java.lang."))
                        && !(currentParam.startsWith("java.util."))) {
                    return false;
                }
            }
            String methodName = methods[j].getMethodName();
            if (MethodSignatureAnalyzer.isContainerIsEmpty(methodName,
                    currentDescription)) {
                emptyCheck = true;
            } else if (MethodSignatureAnalyzer.isContainerSize(methodName,
                    currentDescription)) {
                sizeCheck = true;
            } else if (MethodSignatureAnalyzer.isIteratorMethod(methodName,
                    currentDescription)) {
                iterator = true;
            } else if (MethodSignatureAnalyzer.isCollectionAddRemove(methodName,
                    currentDescription)) {
                addRemove = true;
            } else if (MethodSignatureAnalyzer.isQualifierGet(methodName,
                    currentDescription)) {
                qualifierGet = true;
            } else if (MethodSignatureAnalyzer.isQualifierPut(methodName,
                    currentDescription)) {
                qualifierPut = true;
            }
        }
        return emptyCheck && sizeCheck
                && ((addRemove && iterator) || (qualifierGet && qualifierPut));
    }

    /**
     * Linear search on 'name.descriptor'. It returns null when nothing matches, and the four
     * analyzer calls below receive that null as their method.
     */
    private MethodInfo findMethod(String methodSignature) {
        MethodInfo[] methods = classFile.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String signature = new StringBuilder().append(methods[i].getMethodName()).append(".").append(methods[i].getMethodDescriptor()).toString();
            if (signature.equals(methodSignature)) {
                return methods[i];
            }
        }
        return null;
    }

    /**
     * Each of these four looks the method up by signature and hands it, with stopClassName and the
     * origin or field, to a different singleton analyzer; only the analyzer differs between them.
     */
    public StyledText getMethodSetters(IReverseManager context, String signature,
            String stopClassName, QualifiedNameParts origin) {
        MethodInfo method = findMethod(signature);
        return BytecodeMethodAnalyzer.INSTANCE.analyze(context, method,
                stopClassName, origin);
    }

    public StyledText getMethodGetters(IReverseManager context, String signature,
            String stopClassName, QualifiedNameParts origin) {
        MethodInfo method = findMethod(signature);
        return BytecodeScanner.INSTANCE.analyze(context, method, stopClassName,
                origin);
    }

    /**
     * collectFieldAccessors uses this for the non-getter members of a field that belong to this
     * class.
     */
    public StyledText getFieldWriters(IReverseManager context, String signature,
            String stopClassName, ReversedProperty field) {

        MethodInfo method = findMethod(signature);
        return ReverseAnalyzer.instance.analyze(context, method,
                stopClassName, field);
    }

    /**
     * collectFieldAccessors and dumpFieldCallers use this for a field's non-setter methods.
     */
    public StyledText getFieldReaders(IReverseManager context, String signature,
            String stopClassName, ReversedProperty property) {
        MethodInfo method = findMethod(signature);
        return MethodFlowAnalyzer.INSTANCE.analyze(context, method,
                stopClassName, property);
    }

    /**
     * Gathers accessor analyses for one field in up to three rounds. A later round runs only while
     * DependencyTypeResolver.isResolvable rejects the list so far. The rounds are: the field's
     * non-getter members; then the callers of its getters; then the callers of its setter
     * candidates together with its non-setter methods. The merged result updates the first matcher
     * or becomes a new one.
     */
    public void collectFieldAccessors(IReverseManager context,
            ReversedProperty rp) {
        List results = new ArrayList();
        List sources = rp.findNonGetterMembers();
        for (Iterator it = sources.iterator(); it.hasNext();) {
            String instance = (String) it.next();
            // Entries with '-' come from other classes in the form 'Class-name.descriptor':
            // 'com.x.Other-run.()V' splits into class 'com.x.Other' and method 'run.()V'. Entries
            // without '-' are methods of this class.
            int delimIndex = instance.indexOf("-");

            if (delimIndex != -1) {
                String className = instance.substring(0, delimIndex);
                Object accessor;
                String methodName = instance.substring(delimIndex + 1);
                accessor = ((ReverseClassifier) context.findClassifier(className))
                        .resolveField(context, methodName,
                                getClassName(), rp);
                if (accessor != null) {
                    results.add(accessor);
                }
            } else {
                Object accessor = getFieldWriters(context, instance,
                        getClassName(), rp);
                if (accessor != null) {
                    results.add(accessor);
                }
            }
        }
        if (!DependencyTypeResolver.isResolvable(results)) {
            List callers = rp.findGetters();
            for (Iterator it = callers.iterator(); it.hasNext();) {
                String methodName = (String) it.next();
                // Getter signatures from the property are looked up in methods, and each caller
                // string on that entry is resolved through the calling class's classifier. Callers
                // without '-' are skipped in this round.
                QualifiedNameParts parts = (QualifiedNameParts) methods
                        .get(methodName);
                List getters = parts.items;
                for (Iterator gi = getters.iterator(); gi.hasNext();) {
                    String instance = (String) gi.next();
                    int delimIndex = instance.indexOf("-");

                    if (delimIndex != -1) {
                        String className = instance.substring(0, delimIndex);
                        Object accessor;
                        String instanceMethod = instance
                                .substring(delimIndex + 1);
                        accessor = ((ReverseClassifier) context.findClassifier(className))
                                .resolveInvocation(
                                        instanceMethod, getClassName(), parts);
                        if (accessor != null) {
                            results.add(accessor);
                        }
                    }
                }
            }
        }
        if (!DependencyTypeResolver.isResolvable(results)) {
            List methodNames = rp.findSetterCandidates();

            for (Iterator it = methodNames.iterator(); it.hasNext();) {
                String methodName = (String) it.next();
                QualifiedNameParts parts = (QualifiedNameParts) methods
                        .get(methodName);

                List setters = parts.items;
                for (Iterator si = setters.iterator(); si.hasNext();) {
                    String instance = (String) si.next();
                    int delimIndex = instance.indexOf("-");

                    if (delimIndex != -1) {
                        String className = instance.substring(0, delimIndex);
                        Object accessor;
                        String instanceMethod = instance
                                .substring(delimIndex + 1);
                        accessor = ((ReverseClassifier) context.findClassifier(className))
                                .resolveMethodBody(instanceMethod,
                                        getClassName(), parts);
                        if (accessor != null) {
                            results.add(accessor);
                        }
                    }
                }
            }

            // These are consulted in the same round as the setter candidates. For entries with
            // '-', only the method part is used, and it is looked up in this class.
            methodNames = rp.findNonSetterMethods();

            for (Iterator it = methodNames.iterator(); it.hasNext();) {
                String methodName = (String) it.next();
                int delimIndex = methodName.indexOf("-");

                if (delimIndex != -1) {
                    Object accessor = getFieldReaders(context, methodName
                            .substring(delimIndex + 1), getClassName(), rp);
                    if (accessor != null) {
                        results.add(accessor);
                    }
                } else {
                    Object accessor = getFieldReaders(context, methodName,
                            getClassName(), rp);
                    if (accessor != null) {
                        results.add(accessor);
                    }
                }
            }
        }
        // Nothing changes when no round produced a result or when resolveTypes returns null.
        if (results.size() > 0) {
            MergedUsage use = DependencyTypeResolver.resolveTypes(context,
                    results);
            if (use != null) {
                // Only the first matcher is updated, even if collectFieldTypes created several.
                if (rp.typeMatchers.size() > 0) {
                    ((MemberInfo) rp.typeMatchers.get(0)).updateFrom(use);
                } else {
                    MemberInfo initInfo = new MemberInfo(use);
                    rp.typeMatchers.add(initInfo);
                }
            }
        }
    }

    /**
     * Diagnostic counterpart of collectFieldAccessors. It prints a field's accessor lists and the
     * accessors it resolves to stdout instead of merging them. All four lists are printed whether
     * or not the results are resolvable, and setter-candidate callers are printed but not
     * resolved.
     */
    public void dumpFieldCallers(IReverseManager context, ReversedProperty rp) {
        List results = new ArrayList();

        System.out.println(new StringBuilder().append(getClassName()).append(" ").append(rp.typeName).append(" ").append(rp.handle).toString());

        System.out.println(" getter method callers: ");
        List getters = rp.findGetters();
        for (Iterator it = getters.iterator(); it.hasNext();) {
            String name = (String) it.next();
            QualifiedNameParts parts = (QualifiedNameParts) methods.get(name);
            System.out.println(new StringBuilder().append("  - ").append(name).toString());
            List getterMethods = parts.items;
            for (Iterator gi = getterMethods.iterator(); gi.hasNext();) {
                String instance = (String) gi.next();
                int delimIndex = instance.indexOf("-");

                if (delimIndex != -1) {
                    String originClassName = instance.substring(0, delimIndex);
                    ReverseClassifier old = (ReverseClassifier) context
                            .findClassifier(originClassName);
                    String instanceMethod = instance.substring(delimIndex + 1);
                    System.out.println(new StringBuilder().append("     ").append(originClassName).append(" -> ").append(instanceMethod).toString());
                    Object accessor;
                    accessor = old.resolveInvocation(instanceMethod,
                            getClassName(), parts);
                    if (accessor != null) {
                        results.add(accessor);
                        System.out.println(accessor);
                    }
                }
            }
        }
        System.out.println(" get callers: ");
        List getWriters = rp.findNonGetterMembers();
        for (Iterator it = getWriters.iterator(); it.hasNext();) {
            String instance = (String) it.next();
            int delimIndex = instance.indexOf("-");
            if (delimIndex != -1) {
                String originClassName = instance.substring(0, delimIndex);
                ReverseClassifier old = (ReverseClassifier) context
                        .findClassifier(originClassName);
                String instanceMethod = instance.substring(delimIndex + 1);
                System.out.println(new StringBuilder().append("     ").append(originClassName).append(" -> ").append(instanceMethod).toString());
                Object accessor;
                accessor = old.resolveField(context, instanceMethod,
                        getClassName(), rp);
                if (accessor != null) {
                    results.add(accessor);
                    System.out.println(accessor);
                }
            } else {
                String instanceMethod = instance;
                System.out.println(new StringBuilder().append("     ").append(this.className).append(" -> ").append(instanceMethod).toString());
                Object accessor;
                accessor = getFieldWriters(context, instanceMethod,
                        getClassName(), rp);
                if (accessor != null) {
                    results.add(accessor);
                    System.out.println(accessor);
                }
            }
        }
        System.out.println(" put method callers: ");
        List setters = rp.findSetterCandidates();

        for (Iterator it = setters.iterator(); it.hasNext();) {
            String name = (String) it.next();
            QualifiedNameParts parts = (QualifiedNameParts) methods.get(name);
            System.out.println(new StringBuilder().append("  - ").append(name).toString());

            List setterMethods = parts.items;
            for (Iterator si = setterMethods.iterator(); si.hasNext();) {
                String instance = (String) si.next();
                int delimIndex = instance.indexOf("-");

                if (delimIndex != -1) {
                    String originClassName = instance.substring(0, delimIndex);
                    String instanceMethod = instance.substring(delimIndex + 1);
                    System.out.println(new StringBuilder().append("     ").append(originClassName).append(" -> ").append(instanceMethod).toString());
                }
            }
        }
        System.out.println(" put callers: ");

        List putWriters = rp.findNonSetterMethods();

        for (Iterator it = putWriters.iterator(); it.hasNext();) {
            String instance = (String) it.next();
            int delimIndex = instance.indexOf("-");

            if (delimIndex != -1) {
                String originClassName = instance.substring(0, delimIndex);
                String instanceMethod = instance.substring(delimIndex + 1);
                System.out.println(new StringBuilder().append("     ").append(originClassName).append(" -> ").append(instanceMethod).toString());
            } else {
                String instanceMethod = instance;
                System.out.println(new StringBuilder().append("     ").append(this.className).append(" -> ").append(instanceMethod).toString());
                Object accessor = getFieldReaders(context, instanceMethod,
                        getClassName(), rp);
                if (accessor != null) {
                    System.out.println(accessor);
                }
            }
        }

        System.out.println();

    }

    /**
     * Uses the interfaceNames and superName fields set in load, so a superclass equal to
     * IGNORED_TYPE is not notified. Supertypes the context cannot resolve are skipped.
     */
    public void propagateToSupertypes(IReverseManager context) {

        for (int i = 0; i < interfaceNames.length; i++) {
            ReverseClassifier current = (ReverseClassifier) context
                    .findClassifier(interfaceNames[i]);

            if (current != null) {
                current.forwardMessage(getClassName());
            }
        }

        if (superName != null) {
            ReverseClassifier current = (ReverseClassifier) context
                    .findClassifier(superName);

            if (current != null) {
                current.forwardMessage(getClassName());
            }
        }
    }

    /**
     * Sets each field's readOnly from the tracked flag of its type's classifier, runs
     * collectFieldAccessors for fields that shouldInclude accepts, then reconciles every matcher
     * with the field's declared type. rp.readOnly is shared by all matchers of one field, so a
     * matcher that sets it to TRUE changes how the following ones are treated.
     */
    public void linkFieldTypes(IReverseManager context) {
        Collection allFields = this.fields.values();
        for (Iterator i = allFields.iterator(); i.hasNext();) {
            ReversedProperty rp = (ReversedProperty) i.next();
            String type = rp.getTypeName();

            ReverseClassifier c = (ReverseClassifier) context.findClassifier(type);
            if (c != null) {
                rp.readOnly = c.getTrackedFlag();
            }
            if (rp.shouldInclude(context)) {
                collectFieldAccessors(context, rp);
            }
            for (Iterator j = rp.typeMatchers.iterator(); j.hasNext();) {
                MemberInfo info = (MemberInfo) j.next();
                // A matcher naming a type other than the declared one, such as an element type
                // inferred for a List field, marks the field as multiple-valued unless readOnly
                // was explicitly FALSE.
                if (rp.readOnly != Boolean.FALSE && !type.equals(info.name)) {
                    rp.readOnly = Boolean.TRUE;
                    info.setMultiple(true);
                    if (rp.declaredMethods.size() > 0
                            || rp.inheritedMethods.size() > 0) {
                        info.applicable = Boolean.TRUE;
                    }
                }
                // Reaching here means readOnly is FALSE, or it is null and the matcher names the
                // declared type. The matcher is then reset to the declared type and made
                // single-valued.
                if (rp.readOnly != Boolean.TRUE) {
                    info.initMultiple(Boolean.FALSE);
                    info.name = type;
                    if (rp.declaredMethods.size() > 0
                            || rp.inheritedMethods.size() > 0) {
                        info.applicable = Boolean.TRUE;
                    }
                }
                // As a last resort, writers that other classes registered through addPutField make
                // the matcher applicable. entries then refers to the extraMembers list itself, not
                // a copy.
                if (info.applicable != Boolean.TRUE && !rp.extraMembers.isEmpty()) {
                    info.applicable = Boolean.TRUE;
                    info.entries = rp.extraMembers;
                    Map dependencyHolder = info.annotations.buckets[3];
                    for (int k = 0; k < info.entries.size(); k++) {
                        dependencyHolder.put(info.entries.get(k), Collections.EMPTY_MAP);
                    }
                }
            }
        }
    }

    /**
     * Lists, in bytecode order and with repeats, the 'name.descriptor' of each INVOKESPECIAL or
     * INVOKEVIRTUAL whose owner equals className. Static and interface calls are not included.
     */
    private void collectCallerNames(int offset, byte[] code, MethodInfo m,
            int offsetLimit, String className, Vector callerNames) {
        int currentPos = offset;
        while (currentPos >= offset) {
            offset = currentPos;
            int opcode = code[currentPos] & 0xFF;
            switch (opcode) {
            case 183: // INVOKESPECIAL ref
            case 182: // INVOKEVIRTUAL ref
                int localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                if (m.getConstantRef(localRef).getOwnerClassName().equals(
                        className)) {
                    callerNames.addElement(new StringBuilder().append(m.getConstantRef(localRef).getName()).append(".").append(m.getConstantRef(localRef).getDescriptor()).toString());
                }
                break;
            }
            int nextPos = Utils.nextOP(code, currentPos);
            if (nextPos < code.length && nextPos > currentPos) {
                currentPos = nextPos;
            } else {
                break;
            }
        }
    }

    /**
     * Turns an abstract or interface method named 'getX' with a reference return type into a
     * property entry. The property name lowercases the first letter after 'get', so 'getItems'
     * gives 'items'. A parameterless getter creates the entry when the class has no field of that
     * name, and it records its 'name.descriptor' in rp.getter.
     */
    private void registerGetter(MethodInfo m) {
        String getterName = m.getMethodName();
        // Names of three characters or fewer are rejected, so the derived name always has a first
        // character for charAt(0).
        if (getterName.length() < 4) {
            return;
        }
        if (!getterName.startsWith("get")) {
            return;
        }
        String signature = m.getMethodDescriptor();
        String type = Signature.getReturnType(signature);
        if (Utils.getReferenceType(type) == null) {
            return;
        }
        String[] params = Signature.getParameterTypes(signature);

        if (params.length > 2) {
            return;
        }

        String baseFieldName = getterName.substring(3);
        String fieldName = new StringBuilder().append(Character.toLowerCase(baseFieldName.charAt(0))).append(baseFieldName.substring(1)).toString();

        switch (params.length) {
        case 0:
            ReversedProperty rp = (ReversedProperty) this.fields.get(fieldName);
            if (rp == null) {
                // Properties created here get 2 as the index argument and the string from
                // Signature.getReturnType as their type.
                rp = new ReversedProperty(fieldName, type, 2);
                this.fields.put(fieldName, rp);
            }
            rp.getter = new StringBuilder().append(getterName).append(".").append(signature).toString();
            break;
        case -1:
            if (Utils.getReferenceType(params[0]) == null) {
                return;
            }
            rp = (ReversedProperty) fields.get(fieldName);
            if (rp == null) {
                rp = new ReversedProperty(fieldName, type, 0);
                fields.put(fieldName, rp);
            }
            rp.getter = new StringBuilder().append(getterName).append(".").append(signature).toString();
            break;
        default:
            break;
        }
    }

    /**
     * Links a void 'setX' method with exactly one parameter to an existing property X, which may
     * be a real field or an entry just made by registerGetter. No property is ever created here. A
     * setter with no matching entry, or whose parameter differs from the property's descriptor, is
     * ignored. Example: 'setItems' with '(Ljava/util/List;)V' matches a property 'items' whose
     * descriptor is 'Ljava/util/List;'.
     */
    private void registerSetter(MethodInfo m) {

        String setterName = m.getMethodName();
        if (setterName.length() < 4) {
            return;
        }
        if (!setterName.startsWith("set")) {
            return;
        }
        String signature = m.getMethodDescriptor();
        String ret = Signature.getReturnType(signature);
        if (!ret.equals("V")) {
            return;
        }
        String[] params = Signature.getParameterTypes(signature);

        if (params.length > 2) {
            return;
        }

        String baseFieldName = setterName.substring(3);
        String fieldName = new StringBuilder().append(Character.toLowerCase(baseFieldName.charAt(0))).append(baseFieldName.substring(1)).toString();

        switch (params.length) {
        case 1:
            ReversedProperty rp = (ReversedProperty) fields.get(fieldName);
            if (rp == null) {
                return;
            }
            if (!params[0].equals(rp.descriptor)) {
                return;
            }
            rp.setter = new StringBuilder().append(setterName).append(".").append(signature).toString();
            break;
        default:
            break;
        }
    }

    // initWorthy is set only by the instruction directly preceding the current one (ACONST_NULL)
    private void scanFieldAccesses(IReverseManager context, int offset,
            byte[] code, MethodInfo m, int limit, boolean initWorthy) {
        // One pass over the whole method. Own fields, found by name in fields, record their
        // readers and writers by 'name.descriptor'. Other owners get a 'Class-name.descriptor'
        // caller string on their classifier.
        int currentPos = offset;
        while (currentPos >= offset) {
            offset = currentPos;
            int opcode = code[currentPos] & 0xFF;
            switch (opcode) {
            case 180: // GETFIELD ref
                int localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                // get as reversed property from local classifier
                ReversedProperty rp = (ReversedProperty) fields.get(m
                        .getConstantRef(localRef).getName());
                if (rp != null) {
                    // get declaring method signature
                    String callerName = new StringBuilder().append(m.getMethodName()).append(".").append(m.getMethodDescriptor()).toString();
                    // check if not yet added
                    if (!rp.members.contains(callerName)) {
                        rp.members.add(callerName);
                    }
                } else {
                    // A name not found in fields is reported to the classifier of the owner named
                    // in the constant, when the context knows that owner.
                    ReverseClassifier classifier = (ReverseClassifier) context
                            .findClassifier(m.getConstantRef(localRef)
                                    .getOwnerClassName());

                    if (classifier != null) {
                        classifier.registerGetField(m.getConstantRef(localRef)
                                .getName(), new StringBuilder().append(
                                getClassName()).append("-").append(
                                m.getMethodName()).append(".").append(
                                m.getMethodDescriptor()).toString());
                    }
                }
                initWorthy = false;
                break;
            case 181: // PUTFIELD ref
                localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                rp = (ReversedProperty) fields.get(m.getConstantRef(localRef)
                        .getName());
                if (rp != null) {
                    String methodName = new StringBuilder().append(m.getMethodName()).append(".").append(m.getMethodDescriptor()).toString();
                    // A write right after ACONST_NULL goes to inheritedMethods and any other write
                    // goes to declaredMethods; resolveFieldDependencies treats the two lists
                    // differently. Example: 'aload_0, aconst_null, putfield' in 'clear.()V' lists
                    // that method in inheritedMethods.
                    if (!initWorthy) {
                        if (!rp.declaredMethods.contains(methodName)) {
                            rp.declaredMethods.add(methodName);
                        }
                    } else {
                        if (!rp.inheritedMethods.contains(methodName)) {
                            rp.inheritedMethods.add(methodName);
                        }
                    }
                } else {
                    ReverseClassifier classifier = (ReverseClassifier) context
                            .findClassifier(m.getConstantRef(localRef)
                                    .getOwnerClassName());

                    if (classifier != null) {
                        classifier.registerPutField(m.getConstantRef(localRef)
                                .getName(), new StringBuilder().append(
                                getClassName()).append("-").append(
                                m.getMethodName()).append(".").append(
                                m.getMethodDescriptor()).toString());
                    }
                }
                initWorthy = false;
                break;
            case 182: // INVOKEVIRTUAL ref
            case 183: // INVOKESPECIAL ref
            case 185: // INVOKEINTERFACE ref
                localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                        | ((code[currentPos + 2]) & 0xFF);
                // Every call is registered with its owner's classifier, including calls to this
                // class's own methods when the context returns a classifier for it.
                ReverseClassifier classifier = (ReverseClassifier) context
                        .findClassifier(m.getConstantRef(localRef).getOwnerClassName());

                if (classifier != null) {
                    classifier.registerCaller(new StringBuilder().append(m.getConstantRef(localRef).getName()).append(".").append(m.getConstantRef(localRef).getDescriptor()).toString(), new StringBuilder().append(getClassName()).append("-").append(m.getMethodName()).append(".").append(m.getMethodDescriptor()).toString());
                }
                initWorthy = false;
                break;
            case 1: // ACONST_NULL
                initWorthy = true;
                break;
            // Any other instruction clears the flag, so only a null constant pushed directly
            // before the PUTFIELD counts.
            default:
                initWorthy = false;

            }
            int nextPos = Utils.nextOP(code, currentPos);
            if (nextPos < code.length && nextPos > currentPos) {
                currentPos = nextPos;
            } else {
                break;
            }
        }
    }

    /**
     * Simulates operand types around each read of fieldName in one method. params mirrors the
     * local slots and follows local stores through recordStackOperand. After a GETFIELD of the
     * field, the load, GETFIELD and invoke instructions that follow are tracked in stackTypes,
     * with their offsets in memberEntries. When the run ends after a call, each typed operand
     * still on the simulated stack is recorded once: its type in attributeTypes, a
     * FieldAccessRecord in attributeEntries and its offset in methodCandidates.
     */
    private void collectArgumentSources(int offset, byte[] code, MethodInfo m,
            Vector attributeTypes, Vector attributeEntries,
            Vector attributeDetectors, String fieldName, Vector params,
            int offsetLimit, Vector methodCandidates) {

        int currentPos = offset;
        do {
            Vector stackTypes = new Vector();
            Vector memberEntries = new Vector();
            if (currentPos < offset) {
                return;
            }
            // Skipped on the first pass, where there is no previous instruction. After that it
            // lets a local store take its type from the instruction just before it.
            if (currentPos != offset) {
                recordStackOperand(params, code, offset, currentPos, m);
            }
            offset = currentPos;
            int paths = 0;
            // GETFIELD of the tracked field
            if ((code[currentPos] & 0xFF) == 180) {
                int localRef = ((code[offset + 1] << 8) & 0xFF00)
                        | ((code[offset + 2]) & 0xFF);
                String memberName = m.getConstantRef(localRef).getName();
                if (memberName.equals(fieldName)) {

                    // The run starts at the instruction after the GETFIELD. paths counts the
                    // operands still being tracked and starts at one for the field itself.
                    currentPos = Utils.nextOP(code, offset);

                    paths++;
                    boolean methodDefined = false;
                    int methodIndex = currentPos;
                    int stackTop = 0;
                    int invokeIndex = 0;
                    int methodRef = 0;
                    int invokeCount = 0;
                    // The run continues over opcodes 1 through 0x35, 0xB4 (180, GETFIELD) and 0xB6
                    // through 0xB9 (182 to 185, the invocation cases below); any other opcode ends
                    // it.
                    while ((((code[currentPos] & 0xFF) >= 1) && ((code[currentPos] & 0xFF) <= 0x35))
                            || ((code[currentPos] & 0xFF) == 0xB4)
                            || (((code[currentPos] & 0xFF) >= 0xB6) && ((code[currentPos] & 0xFF) <= 0xB9))) {
                        // stop after an invocation unless further operands are tracked
                        if (paths <= 1 && invokeCount != 0) {
                            break;
                        }
                        switch (code[currentPos] & 0xFF) {
                        case 43: // Values from local variables
                        case 44:
                        case 45:
                        case 42:
                        case 25:
                            // The slot comes from the operand byte for opcode 25, or from the
                            // opcode itself for 42 to 45, which name slots 0 to 3: opcode 44 reads
                            // slot 2.
                            int index = 0;
                            if ((code[currentPos] & 0xFF) == 25) {
                                index = code[currentPos + 1] & 0xFF;
                            } else {
                                index = (code[currentPos] & 0xFF) - 42;
                            }
                            // An unknown or primitive slot pushes the '' marker so stack positions
                            // stay aligned. A known type adds a path and pushes its trimmed name
                            // unless it is IGNORED_TYPE. With params [this class, null,
                            // 'java/util/List'], slot 1 pushes '' and slot 2 pushes the list type.
                            if ((params.size() <= index)
                                    || (params.elementAt(index) == null)) {
                                stackTypes.addElement("");
                                memberEntries.addElement(new Integer(currentPos));
                            } else {
                                String newEntry = (String) params.elementAt(index);
                                if (newEntry.startsWith("[")
                                        || newEntry.endsWith(";")) {
                                    newEntry = Utils.trimType(newEntry);
                                }
                                paths++;
                                if (!newEntry.equals(IGNORED_TYPE)) {
                                    stackTypes.addElement(newEntry);
                                    memberEntries.addElement(new Integer(currentPos));
                                }
                            }
                            break;
                        case 50: // AALOAD
                            // An array element load drops the top entry and pushes nothing in its
                            // place.
                            if (stackTypes.size() > 0) {
                                stackTypes.removeElementAt(stackTypes.size() - 1);
                            }
                            if (memberEntries.size() > 0) {
                                memberEntries.removeElementAt(memberEntries.size() - 1);
                            }
                            break;
                        case 180: // GETFIELD
                            // A GETFIELD replaces the object entry with the field's type. Reading
                            // through an untyped ('') object adds a path. Field types that are JDK
                            // types (while includeJdkTypes is off) or equal IGNORED_TYPE push
                            // nothing.
                            if (stackTypes.size() <= 0) {
                                break;
                            }
                            if (((String) stackTypes.elementAt(stackTypes.size() - 1))
                                    .equals("")) {
                                paths++;
                            }
                            stackTypes.removeElementAt(stackTypes.size() - 1);
                            memberEntries.removeElementAt(memberEntries.size() - 1);
                            localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                                    | ((code[currentPos + 2]) & 0xFF);
                            String currentType = m.getConstantRef(localRef)
                                    .getDescriptor();
                            if (currentType.startsWith("[")
                                    || currentType.endsWith(";")) {
                                currentType = Utils.trimType(currentType);
                            }
                            if (!currentType.equals(IGNORED_TYPE)) {
                                if (!currentType.startsWith("java.")
                                        || includeJdkTypes) {
                                    stackTypes.addElement(currentType);
                                    memberEntries.addElement(new Integer(
                                            currentPos));
                                }
                            }
                            break;
                        case 182: // INVOKEVIRTUAL ref
                        case 183: // INVOKESPECIAL ref
                        case 184: // INVOKESTATIC ref
                        case 185: // INVOKEINTERFACE ref
                            invokeCount++;
                            methodDefined = true;
                            // Calls are resolved one step late. At each invocation after the
                            // first, the previous one (methodRef, at methodIndex) has its
                            // arguments popped from stackTop down and its return type pushed, and
                            // then this call becomes the pending one.
                            if (invokeIndex > 0) {
                                String stackedSignature = m.getConstantRef(
                                        methodRef).getDescriptor();
                                int stackedParams = TypeDescriptorBase.countParameters(stackedSignature);
                                String stackedReturn = "";
                                if (stackedSignature.indexOf(41) != -1) {
                                    stackedReturn = Utils
                                            .trimType(stackedSignature
                                                    .substring(stackedSignature
                                                            .indexOf(41) + 1));
                                } else {
                                    stackedReturn = stackedSignature;
                                }

                                int initIndex = 0;
                                // 0xB8 is 184, the opcode the switch labels INVOKESTATIC. Such a
                                // call has no receiver, so initIndex 1 pops one entry fewer. If
                                // countParameters returns 1 for a one-argument descriptor, a
                                // virtual call pops two entries and a static call pops one.
                                if ((code[methodIndex] & 0xFF) == 0xB8) {
                                    initIndex = 1;
                                }

                                try {
                                    // pop the arguments of the previous invocation
                                    while ((stackTop >= 0)
                                            && (stackedParams >= initIndex)) {
                                        String stackType = (String) stackTypes
                                                .elementAt(stackTop);
                                        // Popping a type that is not among the slot types lowers
                                        // paths, which lets the run end at the next invocation
                                        // check.
                                        if (!params.contains(stackType)) {
                                            paths--;
                                        }
                                        memberEntries
                                                .removeElementAt(stackTypes
                                                        .indexOf(stackType));
                                        stackTypes.removeElement(stackType);
                                        stackedParams--;
                                        stackTop--;
                                    }
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    // An index out of range leaves the switch at once, so no
                                    // return type is pushed and this invocation is not recorded as
                                    // the pending one.
                                    break;
                                }

                                if (!stackedReturn.equals(IGNORED_TYPE)) {
                                    stackTypes.addElement(stackedReturn);
                                    memberEntries
                                            .addElement(new Integer(currentPos));
                                } else {
                                    stackTypes.addElement(new String(""));
                                    memberEntries
                                            .addElement(new Integer(currentPos));
                                }
                            }
                            invokeIndex++;
                            localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                                    | ((code[currentPos + 2]) & 0xFF);
                            methodRef = localRef;
                            methodIndex = currentPos;
                            // stackTop holds the top index at the moment this call is seen, and
                            // the next invocation starts popping from it.
                            stackTop = stackTypes.size() - 1;
                            break;
                        default:
                            stackTypes.addElement(new String(""));
                            memberEntries.addElement(new Integer(currentPos));
                        }
                        int nextOP = Utils.nextOP(code, currentPos);

                        if (nextOP > currentPos) {
                            currentPos = nextOP;
                        } else {
                            break;
                        }
                    }
                    // Records are taken at the last pending invocation, methodIndex, and its name
                    // and descriptor label every record made below.
                    if (methodDefined) {
                        currentPos = methodIndex;
                        localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                                | ((code[currentPos + 2]) & 0xFF);
                        String memberType = m.getConstantRef(localRef)
                                .getDescriptor();

                        String memberDescription = m.getConstantRef(localRef)
                                .getName();

                        // methodCandidates holds the offsets already recorded in this method, so
                        // an operand reached by two runs is recorded only once.
                        for (int j = 0; j < stackTypes.size(); j++) {
                            if (!((String) stackTypes.elementAt(j)).equals("")
                                    && !methodCandidates.contains((Integer) memberEntries
                                            .elementAt(j))) {
                                attributeTypes.addElement(stackTypes.elementAt(j));
                                methodCandidates.addElement((Integer) memberEntries
                                        .elementAt(j));

                                attributeEntries.addElement(new FieldAccessRecord(
                                        getSimpleName((String) stackTypes
                                                .elementAt(j)),
                                        new StringBuilder().append(fieldName).append(".").append(memberDescription).toString(), new StringBuilder().append(getHandle()).append(".").append(m.getMethodName()).toString()));

                                // The descriptor loses '(' and its final character before it is
                                // split on ';'. A ')' inside a token separates the last parameter
                                // from the return type.
                                if (memberType.startsWith("(")) {
                                    memberType = memberType.substring(1, memberType
                                            .length() - 1);
                                }

                                // isSystemProperty stays true only when every parameter token is
                                // empty or in java.lang. and the return type, where present, trims
                                // to an empty string. Only then does the call name join the
                                // detector list of the operand's type.
                                boolean isSystemProperty = true;
                                StringTokenizer tokenizer = new StringTokenizer(
                                        memberType, ";");
                                while (tokenizer.hasMoreTokens()) {
                                    String currentParam = Utils.trimType(tokenizer
                                            .nextToken());
                                    String returnType = "";

                                    if (currentParam.indexOf(")") != -1) {
                                        returnType = currentParam
                                                .substring(currentParam
                                                        .indexOf(")") + 1);
                                        currentParam = currentParam.substring(0,
                                                currentParam.indexOf(")"));
                                    }

                                    if ((!currentParam.startsWith("java.lang.") && (!currentParam
                                            .equals("")))) {
                                        isSystemProperty = false;
                                        break;
                                    } else {
                                        if (!returnType.equals("")) {
                                            if (!Utils.trimType(returnType)
                                                    .equals("")) {
                                                isSystemProperty = false;
                                            }
                                        }
                                    }
                                }
                                // attributeDetectors is padded with empty Vectors until it is at
                                // least as long as attributeTypes. The lookup below uses the first
                                // index of the type, so repeated types share one detector list.
                                if (attributeDetectors.size() < attributeTypes
                                        .size()) {
                                    for (int k = attributeDetectors.size(); k < attributeTypes
                                            .size(); k++) {
                                        attributeDetectors.addElement(new Vector());
                                    }
                                }

                                if (isSystemProperty) {
                                    Vector localMethodCalls = (Vector) attributeDetectors
                                            .elementAt(attributeTypes
                                                    .indexOf(stackTypes
                                                            .elementAt(j)));
                                    localMethodCalls.addElement(memberDescription);
                                }
                            }
                        }

                        // The instruction right after the call is checked for opcode 0xC0. Its
                        // constant operand is read as a class name and recorded as a
                        // ReturnCastProblem at that offset, unless it is a JDK type while
                        // includeJdkTypes is off.
                        currentPos = Utils.nextOP(code, currentPos);
                        if ((code[currentPos] & 0xFF) == 0xC0) {
                            localRef = ((code[currentPos + 1] << 8) & 0xFF00)
                                    | ((code[currentPos + 2]) & 0xFF);
                            String castName = classFile.getClassName(localRef);
                            if (castName.startsWith("[")
                                    || castName.endsWith(";")) {
                                castName = Utils.trimType(castName);
                            }
                            if (!castName.startsWith("java.") || includeJdkTypes) {
                                attributeTypes.addElement(castName);
                                methodCandidates.addElement(new Integer(
                                        currentPos));
                                attributeEntries
                                        .addElement(new ReturnCastProblem(
                                                getSimpleName(castName),
                                                new StringBuilder().append(
                                                        fieldName).append(".")
                                                        .append(memberDescription)
                                                        .toString(),
                                                new StringBuilder().append(
                                                        getHandle()).append(".")
                                                        .append(m.getMethodName())
                                                        .toString()));
                            }
                        }
                    }
                    // The outer walk resumes from the position reached here: the instruction after
                    // the last call, or the point where the run stopped when it saw no call.
                    offset = currentPos;
                }
            }
            // Besides the end of the code and a step that does not advance, offsetLimit bounds the
            // walk; the callers in this class pass code.length.
            int nextPos = Utils.nextOP(code, offset);
            if (nextPos >= code.length || nextPos <= offset
                    || nextPos >= offsetLimit) {
                break;
            } else {
                currentPos = nextPos;
            }
        } while (true);

    }

    /**
     * Keeps the slot-type vector v in step with local stores. When the instruction at endoffset is
     * one of the forms treated as a write to a local slot (58, with the slot in the next byte, or
     * 75 to 78, naming slots 0 to 3 as opcode minus 75), v is padded with nulls up to that slot.
     * The slot then takes a type derived from the instruction at offset, the one that produced the
     * stored value.
     */
    public void recordStackOperand(Vector v, byte[] code, int offset,
            int endoffset, MethodInfo m) {
        if (((code[endoffset] & 0xFF) == 58)
                || ((code[endoffset] & 0xFF) == 75)
                || ((code[endoffset] & 0xFF) == 76)
                || ((code[endoffset] & 0xFF) == 77)
                || ((code[endoffset] & 0xFF) == 78)) {
            int localRef;
            int id;
            if ((code[endoffset] & 0xFF) == 58) {
                id = code[endoffset + 1] & 0xFF;
            } else {
                id = code[endoffset] - 75;
            }
            if (v.size() <= id) {
                for (int i = v.size(); i <= id; i++) {
                    v.addElement(null);
                }
            }
            localRef = ((code[offset + 1] << 8) & 0xFF00)
                    | ((code[offset + 2]) & 0xFF);
            // 0xB7 (183, the INVOKESPECIAL case) gives the owner class, so a value built by a
            // constructor call and then stored takes the constructed class. Other invocations give
            // their trimmed return type, 0xC0 gives the class named by its constant, and a
            // GETFIELD gives 'name;descriptor'. Any other producer leaves the slot as it was.
            if ((code[offset] & 0xFF) == 0xB7) {
                v.setElementAt(m.getConstantRef(localRef).getOwnerClassName(),
                        id);
            } else if (((code[offset] & 0xFF) == 0xB6)
                    || ((code[offset] & 0xFF) == 0xB8)
                    || ((code[offset] & 0xFF) == 0xB7)
                    || ((code[offset] & 0xFF) == 0xB9)) {
                String invokeSignature = m.getConstantRef(localRef)
                        .getDescriptor();
                v.setElementAt(Utils.trimType(invokeSignature
                        .substring(invokeSignature.indexOf(")") + 1)), id);
            }
            if ((code[offset] & 0xFF) == 0xC0) {
                v.setElementAt(classFile.getClassName(localRef), id);
            }
            if ((code[offset] & 0xFF) == 180) {
                v.setElementAt(new StringBuilder().append(m.getConstantRef(
                        localRef).getName()).append(";").append(
                        m.getConstantRef(localRef).getDescriptor()).toString(),
                        id);
            }
        }
    }

    /**
     * Cached after the first call; it is final, so no subclass can override it.
     */
    public final String getClassName() {
        if (className == null) {
            className = this.classFile.getClassName();
        }
        return className;
    }

    public String getSuperName() {
        return classFile.getSuperName();
    }

    public String getPackageName() {
        return Utils.getParentName(classFile.getClassName());
    }

    public String[] getInterfaceNames() {
        return classFile.getInterfaceNames();
    }

    /**
     * Fills dependencies with the kinds of relation that the context's definition asks for;
     * without a definition nothing is recorded. The slot encodes the kind: the superclass, and the
     * interfaces an interface extends, go to the second slot; interfaces a class implements go to
     * the first; field, parameter, return and local types go to the fifth; and class references go
     * to both the fifth and the eighth. This class itself is always left out, and primitive types
     * are left out of the type kinds.
     */
    private void collectDependencies(IReverseManager context) {
        IDependencyDefinition definition = context.getDependencyDefinition();

        if (definition == null) {
            return;
        }
        if (definition.captureInheritance()) {
            if (superName != null) // super class
            {
                dependencies.addSecond(superName);
            }
            if (interfaceNames != null) // implemented interfaces
            {
                for (int i = 0; i < interfaceNames.length; i++) {
                    if (isInterface) {
                        dependencies.addSecond(interfaceNames[i]);
                    } else {
                        dependencies.addFirst(interfaceNames[i]);
                    }
                }
            }
        }
        if (definition.captureVariableTypeAccess()) {
            FieldInfo[] fields = classFile.getFields(); // field types
            for (int i = 0; i < fields.length; i++) {
                String type = Utils.trimType(fields[i].getDescription());

                if (type.length() > 0) {
                    if (!type.equals(className)
                            && !Utils.isPrimitiveSignature(type)) {
                        dependencies.addFifth(type);
                    }
                }
            }
        }
        // A FatalError while reading any method ends collection for the remaining methods, but
        // keeps what was added so far.
        try {
            MethodInfo[] theMethods = new MethodInfo[0];
            theMethods = classFile.getMethods();
            for (int i = 0; i < theMethods.length; i++) {
                if (definition.captureClassReference()) {
                    // Each name from the method is trimmed, and empty results and this class's own
                    // name are skipped before recording.
                    String[] refs = theMethods[i].getInterfaceNames();
                    for (int j = 0; j < refs.length; j++) {
                        String type = Utils.trimType(refs[j]);
                        if (type.length() > 0) {
                            if (!type.equals(className)) {
                                dependencies.addFifth(type);
                                dependencies.addEighth(type);
                            }
                        }
                    }
                }
                if (definition.captureVariableTypeAccess()) {
                    // method parameter types
                    String signature = theMethods[i].getMethodDescriptor();
                    String[] params = Signature.getParameterTypes(signature);
                    for (int j = 0; j < params.length; j++) {
                        String type = Utils.trimType(params[j]);
                        if (type.length() > 0) {
                            if (!type.equals(className)
                                    && !Utils.isPrimitiveSignature(type)) {
                                dependencies.addFifth(type);
                            }
                        }
                    }
                    // method return type
                    String type = Utils.trimType(Signature
                            .getReturnType(signature));
                    if (type.length() > 0 && !type.equals(className)
                            && !Utils.isPrimitiveSignature(type)) {
                        dependencies.addFifth(type);
                    }
                }

                if (theMethods[i].getCode() != null) {
                    if (definition.captureVariableTypeAccess()) {
                        LocalType[] lts = theMethods[i].getLocalTypes();
                        for (int j = 0; j < lts.length; j++) {
                            String type = Utils.trimType(lts[j].getDescriptor());
                            if (type.length() > 0) {
                                if (!type.equals(className)
                                        && !Utils.isPrimitiveSignature(type)) {
                                    dependencies.addFifth(type);
                                }
                            }
                        }
                    }
                    // Body references are scanned for every method with code, whatever the flags
                    // say. The scanner receives the definition and applies it itself.
                    ClassReferenceScanner.instance
                            .scanReferences(theMethods[i], getClassName(),
                                    dependencies, definition, classFile);

                }
            }
        } catch (FatalError e) {
        }
    }

    public IClassContentProvider getContentProvider() {
        return contentProvider;
    }

}
