package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base class for serializable records.
 */
public abstract class SerializableRecord {

    /**
     * Writes this record to a stream.
     */
    abstract void writeTo(DataOutputStream out) throws IOException;

    /**
     * Reads this record from a stream.
     */
    abstract void readFrom(DataInputStream in) throws IOException;

    /**
     * Checks if this record is valid.
     */
    abstract boolean isValid();

    /**
     * Subclasses must define value equality and hashing that agree with each other.
     */
    public abstract String toString();

    public abstract int hashCode();

    public abstract boolean equals(Object other);
}
