/*
 * Immutable SNMP result: a status code plus a session-terminated flag. A status of 0 counts as
 * success and any other status as an error, with 33 reported as no such instance. equals and
 * hashCode both use the two fields, so the class works as a map key, and getDescription maps known
 * codes to fixed English text.
 */
package unnamed;

public final class SnmpStatus
{
    private final short status;
    private final boolean sessionTerminated;

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        SnmpStatus status1 = (SnmpStatus) o;

        if (status != status1.status)
        {
            return false;
        }
        if (sessionTerminated != status1.sessionTerminated)
        {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        // For example, status 2 with a terminated session gives 31 * 2 + 1 = 63.
        int result = status;
        result = (31 * result) + (sessionTerminated ? 1 : 0);
        return result;
    }

    public SnmpStatus(short status, boolean sessionTerminated)
    {
        this.status = status;
        this.sessionTerminated = sessionTerminated;
    }

    public final boolean isError()
    {
        return status != 0;
    }

    public final boolean isSessionTerminated()
    {
        return sessionTerminated;
    }

    public final boolean isNoSuchInstance()
    {
        return status == 33;
    }

    @Override
    public final String toString()
    {
        // The no-such-instance check comes first, so status 33 prints "No Such Instance" even when
        // the session is terminated.
        if (isError())
        {
            if (isNoSuchInstance())
            {
                return "No Such Instance";
            }
            
            if (sessionTerminated)
            {
                return new StringBuffer().append("ERROR: ").append(status).append(", Session Terminated").toString();
            }

            return new StringBuffer().append("ERROR: ").append(status).toString();
        }

        // A success with a terminated session still gets its own text, so the flag stays visible
        // when there is no error.
        if (sessionTerminated)
        {
            return "OK Session Terminated";
        }

        return "OK";
    }

    public final boolean hasStatus(short code)
    {
        return status == code;
    }

    public final short getStatus()
    {
        return status;
    }

    public final String getDescription()
    {
        // Codes missing from the table, such as 19 to 31 or anything above 72, fall to the
        // default, for example "Unknown error (#19)".
        switch (status)
        {
            case 0: return "No error";
            case 1: return "Too big";
            case 2: return "No such name";
            case 3: return "Bad value";
            case 4: return "Read only";
            case 5: return "General Error";
            case 6: return "No access";
            case 7: return "Wrong Type";
            case 8: return "Wrong length";
            case 9: return "Wrong encoding";
            case 10: return "Wrong value";
            case 11: return "No creation";
            case 12: return "Inconsistent value";
            case 13: return "Resource unavailable";
            case 14: return "Commit failed";
            case 15: return "Undo failed";
            case 16: return "Authorisation error";
            case 17: return "Not writable";
            case 18: return "Inconsistent name";
            case 32: return "No such object";
            case 33: return "No such instance";
            case 34: return "End of MIB view";
            case 64: return "File access error";
            case 65: return "Handler table error";
            case 66: return "Time out";
            case 67: return "Bad message";
            case 68: return "Unknown context";
            case 69: return "Busy";
            case 70: return "Internal error";
            case 71: return "Session terminated";
            case 72: return "Module missing";
            default: return new StringBuffer().append("Unknown error (#").append(status).append(")").toString();
        }
    }
}
