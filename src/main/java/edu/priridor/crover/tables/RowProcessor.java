/*
 * Defines an abstract step that copies one row from a source table iterator into a destination
 * table, using column indices fixed at construction. A static helper returns the ascending indices
 * of every column except the one named as the id column.
 */
package edu.priridor.crover.tables;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Collections;

public abstract class RowProcessor {

    protected final int[] columnIndices;

    public RowProcessor(int[] columnIndices) {
        this.columnIndices = columnIndices;
    }

    public abstract void processRow(Table destination, Table.RowIterator source)
            throws TypeMismatchException, InvalidColumnException;

    public static int[] buildColumnIndices(final Table source, String idColumnName) {
        assert source != null : "Source table must not be null";
        IntSet sourceIndices = new IntOpenHashSet();
        for (int i = 0; i < source.getColumnNumber(); i++) {
            if (!source.getIdentifier(i).equals(idColumnName)) {
                sourceIndices.add(i);
            }
        }
        final IntList source_col_arr = new IntArrayList();
        source_col_arr.addAll(sourceIndices);
        // The hash set yields indices in no fixed order, so sorting makes the result ascending. A
        // name that matches no column leaves every index in.
        Collections.sort(source_col_arr);
        return source_col_arr.toIntArray();
    }
}
