/*
 * A key listener on a frame. When Ctrl+Shift+D is pressed, it asks the MenuBarBuilder to add its
 * Debug menu and then inserts that menu into the menu bar it was given.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Adds the Debug menu to the frame's menu bar, once, when Ctrl+Shift+D is typed in the frame.
 */
final class MenuKeyListener extends KeyAdapter {
    private final MenuBarBuilder builder;
    private final JFrame frame;
    private final JMenuBar bar;

    MenuKeyListener(MenuBarBuilder builder, JFrame frame, JMenuBar bar) {
        this.builder = builder;
        this.frame = frame;
        this.bar = bar;
    }

    public final void keyPressed(KeyEvent event) {
        // Only these two bits are tested, so Ctrl and Shift must both be down, and an extra
        // modifier such as Alt still matches.
        int modifiers = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
        if (event.getKeyCode() != KeyEvent.VK_D || (event.getModifiersEx() & modifiers) != modifiers) {
            return;
        }
        // The listener removes itself before the menu is added, so it fires once and a repeated
        // Ctrl+Shift+D never adds a second Debug menu.
        frame.removeKeyListener(this);
        builder.addDebugMenu();
        // This relies on addDebugMenu appending to builder.menus. With 5 entries afterwards, entry
        // 4 goes in at bar position 4, and that entry must be a MnemonicMenu.
        bar.add((MnemonicMenu) builder.menus.get(builder.menus.size() - 1), builder.menus.size() - 1);
        // Without revalidate, the bar would not lay out the newly added menu.
        bar.revalidate();
    }
}
