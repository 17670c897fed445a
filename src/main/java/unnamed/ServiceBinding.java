package unnamed;

/** Structure holding a service, its handler and two integer settings. */

public final class ServiceBinding {
    /**
     * Plain public fields; no checks are made on the values given.
     */
    public wmt.common.framework.Connection service;
    public wmt.common.framework.Connection2 handler;
    public int rank;
    public int weight;
    
    public ServiceBinding(wmt.common.framework.Connection service, wmt.common.framework.Connection2 handler, int rank, int weight) {
        this.service = service;
        this.handler = handler;
        this.rank = rank;
        this.weight = weight;
    }
}
