/*
 * Shows a fixed in-memory list of dice results as coloured letter tiles, with the same row layout
 * as G1Adapter but different shades. The list is read on each bind and count, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.selvevan.casinoclubs.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.casinoclubs.Models.ModelRollingDice;
import com.selvevan.casinoclubs.R;

import java.util.List;

public class G1AdapterV2 extends RecyclerView.Adapter<G1AdapterV2.Holder> {

    List<ModelRollingDice> model;

    public G1AdapterV2(List<ModelRollingDice> model) {
        this.model = model;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_game_1,parent,false);
        return new Holder(v);
    }

    /**
     * Same rule as the Firebase adapter: only "A" and "B" change the tile, and a null result fails
     * on equals.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        String result = model.get(position).getResult();
        if(result.equals("A")) {
            holder.textView.setBackgroundColor(Color.parseColor("#FB5A56"));
            holder.textView.setText("A");
        } else if(result.equals("B")) {
            holder.textView.setBackgroundColor(Color.parseColor("#F2C80F"));
            holder.textView.setText("B");
        }

    }

    @Override
    public int getItemCount() {

        // Reads the shared list, so its size at layout time bounds every position passed to
        // onBindViewHolder.
        return model.size();
    }

    public static class Holder extends RecyclerView.ViewHolder{
        TextView textView;
        public Holder(@NonNull View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.tv_g1);

        }
    }

}
