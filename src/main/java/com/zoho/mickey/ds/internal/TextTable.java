package com.zoho.mickey.ds.internal;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes rows of cells as text: the header line, the column names as the first row, then one row
 * per {@link #push(List)} and {@link #newLine()}. Each cell is padded to its column's width, and a
 * longer one is cut to the width with "..." at its end; a width of 0 or less means no limit.
 */
public final class TextTable {
	private static final String SEPARATOR = " | ";
	private static final String ELLIPSIS = "...";

	private final Appendable appendable;
	private final int[] widths;

	private TextTable(Appendable appendable, int[] widths) {
		this.appendable = appendable;
		this.widths = widths;
	}

	public static TextTable from(Appendable appendable, String header, List<String> columnNames, int width) throws IOException {
		int[] widths = new int[columnNames.size()];
		Arrays.fill(widths, width);
		return from(appendable, header, columnNames, widths);
	}

	public static TextTable from(Appendable appendable, String header, List<String> columnNames, int[] widths) throws IOException {
		if (widths.length != columnNames.size()) {
			throw new IllegalArgumentException("Number of widths [" + widths.length + "] differs from the number of columns [" + columnNames.size() + "]");
		}
		appendable.append(header).append(System.lineSeparator());
		return new TextTable(appendable, widths).push(columnNames).newLine();
	}

	public TextTable push(List<String> cells) throws IOException {
		for (int i = 0; i < cells.size(); i++) {
			if (i > 0) {
				appendable.append(SEPARATOR);
			}
			appendable.append(fit(Objects.toString(cells.get(i), ""), widths[i]));
		}
		return this;
	}

	public TextTable newLine() throws IOException {
		appendable.append(System.lineSeparator());
		return this;
	}

	private static String fit(String cell, int width) {
		if (width <= 0) {
			return cell;
		}
		if (cell.length() > width) {
			return cell.substring(0, Math.max(0, width - ELLIPSIS.length())) + ELLIPSIS;
		}
		return StringUtils.rightPad(cell, width);
	}
}
