/*
 * A terminal transaction that never connects. On submit it takes the data from the source's reset
 * result and adds it to the status as an OctetStringField for licenseCertificate at instance 0.
 */
package unnamed;

public final class HexDumpTask extends TerminalTransaction {
    private final SensorModelController source;

    public HexDumpTask(String name, wmt.common.framework.ExecutionHook interceptor, wmt.common.framework.HasRenderer renderer, SensorModelController source) {
        super(name, interceptor, renderer);
        Preconditions.requireNonNull(source);
        this.source = source;
    }

    protected final boolean shouldConnect() {
        return false;
    }

    protected final void onSubmit(ConfigStatus status) {
        OctetStringField field = new OctetStringField(getWriteContext(), MibObjectRegistry.licenseCertificate, 0);
        byte[] bytes = this.source.reset().getData();

        StringBuffer hex = new StringBuffer();
        for (int x = 0; x < bytes.length; x++) {
            // Each byte is masked to 0 to 255 and written as $ plus two hex digits, with dots
            // between bytes: bytes 10 and -1 give $0a.$ff.
            int value = bytes[x] & 0xFF;
            if (x > 0) {
                hex.append('.');
            }
            hex.append('$');
            hex.append(StringUtils.padLeft(Integer.toHexString(value), 2, '0'));
        }

        field.setData(bytes);
        status.add(field);
    }
}
