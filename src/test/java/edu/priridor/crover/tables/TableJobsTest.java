/*
 * Tests cluster aggregation and value-column listing on a table whose id column sits between x and
 * y, so the results cannot depend on id being first. Each aggregate call folds b with d and c with
 * f, and two tests expect exceptions: one for an unknown id column and one for text where a number
 * is read.
 */
package edu.priridor.crover.tables;

import edu.cornell.med.icb.tissueinfo.similarity.clustering.Cluster;
import edu.priridor.crover.tables.treatments.AggregateClusters;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class TableJobsTest {

    /** Columns x, id, y: rows a to f, x = 1 to 6, y = 10 x but for row f, whose y is yOfF. */
    private static Table source(Object yOfF) {
        Table table = new Table();
        table.addColumn("x");
        table.addColumn("id");
        table.addColumn("y");
        for (int i = 0; i < 6; i++) {
            table.appendDoubleValue(0, i + 1);
            table.appendObject(1, "abcdef".substring(i, i + 1));
            // The ternary boxes 10.0 * (i + 1) as a Double, and only row f takes yOfF, so passing
            // text puts one non-double into a clustered row.
            table.appendObject(2, i < 5 ? 10.0 * (i + 1) : yOfF);
        }
        return table;
    }

    private static Table aggregate(Table source, String idColumnName) throws Exception {
        Table dest = new Table();
        new AggregateClusters().aggregate(source, dest,
                ObjectArrayList.of(new Cluster("b", "d"), new Cluster("c", "f")), idColumnName);
        return dest;
    }

    @Test
    public void aggregateAveragesClustersAndCopiesOtherRowsInOrder() throws Exception {
        Table dest = aggregate(source(60.0), "id");
        List<String> rows = new ArrayList<>();
        for (Table.RowIterator ri = dest.firstRow(); !ri.end(); ri.next()) {
            rows.add(dest.getValue(1, ri) + " " + dest.getValue(0, ri) + " " + dest.getValue(2, ri));
        }
        // A cluster row holds the means of its members, e.g. c has x (3 + 6) / 2 = 4.5 and y (30 +
        // 60) / 2 = 45.0, while d and f get no row of their own.
        assertEquals(List.of("a 1.0 10.0", "b 3.0 30.0", "c 4.5 45.0", "e 5.0 50.0"), rows);
    }

    @Test
    public void buildColumnIndicesListsAllButTheIdColumn() {
        assertArrayEquals(new int[] {0, 2}, RowProcessor.buildColumnIndices(source(60.0), "id"));
    }

    @Test(expected = InvalidColumnException.class)
    public void aggregateRejectsAnUnknownIdColumn() throws Exception {
        aggregate(source(60.0), "name");
    }

    @Test(expected = TypeMismatchException.class)
    public void aggregateRejectsTextInAValueColumn() throws Exception {
        aggregate(source("sixty"), "id");
    }
}
