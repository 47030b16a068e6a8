/*
 * Holds the items shown by one dependency view, keyed by the view's adaptor, plus caches of parsed
 * suppliers and processed items. A static registry maps each adaptor to its model through a weak
 * reference, so a model no longer held elsewhere can be collected and its entry is dropped on the
 * next lookup. forAdaptor returns the registered model or a new, unregistered one, and register
 * adds it. invalidate removes registrations whose model touches any of the given types. Top items
 * are keyed by source type, so dependencies from one type share a single top item.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.dependency.IDependencyParser;
import com.obvelin.uml.common.dependency.ISupplier;
import com.obvelin.uml.std.external.DependencyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;

public class DependencyViewModel {

	/**
	 * The map itself holds adaptors strongly; only the models are held weakly.
	 */
	private static final Map instances = new HashMap();

	public static void register(DependencyViewModel model) {
		instances.put(model.getAdaptor(), new WeakReference(model));
	}

	public static boolean isRegistered(Object adaptor) {
		return instances.containsKey(adaptor);
	}

	/**
	 * A newly created model is not registered here; callers must pass it to register to have it
	 * found later.
	 */
	public static DependencyViewModel forAdaptor(DependencyView.Adaptor adaptor) {
		DependencyViewModel model = findRegistered(adaptor);
		if (model == null) {
			return createModel(adaptor);
		}
		return model;
	}

	/**
	 * An entry whose model was collected is removed, and the lookup reports null, as if it had
	 * never been registered.
	 */
	private static DependencyViewModel findRegistered(
			DependencyView.Adaptor adaptor) {
		WeakReference modelRef = (WeakReference) instances.get(adaptor);
		if (modelRef == null) {
			return null;
		}
		if (modelRef.get() != null) {
			return (DependencyViewModel) modelRef.get();
		}
		instances.remove(adaptor);
		return null;
	}

	private static DependencyViewModel createModel(
			DependencyView.Adaptor adaptor) {
		return new DependencyViewModel(adaptor);
	}

	private DependencyView.Adaptor adaptor;
	private final Map topItems;
	private final Set processedItems;
	private final Map suppliers;
	private IDependencyParser parser;

	/**
	 * A null adaptor leaves parser null, so getSupplier cannot be used on such a model.
	 */
	private DependencyViewModel(DependencyView.Adaptor adaptor) {
		this.topItems = new HashMap(50);
		this.processedItems = new HashSet(50);
		this.suppliers = new HashMap(50);
		this.adaptor = adaptor;
		if (adaptor != null) {
			parser = AnnotationUtil.forProject(adaptor.getProject())
					.getDependencyParser();
		}
	}

	/**
	 * True when any given type already has a top item here, or equals the element the adaptor
	 * points at.
	 */
	private boolean matchesTypes(IType[] types) {
		Element elem = adaptor.getElement();
		for (int i = 0; i < types.length; i++) {
			if (topItems.containsKey(types[i])) {
				return true;
			} else if (types[i].equals(elem)) {
				return true;
			}
		}
		return false;
	}

	public DependencyView.Item getTopItem(IType type) {
		return (DependencyView.Item) topItems.get(type);
	}

	public DependencyView.Item createOffsetItem(IType source, IType target,
			Color color) {
		return newItem(DependencyView.Item.OFFSET_LEVEL_CONTAINER, source, target, color);
	}

	public DependencyView.Item createNatureItem(IType source, IType target,
			Color color) {
		return newItem(DependencyView.Item.NATURE_LEVEL_CONTAINER, source, target, color);
	}

	public DependencyView.Item createTopItem(IType source, IType target,
			Color color) {
		// Top items do not have unique nature values,
		// but we give it a value so it will not raise any NPE.
		DependencyView.Item item = newItem(DependencyView.Item.TOP_LEVEL_CONTAINER, source, target, color);
		item.setNature("");
		// Replaces any earlier top item for the same source type.
		topItems.put(source, item);
		return item;
	}

	private DependencyView.Item newItem(int type, IType source, IType target,
			Color color) {
		DependencyView.Item item = new DependencyView.Item(type);
		item.setSource(source);
		item.setTarget(target);
		item.color = color;
		return item;
	}

	public Object[] getTopItems() {
		return topItems.values().toArray();
	}

	/**
	 * Results are cached under the source and target full names joined by "#", e.g. "a.B#c.D". On
	 * a miss, the source is parsed with binary classes included, plus the default excluded
	 * packages when the item is a source class, and the target's entry is picked from the result.
	 * A null result is stored, but it reads back as a miss, so that pair is parsed again on the
	 * next call.
	 */
	public ISupplier getSupplier(DependencyView.Item item) {
		String key = item.sourceFullName + '#' + item.targetFullName;
		ISupplier supplier = (ISupplier) suppliers.get(key);
		if (supplier == null) {
			ParseOptions options = new ParseOptions();
			if (item.isSourceClass()) {
				options.addDefaultExclusivePackages();
			}
			options.setIncludeBinaryClasses(true);
			Map result = parser
					.getDependencies(item.source, options, UMLPlugin.defaultMonitor);
			supplier = (ISupplier) result.get(ElementUtil
					.getKey((IJavaElement) item.target));
			suppliers.put(key, supplier);
		}
		return supplier;
	}

	public void markProcessed(DependencyView.Item item) {
		processedItems.add(item);
	}

	public boolean isProcessed(DependencyView.Item item) {
		return processedItems.contains(item);
	}

	public boolean isEmpty() {
		return topItems.isEmpty();
	}

	public DependencyView.Adaptor getAdaptor() {
		return adaptor;
	}

	/**
	 * Empties the items and caches but leaves the static registration in place.
	 */
	public void clear() {
		topItems.clear();
		processedItems.clear();
		suppliers.clear();
	}

	public static void invalidate(IType[] types) {
		// Iterates over a copy of the keys, because findRegistered and the removal below both
		// change the registry during the loop.
		Iterator iterator = new ArrayList(instances.keySet()).iterator();
		while (iterator.hasNext()) {
			Object adaptor = iterator.next();
			DependencyViewModel model = findRegistered((DependencyView.Adaptor) adaptor);
			if (model != null && model.matchesTypes(types)) {
				instances.remove(adaptor);
			}
		}
	}
}
