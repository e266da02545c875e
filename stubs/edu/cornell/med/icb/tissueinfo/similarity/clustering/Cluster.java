// Stand-in for the outside clustering library's Cluster class, which Maven Central does not
// serve: it holds only what this library calls, a set of member ids.
package edu.cornell.med.icb.tissueinfo.similarity.clustering;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSet;

public class Cluster {

    private final ObjectSet<String> ids;

    public Cluster(String... ids) {
        this.ids = new ObjectOpenHashSet<>(ids);
    }

    public boolean contains(String id) {
        return ids.contains(id);
    }
}
