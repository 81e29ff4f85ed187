/*
 * Click handler for the first tab of the agreement popup. It holds the login flag and the views
 * captured when the popup was built, and on a click passes them with the clicked view to
 * PopupManager.updateSelection, which either shows a toast or switches the selection.
 */
package com.zenredor.ticket.view;

import android.view.View;
import android.widget.TextView;

final class AgreementClickListener implements View.OnClickListener {
    private final PopupManager popup;
    private final boolean checked;
    private final View firstBar;
    private final View secondBar;
    private final TextView firstText;
    private final TextView secondText;

    AgreementClickListener(PopupManager popup, boolean checked, View firstBar, View secondBar, TextView firstText, TextView secondText) {
        this.popup = popup;
        this.checked = checked;
        this.firstBar = firstBar;
        this.secondBar = secondBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(View view) {
        this.popup.updateSelection(this.checked, this.firstBar, this.secondBar, this.firstText, this.secondText, view);
    }
}
