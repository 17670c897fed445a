/*
 * Reads and writes six MIB objects of an STM multiplexer port, kept in a StmMuxSettings object.
 * onCommit queues read values for operation mode, media type, frame type, NMS transport, signal
 * degrade threshold and optical transceiver type. onNotice decodes the returned values back into
 * the settings in that same positional order, records a message for each code it cannot decode,
 * and then calls finish. onSubmit builds write values from the current settings for the first five
 * objects only, so the transceiver type is only ever read.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.HasRenderer;

public final class PortSettingsProfile extends TerminalTransaction {
	public PortSettingsProfile(String name, wmt.common.framework.ExecutionHook objectModel,
			wmt.common.framework.HasRenderer panelContext, StmMuxSettings settings) {
		super(name, objectModel, panelContext);
		Preconditions.checkNotNull(settings);
		this.settings = settings;
	}

	@Override
	protected final void onCommit(final ConfigStatus config) {
		// Each read value starts at 0 and uses the read context. The order matters, because
		// onNotice takes the answers by index, from 0 to 5, in exactly this sequence.
		config.add(new IntegerValue(this.getReadContext(),
				MibObjectRegistry.inuSmxConfigOperationMode, 0));
		config.add(new IntegerValue(this.getReadContext(),
				MibObjectRegistry.inuSmxConfigMediaType, 0));
		config.add(new IntegerValue(this.getReadContext(),
				MibObjectRegistry.inuSmxConfigFrameType, 0));
		config.add(new IntegerValue(this.getReadContext(),
				MibObjectRegistry.inuSmxConfigNmsTransport, 0));
		config.add(new IntegerValue(this.getReadContext(),
				MibObjectRegistry.inuSmxConfigSDThreshold, 0));
		config.add(new IntegerValue(this.getReadContext(),
				MibObjectRegistry.inuSmxFaultOptTransceiverType, 0));
	}

	@Override
	protected final void onSubmit(final ConfigStatus config) {
		IntegerValue operationModeAspect = new IntegerValue(
				this.getWriteContext(),
				MibObjectRegistry.inuSmxConfigOperationMode, 0);
		// The clock mode is encoded with getValue, while the other settings use getCode.
		operationModeAspect.setValue(this.settings.getMuxClockMode().getValue());
		config.add(operationModeAspect);
		IntegerValue mediaTypeAspect = new IntegerValue(this.getWriteContext(),
				MibObjectRegistry.inuSmxConfigMediaType, 0);
		mediaTypeAspect.setValue(this.settings.getMediaType().getCode());
		config.add(mediaTypeAspect);
		IntegerValue frameTypeAspect = new IntegerValue(this.getWriteContext(),
				MibObjectRegistry.inuSmxConfigFrameType, 0);
		frameTypeAspect.setValue(this.settings.getFrameType().getCode());
		config.add(frameTypeAspect);
		IntegerValue nmsTransportAspect = new IntegerValue(
				this.getWriteContext(),
				MibObjectRegistry.inuSmxConfigNmsTransport, 0);
		nmsTransportAspect.setValue(this.settings.getNmsTransportMode().getCode());
		config.add(nmsTransportAspect);
		IntegerValue sdThresholdAspect = new IntegerValue(this
				.getWriteContext(), MibObjectRegistry.inuSmxConfigSDThreshold, 0);
		BigDecimal threshold = this.settings.getSignalDegradeThreshold();

		// This is checked only when assertions are enabled; otherwise a null threshold makes the
		// equals call below throw NullPointerException.
		assert threshold != null;

		int thresholdCode = 0;
		// The three known thresholds map to codes 1, 10 and 100, the same table that onNotice's
		// switch inverts.
		if (threshold.equals(PortSettingsProfile.THRESHOLD_1E8)) {
			thresholdCode = 1;
		} else if (threshold.equals(PortSettingsProfile.THRESHOLD_1E7)) {
			thresholdCode = 10;
		} else if (threshold.equals(PortSettingsProfile.THRESHOLD_1E6)) {
			thresholdCode = 100;
		} else {
			// Any other threshold is sent as its quotient by THRESHOLD_1E8, cut to an int by
			// intValue.
			thresholdCode = threshold.divide(PortSettingsProfile.THRESHOLD_1E8, 0)
					.intValue();
		}
		int thresholdValue = thresholdCode;
		sdThresholdAspect.setValue(thresholdValue);
		config.add(sdThresholdAspect);
	}

	@Override
	protected final void onNotice(final Object[] args) {
		// Each value is decoded in its own try block, so a bad code leaves only that setting
		// unchanged and the later values are still applied.
		IntegerValue operationModeValue = (IntegerValue) args[0];
		try {
			ClockMode operationMode = ClockMode.fromValue(operationModeValue
					.getValue());
			this.settings.setMuxClockMode(operationMode);
		} catch (Exception some) {
			// Each message gives the field label, the raw code received and the current setting
			// that is kept.
			this.addMessage("STM operation mode", "Unknown ("
					+ operationModeValue.getValue() + ")", this.settings
					.getMuxClockMode().toString());
		}
		IntegerValue mediaTypeValue = (IntegerValue) args[1];
		try {
			FramingType mediaType = FramingType
					.fromCode(mediaTypeValue.getValue());
			this.settings.setMediaType(mediaType);
		} catch (Exception some) {
			this.addMessage("STM media type", "Unknown ("
					+ mediaTypeValue.getValue() + ")", this.settings.getMediaType()
					.toString());
		}
		IntegerValue frameTypeValue = (IntegerValue) args[2];
		try {
			FrameType frameType = FrameType.fromCode(frameTypeValue.getValue());
			this.settings.setFrameType(frameType);
		} catch (IllegalStateException lose) {
			this.addMessage("STM frame type", "Invalid setting", this.settings
					.getFrameType().toString());
		} catch (Exception some) {
			this.addMessage("STM frame type", "Unknown ("
					+ frameTypeValue.getValue() + ")", this.settings
					.getFrameType().toString());
		}
		IntegerValue nmsTransportValue = (IntegerValue) args[3];
		try {
			NmsTransport nmsTransport = NmsTransport.fromCode(nmsTransportValue
					.getValue());
			this.settings.setNmsTransportMode(nmsTransport);
		} catch (Exception some) {
			this.addMessage("NMS transport mode", "Unknown ("
					+ nmsTransportValue.getValue() + ")", this.settings
					.getNmsTransportMode().toString());
		}
		IntegerValue sdThresholdValue = (IntegerValue) args[4];
		try {
			BigDecimal sdThreshold;
			// Only codes 1, 10 and 100 decode, so 10 gives THRESHOLD_1E7. Any other code, such as
			// 5, throws, and the message shows the current threshold in the settings' decimal
			// format.
			switch (sdThresholdValue.getValue()) {
			case 1:
				sdThreshold = PortSettingsProfile.THRESHOLD_1E8;
				break;
			case 10:
				sdThreshold = PortSettingsProfile.THRESHOLD_1E7;
				break;
			case 100:
				sdThreshold = PortSettingsProfile.THRESHOLD_1E6;
				break;
			default:
				throw new IllegalArgumentException();
			}
			this.settings.setSignalDegradeThreshold(sdThreshold);
		} catch (Exception some) {
			this.addMessage("Signal degrade threshold", "Unknown ("
					+ sdThresholdValue.getValue() + ")", this.settings
					.getDecimalFormat().format(this.settings.getSignalDegradeThreshold()));
		}
		IntegerValue opticalTransceiverType = (IntegerValue) args[5];
		try {
			TransmissionReach clockSource = TransmissionReach
					.fromCode(opticalTransceiverType.getValue());
			this.settings.setClockSource(clockSource);
		} catch (Exception some) {
			this.addMessage("Optical Transceiver Type", "Unknown ("
					+ opticalTransceiverType.getValue() + ")",
					TransmissionReach.NONE.toString());
			// Unlike the other values, an unknown transceiver code resets the setting to NONE
			// instead of keeping the old one.
			this.settings.setClockSource(TransmissionReach.NONE);
		}
		// Runs after all six values have been handled, even when some of them failed to decode.
		this.finish();
	}

	private final StmMuxSettings settings;
	/**
	 * These constants hold the exact binary expansion of each double. Because BigDecimal.equals
	 * compares scale as well as value, onSubmit matches a threshold only when it has the same
	 * value and scale as one of these.
	 */
	private static final BigDecimal THRESHOLD_1E8 = new BigDecimal(1.0E-8d);
	private static final BigDecimal THRESHOLD_1E7 = new BigDecimal(1.0E-7d);
	private static final BigDecimal THRESHOLD_1E6 = new BigDecimal(1.0E-6d);
}
