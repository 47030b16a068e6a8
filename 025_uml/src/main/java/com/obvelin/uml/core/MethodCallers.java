/*
 * Represents a reversed method whose name packs a method name and a signature around the first
 * '.', and which tracks the methods that call it. Caller references arrive as strings in
 * pendingRefs; resolveCallers turns them into IMethod objects merged with any existing callers,
 * and clearPending then drops the strings. The body is parsed on demand from the parent's class
 * content.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.JBcreReverseManager;
import com.obvelin.uml.common.jre.statement.IBlock;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MethodCallers extends MemberBase implements IMethod {

	public IMethod[] callers;
	public QualifiedNameParts pendingRefs;

	public MethodCallers(JBcreReverseManager reverseManager, String name,
			int flags) {
		super(reverseManager, name, flags);
	}

	public IMethod[] getCallers() {
		return callers;
	}

	@Override
	public String getName() {
		final int offs = name.indexOf('.');
		if (offs != -1) {
			return name.substring(0, offs);
		} else {
			return name;
		}
	}

	@Override
	public String getSignature() {
		// For "run.(LA$B;)V" this yields "(LA.B;)V": the part after the first '.' with every '$'
		// turned into '.'; a name without '.' is used whole.
		String s = this.name;
		final int offs = this.name.indexOf('.');
		if (offs != -1) {
			s = s.substring(offs + 1);
		}
		if (s.indexOf('$') != -1) {
			s = s.replace('$', '.');
		}
		return s;
	}

	@Override
	public String[] getSegments() {
		final int offs = this.name.indexOf('.');
		if (offs != -1) {
			return new String[] {
					this.name.substring(0, offs),
					this.name.substring(offs + 1) };
		} else {
			return new String[] { "", this.name };
		}
	}

	@Override
	public IBlock getStatements() {
		try {
			// Each call parses again through a new ClassAnalyzer; on an IOException the trace is
			// printed and BlockStatement.INSTANCE is returned.
			return new ClassAnalyzer(this.parent.getContentProvider())
					.getMethodBody(getSegments());
		} catch (IOException e) {
			e.printStackTrace();
			return BlockStatement.INSTANCE;
		}
	}

	/**
	 * @param callers
	 *            the callers to set
	 */
	public void setCallers(IMethod[] callers) {
		this.callers = callers;
	}

	public void reset() {
	}

	public void resolveCallers() {
		if (pendingRefs == null) {
			return;
		}
		JBcreReverseManager reverseManager = this.reverseManager;
		// The set merges existing callers with resolved ones and drops duplicates, so the order of
		// the resulting array follows the HashSet, not the input.
		HashSet set = new HashSet();
		if (callers != null) {
			for (int i = 0; i < callers.length; ++i) {
				set.add(callers[i]);
			}
		}
		int index = 0;
		// entries are either "method" or "classifier-method"
		for (Iterator iterator = pendingRefs.items.iterator(); iterator
				.hasNext(); ++index) {
			String name = (String) iterator.next();
			IClassifier type = null;
			int offset = name.indexOf("-");
			// A name with "-" is split into a classifier name, looked up through the reverse
			// manager, and a method name; without it the method is looked up on parent.
			if (offset != -1) {
				type = reverseManager.findClassifier(name.substring(0, offset));
				name = name.substring(offset + 1);
			} else {
				type = parent;
			}
			IMethod method = type.findMethod(name);
			set.add(method);
		}

		callers = new IMethod[set.size()];
		set.toArray(callers);

	}

	public void clearPending() {
		pendingRefs = null;
	}

}
