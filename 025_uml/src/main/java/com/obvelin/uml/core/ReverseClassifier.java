/*
 * Wraps a ClassAnalyzer as an IClassifier. loadFrom copies the hierarchy data, meaning superclass,
 * interfaces and the interface flag, into fields so that it survives release(). linkMembers merges
 * the analyzer's field and method tables with any existing members and builds the dependency list.
 * linkParent builds the attributes, resolves callers and looks up the enclosing classifier.
 * release() disposes that per-member state and clears classSource; afterwards every delegating
 * method returns null or does nothing, and isCompatibleType walks the hierarchy through the
 * manager instead.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IAssociation;
import com.obvelin.uml.common.jre.IAttribute;
import com.obvelin.uml.common.jre.IClassContentProvider;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IDependency;
import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.ISelector;
import com.obvelin.uml.common.jre.JBcreReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class ReverseClassifier extends MemberBase implements IClassifier {
	/**
	 * Shared empty result for getDependencies before linkMembers has run.
	 */
	public static final IDependency[] NO_DEPENDENCIES = new IDependency[0];
	public ClassAnalyzer classSource;
	public boolean interfaceFlag = false;
	/**
	 * Lazy cache for getTrackedFlag. null means not yet computed, and it stays null if queried
	 * after release() without having been computed.
	 */
	public Boolean trackedFlag = null;
	public IClassContentProvider contentProvider;
	public String superclassName;
	public String[] superInterfaceNames;
	/**
	 * Filled by linkParent from the analyzer's references.
	 */
	public String[] outerNames;
	public IAttribute[] attributes;
	public IMethod[] methods;
	public IMethod[] constructors;
	/**
	 * Built by linkMembers, with one entry per distinct dependency target.
	 */
	public Dependency2[] dependencies;

	public ReverseClassifier(JBcreReverseManager manager, ClassAnalyzer source) {
		super(manager, source.getClassName(), source.flags);
		loadFrom(source);
	}

	/**
	 * Messages are dropped once release() has cleared classSource.
	 */
	public void forwardMessage(String message) {
		if (classSource != null)
			classSource.addReference(message);
	}

	public void loadFrom(ClassAnalyzer source) {
		if (OrgPackageLogger.enabled) {
			OrgPackageLogger.logOrgPackageStart(this);
		}
		contentProvider = source.getContentProvider();
		classSource = source;
		superclassName = source.superName;
		superInterfaceNames = source.interfaceNames;
		interfaceFlag = source.isInterface;
	}

	/**
	 * While the analyzer is still attached, it decides the answer. After release(), the check
	 * falls back to this classifier's own name, then to the superclass and the super-interfaces
	 * the manager can resolve; any of them that is compatible makes the answer true.
	 */
	public boolean isCompatibleType(String type) {
		if (classSource != null)
			return classSource.isSubtypeOf(reverseManager, type);
		if (name.equals(type))
			return true;
		String superclass = getSuperclassName();
		if (superclass != null) {
			IClassifier supr = reverseManager.findClassifier(superclass);
			if (supr != null && supr.isCompatibleType(type))
				return true;
		}
		String[] infs = getSuperInterfaceNames();
		for (int i = 0; i < infs.length; i++) {
			String inf = infs[i];
			if (inf != null) {
				IClassifier supr = reverseManager.findClassifier(inf);
				if (supr != null && supr.isCompatibleType(type)) {
					return true;
				}
			}

		}
		return false;
	}

	public static ReverseClassifier create(JBcreReverseManager pool,
			IClassContentProvider source) throws IOException {
		ClassAnalyzer analyzer = new ClassAnalyzer(source);
		return new ReverseClassifier(pool, analyzer);
	}

	public String getName() {
		return name;
	}

	public IMethod findMethod(String ownerName, String signature) {
		// Handles containing '$' are also compared with '$' turned into '.', so handle
		// "p.Outer$In.m()V" matches ownerName "p.Outer.In" with signature "m()V".
		String target = new StringBuilder(String.valueOf(ownerName)).append(
				".").append(signature).toString();
		for (int i = 0; i < methods.length; i++) {
			String handle = methods[i].getHandle();
			if (handle.equals(target))
				return methods[i];
			if ((handle.indexOf('$') != -1) && handle.replace('$', '.').equals(target))
				return methods[i];
		}
		return null;
	}

	public Collection selectMethods(ISelector selector) {
		// A HashSet, so the result has no defined order and equal methods collapse into one.
		Collection<IMethod> selected = new HashSet<IMethod>();
		for (int i = 0; i < methods.length; i++)
			if (selector.isSelected(methods[i]))
				selected.add(methods[i]);
		return selected;
	}

	public IAttribute[] getAttributes() {
		return attributes;
	}

	public IMethod[] getConstructors() {
		return constructors;
	}

	public IDependency[] getDependencies() {
		if (dependencies == null)
			return NO_DEPENDENCIES;
		return dependencies;
	}

	public IMethod[] getMethods() {
		return methods;
	}

	public void setAttributes(IAttribute[] AttributeArray) {
		attributes = AttributeArray;
	}

	public void setConstructors(IMethod[] Constructors) {
		constructors = Constructors;
	}

	public ClassAnalyzer getClassSource() {
		return classSource;
	}
	public void setClassSource(ClassAnalyzer classSource) {
		this.classSource = classSource;
	}
	public Boolean getTrackedFlag() {
		if ((classSource != null) && (trackedFlag == null)) {
			trackedFlag = classSource.isCollectionType() ? Boolean.TRUE
					: Boolean.FALSE;
		}
		return trackedFlag;
	}
	/**
	 * This and the three resolvers below only forward to the analyzer. Note that resolveField uses
	 * the given pool, while the others use this classifier's reverseManager.
	 */
	public StyledText resolveInvocation(String name, String sig, QualifiedNameParts flag) {
		if (classSource != null)
			return classSource.getMethodGetters(reverseManager, name, sig,
					flag);
		return null;
	}
	public StyledText resolveMethodBody(String name, String sig, QualifiedNameParts flags) {
		if (classSource != null)
			return classSource.getMethodSetters(reverseManager, name, sig,
					flags);
		return null;
	}
	public StyledText resolveField(IReverseManager pool, String name,
			String sig, ReversedProperty hint) {
		if (classSource != null)
			return classSource.getFieldWriters(pool, name, sig, hint);
		return null;
	}
	public StyledText resolveStaticField(String name, String sig, ReversedProperty hint) {
		if (classSource != null)
			return classSource.getFieldReaders(reverseManager, name, sig, hint);
		return null;
	}
	public void registerPutField(String name, String sig) {
		if (classSource != null)
			classSource.addPutField(reverseManager, name, sig);
	}
	public void registerGetField(String name, String sig) {
		if (classSource != null)
			classSource.addGetField(reverseManager, name, sig);
	}
	public void registerCaller(String name, String signature) {
		if (classSource != null)
			classSource.addCaller(reverseManager, name, signature);
	}
	/**
	 * Has effect only while classSource is set; it asks the analyzer to link field types through
	 * the manager.
	 */
	public void attach() {
		if (OrgPackageLogger.enabled) {
			OrgPackageLogger.logOrgPackageRead(this);
		}
		if (classSource != null)
			classSource.linkFieldTypes(getReverseManager());
	}
	public void detach() {
		if (OrgPackageLogger.enabled) {
			OrgPackageLogger.logOrgPackageEnd(this);
		}
		// Runs the analyzer's full analysis; it does nothing after release().
		if (classSource != null)
			classSource.analyze(getReverseManager());
	}
	/**
	 * Only an exact handle match counts, unlike the two-argument findMethod. The match is cast to
	 * MethodCallers.
	 */
	public IMethod findMethod(String signature) {
		for (int i = 0; i < methods.length; i++)
			if (methods[i].getHandle().equals(signature))
				return (MethodCallers) methods[i];
		return null;
	}
	public ReverseAttribute findAttribute(String signature) {
		for (int i = 0; i < attributes.length; i++)
			if (attributes[i].getHandle().equals(signature))
				return (ReverseAttribute) attributes[i];
		return null;
	}
	/**
	 * Requires classSource to be set, since its fields, methods and dependencies are read
	 * unguarded. Each member kind is merged in two passes: existing members keep their place and
	 * take the analyzer's entry with the same handle, then analyzer entries not taken are added as
	 * new members.
	 */
	public void linkMembers() {
		if (OrgPackageLogger.enabled) {
			OrgPackageLogger.logOrgPackageLoad(this);
		}
		Vector<ReverseAttribute> attrs = new Vector<ReverseAttribute>();
		// Records the analyzer entries already claimed by existing attributes, so the second loop
		// does not create duplicates for them.
		Set seenFields = new HashSet();
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				ReverseAttribute attr = (ReverseAttribute) attributes[i];
				String name = attr.getHandle();
				ReversedProperty src = (ReversedProperty) classSource.fields.get(name);
				if (src != null) {
					attr.source = src;
					seenFields.add(src);
					attr.prepare();
				}
				// Existing attributes with no matching analyzer field are kept unchanged.
				attrs.addElement(attr);
			}
		}
		for (ReversedProperty src: (Collection<ReversedProperty>) classSource.fields.values()) {
			if (seenFields.contains(src))
				continue;
			String name = src.getHandle();
			ReverseAttribute attr = new ReverseAttribute(getReverseManager(),
					name, src.accessFlags);
			attr.parent = this;
			attr.source = src;
			attr.prepare();
			attrs.addElement(attr);
		}
		attributes = new IAttribute[attrs.size()];
		attrs.copyInto(attributes);
		attrs.clear();
		seenFields.clear();
		Vector<MethodCallers> MethodCallerss = new Vector<MethodCallers>();
		Set seenMethods = new HashSet();
		if (methods != null) {
			for (int i = 0; i < methods.length; i++) {
				MethodCallers meth = (MethodCallers) methods[i];
				String name = meth.getHandle();
				QualifiedNameParts ent = (QualifiedNameParts) classSource.methods.get(name);
				if (ent != null) {
					meth.pendingRefs = ent;
					seenMethods.add(ent);
					meth.reset();
				}
				MethodCallerss.addElement(meth);
			}
		}
		for (QualifiedNameParts ent: (Collection<QualifiedNameParts>) classSource.methods.values()) {
			if (seenMethods.contains(ent))
				continue;
			String name = ent.getHandle();
			MethodCallers meth = new MethodCallers(getReverseManager(), name,
					ent.order);
			meth.parent = this;
			meth.pendingRefs = ent;
			meth.reset();
			MethodCallerss.addElement(meth);
		}
		methods = new IMethod[MethodCallerss.size()];
		MethodCallerss.copyInto(methods);
		MethodCallerss.clear();
		seenMethods.clear();
		// Maps each target type to a string of one letter per dependency iterator it appears in. A
		// type yielded by the first and fourth iterators gets "ac".
		HashMap<String,String> table = new HashMap<String,String>();
		mergeModifiers(classSource.dependencies.firstIterator(), table, 'a');
		mergeModifiers(classSource.dependencies.secondIterator(), table, 'd');
		mergeModifiers(classSource.dependencies.thirdIterator(), table, 'i');
		mergeModifiers(classSource.dependencies.fourthIterator(), table, 'c');
		mergeModifiers(classSource.dependencies.fifthIterator(), table, 'u');
		mergeModifiers(classSource.dependencies.sixthIterator(), table, 'o');
		mergeModifiers(classSource.dependencies.seventhIterator(), table, 'f');
		mergeModifiers(classSource.dependencies.eighthIterator(), table, 's');
		dependencies = new Dependency2[table.size()];
		int pos = 0;
		// Entries follow HashMap iteration order, so the dependency order is not stable.
		for (String type: table.keySet()) {
			dependencies[pos] = new Dependency2(table.get(type),
					type);
			pos++;
		}
	}
	/**
	 * Adds code to the target's letters at most once. A new target starts as just code, and
	 * because indexOf then finds it, nothing is appended, so repeats from one iterator leave "a"
	 * as "a".
	 */
	public void mergeModifiers(Iterator iterator, HashMap<String,String> table,
			char code) {
		while (iterator.hasNext()) {
			String target = (String) iterator.next();
			String flags = table.get(target);
			if (flags == null) {
				flags = new String(new StringBuilder().append(code).toString());
			}
			if (flags.indexOf(code) == -1) {
				flags = new StringBuilder(String.valueOf(flags)).append(code)
						.toString();
			}
			table.put(target, flags);
		}
	}
	/**
	 * Candidates are attributes whose association has no opposite yet and points at attr's parent
	 * class. With none it returns null, and with one it takes that association without scoring.
	 */
	public AssociationEnd findOpposite(ReverseAttribute attr) {
		if (attr.association == null)
			return null;
		List<IAttribute> others = new ArrayList<IAttribute>();
		String localType = attr.parent.getName();
		for (int i = 0; i < attributes.length; i++) {
			IAttribute a = attributes[i];
			IAssociation assoc = a.getAssociation();
			if ((assoc == null) || (assoc.getOpposite() != null))
				continue;
			if (assoc.getTargetClassName().equals(localType)) {
				others.add(attributes[i]);
			}
		}
		if (others.isEmpty())
			return null;
		if (others.size() == 1)
			return ((ReverseAttribute) others.get(0)).association;
		int destIndex = others.size();
		int[] percentage = new int[7];
		int[] indexMap = new int[7];
		for (int i = 0; i < 7; i++) {
			percentage[i] = 0;
			indexMap[i] = 0;
		}
		for (int i = 0; i < destIndex; i++) {
			// relationCode packs a type in the high 16 bits, which must be 0 to 6 to fit the
			// arrays, and a weight in the low 16 bits. 0x00030005 means type 3, weight 5.
			int code = ((ReverseAttribute) others.get(i)).relationCode(attr);
			int type = code >> 16;
			int weight = code & 0xFFFF;
			// Keeps the heaviest candidate per type. Because the comparison is strict, the first
			// candidate wins a tie.
			if (percentage[type] < weight) {
				percentage[type] = weight;
				indexMap[type] = i;
			}
		}
		// The highest type with a positive weight wins, whatever the weights of lower types. If
		// every weight is 0, the result is null.
		for (int i = 6; i >= 0; i--)
			if (percentage[i] > 0)
				return ((ReverseAttribute) others.get(indexMap[i])).association;
		return null;
	}
	/**
	 * Only members that linkMembers paired with analyzer data are built or resolved. classSource
	 * must still be set for outerNames.
	 */
	public void linkParent() {
		if (OrgPackageLogger.enabled) {
			OrgPackageLogger.logOrgPackageEnd(this);
		}
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				ReverseAttribute attr = (ReverseAttribute) attributes[i];
				if (attr.source != null)
					attr.build();
			}
		}
		if (methods != null) {
			for (int i = 0; i < methods.length; i++) {
				MethodCallers meth = (MethodCallers) methods[i];
				if (meth.pendingRefs != null)
					meth.resolveCallers();
			}
		}
		String parentName = Utils.getParentName(getName());
		// The parent is whatever the manager resolves for the name derived by Utils.getParentName,
		// which may be null.
		parent = getReverseManager().findClassifier(parentName);
		outerNames = classSource.getReferences();
	}
	/**
	 * Unlike linkParent, this reads attributes and methods without null checks. After classSource
	 * is cleared, isCompatibleType switches to its hierarchy walk.
	 */
	public void release() {
		if (OrgPackageLogger.enabled) {
			OrgPackageLogger.logOrgPackageCheck(this);
		}
		for (int i = 0; i < attributes.length; i++) {
			ReverseAttribute attr = (ReverseAttribute) attributes[i];
			if (attr.source != null)
				attr.dispose();
		}
		for (int i = 0; i < methods.length; i++) {
			MethodCallers meth = (MethodCallers) methods[i];
			if (meth.pendingRefs != null)
				meth.clearPending();
		}
		classSource = null;
	}
	public String getSuperclassName() {
		return superclassName;
	}
	public String[] getSuperInterfaceNames() {
		return superInterfaceNames;
	}
	public boolean isInterface() {
		return interfaceFlag;
	}
	public boolean isClass() {
		return !interfaceFlag;
	}
	public IClassContentProvider getContentProvider() {
		return contentProvider;
	}
}
