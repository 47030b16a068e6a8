/*
 * Represents one reverse-engineered class or interface, backed by a ClassContentAdapter that
 * supplies names, properties, call sites and stereotype names. rebuildMembers builds the attribute
 * and method arrays from the adapter, reusing existing members by handle, and turns tagged
 * stereotype names into dependencies. bindParent then loads each member's data, looks up the
 * parent classifier and builds the association names. Field and call resolution and registration
 * delegate to the adapter. release unloads members and clears the adapter; after that the
 * delegating methods return null or do nothing, and isCompatibleType walks the hierarchy itself.
 */
package com.obvelin.uml.reverse;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class ReverseClassifier extends ReverseMember implements IClassifier {

	/**
	 * Shared empty result that getDependencies returns before rebuildMembers has run.
	 */
	static final IDependency[] EMPTY_DEPENDENCIES = new IDependency[0];

	ClassContentAdapter source;

	protected boolean interfaceFlag = false;

	/**
	 * Lazy cache for computeContainer; null until computed.
	 */
	protected Boolean containerFlag = null;

	protected IClassContentProvider contentProvider;

	protected String superclassName;

	protected String[] superInterfaceNames;

	/**
	 * Filled by bindParent from source.buildAssociation().
	 */
	protected String[] association;

	IAttribute[] attributes;

	IMethod[] methods;

	IMethod[] constructors;

	/**
	 * Null until rebuildMembers, then one entry per distinct stereotype type name.
	 */
	ReverseDependency[] dependencies;

	protected ReverseClassifier(JBcreReverseManager manager,
			ClassContentAdapter source) {
		// The handle and flags come from the adapter before loadFromSource stores it.
		super(manager, source.getName(), source.flags);
		loadFromSource(source);
	}

	public void setName(String name) {
		// Has no effect once release has cleared the source.
		if (source != null) {
			source.setName(name);
		}
	}

	public void loadFromSource(ClassContentAdapter source) {
		if (ReverseTrace.traceEnabled)
			ReverseTrace.loadFromSource(this);
		this.contentProvider = source.getContentProvider();

		this.source = source;
		// Copies the hierarchy facts so they stay available after release clears source.
		this.superclassName = source.superclassName;
		this.superInterfaceNames = source.superInterfaceNames;
		this.interfaceFlag = source.interfaceFlag;
	}

	/**
	 * With a source, the adapter decides. Without one, a match on handle succeeds, and so does a
	 * match through a resolvable superclass or super-interface.
	 */
	public boolean isCompatibleType(String typeName) {

		if (source != null) {
			return source.isCompatibleType(manager, typeName);
		}

		// Without a source: exact handle first, then recursion into each superclass and
		// super-interface the manager can find; names it cannot find are skipped.
		// superInterfaceNames must be non-null on this path.
		if (handle.equals(typeName)) {
			return true;
		}

		String sup = getSuperclassName();

		if (sup != null) {
			IClassifier sclass = manager.findClassifier(sup);
			if (sclass != null && sclass.isCompatibleType(typeName)) {
				return true;
			}
		}

		String interfaces[] = getSuperInterfaceNames();
		for (int ii = 0; ii < interfaces.length; ++ii) {
			String interfaceName = interfaces[ii];

			if (interfaceName != null) {
				IClassifier sclass = manager.findClassifier(interfaceName);
				if (sclass != null && sclass.isCompatibleType(typeName)) {
					return true;
				}
			}
		}

		return false;
	}

	public static ReverseClassifier create(JBcreReverseManager manager,
			IClassContentProvider provider) {

		ClassContentAdapter source = new ClassContentAdapter(provider);
		return new ReverseClassifier(manager, source);
	}

	public String getName() {
		return handle;
	}

	public IMethod findMethod(String className, String substring) {
		// Example: wanted "Outer.Inner.run" matches handle "Outer$Inner.run" after the '$' to '.'
		// replacement; the exact comparison is tried first.
		String sigwant = className + "." + substring;

		for (int i = 0; i < methods.length; i++) {
			String sig = methods[i].getHandle();

			// Look for straight equality
			if (sig.equals(sigwant))
				return methods[i];

			// Try name substitution.
			// Replace $'s with .'s to see if the signature matches
			if (sig.indexOf('$') != -1) {
				sig = sig.replace('$', '.');

				if (sig.equals(sigwant))
					return methods[i];
			}
		}

		return null;
	}

	public Collection selectMethods(ISelector selector) {
		// Collecting into a HashSet gives the result no order.
		Collection answer = new HashSet();
		for (int i = 0; i < methods.length; i++) {
			if (selector.isSelected(methods[i])) {
				answer.add(methods[i]);
			}
		}
		return answer;
	}

	public IAttribute[] getAttributes() {
		return attributes;
	}

	public IMethod[] getConstructors() {
		return constructors;
	}

	public IDependency[] getDependencies() {
		if (dependencies == null) {
			return EMPTY_DEPENDENCIES;
		}
		return dependencies;
	}

	public IMethod[] getMethods() {
		return methods;
	}

	public void setAttributes(IAttribute[] list) {
		attributes = list;
	}

	public void setConstructors(IMethod[] list) {
		constructors = list;
	}

	public ClassContentAdapter getSource() {
		return source;
	}

	public void setSource(ClassContentAdapter source) {
		this.source = source;
	}

	public Boolean computeContainer() {
		// Asks the adapter only once; with no adapter and nothing cached the result is null.
		if (source != null && containerFlag == null) {
			containerFlag = source.isContainer() ? Boolean.TRUE : Boolean.FALSE;
		}
		return containerFlag;
	}

	public ResolvedAccess resolveFieldRead(String methName, String fieldName,
			CallSite caller) {
		// Each resolve method returns null and each register method does nothing when there is no
		// source, as after release.
		if (source != null) {
			return source.resolveFieldRead(manager, methName, fieldName,
					caller);
		}
		return null;
	}

	public ResolvedAccess resolveFieldWrite(String methName, String fieldName,
			CallSite caller) {
		if (source != null) {
			return source.resolveFieldWrite(manager, methName, fieldName,
					caller);
		}
		return null;
	}

	public ResolvedAccess resolveCaller(IReverseManager manager,
			String targetName, String methName, ReverseProperty prop) {
		if (source != null) {
			// Hands the adapter the manager argument, not this classifier's own manager field.
			return source.resolveCaller(manager, targetName, methName, prop);
		}
		return null;
	}

	public ResolvedAccess resolveCallee(String methName, String targetName,
			ReverseProperty prop) {
		if (source != null) {
			return source.resolveCallee(manager, methName, targetName,
					prop);
		}
		return null;
	}

	public void registerPutField(String accessMethodName, String fieldName) {
		if (source != null) {
			source.registerPutField(manager, accessMethodName, fieldName);
		}
	}

	public void registerGetField(String accessMethodName, String fieldName) {
		if (source != null) {
			source.registerGetField(manager, accessMethodName, fieldName);
		}
	}

	public void registerCaller(String accessMethodName, String targetName) {
		if (source != null) {
			source.registerCaller(manager, accessMethodName, targetName);
		}
	}

	/**
	 * Activate this class
	 */
	public void activate() {
		if (ReverseTrace.traceEnabled)
			ReverseTrace.activate(this);
		if (source != null) {
			source.activate(getManager());
		}
	}

	/**
	 * Remove this class from the active set
	 */
	public void deactivate() {

		if (ReverseTrace.traceEnabled)
			ReverseTrace.track(this);
		if (source != null) {
			source.deactivate(getManager());
		}
	}

	public IMethod findMethod(String methodHandle) {
		// Exact handle match only, unlike the two-argument findMethod. The result is cast to
		// ReverseMethod, and null means no match.
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getHandle().equals(methodHandle)) {
				return (ReverseMethod) methods[i];
			}
		}

		return null;
	}

	public ReverseAttribute findAttribute(String substring) {
		// Exact handle match with null when none matches; needs the attributes already built.
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].getHandle().equals(substring)) {
				return (ReverseAttribute) attributes[i];
			}
		}

		return null;
	}

	public void rebuildMembers() {
		if (ReverseTrace.traceEnabled)
			ReverseTrace.rebuildMembers(this);
		// build attribute list
		Vector list = new Vector();
		// Holds the adapter entries already matched to reused members so the creation loop skips
		// them. It is cleared and used again for methods.
		Set up = new HashSet();

		// reuse existing attributes
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				ReverseAttribute attrib = (ReverseAttribute) attributes[i];
				String name = attrib.getHandle();

				ReverseProperty found = (ReverseProperty) source.properties
						.get(name);
				// A reused attribute with no matching property stays in the list with its data
				// unchanged.
				if (found != null) {
					attrib.data = found;
					up.add(found);
					attrib.initAssociation();
				}
				list.addElement(attrib);
			}
		}

		// create new attributes
		for (Iterator alist = source.properties.values().iterator(); alist
				.hasNext();) {
			ReverseProperty data = (ReverseProperty) alist.next();
			if (up.contains(data)) {
				continue; // skip reused attributes
			}
			// A new attribute takes its handle and slot flags from the property and gets this
			// classifier as parent before initAssociation.
			ReverseAttribute attrib = new ReverseAttribute(getManager(), data
					.getHandle(), data.slot);
			attrib.parent = this;
			attrib.data = data;
			attrib.initAssociation();
			list.addElement(attrib);
		}
		attributes = new IAttribute[list.size()];
		list.copyInto(attributes);

		list.clear();
		up.clear();

		// reuse methods
		if (methods != null) {
			for (int i = 0; i < methods.length; i++) {
				ReverseMethod method = (ReverseMethod) methods[i];
				String name = method.getHandle();

				// Same reuse rule for methods, matched by handle against the adapter's call sites.
				CallSite found = (CallSite) source.methods.get(name);
				if (found != null) {
					method.callSite = found;
					up.add(found);
					method.initCallSite();
				}
				list.addElement(method);
			}
		}

		// create new methods
		for (Iterator mlist = source.methods.values().iterator(); mlist
				.hasNext();) {
			CallSite cs = (CallSite) mlist.next();
			if (up.contains(cs)) {
				continue;
			}
			ReverseMethod method = new ReverseMethod(getManager(), cs
					.getHandle(), cs.flags);
			method.parent = this;
			method.callSite = cs;
			method.initCallSite();
			list.addElement(method);
		}
		methods = new IMethod[list.size()];
		list.copyInto(methods);

		list.clear();
		up.clear();

		// dependencies:
		HashMap map = new HashMap();
		// Each type name maps to a string of the tags it appears under; a name listed under A and
		// D yields "ad" and so one dependency.
		mergeStereotypes(source.stereotypeNames.namesTaggedA(), map, 'a');
		mergeStereotypes(source.stereotypeNames.namesTaggedD(), map, 'd');
		mergeStereotypes(source.stereotypeNames.namesTaggedI(), map, 'i');
		mergeStereotypes(source.stereotypeNames.namesTaggedC(), map, 'c');
		mergeStereotypes(source.stereotypeNames.namesTaggedU(), map, 'u');
		mergeStereotypes(source.stereotypeNames.namesTaggedO(), map, 'o');
		mergeStereotypes(source.stereotypeNames.namesTaggedF(), map, 'f');
		mergeStereotypes(source.stereotypeNames.namesTaggedS(), map, 's');

		dependencies = new ReverseDependency[map.size()];
		int num = 0;
		// Dependency order follows HashMap iteration and is unspecified.
		for (Iterator i = map.keySet().iterator(); i.hasNext(); ++num) {
			String n = (String) i.next();
			dependencies[num] = new ReverseDependency((String) map.get(n), n);
		}
	}

	protected void mergeStereotypes(Iterator stereos, HashMap map, char tag) {
		while (stereos.hasNext()) {
			String type = (String) stereos.next();

			String existing = (String) map.get(type);
			// A new entry starts as the tag itself, so the check below finds it and appends
			// nothing; a name seen twice under one tag still holds that tag once.
			if (existing == null) {
				existing = new String(tag + "");
			}
			if (existing.indexOf(tag) == -1) {
				existing = existing + tag;
			}
			map.put(type, existing);
		}
	}

	public Association2 resolveAssociation(ReverseAttribute role) {
		if (role.association == null) {
			return null;
		}

		List peers = new ArrayList();
		// Peers are this class's attributes whose association has no opposite yet and whose target
		// is the role's owning class.
		String targetName = role.parent.getName();

		for (int i = 0; i < attributes.length; i++) {
			IAssociation assoc = attributes[i].getAssociation();
			if (assoc != null) {
				IAssociation opposite = assoc.getOpposite();

				// Already associated. Skip
				if (opposite != null) {
					continue;
				}
				String peerTarget = assoc.getTargetClassName();
				if (peerTarget.equals(targetName)) {
					peers.add(attributes[i]);
				}
			}
		}

		if (peers.isEmpty()) {
			return null;
		}

		// A single peer wins without ranking.
		if (peers.size() == 1) {
			return ((ReverseAttribute) peers.get(0)).association;
		}

		int candidate;
		int peerCount = peers.size();
		// One slot for each category 0 to 6 taken from the rank's upper bits. The ranks shown use
		// 5, 3 and 2; a zero rank lands in slot 0 with count 0 and never wins.
		int[] counts = new int[7];
		int[] indices = new int[7];

		for (int i = 0; i < 7; ++i) {
			counts[i] = 0;
			indices[i] = 0;
		}

		for (int i = 0; i < peerCount; ++i) {
			ReverseAttribute peerRole = (ReverseAttribute) peers.get(i);
			int rank = peerRole.rankAgainst(role);
			int category = rank >> 16;
			int conns = rank & 0xffff;
			// The strict comparison keeps the earliest peer on ties. Example: peer A ranks 0x30002
			// and peer B 0x20005, so counts[3]=2 points at A and counts[2]=5 at B.
			if (counts[category] < conns) {
				counts[category] = conns;
				indices[category] = i;
			}
		}

		// The highest category with any connection wins whatever the counts in lower categories,
		// so in the example A's association is returned.
		for (candidate = 6; candidate >= 0; --candidate) {
			if (counts[candidate] > 0) {
				return ((ReverseAttribute) peers.get(indices[candidate])).association;
			}
		}
		return null;
	}

	public void bindParent() {
		if (ReverseTrace.traceEnabled)
			ReverseTrace.track(this);

		// Only members that rebuildMembers gave data or a call site are loaded.
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				ReverseAttribute attrib = (ReverseAttribute) attributes[i];
				if (attrib.data != null) {
					attrib.loadData();
				}
			}
		}
		if (methods != null) {
			for (int i = 0; i < methods.length; i++) {
				ReverseMethod method = (ReverseMethod) methods[i];
				if (method.callSite != null) {
					method.loadData();
				}
			}
		}

		// The parent is whatever classifier the manager finds for the name Utils.getParentName
		// derives from this name.
		String parentName = Utils.getParentName(getName());
		parent = getManager().findClassifier(parentName);

		// Reads source, so bindParent cannot run after release.
		association = source.buildAssociation();
	}

	/**
	 * Breaks all associations and call arcs
	 */
	public void release() {
		if (ReverseTrace.traceEnabled) {
			ReverseTrace.release(this);
		}
		// Needs the attributes and methods that rebuildMembers built.
		for (int i = 0; i < attributes.length; i++) {
			ReverseAttribute attrib = (ReverseAttribute) attributes[i];
			if (attrib.data != null) {
				attrib.unloadData();
			}
		}
		for (int i = 0; i < methods.length; i++) {
			ReverseMethod method = (ReverseMethod) methods[i];
			if (method.callSite != null) {
				method.unloadData();
			}
		}
		// Cleared last so the members unload first; afterwards the delegating methods give null
		// results.
		source = null;
	}

	/**
	 * @see IClassifier#getSuperclassName
	 */
	public String getSuperclassName() {
		return superclassName;
	}

	/**
	 * @see IClassifier#getSuperInterfaceNames
	 */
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
