// Stand-in for NiceSpinner (org.angmarch.views): a TextView showing the selected item; a click opens the list,
// a pick selects it and calls the item-click listeners with its position.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            new AlertDialog.Builder(getContext()).setItems(labels, (dialog, position) -> {
                setSelectedIndex(position);
                for (AdapterView.OnItemClickListener listener : listeners) {
                    // Listeners get a null parent and the position as id; NiceSpinner picks from a
                    // dropdown list, not a dialog, and passes that list as parent.
                    listener.onItemClick(null, this, position, position);
                }
            }).show();
        });
    }

    public void attachDataSource(List<?> items) {
        this.items = items;
        setSelectedIndex(0);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    public void setSelectedIndex(int position) {
        setText(String.valueOf(items.get(position)));
    }
}
