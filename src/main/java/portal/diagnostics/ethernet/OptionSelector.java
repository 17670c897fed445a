package portal.diagnostics.ethernet;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import unnamed.ArrayValue;
import unnamed.Callback2;
import unnamed.ComponentBinder;

/**
 * A choice among options and one alternative, as radio buttons kept in step with the value they
 * are bound to; choosing a button writes its object to the value.
 */
final class OptionSelector {

    private final Object[] options;
    private final Object alternative;
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    private final JRadioButton[] buttons;
    private final Object[] choices;

    OptionSelector(Object[] options, Object alternative) {
        this.options = options;
        this.alternative = alternative;
        this.choices = new Object[options.length + 1];
        System.arraycopy(options, 0, choices, 0, options.length);
        choices[options.length] = alternative;
        this.buttons = new JRadioButton[choices.length];
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < choices.length; i++) {
            buttons[i] = new JRadioButton(String.valueOf(choices[i]));
            buttons[i].setEnabled(false);
            group.add(buttons[i]);
            panel.add(buttons[i]);
        }
    }

    final Object[] getOptions() {
        return options;
    }

    final Object getAlternative() {
        return alternative;
    }

    final JComponent getComponent() {
        return panel;
    }

    /**
     * The buttons are enabled once the value is known, and show which choice it holds; a choice
     * that the value does not take is not shown.
     */
    final void setBinding(final ArrayValue binding) {
        final Callback2 show = new Callback2() {
            public void getItems2() {
                for (int i = 0; i < choices.length; i++) {
                    buttons[i].setEnabled(binding.isActive4());
                    buttons[i].setSelected(binding.isActive4() && choices[i].equals(binding.getValues()));
                }
            }
        };
        for (int i = 0; i < choices.length; i++) {
            final Object choice = choices[i];
            buttons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!binding.setValues(choice)) {
                        show.getItems2();
                    }
                }
            });
        }
        new ComponentBinder().bind(binding, panel, show);
    }
}
