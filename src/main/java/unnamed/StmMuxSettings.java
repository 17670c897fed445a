/*
 * Holds STM MUX settings (clock mode, media type, frame type, NMS transport mode, signal degrade
 * threshold and clock source) and notifies observers only when a setter actually changes a value.
 * Every setter refuses null, so no field becomes null through them. Media and frame type are
 * coupled: choosing SONET forces a SONET-compatible frame type, and the DEFAULT frame type is
 * refused while SONET is set. listNames copies each differing setting except the clock source onto
 * another instance in batch mode and returns a label for each copied one.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * StmMuxSettings.java
 *
 */
public final class StmMuxSettings extends wmt.common.framework.BaseController implements wmt.common.framework.NameResolver {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private static final BigDecimal[] signalDegradeThresholds = new BigDecimal[] {
            new BigDecimal(1E-6), new BigDecimal(1E-7), new BigDecimal(1E-8)
    };

    private ClockMode muxClockMode = ClockMode.RECOVERED_CLOCK;
    private FramingType mediaType = FramingType.SDH;
    private FrameType frameType = FrameType.DEFAULT;
    private NmsTransport nmsTransportMode = NmsTransport.DEFAULT;
    /**
     * Starts at the first allowed threshold; setSignalDegradeThreshold accepts only values equal
     * to an array entry.
     */
    private BigDecimal signalDegradeThreshold = signalDegradeThresholds[0];

    private DecimalFormat decimalFormat = null;
    private TransmissionReach clockSource = TransmissionReach.UNKNOWN;

    //////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    //////////////////////////////////////////////////////////////////////////

    /**
     * Create STM MUX settings
     */
    public StmMuxSettings(wmt.common.framework.Descriptor descriptor) {
        super(descriptor);
        // Pattern 0E0 gives one mantissa digit and an exponent, and the suffix is added to
        // positive numbers, so the 1E-7 entry is shown as "1E-7 BER".
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0E0");
        decimalFormat.setPositiveSuffix(" BER");
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final ClockMode getMuxClockMode() {
        return muxClockMode;
    }

    public final void setMuxClockMode(ClockMode muxClockMode) {
        Preconditions.checkNotNull(muxClockMode);

        // Synchronize
        if (muxClockMode != this.muxClockMode) {
            this.muxClockMode = muxClockMode;
            notifyWith(true);
        }
    }

    public final FramingType getMediaType() {
        return mediaType;
    }

    public final void setMediaType(FramingType mediaType) {
        Preconditions.checkNotNull(mediaType);

        // Synchronize
        if (mediaType != this.mediaType) {
            // Choosing SONET also switches the frame type to SONET_COMPATIBLE within the same
            // single notification, keeping the rule in setFrameType; leaving SONET keeps whatever
            // frame type was set.
            if (mediaType == FramingType.SONET) frameType = FrameType.SONET_COMPATIBLE;
            this.mediaType = mediaType;
            notifyWith(true);
        }
    }

    public final FrameType getFrameType() {
        return frameType;
    }

    public final void setFrameType(FrameType frameType) {
        Preconditions.checkNotNull(frameType);

        // Check settings
        if (mediaType == FramingType.SONET && frameType == FrameType.DEFAULT) {
            // Thrown before anything changes, so the instance keeps a frame type that is valid for
            // SONET.
            throw new IllegalStateException("Cannot use frame type " + frameType + " with media type " + mediaType + ".");
        }

        // Synchronize
        if (frameType != this.frameType) {
            this.frameType = frameType;
            notifyWith(true);
        }
    }

    public final NmsTransport getNmsTransportMode() {
        return nmsTransportMode;
    }

    public final void setNmsTransportMode(NmsTransport nmsTransportMode) {
        Preconditions.checkNotNull(nmsTransportMode);

        // Synchronize
        if (nmsTransportMode != this.nmsTransportMode) {
            this.nmsTransportMode = nmsTransportMode;
            notifyWith(true);
        }
    }

    public final BigDecimal getSignalDegradeThreshold() {
        return signalDegradeThreshold;
    }

    public final void setSignalDegradeThreshold(BigDecimal signalDegradeThreshold) {
        Preconditions.checkNotNull(signalDegradeThreshold);

        // Check precondition
        if (!Arrays.asList(signalDegradeThresholds).contains(signalDegradeThreshold)) {
            // The check uses BigDecimal.equals, which also compares scale, so callers should pass
            // an element taken from getSignalDegradeThresholds.
            throw new IllegalArgumentException(
                    "Illegal SD threshold value! " + getDecimalFormat().format(signalDegradeThreshold));
        }

        // Synchronize
        if (!this.signalDegradeThreshold.equals(signalDegradeThreshold)) {
            this.signalDegradeThreshold = signalDegradeThreshold;
            notifyWith(true);
        }
    }

    /**
     * Returns the static array itself, shared by all instances, so callers should only read it.
     */
    public final BigDecimal[] getSignalDegradeThresholds() {
        return signalDegradeThresholds;
    }

    public final DecimalFormat getDecimalFormat() {
        assert decimalFormat != null;
        return decimalFormat;
    }

    /**
     * Copies each setting that differs from v onto v and returns one label per copied setting; a
     * differing clock mode and threshold, for example, yield two labels. If v is not a
     * StmMuxSettings the assert fires, or null is returned when assertions are off. The clock
     * source is never copied.
     */
    public final String[] listNames(wmt.common.framework.NameResolver v, wmt.common.framework.ProtectionType b) {

        // Verify object
        if (!(v instanceof StmMuxSettings)) {
            assert false : "Cannot synchronize with " + v;
            return null;
        }

        // Synchronize STM MUX settings
        StmMuxSettings other = (StmMuxSettings) v;
        List list = new ArrayList();
        // Batching stays on for all the copies and is switched off again on both the normal and
        // the failure exit.
        other.setBatching(true);

        // ClockMode
        if (muxClockMode != other.muxClockMode) {
            try {
                other.setMuxClockMode(this.muxClockMode);
                list.add("STM MUX clock mode");
            } catch (Exception e) {
                other.setBatching(false);
                // A failing setter becomes a MatchException naming the setting, and settings
                // already copied stay applied.
                fail("STM MUX clock mode");
            }
        }

        // Framing Type
        if (!mediaType.equals(other.mediaType)) {
            try {
                // Media type is copied before frame type, so a switch to SONET has already
                // adjusted the target's frame type when frame types are compared next.
                other.setMediaType(this.mediaType);
                list.add("STM MUX media type");
            } catch (Exception e) {
                other.setBatching(false);
                fail("STM MUX media type");
            }
        }

        // Frame Type
        if (!frameType.equals(other.frameType)) {
            try {
                other.setFrameType(this.frameType);
                list.add("STM MUX frame type");
            } catch (Exception e) {
                other.setBatching(false);
                fail("STM MUX frame type");
            }
        }

        // NMS Transport Mode
        if (!nmsTransportMode.equals(other.nmsTransportMode)) {
            try {
                other.setNmsTransportMode(this.nmsTransportMode);
                list.add("STM MUX NMS transport mode");
            } catch (Exception e) {
                other.setBatching(false);
                fail("STM MUX NMS transport mode");
            }
        }

        // SD Threshold (BER)
        if (!signalDegradeThreshold.equals(other.signalDegradeThreshold)) {
            try {
                other.setSignalDegradeThreshold(this.signalDegradeThreshold);
                list.add("STM MUX signal degrade threshold");
            } catch (Exception e) {
                other.setBatching(false);
                fail("STM MUX signal degrade threshold");
            }
        }

        other.setBatching(false);
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Always throws, so no caller continues past it.
     */
    private static void fail(String s) {
        throw new wmt.common.framework.MatchException(s);
    }

    public final TransmissionReach getClockSource() {
        return clockSource;
    }

    public final void setClockSource(TransmissionReach clockSource) {
        Preconditions.checkNotNull(clockSource);

        // Set value
        if (this.clockSource != clockSource) {
            this.clockSource = clockSource;
            // Unlike the other setters, a change here notifies with false.
            notifyWith(false);
        }
    }
}
