/*
 * Copies the owner's snapshot into backing while both stores are active and no update is running.
 * It clears backing when either store is inactive.
 */
package unnamed;

final class StatusCheckCallback implements Callback2 {
    private AlarmIoConfigValue owner;

    StatusCheckCallback(final AlarmIoConfigValue owner,
                                  final AlarmIoModel ioModel) {
        this.owner = owner;
    }

    public final void getItems2() {
        if (owner.owner.ioState.isActive4()
            && owner.owner.settingsStore.isActive4()) {
            if (!owner.owner.updating) {
                owner.backing
                    .setValues(AlarmIoModel.snapshotOf(owner.owner));
            }
        }
        else {
            owner.backing.clearValue();
        }
    }
}
