/*
 * Assigns hierarchical numbers such as 3, 3.1 and 3.1.2 to messages, storing each in the arguments
 * of the message entering an activation. It tracks top-level activations, found as the parent
 * activations of each child of each sequence item in the diagram. updateNumbering first points
 * that list at current parents, then numbers the changed activation's root, reading the number
 * from its first message or taking the smallest free one, and renumbers the tree below it.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceNumberHelper {
	/**
	 * Distinct root activations, matched through indexOf and so by equals; replacements are
	 * appended at the end.
	 */
	private List activations;

	public SequenceNumberHelper(GraphicalEditModel model) {
		this.activations = new ArrayList();
		Iterator iter = model.getChildEditModels().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof SequenceItemEditModel) {
				SequenceItemEditModel sie = (SequenceItemEditModel) next;
				Iterator iter2 = sie.getChildEditModels().iterator();
				while (iter2.hasNext()) {
					// Every child of a sequence item must be an AbstractActivationEditModel, or
					// this cast fails.
					AbstractActivationEditModel aam = (AbstractActivationEditModel) iter2.next();
					addActivation(aam.getParentActivation());
				}
			}
		}
	}

	/**
	 * Adding a listed activation does nothing; one with an end activation throws
	 * IllegalStateException.
	 */
	public void addActivation(AbstractActivationEditModel am) {
		if (activations.indexOf(am) != -1) {
			return;
		}
		if (am.getEndActivation() != null) {
			throw new IllegalStateException();
		}
		activations.add(am);
	}

	/**
	 * repl must be listed and target must not be; target is appended rather than put at repl's
	 * position.
	 */
	public void replaceActivation(AbstractActivationEditModel target, AbstractActivationEditModel repl) {
		if (activations.indexOf(repl) == -1) {
			throw new IllegalStateException();
		}

		if (activations.indexOf(target) != -1) {
			throw new IllegalStateException();
		}

		activations.remove(repl);
		activations.add(target);
	}

	public void removeActivation(ActivationEditModel am) {
		if (activations.indexOf(am) == -1) {
			throw new IllegalStateException();
		}
		activations.remove(am);
	}

	public void updateNumbering(AbstractActivationEditModel am) {
		reattachActivations();

		AbstractActivationEditModel parent = am.getParentActivation();
		if (activations.indexOf(parent) == -1) {
			addActivation(parent);
		}
		assignNumbers(parent, computeNumber(parent), null);
	}

	/**
	 * Example: four listed activations numbered 1, 2, 4 and this unnumbered one give 8 slots and
	 * the result 3. This activation is listed and parses to -1, so at most n-1 of the 2n-1
	 * candidates are taken.
	 */
	private int computeNumber(AbstractActivationEditModel activation) {
		int number = parseNumber(activation);
		if (number != -1) {
			return number;
		}
		boolean[] used = new boolean[2 * activations.size()];
		Iterator iter = activations.iterator();
		while (iter.hasNext()) {
			ActivationEditModel am = (ActivationEditModel) iter.next();
			number = parseNumber(am);
			if (number != -1 && number < used.length) {
				used[number] = true;
			}
		}
		for (int i = 1; i < used.length; i++) {
			if (!used[i]) {
				return i;
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * Needs a non-empty message list; reads the leading segment of the arguments of the message
	 * entering the first activation: "3.2.1" gives 3, "7" gives 7, null or "" gives -1, and
	 * non-numeric text throws NumberFormatException.
	 */
	private int parseNumber(AbstractActivationEditModel am) {
		Object first = am.getMessages().get(0);
		ActivationEditModel activation = null;
		if (first instanceof ActivationEditModel) {
			activation = (ActivationEditModel) first;
		} else if (first instanceof InstanceEditModel) {
			activation = ((InstanceEditModel) first).getActivation();
		}
		if (activation == null) {
			return -1;
		}
		SequenceMessageEditModel message = activation.getIncomingMessage();
		String arg = null;
		if (message != null) {
			arg = message.getArguments();
		}
		if (arg == null) {
			return -1;
		}
		int n = arg.indexOf('.');
		if (n != -1) {
			return Integer.parseInt(arg.substring(0, n));
		}
		return arg.equals("") ? -1 : Integer.parseInt(arg);
	}

	private void reattachActivations() {
		// iterate over a copy, replaceActivation modifies the list
		Iterator iter = new ArrayList(activations).iterator();
		while (iter.hasNext()) {
			ActivationEditModel am = (ActivationEditModel) iter.next();
			AbstractActivationEditModel altered = am.getParentActivation();
			// An entry whose parent differs is dropped if that parent is already listed, otherwise
			// replaced by it.
			if (!altered.equals(am)) {
				if (activations.indexOf(altered) != -1) {
					activations.remove(am);
				} else {
					replaceActivation(altered, am);
				}
			}
		}
	}

	/**
	 * A null prefix counts from number unprefixed; otherwise number is ignored and counting starts
	 * at 1 under the prefix. Tracing root with 3: messages get 3, 4, 5 and the first one's
	 * children 3.1, 3.2.
	 */
	private void assignNumbers(AbstractActivationEditModel am, int number, String prefix) {
		int counter = 1;
		if (prefix == null) {
			prefix = "";
			counter = number;
		}
		Iterator iter = am.getMessages().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			ActivationEditModel newAm = null;
			if (next instanceof ActivationEditModel) {
				newAm = (ActivationEditModel) next;
			} else if (next instanceof InstanceEditModel) {
				newAm = ((InstanceEditModel) next).getActivation();
			} else if (next instanceof RecursiveActivationEditModel) {
				assignNumbers((RecursiveActivationEditModel) next, counter, prefix);
			}
			if (newAm != null) {
				int value = counter;
				String s;
				if (prefix.equals("")) {
					s = value + "";
				} else {
					s = prefix + '.' + value;
				}
				SequenceMessageEditModel message = newAm.getIncomingMessage();
				if (message != null) {
					message.setArguments(s);
				}
				assignNumbers(newAm, counter, s);
			}
			// Every message takes a counter value, activation or not.
			counter++;
		}
	}

	public List getActivations() {
		return new ArrayList(activations);
	}

	/**
	 * Each call builds a new helper for the model.
	 */
	public static SequenceNumberHelper forDiagram(GraphicalEditModel model) {
		return new SequenceNumberHelper(model);
	}
}
