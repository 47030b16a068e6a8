/*
 * Orders explorer elements in a tree viewer. Two database objects, or two resources, are ranked
 * first by a category number. Ties are then broken by position for column types, by
 * local-versus-other for tables under one foreign node, and finally by the inherited resource
 * sorter using the criteria passed in. Any other pair goes to compareClass.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseFolder;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIdTableSchema;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseReferenceDTD;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTemplate;
import com.obvelin.uml.database.Messages4;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.views.navigator.ResourceSorter;

public class DatabaseExplorerViewerSorter extends ResourceSorter {

	public DatabaseExplorerViewerSorter(int criteria) {
		super(criteria);
	}

	/**
	 * @see ViewerSorter#category(Object)
	 */
	public int category(Object element) {
		// Lower categories sort first. For example, a DatabaseDomain (-2) comes before a schema or
		// primary index (-1), those come before unranked objects (0), and a non-unique index (3)
		// comes before a non-key foreign node (4). The checks run in this order, so an element
		// matching several types takes the first match.
		if (element instanceof IResource)
			return -1;
		if (element instanceof DatabaseTemplate) {
			// A template backed by an existing local file ranks 1; any other template ranks 0,
			// among unranked elements.
			return ((DatabaseTemplate) element).getLocalFile().isFile() ? 1 : 0;
		}
		if (element instanceof DatabaseDTD)
			return 1;
		if (element instanceof DatabaseReferenceDTD)
			return 1;
		if (element instanceof DatabaseFolder)
			return 1;
		// Checked before DatabaseSchema, so an element that is both ranks 1, not -1.
		if (element instanceof DatabaseIdTableSchema) {
			return 1;
		}
		if (element instanceof DatabaseSchema) {
			return -1;
		}
		if (element instanceof DatabaseSQL) {
			return 1;
		}
		if (element instanceof DatabaseData) {
			return 2;
		}
		// Checked before DatabaseIndex, so an element that is both ranks -1, not 2 or 3.
		if (element instanceof DatabasePrimaryIndex) {
			return -1;
		}
		if (element instanceof DatabaseDomain) {
			return -2;
		}
		if (element instanceof DatabaseForeign) {
			// Foreign keys are 1 and other foreign nodes are 4. Indexes are 2 or 3 depending on
			// isUnique().
			return (((DatabaseForeign) element).isForeignKey())?1:4;
		}
		if (element instanceof DatabaseIndex) {
			return (((DatabaseIndex) element).isUnique())?2:3;
		}
		return 0;
	}

	/**
	 * @see ViewerSorter#compare(Viewer, Object, Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Mixed pairs, such as a resource against a database object, skip categories entirely and
		// go to compareClass.
		if ((e1 instanceof DatabaseObject && e2 instanceof DatabaseObject) || (e1 instanceof IResource && e2 instanceof IResource)) {
			int cat1 = category(e1);
			int cat2 = category(e2);

			if (cat1 != cat2) {
				// The difference has the needed sign. Domain (-2) against data (2) gives -4, so
				// the domain sorts first. The categories are small, so the subtraction cannot
				// overflow.
				return cat1 - cat2;
			}

			// Plain columns compare equal and keep the order in which they arrive.
			if (e1 instanceof DatabaseColumn && e2 instanceof DatabaseColumn) {
				return 0;
			}
			if (e1 instanceof DatabaseIndexColumn && e2 instanceof DatabaseIndexColumn) {
				// Index columns sort by ascending position, and equal positions fall through to
				// the inherited comparison. Any failure while reading a position, such as a null
				// one, is logged and the pair treated as equal.
				DatabaseIndexColumn c1 = (DatabaseIndexColumn) e1;
				DatabaseIndexColumn c2 = (DatabaseIndexColumn) e2;
				try {
					if (c1.getPosition()
							.shortValue() > c2.getPosition().shortValue())
						return 1;
					if (c1.getPosition()
							.shortValue() < c2.getPosition().shortValue())
						return -1;
				} catch (Throwable t) {
					DatabasePlugin.log(Messages4.a(573));
					return 0;
				}
			} else if (e1 instanceof DatabaseTable && e2 instanceof DatabaseTable) {
				DatabaseTable t1 = (DatabaseTable) e1;
				DatabaseTable t2 = (DatabaseTable) e2;
				// When both tables share the same foreign node as parent, the one that is that
				// node's local table sorts after the other.
				if (t1.getParent() instanceof DatabaseForeign && t2.getParent() instanceof DatabaseForeign && t1.getParent() == t2.getParent()) {
					return ((DatabaseForeign) t1.getParent()).getLocal() == t1 ? 1 : -1;
				}
			} else if (e1 instanceof DatabasePrimaryIndexColumn && e2 instanceof DatabasePrimaryIndexColumn) {
				// Primary index columns follow the same position rule as index columns, with their
				// own log message on failure.
				DatabasePrimaryIndexColumn c1 = (DatabasePrimaryIndexColumn) e1;
				DatabasePrimaryIndexColumn c2 = (DatabasePrimaryIndexColumn) e2;
				try {
					if (c1.getPosition()
							.shortValue() > c2.getPosition().shortValue())
						return 1;
					if (c1.getPosition()
							.shortValue() < c2.getPosition().shortValue())
						return -1;
				} catch (Throwable t) {
					DatabasePlugin.log(Messages4.a(574));
					return 0;
				}
			} else if (e1 instanceof DatabaseForeignColumn && e2 instanceof DatabaseForeignColumn) {
				DatabaseForeignColumn c1 = (DatabaseForeignColumn) e1;
				DatabaseForeignColumn c2 = (DatabaseForeignColumn) e2;
				try {
					if (c1.getPosition().shortValue() > c2.getPosition().shortValue())
						return 1;
					if (c1.getPosition()
							.shortValue() < c2.getPosition().shortValue())
						return -1;
				} catch (Throwable t) {
					DatabasePlugin.log(Messages4.a(575));
					return 0;
				}
			}
			// Reached for equal categories when no rule above decided the order, including equal
			// column positions.
			return super.compare(viewer, e1, e2);
		} else
			return compareClass(e1, e2);
	}
}
