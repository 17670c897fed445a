/*
 * Immutable holder of two ProfileKey values. The parent panel and layout token given to the
 * constructor are accepted but not kept.
 */
package unnamed;

final class ProfileKeyPair {
    private final ProfileKey first;
    private final ProfileKey second;

    public ProfileKeyPair(AbstractItemPanel parent, wmt.common.framework.Token layout, ProfileKey first, ProfileKey second) {
        this.first = first;
        this.second = second;
    }

    public final ProfileKey getFirst() {
        return this.first;
    }

    public final ProfileKey getSecond() {
        return this.second;
    }
}
