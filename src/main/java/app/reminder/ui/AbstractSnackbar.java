/*
 * Abstract snackbar type that adds no members to TransientBarBase.
 */
package app.reminder.ui;

public abstract class AbstractSnackbar extends TransientBarBase {}
