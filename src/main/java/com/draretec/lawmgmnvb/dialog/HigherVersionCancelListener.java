package com.draretec.lawmgmnvb.dialog;

/**
 * Same as Exit: dismisses the version dialog and finishes its activity.
 */
class HigherVersionCancelListener extends ExitClickListener {

    HigherVersionCancelListener(VersionDialog dialog) {
        super(dialog);
    }
}
