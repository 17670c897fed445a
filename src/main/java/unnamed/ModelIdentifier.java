/*
 * Value object pairing a required model id with an optional server type, with equals and hashCode
 * both covering the two fields.
 */
package unnamed;

public class ModelIdentifier {
    private final ModelId model;
    private final ServerType revision;
    public ModelIdentifier(ModelId id, ServerType server) {
        Preconditions.checkNotNull(id);

        model = id;
        revision = server;
    }

    public final ModelId getModel() {
        return model;
    }

    public final ServerType getRevision() {
        return revision;
    }

    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ModelIdentifier))
            return false;

        final ModelIdentifier id2 = (ModelIdentifier) obj;

        if (!model.equals(id2.model))
            return false;
        // A null revision equals only another null revision; otherwise the revisions are compared
        // with equals.
        if (revision != null ? !revision.equals(id2.revision) : id2.revision != null)
            return false;

        return true;
    }

    public final int hashCode() {
        int result;
        result = model.hashCode();
        // The hash is the model hash times 29 plus the revision hash, which counts as 0 when null;
        // model hash 3 and revision hash 5 give 92.
        result = (revision != null ? revision.hashCode() : 0) + result * 29;
        return result;
    }

    public final String toString() {
        return "ModelIdentifier[" + model + "." + revision + "]";
    }
}
