/*
 * Builds a whole report in memory, row by row, and writes it to a file in one go when save is
 * called.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * Collects the rows of a report and saves them as comma separated values, each field quoted, with
 * the separator chosen in the CSV preferences (a comma when none is set).
 */
public final class ReportWriter {
    private final StringBuffer text = new StringBuffer();

    public final void writeRow(final Object[] fields) {
        // Read again on every row, so a preference change shows from the next row on.
        String separator = AppPreferences.getSetting(PreferenceKey.csvSeparator);
        if (separator == null || separator.length() == 0) {
            separator = ",";
        }
        // A null field becomes the text null in quotes, and a field He said "hi" is written as "He
        // said ""hi""".
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                text.append(separator);
            }
            // A quote inside a field is doubled, so the field stays one value.
            text.append('"').append(String.valueOf(fields[i]).replaceAll("\"", "\"\"")).append('"');
        }
        writeBlankLine();
    }

    public final void writeBlankLine() {
        text.append(System.getProperty("line.separator"));
    }

    public final void save(final File file) throws IOException {
        // FileWriter uses the platform's default encoding. The buffer is not cleared after saving,
        // so saving again writes the same rows plus any added since.
        final Writer writer = new FileWriter(file);
        try {
            writer.write(text.toString());
        } finally {
            writer.close();
        }
    }
}
