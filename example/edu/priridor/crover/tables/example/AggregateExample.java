/*
 * Builds a six-row table of an id column and two numeric columns, folds rows b with d and c with f
 * through AggregateClusters into a second table, and prints each resulting row and then the
 * value-column indices of the source.
 */
package edu.priridor.crover.tables.example;

import edu.cornell.med.icb.tissueinfo.similarity.clustering.Cluster;
import edu.priridor.crover.tables.RowProcessor;
import edu.priridor.crover.tables.Table;
import edu.priridor.crover.tables.treatments.AggregateClusters;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Arrays;

/**
 * Aggregates a small table by two clusters and prints the result and its value columns.
 */
public class AggregateExample {

    public static void main(String[] args) throws Exception {
        Table source = new Table();
        source.addColumn("id");
        source.addColumn("x");
        source.addColumn("y");
        String[] ids = {"a", "b", "c", "d", "e", "f"};
        for (int i = 0; i < ids.length; i++) {
            source.appendObject(0, ids[i]);
            // Passing a double stores a Double, which getDoubleValue requires; appendObject with
            // an int would store an Integer instead.
            source.appendDoubleValue(1, i + 1);
            source.appendDoubleValue(2, 10 * (i + 1));
        }
        Table dest = new Table();
        new AggregateClusters().aggregate(source, dest,
                ObjectArrayList.of(new Cluster("b", "d"), new Cluster("c", "f")), "id");
        for (Table.RowIterator ri = dest.firstRow(); !ri.end(); ri.next()) {
            System.out.println(dest.getValue(0, ri) + " " + dest.getValue(1, ri) + " " + dest.getValue(2, ri));
        }
        System.out.println("value columns: " + Arrays.toString(RowProcessor.buildColumnIndices(source, "id")));
    }
}
