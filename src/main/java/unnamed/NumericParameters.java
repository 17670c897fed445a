/*
 * Declares a model for a transmit frequency, a receive frequency and the spacing between them,
 * each a BigDecimal with its own minimum. It also exposes band data, three FrequencyRange rules, a
 * spacing validity check and onOk; implementations decide how these relate.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.ModelElement;

public interface NumericParameters extends ModelElement
{
    boolean onOk();

    Band getItems2();

    Band[] getText();

    boolean isSpecified();

    void setTxFrequency( BigDecimal start );

    BigDecimal getTxFrequency();

    BigDecimal getTxMinimum();

    void setRxFrequency( BigDecimal end );

    BigDecimal getRxFrequency();

    BigDecimal getRxMinimum();

    String describe();

    void setTxRxSpacing( BigDecimal step );

    BigDecimal getTxRxSpacing();

    BigDecimal[] getFirstRange();

    String getItems();

    BigDecimal getSpacingMinimum();

    boolean isSpacingRangeValid();

    FrequencyRange getFirstRule();

    FrequencyRange getSecondRule();

    FrequencyRange getThirdRule();

    ObservableCodedValue getSource();
}
