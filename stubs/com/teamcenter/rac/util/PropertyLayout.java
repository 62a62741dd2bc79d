// Stand-in for the Teamcenter rich client (not the real API): plain, in memory, written from the plug-in's calls.
package com.teamcenter.rac.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

/**
 * A grid laid out by constraints "row.col.halign.valign[...]", both 1-based: each column as wide
 * as its widest component, each row as high as its highest; halign left or right in the cell.
 */
public class PropertyLayout implements LayoutManager {
	private static final int GAP = 4;
	/** Each component's {row, column, 1 if right-aligned}. */
	private final Map<Component, int[]> places = new HashMap<>();

	@Override
	public void addLayoutComponent(String constraint, Component comp) {
		String[] place = constraint.split("\\.");
		places.put(comp, new int[] { Integer.parseInt(place[0]), Integer.parseInt(place[1]),
				place.length > 2 && "right".equals(place[2]) ? 1 : 0 });
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		places.remove(comp);
	}

	private int[][] sizes(Container parent) {
		int[] widths = new int[1];
		int[] heights = new int[1];
		for (Component comp : parent.getComponents()) {
			int[] place = places.get(comp);
			if (place == null) {
				continue;
			}
			int row = place[0];
			int col = place[1];
			widths = grow(widths, col);
			heights = grow(heights, row);
			Dimension size = comp.getPreferredSize();
			widths[col] = Math.max(widths[col], size.width);
			heights[row] = Math.max(heights[row], size.height);
		}
		return new int[][] { widths, heights };
	}

	private static int[] grow(int[] array, int index) {
		return index < array.length ? array : java.util.Arrays.copyOf(array, index + 1);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int[][] sizes = sizes(parent);
		Insets insets = parent.getInsets();
		int width = insets.left + insets.right;
		int height = insets.top + insets.bottom;
		for (int w : sizes[0]) {
			width += w + GAP;
		}
		for (int h : sizes[1]) {
			height += h + GAP;
		}
		return new Dimension(width, height);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		int[][] sizes = sizes(parent);
		Insets insets = parent.getInsets();
		for (Component comp : parent.getComponents()) {
			int[] place = places.get(comp);
			if (place == null) {
				continue;
			}
			int row = place[0];
			int col = place[1];
			int x = insets.left;
			for (int c = 1; c < col; c++) {
				x += sizes[0][c] + GAP;
			}
			int y = insets.top;
			for (int r = 1; r < row; r++) {
				y += sizes[1][r] + GAP;
			}
			Dimension size = comp.getPreferredSize();
			if (place[2] == 1) {
				x += sizes[0][col] - size.width;
			}
			comp.setBounds(x, y, size.width, size.height);
		}
	}
}
