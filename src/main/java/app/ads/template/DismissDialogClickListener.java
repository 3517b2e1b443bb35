/*
 * Closes the given dialog on a tap and also hides the shared loading indicator through
 * FlyerUtils.dismissLoading.
 */
package app.ads.template;

import android.app.Dialog;
import android.view.View;

import app.ads.FlyerUtils;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(TemplateAdapter screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FlyerUtils.dismissLoading();
    }
}
