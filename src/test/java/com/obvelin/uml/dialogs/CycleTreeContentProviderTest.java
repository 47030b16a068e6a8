/*
 * Builds a small cycle model in memory and checks two things about it. The first is how the group
 * content provider exposes that model as tree children before and after a display-mode property
 * change. The model is one group set holding an outer group, which in turn contains an inner
 * group. The second is how the ascending and descending size sorters order two groups that differ
 * only in level.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.HashMap;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.junit.Test;

public class CycleTreeContentProviderTest {

	/** The cycle explorer shows nested cycles under their cycle as a tree, and not as a list. */
	@Test
	public void nestedCyclesShownOnlyInTreeMode() {
		OptionsFactory factory = OptionsFactory.eINSTANCE;
		CycleExplorerData data = factory.createCycleExplorerData();
		GroupSet set = factory.createGroupSet();
		data.getCycles().add(set);
		Group outer = factory.createGroup();
		Group inner = factory.createGroup();
		outer.getMembers().add(inner);
		set.getGroups().add(outer);

		GroupContentProvider provider = new GroupContentProvider(new HashMap());
		// The set's children are its groups, so the outer group is its only child. The outer
		// group's children are its members, which here is the inner group.
		assertArrayEquals(new Object[] { outer }, provider.getChildren(set));
		assertArrayEquals(new Object[] { inner }, provider.getChildren(outer));
		// The event carries no old or new value, only the property name. After it the outer group
		// reports no children, so its nested inner group is no longer reachable from it.
		provider.propertyChange(new PropertyChangeEvent(this, "Display cycle as a list", null, null));
		assertEquals(0, provider.getChildren(outer).length);
	}

	/** Sorting by cycle size puts the bigger cycle first in descending order. */
	@Test
	public void cycleSizeSorterDescending() {
		Group small = OptionsFactory.eINSTANCE.createGroup();
		small.setLevel(3);
		Group big = OptionsFactory.eINSTANCE.createGroup();
		big.setLevel(5);
		// Small has level 3 and big has level 5. The ascending sorter returns a negative value,
		// placing small before big. The descending sorter returns a positive value, placing big
		// before small.
		assertTrue(ViewerSorters.GROUP_SIZE_SORTER.compare(null, small, big) < 0);
		assertTrue(ViewerSorters.GROUP_SIZE_DESC_SORTER.compare(null, small, big) > 0);
	}
}
