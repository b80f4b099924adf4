/*
 * Finds adViewNative in the given source view and stores it in the AdViewHolder field.
 * findRequiredViewAsType fails if that view is absent or of another type. unbind only drops the
 * holder reference.
 */
package br.com.velnemex.peso.views.fragments.HistoricWeight.adapters

import android.view.View

import br.com.velnemex.peso.R

import butterknife.Unbinder
import butterknife.internal.Utils

import com.google.android.gms.ads.formats.NativeAppInstallAdView

class `HistoricAdapter$AdViewHolder_ViewBinding`(
        target: HistoricAdapter.AdViewHolder,
        source: View) : Unbinder {
    /**
     * This is nulled by unbind, and that is how a second unbind is detected.
     */
    private var target: HistoricAdapter.AdViewHolder?

    init {
        this.target = target

        target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView::class.java)
    }

    override fun unbind() {
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        target = null
    }
}
