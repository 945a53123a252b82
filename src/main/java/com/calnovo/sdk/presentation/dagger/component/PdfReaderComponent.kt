/*
 * Activity-scoped graph that fills a PdfReaderActivity; its presenter is exposed only through the
 * contract's ViewActions interface.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity

@PerActivity
interface PdfReaderComponent {

    fun inject(activity: PdfReaderActivity)

    fun pdfReaderPresenter(): PdfReaderContract.ViewActions
}
