/*
 * Models one attribute of a reverse-engineered class. ReverseClassifier.rebuildMembers attaches a
 * ReverseProperty as data and calls initAssociation. loadData then turns the property's method
 * handles into method arrays, and unloadData resolves the association's opposite and drops the
 * data. The rank methods compare two attributes by collecting the methods that write or read each
 * one, plus their callers, and counting overlaps. ReverseClassifier.resolveAssociation uses those
 * ranks to pick an association partner. Two static selectors are shared by all instances, so each
 * rank method sets their filter or signatures before using them.
 */
package com.obvelin.uml.reverse;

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

public class ReverseAttribute extends ReverseMember implements IAttribute {
	/**
	 * Shared by all instances, so every user sets the filter first; a filter left from an earlier
	 * call would change what gets collected.
	 */
	static InclusiveSetSelector selector = new InclusiveSetSelector();

	/**
	 * Shared; rankSingleToMany and rankManyToMany set its signatures before each selectMethods
	 * call.
	 */
	static MethodSelector signatureSelector = new MethodSelector();

	/**
	 * Property data from the class content, attached by rebuildMembers and dropped by unloadData;
	 * every load step returns early while it is null.
	 */
	protected ReverseProperty data;

	/**
	 * Copied from data.forced in loadData; isContainer gives false for null as well as for false.
	 */
	Boolean container;

	boolean ordered = false;

	/* property name */
	String propertyName;

	/* type name */
	String type;

	/**
	 * Created by initAssociation and stays null when the property list is empty; rankAgainst needs
	 * it non-null on both sides.
	 */
	Association2 association;

	IMethod[] getterMethods;

	/**
	 * Filled in loadData from data.getOtherMethods(); an entry can belong to another classifier
	 * when its handle carries a host prefix.
	 */
	IMethod[] getFieldMethods;

	IMethod qualifiedGetterMethod;

	IMethod qualifiedSetterMethod;

	IMethod[] setterMethods;

	/**
	 * Methods from data.getUnmatchedSetters(), gathered with their callers by collectSetters.
	 */
	IMethod[] putFieldMethods;

	/**
	 * Merged across loads: loadData adds new entries to the previous contents instead of replacing
	 * them.
	 */
	IMethod[] getFieldCalls;

	/**
	 * Merged across loads like getFieldCalls, from data.fields.
	 */
	IMethod[] putFieldCalls;

	public ReverseAttribute(JBcreReverseManager manager, String handle, int flags) {
		super(manager, handle, flags);
	}

	public String getName() {
		return handle;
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
		if (Boolean.TRUE == container) {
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

	public IClassifier getTypeClass() {
		// Looks the type name up in the manager on each call instead of keeping the classifier.
		return getManager().findClassifier(type);
	}

	public IMethod getQualifiedGetterMethod() {
		return qualifiedGetterMethod;
	}

	/**
	 * Answer a ranking of the receiver's associativeness with the given
	 * association slot. The return value encodes two different ranks. The bits
	 * above the lower 16 indicate the overall category of association; a
	 * higher category ranks higher. Within each class of association, the
	 * lower-order 16 bits contain a refinement of that association. The
	 * refinement is the number of connections that exist between the members
	 * responsible for the association as defined by the category. (Higher
	 * numbers are better.) A value of zero means there is no association at
	 * all.
	 */
	public int rankAgainst(ReverseAttribute dest) {
		// The single-valued side is always the receiver of rankSingleToMany. When only dest has
		// upper bound 1, for example this bound 5 and dest bound 1, the call is turned around to
		// dest.rankSingleToMany(this).
		if (association.getUpperBound() == 1) {
			if (dest.association.getUpperBound() == 1) {
				return rankSingleToSingle(dest);
			}
			return rankSingleToMany(dest);
		}
		if (dest.association.getUpperBound() == 1) {
			return dest.rankSingleToMany(this);
		}
		return rankManyToMany(dest);
	}

	/**
	 * Adds each setter and put-field method that the selector accepts, and every accepted caller
	 * of them; put-field calls are added without their callers. Needs loadData to have filled the
	 * three arrays. With a HashSet as result, a method reached twice is stored once.
	 */
	public void collectSetters(Collection result, ISelector selector) {
		for (int i = 0; i < setterMethods.length; ++i) {
			if (selector.isSelected(setterMethods[i])) {
				result.add(setterMethods[i]);
			}
			IMethod[] callers = setterMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					result.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < putFieldMethods.length; ++i) {
			if (selector.isSelected(putFieldMethods[i])) {
				result.add(putFieldMethods[i]);
			}
			IMethod[] callers = putFieldMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					result.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < putFieldCalls.length; ++i) {
			if (selector.isSelected(putFieldCalls[i])) {
				result.add(putFieldCalls[i]);
			}
		}
	}

	/**
	 * Mirror of collectSetters for getters, get-field methods and get-field calls.
	 */
	public void collectGetters(Collection result, ISelector selector) {
		for (int i = 0; i < getterMethods.length; ++i) {
			if (selector.isSelected(getterMethods[i])) {
				result.add(getterMethods[i]);
			}
			IMethod[] callers = getterMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					result.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < getFieldMethods.length; ++i) {
			if (selector.isSelected(getFieldMethods[i])) {
				result.add(getFieldMethods[i]);
			}
			IMethod[] callers = getFieldMethods[i].getCallers();
			for (int j = 0; j < callers.length; ++j) {
				if (selector.isSelected(callers[j])) {
					result.add(callers[j]);
				}
			}
		}
		for (int i = 0; i < getFieldCalls.length; ++i) {
			if (selector.isSelected(getFieldCalls[i])) {
				result.add(getFieldCalls[i]);
			}
		}
	}

	protected int rankSingleToSingle(ReverseAttribute dest) {
		// An attribute never ranks against itself.
		if (this == dest) {
			return 0;
		}
		HashSet setters = new HashSet();
		HashSet descendants = new HashSet();
		// First pass takes this attribute's setters with no filter; that set then becomes the
		// filter while dest's setters are collected, so the count is of dest methods accepted
		// under it.
		selector.setFilter(null);
		collectSetters(setters, selector);
		selector.setFilter(setters);
		dest.collectSetters(descendants, selector);
		if (descendants.size() <= 0) {
			return 0;
		}
		// Category 5 in the upper bits, count in the low 16: three matching methods give 0x50003,
		// and a count above 0xffff keeps only its low 16 bits.
		return 0x50000 | (descendants.size() & 0xffff);
	}

	protected int rankSingleToMany(ReverseAttribute dest) {
		HashSet setters = new HashSet();
		selector.setFilter(null);
		collectSetters(setters, selector);
		// Selects methods of dest's class whose JVM descriptor takes one argument of this class's
		// type and returns void; each caller of those that is also among this attribute's setters
		// counts as one connection.
		signatureSelector.setSignatures(new String[][] { { null,
				"(L" + parent.getHandle() + ";)V" } });
		int conn = 0;
		for (Iterator callers = dest.parent.selectMethods(signatureSelector)
				.iterator(); callers.hasNext();) {
			IMethod[] addCallers = ((IMethod) callers.next()).getCallers();
			for (int i = 0; i < addCallers.length; ++i) {
				if (setters.contains(addCallers[i])) {
					++conn;
				}
			}
		}
		// Example: two such callers give 0x30002.
		if (conn > 0) {
			return 0x30000 | (conn & 0xffff);
		}
		// Fallback when no caller matched: dest's getters accepted under the filter of this
		// attribute's setters also rank in category 3.
		selector.setFilter(setters);
		HashSet oppositeGetters = new HashSet();
		dest.collectGetters(oppositeGetters, selector);
		if (oppositeGetters.size() <= 0) {
			return 0;
		}
		return 0x30000 | (oppositeGetters.size() & 0xffff);
	}

	protected int rankManyToMany(ReverseAttribute dest) {
		HashSet setters = new HashSet();
		selector.setFilter(null);
		// Despite its name this set takes getters too, so a shared reader counts as well as a
		// shared writer.
		collectGetters(setters, selector);
		collectSetters(setters, selector);
		// Adds methods of this class that take one dest-class argument; the dest side below uses
		// the mirrored descriptor.
		signatureSelector.setSignatures(new String[][] { { null,
				"(L" + dest.parent.getHandle() + ";)V" } });
		setters.addAll(parent.selectMethods(signatureSelector));
		HashSet destSetters = new HashSet();
		selector.setFilter(null);
		dest.collectGetters(destSetters, selector);
		dest.collectSetters(destSetters, selector);
		signatureSelector.setSignatures(new String[][] { { null,
				"(L" + parent.getHandle() + ";)V" } });
		destSetters.addAll(dest.parent.selectMethods(signatureSelector));
		// Counts dest-side methods also in this side's set; four shared methods give 0x20004,
		// category 2, below both other categories.
		int conn = 0;
		for (Iterator i = destSetters.iterator(); i.hasNext();) {
			if (setters.contains(i.next())) {
				++conn;
			}
		}
		if (conn > 0) {
			return 0x20000 | (conn & 0xffff);
		}
		return 0;
	}

	protected void initAssociation() {
		if (data == null) {
			return;
		}
		// Builds the association once; a later call keeps the existing one.
		if ((association == null) && (!data.properties.isEmpty())) {
			Association2 slot = new Association2(getManager(), this);
			slot.multiplicity = data.findProperty();
			slot.applyMultiplicity();
			association = slot;
		}
	}

	protected void loadData() {
		if (data == null) {
			return;
		}
		// Each array below is rebuilt from the current data and sized by the matching candidate
		// list.
		propertyName = data.getPropertyName();
		container = data.forced;
		type = data.typeName;
		List result = data.findGetterCandidates();
		getterMethods = new ReverseMethod[result.size()];
		int i = 0;
		for (Iterator e = result.iterator(); e.hasNext(); ++i) {
			getterMethods[i] = parent.findMethod((String) e.next());
		}
		qualifiedGetterMethod = parent.findMethod(data.getGetterName());
		result = data.getOtherMethods();
		getFieldMethods = new ReverseMethod[result.size()];
		i = 0;
		for (Iterator e = result.iterator(); e.hasNext(); ++i) {
			String h = (String) e.next();
			// A handle of the form host-method, split at the first '-', names a method on the
			// classifier with handle host; without '-' the method is looked up on the parent. For
			// example "p.Q-m" looks up "m" on classifier "p.Q".
			int delimP = h.indexOf("-");
			if (delimP != -1) {
				String cls = h.substring(0, delimP);
				h = h.substring(delimP + 1);
				// The found classifier is cast to ReverseClassifier here, while the loops further
				// down keep it as IClassifier.
				ReverseClassifier hostCls = (ReverseClassifier) manager
						.findClassifier(cls);
				getFieldMethods[i] = hostCls.findMethod(h);
			} else {
				getFieldMethods[i] = parent.findMethod(h);
			}
		}
		qualifiedSetterMethod = parent.findMethod(data.getSetterName());
		result = data.findSetterCandidates();
		setterMethods = new ReverseMethod[result.size()];
		i = 0;
		for (Iterator e = result.iterator(); e.hasNext(); ++i) {
			setterMethods[i] = parent.findMethod((String) e.next());
		}
		result = data.getUnmatchedSetters();
		putFieldMethods = new ReverseMethod[result.size()];
		i = 0;
		for (Iterator e = result.iterator(); e.hasNext(); ++i) {
			putFieldMethods[i] = parent.findMethod((String) e.next());
		}
		// Starts from the previous getFieldCalls so repeated loads accumulate; the HashSet removes
		// duplicates and leaves the array in no set order.
		HashSet calls = new HashSet();
		if (getFieldCalls != null) {
			for (i = 0; i < getFieldCalls.length; ++i) {
				calls.add(getFieldCalls[i]);
			}
		}
		for (i = 0; i < data.extraMethods.size(); ++i) {
			String m = (String) data.extraMethods.get(i);
			int delimP = m.indexOf("-");
			IClassifier hostCls = null;
			if (delimP != -1) {
				String name = m.substring(0, delimP);
				m = m.substring(delimP + 1);
				hostCls = manager.findClassifier(name);
			} else {
				hostCls = parent;
			}
			calls.add(hostCls.findMethod(m));
		}
		getFieldCalls = new IMethod[calls.size()];
		calls.toArray(getFieldCalls);
		HashSet calls2 = new HashSet();
		if (putFieldCalls != null) {
			for (i = 0; i < putFieldCalls.length; ++i) {
				calls2.add(putFieldCalls[i]);
			}
		}
		// Put-field calls come from data.fields, using the same host-method handle form.
		for (i = 0; i < data.fields.size(); ++i) {
			String m = (String) data.fields.get(i);
			int delimP = m.indexOf("-");
			IClassifier hostCls = null;
			if (delimP != -1) {
				String name = m.substring(0, delimP);
				m = m.substring(delimP + 1);
				hostCls = manager.findClassifier(name);
			} else {
				hostCls = parent;
			}
			calls2.add(hostCls.findMethod(m));
		}
		putFieldCalls = new IMethod[calls2.size()];
		calls2.toArray(putFieldCalls);
		// finishAssumptions runs only after every method array is filled.
		if (association != null) {
			association.finishAssumptions();
		}
	}

	protected void unloadData() {
		// Once data is dropped, loadData and initAssociation return early until new data is
		// attached.
		if (data == null)
			return;
		if (association != null) {
			// resolveOpposite runs while data is still attached, before it is dropped.
			association.resolveOpposite();
		}
		data = null;
	}

	public IMethod[] getGetFieldMethods() {
		return getFieldMethods;
	}

	public IMethod[] getPutFieldMethods() {
		return putFieldMethods;
	}

	/*
	 * @see IAttribute#isOrdered()
	 */
	public boolean isOrdered() {
		// No method shown ever sets this field, so it stays false.
		return ordered;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * {@inheritDoc}
	 */
	public IMethod getQualifiedSetterMethod() {
		return qualifiedSetterMethod;
	}
}
