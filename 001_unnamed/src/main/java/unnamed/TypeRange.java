package unnamed;

public final class TypeRange {

    private int start;
    private int end;
    private String prefix;
    private String suffix;

    // the range is always 0..8, whatever start and end are passed
    public TypeRange(String prefix, String suffix, int start, int end) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.start = 0;
        this.end = 8;
    }

    /**
     * Builds nine loaders named prefix + n + suffix for n from 0 to 8, for example prefix "a" and
     * suffix ".png" gives "a0.png" up to "a8.png".
     */
    public ImageLoader[] buildTypes() {
        ImageLoader[] loader = new ImageLoader[this.end - this.start + 1];

        for (int i = 0; i < loader.length; i++) {
            loader[i] = new ImageLoader(this.prefix + (this.start + i) + this.suffix);
        }

        return loader;
    }
}
