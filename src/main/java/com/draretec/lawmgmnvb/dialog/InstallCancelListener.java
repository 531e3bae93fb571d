package com.draretec.lawmgmnvb.dialog;

/**
 * Behaves exactly as Exit for the version dialog's cancel button.
 */
class InstallCancelListener extends ExitClickListener {

    InstallCancelListener(VersionDialog dialog) {
        super(dialog);
    }
}
