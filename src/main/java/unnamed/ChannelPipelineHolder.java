/*
 * Builds one value pipeline per thread index at construction: a ConditionalSource over the
 * binding's root, wrapping the channel's extended-mode property fed through a 1/0 ValueSwitch,
 * with ConstantValue.FALSE as its third argument.
 */
package unnamed;

final class ChannelPipelineHolder {

    final ArrayValue pipeline;

    public ChannelPipelineHolder(ChannelBinding shadow, int threadIndex) {

        ConditionalSource label = new ConditionalSource(shadow.root,
                new DataSource(
                        new BoundProperty(shadow.channel, threadIndex,
                                MibObjectRegistry.inuEsConfigTCExtendedMode),
                        new ValueSwitch(1, 0)),
                ConstantValue.FALSE);

        this.pipeline = label;
    }
}
