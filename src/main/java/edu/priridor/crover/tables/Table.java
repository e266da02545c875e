package edu.priridor.crover.tables;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

/**
 * A table of named columns, filled by appending one value a row to each column.
 */
public class Table {

    private final ObjectList<String> identifiers = new ObjectArrayList<>();
    private final ObjectList<ObjectList<Object>> columns = new ObjectArrayList<>();

    /**
     * Adds an empty column named identifier and returns its index.
     */
    public int addColumn(String identifier) {
        identifiers.add(identifier);
        columns.add(new ObjectArrayList<>());
        return columns.size() - 1;
    }

    /**
     * Gives this table the columns of source, with no values.
     */
    public void defineColumnsFrom(Table source) {
        for (String identifier : source.identifiers) {
            addColumn(identifier);
        }
    }

    public int getColumnNumber() {
        return columns.size();
    }

    public String getIdentifier(int columnIndex) {
        return identifiers.get(columnIndex);
    }

    /**
     * Returns the index of the column named identifier.
     *
     * @throws InvalidColumnException when no column has that name
     */
    public int getColumnIndex(String identifier) throws InvalidColumnException {
        final int index = identifiers.indexOf(identifier);
        if (index == -1) {
            throw new InvalidColumnException("No column named " + identifier);
        }
        return index;
    }

    /**
     * Returns an iterator standing on the first row.
     */
    public RowIterator firstRow() {
        return new RowIterator();
    }

    public Object getValue(int columnIndex, RowIterator row) {
        return columns.get(columnIndex).get(row.row);
    }

    /**
     * Returns the value of the column at the row as a double.
     *
     * @throws TypeMismatchException when that value is not a double
     */
    public double getDoubleValue(int columnIndex, RowIterator row) throws TypeMismatchException {
        final Object value = getValue(columnIndex, row);
        if (!(value instanceof Double)) {
            throw new TypeMismatchException(value + " is not a double");
        }
        return (Double) value;
    }

    public void appendDoubleValue(int columnIndex, double value) {
        columns.get(columnIndex).add(value);
    }

    public void appendObject(int columnIndex, Object value) {
        columns.get(columnIndex).add(value);
    }

    /**
     * Walks the rows of this table, from the first until end() is true.
     */
    public class RowIterator {

        private int row;

        /**
         * True once the iterator has passed the last row.
         */
        public boolean end() {
            return columns.isEmpty() || row >= columns.get(0).size();
        }

        public void next() {
            row++;
        }
    }
}
