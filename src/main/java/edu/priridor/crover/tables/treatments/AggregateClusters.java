/*
 * Averages a table's values over clusters of row ids and writes the result into a destination
 * table that takes the source's column layout. Each non-id column is read twice: first to sum and
 * count its values per cluster, then to append output in source row order. On the second read, a
 * clustered row adds its cluster's mean once, at that cluster's first member row, and a row
 * outside every cluster adds its own value. Ids are written only while the first column is
 * processed: one per cluster, the first member's, and one per unclustered row.
 */
package edu.priridor.crover.tables.treatments;

import edu.cornell.med.icb.tissueinfo.similarity.clustering.Cluster;
import edu.priridor.crover.tables.InvalidColumnException;
import edu.priridor.crover.tables.Table;
import edu.priridor.crover.tables.TypeMismatchException;

import it.unimi.dsi.fastutil.ints.IntArraySet;
import it.unimi.dsi.fastutil.ints.IntSet;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.Arrays;

public class AggregateClusters {

    public void aggregate(Table source, Table dest,
                          ObjectList<Cluster> clusters, String idColumnName)
            throws InvalidColumnException, TypeMismatchException {

        IntSet sourceIndices = new IntArraySet();
        final int idColumnIndex = source.getColumnIndex(idColumnName);


        // The destination takes the source's columns, so the same index addresses a column in both
        // tables below.
        dest.defineColumnsFrom(source);

        for (int i = 0; i < source.getColumnNumber(); i++) {
            if (i != idColumnIndex) sourceIndices.add(i);
        }
        // Indexed by cluster index plus one and kept across columns, so ids are appended only
        // during the first column pass; slot 0, shared by rows outside all clusters, ends with it.
        boolean[] firstaggregation = new boolean[clusters.size() + 1];
        Arrays.fill(firstaggregation, true);
        for (int col : sourceIndices) {
            // Fresh per column, so sums, counts and the one-output-per-cluster flags never carry
            // over from one column to the next.
            double[] clustersums = new double[clusters.size()];
            int[] clustercounters = new int[clusters.size()];
            boolean[] clusterFinished = new boolean[clusters.size()];

            // pass 1: sum
            Table.RowIterator ri = source.firstRow();
            while (!ri.end()) {
                String id = (String) source.getValue(idColumnIndex, ri);
                // An id found in several clusters counts only for the first one that contains it.
                int c = getClusterIndex(id, clusters);
                if (c != -1) {
                    clustersums[c] += source.getDoubleValue(col, ri);
                    clustercounters[c]++;
                }
                ri.next();
            }
            // pass 2: output
            ri = source.firstRow();
            while (!ri.end()) {
                String id = (String) source.getValue(idColumnIndex, ri);
                int c = getClusterIndex(id, clusters);
                if (c != -1) {
                    if (!clusterFinished[c]) {
                        // For example, cluster 0 rows holding 2.0 and 4.0 give 6.0 / 2 = 3.0,
                        // appended once. The count is at least one here, since pass 1 counted
                        // every row that pass 2 finds in a cluster.
                        dest.appendDoubleValue(col, clustersums[c] / clustercounters[c]);
                        clusterFinished[c] = true;
                        if (firstaggregation[c + 1]) {
                            dest.appendObject(idColumnIndex, id);
                            firstaggregation[c + 1] = false;
                        }
                    }
                } else { //c == -1
                    double value = source.getDoubleValue(col, ri);
                    dest.appendDoubleValue(col, value);
                    // c is -1 here, so this reads slot 0, which stays true until the first column
                    // pass ends.
                    if (firstaggregation[c + 1]) {
                        dest.appendObject(idColumnIndex, id);
                    }
                }
                ri.next();
            }
            firstaggregation[0] = false;
        }
    }
    /**
     * Scans clusters in list order and returns the position of the first one containing the id, or
     * -1 if none does; each row lookup walks the list.
     */
    private int getClusterIndex(String id, ObjectList<Cluster> clusters) {
        int index = 0;
        for (Cluster cluster : clusters) {
            if (cluster.contains(id)) return index;
            index++;
        }
        return -1;
    }
}
