/*
 * Holds the geometry, text, flags and tree links of one drawable element. Public constructors
 * start from a copy of the shared DEFAULT template and then give the element its own flag vector.
 * Layout code calls snapshotBase first and then transformPosition and scaleSize, which recompute
 * position and size from that snapshot rather than from current values, so repeated calls do not
 * compound. Delegated elements take their absolute position and root from their parent chain, and
 * the marked, visited and delegated fields together decide editability.
 */
package com.obvelin.uml.core;

import java.util.Hashtable;

public class GraphicElement implements Cloneable {
	public double posX;
	public double posY;
	public double posZ;

	public double width;
	public double height;
	public double depth;

	public Vector3D absolutePosition = null;
	public Vector3D altPosition = null;
	
	public Vector3D2 baseSize = null;
	public Vector3D2 alternateSize = null;

	private int extra;

	private String[] lines;
	private int tag;

	private double angle;

	private BitVector flags;
	private static boolean globalEnabled = true;

	public boolean visible;

	public int index;

	private boolean modified;

	public int ordinal;

	public boolean hasOrdinal;

	public int priority;

	public GraphicElement parent;
	public boolean marked=false;
	public boolean visited=false;

	public boolean delegated=false;

	public Object userData;

	public static String[] DATA_NAMES = new String[] { "Data1", "Data2" };
	public Hashtable properties;

	public int getFlagValue(int startIndex) {
		return flags.nextSetBit(startIndex);
	}

	/**
	 * DATA_NAMES is declared above this field, so static initialization fills it first; the
	 * private constructor reads its length and keys, and would see null if the two declarations
	 * were swapped.
	 */
	public static GraphicElement DEFAULT = new GraphicElement(1);

	/**
	 * Builds only the template: it sets no flag vector and leaves index at 0. The properties table
	 * is sized (2 + 1) * 1.5 = 4 and maps each data name to an empty string.
	 */
	private GraphicElement(int val) {
		this.posX = 0.0;
		this.posY = 0.0;
		this.posZ = 0.0;

		this.angle = 0.0;

		this.width = 1.0;
		this.height = 1.0;
		this.depth = 0.0;

		this.lines = new String[] {};
		this.visible = false;

		this.modified = false;
		this.hasOrdinal = false;

		this.marked=false;
		this.delegated=false;
		
		this.properties = new Hashtable(
				(int) ((DATA_NAMES.length + 1) * 1.5));

		for (int i = 0; i < DATA_NAMES.length; i++)
			this.properties.put(DATA_NAMES[i], "");

	}

	/**
	 * copyFrom never touches flags or index, so both are set here after the template values are
	 * copied.
	 */
	public GraphicElement() {
		index = -1;
		copyFrom(DEFAULT);
		this.flags = new BitVector();
	}

	/**
	 * A visible element gets zero width and height, while an invisible one keeps the template's 1
	 * x 1 size.
	 */
	public GraphicElement(boolean visiblity) {
		index = -1;
		copyFrom(DEFAULT);
		this.flags = new BitVector();
		this.visible = visiblity;
		if (visiblity) {
			this.height = 0.0;
			this.width = 0.0;
		}
	}

	public void setOrdinal(int val) {
		this.hasOrdinal = true;
		this.ordinal = val;

	}

	/**
	 * Returns null until setOrdinal has run, so callers can tell an unset ordinal from 0;
	 * getOrdinalValue returns the raw field either way.
	 */
	public Integer getOrdinal() {
		if (hasOrdinal == false) {
			return null;
		} else {
			return new Integer(ordinal);
		}
	}

	public int getOrdinalValue() {
		return ordinal;
	}

	public void setPosition(double x1, double y1) {
		this.posX = x1;
		this.posY = y1;
	}

	public void setPositionFrom(Vector2D val) {
		this.posX = val.x;
		this.posY = val.y;
	}

	public void setPosition3D(double x1, double y1, double z1) {
		this.posX = x1;
		this.posY = y1;
		this.posZ = z1;
	}

	public void setPosition3DFrom(Vector3D val) {
		this.posX = val.x;
		this.posY = val.y;
		this.posZ = val.z;
	}

	public Vector2D getPosition() {
		return new Vector2D(this.posX, this.posY);
	}

	/**
	 * A delegated element ignores its own pos fields and reports its parent chain's position;
	 * otherwise a new vector is built from posX, posY and posZ.
	 */
	public Vector3D getAbsolutePosition() {
		if (delegated)
			return parent.getAbsolutePosition();
		return new Vector3D(posX, posY, posZ);	
	}

	public void setSize(double x2, double y2) {
		this.width = x2;
		this.height = y2;

	}

	public void setSizeFrom(Point2D val) {
		this.width = val.x;
		this.height = val.y;

	}

	public Point2D getSize() {
		return new Point2D(this.width, this.height);
	}

	public Rectangle2 copyBoundsTo(Rectangle2 dest) {
		dest.x = posX;
		dest.y = posY;
		dest.width = width;
		dest.height = height;
		return dest;
	}

	public void setSize3D(double x1, double y1, double z1) {
		this.width = x1;
		this.height = y1;
		this.depth = z1;
	}

	public void setSize3DFrom(Vector3D2 val) {
		this.width = val.x;
		this.height = val.y;
		this.depth = val.z;
	}

	/**
	 * Splits on the two-character escape of a backslash followed by n. The first pass counts those
	 * escapes and adds one for any non-empty input, so an empty string gives a zero-length array.
	 * Example: the four characters a, backslash, n, b give a count of 2, and the cuts at index 1
	 * and at the end yield "a" and "b".
	 */
	public void setLines(String val) {
		int len = val.length();
		int numLines = 0;
		for (int i = 0; i < len; i++) {
			if (val.charAt(i) == 92) // backslash
			{
				if (i < len - 1) {
					i++;
					if (val.charAt(i) == 110) // n
					{
						numLines++;
					}
				}
			}
		}
		if (len > 0)
			numLines++;
		lines = new String[numLines];
		if (len == 0)
			return;
		int line = 0;
		int begin = 0;
		// Runs to i == len so that the last segment is cut at the end of the input.
		for (int i = 0; i <= len; i++) {
			if (i == len || (val.charAt(i) == 92 && i < len - 1)) {
				if (i == len || val.charAt(i + 1) == 110) {
					char[] t = new char[i - begin];
					int ix = 0;
					for (int j = begin; j < i; j++) {
						// A backslash that ends the segment is kept; any other backslash is
						// dropped and the character after it is copied.
						if (val.charAt(j) == 92 && j != i - 1) // backslash
						{
							j++;
							t[ix++] = val.charAt(j);
						} else
							t[ix++] = val.charAt(j);
					}
					lines[line++] = new String(t, 0, ix);
					// Steps past the n of the escape so that the next segment starts after it.
					if (i < len) {
						i++;
					}
					begin = i + 1;
				}
				// Skips the character after every backslash, as the counting pass does, so an
				// escaped backslash that is followed by n is not a line break.
				i++;
			}

		}
	}

	/**
	 * Concatenates the lines with an empty separator. The buffer reserves two extra characters per
	 * line, and an empty lines array gives an empty string.
	 */
	public String getText() {
		int length;
		if (lines.length > 0) {
			length = 0;
			for (int i = 0; i < lines.length; i++) {
				length += lines[i].length() + 2;
			}
			StringBuffer sb = new StringBuffer(length);
			for (int i = 0; i < lines.length; i++) {
				sb.append(lines[i]);
				if (i < lines.length - 1) {
					sb.append("");
				}
			}
			return new String(sb);
		} else {
			return new String("");
		}
	}

	public static void setGlobalEnabled(boolean val) {
		globalEnabled = val;

	}

	public static boolean isGlobalEnabled() {
		return globalEnabled;
	}

	public void setModified(boolean src) {
		modified = src;
	}

	public boolean isModified() {
		return modified;
	}

	public void setFlag(int val) {
		flags.set(val);
	}

	public void clearFlag(int val) {
		flags.clear(val);
	}

	/**
	 * Hands out a clone of the flag vector rather than the field itself.
	 */
	public BitVector getFlags() {
		return (BitVector) flags.clone();
	}

	public int getFlagCount() {
		return flags.firstSetBit();
	}

	public int getFlagLength() {
		return flags.nextSetBitFromCursor();
	}

	public int getIndex() {
		return index;
	}

	public boolean hasFlag(int val) {
		return flags.isSet(val);
	}

	/**
	 * Treats the flag vector as a set of element indexes and tests the bit numbered by the other
	 * element's index.
	 */
	public boolean hasFlagOf(GraphicElement val) {

		return flags.isSet(val.index);
	}

	public int countFlags() {
		return flags.cardinality();
	}

	/**
	 * Copies geometry, text, tag, extra, angle, visibility, the modified state and properties. The
	 * lines array is rebuilt and the properties table is cloned, which with Hashtable is a shallow
	 * copy. Flags, index, ordinal, parent, tree markers, userData and the snapshot vectors are
	 * left as they were.
	 */
	public void copyFrom(GraphicElement val) {
		this.posX = val.posX;
		this.posY = val.posY;
		this.posZ = val.posZ;

		this.width = val.width;
		this.height = val.height;
		this.depth = val.depth;

		this.extra = val.extra;

		this.angle = val.angle;

		this.visible = val.visible;

		int copy_length = val.lines.length;
		this.lines = new String[copy_length];
		for (int i = 0; i < copy_length; i++)
			this.lines[i] = new String(val.lines[i]);

		this.tag = val.tag;
		this.modified = val.modified;

		this.properties = (Hashtable) val.properties.clone();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies every field shallowly, so flags and properties are replaced with
		// their own copies, while the lines array, parent, userData and the vectors stay shared
		// with the original.
		GraphicElement x1 = (GraphicElement) super.clone();
		x1.flags = (BitVector) flags.clone();
		x1.properties = (Hashtable) properties.clone();
		return x1;
	}

	/**
	 * Records the current position and size as the base that transformPosition and scaleSize work
	 * from.
	 */
	public void snapshotBase() {
		this.absolutePosition = new Vector3D(this.posX, this.posY, this.posZ);
		this.baseSize = new Vector3D2(this.width, this.height, this.depth);
	}

	/**
	 * Does nothing before snapshotBase. Otherwise it starts from the snapshot, applies ctx, adds
	 * the integer offset, applies baseContext and stores the result in the pos fields; the
	 * snapshot itself is not changed.
	 */
	public void transformPosition(LayoutContext baseContext,
			LayoutContext ctx, int dx, int dy) {
		if (this.absolutePosition == null) {
			return;
		}

		Vector3D temp = new Vector3D(this.absolutePosition);
		temp.transform(ctx);
		temp.x += dx;
		temp.y += dy;
		temp.transform(baseContext);
		this.posX = temp.x;
		this.posY = temp.y;
		this.posZ = temp.z;
	}

	/**
	 * Does nothing before snapshotBase. Example: a snapshot width of 40 with sx 1.5 gives a width
	 * of 60, and a second call with 1.5 still gives 60 because the base is unchanged.
	 */
	public void scaleSize(double sx, double sy, double sz) {
		if (this.baseSize == null) {
			return;
		}

		this.width = sx * this.baseSize.x;
		this.height = sy * this.baseSize.y;
		this.depth = sz * this.baseSize.z;
	}

	public boolean hasParent() {
		if (parent != null)
			return true;

		return false;
	}

	public boolean isMarked() {
		return this.marked;
	}

	public boolean isVisited() {
		return this.visited;
	}

	/**
	 * Delegated elements are never editable. Otherwise an unmarked element is editable, and a
	 * marked one only after it is visited.
	 */
	public boolean isEditable() {
		if (this.delegated) {
			return false;
		}

		return !this.marked || this.visited;
	}

	/**
	 * Walks up parent links while the current element is delegated; the first element that is not
	 * delegated is the root, which is this element when it is not delegated itself.
	 */
	public GraphicElement getRoot() {
		GraphicElement root = this;
		while (root.delegated)
			root = root.parent;
		return root;
	}

	public void setMarked() {
		this.marked = true;
	}

	public boolean isVisible() {
		return visible;
	}
}
