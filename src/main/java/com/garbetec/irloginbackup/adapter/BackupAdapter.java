/*
 * RecyclerView adapter that lists BackupRecord items as their created_at time formatted with a "/"
 * separator, and reports taps on a row to an optional BackupClickListener.
 */
package com.garbetec.irloginbackup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbetec.irloginbackup.AppResources;
import com.garbetec.irloginbackup.models.BackupRecord;
import com.garbetec.irloginbackup.util.DateFormatter;

import java.util.List;

public class BackupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BackupRecord> backups;

    private BackupClickListener listener;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up once the adapter
     * is notified.
     */
    public BackupAdapter(List<BackupRecord> backups) {
        this.backups = backups;
    }

    @Override
    public int getItemCount() {
        return backups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BackupRecord record = backups.get(position);
        BackupViewHolder mHolder = (BackupViewHolder) holder;
        mHolder.nameView.setText(DateFormatter.formatTimestamp(record.getCreated_at(), "/"));
        // A new listener is set on each bind because holders are recycled across positions; it
        // captures this row's record and reads listener at tap time, so setListener after binding
        // still takes effect.
        mHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackupClick(record);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(AppResources.BackupLayouts.backup_item, parent, false);
        return new BackupViewHolder(view);
    }

    public void setListener(BackupClickListener listener) {
        this.listener = listener;
    }

    /**
     * The only holder type onCreateViewHolder creates, which makes the cast in onBindViewHolder
     * hold.
     */
    private static class BackupViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public LinearLayout itemLayout;

        public BackupViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(AppResources.BackupIds.name);
            itemLayout = (LinearLayout) v.findViewById(AppResources.BackupIds.layout);
        }
    }

    public interface BackupClickListener {
        public void onBackupClick(BackupRecord backup);
    }
}
