/*
 * Acts as a screen with no layout of its own that starts phone verification through the presenter.
 * The phone number extra, possibly null, is passed straight to presenter.start. Its only visible
 * UI is the error dialog built from an HTTP error. Either a result or a dismissal of that dialog
 * closes the activity.
 */
package com.galvador.wallet.ui.linkPhone.verifyPhoneRequest

import android.os.Bundle
import hg.VerifyPhonePresenter
import ig.VerifyPhoneRequestModule
import javax.inject.Inject
import okhttp3.ResponseBody
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import com.galvador.wallet.ui.base.BaseActivity2
import vd.ErrorMapper

class VerifyPhoneRequestActivity : BaseActivity2(), AppDialog.DialogListener {

    @Inject
    lateinit var presenter: VerifyPhonePresenter

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.verifyPhoneRequest()
                .module(VerifyPhoneRequestModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both enter and exit suppresses the transition animation, since this activity
        // shows no content.
        overridePendingTransition(0, 0)
        presenter.start(intent.getStringExtra(EXTRA_PHONE_NUMBER))
    }

    /**
     * Unlike the security screen, a null body is passed to ErrorMapper.map rather than skipped, so
     * a dialog is always shown.
     */
    override fun showHttpError(code: Int, body: ResponseBody?) {
        val error = ErrorMapper.map(code, body)

        showDialog(AppDialog.DialogBuilder<AppDialog>()
                .setMessage(error.messageRes)
                .setTitle(error.titleRes)
                .setListener(this)
                .build(),
                TAG_ERROR)
    }

    /**
     * Any button result ends the screen, the same as a dismissal.
     */
    override fun onDialogResult(fragment: AppDialog, resultCode: Int) {
        close()
    }

    override fun onDialogDismissed(fragment: AppDialog) {
        close()
    }

    companion object {
        private const val TAG_ERROR = "dlg.error"

        const val EXTRA_PHONE_NUMBER = "ex.phone.number"
    }
}
