/*
 * Wraps the terminal's security login and security control models, collected from the given
 * SessionPanel. start() binds them with a ResultHandler. start(StartupDialog) builds the login
 * page using the command-line user and password held by the owner. The license and role checks
 * read these models, and release() unbinds this session from the panel.
 */
package wmt.radiodist.app;

import unnamed.UserRole;
import unnamed.BindingRegistry;
import unnamed.KeyHolder;
import unnamed.LoginPanel;
import unnamed.ModelIdentifier;
import unnamed.Preconditions;
import unnamed.SessionPanel;
import unnamed.StartupDialog;
import unnamed.TerminalLogin;

import wmt.common.framework.Element2;
import wmt.common.framework.TrackerEventListener;

final class TerminalSession
{
    private final TerminalLogin login;
    final KeyHolder keyHolder;
    final BindingRegistry bindings;
    private final SessionPanel sessionPanel;
    private LoginPanel loginPanel;
    final RadioWmtBuilderInternal owner;

    public TerminalSession(
            RadioWmtBuilderInternal owner, final SessionPanel sessionPanel
    )
    {

        this.owner = owner;
        Preconditions.checkNotNull(sessionPanel);
        this.sessionPanel = sessionPanel;
        // A single collect call looks up both security models; the two lookups below cast the
        // results to their concrete types.
        this.bindings = this.sessionPanel.collectModels(
                new ModelIdentifier[] {
                        RadioWmtBuilderInternal.securityLoginId, RadioWmtBuilderInternal.securityControlId
                }, (Element2) null);
        this.login = (TerminalLogin)this.bindings.findByModel(
                RadioWmtBuilderInternal.securityLoginId);

        this.keyHolder = (KeyHolder)this.bindings.findByModel(
                RadioWmtBuilderInternal.securityControlId);
    }

    public void start()
    {
        sessionPanel.bind(this, bindings,
            new TrackerEventListener[] {
                new ResultHandler(this)
            }

        );

    }

    /**
     * An inactive key holder counts as unlicensed; with assertions enabled, it also fails the
     * assert.
     */
    public final boolean isLicensed() {
        if (!keyHolder.isActive6()) {
            assert false;
            return false;
        }
        return keyHolder.getItems2();
    }

    public final boolean isAdmin() {
        // Compares references with the UserRole constants, so only the ADMIN instance itself
        // matches.
        return login.getText() == UserRole.ADMIN;
    }

    public final boolean hasEngineerAccess() {
        // Any role other than OPERATOR and ADMIN, including a null role, counts as engineer
        // access.
        return login.getText() != UserRole.OPERATOR
            && login.getText() != UserRole.ADMIN;

    }

    public final void release() {
        sessionPanel.unbind(this);
    }

    public final void start(StartupDialog dialog) {

        // The owner's loginUser and loginPasswordBytes come from the command line and may be null.
        loginPanel = new LoginPanel(owner.frame,
                             login, keyHolder, new StateListener(this, dialog),
                             owner.loginUser, owner.loginPasswordBytes);
        // The login page is switched in only when the panel reports isLoggedIn; focus goes to the
        // user-name field in both cases.
        if (loginPanel.isLoggedIn()) {
            showLoginPage(dialog);
        }
        loginPanel.focusUserName();
    }

    final void showLoginPage(StartupDialog dialog) {
        // The null check is needed because loginPanel stays unset until start(StartupDialog) has
        // run.
        if (loginPanel != null) {
            dialog.showPage(loginPanel, loginPanel);

        }
    }
}
