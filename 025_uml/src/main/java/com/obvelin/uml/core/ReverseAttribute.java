/*
 * Models one attribute of a reversed classifier and relates it to other attributes. prepare
 * attaches an AssociationEnd when the source property has type matchers. build turns the source's
 * getter, setter and field-access member names into method objects found on the owning classifier,
 * or on another classifier for Class-method names. dispose links the association and drops the
 * source, after which all three lifecycle methods do nothing. relationCode scores two built
 * attributes by how many methods they share, putting a relation kind in the high bits and the
 * count in the low 16 bits.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IAssociation;
import com.obvelin.uml.common.jre.IAttribute;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.ISelector;
import com.obvelin.uml.common.jre.JBcreReverseManager;
import com.obvelin.uml.common.jre.utils.InclusiveSetSelector;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ReverseAttribute extends MemberBase implements IAttribute {
	/**
	 * Both selectors are static and therefore shared by every attribute; each relation method
	 * resets their filter or patterns before use.
	 */
	public static InclusiveSetSelector inclusiveSelector = new InclusiveSetSelector();
	public static MethodSelector signatureSelector = new MethodSelector();

	public ReversedProperty source;
	/**
	 * Copied from the source's readOnly flag in build; isContainer treats null as false.
	 */
	public Boolean container;
	public boolean ordered = false;
	public String propertyName;
	public String type;

	public AssociationEnd association;
	public IMethod[] getterMethods;
	public IMethod[] getFieldMethods;

	public IMethod qualifiedGetterMethod;
	public IMethod qualifiedSetterMethod;
	public IMethod[] setterMethods;
	public IMethod[] putFieldMethods;

	public IMethod[] getFieldCalls;
	public IMethod[] putFieldCalls;

	public ReverseAttribute(JBcreReverseManager reverseManager,
			String name, int flags) {
		super(reverseManager, name, flags);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.common.jre.IAttribute#getName()
	 */
	public String getName() {
		return name;
	}

	public IAssociation getAssociation() {
		return association;
	}

	public IMethod[] getGetFieldCalls() {
		return getFieldCalls;
	}

	public IMethod[] getGetterMethods() {
		return getterMethods;
	}

	public boolean isContainer() {
		if (container == Boolean.TRUE) {
			return true;
		}
		return false;
	}

	public IMethod[] getPutFieldCalls() {
		return putFieldCalls;
	}

	public IMethod[] getSetterMethods() {
		return setterMethods;
	}

	public String getType() {
		return type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.common.jre.IAttribute#getTypeClass()
	 */
	public IClassifier getTypeClass() {
		return getReverseManager().findClassifier(type);
	}

	public IMethod getQualifiedGetterMethod() {
		return qualifiedGetterMethod;
	}

	/**
	 * Both attributes need an association. When this side is many-valued and the other single, the
	 * roles are swapped so oneToManyCode always runs on the single-valued side. Results are
	 * 0x50000, 0x30000 or 0x20000 or-ed with a count, so 3 shared methods between two
	 * single-valued ends give 0x50003.
	 */
	public int relationCode(ReverseAttribute other) {
		if (this.association.getUpperBound() == 1) {
			if (other.association.getUpperBound() == 1) {
				return oneToOneCode(other);
			} else {
				return oneToManyCode(other);
			}
		} else {
			if (other.association.getUpperBound() == 1) {
				return other.oneToManyCode(this);
			} else {
				return manyToManyCode(other);
			}
		}
	}

	/**
	 * Gathers setters and their callers, field-writing methods and their callers, and recorded
	 * put-field calls, keeping those the selector accepts. build must have run first, because all
	 * three arrays are read without null checks.
	 */
	public void collectWriteMembers(Collection coll, ISelector selector) {
		for (int i = 0; i < this.setterMethods.length; ++i) {
			if (selector.isSelected(this.setterMethods[i])) {
				coll.add(this.setterMethods[i]);
			}
			IMethod[] callers = this.setterMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					coll.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < this.putFieldMethods.length; ++i) {
			if (selector.isSelected(this.putFieldMethods[i])) {
				coll.add(this.putFieldMethods[i]);
			}
			IMethod[] callers = this.putFieldMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					coll.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < this.putFieldCalls.length; ++i) {
			if (selector.isSelected(this.putFieldCalls[i])) {
				coll.add(this.putFieldCalls[i]);
			}
		}
	}

	/**
	 * Read-side counterpart of collectWriteMembers, over getters, field-reading methods, their
	 * callers and recorded get-field calls.
	 */
	public void collectReadMembers(Collection coll, ISelector selector) {
		for (int i = 0; i < this.getterMethods.length; ++i) {
			if (selector.isSelected(this.getterMethods[i])) {
				coll.add(this.getterMethods[i]);
			}
			IMethod[] callers = this.getterMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					coll.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < this.getFieldMethods.length; ++i) {
			if (selector.isSelected(this.getFieldMethods[i])) {
				coll.add(this.getFieldMethods[i]);
			}
			IMethod[] callers = this.getFieldMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					coll.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < this.getFieldCalls.length; ++i) {
			if (selector.isSelected(this.getFieldCalls[i])) {
				coll.add(this.getFieldCalls[i]);
			}
		}
	}

	/**
	 * This side's writers are collected unfiltered and then become the selector's filter for
	 * collecting the other side's writers. The size of that second set is the count; only the low
	 * 16 bits are kept, so 65536 becomes 0.
	 */
	public int oneToOneCode(ReverseAttribute other) {
		if (this == other) {
			return 0;
		}
		HashSet writes1 = new HashSet();
		HashSet writes2 = new HashSet();
		inclusiveSelector.setFilter(null);
		this.collectWriteMembers(writes1, inclusiveSelector);
		inclusiveSelector.setFilter(writes1);
		other.collectWriteMembers(writes2, inclusiveSelector);
		if (writes2.size() > 0) {
			return 0x50000 | writes2.size() & 65535;
		}
		return 0;
	}

	public int oneToManyCode(ReverseAttribute other) {
		HashSet writes1 = new HashSet();
		inclusiveSelector.setFilter(null);
		this.collectWriteMembers(writes1, inclusiveSelector);
		// The pattern pairs null with a descriptor for one parameter of this attribute's owner
		// type returning void, so an owner handle H gives (LH;)V.
		String patterns[][] = { { null,
				("(L" + this.parent.getHandle() + ";)V") } };
		signatureSelector.setPatterns(patterns);
		Collection methods = other.parent.selectMethods(signatureSelector);
		int n = 0;
		Iterator it = methods.iterator();
		while (it.hasNext()) {
			IMethod method = (IMethod) it.next();
			IMethod[] callers = method.getCallers();
			for (int i = 0; i < callers.length; ++i) {
				// Each caller of a matching method on the other side that is also one of this
				// side's writers adds one to the count.
				if (writes1.contains(callers[i])) {
					++n;
				}
			}
		}
		if (n > 0) {
			return 0x30000 | n & 65535;
		}
		// With no such caller, the fallback counts the other side's read members that pass a
		// selector filtered by this side's writers.
		inclusiveSelector.setFilter(writes1);
		HashSet reads2 = new HashSet();
		other.collectReadMembers(reads2, inclusiveSelector);
		if (reads2.size() > 0) {
			return 0x30000 | reads2.size() & 65535;
		}
		return 0;
	}

	/**
	 * Each side's set joins its reads, its writes and those of its owner's methods that take the
	 * opposite owner type and return void. The count is the number of methods in both sets.
	 */
	public int manyToManyCode(ReverseAttribute other) {
		HashSet writeReads1 = new HashSet();
		inclusiveSelector.setFilter(null);
		this.collectReadMembers(writeReads1, inclusiveSelector);
		this.collectWriteMembers(writeReads1, inclusiveSelector);
		String patterns1[][] = { { null,
				("(L" + other.parent.getHandle() + ";)V") } };
		signatureSelector.setPatterns(patterns1);
		writeReads1.addAll(this.parent.selectMethods(signatureSelector));
		HashSet writeReads2 = new HashSet();
		inclusiveSelector.setFilter(null);
		other.collectReadMembers(writeReads2, inclusiveSelector);
		other.collectWriteMembers(writeReads2, inclusiveSelector);
		String patterns2[][] = { { null,
				("(L" + this.parent.getHandle() + ";)V") } };
		signatureSelector.setPatterns(patterns2);
		writeReads2.addAll(other.parent.selectMethods(signatureSelector));
		int n = 0;
		Iterator it = writeReads2.iterator();
		while (it.hasNext()) {
			Object method = it.next();
			if (writeReads1.contains(method)) {
				++n;
			}
		}
		if (n > 0) {
			return 0x20000 | n & 65535;
		}
		return 0;
	}

	/**
	 * An association end is created only once, and only when the source has type matchers; an
	 * association that already exists is kept.
	 */
	public void prepare() {
		if (source == null)
			return;
		if (this.association == null && !source.typeMatchers.isEmpty()) {
			AssociationEnd end = new AssociationEnd(getReverseManager(), this);
			end.spec = source.findTypeMatch();
			end.resolve();
			this.association = end;
		}
	}

	public void build() {
		if (source == null) {
			return;
		}
		// Every array below is rebuilt from the source's member name lists, each entry looked up
		// by name.
		this.propertyName = source.getPropertyName();
		this.container = source.readOnly;
		this.type = source.typeName;
		List methods = source.findGetters();
		// The arrays are MethodCallers[], so findMethod must return MethodCallers instances here,
		// or storing the result throws ArrayStoreException.
		this.getterMethods = new MethodCallers[methods.size()];
		String method;
		Iterator iterator;
		int i = 0;
		for (iterator = methods.iterator(); iterator.hasNext();) {
			method = (String) iterator.next();
			this.getterMethods[i] = this.parent.findMethod(method);
			++i;
		}
		this.qualifiedGetterMethod = this.parent.findMethod(source.getGetter());
		List members = source.findNonGetterMembers();
		this.getFieldMethods = new MethodCallers[members.size()];
		String member;
		i = 0;
		for (iterator = members.iterator(); iterator.hasNext();) {
			member = (String) iterator.next();
			// "Class-method" entries refer to a method of another classifier
			int dottedAt = member.indexOf("-");
			if (dottedAt != -1) {
				String className = member.substring(0, dottedAt);
				String methodName = member.substring(dottedAt + 1);
				ReverseClassifier cls2 = (ReverseClassifier) this.reverseManager
						.findClassifier(className);
				this.getFieldMethods[i] = cls2.findMethod(methodName);
			} else {
				this.getFieldMethods[i] = this.parent.findMethod(member);
			}
			++i;
		}
		this.qualifiedSetterMethod = this.parent.findMethod(source.getSetter());
		methods = source.findSetterCandidates();
		this.setterMethods = new MethodCallers[methods.size()];
		i = 0;
		for (iterator = methods.iterator(); iterator.hasNext();) {
			method = (String) iterator.next();
			this.setterMethods[i] = this.parent.findMethod(method);
			++i;
		}
		members = source.findNonSetterMethods();
		this.putFieldMethods = new MethodCallers[members.size()];
		i = 0;
		for (iterator = members.iterator(); iterator.hasNext();) {
			member = (String) iterator.next();
			this.putFieldMethods[i] = this.parent.findMethod(member);
			++i;
		}
		// Recorded get-field calls merge with the source's seed members through a set. Duplicates,
		// including several null lookups, collapse to one entry, and the earlier order is not
		// kept.
		HashSet getFieldCalls = new HashSet();
		if (this.getFieldCalls != null) {
			for (i = 0; i < this.getFieldCalls.length; ++i) {
				getFieldCalls.add(this.getFieldCalls[i]);
			}
		}
		i = 0;
		for (iterator = source.seedMembers.iterator(); iterator.hasNext();) {
			member = (String) iterator.next();
			// A name is split at its first hyphen: Order-getTotal looks up getTotal on classifier
			// Order, and a name without a hyphen is looked up on the owning classifier.
			int dottedAt = member.indexOf("-");
			IClassifier cls2 = null;
			if (dottedAt != -1) {
				String className = member.substring(0, dottedAt);
				member = member.substring(dottedAt + 1);
				cls2 = this.reverseManager.findClassifier(className);
			} else {
				cls2 = this.parent;
			}
			getFieldCalls.add(cls2.findMethod(member));
			++i;
		}
		this.getFieldCalls = new IMethod[getFieldCalls.size()];
		getFieldCalls.toArray(this.getFieldCalls);
		// Put-field calls are merged the same way from the existing array and the source's extra
		// members.
		HashSet putFieldCalls = new HashSet();
		if (this.putFieldCalls != null) {
			for (i = 0; i < this.putFieldCalls.length; ++i) {
				putFieldCalls.add(this.putFieldCalls[i]);
			}
		}
		i = 0;
		for (iterator = source.extraMembers.iterator(); iterator.hasNext();) {
			member = (String) iterator.next();
			int dottedAt = member.indexOf("-");
			IClassifier cls2 = null;
			if (dottedAt != -1) {
				String className = member.substring(0, dottedAt);
				member = member.substring(dottedAt + 1);
				cls2 = this.reverseManager.findClassifier(className);
			} else {
				cls2 = this.parent;
			}
			putFieldCalls.add(cls2.findMethod(member));
			++i;
		}
		this.putFieldCalls = new IMethod[putFieldCalls.size()];
		putFieldCalls.toArray(this.putFieldCalls);
		// release runs only after every method array is filled, and dispose later calls link on
		// the same association.
		if (this.association != null) {
			this.association.release();
		}
	}

	public void dispose() {
		if (source == null)
			return;
		if (this.association != null) {
			this.association.link();
		}
		// Clearing the source turns later prepare, build and dispose calls into no-ops, while the
		// built arrays stay.
		this.source = null;
	}

	/**
	 * @return Returns the getFieldMethods.
	 */
	public IMethod[] getGetFieldMethods() {
		return getFieldMethods;
	}

	/**
	 * @return Returns the putFieldMethods.
	 */
	public IMethod[] getPutFieldMethods() {
		return putFieldMethods;
	}

	public boolean isOrdered() {
		return ordered;
	}

	public String getPropertyName() {
		return propertyName;
	}

	
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public IMethod getQualifiedSetterMethod() {
		return qualifiedSetterMethod;
	}
}
