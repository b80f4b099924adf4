/*
 * Looks up the six TextViews of the history row in the source view by id and assigns them to the
 * matching ViewHolder fields. findRequiredViewAsType fails if an id is missing or is not a
 * TextView, so item_historic must contain all six. unbind only clears the holder reference and
 * throws on a second call.
 */
package br.com.velnemex.peso.views.fragments.HistoricWeight.adapters

import android.view.View
import android.widget.TextView

import br.com.velnemex.peso.R

import butterknife.Unbinder
import butterknife.internal.Utils

class `HistoricAdapter$ViewHolder_ViewBinding`(
        target: HistoricAdapter.ViewHolder,
        source: View) : Unbinder {
    /**
     * This is nulled by unbind, so a repeated unbind can be detected.
     */
    private var target: HistoricAdapter.ViewHolder?

    init {
        this.target = target

        // The string argument names the field in the error raised when the lookup fails.
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView::class.java)
        target.bfPercent = Utils.findRequiredViewAsType(source, R.id.bfPercent, "field 'bfPercent'", TextView::class.java)
        target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", TextView::class.java)
        target.diffWeight = Utils.findRequiredViewAsType(source, R.id.diffWeight, "field 'diffWeight'", TextView::class.java)
        // The id is date but the field is dateTextView, so the names need not match.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView::class.java)
        target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentTextView'", TextView::class.java)
    }

    override fun unbind() {
        // Only the holder reference is cleared; the fields already set on the holder keep their
        // views.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        target = null
    }
}
