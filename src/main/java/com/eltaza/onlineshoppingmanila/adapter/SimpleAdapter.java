/*
 * Shows each string of a list as one item_option row, with its text in the option view. The row
 * count is the list size, so an empty list shows nothing.
 */
package com.eltaza.onlineshoppingmanila.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaza.onlineshoppingmanila.R;

import java.util.ArrayList;

/**
 * A row of option chips, one text each.
 */
public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {

    ArrayList<String> arrayList;
    private LayoutInflater mInflater;

    public SimpleAdapter(Context context, ArrayList<String> data) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list itself is kept, so later changes to it appear only after the adapter
        // is notified.
        this.arrayList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.option.setText(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView option;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row only changes its text.
            option = itemView.findViewById(R.id.option);
        }
    }
}
