/*
 * Binds and clears the two text views of a ResultCard. The constructor looks each one up by id
 * inside the given view and fails if it is missing or of another type, and unbind sets them back
 * to null.
 */
package br.com.velnemex.peso.views.activities.WHRatio.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ResultCard_ViewBinding implements Unbinder {
	private ResultCard target;

	public ResultCard_ViewBinding(ResultCard resultCard, View view) {
		this.target = resultCard;
		resultCard.ratio = Utils.findRequiredViewAsType(view, R.id.ratio, "field 'ratio'", TextView.class);
		resultCard.idealWaist = Utils.findRequiredViewAsType(view, R.id.idealWaist, "field 'idealWaist'", TextView.class);
	}

	public void unbind() {
		ResultCard resultCard = this.target;
		if (resultCard == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the target first makes a second unbind call throw instead of passing silently.
		this.target = null;
		resultCard.ratio = null;
		resultCard.idealWaist = null;
	}
}
